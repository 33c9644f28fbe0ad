/*
 * Address book screen. It shows the stored profile's addresses right away, then asks the presenter
 * for the server's copy and redraws from it. The addresses list backs the adapter and is refilled
 * in place, so the positions the holders report index straight into it. Add and edit open
 * AddShippingAddressActivity, and the list reloads only on that screen's save result. Delete asks
 * for confirmation and then reloads. Set-default sends the changed address and redraws from the
 * user that comes back. Lost connections on loading and on set-default offer a retry.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.adapter.ShippingAddressAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.User;
import mirilor.android.contract.AddressBookContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DeleteConfirmDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.presenter.AddressBookPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.viewholder.ShippingAddressHolder;

import java.util.ArrayList;

/**
 * The signed-in user's saved addresses: lists them from the customer info call, and adds, edits,
 * deletes or makes one the default shipping address.
 */
public class AddressBookActivity extends BaseActivity<AddressBookPresenter> implements AddressBookContract.View,
        ShippingAddressHolder.ManageAddress, View.OnClickListener {

    /**
     * Request and result code of AddShippingAddressActivity after a save.
     */
    private static final int REQUEST_ADD_EDIT_ADDRESS = 1001;

    private TextView changepwd_title;
    private View backBtn;
    private RecyclerView recyclerView;
    private TextView tvNoAddress;
    private Button addAddressBtn;

    /**
     * The adapter was built with this instance. It is only cleared and refilled, never reassigned.
     */
    private ArrayList<Addresse> addresses = new ArrayList<>();
    private ShippingAddressAdapter adapter;
    /**
     * Created on the first error and reused afterwards, with its text swapped, for later errors.
     */
    private AlertDialog errorDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        changepwd_title = findViewById(R.id.changepwd_title);
        backBtn = findViewById(R.id.backBtn);
        recyclerView = findViewById(R.id.recyclerview);
        tvNoAddress = findViewById(R.id.tv_no_address);
        addAddressBtn = findViewById(R.id.btn_add_address);

        changepwd_title.setText(AppTools.getTranslationForKey("myAccount_address_book"));
        tvNoAddress.setText(AppTools.getTranslationForKey("address_no_address"));
        addAddressBtn.setText(AppTools.getTranslationForKey("address_new_address"));
        backBtn.setOnClickListener(this);
        addAddressBtn.setOnClickListener(this);

        adapter = new ShippingAddressAdapter(addresses);
        // Set before the first layout so every holder gets it.
        adapter.setManageAddressCallBack(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The stored profile shows at once; the server's list replaces it when it arrives.
        showAddresses(UserInfoUtil.getAddress(this));
        mPresenter.getAddress(this);
    }

    @Override
    public AddressBookPresenter obtainPresenter() {
        return new AddressBookPresenter(this);
    }

    /**
     * Refills the rows from the given list. A null list counts as empty and shows the no-address
     * text.
     */
    private void showAddresses(ArrayList<Addresse> list) {
        addresses.clear();
        if (list != null) {
            addresses.addAll(list);
        }
        adapter.notifyDataSetChanged();
        tvNoAddress.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btn_add_address:
                // A new address opens the form with no extras. Editing, below, passes the address
                // and its position.
                startActivityForResult(new Intent(this, AddShippingAddressActivity.class), REQUEST_ADD_EDIT_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001, the value the form returns on save. Any other result, such as a
        // back press, skips the reload.
        if (requestCode == REQUEST_ADD_EDIT_ADDRESS && resultCode == REQUEST_ADD_EDIT_ADDRESS) {
            mPresenter.getAddress(this);
        }
    }

    /* ShippingAddressHolder.ManageAddress */

    @Override
    public void deleteAddress(int position) {
        // The address is captured before the dialog opens, so the delete uses the row that was
        // tapped even if the list is refilled while the dialog is open.
        final Addresse addresse = addresses.get(position);
        new DeleteConfirmDialog(this, new DialogListener() {
            @Override
            public void onDialogListener() {
                // The id is sent as text. A success arrives in deleteAddressSuccess, which reloads
                // the list.
                mPresenter.deleteAddress(AddressBookActivity.this, String.valueOf(addresse.getId()));
            }
        }).show();
    }

    @Override
    public void editAddress(Addresse model, int position) {
        Intent intent = new Intent(this, AddShippingAddressActivity.class);
        intent.putExtra(AddShippingAddressActivity.PARAM_ADDRESS, model);
        intent.putExtra(AddShippingAddressActivity.PARAM_ADDRESS_POSITION, position);
        startActivityForResult(intent, REQUEST_ADD_EDIT_ADDRESS);
    }

    @Override
    public void setDefault(int position) {
        Addresse addresse = addresses.get(position);
        // This changes the shown list item itself before the server answers. A success replaces
        // the whole list with the returned user's addresses.
        addresse.setDefault_shipping(true);
        mPresenter.editPersonalInfo(this, addresse);
    }

    /* AddressBookContract.View */

    @Override
    public void getAddressSuccess(LoginResult loginResult) {
        // A reply without a user leaves the current rows unchanged.
        if (loginResult == null || loginResult.getUser() == null) {
            return;
        }
        User user = loginResult.getUser();
        // The stored profile is updated first, so the list shown at once on the next opening
        // matches this reply.
        UserInfoUtil.setCurrentUser(getApplicationContext(), user);
        showAddresses(user.getAddresses());
    }

    @Override
    public void getAddressFailed(String message) {
        hideLoading();
        showError(message);
    }

    @Override
    public void getAddressConnexionFailed() {
        new ConnexionDialog(mContext, new DialogListener() {
            @Override
            public void onDialogListener() {
                mPresenter.getAddress(AddressBookActivity.this);
            }
        }).show();
    }

    @Override
    public void deleteAddressSuccess(Boolean aBoolean) {
        // The list is read again, so it shows what the server kept.
        mPresenter.getAddress(this);
    }

    @Override
    public void deleteAddressFailed(String message) {
        showError(message);
    }

    @Override
    public void deleteAddressConnexionFailed() {
        // This dialog has no retry listener; the delete is started again from the row.
        new ConnexionDialog(mContext).show();
    }

    @Override
    public void onSuccess(User user) {
        if (user != null) {
            UserInfoUtil.setCurrentUser(getApplicationContext(), user);
            showAddresses(user.getAddresses());
        }
    }

    @Override
    public void onFailure(String message) {
        // The local default flag set before the call is dropped by reading the list again.
        showAddresses(UserInfoUtil.getAddress(this));
        showError(message);
    }

    @Override
    public void onFailureConnexion(final Addresse addresse) {
        new ConnexionDialog(mContext, new DialogListener() {
            @Override
            public void onDialogListener() {
                mPresenter.editPersonalInfo(AddressBookActivity.this, addresse);
            }
        }).show();
    }

    private void showError(String message) {
        if (errorDialog == null) {
            errorDialog = new AlertDialog(mContext, message);
        } else {
            errorDialog.setContent(message);
        }
        errorDialog.show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
