/*
 * Lets the user request a password reset by email: it checks the typed address locally, hands a
 * valid one to the presenter, and reacts to the view callbacks. Labels come from AppTools
 * translations and are set once in initData, while the status bar's back action is wired again on
 * every onResume. A tap on the reset button either shows an inline error in requiredEmail or
 * builds an EmailJsonModel for mPresenter.forgotPassword. forgotPasswordSuccess opens the main
 * screen only when code is 0 and the result is true; every other reply goes to
 * forgotPasswordFailed, which reuses one AlertDialog, and forgotPasswordConnexionFailed shows a
 * dialog that resends the request.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.contract.ForgotPasswordContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.http.base.BaseModel;
import mirilor.android.presenter.ForgotPasswordPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.EmailUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.StatusBar;

public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordPresenter>
        implements ForgotPasswordContract.View, View.OnClickListener {


    @BindView(R.id.btn_forgot_password)
    Button               btnForgotPassword;
    @BindView(R.id.edit_mail)
    EditText             editEmail;
    @BindView(R.id.txt_email)
    TextView             txtEmail;
    @BindView(R.id.required_email)
    TextView             requiredEmail;
    @BindView(R.id.forgot_nav)
    StatusBar            nav;
    /**
     * Created on the first failure and reused afterwards, so later failures only replace its text
     * before showing it again.
     */
    private AlertDialog alertDialog;
    /**
     * Created once, on the first connection failure; its retry listener reads the email field when
     * the user taps it, so a retry sends whatever address is typed at that moment.
     */
    private ConnexionDialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        btnForgotPassword.setOnClickListener(this);
        AppTools.setTextForLabel(btnForgotPassword, "reset_password");
        editEmail.setHint(AppTools.getTranslation("user_email"));
        txtEmail.setText(AppTools.getTranslation("reset_password"));
    }


    @Override
    public ForgotPasswordPresenter obtainPresenter() {
        return new ForgotPasswordPresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void onResume() {
        super.onResume();
        nav.setLeftLayoutVisible(View.VISIBLE);
        nav.setLeftText("");
        nav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        EmailJsonModel emailJsonModel;

        switch (v.getId()) {
            case R.id.btn_forgot_password:
                Utils.hideKeyboard(ForgotPasswordActivity.this);
                // The checks run in order: empty first, then format, and only an address that
                // passes both is sent. Input made only of spaces is not empty to
                // TextUtils.isEmpty, so it reaches the format check.
                if (TextUtils.isEmpty(editEmail.getText()
                        .toString())) {
                    requiredEmail.setText(AppTools.getTranslationForKey("email_is_mandatory"));
                    requiredEmail.setVisibility(View.VISIBLE);
                } else if (!EmailUtil.isValidEmail(editEmail.getText()
                        .toString())) {
                    AppTools.setTextForLabel(requiredEmail, "wrong_email_format");
                    requiredEmail.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in the layout, so the
                    // form does not shift as the error appears and disappears.
                    requiredEmail.setVisibility(View.INVISIBLE);

                    emailJsonModel = new EmailJsonModel();
                    emailJsonModel.setEmail(editEmail.getText()
                            .toString());
                    mPresenter.forgotPassword(this, emailJsonModel);
                }
                break;
            default:
                break;
        }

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
    public void forgotPasswordSuccess(BaseModel<Boolean> bean) {
        // Success needs code 0 and a non-null true result. Code 0 with a null or false result, and
        // any other code, all end in forgotPasswordFailed with the server message, or an empty
        // string when there is none.
        if (bean.getCode() == 0) {
            // The null check must come before the Boolean is unboxed on the next line, since
            // unboxing null throws NullPointerException.
            if (bean.getResult() != null) {
                if (bean.getResult()) {
                    StringBuilder message = new StringBuilder();
                    message.append(AppTools.getTranslation("forgot_password_success_part1"));
                    // The address is read from the field when the reply arrives, so the toast
                    // names whatever the field holds at that moment.
                    message.append(editEmail.getText()
                            .toString());
                    message.append(AppTools.getTranslation("forgot_password_success_part2"));
                    Toast.makeText(ForgotPasswordActivity.this, message.toString(), Toast.LENGTH_LONG)
                            .show();
                    // Opens MainActivity on its home tab, then hides the keyboard and finishes
                    // this screen so Back does not return to the form.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("tabIndex", MainActivity.HOME_PAGE);
                    startActivity(intent);
                    Utils.hideKeyboard(this);
                    finish();
                } else {
                    if (TextUtils.isEmpty(bean.getMessage())) {
                        forgotPasswordFailed("");
                    } else {
                        forgotPasswordFailed(bean.getMessage());
                    }
                }
            } else {
                if (TextUtils.isEmpty(bean.getMessage())) {
                    forgotPasswordFailed("");
                } else {
                    forgotPasswordFailed(bean.getMessage());
                }
            }
        } else {
            if (TextUtils.isEmpty(bean.getMessage())) {
                forgotPasswordFailed("");
            } else {
                forgotPasswordFailed(bean.getMessage());
            }
        }
    }

    @Override
    public void forgotPasswordFailed(String failedMsg) {
        // The first failure builds the dialog with its text; later ones call setContent on the
        // same instance.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this, failedMsg);
        } else {
            alertDialog.setContent(failedMsg);
        }
        alertDialog.show();
    }

    @Override
    public void forgotPasswordConnexionFailed() {
        if (dialog == null) {
            dialog = new ConnexionDialog(mContext, new DialogListener() {
                @Override
                public void onDialogListener() {
                    EmailJsonModel createContactModel = new EmailJsonModel();
                    createContactModel.setEmail(editEmail.getText()
                            .toString());
                    mPresenter.forgotPassword(ForgotPasswordActivity.this, createContactModel);
                }
            });
        }
        dialog.show();
    }
}
