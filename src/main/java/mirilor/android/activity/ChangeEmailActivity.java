/*
 * Lets the signed-in user change their email. When the activity object is created, it reads the
 * stored User and takes that user's default shipping address id. On save, checkInput validates the
 * password and new email fields, and only then does the presenter submit a ChangeEmailBean. The
 * presenter reports back through changeEmailSuccess, changeEmailFiled or noNetConnect. On success
 * the cached user's email is updated, the new email is returned with result code 1012 and the
 * screen closes. Both failure callbacks show the message in a shared AlertDialog.
 */
package mirilor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.ChangeEmailBean;
import mirilor.android.bean.ChangeEmailResults;
import mirilor.android.bean.login.User;
import mirilor.android.contract.ChangeEmailContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.presenter.ChangeEmailPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.EmailUtil;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.XInputText;

public class ChangeEmailActivity extends BaseActivity<ChangeEmailPresenter> implements ChangeEmailContract.View {

    @BindView(R.id.pwd)
    XInputText pwd;
    @BindView(R.id.newEmail)
    XInputText newEmail;
    @BindView(R.id.saveBtn)
    Button saveBtn;
    @BindView(R.id.changepwd_title)
    TextView changepwd_title;

    /**
     * checkInput only ever sets this to false, so updataEmail resets it to true after each
     * attempt; without that, one failed attempt would block every later save.
     */
    private boolean inputIsOK = true;

    private AlertDialog errorDialog;
    /**
     * Read from shared preferences once, when the activity object is constructed, and reused for
     * every save.
     */
    private User user = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
    private String default_shippingID;

    public ChangeEmailActivity() {
        // Picks the id of the first address flagged as default shipping; addresses flagged false,
        // true, true yield the second address's id.
        if (user != null && user.getAddresses() != null && user.getAddresses().size() > 0) {
            for (int i = 0; i < user.getAddresses().size(); i++) {
                if (user.getAddresses().get(i).isDefault_shipping()) {
                    default_shippingID = user.getAddresses().get(i).getId() + "";
                    break;
                }
            }
        }
        // With no user, no addresses or no default address, the id is sent as an empty string
        // rather than null.
        if (default_shippingID == null) {
            default_shippingID = "";
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_changeemail;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTransition();
        errorDialog = new AlertDialog(this);
    }


    /**
     * Fills the title, the hints and the button text from translation keys, and sets each field's
     * delete action to empty that field.
     */
    public void setTransition() {
        changepwd_title.setText(AppTools.getTranslation("user_email"));
        pwd.setTextHint(AppTools.getTranslation("current_password"));
        newEmail.setTextHint(AppTools.getTranslation("new_email"));
        saveBtn.setText(AppTools.getTranslation("save_other"));

        pwd.setTextDelListener(pwdClearListener);
        newEmail.setTextDelListener(newEmailClearListener);
    }

    @Override
    public ChangeEmailPresenter obtainPresenter() {
        return new ChangeEmailPresenter(this);
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        hideSoftInput();
        finish();
    }


    private View.OnClickListener pwdClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pwd.setText("");
        }
    };

    private View.OnClickListener newEmailClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            newEmail.setText("");
        }
    };

    @OnClick(R.id.saveBtn)
    public void updataEmail() {
        // The request is built only when checkInput passes. It carries the current email, the new
        // email, the names, the website id as a string, the password and the default shipping id.
        if (checkInput()) {
            mPresenter.updataUserInfo(this, new ChangeEmailBean(user.getEmail(), newEmail.getText(), user.getFirst_name(), user.getLast_name(), user.getWebsite_id() + "", pwd.getText(), default_shippingID));
        }
        inputIsOK = true;
    }

    /**
     * Runs every check instead of stopping at the first, so each field shows its own message. An
     * empty password with "abc" as email, if EmailUtil rejects it, marks the password as mandatory
     * and the email as wrongly formatted, and returns false.
     */
    private boolean checkInput() {
        if (pwd.getText().length() == 0) {
            pwd.setBottomTextValue(AppTools.getTranslation("current_password_is_mandatory"));
            inputIsOK = false;
        } else {
            pwd.hideBottomTextValue();
        }
        if (newEmail.getText().length() == 0) {
            newEmail.setBottomTextValue(AppTools.getTranslation("email_is_mandatory"));
            inputIsOK = false;
        } else {
            newEmail.hideBottomTextValue();
        }

        // The format check runs only on non-empty input, so an empty email shows just the
        // mandatory message.
        if (newEmail.getText().length() > 0) {
            if (!EmailUtil.isValidEmail(newEmail.getText())) {
                inputIsOK = false;
                newEmail.setBottomTextValue(AppTools.getTranslation("wrong_email_format"));
            }
        }
        return inputIsOK;
    }

    @Override
    public void changeEmailSuccess(ChangeEmailResults changeEmailResults) {
        // Only the email of the cached user changes before it is saved; the other fields stay as
        // they were read at construction.
        if (user != null) {
            user.setEmail(changeEmailResults.getEmail());
            UserInfoUtil.setCurrentUser(getApplicationContext(), user);
        }
        ToastUtils.getInstance().showToast(AppTools.getTranslation("saved_successfully"));

        Intent intent = getIntent();
        // The result carries the address typed in the field, not the one in changeEmailResults.
        intent.putExtra("email", newEmail.getText());
        setResult(1012, intent);

        hideSoftInput();
        finish();

    }


    @Override
    public void changeEmailFiled(String filedMsg) {
        errorDialog.show();
        errorDialog.setContent(filedMsg);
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

    /**
     * Hides the keyboard using the focused view's window token, and does nothing when no view has
     * focus or the service is unavailable.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // This Utils is the app's own helper from mirilor.android.util, not the ButterKnife one
        // used by the binding classes.
        Utils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }
}
