/*
 * Lets the signed-in user replace their phone number: the user picks a country from a picker
 * filled with the country list kept in shared preferences, types a number, and, for countries
 * whose need_verified flag is "1", also requests and enters an SMS code. A text watcher re-runs
 * the silent format check on every edit and enables the submit button only while that check
 * passes. Submitting goes to the presenter either as a PIN verification or as a direct profile
 * update. The presenter answers through the contract callbacks, which start the resend countdown,
 * show error or skip dialogs, or store the new user, set result code 1013 and close.
 * currectCountryIndex is shared by every method that reads the selected country.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.login.User;
import mirilor.android.contract.ChangeNumberContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.SkipDialog;
import mirilor.android.presenter.ChangeNumberPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.XInputText;
import mirilor.android.widget.pickerview.builder.OptionsPickerBuilder;
import mirilor.android.widget.pickerview.listener.OnOptionsSelectListener;
import mirilor.android.widget.pickerview.view.OptionsPickerView;

import java.util.List;
import java.util.regex.Pattern;

public class ChangeNumberActivity extends BaseActivity<ChangeNumberPresenter> implements ChangeNumberContract.View {

    @BindView(R.id.newPhoneNumber)
    XInputText newPhoneNumber;
    @BindView(R.id.phoneCode)
    XInputText phoneCode;
    @BindView(R.id.region_tv)
    TextView region_tv;
    @BindView(R.id.changepwd_title)
    TextView changepwd_title;
    @BindView(R.id.send_code)
    TextView send_code;
    @BindView(R.id.countryCode)
    TextView countryCode;
    @BindView(R.id.changeNumberBtn)
    Button changeNumberBtn;

    /**
     * Country picker; a selection writes currectCountryIndex and refreshes the country row through
     * changeItem.
     */
    private OptionsPickerView pvOptions;
    /**
     * Loaded once in initData; every lookup indexes it with currectCountryIndex, so an empty list
     * or an index outside it throws.
     */
    private List<CountrySMSBean> countryCodeList;
    private User user;
    private AlertDialog errorDialog;
    private SkipDialog skipDialog;
    /**
     * Index into countryCodeList of the selected country; starts at the stored default and
     * afterwards changes only through the picker.
     */
    private int currectCountryIndex;
    /**
     * False until the first send attempt passes the format check; after that send_codeClick asks
     * the presenter to resend instead of send.
     */
    private boolean isStarted;

    /**
     * Try-again button of the skip dialog: it only closes the dialog, so the user can correct the
     * code.
     */
    private View.OnClickListener tryAgainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            skipDialog.dismiss();
        }
    };
    /**
     * Skip button of the skip dialog: closes the dialog and this screen without setting a result.
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//skip
            skipDialog.dismiss();
            finish();
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_changenumber;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list must be loaded first, because setTransition calls changeItem, which indexes it,
        // and initPickerView needs the default index that setTransition sets.
        countryCodeList = SharedPreferenceManager.getInstance(getApplicationContext()).getCountrySms();
        setTransition();

        initPickerView();
        errorDialog = new AlertDialog(this);
        skipDialog = new SkipDialog(this);
        // The button starts disabled because the watchers are attached only after setTransition
        // has filled in the country text, so that first change is never checked.
        changeNumberBtn.setBackground(getResources().getDrawable(R.drawable.layout_changepwd_unclickable_btn));
        changeNumberBtn.setClickable(false);
        newPhoneNumber.setInputListener(textWatcher);
        phoneCode.setInputListener(textWatcher);
        countryCode.addTextChangedListener(textWatcher);
    }

    public void setTransition() {
        region_tv.setText(AppTools.getTranslation("region"));
        send_code.setText(AppTools.getTranslation("send_code"));
        newPhoneNumber.setTextHint(AppTools.getTranslation("new_phone_number"));
        phoneCode.setTextHint(AppTools.getTranslation("capital_code"));
        newPhoneNumber.setTextDelListener(newPhoneNumberDelClick);
        phoneCode.setTextDelListener(phoneCodeDelClick);
        changeNumberBtn.setText(AppTools.getTranslation("submit"));

        // The stored user supplies the id sent with every request and selects the title text and
        // the default country.
        user = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
        changepwd_title.setText(SharedPreferenceManager.getInstance(getApplicationContext()).getChangeNumTitle(getApplicationContext(), user));
        currectCountryIndex = SharedPreferenceManager.getInstance(getApplicationContext()).getDefaultChooseCountry(getApplicationContext(), user);
        changeItem();
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        hideSoftInput();
        finish();
    }

    @OnClick(R.id.send_code)
    public void send_codeClick() {
        // An empty number stops here with a mandatory message, before the format check and before
        // the send label is disabled.
        if (newPhoneNumber.getText().length() == 0) {
            newPhoneNumber.setBottomTextValue(AppTools.getTranslation("phone_number_is_mandatory"));
            return;
        }
        newPhoneNumber.hideBottomTextValue();
        // The label is disabled before the request so repeated taps cannot send twice. It is
        // re-enabled at once if the format check fails, otherwise when the countdown ends or in
        // sendSmsFailed.
        send_code.setClickable(false);
        send_code.setTextColor(getResources().getColor(R.color.grey999999));
        if (checkePhoneNumber(true)) {
            if (!isStarted) {
                // The number sent is the prefix without its plus sign followed by the typed
                // digits; for example, prefix "+966" and "512345678" give "966512345678".
                mPresenter.sendSMS(this, "" + user.getId(), countryCodeList.get(currectCountryIndex).getPrefix().replace("+", "") + newPhoneNumber.getText());
            } else {
                mPresenter.reSendSMS(this, "" + user.getId(), countryCodeList.get(currectCountryIndex).getPrefix().replace("+", "") + newPhoneNumber.getText());
            }
            // Set as soon as a request goes out, not on success, so even a failed first send makes
            // the next tap a resend.
            isStarted = true;
        } else {
            send_code.setTextColor(getResources().getColor(R.color.purple_A112C1));
            send_code.setClickable(true);
        }
    }

    @OnClick(R.id.changeNumberBtn)
    public void changeNumberBtnClick() {
        // Clicks reach here only while the watcher's silent check passes, and for verified
        // countries that check already requires a 4-character code.
        if (newPhoneNumber.getText().length() == 0) {
            newPhoneNumber.setBottomTextValue(AppTools.getTranslation("phone_number_is_mandatory"));
            return;
        } else if ("1".equals(countryCodeList.get(currectCountryIndex).getNeed_verified())) {
            if (phoneCode.getText().length() == 0) {
                phoneCode.setBottomTextValue(AppTools.getTranslation("code_is_mandatory"));
                return;
            }
            newPhoneNumber.hideBottomTextValue();
            phoneCode.hideBottomTextValue();
            if (checkePhoneNumber(true)) {
                mPresenter.verifyPin(this, "" + user.getId(), phoneCode.getText(), countryCodeList.get(currectCountryIndex).getPrefix().replace("+", "") + newPhoneNumber.getText());
            }
        } else {
            // No format check runs on this path; it depends on the watcher keeping the button
            // clickable only while the number matches.
            mPresenter.updataUserInfo(this, new PhoneRequestBean("" + user.getId(), countryCodeList.get(currectCountryIndex).getPrefix().replace("+", "") + newPhoneNumber.getText()));
        }
    }

    /**
     * 页面监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Runs after edits to the number, the code and the country text, so choosing another
        // country also re-evaluates the button.
        @Override
        public void afterTextChanged(Editable editable) {
            if (checkePhoneNumber(false)) {
                changeNumberBtn.setBackground(getResources().getDrawable(R.drawable.layout_changepwd_btn));
                changeNumberBtn.setClickable(true);
            } else {
                changeNumberBtn.setBackground(getResources().getDrawable(R.drawable.layout_changepwd_unclickable_btn));
                changeNumberBtn.setClickable(false);
            }
        }
    };

    private View.OnClickListener newPhoneNumberDelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            newPhoneNumber.setText("");
        }
    };

    private View.OnClickListener phoneCodeDelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            phoneCode.setText("");
        }
    };

    /**
     * Resend cooldown of about two minutes that ticks every second. The first tick shows "(120s)"
     * because 120500 / 1000 is 120 in integer division. Only sendSmsSuccess starts it, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(120500, 1000) {
        public void onTick(long millisUntilFinished) {
            send_code.setText("(" + String.valueOf(millisUntilFinished / 1000) + "s)");
        }

        // Restores the send label's colour, text and click state once the cooldown ends.
        public void onFinish() {
            send_code.setTextColor(getResources().getColor(R.color.purple_A112C1));
            send_code.setText(AppTools.getTranslation("send_code"));
            send_code.setClickable(true);
        }
    };

    public void initPickerView() {
        // The chosen row arrives as options1 and becomes the selected country index.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                currectCountryIndex = options1;
                changeItem();
            }
        }).setCancelColor(getResources().getColor(R.color.black666666)).setCancelText(AppTools.getTranslation("cancel")).setSubmitColor(getResources().getColor(R.color.red_8909AC)).setSubmitText(AppTools.getTranslation("choose")).build();

        pvOptions.setPicker(countryCodeList);
        // Preselects the default country, so this must run after setTransition has set
        // currectCountryIndex.
        pvOptions.setSelectOptions(currectCountryIndex);
    }

    /**
     * Shows the selected country's name with its prefix. The code field and the send label are
     * shown only for countries that need verification, and hiding them also clears any typed code.
     */
    public void changeItem() {
        countryCode.setText(countryCodeList.get(currectCountryIndex).getCountry_name() + countryCodeList.get(currectCountryIndex).getPrefix());
        if ("1".equals(countryCodeList.get(currectCountryIndex).getNeed_verified())) {
            send_code.setVisibility(View.VISIBLE);
            phoneCode.setVisibility(View.VISIBLE);
        } else {
            send_code.setVisibility(View.GONE);
            phoneCode.setVisibility(View.GONE);
            phoneCode.setText("");
        }
    }

    @OnClick(R.id.regionLayout)
    public void regionLayoutClick() {
        // The keyboard is hidden first so it does not cover the picker.
        hideSoftInput();
        pvOptions.show();
    }

    @Override
    public ChangeNumberPresenter obtainPresenter() {
        return new ChangeNumberPresenter(this);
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
        // Cancelling the countdown stops its callbacks from touching send_code after the screen is
        // gone.
        countDownTimer.cancel();
        Utils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    @Override
    public void updataUserInfoSuccess(User user) {
        if (null != user) {
            UserInfoUtil.setCurrentUser(getApplicationContext(), user);
        }
        // Returns the new number to the caller under the "number" extra, with result code 1013.
        Intent intent = getIntent();
        intent.putExtra("number", user.getPhone());
        setResult(1013, intent);
        hideSoftInput();
        ToastUtils.getInstance().showToast(AppTools.getTranslation("saved_successfully"));
        finish();
    }

    @Override
    public void updataUserInfoFiled(String msg) {
        // The presenter's failure message is shown as a short toast; the form is left as it is.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noNetConnect() {
        errorDialog.show();
        errorDialog.setContent(AppTools.getKeyValue("internet_error"));
    }

    @Override
    public void sendSmsSuccess() {
        // The countdown keeps send_code disabled, since send_codeClick already made it
        // unclickable.
        countDownTimer.start();
        ToastUtils.getInstance().showToast(AppTools.getTranslation("code_has_been_sent"), true);
    }

    @Override
    public void sendSmsFailed(String msg) {
        // Undoes the disabling done in send_codeClick so the user can try again, then shows the
        // message.
        send_code.setTextColor(getResources().getColor(R.color.purple_A112C1));
        send_code.setText(AppTools.getTranslation("send_code"));
        send_code.setClickable(true);
        errorDialog.show();
        errorDialog.setContent(msg);
    }

    @Override
    public void verifyPinSuccess(User user) {
        UserInfoUtil.setCurrentUser(getApplicationContext(), user);
        // Same result code as a direct update, but without the number extra.
        setResult(1013, getIntent());
        hideSoftInput();
        ToastUtils.getInstance().showToast(AppTools.getTranslation("saved_successfully"));
        finish();
    }

    @Override
    public void verifyPinFailed(String msg) {
        skipDialog.show();
        skipDialog.setTitleMsg(msg);
        skipDialog.setOnTryAgainClickListener(tryAgainClickListener);
        skipDialog.setOnSkipClickListener(skipClickListener);
        // The skip option appears only when the selected country's can_skip_verify flag is "1".
        skipDialog.setVisableSkip("1".equals(countryCodeList.get(currectCountryIndex).getCan_skip_verify()));
    }

    @Override
    public void verifyPinOtherFailed(String msg) {
        errorDialog.show();
        errorDialog.setContent(msg);
    }

    public void hideSoftInput() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if (getCurrentFocus() != null) {
            if (manager != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * With showError true, this checks only the format and shows or clears the error text. With
     * showError false, it is silent and, for countries that need verification, also requires a
     * 4-character code.
     */
    public boolean checkePhoneNumber(boolean showError) {
        // Numbers for website code "sa" use the stricter pattern; every other country only needs 6
        // to 14 digits.
        boolean isPhoneFormat = false;
        if ("sa".equals(countryCodeList.get(currectCountryIndex).getWebsite_code())) {
            isPhoneFormat = matchSAPhone(newPhoneNumber.getText());
        } else {
            isPhoneFormat = verfiyPhoneNumber(newPhoneNumber.getText());
        }
        if (showError) {
            if (!isPhoneFormat) {
                newPhoneNumber.setBottomTextValue(AppTools.getTranslation("user_invalid_phone"));
            } else {
                newPhoneNumber.hideBottomTextValue();
            }
            return isPhoneFormat;
        } else {
            // Example: for a country that needs verification, a valid number with code "123"
            // returns false, and with "1234" returns true.
            if ("1".equals(countryCodeList.get(currectCountryIndex).getNeed_verified())) {
                if (phoneCode.getText().length() == 4) {
                    return isPhoneFormat;
                } else {
                    return false;
                }
            } else {
                return isPhoneFormat;
            }
        }
    }

    /**
     * Checks the number, preceded by the selected country's prefix, against the Saudi mobile number format.
     */
    public boolean matchSAPhone(String target) {
        // Example: if the prefix is "+966", typing "512345678" gives "+966512345678", which
        // matches as "+9665", then "1", then the seven digits "2345678".
        String regStr = "^(009665|9665|\\+9665|05|5)([503649187])([0-9]{7})$";
        return Pattern.matches(regStr, countryCodeList.get(currectCountryIndex).getPrefix() + target);
    }

    private boolean verfiyPhoneNumber(String phoneNumber) {
        // matches requires the whole string to fit, so "12345" (five digits) and "12 3456" fail
        // while "123456" passes.
        String regExp = "[0-9]{6,14}$";
        return phoneNumber.matches(regExp);
    }
}
