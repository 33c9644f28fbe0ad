/*
 * Collects a phone number for the current user and, when the chosen country's SMS settings require
 * it, confirms it with a four-digit code sent by SMS. initData reads the launch flags, loads the
 * user, picks a country entry (by stored website, or by the user's area code at checkout) and
 * wires the listeners. updatePageState turns that entry's flags into field visibility and into the
 * shared needVerified, canBeClose and canSkipVerified booleans. Clicks validate input and call the
 * presenter, whose callbacks either show a dialog or store the returned user and finish, reopening
 * CartActivity when launched from the cart.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.contract.SmsVerifyContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.SkipDialog;
import mirilor.android.http.base.BaseModel;
import mirilor.android.presenter.SmsVerifyPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.PinView;
import mirilor.android.widget.StatusBar;
import mirilor.android.widget.pickerview.builder.OptionsPickerBuilder;
import mirilor.android.widget.pickerview.listener.CustomListener;
import mirilor.android.widget.pickerview.listener.OnOptionsSelectListener;
import mirilor.android.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SmsVerifyActivity extends BaseActivity<SmsVerifyPresenter> implements SmsVerifyContract.View, View.OnClickListener {
    /**
     * Intent extra keys, read as booleans in initData and defaulting to false when absent.
     */
    public static final String FROM_CART = "fromCart";
    public static final String FROM_CHECKOUT = "fromCheckout";

    @BindView(R.id.verified_nav)
    StatusBar verifyNav;
    @BindView(R.id.verify_label)
    TextView verifyLabel;
    @BindView(R.id.verify_tip)
    TextView verifyTip;

    @BindView(R.id.verify_region)
    RelativeLayout rlVerifyRegion;
    @BindView(R.id.region_label)
    TextView regionLabel;
    @BindView(R.id.region_code)
    TextView regionCode;
    @BindView(R.id.verify_phone)
    EditText editVerifyPhone;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.tv_phone_tip)
    TextView phoneTip;

    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.verify_code)
    PinView editVerifyCode;
    @BindView(R.id.code_hint)
    TextView codeHint;
    @BindView(R.id.tv_code_tip)
    TextView codeTip;
    @BindView(R.id.verified_btn)
    Button verifiedBtn;

    private User user;
    private OptionsPickerView prefixOptions;
    private ArrayList<CountrySMSBean> smsBeans;

    private boolean fromCart, fromCheckout;

    /**
     * phone is the typed number without country code; completePhone is the prefix without its
     * first character followed by phone, and is the value sent to the presenter.
     */
    private String phone, completePhone, prefix;
    private CountrySMSBean currentSmsBean;

    /**
     * Copied from currentSmsBean by updatePageState; each is true only when the bean's field is
     * exactly the string "1".
     */
    private boolean needVerified, canBeClose, canSkipVerified;

    private ConnexionDialog connexionDialog;
    private AlertDialog alertDialog;
    private SkipDialog skipDialog;

    /**
     * Cooldown started after a code is sent; cancelled in onDestroy so its callbacks stop touching
     * views.
     */
    ReGetCodeTimer reGetCode;
    /**
     * Becomes true after the first successful send, so later taps on the send button call
     * resendSms instead of sendSms.
     */
    private boolean resend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            fromCart = getIntent().getBooleanExtra(FROM_CART, false);
            fromCheckout = getIntent().getBooleanExtra(FROM_CHECKOUT, false);
        }

        user = UserInfoUtil.getCurrentUser(this);
        // adaptLang must run before navInit: it reaches updatePageState, which sets canBeClose,
        // and navInit reads that flag.
        adaptLang();
        navInit();

        // Starts disabled; the two text watchers below enable it as input arrives.
        verifiedBtn.setEnabled(false);
        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code hint shows only while the pin is empty; submit needs exactly four code
                // characters plus a non-empty phone, so "123" keeps it disabled, and the keyboard
                // hides once the fourth digit lands.
                codeHint.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                verifiedBtn.setEnabled(s.length() == 4 && !TextUtils.isEmpty(editVerifyPhone.getText().toString()));
                if (s.length() == 4) {
                    Utils.hideKeyboard(mContext);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editVerifyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without verification any phone text enables submit; with it, this watcher only
                // asks for a non-empty code while the code watcher insists on four characters, so
                // the field edited last decides the button state.
                if (!needVerified) {
                    verifiedBtn.setEnabled(s.length() > 0);
                } else {
                    verifiedBtn.setEnabled(s.length() > 0 && !TextUtils.isEmpty(editVerifyCode.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 1000 * 60 * 2 = 120000 ms, ticking every 1000 ms, so the send button stays hidden for
        // two minutes.
        reGetCode = new ReGetCodeTimer(1000 * 60 * 2, 1000, 1);

        // The pin's four cells share the screen width minus 98dp; if 98dp converts to 294px on a
        // 1080px screen, each cell gets (1080 - 294) / 4 = 196px.
        int mW = (UIUtil.getScreenWidth(this) - UIUtil.dip2px(this, 98)) / 4;
        editVerifyCode.setItemWidth(mW);

        verifiedBtn.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        rlVerifyRegion.setOnClickListener(this);
        // Runs after adaptLang, which has already loaded smsBeans for setPicker.
        initPrefixPicker();

        editVerifyCode.requestFocus();
        editVerifyCode.setFocusable(true);
        editVerifyCode.setFocusableInTouchMode(true);
        editVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showKeyboard(mContext);
            }
        });
    }

    private void navInit() {
        // The close or skip control appears only when the selected country allows closing.
        verifyNav.setRightLayoutVisible(canBeClose ? View.VISIBLE : View.GONE);
        if (fromCart) {
            verifyNav.setRightText(AppTools.getTranslationForKey("skip"));
        } else {
            verifyNav.setRightImg(R.drawable.sms_close);
        }
        verifyNav.setOnRightClickListener(new StatusBar.OnRightClickListener() {
            @Override
            public void onRightClickListener() {
                // From the cart the right button reads "skip" and goes back to CartActivity;
                // otherwise it just closes this screen.
                if (fromCart) {
                    Intent intent = new Intent(mContext, CartActivity.class);
                    startActivity(intent);
                }
                Utils.hideKeyboard(mContext);
                finish();
            }
        });
    }

    private void adaptLang() {
        if (fromCheckout) {
            // A checkout user without a stored phone takes the same path as a non-checkout user.
            if (TextUtils.isEmpty(user.getPhone())) {
                verifyLabel.setText(AppTools.getTranslationForKey("additional_information"));
                checkNeedVerify();
            } else {
                if (smsBeans == null) {
                    smsBeans = SharedPreferenceManager.getInstance(this).getCountrySms();
                }
                verifyLabel.setText(AppTools.getTranslationForKey("verification"));
                // The stored phone includes the area code, so its length is cut off: phone
                // "966512345678" with area code "966" leaves "512345678".
                phone = user.getPhone().substring(user.getArea_code().length());
                if (!TextUtils.isEmpty(phone) && phone.length() > 0) {
                    verifiedBtn.setEnabled(true);
                    editVerifyPhone.setText(phone);
                }
                // No break, so when several entries share the prefix the last one wins.
                for (CountrySMSBean bean : smsBeans) {
                    if (bean.getPrefix().equals(user.getArea_code())) {
                        currentSmsBean = bean;
                    }
                }
                updatePageState();
            }
        } else {
            checkNeedVerify();
            verifyLabel.setText(AppTools.getTranslationForKey("additional_information"));
        }
        // Labels are looked up by key at runtime, so they follow the app's current language.
        verifiedBtn.setText(AppTools.getTranslationForKey("submit"));
        verifyTip.setText(AppTools.getTranslationForKey("sms_verify_tip"));
        regionLabel.setText(AppTools.getTranslationForKey("region"));
        mirilor.android.util.TextUtils.setHintTextSize(editVerifyPhone, AppTools.getTranslationForKey("address_phone_number"), 16);
        codeHint.setText(AppTools.getTranslationForKey("capital_code"));
        sendCodeBtn.setText(mirilor.android.util.TextUtils.underlineText(AppTools.getTranslationForKey("send_code")));
    }

    private void checkNeedVerify() {
        if (smsBeans == null) {
            smsBeans = SharedPreferenceManager.getInstance(this).getCountrySms();
        }
        // Picks the first entry whose website code equals the stored "website" value; if none
        // matches, currentSmsBean keeps its earlier value.
        String webSite = SharedPreferenceManager.getInstance(this).getValue("website", "");
        for (CountrySMSBean bean : smsBeans) {
            if (webSite.equals(bean.getWebsite_code())) {
                currentSmsBean = bean;
                break;
            }
        }

        // updatePageState dereferences currentSmsBean, so an entry must be selected by this point.
        updatePageState();
    }

    private void updatePageState() {
        // Every change of country runs through here, refreshing prefix and all three flags
        // together.
        regionCode.setText(currentSmsBean.getPickerViewText());
        prefix = currentSmsBean.getPrefix();
        needVerified = currentSmsBean.getNeed_verified().equals("1");
        canBeClose = currentSmsBean.getCan_be_closed().equals("1");
        canSkipVerified = currentSmsBean.getCan_skip_verify().equals("1");

        // Code widgets are shown only for countries needing verification; codeTip uses INVISIBLE
        // there so its space stays reserved for an error.
        sendCodeBtn.setVisibility(needVerified ? View.VISIBLE : View.GONE);
        editVerifyCode.setVisibility(needVerified ? View.VISIBLE : View.GONE);
        codeTip.setVisibility(needVerified ? View.INVISIBLE : View.GONE);
        codeHint.setVisibility(needVerified ? View.VISIBLE : View.GONE);

        verifyNav.setRightLayoutVisible(canBeClose ? View.VISIBLE : View.GONE);
    }

    private void initPrefixPicker() {
        prefixOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes smsBeans directly because the same list was passed to
                // setPicker.
                currentSmsBean = smsBeans.get(options1);
                updatePageState();
            }
        }).setLayoutRes(R.layout.pickerview_region_code_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvChoose = v.findViewById(R.id.tv_choose);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvChoose.setText(AppTools.getTranslationForKey("choose"));
                tvCancel.setText(AppTools.getTranslationForKey("cancel"));
                tvChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choose asks the picker to return its selection and then closes it;
                        // Cancel only closes it.
                        prefixOptions.returnData();
                        prefixOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefixOptions.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.black333333))
                .setDividerColor(getResources().getColor(R.color.grey_aba9a2))
                .setOutSideCancelable(false)
                .build();

        // Fills the wheel from the shared country list.
        prefixOptions.setPicker(smsBeans);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify_region:
                // Opens the country picker; changing country can toggle verification on or off.
                prefixOptions.show();
                break;
            case R.id.send_code_btn:
                phone = editVerifyPhone.getText().toString();
                // Drops the prefix's first character: for a prefix like "+966" and phone
                // "512345678" this gives "966512345678".
                completePhone = prefix.substring(1) + phone;
                // An empty number and a number failing the country rule get different messages;
                // only a valid number reaches the presenter.
                if (TextUtils.isEmpty(phone)) {
                    phoneTip.setVisibility(View.VISIBLE);
                    phoneTip.setText(AppTools.getTranslationForKey("phone_number_is_mandatory"));
                } else if (checkePhoneNumber(phone)) {
                    phoneTip.setVisibility(View.INVISIBLE);
                    SendSmsModel model = new SendSmsModel(String.valueOf(user.getId()), completePhone);
                    // The first send uses sendSms and later ones resendSms, switched by the flag
                    // set in sendSmsSuccess.
                    if (resend) {
                        mPresenter.resendSms(this, model);
                    } else {
                        mPresenter.sendSms(this, model);
                    }
                } else {
                    phoneTip.setVisibility(View.VISIBLE);
                    phoneTip.setText(AppTools.getTranslationForKey("wrong_phone_number"));
                }
                break;
            case R.id.verified_btn:
                // Re-reads the phone so edits made after sending the code are the ones submitted.
                phone = editVerifyPhone.getText().toString();
                completePhone = prefix.substring(1) + phone;
                verifyPin();
                break;
        }
    }

    private void verifyPin() {
        // With verification both the code and the phone are checked and the pin goes to the
        // presenter together with the number.
        if (needVerified) {
            String code = editVerifyCode.getText().toString();
            if (TextUtils.isEmpty(code) || code.length() < 4) {
                codeTip.setVisibility(View.VISIBLE);
                codeTip.setText(AppTools.getTranslationForKey("code_is_mandatory"));
            } else {
                codeTip.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(phone)) {
                phoneTip.setVisibility(View.VISIBLE);
                phoneTip.setText(AppTools.getTranslationForKey("phone_number_is_mandatory"));
            } else {
                phoneTip.setVisibility(View.VISIBLE);
            }
            if (!checkePhoneNumber(phone)) {
                phoneTip.setVisibility(View.VISIBLE);
                phoneTip.setText(AppTools.getTranslationForKey("wrong_phone_number"));
            } else {
                phoneTip.setVisibility(View.INVISIBLE);
            }

            // The tips' visibility acts as the error flags: the request goes out only if neither
            // tip ended up VISIBLE after the checks above.
            if (codeTip.getVisibility() != View.VISIBLE && phoneTip.getVisibility() != View.VISIBLE) {
                SmsVerifyBean bean = new SmsVerifyBean(code, String.valueOf(user.getId()), completePhone);
                mPresenter.verifyPin(this, bean);
            }
        } else {
            // Without verification only the phone is checked, and a valid number is saved directly
            // through savePhone.
            if (TextUtils.isEmpty(phone)) {
                phoneTip.setVisibility(View.VISIBLE);
                phoneTip.setText(AppTools.getTranslationForKey("phone_number_is_mandatory"));
            } else {
                phoneTip.setVisibility(View.INVISIBLE);
            }
            if (!checkePhoneNumber(phone)) {
                phoneTip.setVisibility(View.VISIBLE);
                phoneTip.setText(AppTools.getTranslationForKey("wrong_phone_number"));
            } else {
                phoneTip.setVisibility(View.INVISIBLE);
            }
            if (phoneTip.getVisibility() != View.VISIBLE) {
                phoneTip.setVisibility(View.INVISIBLE);
                mPresenter.savePhone(this, new PhoneRequestBean(String.valueOf(user.getId()), completePhone));
            }
        }
    }

    @Override
    public SmsVerifyPresenter obtainPresenter() {
        return new SmsVerifyPresenter(this);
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
    public void noNetConnect() {
        // Created on first loss of connection and reused afterwards.
        if (connexionDialog == null) {
            connexionDialog = new ConnexionDialog(this);
        }
        connexionDialog.show();
    }

    @Override
    public void sendSmsSuccess(BaseModel<SendSmsResult> data) {
        if (data != null) {
            // A send counts as successful only when the result carries a non-empty pin; null data
            // does nothing at all.
            if (data.getResult() != null && !TextUtils.isEmpty(data.getResult().getPin())) {
                resend = true;
                // Starting the timer hides the send button until onFinish restores it.
                reGetCode.start();
                ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("code_has_been_sent"));
            } else {
                // A reply without a pin shows the server message in a shared, lazily created
                // dialog.
                if (alertDialog == null) {
                    alertDialog = new AlertDialog(this);
                }
                alertDialog.setContent(data.getMessage());
                alertDialog.show();
            }
        }
    }

    @Override
    public void sendSmsFailed(String error) {
        // An empty error message shows no dialog.
        if (!TextUtils.isEmpty(error)) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog(this, error);
            } else {
                alertDialog.setContent(error);
            }
            alertDialog.show();
        }
    }

    @Override
    public void verifyPinSuccess(User data) {
        // Stores the returned user as the current one before leaving; null data keeps the screen
        // open.
        if (data != null) {
            UserInfoUtil.setCurrentUser(this, data);
            if (fromCart) {
                startActivity(new Intent(mContext, CartActivity.class));
            }
            Utils.hideKeyboard(mContext);
            finish();
        }
    }

    @Override
    public void verifyPinFailed(String error, String errorCode) {
        // Error code "4" gets the skip dialog; any other code gets a plain alert.
        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("4")) {
            if (skipDialog == null) {
                skipDialog = new SkipDialog(this);
            }
            // The dialog is shown before its content is set, so the skip visibility and title are
            // applied to an already visible dialog.
            skipDialog.show();
            skipDialog.setVisableSkip(canSkipVerified);
            skipDialog.setTitleMsg(error);

            // Listeners are reattached on every failure; skipping leaves the screen the same way
            // the nav button does.
            skipDialog.setOnSkipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fromCart) {
                        Intent intent = new Intent(mContext, CartActivity.class);
                        startActivity(intent);
                    }
                    Utils.hideKeyboard(mContext);
                    finish();
                }
            });
            skipDialog.setOnTryAgainClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipDialog.dismiss();
                }
            });
        } else {
            if (TextUtils.isEmpty(error)) {
                // Fallback text so the alert is never empty.
                error = "Verify Error";
            }
            if (alertDialog == null) {
                alertDialog = new AlertDialog(this, error);
            } else {
                alertDialog.setContent(error);
            }
            alertDialog.show();
        }
    }

    @Override
    public void savePhoneSuccess(User data) {
        // Same exit as verifyPinSuccess: store the user, return to the cart if needed, and finish.
        if (data != null) {
            UserInfoUtil.setCurrentUser(this, data);
            if (fromCart) {
                startActivity(new Intent(mContext, CartActivity.class));
            }
            Utils.hideKeyboard(mContext);
            finish();
        }
    }

    @Override
    public void savePhoneFailed(String error) {
        // The dialog is reused across calls, so the content is always reset first.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this);
        }
        alertDialog.setContent(error);
        alertDialog.show();
    }

    public boolean checkePhoneNumber(String phoneNumber) {
        // Entries whose country code is "SA" use the dedicated pattern; all others use the generic
        // digit-count rule.
        if ("SA".equals(currentSmsBean.getCountry_code())) {
            return matchSAPhone(phoneNumber);
        } else {
            return verfiyPhoneNumber(phoneNumber);
        }
    }

    public boolean matchSAPhone(String phoneNumber) {
        // An accepted prefix, then one digit from the listed set, then exactly seven digits:
        // "0512345678" splits into "05", "1" and "2345678".
        return Pattern.matches("^(009665|9665|\\+9665|05|5)([503649187])([0-9]{7})$", phoneNumber);
    }

    private boolean verfiyPhoneNumber(String phoneNumber) {
        // Six to fourteen digits, not all zeros: "12345" is too short and "000000" is rejected.
        return phoneNumber.matches("^[0-9]{6,14}$") && !phoneNumber.matches("^0+$");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sms_verify;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; it closes the screen only when the country allows closing,
        // otherwise nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canBeClose) {
                Utils.hideKeyboard(this);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the remaining seconds beside the hidden send button; the third constructor argument is
     * not used.
     */
    private class ReGetCodeTimer extends CountDownTimer {
        public ReGetCodeTimer(long millisInFuture, long countDownInterval, int interval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the value: 119500 ms left shows "(119s)".
            countDown.setText("(" + millisUntilFinished / 1000 + "s)");
            countDown.setVisibility(View.VISIBLE);
            sendCodeBtn.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            countDown.setVisibility(View.GONE);
            // Restores the send button, which from now on triggers a resend.
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Null check covers a destroy that happens before initData created the timer.
        if (null != reGetCode) {
            reGetCode.cancel();
        }
        super.onDestroy();
    }
}
