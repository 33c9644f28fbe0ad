/*
 * Runs the settings screen: it sets up the back-navigation bar, fills every label from the
 * translation table, and opens the profile, password, about and saved-card screens when their rows
 * are tapped. For a logged-in user with a stored email, the newsletter switch starts from the
 * stored subscribed flag. Each tap on the switch sends a subscribe or unsubscribe request through
 * the presenter. The four result callbacks then either save the new flag on the stored user or set
 * the switch back. Logout goes through a confirmation dialog whose listener clears the stored
 * session values and returns to the home tab.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.bean.login.User;
import mirilor.android.contract.SettingContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.dialog.LogoutDialog;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.presenter.SettingPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.widget.StatusBar;

import com.onesignal.OneSignal;

/**
 * The base class is typed to SettingPresenter, so mPresenter is the instance built in
 * obtainPresenter. The contract's View callbacks below are where subscription results come back.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View, View.OnClickListener {

    @BindView(R.id.profile)
    RelativeLayout profile;
    @BindView(R.id.txt_profile)
    TextView tvProfile;
    @BindView(R.id.profile_arrow)
    ImageView profileArrow;
    @BindView(R.id.change_password)
    RelativeLayout changePassword;
    @BindView(R.id.txt_change_password)
    TextView tvChangePassword;
    @BindView(R.id.change_password_arrow)
    ImageView changePswdArrow;
    @BindView(R.id.subscribe)
    RelativeLayout rv_subscribe;
    @BindView(R.id.subscribe_switch_button)
    SwitchView subscribeSwitch;
    @BindView(R.id.txt_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.logout)
    RelativeLayout logout;
    @BindView(R.id.txt_logout)
    TextView tvLogout;
    @BindView(R.id.setting_nav)
    StatusBar settingNav;
    @BindView(R.id.layout_version_app)
    RelativeLayout layoutVersion;
    @BindView(R.id.label_version)
    TextView tvVersion;
    @BindView(R.id.value_version)
    TextView valueVersion;
    @BindView(R.id.layout_card_number)
    RelativeLayout layoutCardNumber;
    @BindView(R.id.label_card_number)
    TextView tvCardNumber;

    /**
     * Set only in initData, and only for a logged-in user; otherwise it stays null. It is the
     * email put into both subscribe and unsubscribe requests.
     */
    private String mEmailUser;
    /**
     * Built on the first logout tap and reused afterwards, so its confirm listener is created only
     * once per activity.
     */
    private LogoutDialog logoutDialog;
    /**
     * Shared by both failure callbacks: the first failure creates it, and later failures only
     * replace its text before showing it again.
     */
    private AlertDialog alertDialog;
    /**
     * Holds the stored flag as read in initData. Later changes are tracked by the switch and the
     * stored user, not by this field.
     */
    private boolean isSubscribed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The left slot shows only the back image, with empty text. Tapping it finishes this
        // activity and returns to the previous screen.
        settingNav.setLeftLayoutVisible(View.VISIBLE);
        settingNav.setLeftText("");
        settingNav.setLeftImg(R.drawable.nav_back);
        settingNav.setCenterText(AppTools.getTranslationForKey("settings"));
        settingNav.setCenterTextColor(getResources().getColor(R.color.black333333));
        settingNav.setCenterTextSize(18);
        settingNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                SettingActivity.this.finish();
            }
        });

        // If the user is not logged in or has no email, the switch keeps whatever state the layout
        // gives it.
        if (UserInfoUtil.isLogin(this)) {
            mEmailUser = UserInfoUtil.getEmail(this);
            if (mEmailUser != null) {
                isSubscribed = UserInfoUtil.isSubscribed(this);
                if (isSubscribed) {
                    subscribeSwitch.setOpened(true);
                } else {
                    subscribeSwitch.setOpened(false);
                }
            }
        }

        tvCardNumber.setText(AppTools.getTranslationForKey("saved_cards"));
        tvProfile.setText(AppTools.getTranslationForKey("my_profile"));
        tvChangePassword.setText(AppTools.getTranslationForKey("change_password"));
        tvSubscribe.setText(AppTools.getTranslationForKey("myAccount_subscribe_newsletter"));
        tvVersion.setText(AppTools.getTranslationForKey("app_version"));
        // The version shown is this fixed literal, not a value read from the installed package.
        valueVersion.setText("4.3.34");
        tvLogout.setText(AppTools.getTranslationForKey("log_out"));

        profile.setOnClickListener(this);
        changePassword.setOnClickListener(this);
        logout.setOnClickListener(this);
        layoutVersion.setOnClickListener(this);
        // The switch gets its own listener instead of this, because the request it sends depends
        // on the state it has just toggled to.
        subscribeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is logged on every tap, before either request is sent and
                // whatever the outcome.
                FirebaseUtils.firebaseLogEvent(mContext, "more_settings_subscribe", null);

                // The switch has already toggled: closed means the user wants to unsubscribe
                if (!subscribeSwitch.isOpened()) {
                    EmailJsonModel emailModel = new EmailJsonModel();
                    emailModel.setEmail(mEmailUser);
                    mPresenter.makeWsCallUnSubscribe(emailModel, mContext);
                } else {
                    EmailJsonModel emailModel = new EmailJsonModel();
                    emailModel.setEmail(mEmailUser);
                    mPresenter.makeWsCallSubscribe(emailModel, mContext);
                }
            }
        });
        layoutCardNumber.setOnClickListener(this);
    }

    @Override
    public SettingPresenter obtainPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * Rows are told apart by view id; any id not listed falls through to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_password:
                FirebaseUtils.firebaseLogEvent(mContext, "more_settings_changepassword", null);
                startActivity(new Intent(getApplicationContext(), ChangePwdActivity.class));
                break;
            case R.id.logout:
                if (logoutDialog == null) {
                    logoutDialog = new LogoutDialog(this, new DialogListener() {
                        @Override
                        public void onDialogListener() {
                            // Confirming clears the token, the stored profile and quoteId, and
                            // removes the two OneSignal tags. It then shows a toast and opens
                            // MainActivity on its home page tab.
                            SharedPreferenceManager.getInstance(mContext).setValue("token", null);
                            SharedPreferenceManager.getInstance(mContext).setUserProfil(null);
                            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", "");
                            OneSignal.deleteTag("user_id");
                            OneSignal.deleteTag("user_email");

                            Toast.makeText(mContext, AppTools.getTranslation("success_logout"), Toast.LENGTH_LONG).show();

                            FirebaseUtils.firebaseLogEvent(mContext, "more_settings_logout", null);

                            Intent indent = new Intent(mContext, MainActivity.class);
                            indent.putExtra("tabIndex", MainActivity.HOME_PAGE);
                            startActivity(indent);

                            // Posted last, after the session values are cleared, to send listeners
                            // an update carrying false.
                            EventBusManager.getInstance().post(new UpdatePastileNotification(false));
                        }
                    });
                }

                logoutDialog.show();
                break;
            case R.id.profile:
                FirebaseUtils.firebaseLogEvent(mContext, "more_settings_profile", null);
                // Declared in this case but in the switch's shared scope, so the cases below reuse
                // it without declaring it again. Moving this declaration into a block would break
                // them.
                Intent indent = new Intent(this, ProfileActivity.class);
                startActivity(indent);
                break;
            case R.id.layout_version_app:
                FirebaseUtils.firebaseLogEvent(mContext, "more_settings_version", null);

                indent = new Intent(this, AboutAppActivity.class);
                startActivity(indent);
                break;
            case R.id.layout_card_number:
                FirebaseUtils.firebaseLogEvent(mContext, "more_settings_savedcards", null);

                indent = new Intent(this, CardNumActivity.class);
                startActivity(indent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // loadingDialog is not declared here, so it comes from BaseActivity.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    /**
     * Only a true response updates the stored user. The switch already shows the new state from
     * the tap; a false response sets it back.
     */
    @Override
    public void subscribeNewsLetterSuccess(Boolean response) {
        if (response) {
            // The stored user is read, changed and written back whole, so its other fields are
            // kept. The confirmation toast appears only after the save.
            User user = UserInfoUtil.getCurrentUser(SettingActivity.this);
            user.setSubscribed(true);
            UserInfoUtil.setCurrentUser(SettingActivity.this, user);
            ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("subscribed_to_newsletter_msg"));
        } else {
            subscribeSwitch.setOpened(false);
        }
    }

    @Override
    public void subscribeNewsLetterFailure(String response) {
        // Any failure leaves the user unsubscribed on screen, whatever the message, and the
        // server's message is shown in the shared dialog.
        subscribeSwitch.setOpened(false);
        if (alertDialog == null) {
            alertDialog = new AlertDialog(SettingActivity.this, response);
        } else {
            alertDialog.setContent(response);
        }
        alertDialog.show();
    }

    @Override
    public void unSubscribeNewsLetterSuccess(Boolean response) {
        // Mirrors subscribeNewsLetterSuccess with the flag cleared. A false response puts the
        // switch back to on, because the tap had already turned it off.
        if (response) {
            User user = UserInfoUtil.getCurrentUser(SettingActivity.this);
            user.setSubscribed(false);
            UserInfoUtil.setCurrentUser(SettingActivity.this, user);
            ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("unsubscribed_to_newsletter_msg"));
        } else {
            subscribeSwitch.setOpened(true);
        }
    }

    @Override
    public void unSubscribeNewsLetterFailure(String response) {
        // The unsubscribe did not happen, so the switch is set back to on before the error text is
        // shown.
        subscribeSwitch.setOpened(true);
        if (alertDialog == null) {
            alertDialog = new AlertDialog(SettingActivity.this, response);
        } else {
            alertDialog.setContent(response);
        }
        alertDialog.show();
    }
}
