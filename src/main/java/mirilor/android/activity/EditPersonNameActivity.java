/*
 * Lets the user change one of the two names of the stored user and save it to the server. initData
 * reads the current user from UserInfoUtil to fill the field. save checks the trimmed text, puts
 * it into a fresh copy of the stored user and hands that to the presenter. The contract callbacks
 * then finish the work: on success the server's user replaces the stored one and the name goes
 * back through setResult. A failure or a lost connection only shows the error dialog and keeps the
 * screen open.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.login.User;
import mirilor.android.contract.EditPersonNameContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.presenter.EditPersonNamePresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.XInputText;

/**
 * Edits the user's first name or last name, as the "isFirstName" extra says. The saved name goes
 * back to ProfileActivity under "firstName" or "lastName", with result code 1010 or 1011, the
 * codes it was started with.
 */
public class EditPersonNameActivity extends BaseActivity<EditPersonNamePresenter> implements EditPersonNameContract.View, View.OnClickListener {

    /**
     * Used as the result code itself rather than RESULT_OK, so the caller tells the two fields
     * apart by the code alone.
     */
    private static final int RESULT_FIRST_NAME = 1010;
    private static final int RESULT_LAST_NAME = 1011;

    private XInputText nameInput;
    private Button saveBtn;
    private TextView changepwd_title;
    private View backBtn;

    private boolean isFirstName;
    private AlertDialog errorDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_person_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra counts as true, so the screen then edits the first name.
        isFirstName = getIntent().getBooleanExtra("isFirstName", true);
        nameInput = findViewById(R.id.name_input);
        saveBtn = findViewById(R.id.saveBtn);
        changepwd_title = findViewById(R.id.changepwd_title);
        backBtn = findViewById(R.id.backBtn);
        errorDialog = new AlertDialog(this);

        // One key serves as both the title and the hint.
        String key = isFirstName ? "user_first_name" : "user_last_name";
        changepwd_title.setText(AppTools.getTranslationForKey(key));
        nameInput.setTextHint(AppTools.getTranslationForKey(key));
        saveBtn.setText(AppTools.getTranslation("save_other"));

        // The field starts with the stored name.
        User user = UserInfoUtil.getCurrentUser(mContext);
        String name = isFirstName ? user.getFirst_name() : user.getLast_name();
        nameInput.setText(name == null ? "" : name);
        // The clear button only empties the field; the required check happens at save.
        nameInput.setTextDelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameInput.setText("");
            }
        });

        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public EditPersonNamePresenter obtainPresenter() {
        return new EditPersonNamePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveBtn:
                save();
                break;
            case R.id.backBtn:
                hideInput();
                finish();
                break;
        }
    }

    private void save() {
        // Trimming turns an all-space entry such as "   " into length 0, which shows the required
        // message under the field and sends nothing.
        String name = nameInput.getText().trim();
        if (name.length() == 0) {
            nameInput.setBottomTextValue(AppTools.getTranslationForKey("required_field"));
            return;
        }
        // Removes a required message left by an earlier empty save.
        nameInput.hideBottomTextValue();
        // The whole stored user is sent with only the one name changed.
        User user = UserInfoUtil.getCurrentUser(mContext);
        if (isFirstName) {
            user.setFirst_name(name);
        } else {
            user.setLast_name(name);
        }
        mPresenter.updataUserInfo(this, user);
    }

    @Override
    public void updataUserInfoSuccess(User user) {
        // Falls back to the typed text when the server returns no user; the stored user is then
        // left as it was.
        String name = nameInput.getText().trim();
        if (user != null) {
            UserInfoUtil.setCurrentUser(getApplicationContext(), user);
            name = isFirstName ? user.getFirst_name() : user.getLast_name();
        }
        ToastUtils.getInstance().showToast(AppTools.getTranslation("saved_successfully"));

        // The starting intent is reused, so its own extras, such as isFirstName, travel back with
        // the name.
        Intent intent = getIntent();
        intent.putExtra(isFirstName ? "firstName" : "lastName", name);
        setResult(isFirstName ? RESULT_FIRST_NAME : RESULT_LAST_NAME, intent);
        hideInput();
        finish();
    }

    @Override
    public void updataUserInfoFiled(String message) {
        // One dialog is kept for every failure and each call replaces its text; the field keeps
        // what was typed, so the user can try again.
        errorDialog.show();
        errorDialog.setContent(message);
    }

    @Override
    public void noNetConnect() {
        errorDialog.show();
        errorDialog.setContent(AppTools.getKeyValue("internet_error"));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        Utils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }
}
