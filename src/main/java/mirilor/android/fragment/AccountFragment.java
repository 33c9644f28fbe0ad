/*
 * Builds the account screen: a two-column RecyclerView whose header holds the profile block, order
 * shortcuts, menu rows and an ad carousel. The presenter fetches the carousel ads and the order
 * counts, and the results come back through the getAD and getOrderQuantity callbacks. Order counts
 * are refreshed in initData, in onStart while the fragment is shown, and whenever onHiddenChanged
 * makes it visible again. onResume redraws the login and phone-verification state. A sticky event
 * sets the notification dot, and every tap goes through onClick, which mostly logs analytics and
 * sends logged-out users to sign in.
 */
package mirilor.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.activity.AboutMirilorActivity;
import mirilor.android.activity.AddressBookActivity;
import mirilor.android.activity.ChangeNumberActivity;
import mirilor.android.activity.ContactUsActivity;
import mirilor.android.activity.FAQActivity;
import mirilor.android.activity.FirstLaunchActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.MyCouponsActivity;
import mirilor.android.activity.NotificationActivity;
import mirilor.android.activity.OrderListActivity;
import mirilor.android.activity.PackageTracingActivity;
import mirilor.android.activity.ProfileActivity;
import mirilor.android.activity.SettingActivity;
import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.activity.TermsServiceActivity;
import mirilor.android.activity.WishListActivity;
import mirilor.android.adapter.AccountRcmdAdpater;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.account.AccountCarouselBean;
import mirilor.android.bean.account.CarouselResponse;
import mirilor.android.bean.account.OrderQuantity;
import mirilor.android.contract.AccountContract;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.presenter.AccountPresenter;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SmsUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.DividerItemDecoration;
import mirilor.android.widget.AccountItemView;
import mirilor.android.widget.CircleImageView;
import mirilor.android.widget.OrderItemView;
import mirilor.android.widget.PersonalLinearLayout;
import mirilor.android.widget.carouselpic.CarouselView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class AccountFragment extends BaseFragment<AccountPresenter> implements AccountContract.View, View.OnClickListener {
    private static final int REQUESTCODE = 0;
    private View rootView;
    private RecyclerView recyclerView;//列表
    private View header;//头部
    private AccountRcmdAdpater adapter;
    private View navBg;//导航栏背景，随滑动改变透明度
    private PersonalLinearLayout scaleLayout;//下拉放大部分
    private RelativeLayout layoutPersonalInfo;//个人信息
    private CircleImageView avatarImg;//用户头像
    private TextView loginNameTV;//用户名
    private TextView noLoginNameTV;//登录
    private LinearLayout verifyLayout;//验证号码状态容器
    private ImageView verifiedImg;//是否验证
    private TextView verifiedTV;//是否验证标题
    private RelativeLayout orderLayout;//我的订单容器
    private TextView orderTitle;//我的订单标题
    private TextView more;//更多
    private AccountItemView wishlist;//心愿单
    private OrderItemView allOrder;//全部订单
    private OrderItemView processOrder;//处理中
    private OrderItemView shippingOrder;//配送中
    private OrderItemView completedOrder;//已完成
    private AccountItemView addressBook;//收货地址
    private AccountItemView coupons;//优惠券
    private AccountItemView helpFaq;//帮助
    private AccountItemView terms_service;//服务条款
    private AccountItemView contactUs;//联系我们
    private AccountItemView whatsapp;//联系我们-whatsapp
    private AccountItemView languageSettings;//语言
    private AccountItemView about;//关于citruss
    private CarouselView<AccountCarouselBean> carouseView;//ad轮播
    private ImageView setting;
    private TextView title;
    private View notificationCount;
    private AccountItemView package_tracking;
    private ImageView notifications;
    /**
     * Running sum of every vertical scroll delta, used as the list's offset from the top. It
     * drives the fade of navBg.
     */
    private int scrollY;
    /**
     * Opacity applied to navBg. It runs from 0 at the top to 1 once scrollY passes 50dp.
     */
    private float alpha = 0.0f;
    private FrameLayout fragment_view;
    private View view_space;
    private LinearLayout nav_bg_layout;

    /**
     * Returns the notification dot view. It stays null until findView runs from initData.
     */
    public View getNotificationView() {
        return notificationCount;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. It is kept in rootView because findView
        // looks up the top-level views from it.
        rootView = inflater.inflate(R.layout.fragment_my_account, container, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // findView must run first, because setOnListener and adapteRtlAndLang dereference the
        // fields it assigns and would throw NullPointerException on null views.
        findView();
        setOnListener();
        adapteRtlAndLang();

        //获取序列轮播
        mPresenter.getCarouselAD(mContext, "b2c_advertising2_page_list", "more_page");

        //获取订单个数
        if (UserInfoUtil.isLogin(mContext)) {
            // The callback later fills the processing and shipping counts through
            // getOrderQuantitySuccess, or zeroes them through getOrderQuantityFailed.
            mPresenter.getOrderQuantity(mContext);
        } else {
            // A logged-out user gets no request. The failure callback is reused only to zero all
            // four order badges.
            getOrderQuantityFailed("");
        }
        // An event can reach changeNotificationState before findView has set notificationCount;
        // the state is then only stored. This replays the stored true state onto the now-existing
        // dot.
        if (notificationState) {
            changeNotificationState(new UpdatePastileNotification(notificationState));
        }
    }

    /**
     * Stays false until the first onHiddenChanged call. onStart reads it so a hidden fragment
     * makes no count request.
     */
    boolean isHidden;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;

        // Both requests repeat only when the fragment becomes visible. Hiding it changes nothing
        // on screen.
        if (!hidden) {
            //获取序列轮播
            mPresenter.getCarouselAD(mContext,
                    "b2c_advertising2_page_list",
                    "more_page");
            //获取订单个数
            if (UserInfoUtil.isLogin(mContext)) {
                mPresenter.getOrderQuantity(mContext);
            } else {
                getOrderQuantityFailed("");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart refreshes only the order counts, not the carousel. The carousel reloads only in
        // initData and when the fragment is unhidden.
        if (!isHidden) {
            //获取订单个数
            if (UserInfoUtil.isLogin(mContext)) {
                mPresenter.getOrderQuantity(mContext);
            } else {
                getOrderQuantityFailed("");
            }
        }
    }

    private void findView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        setting = rootView.findViewById(R.id.setting);
        title = rootView.findViewById(R.id.account_title);
        notifications = rootView.findViewById(R.id.notification);
        notificationCount = rootView.findViewById(R.id.notifications_pastile);
        navBg = (View) rootView.findViewById(R.id.nav_bg);

        // The adapter starts with null data. The header is added below and goes above whatever
        // items the list later holds.
        adapter = new AccountRcmdAdpater(R.layout.item_recommend_account, null);

        //头部布局导入
        header = LayoutInflater.from(mContext).inflate(R.layout.account_header, null);
        // The header is inflated with no parent, so the RecyclerView places it only once
        // addHeaderView attaches it to the adapter. Its children must be found through header, not
        // rootView.
        wishlist = (AccountItemView) header.findViewById(R.id.wishlist);

        //GridLayoutManager 实体类
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        //适配RecyclerView
        recyclerView.setAdapter(adapter);
        //设置RecyclerView 分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(4, 12, true));
        adapter.addHeaderView(header);

        scaleLayout = (PersonalLinearLayout) header.findViewById(R.id.layout_personal);
        layoutPersonalInfo = (RelativeLayout) header.findViewById(R.id.layout_personal_info);
        avatarImg = (CircleImageView) header.findViewById(R.id.avatar_img);
        loginNameTV = (TextView) header.findViewById(R.id.personal_nickname);
        noLoginNameTV = (TextView) header.findViewById(R.id.no_login_tv);
        verifyLayout = (LinearLayout) header.findViewById(R.id.verify_layout);
        verifiedImg = (ImageView) header.findViewById(R.id.verified_img);
        verifiedTV = (TextView) header.findViewById(R.id.verified_tv);
        orderLayout = (RelativeLayout) header.findViewById(R.id.layout_order);
        orderTitle = (TextView) header.findViewById(R.id.order_title);
        more = (TextView) header.findViewById(R.id.more_txt);
        allOrder = (OrderItemView) header.findViewById(R.id.all_order);
        processOrder = (OrderItemView) header.findViewById(R.id.processing_order);
        shippingOrder = (OrderItemView) header.findViewById(R.id.shipping_order);
        completedOrder = (OrderItemView) header.findViewById(R.id.completed_order);
        addressBook = (AccountItemView) header.findViewById(R.id.address_book);
        coupons = (AccountItemView) header.findViewById(R.id.my_coupons);
        helpFaq = (AccountItemView) header.findViewById(R.id.help_faq);
        terms_service = (AccountItemView) header.findViewById(R.id.terms_service);
        contactUs = (AccountItemView) header.findViewById(R.id.contact_us);
        languageSettings = (AccountItemView) header.findViewById(R.id.edit_language_settings);
        about = (AccountItemView) header.findViewById(R.id.about_mirilor);
        // Unchecked cast to the generic type. Nothing checks at runtime that the carousel holds
        // AccountCarouselBean items, so setData in getADSuccess is where a mismatch would surface.
        carouseView = (CarouselView<AccountCarouselBean>) header.findViewById(R.id.carouse_view);
        package_tracking = (AccountItemView) header.findViewById(R.id.package_tracking);
        whatsapp = (AccountItemView) header.findViewById(R.id.whatsapp);
    }

    /**
     * 设置多语言文本
     */
    private void adapteRtlAndLang() {
        // Every label comes from a translation key. It is set only once from initData, so later
        // language changes show only when the view is created again.
        title.setText(AppTools.getTranslationForKey("myAccount_account"));
        noLoginNameTV.setText(AppTools.getTranslationForKey("sign_in_sign_up"));
        verifiedTV.setText(AppTools.getTranslationForKey("Verified"));
        orderTitle.setText(AppTools.getTranslationForKey("my_orders"));
        more.setText(AppTools.getTranslationForKey("MORE"));
        allOrder.setText(AppTools.getTranslationForKey("all"));
        processOrder.setText(AppTools.getTranslationForKey("processing"));
        shippingOrder.setText(AppTools.getTranslationForKey("shipping"));
        completedOrder.setText(AppTools.getTranslationForKey("completed"));
        addressBook.setText(AppTools.getTranslationForKey("myAccount_address_book"));
        coupons.setText(AppTools.getTranslationForKey("my_coupons"));
        helpFaq.setText(AppTools.getTranslationForKey("myAccount_help_faq"));
        terms_service.setText(AppTools.getTranslationForKey("terms_service"));
        contactUs.setText(AppTools.getTranslationForKey("myAccount_contact_us"));
        languageSettings.setText(AppTools.getTranslationForKey("myAccount_edit_language_settings"));
        about.setText(AppTools.getTranslationForKey("myAccount_about_mirilor"));
        wishlist.setText(AppTools.getTranslationForKey("myAccount_wishlist"));
        package_tracking.setText(AppTools.getTranslationForKey("track_package"));
        whatsapp.setText(AppTools.getTranslationForKey("whatsapp_us"));
    }

    /**
     * 设置监听
     */
    private void setOnListener() {
        // Every registered view routes to onClick, which branches on the view id. A view added
        // here needs a matching case there, or the tap falls to default and does nothing.
        wishlist.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        setting.setOnClickListener(this);
        layoutPersonalInfo.setOnClickListener(this);
        allOrder.setOnClickListener(this);
        processOrder.setOnClickListener(this);
        shippingOrder.setOnClickListener(this);
        completedOrder.setOnClickListener(this);
        addressBook.setOnClickListener(this);
        coupons.setOnClickListener(this);
        notifications.setOnClickListener(this);
        helpFaq.setOnClickListener(this);
        terms_service.setOnClickListener(this);
        contactUs.setOnClickListener(this);
        languageSettings.setOnClickListener(this);
        about.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);
        package_tracking.setOnClickListener(this);
        whatsapp.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling back up, so the sum comes back toward 0 at the top
                // of the list.
                scrollY += dy;
                //计算分割率  滑动 多少 就是最大高度的 多少 多少
                if (scrollY > UIUtil.dip2px(mContext, 50.0)) {
                    alpha = 1;
                } else {
                    // The multiplication by 1.0f forces float division; integer division would
                    // give 0 for any offset under the threshold. Example: if 50dp converts to
                    // 150px, scrollY 75 gives alpha 0.5, and scrollY 150 falls to this branch and
                    // gives 1.0.
                    alpha = scrollY / (UIUtil.dip2px(mContext, 50.0) * 1.0f);
                }
                navBg.setAlpha(alpha);
            }
        });
        // Touch events from the host are passed to scaleLayout so the header can respond to them.
        // The cast assumes the host activity is MainActivity; any other host would throw
        // ClassCastException.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setOnMyTouchListener(new MainActivity.MyTouchEventListener() {
                @Override
                public boolean onTouch(MotionEvent event) {
                    return scaleLayout.onTouchEvent(event);
                }
            });
        }

    }

    /**
     * Login and verification state are redrawn on each resume, so changes made in other screens,
     * such as sign-in, profile or phone change, show when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        //如果是已登录
        if (UserInfoUtil.isLogin(mContext)) {
            loginNameTV.setVisibility(View.VISIBLE);
            loginNameTV.setText(UserInfoUtil.getUserName(mContext));
            noLoginNameTV.setVisibility(View.GONE);
            // Loads the image from the user's getPrefix value, with the default avatar as both
            // placeholder and error image.
            GlideUtils.getInstance().display(mContext, UserInfoUtil.getCurrentUser(mContext).getPrefix()
                    , R.drawable.avatar_default, R.drawable.avatar_default, avatarImg);
            // The decision order is: mobile login counts as verified, then no phone shows the
            // no-phone text, then phone_verified "1" counts as verified, otherwise the badge shows
            // not-verified only if SmsUtils says the prefix needs verification. Example: phone
            // set, phone_verified "0", no verification needed for the prefix, so the row is
            // hidden.
            if ("1".equals(UserInfoUtil.getCurrentUser(mContext).getIs_mobile_login())) {
                verifiedImg.setVisibility(View.VISIBLE);
                verifiedImg.setImageResource(R.drawable.more_verified);
                verifiedTV.setText(AppTools.getTranslationForKey("more_verified"));
                verifyLayout.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(UserInfoUtil.getCurrentUser(mContext).getPhone())) {
                    verifiedImg.setVisibility(View.GONE);
                    verifiedTV.setText(AppTools.getTranslationForKey("no_phone_number"));
                    verifyLayout.setVisibility(View.VISIBLE);
                } else {
                    if (UserInfoUtil.getCurrentUser(mContext).getPhone_verified().equals("1")) {
                        verifiedImg.setVisibility(View.VISIBLE);
                        verifiedImg.setImageResource(R.drawable.more_verified);
                        verifiedTV.setText(AppTools.getTranslationForKey("more_verified"));
                        verifyLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (SmsUtils.checkPrefixNeedVerify(mContext)) {
                            verifiedImg.setVisibility(View.VISIBLE);
                            verifiedImg.setImageResource(R.drawable.more_notverified);
                            verifiedTV.setText(AppTools.getTranslationForKey("not_verified"));
                            verifyLayout.setVisibility(View.VISIBLE);
                        } else {
                            verifyLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {  //如果是未登录
            // Logged out, the verify row is hidden, so its click case in onClick is reached only
            // by logged-in users.
            adapter.notifyDataSetChanged();
            avatarImg.setImageResource(R.drawable.avatar_default);
            loginNameTV.setVisibility(View.GONE);
            noLoginNameTV.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky delivery hands over the last posted event even if it was posted before this fragment
     * subscribed. Removing it right away keeps it from being delivered again on a later
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateNotification(UpdatePastileNotification updatePastileNotification) {
        EventBusManager.getInstance().removeStickyEvent(UpdatePastileNotification.class);
        changeNotificationState(updatePastileNotification);
    }

    /**
     * Last dot state received. initData reads it to apply a state that arrived before the views
     * existed.
     */
    boolean notificationState;

    /**
     * A null event is ignored. Visibility is compared before it is set, so a repeat of the same
     * state does not touch the view.
     */
    private void changeNotificationState(UpdatePastileNotification updatePastileNotification) {
        if (updatePastileNotification != null) {
            notificationState = updatePastileNotification.getPastile();
            if (notificationCount != null) {
                //通知显示状态：如果是true的话，展示出来
                if (updatePastileNotification.getPastile()) {
                    if (notificationCount.getVisibility() != View.VISIBLE) {
                        notificationCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (notificationCount.getVisibility() != View.GONE) {
                        notificationCount.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public AccountPresenter obtainPresenter() {
        // The presenter gets this fragment as its view, and its results come back through the
        // getAD and getOrderQuantity callbacks below.
        return new AccountPresenter(this);
    }

    /**
     * Casts mContext to MainActivity, so the loading overlay belongs to the host activity. Any
     * other host would throw ClassCastException.
     */
    @Override
    public void showLoading() {
        ((MainActivity) mContext).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity) mContext).hideLoading();
    }

    /**
     * Most cases log the same event name to Firebase and Facebook, then open the screen, or
     * startSignIn for a logged-out user where login is needed. Help, terms, contact, language,
     * about, tracking, notifications and WhatsApp open without a login check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wishlist: //心愿单
                // Here the analytics events fire only after the login check; the order cases below
                // log before it, so they also count taps by logged-out users.
                if (UserInfoUtil.isLogin(mContext)) {
                    FirebaseUtils.firebaseLogEvent(mContext, "more_wishlist", null);
                    FaceBookUtils.faceBookLogEvent(mContext, "more_wishlist", null);
                    startActivity(new Intent(mContext, WishListActivity.class));
                } else {
                    startSignIn();
                }
                break;
            // R.id.layout shares the my-orders branch, opening the full order list with no
            // position extra.
            case R.id.layout:
            case R.id.layout_order://我的订单
                FirebaseUtils.firebaseLogEvent(mContext, "More_orders_more", null);
                FaceBookUtils.faceBookLogEvent(mContext, "More_orders_more", null);
                if (UserInfoUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, OrderListActivity.class));
                } else {
                    startSignIn();
                }
                break;
            case R.id.setting: //设置 settings
                FirebaseUtils.firebaseLogEvent(mContext, "more_settings", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_settings", null);
                if (UserInfoUtil.isLogin(mContext)) {//如果已登录直接进入
                    startActivity(new Intent(mContext, SettingActivity.class));
                } else {
                    startSignIn();
                }
                break;
            case R.id.layout_personal_info: //登录状态--
                if (UserInfoUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, ProfileActivity.class));
                } else {
                    startSignIn();
                }
                break;
            case R.id.all_order: //全部订单
                FirebaseUtils.firebaseLogEvent(mContext, "More_orders_all", null);
                FaceBookUtils.faceBookLogEvent(mContext, "More_orders_all", null);
                if (UserInfoUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, OrderListActivity.class));
                } else {
                    startSignIn();
                }
                break;
            case R.id.processing_order://处理中
                FirebaseUtils.firebaseLogEvent(mContext, "More_orders_processing", null);
                FaceBookUtils.faceBookLogEvent(mContext, "More_orders_processing", null);
                if (UserInfoUtil.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, OrderListActivity.class);
                    // The position extra selects the tab in OrderListActivity: 1 processing, 2
                    // shipping, 3 completed. All orders sends none.
                    intent.putExtra("position", 1); //processing状态
                    startActivity(intent);

                } else {
                    startSignIn();
                }
                break;
            case R.id.shipping_order://配送中
                FirebaseUtils.firebaseLogEvent(mContext, "More_orders_shipping", null);
                FaceBookUtils.faceBookLogEvent(mContext, "More_orders_shipping", null);
                if (UserInfoUtil.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, OrderListActivity.class);
                    intent.putExtra("position", 2); //shipping状态
                    startActivity(intent);
                } else {
                    startSignIn();
                }
                break;
            case R.id.completed_order://订单完成
                FirebaseUtils.firebaseLogEvent(mContext, "More_orders_completed", null);
                FaceBookUtils.faceBookLogEvent(mContext, "More_orders_completed", null);
                if (UserInfoUtil.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, OrderListActivity.class);
                    intent.putExtra("position", 3); //completed状态
                    startActivity(intent);
                } else {
                    startSignIn();
                }
                break;
            case R.id.address_book://收货地址
                FirebaseUtils.firebaseLogEvent(mContext, "more_adress", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_adress", null);
                if (UserInfoUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, AddressBookActivity.class));
                } else {
                    startSignIn();
                }
                break;
            case R.id.my_coupons: //我的优惠券
                // Only Firebase logs this event; unlike the other cases, no Facebook event is
                // sent.
                FirebaseUtils.firebaseLogEvent(mContext, "more_my_coupons", null);
                //如果是已登录
                if (UserInfoUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyCouponsActivity.class));
                } else {
                    startSignIn();
                }
                break;
            case R.id.verify_layout:
                // There is no login check. It relies on onResume hiding verifyLayout when the user
                // is logged out.
                startActivity(new Intent(mContext, ChangeNumberActivity.class));
                break;
            case R.id.notification://消息通知
                FirebaseUtils.firebaseLogEvent(mContext, "More_notifications", null);
                FaceBookUtils.faceBookLogEvent(mContext, "More_notifications", null);

                startActivity(new Intent(mContext, NotificationActivity.class));
                break;
            case R.id.help_faq://帮助-常见问题;
                FirebaseUtils.firebaseLogEvent(mContext, "more_faq", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_faq", null);
                startActivity(new Intent(mContext, FAQActivity.class));
                break;
            case R.id.terms_service:
                startActivity(new Intent(mContext, TermsServiceActivity.class));
                break;
            case R.id.contact_us: //联系我们
                FirebaseUtils.firebaseLogEvent(mContext, "more_contact", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_contact", null);
                startActivity(new Intent(mContext, ContactUsActivity.class));
                break;
            case R.id.edit_language_settings: //语言选择
                FirebaseUtils.firebaseLogEvent(mContext, "more_language", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_language", null);
                // Language selection reuses the first-launch screen rather than a dedicated
                // settings screen.
                startActivity(new Intent(mContext, FirstLaunchActivity.class));
                break;
            case R.id.about_mirilor://关于citruss
                FirebaseUtils.firebaseLogEvent(mContext, "more_about", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_about", null);
                startActivity(new Intent(mContext, AboutMirilorActivity.class));
                break;
            case R.id.package_tracking:
                FirebaseUtils.firebaseLogEvent(mContext, "more_tracking", null);
                FaceBookUtils.faceBookLogEvent(mContext, "more_tracking", null);
                startActivity(new Intent(mContext, PackageTracingActivity.class));
                break;
            case R.id.whatsapp:
                // The intent has no explicit action; it gets only the configured link as data and
                // is pinned to the WhatsApp package. If no installed activity resolves it, the
                // Play Store listing for that package opens instead.
                Intent intent = new Intent();
                FaceBookUtils.faceBookLogEvent(v.getContext(), "more_whatsapp", null);
                FirebaseUtils.firebaseLogEvent(v.getContext(), "more_whatsapp", null);
                intent.setData(Uri.parse(AppSettings.getValueForKey(mContext, "whatsappLink")));
                intent.setPackage("com.whatsapp");
                if (intent.resolveActivity(mContext.getPackageManager()) == null) { //没有安装WhatsApp的情况下，直接跳转到Google Play
                    Utils.openGooglePlayStore("com.whatsapp");
                } else {
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 跳转到登录界面注册界面
     */
    private void startSignIn() {
        // Every login-gated tap ends here, so one More_Sign_In event is logged per redirect.
        FaceBookUtils.faceBookLogEvent(mContext, "More_Sign_In", null);
        FirebaseUtils.firebaseLogEvent(mContext, "More_Sign_In", null);
        Intent toSignIn = new Intent(mContext, SignInAndUpActivity.class);
        // fromCart false tells the sign-in screen that this launch did not come from the cart.
        toSignIn.putExtra("fromCart", false);
        startActivity(toSignIn);
    }

    /**
     * presenter 获取sequenceAD广告成功
     *
     * @param carouselResponse
     */
    @Override
    public void getADSuccess(CarouselResponse carouselResponse) {
        // A null response or a null more_advs block hides the carousel instead of showing an empty
        // one.
        if (carouselResponse != null && carouselResponse.getMore_advs() != null) {
            ArrayList<AccountCarouselBean> adList = carouselResponse.getMore_advs().getMaterials();
            carouseView.setVisibility(View.VISIBLE);
            carouseView.setData(adList);//传入数据
            //宽、高、横向间距、纵向间距
            carouseView.changeBannerProportion(carouselResponse.getMore_advs().getImage_width()
                    , carouselResponse.getMore_advs().getImage_height(), 12, 12);

        } else {
            carouseView.setVisibility(View.GONE);
        }
    }

    /**
     * presenter 获取sequenceAD广告失败
     *
     * @param cause
     */
    @Override
    public void getADFailed(String cause) {
        // Any failure simply hides the carousel; the cause is not shown to the user.
        carouseView.setVisibility(View.GONE);
    }

    /**
     * presenter 获取订单的个数成功
     *
     * @param orderQuantity
     */
    @Override
    public void getOrderQuantitySuccess(OrderQuantity orderQuantity) {
        // Only the processing and shipping counts come from the response. A null response leaves
        // them at their earlier values, while all and completed are always reset to 0.
        if (orderQuantity != null) {
            processOrder.setCount(orderQuantity.getProcessing());
            shippingOrder.setCount(orderQuantity.getShipping());
        }
        allOrder.setCount(0);
        completedOrder.setCount(0);
    }

    /**
     * presenter 获取订单的个数失败
     *
     * @param cause
     */
    @Override
    public void getOrderQuantityFailed(String cause) {
        // Zeroes all four badges. initData, onHiddenChanged and onStart also call this for
        // logged-out users so no stale counts stay visible.
        processOrder.setCount(0);
        shippingOrder.setCount(0);
        allOrder.setCount(0);
        completedOrder.setCount(0);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
