/*
 * Contact form screen with no presenter. On send it validates the fields, posts them through
 * ApiMethods and closes on success. checkInput runs every check and shows each error under its
 * field, except the message, which reports through a toast. send checks connectivity first and
 * offers a retry that runs send again with whatever the fields hold at that moment. On success it
 * logs one of two analytics events, depending on whether the FAQ screen opened the form.
 */
package mirilor.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.base.IView;
import mirilor.android.bean.login.User;
import mirilor.android.bean.us.ContactUsModel;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.EmailUtil;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.widget.XInputText;

/**
 * Contact form: name, email, phone and message go to the contact call. A signed-in user's name and
 * email are filled in. "fromFAQ" tells whether the FAQ screen opened it.
 */
public class ContactUsActivity extends BaseActivity implements IView, View.OnClickListener {

    private XInputText nameInput;
    private XInputText emailInput;
    private XInputText phoneInput;
    private EditText messageInput;
    private Button sendBtn;

    private boolean fromFAQ;
    /**
     * Created once in initData and reused for every send failure.
     */
    private AlertDialog errorDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_contact_us;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fromFAQ = getIntent().getBooleanExtra("fromFAQ", false);
        TextView title = findViewById(R.id.changepwd_title);
        View backBtn = findViewById(R.id.backBtn);
        nameInput = findViewById(R.id.name_input);
        emailInput = findViewById(R.id.email_input);
        phoneInput = findViewById(R.id.phone_input);
        messageInput = findViewById(R.id.message_input);
        sendBtn = findViewById(R.id.sendBtn);
        errorDialog = new AlertDialog(this);

        title.setText(AppTools.getTranslationForKey("myAccount_contact_us"));
        nameInput.setTextHint(AppTools.getTranslationForKey("user_name"));
        emailInput.setTextHint(AppTools.getTranslationForKey("user_email"));
        phoneInput.setTextHint(AppTools.getTranslationForKey("user_phone"));
        messageInput.setHint(AppTools.getTranslationForKey("faq_need_more_help"));
        sendBtn.setText(AppTools.getTranslationForKey("submit"));

        // Fields are prefilled only for a signed-in user; a signed-out user starts with empty
        // fields.
        if (UserInfoUtil.isLogin(mContext)) {
            User user = UserInfoUtil.getCurrentUser(mContext);
            // Each missing part drops out along with its space. For example, a first name of "Ana"
            // and no last name gives "Ana ", which the trim turns into "Ana". With neither name,
            // the field stays empty.
            String name = (TextUtils.isEmpty(user.getFirst_name()) ? "" : user.getFirst_name() + " ")
                    + (TextUtils.isEmpty(user.getLast_name()) ? "" : user.getLast_name());
            nameInput.setText(name.trim());
            // A null email becomes empty text, so setText never receives null.
            emailInput.setText(user.getEmail() == null ? "" : user.getEmail());
        }

        backBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                hideInput();
                finish();
                break;
            case R.id.sendBtn:
                if (checkInput()) {
                    send();
                }
                break;
        }
    }

    /**
     * Every field is checked, so all errors show at once.
     */
    private boolean checkInput() {
        boolean ok = true;
        // The name only needs one character that is not a space; there is no format rule.
        if (nameInput.getText().trim().length() == 0) {
            nameInput.setBottomTextValue(AppTools.getTranslationForKey("required_field"));
            ok = false;
        } else {
            nameInput.hideBottomTextValue();
        }
        // Empty and malformed emails get different messages, and the format check runs only once
        // something has been typed.
        if (emailInput.getText().trim().length() == 0) {
            emailInput.setBottomTextValue(AppTools.getTranslation("email_is_mandatory"));
            ok = false;
        } else if (!EmailUtil.isValidEmail(emailInput.getText().trim())) {
            emailInput.setBottomTextValue(AppTools.getTranslation("wrong_email_format"));
            ok = false;
        } else {
            emailInput.hideBottomTextValue();
        }
        // The message field has no bottom text, so its error is a toast. The phone is not checked
        // at all and may be sent empty.
        if (messageInput.getText().toString().trim().length() == 0) {
            ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("required_field"));
            ok = false;
        }
        return ok;
    }

    private void send() {
        // The retry re-enters send, not onClick, so the fields are not validated again before
        // sending.
        if (!NetworkUtils.isInternetExist(mContext)) {
            new ConnexionDialog(mContext, new DialogListener() {
                @Override
                public void onDialogListener() {
                    send();
                }
            }).show();
            return;
        }
        // Values are trimmed the same way checkInput trimmed them when testing.
        ContactUsModel model = new ContactUsModel();
        model.setName(nameInput.getText().trim());
        model.setEmail(emailInput.getText().trim());
        model.setTelephone(phoneInput.getText().trim());
        model.setComment(messageInput.getText().toString().trim());
        hideInput();
        showLoading();
        ApiMethods.sendContactUS(this, model).subscribe(new NetObserver<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The event name separates sends from a form the FAQ screen opened from all other
                // sends, and no parameters are attached.
                FirebaseUtils.firebaseLogEvent(mContext, fromFAQ ? "faq_contact_send" : "more_contact_send", null);
                ToastUtils.getInstance().showToast(AppTools.getTranslation("THANK_YOU"));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                // Shows the ApiException's message as given. The form keeps its values, so the
                // user can send again.
                errorDialog.setContent(e.getMessage());
                errorDialog.show();
            }
        });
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
