/*
 * Runs the launch screen: it shows a language-specific splash image, asks once for privacy
 * consent, then starts the settings request and waits for both its own start-up and the menu event
 * before asking the presenter for version info. The version result either opens an update dialog
 * or hands over to the presenter's openDelayedActivity, along with the notification extras read
 * from the launch intent and the menu payload. The flags isGifEnd, isTranslationEnd and
 * isUpdatePop are set from lifecycle code, event bus callbacks and presenter callbacks, and they
 * decide which of these steps run. Server-down and connection events open retry dialogs that
 * repeat the settings call.
 */
package mirilor.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.GlobalWsManager;
import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.UpdateBean;
import mirilor.android.contract.SplashScreenContract;
import mirilor.android.dialog.DialogListener;
import mirilor.android.dialog.MyDialog;
import mirilor.android.dialog.ServerDownDialog;
import mirilor.android.dialog.VersionDialog;
import mirilor.android.dialog.VersionDialogOperate;
import mirilor.android.event.CheckConnection;
import mirilor.android.event.MenuResponseReadyEvent;
import mirilor.android.event.ServerDownEvent;
import mirilor.android.event.TranslationResponseReady;
import mirilor.android.presenter.SplashScreenPresenter;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.LogUtils;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SPUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.widget.jsbridge.BridgeWebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.payfort.fortpaymentsdk.FortSdk;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashScreenActivity extends BaseActivity<SplashScreenPresenter> implements SplashScreenContract.View, VersionDialogOperate {

    /**
     * Payload of the last MenuResponseReadyEvent, passed to openDelayedActivity; it is null until
     * that event arrives.
     */
    private Parcelable menu;
    private VersionDialog versionDialog;
    /**
     * Notification extras read from the launch intent in MyStart and forwarded to
     * openDelayedActivity; each stays null if consent is never given or its extra is absent.
     */
    String mDataNotification, mTitleNotification;
    private String androidNotificationId;
    /**
     * Set once an update dialog is shown; while it is true, the paths that would navigate on their
     * own skip that step and leave navigation to closeDialog.
     */
    boolean isUpdatePop = false;
    /**
     * Two halves of a join: initData sets isGifEnd and onMenuReady sets isTranslationEnd, and
     * whichever side sets its flag second calls getVersionInfo.
     */
    private boolean isGifEnd = false, isTranslationEnd = false;
    /**
     * Created on the first ServerDownEvent and reused for later ones.
     */
    private ServerDownDialog dialog;
    @BindView(R.id.sp_bg)
    ImageView sp_bg;
    /**
     * Today's date as year-month-day, built in initData and saved as updateTime when an update
     * dialog opens.
     */
    private String dateTips;

    @Override
    protected void onStart() {
        super.onStart();
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            pendingDynamicLinkData.getLink();
                        }
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Launched again from the launcher while a task already exists: just close this instance
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Calendar months count from zero, hence the +1; no zero padding is added, so the ninth
        // month gives 9, not 09.
        dateTips = Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Log.e("alkjsdoiajdoiajds", Locale.getDefault().getLanguage());
        // Only the image differs between the Arabic branch and the other branch; the consent and
        // start-up steps are the same in both.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            Glide.with(mContext)
                    .load(R.drawable.splash_screen_ar)
                    .into(new DrawableImageViewTarget(sp_bg));
            isGifEnd = true;
            // An empty stored privacy value means consent has not been given, so the dialog runs
            // first and MyStart waits for its agree button.
            if ("".equals(SPUtils.getInstance().getString("privacy", ""))) {
                showPrivacyDialog();
            } else {
                // Covers the case where the menu event came before this point; otherwise
                // onMenuReady makes the call later.
                if (isTranslationEnd) {
                    mPresenter.getVersionInfo(mContext);
                }
                MyStart();
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.splash_screen_en)
                    .into(new DrawableImageViewTarget(sp_bg));
            isGifEnd = true;
            if ("".equals(SPUtils.getInstance().getString("privacy", ""))) {
                showPrivacyDialog();
            } else {
                if (isTranslationEnd) {
                    mPresenter.getVersionInfo(mContext);
                }
                MyStart();
            }
        }
    }

    /**
     * Reads the notification extras and logs the launch, then sets the update and cart-check
     * preference flags to true. It starts the settings request when online and hands off to
     * GlobalWsManager.checkConnection when not.
     */
    private void MyStart() {

        GtmUtils.pushEvent(this, "Splash screen");
        if (getIntent() != null) {
            mDataNotification = getIntent().getStringExtra("notification");
            androidNotificationId = getIntent().getStringExtra("androidNotificationId");
            mTitleNotification = getIntent().getStringExtra("title");

        }
        FirebaseUtils.firebaseLogEvent(mContext, "app_launches", null);
        SharedPreferenceManager.getInstance(mContext).setValue("update", true);
        SharedPreferenceManager.getInstance(mContext).setValue("update_CATEGORY", true);
        SharedPreferenceManager.getInstance(mContext).setValue("update_aired", true);
        SharedPreferenceManager.getInstance(this).setBooleanValue("cart_first_check", true);

        if (NetworkUtils.isInternetExist(this)) {
            mPresenter.makeSettngWSCall(mContext);
        } else {
            GlobalWsManager.checkConnection(this);
        }
    }

    private void showPrivacyDialog() {
        View inflate = View.inflate(mContext, R.layout.dialog_privacy, null);
        MyDialog remaindDialog = new MyDialog(mContext, inflate, Gravity.CENTER);
        BridgeWebView webView = inflate.findViewById(R.id.svContent);
        Button right = inflate.findViewById(R.id.bt_dialog_right);
        Button left = inflate.findViewById(R.id.bt_dialog_left);
        TextView title = inflate.findViewById(R.id.tv_dialog_title);

        // The labels are fixed Arabic text, not resource or translation strings, so they do not
        // follow the device language.
        right.setText("موافق");
        left.setText("رفض");
        title.setText("إخطار");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // The website and language stored in preferences are appended as query parameters, and
        // each is empty when unset.
        String url = "https://wsapp.shopapp.example/HTML5/privacy-policy.html" + "?webSite=" + SharedPreferenceManager.getInstance(mContext).getValue("website", "") + "&language=" + SharedPreferenceManager.getInstance(mContext).getValue("language", "");
        Log.e("dasdas212121", "url:" + url);
        webView.loadUrl(url);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remaindDialog.dismiss();
                // Storing a non-empty value keeps initData from showing this dialog on later
                // launches.
                SPUtils.getInstance().put("privacy", "true");
                // Same join as in initData: ask for version info now only if the menu event has
                // already arrived.
                if (isTranslationEnd) {
                    mPresenter.getVersionInfo(mContext);
                }
                MyStart();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remaindDialog.dismiss();
                // Refusing closes the activity and ends the whole process, so the app cannot be
                // used without consent.
                SplashScreenActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());


            }
        });
        remaindDialog.show();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash_screen;

    }

    @Override
    public SplashScreenPresenter obtainPresenter() {
        return new SplashScreenPresenter(this);
    }

    /**
     * Sticky, so a ServerDownEvent posted before this activity registered is still delivered; the
     * retry repeats the settings request through the presenter.
     */
    @Subscribe(sticky = true)
    public void onServerDownEvent(ServerDownEvent event) {
        if (dialog == null) {
            dialog = new ServerDownDialog(mContext, new DialogListener() {
                @Override
                public void onDialogListener() {
                    mPresenter.makeSettngWSCall(mContext);
                }
            });
        }
        dialog.show();
    }


    @Subscribe
    public void onMenuReady(MenuResponseReadyEvent event) {
        // The event object itself is kept as the menu payload handed to openDelayedActivity.
        this.menu = event;
        isTranslationEnd = true;
        // Asks for version info only if initData has already run; otherwise initData or the
        // consent button makes the call once it sees isTranslationEnd.
        if (isGifEnd) {
            mPresenter.getVersionInfo(mContext);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(sticky = true)
    public void onTranslationItemReady(TranslationResponseReady response) {
        // Clearing the sticky event stops it from being delivered again to later subscribers; the
        // response is not otherwise used here.
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Subscribe(sticky = true)
    public void onCheckConnection(CheckConnection event) {
        // A new dialog is built for each event that asks for a message, and its retry goes through
        // GlobalWsManager rather than the presenter.
        if (event.isMessageShow()) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_connection_and_failed);
            Button btn_dialog_connection = (Button) dialog.findViewById(R.id.btn_dialog_connection);
            btn_dialog_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    GlobalWsManager.getInstance().makeSettngWSCall(mContext);
                }
            });
            dialog.show();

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
    public void onBackPressed() {
        // Back does not close the splash directly; it asks for confirmation and finishes only on
        // confirm.
        Dialog alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_exit_app);

        TextView txt_dialog_message = (TextView) alertDialog.findViewById(R.id.txt_dialog_message);
        TextView txt_dialog_confirm = (TextView) alertDialog.findViewById(R.id.txt_dialog_confirm);
        TextView txt_dialog_cancel = (TextView) alertDialog.findViewById(R.id.txt_dialog_cancel);
        txt_dialog_message.setText(mContext.getResources().getString(R.string.exit_app));
        txt_dialog_confirm.setText(mContext.getResources().getString(R.string.confirm));
        txt_dialog_cancel.setText(mContext.getResources().getString(R.string.cancel));
        txt_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashScreenActivity.this.finish();
                alertDialog.dismiss();
            }
        });
        txt_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void getVersionSuccess(UpdateBean updateBean) {
        // "0" goes straight on, while "1" and "2" set isUpdatePop and open a version dialog; any
        // other value matches no case, so no dialog opens and no navigation starts here.
        switch (updateBean.getType()) {
            case "0":
                theLatest();
                break;
            case "1":
                isUpdatePop = true;
                unforcedUpgrade(updateBean.getTitle(), updateBean.getContent());

                break;
            case "2":
                isUpdatePop = true;
                forcedToUpgrade(updateBean.getTitle(), updateBean.getContent());
                break;
        }
    }

    private void forcedToUpgrade(String title, String content) {
        SPUtils.getInstance().put("updateTime", dateTips);
        // Passes false where unforcedUpgrade passes true; that flag is the only difference between
        // the two dialogs, and both record updateTime first.
        versionDialog = VersionDialog.createVersionDialog(this, false, title, content, this);
        versionDialog.show();
    }

    private void unforcedUpgrade(String title, String content) {
        SPUtils.getInstance().put("updateTime", dateTips);
        versionDialog = VersionDialog.createVersionDialog(this, true, title, content, this);
        versionDialog.show();
    }

    /**
     * Navigates unless an update dialog is already up, then stores the FortSdk device id under
     * deviceId; getVersionFailed and the four permission callbacks repeat these same steps.
     */
    private void theLatest() {
        if (!isUpdatePop) {
            mPresenter.openDelayedActivity(this, mDataNotification, mTitleNotification, androidNotificationId, menu);
        }
        String deviceId = FortSdk.getDeviceId(mContext);
        SharedPreferenceManager.getInstance(mContext).setValue("deviceId", deviceId);
    }

    /**
     * A failed version check is handled like the no-update case, so the launch continues.
     */
    @Override
    public void getVersionFailed(String msg) {
        if (!isUpdatePop) {
            mPresenter.openDelayedActivity(this, mDataNotification, mTitleNotification, androidNotificationId, menu);
        }
        String deviceId = FortSdk.getDeviceId(mContext);
        SharedPreferenceManager.getInstance(mContext).setValue("deviceId", deviceId);

    }

    /**
     * Closing an update dialog logs the event through FaceBookUtils and FirebaseUtils and
     * navigates regardless of isUpdatePop.
     */
    @Override
    public void closeDialog() {
        FaceBookUtils.faceBookLogEvent(mContext, "update_close", null);
        FirebaseUtils.firebaseLogEvent(mContext, "update_close", null);
        mPresenter.openDelayedActivity(this, mDataNotification, mTitleNotification, androidNotificationId, menu);
        versionDialog.dismiss();
    }

    @Override
    public void goToGooglePlayStore() {
        FaceBookUtils.faceBookLogEvent(mContext, "update_agree", null);
        FirebaseUtils.firebaseLogEvent(mContext, "update_agree", null);
        // The version dialog stays open and no navigation happens here.
        Utils.openGooglePlayStore();

    }


    /**
     * Granted path from the dispatcher. It, rePhoneState, neverPhoneState and deniedPhoneState do
     * the same work and differ only in their log tag, so the launch continues whatever the
     * permission outcome.
     */
    void initPermission() {
        if (!isUpdatePop) {
            mPresenter.openDelayedActivity(this, mDataNotification, mTitleNotification, androidNotificationId, menu);
        }
        String deviceId = FortSdk.getDeviceId(mContext);
        SharedPreferenceManager.getInstance(mContext).setValue("deviceId", deviceId);
        LogUtils.i("perm", "initPermission");

    }

    void rePhoneState() {
        if (!isUpdatePop) {
            mPresenter.openDelayedActivity(this, mDataNotification, mTitleNotification, androidNotificationId, menu);
        }
        String deviceId = FortSdk.getDeviceId(mContext);
        SharedPreferenceManager.getInstance(mContext).setValue("deviceId", deviceId);
        LogUtils.i("perm", "rePhoneState");
    }

    void neverPhoneState() {
        if (!isUpdatePop) {
            mPresenter.openDelayedActivity(this, mDataNotification, mTitleNotification, androidNotificationId, menu);
        }
        String deviceId = FortSdk.getDeviceId(mContext);
        SharedPreferenceManager.getInstance(mContext).setValue("deviceId", deviceId);
        LogUtils.i("perm", "neverPhoneState");
    }

    void deniedPhoneState() {
        if (!isUpdatePop) {
            mPresenter.openDelayedActivity(this, mDataNotification, mTitleNotification, androidNotificationId, menu);

        }
        String deviceId = FortSdk.getDeviceId(mContext);
        SharedPreferenceManager.getInstance(mContext).setValue("deviceId", deviceId);
        LogUtils.i("perm", "deniedPhoneState");
    }
}
