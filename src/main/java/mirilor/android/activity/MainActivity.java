/*
 * Runs the app's main screen: a bottom tab bar backed by five fragments, plus a side drawer menu.
 * The fragments are added on first selection and then shown or hidden. initData wires everything
 * once: it starts a Play in-app update check, may request a splash ad, builds the fragments in tab
 * order, selects tab 0 and asks the presenter for the notification unread state. Presenter results
 * come back through the MainContract.View callbacks, and the @Subscribe methods take EventBus
 * events for tab changes, phone calls and notification refreshes. Phone and storage permission
 * flows go through the generated MainActivityPermissionsDispatcher and share three dialog builders
 * and one pending PermissionRequest.
 */
package mirilor.android.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.MirilorApplication;
import mirilor.android.EventBusManager;
import mirilor.android.FooterMainManager;
import mirilor.android.R;
import mirilor.android.adapter.DrawerMenuAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.SplashAdModel;
import mirilor.android.bean.UpdateBean;
import mirilor.android.bean.category.MainCategoryRicheModel;
import mirilor.android.bean.footer.FooterModel;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.contract.MainContract;
import mirilor.android.dialog.AdDialog;
import mirilor.android.event.AccountEvent;
import mirilor.android.event.CallEvent;
import mirilor.android.event.ChangeTabEvent;
import mirilor.android.event.MenuResponseReadyEvent;
import mirilor.android.event.NotificationStateBean;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.fragment.AccountFragment;
import mirilor.android.fragment.HomePageFragment;
import mirilor.android.fragment.ShoppingCartFragment;
import mirilor.android.fragment.TVLiveFragment;
import mirilor.android.fragment.dealszone.DealZoneFragment;
import mirilor.android.http.exception.ApiException;
import mirilor.android.presenter.MainPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.FullScreenUtil;
import mirilor.android.util.KeybordUtils;
import mirilor.android.util.OneSignalUtil;
import mirilor.android.util.PermissionPageUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.TabHost;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, View.OnClickListener {
    /**
     * Intent extra keys read by onNewIntent: AFTER_CHECKOUT clears the cart badge and TABINDEX
     * picks the tab to show.
     */
    public static final String AFTER_CHECKOUT="afterCheckout";
    public static final String TABINDEX="tabIndex";
    /**
     * Tab indices; they must match the order fragments are appended to mFragment in initData and
     * the order of labels in initTabName, because switchFragment indexes mFragment directly with
     * them.
     */
    public static final int HOME_PAGE = 0;
    public static final int DEALZONE_PAGE = 1;
    public static final int TV = 2;
    public static final int CART_PAGE = 3;
    public static final int MORE_PAGE = 4;
    /**
     * Fragment currently shown; null until the first switchFragment call, and compared by identity
     * so re-selecting the same tab does nothing.
     */
    private Fragment currentFragment;
    private TabHost tabHost;
    private RecyclerView menuRecyclerView;
    private AdDialog adDialog;
    private LinearLayout mainRelativeLayout;
    private DrawerLayout mainDrawerLayout;
    private ImageView nationImg;
    private String currentTab;
    /**
     * Filled from FooterMainManager only when it holds a non-empty name and a non-zero id; its
     * name becomes the label of tab 1 in initTabName.
     */
    FooterModel mFooterModel = new FooterModel();
    private MainCategoryRicheModel mDataHomeModel = new MainCategoryRicheModel();
    /**
     * Drawer menu data taken from the launching intent's "menu" extra; when it is absent, the
     * drawer list never gets an adapter.
     */
    private MenuResponseReadyEvent menu;
    /**
     * Lock mode restored each time the drawer closes, so users can't swipe it open from the
     * content; it is unlocked only while the drawer is open.
     */
    int drawerLockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
    /**
     * Multiplier in onDrawerSlide; with 1 the content moves with the drawer, and a negative value
     * would move it the other way.
     */
    int drawerTraslationSign = 1;

    private List<String> tabName = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Last cart count, set either by setTabRedBadgetNumber for CART_PAGE or directly by
     * setCartNum.
     */
    private int cartNum;
    /**
     * Set to true in onWindowFocusChanged once the home banner flag is on and the window has
     * focus.
     */
    public boolean hasWindowFocus = false;

    /**
     * Delegates to tabHost, so it relies on initData having run; the index uses the HOME_PAGE to
     * MORE_PAGE numbering.
     */
    @Subscribe
    public void changeTab(ChangeTabEvent changeTabEvent) {
        int tabPage = changeTabEvent.getTabNum();
        tabHost.setCurrentPage(tabPage);
    }

    /**
     * Switches the window to full-screen mode before the layout id is handed back to the base
     * class.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        FullScreenUtil.fullScreen(MainActivity.this, false);
        return R.layout.activity_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The update manager must exist before checkUpdate here and before inProgressUpdate, which
        // runs on every resume.
        appUpdate = AppUpdateManagerFactory.create(this);
        checkUpdate();
        // The splash ad is requested only while MirilorApplication.popOnceDialog is false;
        // showSplashAD sets it to true when an ad is shown, so later visits skip the request.
        if (!MirilorApplication.popOnceDialog) {
            mPresenter.getSplashAd(mContext);
        }
        Intent intent =getIntent();
        if(intent!=null){
            // May be null when the intent has no "menu" extra; initMenu is then skipped further
            // down.
            menu= intent.getParcelableExtra("menu");
            intent.getBooleanExtra("fromLaunch", false);
        }
        initPermissionsDialog();
        TextView ariblc = (TextView) findViewById(R.id.item_menu_arabic);
        TextView international = (TextView) findViewById(R.id.item_menu_international);
        LinearLayout layout_menu_header = (LinearLayout) findViewById(R.id.layout_menu_header);
        View menu_view = (View) findViewById(R.id.menu_view);
        // menu_view is visible on API 21 and up and hidden on 19 and 20; below 19 it keeps its
        // layout default.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                menu_view.setVisibility(View.VISIBLE);
            } else {
                menu_view.setVisibility(View.GONE);
            }
        }
        nationImg = (ImageView) findViewById(R.id.img_nation);
        menuRecyclerView = (RecyclerView) findViewById(R.id.item_menu_recyclerView);
        View shadaw = (View) findViewById(R.id.shadaw);
        // The stored language "ar_SA" gets its own shadow drawable; any other value, including the
        // empty default, gets the standard one.
        if (SharedPreferenceManager.getInstance(MainActivity.this).
                getValue("language", "").equals("ar_SA")) {
            shadaw.setBackgroundResource(R.drawable.shadaw_navigation_view_ar);
        } else {
            shadaw.setBackgroundResource(R.drawable.shadaw_navigation_view);
        }
        tabHost = (TabHost) this.findViewById(R.id.tabHost);
        mainDrawerLayout = (DrawerLayout) this.findViewById(R.id.main_drawer_layout);
        mainRelativeLayout = (LinearLayout) this.findViewById(R.id.main_view);
        // Copies the footer category only when name and id are both usable; otherwise mFooterModel
        // and mDataHomeModel keep their initial state.
        if (FooterMainManager.getInstance().getName() != null &&
                FooterMainManager.getInstance().getId() != 0 &&
                !TextUtils.isEmpty(FooterMainManager.getInstance().getName())) {
            mFooterModel.setName(FooterMainManager.getInstance().getName());
            mFooterModel.setId(FooterMainManager.getInstance().getId());
            mFooterModel.setHas_sub_categories(FooterMainManager.getInstance().isHas_sub_categories());

            mDataHomeModel.setId(FooterMainManager.getInstance().getId());
            mDataHomeModel.setName(FooterMainManager.getInstance().getName());
        }
        // Append order defines the tab index: home 0, deal zone 1, TV 2, cart 3, account 4, which
        // matches the constants above.
        Fragment fragment_home = new HomePageFragment();
        Fragment fragment_deal_z = new DealZoneFragment();
        Fragment fragment_shoppingcart = new ShoppingCartFragment();
        Fragment fragmentMore = new AccountFragment();
        Fragment fragmentTv = new TVLiveFragment();
        mFragment.add(fragment_home);
        mFragment.add(fragment_deal_z);
        mFragment.add(fragmentTv);
        mFragment.add(fragment_shoppingcart);
        mFragment.add(fragmentMore);

        // switchFragment(0) shows home directly, before initializeTabs and before the change
        // listener is registered, so the first selection does not pass through the listener.
        initTabName();
        switchFragment(0);
        tabHost.initializeTabs(mContext);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChangeListener(int index) {
                switchFragment(index);
            }
        });
        initDrawer();
        // The drawer list is filled only when the launching intent supplied a menu.
        if (this.menu != null) {
            initMenu(menu.getMenuItems());
        }

        // With "androidNotificationId" present, the mark is cleared first and
        // onSuccessForCancelMark then requests the unread state; without it, the state is
        // requested at once, so either path ends in one unread-state request.
        mPresenter.showNoticiation(MainActivity.this);
        String method = getIntent().getStringExtra("androidNotificationId");
        if (!TextUtils.isEmpty(method)) {
            //清除角标
            mPresenter.cancelNoMark(MainActivity.this, method);
        } else {
            NotificationStateBean notificationStateBean = new NotificationStateBean();
            requestNotificationState(notificationStateBean);
        }

        layout_menu_header.setOnClickListener(this);

        if (SharedPreferenceManager.getInstance(MainActivity.this).
                getValue("language", "").equals("ar_SA")) {
            ariblc.setText(R.string.arabic);
        } else {
            ariblc.setText(R.string.english);
        }
        // The stored website value is upper-cased and used as a translation key for the drawer
        // label.
        international.setText(AppTools.getTranslationForKey(SharedPreferenceManager.getInstance(MainActivity.this).
                getValue("website", "").toUpperCase()));
        // Loads the stored flag image into the drawer header, with the same placeholder used while
        // loading and on error.
        GlideUtils.getInstance().displayWithoutScaleType(MainActivity.this,
                SharedPreferenceManager.getInstance(MainActivity.this).getValue("nation_flag", ""),
                R.drawable.loading_rectangle, R.drawable.loading_rectangle, nationImg);

        // Tags OneSignal with the user id and email only when a profile with an email is stored.
        if (SharedPreferenceManager.getInstance(MainActivity.this) != null
                && SharedPreferenceManager.getInstance(MainActivity.this).getUserProfil() != null
                && SharedPreferenceManager.getInstance(MainActivity.this).getUserProfil().getEmail() != null) {
            String email = SharedPreferenceManager.getInstance(MainActivity.this).getUserProfil().getEmail();
            OneSignalUtil.addTagOneSignal(MainActivity.this, SharedPreferenceManager.getInstance(MainActivity.this).getUserProfil().getId() + "", email);
        }
    }
    private AppUpdateManager appUpdate;
    /**
     * Request code passed to both the initial and the resumed immediate update flows.
     */
    int UPDATE_REQUEST_CODE = 100;

    /**
     * Asynchronous check; an immediate update is started only when one is available and IMMEDIATE
     * is allowed, and every other outcome is only logged.
     */
    private void checkUpdate() {
        appUpdate.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdate.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("appupdate", "failed to start update flow", e);
                        }
                    } else {
                        Log.e("appupdate", "not available");
                    }
                })
                .addOnFailureListener(it -> {
                    Log.e("appupdate", "failed to check for update", it);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        inProgressUpdate();
    }

    /**
     * Only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS restarts the flow; other states, and failures of
     * the info request, are ignored here.
     */
    private void inProgressUpdate(){
        appUpdate.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    try {
                        appUpdate.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                MainActivity.this,
                                UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("appupdate", "failed to resume update flow", e);
                    }
                }
            }
        });
    }

    /**
     * The event argument is not read; initData and onSuccessForCancelMark also call this directly,
     * and the presenter's answer arrives in onSuccessForUnReadState.
     */
    @Subscribe
    public void requestNotificationState(NotificationStateBean notificationStateBean) {
        mPresenter.getUnReadState(mContext);
    }

    /**
     * Example: the first call with 0 adds home, tagged by class name. A later call with 3 hides
     * home and adds cart, and a call with 0 then hides cart and shows home. Passing the index
     * already shown returns before the commit and logs no analytics.
     */
    public void switchFragment(int tabIndex) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment fragment = mFragment.get(tabIndex);
        if (currentFragment == fragment) {
            return;
        } else {
            if (!fragment.isAdded()) {
                // 如果当前fragment未被添加，则添加到Fragment管理器中
                if (currentFragment != null && currentFragment.isAdded()) {
                    ft.hide(currentFragment);
                }
                // The class name is the tag, so each fragment type gets a distinct tag in the
                // container.
                String fTag = fragment.getClass().getName();
                ft.add(R.id.tabcontent, fragment, fTag);
            } else {
                // 隐藏当前的fragment，显示下一个
                ft.hide(this.currentFragment).show(fragment);
            }
            currentFragment = fragment;
            // The account tab gets the tab_selected status bar colour and every other tab passes
            // 0; the check compares the simple class name as a string.
            if ("AccountFragment".equals(fragment.getClass().getSimpleName())) {
                setStatusBar(getResources().getColor(R.color.tab_selected));
            } else {
                setStatusBar(0);
            }
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved, at the
        // cost that this transaction may not be restored.
        ft.commitAllowingStateLoss();
        // Each tab logs one event to both Facebook and Firebase; the MORE page uses "more" for
        // Firebase and "more_page" for Facebook.
        switch (tabIndex) {
            case HOME_PAGE:
                FaceBookUtils.faceBookLogEvent(mContext,"home_page", null);
                FirebaseUtils.firebaseLogEvent(mContext,"home_page", null);
                break;
            case DEALZONE_PAGE:
                FirebaseUtils.firebaseLogEvent(mContext, "categories", null);
                FaceBookUtils.faceBookLogEvent(mContext,"categories", null);
                break;
            case TV:
                FaceBookUtils.faceBookLogEvent(mContext, "home_tv_schedule", null);
                FirebaseUtils.firebaseLogEvent(mContext, "home_tv_schedule", null);
                break;
            case CART_PAGE:
                FaceBookUtils.faceBookLogEvent(mContext, "cart", null);
                FirebaseUtils.firebaseLogEvent(mContext, "cart", null);
                break;
            case MORE_PAGE:
                FirebaseUtils.firebaseLogEvent(mContext, "more", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_page", null);
                break;
        }

    }

    /**
     * Labels follow tab order; tab 1 shows the footer category name instead of a translated key,
     * so it depends on mFooterModel being filled first.
     */
    private void initTabName() {
        tabName.add(AppTools.getTranslationForKey("HOME"));
        tabName.add(mFooterModel.getName());
        tabName.add(AppTools.getTranslationForKey("program"));
        tabName.add(AppTools.getTranslationForKey("CART"));
        tabName.add(AppTools.getTranslationForKey("MORE"));
        tabHost.setTabName(tabName);
    }


    @Override
    public MainPresenter obtainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void getVersionSuccess(UpdateBean apkBean) {

    }

    /**
     * Posted sticky so subscribers that register later still receive the latest unread state.
     */
    @Override
    public void onSuccessForUnReadState(Boolean unRead) {
        UpdatePastileNotification updatePastileNotification = new UpdatePastileNotification(unRead);
        EventBusManager.getInstance().postSticky(updatePastileNotification);
    }

    /**
     * The order summary count becomes the cart tab badge, and through setTabRedBadgetNumber also
     * cartNum.
     */
    @Override
    public void onGetOrderSummarySuccess(int number) {
        setTabRedBadgetNumber(CART_PAGE, number);
    }

    /**
     * An empty stored token means guest, which asks for the guest summary; otherwise the user's
     * own summary is requested. Both report back through onGetOrderSummarySuccess.
     */
    public void requestProductNum() {
        final String token = SharedPreferenceManager.getInstance(mContext).getValue("token", "");
        if (token.equals("")) {
            mPresenter.getOrderSummaryGuest(mContext);
        } else {
            mPresenter.getOrderSummaryMine(mContext);
        }
    }

    private void theLatest() {
        MirilorApplication.popOnceDialog = true;
    }

    @Override
    public void getVersionFailed(String errorCode) {

    }

    @Override
    public void showLoading() {
        // loadingDialog is not declared in this class; it comes from the base class.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onSplashSuccess(SplashAdModel splashAdModels) {
        //图片地址显示 让图片显示
        showSplashAD(MainActivity.this, splashAdModels);
    }

    @Override
    public void onSuccessForCancelMark() {
        NotificationStateBean notificationStateBean = new NotificationStateBean();
        requestNotificationState(notificationStateBean);
    }

    @Override
    public void onGetOrderSummaryFailed(String errorCode) {

    }

    @Override
    public void onSplashFailed(ApiException e) {
    }

    public void setCurrentTab(String tab) {
        currentTab = tab;
    }

    /**
     * No toolbar is passed and the indicator is disabled, so the toggle is used only for its
     * drawer callbacks. The drawer starts locked closed, and openDrawer opens it programmatically,
     * which DrawerLayout allows even while locked.
     */
    private void initDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                mainDrawerLayout, null, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                KeybordUtils.hideKeyboard(MainActivity.this);
                //抽屉打开后才设置不锁定
                mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {//关闭时锁定抽屉
                super.onDrawerClosed(drawerView);
                mainDrawerLayout.setDrawerLockMode(drawerLockMode);
            }

            // Example: for a 300 px wide drawer at slideOffset 0.5 with sign 1, the content moves
            // +150 px, or -150 px when the language is "ar_SA".
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // 阿拉伯语时抽屉在右侧，主界面向左平移
                if (SharedPreferenceManager.getInstance(getApplicationContext()).getValue("language","").equals("ar_SA")) {
                    mainRelativeLayout.setTranslationX(-slideOffset * drawerView.getWidth()*drawerTraslationSign);
                }else{
                    mainRelativeLayout.setTranslationX(slideOffset * drawerView.getWidth()*drawerTraslationSign);
                }
            }
        };
        mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        mainDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }


    /**
     * Posts the open 100 ms later on a Handler tied to the calling thread's looper, and skips it
     * if the start drawer is already open by then.
     */
    public void openDrawer() {
        new Handler().postDelayed(() -> {
            if (!mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mainDrawerLayout.openDrawer(GravityCompat.START);
            }
        }, 100);

    }

    /**
     * Only the drawer header is handled: it logs the language events, opens FirstLaunchActivity
     * and closes the drawer if it is open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_menu_header:
                FirebaseUtils.firebaseLogEvent(mContext,"menu_language",null);
                FirebaseUtils.firebaseLogEvent(mContext,"More_language",null);
                FaceBookUtils.faceBookLogEvent(mContext, "More_language", null);
                Intent intent = new Intent(this, FirstLaunchActivity.class);
                startActivity(intent);
                if (mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
        }
    }


    /**
     * Vertical, non-reversed list of the menu items passed in the launching intent.
     */
    private void initMenu(ArrayList<MenuItemModel> menuItemModels) {
        LinearLayoutManager lmm = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
        menuRecyclerView.setLayoutManager(lmm);
        DrawerMenuAdapter menuAdapter = new DrawerMenuAdapter(menuItemModels);
        menuRecyclerView.setAdapter(menuAdapter);
    }

    public void closewhithoutanimation() {
        mainDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Dismisses the splash ad dialog when the screen stops; the instance stays in adDialog and is
     * reused by showSplashAD.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (adDialog != null) {
            adDialog.dismiss();
        }
    }

    /**
     * The dispatcher calls initPhone when CALL_PHONE is granted; otherwise it requests the
     * permission and may route to the rationale, denied or never-ask handlers below.
     */
    @Subscribe
    public void onCallEvent(CallEvent event) {
        MainActivityPermissionsDispatcher.initPhoneWithPermissionCheck(this, event.getPhoneNumber());
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void initPhone(String phoneNumber) {
        callPhone(phoneNumber);
    }

    /**
     * Stores the request for the rationale dialog's buttons; the storage rationale writes the same
     * field, so the most recent request wins.
     */
    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void reInitPhone(final PermissionRequest request) {
        this.request = request;
        mRationale.setMessage(AppTools.getTranslation("phone_permission"));
        mRationale.show();
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void cantGetPhonePermission() {
        mDenied.show();
    }

    /**
     * Sets the phone-specific message, then shows the dialog that offers the system permission
     * page.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    public void neverAskPhoneClick() {
        mNeverAskAgain.setMessage(AppTools.getTranslation("open_phone_permission"));
        mNeverAskAgain.show();
    }

    /**
     * ACTION_CALL places the call directly, which is why it is reached only through the CALL_PHONE
     * check; the number is appended to "tel:" unchanged.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Needs a non-null model, image set and non-empty materials list with a non-null first entry;
     * only that first material is used. The dialog is built once with the first model passed in,
     * and later calls only replace its link type, link and image.
     */
    public void showSplashAD(final Context context, final SplashAdModel splashAdModel) {//context:Activity; splashAdModel:开屏广告信息对象。
        if (splashAdModel != null) {
            if (splashAdModel.getStartsetimage() != null) {
                if (splashAdModel.getStartsetimage().getMaterials() != null
                        && !splashAdModel.getStartsetimage().getMaterials().isEmpty()
                        && splashAdModel.getStartsetimage().getMaterials().get(0) != null) {
                    MirilorApplication.popOnceDialog = true;
                    if (adDialog == null) {
                        adDialog = new AdDialog(context, splashAdModel);
                    }
                    adDialog.setLinkType(splashAdModel.getStartsetimage().getMaterials().get(0).getLink_type());
                    adDialog.setLink(splashAdModel.getStartsetimage().getMaterials().get(0).getLink());
                    adDialog.setImageDrawable(context, splashAdModel.getStartsetimage().getMaterials().get(0).getImage());
                    adDialog.show();
                }
            }
        }
    }


    /**
     * Always replaces the default back action with a confirmation dialog; confirm finishes the
     * activity and then dismisses the dialog, and cancel only dismisses it.
     */
    @Override
    public void onBackPressed() {
        final Dialog alertDialog = new Dialog(mContext);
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
                finish();
                alertDialog.dismiss();
            }
        });
        txt_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Updates the badge of any tab, but only the CART_PAGE number is copied into cartNum.
     */
    public void setTabRedBadgetNumber(int position, int number) {
        tabHost.setTabRedPointNum(position, number);
        if (position == CART_PAGE) {
            this.cartNum = number;
        }
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    /**
     * Same as changeTab, for direct callers.
     */
    public void changeFragment(int tabPosition) {
        tabHost.setCurrentPage(tabPosition);
    }


    /**
     * Example: tabIndex 1, afterCheckout true and a non-empty "thankCart" clear the cart badge,
     * select tab 1, then select cart and reset "thankCart". Without "thankCart", only the given
     * tab, or HOME_PAGE when absent, is selected.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int position = intent.getIntExtra(TABINDEX, HOME_PAGE);
        boolean afterCheckout = intent.getBooleanExtra(AFTER_CHECKOUT, false);
        if(afterCheckout){
            setTabRedBadgetNumber(CART_PAGE,0);
        }
        if(!SharedPreferenceManager.getInstance(mContext).getValue("thankCart","").isEmpty()){
            tabHost.setCurrentPage(position);
            tabHost.setCurrentPage(CART_PAGE);
            SharedPreferenceManager.getInstance(mContext).setValue("thankCart","");

        }else{
            tabHost.setCurrentPage(position);
        }
    }


    /**
     * Target of the storage permission check, started again by the denied dialog's agree button
     * when no request is pending.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void initDB() {
    }

    private MyTouchEventListener myTouchEventListener;

    /**
     * Lets another component see touch events while the account tab is shown; see
     * dispatchTouchEvent.
     */
    public interface MyTouchEventListener {
        boolean onTouch(MotionEvent ev);
    }

    public void setOnMyTouchListener(MyTouchEventListener myTouchEventListener) {
        this.myTouchEventListener = myTouchEventListener;
    }


    /**
     * With a listener set and the account fragment shown, the event is still dispatched normally,
     * but the listener's return value replaces the normal result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (myTouchEventListener != null && currentFragment instanceof AccountFragment) {
            super.dispatchTouchEvent(ev);
            return myTouchEventListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Built in initPermissionsDialog, which initData calls early, so the permission handlers can
     * show them.
     */
    private AlertDialog.Builder mRationale;
    private AlertDialog.Builder mDenied;
    private AlertDialog.Builder mNeverAskAgain;

    /**
     * Forwards the results to the generated dispatcher, which calls the matching annotated method
     * for the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantResults, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, grantResults, results);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, results);
    }

    /**
     * Pending request from the latest rationale callback, phone or storage; the rationale buttons
     * use it without a null check, while the denied dialog checks it.
     */
    private PermissionRequest request;

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void reInitDB(final PermissionRequest request) {
        this.request = request;
        mRationale.setMessage(AppTools.getTranslation("storage_permission"));
        mRationale.show();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void cantGetPermission() {
        mDenied.show();
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void neverAskClick() {
        mNeverAskAgain.setMessage(AppTools.getTranslation("open_storage_permission"));
        mNeverAskAgain.show();
    }


    /**
     * None of the dialogs can be cancelled. Rationale agree proceeds and cancel cancels the
     * pending request. Denied agree proceeds, or starts the storage check when no request is
     * pending. Never-ask agree opens the permission page through PermissionPageUtils, and its
     * cancel does nothing.
     */
    void initPermissionsDialog() {
        mRationale = new AlertDialog.Builder(this,R.style.permissionDialogStyle)
                .setCancelable(false)
                .setPositiveButton(AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(AppTools.getTranslation("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                });
        mDenied = new AlertDialog.Builder(this,R.style.permissionDialogStyle)
                .setMessage(AppTools.getTranslation("rejecting_this_permission"))
                .setCancelable(false)
                .setPositiveButton(AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (request != null) {
                            request.proceed();
                        } else {
                            MainActivityPermissionsDispatcher.initDBWithPermissionCheck(MainActivity.this);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(AppTools.getTranslation("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mNeverAskAgain = new AlertDialog.Builder(this,R.style.permissionDialogStyle)
                .setMessage(AppTools.getTranslation("open_permission"))
                .setCancelable(false)
                .setPositiveButton(AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionPageUtils.getInstance().jumpPermissionPage();
                    }
                })
                .setNegativeButton(AppTools.getTranslation("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Each time the window gains focus while popOnceHomeBannerDialog is true, the home fragment at
     * index 0 is asked to show its dialog, and hasWindowFocus is set.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(MirilorApplication.popOnceHomeBannerDialog && hasFocus){
            Fragment fragment = mFragment.get(0);
            hasWindowFocus = true;
            if(fragment instanceof HomePageFragment){
                ((HomePageFragment)fragment).showDialog();
            }
         }
    }
}
