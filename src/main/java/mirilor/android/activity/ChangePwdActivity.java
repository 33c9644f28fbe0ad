/*
 * Collects the current, new and repeated password, checks them locally, and passes only a set that
 * passes those checks to the presenter's changePwd. The presenter reports back through
 * changePwdSuccess, changePwdFailed or noNetConnect. initData wires each field's delete icon to
 * clear that field, sets all labels from translations and builds one error dialog that every
 * failure path reuses. Validation shows a message under each failing input and records failure in
 * the inputIsOK flag, which saveBtnClick resets after each attempt.
 */
package mirilor.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.contract.ChangePwdContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.presenter.ChangePwdPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.ToastUtils;
import mirilor.android.widget.XInputText;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdContract.View {

    /**
     * Failure flag for checkInputValue. Only that method sets it to false, and saveBtnClick puts
     * it back to true after every check.
     */
    private boolean inputIsOK = true;

    @BindView(R.id.oldpwd)
    XInputText oldpwd;

    @BindView(R.id.newpwd)
    XInputText newpwd;

    @BindView(R.id.repeatpwd)
    XInputText repeatpwd;

    @BindView(R.id.saveBtn)
    Button saveBtn;

    private AlertDialog errorDialog;

    @BindView(R.id.changepwd_title)
    TextView changepwd_title;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Labels and hints come from the translation lookup rather than from the layout.
        setTransition();
        oldpwd.setTextDelListener(oldPwdDelClick);

        newpwd.setTextDelListener(newPwdDelClick);

        repeatpwd.setTextDelListener(repeatPwdDelClick);
        // Built once here and reused by validation and by the presenter callbacks, which only
        // change its text.
        errorDialog = new AlertDialog(this);
    }

    /**
     * 设置国际化文本
     */
    public void setTransition(){
        changepwd_title.setText(AppTools.getTranslation("change_password"));
        saveBtn.setText(AppTools.getTranslation("save_other"));
        oldpwd.setTextHint(AppTools.getTranslation("current_password"));
        newpwd.setTextHint(AppTools.getTranslation("new_pwd"));
        repeatpwd.setTextHint(AppTools.getTranslation("repeatpwd"));
    }

    private View.OnClickListener oldPwdDelClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            oldpwd.setText("");
        }
    };

    private View.OnClickListener newPwdDelClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            newpwd.setText("");
        }
    };

    private View.OnClickListener repeatPwdDelClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            repeatpwd.setText("");
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_changepwd;
    }

    @Override
    public ChangePwdPresenter obtainPresenter() {
        return new ChangePwdPresenter(this);
    }

    @OnClick(R.id.saveBtn)
    public void saveBtnClick(){
        // Only the old and new passwords are sent; the repeat field takes part only in the local
        // match check.
        if (checkInputValue()){
            mPresenter.changePwd(this, oldpwd.getText(), newpwd.getText());

        }
        // Reset on every click. Without this reset, one failed check would make every later click
        // fail, even after the inputs are corrected.
        inputIsOK = true;
    }

    /**
     * Runs the empty checks on all three fields before answering, so each empty field shows its
     * own message at once. Only a non-empty new password that fails PASSWORD_REGEX returns early,
     * which skips the match and same-as-old dialogs.
     */
    private boolean checkInputValue(){
        if (oldpwd.getText().length() == 0){
            oldpwd.setBottomTextValue(AppTools.getTranslation("current_password_is_mandatory"));
            inputIsOK = false;
        }else {
            oldpwd.hideBottomTextValue();
        }

        if (newpwd.getText().length() == 0){
            newpwd.setBottomTextValue(AppTools.getTranslation("new_password_is_mandatory"));
            inputIsOK = false;
        }else {
            newpwd.hideBottomTextValue();
        }

        if (repeatpwd.getText().length() == 0){
            repeatpwd.setBottomTextValue(AppTools.getTranslation("repeat_password_is_mandatory"));
            inputIsOK = false;
        }else{
            repeatpwd.hideBottomTextValue();
        }

        if (newpwd.getText() != null) {
            if (newpwd.getText().length() > 0){
                if (!newpwd.getText().matches(PASSWORD_REGEX)){
                    newpwd.setBottomTextValue(AppTools.getTranslation("password_error_tip"));
                    inputIsOK = false;
                    return false;
                }else{
                    newpwd.hideBottomTextValue();
                }
            }
        }

        // When both fields are empty they are equal, so no dialog appears; the empty-field
        // messages have already failed the check.
        if (!repeatpwd.getText().equals(newpwd.getText())){
            errorDialog.show();
            errorDialog.setContent(AppTools.getTranslation("user_match_password_msg"));
            inputIsOK = false;
        }

        // The length guard keeps an empty old password that equals an empty new one from raising
        // this dialog on top of the empty-field messages.
        if (oldpwd.getText().length() > 0){
            if (oldpwd.getText().equals(newpwd.getText())){
                errorDialog.show();
                errorDialog.setContent(AppTools.getTranslation("old_new_password_cant_be_same"));
                inputIsOK = false;
            }
        }

        return inputIsOK;
    }

    /**
     * The lookaheads require at least one uppercase ASCII letter and one digit, and .{8,} requires
     * eight or more characters. String.matches tests the whole string, so "Passw0rd" passes, while
     * "passw0rd" (no uppercase) and "Pass0rd" (seven characters) fail.
     */
    private static final String PASSWORD_REGEX = "(?=.*[A-Z])(?=.*[0-9]).{8,}$";

    @OnClick(R.id.backBtn)
    public void backBtnClick(){
        finish();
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
    public void changePwdSuccess(String msg) {
        // The msg argument is ignored; a fixed translated text is shown, then the screen closes.
        ToastUtils.getInstance().showToast(AppTools.getTranslation("pwd_updated"));
        finish();
    }

    @Override
    public void changePwdFailed(String msg) {
        errorDialog.show();
        // Failure text comes from the presenter as given, not from the translation lookup.
        errorDialog.setContent(msg);
    }

    @Override
    public void noNetConnect() {
        errorDialog.show();
        errorDialog.setContent(AppTools.getKeyValue("internet_error"));
    }

}
