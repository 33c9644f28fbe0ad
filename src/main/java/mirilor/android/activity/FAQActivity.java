/*
 * Shows a help screen that loads titled question groups from the network into a vertical list and
 * offers two actions: opening the contact screen, or phoning a number read from shared
 * preferences. initData sets up the header, labels, list and click handlers. It loads at once when
 * a connection exists, otherwise only after the retry dialog's callback. The call action goes
 * through FAQActivityPermissionsDispatcher, which calls back into initPhone, reInitPhone,
 * cantGetPhonePermission and neverAskPhoneClick. The three alert dialogs those callbacks show are
 * built once in initPermissionsDialog and share the request field.
 */
package mirilor.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.TitleWithQuestionAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.base.IView;
import mirilor.android.bean.faq.TitlewithQuestions;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.dialog.DoubleTextDialog;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.PermissionPageUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.widget.StatusBar;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;

public class FAQActivity extends BaseActivity implements View.OnClickListener, IView {
    private static final int REQUEST_CALL_PHONE = 2;
    /**
     * Fields annotated with BindView are assigned by FAQActivity_ViewBinding from the layout
     * returned by initView, and set back to null when that binding is released.
     */
    @BindView(R.id.contact_us)
    RelativeLayout mContactUs;
    @BindView(R.id.call_us)
    RelativeLayout mCallUs;
    @BindView(R.id.label_more_help)
    TextView mLabelMoreHelp;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.call_us_arrow)
    ImageView mCallUsArrow;
    @BindView(R.id.contact_us_arrow)
    ImageView mContactUsArrow;
    /**
     * Created on the first call-us click and reused afterwards; its texts and listeners are set
     * again on every click.
     */
    private DoubleTextDialog doubleTextDialog;
    /**
     * Connection-retry dialog, created only when initData finds no network; its callback starts
     * the FAQ request.
     */
    private ConnexionDialog dialog;
    /**
     * Last request handed over by reInitPhone, on which the rationale and denied dialogs call
     * proceed or cancel; it keeps its value after that request has finished.
     */
    private PermissionRequest request;
    /**
     * Built in initPermissionsDialog, which initData calls, so they exist before any click can
     * show them.
     */
    private AlertDialog mPhoneRationale;
    private AlertDialog mDenied;
    private AlertDialog mNeverAskAgain;
    @BindView(R.id.statusBar)
    StatusBar statusBar;
    @BindView(R.id.label_call_us)
    TextView labelCallUs;
    @BindView(R.id.label_contact_us)
    TextView labelContactUs;
    @BindView(R.id.need_help_block)
    LinearLayout needHelpBlock;


    @Override
    public void initData(Bundle savedInstanceState) {
        statusBar.setCenterText(AppTools.getTranslationForKey("faq_title"));
        statusBar.setLeftLayoutVisible(View.VISIBLE);
        // The left header button closes the screen.
        statusBar.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        // 初始化文案
        AppTools.setTextForLabel(mLabelMoreHelp, "faq_need_more_help");
        AppTools.setTextForLabel(labelCallUs, "faq_call_us");
        AppTools.setTextForLabel(labelContactUs, "faq_contact_us");
        // 上传
        GtmUtils.pushEvent(mContext, "Help & FAQ");
        // Vertical, non-reversed list; nested scrolling stays on and fixed size stays off, so the
        // list's own size may change with its content.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecycler.setNestedScrollingEnabled(true);
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(false);
        // Without a connection nothing is requested until the user confirms the retry dialog; the
        // dialog is created only if the field is still null.
        if (NetworkUtils.isInternetExist(mContext)) {
            requestData();
        } else {
            if (dialog == null) {
                dialog = new ConnexionDialog(mContext, new DialogListener() {
                    @Override
                    public void onDialogListener() {
                        requestData();
                    }
                });
            }
            dialog.show();
        }
        mCallUs.setOnClickListener(this);
        mContactUs.setOnClickListener(this);
        // The permission dialogs are built last, since they are only needed after a call-us click.
        initPermissionsDialog();
    }

    /**
     * Shows the shared loading dialog and fetches the FAQ groups, and both callbacks hide it
     * again. Each success builds a new TitleWithQuestionAdapter and reveals the help block. A null
     * list or an error leaves the list and block as they were, with no message to the user.
     */
    private void requestData() {
        showLoading();
        ApiMethods.getFAQList(mContext).subscribe(new NetObserver<ArrayList<TitlewithQuestions>>() {
            @Override
            public void onSuccess(ArrayList<TitlewithQuestions> list) {
                hideLoading();
                if (list != null) {
                    TitleWithQuestionAdapter adapter = new TitleWithQuestionAdapter(list, mContext);
                    mRecycler.setAdapter(adapter);
                    needHelpBlock.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ApiException ex) {
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a language changed elsewhere is applied on return: the Arabic
        // locale code switches the heading to right-to-left and turns both arrows by 180 degrees,
        // and any other value sets left-to-right text.
        if (SharedPreferenceManager.getInstance(mContext).getValue("language",
                "").equals("ar_SA")) {
            mLabelMoreHelp.setTextDirection(View.TEXT_DIRECTION_RTL);
            mCallUsArrow.setRotation(180);
            mContactUsArrow.setRotation(180);

        } else {
            mLabelMoreHelp.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the two rows registered in initData reach this
        // method.
        switch (v.getId()) {
            case R.id.call_us:
                if (doubleTextDialog == null) {
                    doubleTextDialog = new DoubleTextDialog(mContext);
                }
                // The dialog is shown before its texts are set, then given cancel and call button
                // labels and titled with the number stored under the phone preference key.
                doubleTextDialog.show();
                doubleTextDialog.setLeftText(AppTools.getKeyValue("cancel"));
                doubleTextDialog.setRightText(AppTools.getKeyValue("call"));
                doubleTextDialog.setTitle(SharedPreferenceManager.getInstance(mContext).getValue("phone", ""));
                doubleTextDialog.setOnLeftClickListener(new DoubleTextDialog.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        doubleTextDialog.dismiss();
                    }
                });
                // Calling goes through the permission check instead of straight to callPhone,
                // because ACTION_CALL needs the CALL_PHONE permission; the number is read from
                // preferences again at click time.
                doubleTextDialog.setOnRightClickListener(new DoubleTextDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // 检查电话权限
                        FAQActivityPermissionsDispatcher.initPhoneWithPermissionCheck(FAQActivity.this,
                                SharedPreferenceManager.getInstance(mContext).getValue("phone", ""));
                    }
                });
                break;
            case R.id.contact_us:
                // Contact us跳转至ContactUsActivity
                Intent intent = new Intent(mContext, ContactUsActivity.class);
                intent.putExtra("fromFAQ", true);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * No presenter is used; this screen calls ApiMethods directly.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_faq;
    }

    /**
     * loadingDialog is inherited from BaseActivity; hide, rather than dismiss, keeps the same
     * dialog for the next request.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    /**
     * Forwards the system's answer to the dispatcher, which runs the pending call or shows the
     * denied or never-ask-again dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FAQActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Entry point the dispatcher calls once CALL_PHONE is held, either at once or after a grant.
     */
    public void initPhone(String phone) {
        callPhone(phone);
    }

    public void callPhone(String phone) {
        // ACTION_CALL places the call directly, without the dialer's confirmation, using a tel URI
        // built from the raw number.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Called by the dispatcher when a rationale should be shown; the request is kept so the dialog
     * buttons can resume or cancel it.
     */
    public void reInitPhone(PermissionRequest request) {
        this.request = request;
        mPhoneRationale.show();
    }

    /**
     * Its positive button calls proceed() on the request last stored by reInitPhone, or checks the
     * permission again if none was stored.
     */
    public void cantGetPhonePermission() {
        mDenied.show();
    }

    /**
     * Called after a denial when the system will no longer ask, so only the settings page can
     * grant the permission.
     */
    public void neverAskPhoneClick() {
        mNeverAskAgain.show();
    }

    void initPermissionsDialog() {
        // The rationale dialog cannot be closed by back or outside taps, so the user must pick a
        // button and the stored request ends in proceed or cancel. Cancel leads through the
        // request to cantGetPhonePermission and so to the denied dialog.
        mPhoneRationale = new AlertDialog.Builder(this, R.style.permissionDialogStyle).setMessage(AppTools.getTranslation("phone_permission")).
                setCancelable(false).setPositiveButton(
                AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        request.proceed(); //再次执行权限请求
                    }
                }).setNegativeButton(
                AppTools.getTranslation("cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        request.cancel(); //取消执行权限的请求
                    }
                }).create();
        mDenied = new AlertDialog.Builder(this, R.style.permissionDialogStyle).setMessage(AppTools.getTranslation("rejecting_this_permission")).
                setCancelable(false).setPositiveButton(
                AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // With no stored request, as when the denial came straight from the system
                        // prompt, the whole check is rerun with the stored phone number.
                        if (request != null) {
                            request.proceed(); //再次执行权限请求
                        } else {
                            FAQActivityPermissionsDispatcher.initPhoneWithPermissionCheck(FAQActivity.this,
                                    SharedPreferenceManager.getInstance(mContext).getValue("phone", ""));
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(
                AppTools.getTranslation("cancel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        // The positive button opens the app's permission settings through PermissionPageUtils; the
        // negative one does nothing beyond the dialog closing.
        mNeverAskAgain = new AlertDialog.Builder(this, R.style.permissionDialogStyle).setMessage(AppTools.getTranslation("open_phone_permission")).
                setCancelable(false).setPositiveButton(
                AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //设置（跳转到应用详情的页面）
                        PermissionPageUtils.getInstance().jumpPermissionPage();
                    }
                }).setNegativeButton(
                AppTools.getTranslation("cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).create();
    }
}
