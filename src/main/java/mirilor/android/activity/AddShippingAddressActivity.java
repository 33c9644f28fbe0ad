/*
 * Screen for adding a new shipping address or editing an existing one. An optional address and its
 * list position arrive as intent extras, and AddEditAddressViewHolder drives the form. EventBus
 * events from the form send a save or a phone check to AddShippingAddressPresenter. The
 * presenter's callbacks either store the returned profile and finish with result 1001, show one
 * reused alert dialog, or offer a retry dialog after a connection failure.
 */
package mirilor.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.MobileVerifyModel;
import mirilor.android.contract.AddAddressContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.event.AddEditAddressEvent;
import mirilor.android.event.show.ShowLoadingProgressEvent;
import mirilor.android.event.sms.VerifyMobileEvent;
import mirilor.android.presenter.AddShippingAddressPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedData;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.viewholder.AddEditAddressViewHolder;
import mirilor.android.widget.StatusBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddShippingAddressActivity extends BaseActivity<AddShippingAddressPresenter> implements AddAddressContract.View {

    /**
     * Extra key for the Addresse to edit; when the extra is absent, the screen is in add mode.
     */
    public static final String PARAM_ADDRESS = "paramAddress";
    /**
     * Extra key for the address position; it defaults to 0 when absent.
     */
    public static final String PARAM_ADDRESS_POSITION = "paramAddressPosition";

    @BindView(R.id.fragment_add_shipping_addressForm)
    View shippingAddressForm;

    @BindView(R.id.scrollAddEditAddress)
    ScrollView scrollAddEditAddress;

    @BindView(R.id.add_address_nav)
    StatusBar topNav;

    private AddEditAddressViewHolder addEditAddressViewHolder;
    /**
     * addresse is the incoming address (null when adding), and addOrEditAddress is the last
     * submitted one, kept for the success result and for retries.
     */
    Addresse addresse, addOrEditAddress;
    private int addressPosition;
    private SharedPreferenceManager instance;
    /**
     * One dialog is created lazily and then reused for later failures, with only its content
     * replaced.
     */
    private AlertDialog dialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_shipping_address;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            if (getIntent().getParcelableExtra(PARAM_ADDRESS) != null) {
                this.addresse = getIntent().getParcelableExtra(PARAM_ADDRESS);
            }
            this.addressPosition = getIntent().getIntExtra(PARAM_ADDRESS_POSITION, 0);
        }

        topNav.setLeftLayoutVisible(View.VISIBLE);
        topNav.setLeftText("");
        // The title key depends on the mode: "address_new_address" when no address was passed,
        // otherwise "address_edit_address".
        topNav.setCenterText(AppTools.getTranslationForKey(addresse == null ? "address_new_address" : "address_edit_address"));
        topNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });


        // The same "addEditAddress" tag is later passed to openSmsVerificationFragment.
        addEditAddressViewHolder = new AddEditAddressViewHolder(shippingAddressForm, addressPosition, "addEditAddress");
        addEditAddressViewHolder.bindView(0, addresse);
        // The ScrollView takes focus before its children and is focusable in touch mode, so it
        // holds focus ahead of the form's fields.
        scrollAddEditAddress.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        scrollAddEditAddress.setFocusable(true);
        scrollAddEditAddress.setFocusableInTouchMode(true);
    }

    @Override
    public AddShippingAddressPresenter obtainPresenter() {
        return new AddShippingAddressPresenter(this);
    }

    @Subscribe
    public void onAddEditAddressEvent(AddEditAddressEvent event) {
        // The field is assigned before the null check, so an event carrying null clears the
        // previously submitted address.
        this.addOrEditAddress = event.getAddresse();
        if (this.addOrEditAddress != null) {
            mPresenter.editPersonalInfo(this, this.addOrEditAddress);
        }
    }


    @Subscribe
    public void onVerifyMobile(VerifyMobileEvent event) {
        // Posted sticky so that a subscriber registering afterwards still receives the
        // show-progress state; onVerifyMobileFailed posts the matching hide.
        EventBus.getDefault().postSticky(new ShowLoadingProgressEvent(true));
        // The request pairs the stored user profile's id, as a string, with the phone number from
        // the event.
        MobileVerifyModel param = new MobileVerifyModel(String.valueOf(SharedPreferenceManager.getInstance(this).getUserProfil().getId()), event.getPhoneNumber());
        mPresenter.verifyMobile(this, param);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onSuccess(User userProfile) {
        // A null profile does nothing: no result is set and the screen stays open.
        if (userProfile != null) {
            // Hands the saved address to other screens through the static SharedData field before
            // finishing.
            SharedData.tempSelectedAddress = addOrEditAddress;
            System.out.println("addOrEditAddress: "+addOrEditAddress);
            SharedPreferenceManager.getInstance(this).setUserProfil(userProfile);
            // The caller reads result code 1001 as a successful save.
            setResult(1001);
            finish();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (dialog == null) {
            dialog = new AlertDialog(mContext, errorMessage);
        } else {
            dialog.setContent(errorMessage);
        }
        dialog.show();
    }

    @Override
    public void onFailureConnexion(Addresse addresse) {
        // Storing the address here lets a retried save that succeeds report it through onSuccess.
        this.addOrEditAddress = addresse;
        new ConnexionDialog(mContext, new DialogListener() {
            @Override
            public void onDialogListener() {
                // The retry resends the address received by this callback, not the one from the
                // original event.
                mPresenter.editPersonalInfo(AddShippingAddressActivity.this, addresse);
            }
        }).show();
    }

    @Override
    public void onVerifyMobileSuccess(Integer pVerificationStatus) {
        // Status 1 hides the verify-phone control; any other value opens the SMS verification
        // fragment.
        if (pVerificationStatus == 1) {
            this.addEditAddressViewHolder.hideVerifyPhone(true);
        } else {
            this.addEditAddressViewHolder.openSmsVerificationFragment("addEditAddress");
        }
    }

    @Override
    public void onVerifyMobileFailed(String pFailedMessage) {
        // Hides the progress state that onVerifyMobile posted before showing the error.
        EventBus.getDefault().postSticky(new ShowLoadingProgressEvent(false));
        if (dialog == null) {
            dialog = new AlertDialog(mContext, pFailedMessage);
        } else {
            dialog.setContent(pFailedMessage);
        }
        dialog.show();
    }

    @Override
    public void onFailedConnexionVerifyMobile() {

    }
}
