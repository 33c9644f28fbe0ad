/*
 * Shows the signed-in user's orders in four tabs, each backed by its own OrderListFragment that
 * receives a status string as its argument. initData builds the fragments first and then the tab
 * strip, whose adapter creates one badge title view per tab and stores it in titleViews. A tab
 * click moves the indicator and the fragment together through switchFragments, then refreshes the
 * badge counts and that fragment's data once its isInit flag is set. Fragments stay attached and
 * are toggled with hide and show, and currentFragment records which one is visible.
 */
package mirilor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.base.IView;
import mirilor.android.bean.account.OrderQuantity;
import mirilor.android.fragment.OrderListFragment;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.widget.StatusBar;
import mirilor.android.widget.tab.FragmentContainerHelper;
import mirilor.android.widget.tab.MagicIndicator;
import mirilor.android.widget.tab.commonnavigator.CommonNavigator;
import mirilor.android.widget.tab.commonnavigator.abs.CommonNavigatorAdapter;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView;
import mirilor.android.widget.tab.commonnavigator.indicators.XLinePagerIndicator;
import mirilor.android.widget.tab.commonnavigator.titles.SimplePagerTitleView;
import mirilor.android.widget.tab.commonnavigator.titles.badge.BadgeAnchor;
import mirilor.android.widget.tab.commonnavigator.titles.badge.BadgePagerTitleView;
import mirilor.android.widget.tab.commonnavigator.titles.badge.BadgeRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderListActivity extends BaseActivity implements View.OnClickListener, IView {
    /**
     * Tab labels come from AppTools.getKeyValue. The array is indexed in step with status,
     * mFragmentList and titleViews, so its order and length set the tab order.
     */
    String[] titles = {AppTools.getKeyValue("all"), AppTools.getKeyValue("processing"),
            AppTools.getKeyValue("shipping"), AppTools.getKeyValue("completed")};
    /**
     * Holds the status argument for each tab's fragment, matched to titles by index, with the
     * empty string for the all-orders tab. initFragment reads status[i] for every index of titles,
     * so this array must be at least as long.
     */
    String[] status = {"", "processing", "shipping", "completed"};
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Null until the first switchFragment call. switchFragment compares it by identity to skip
     * reselecting the visible fragment.
     */
    private OrderListFragment currentFragment;
    private List<OrderListFragment> mFragmentList = new ArrayList<>();
    /**
     * Filled by getTitleView at each tab's index. requestOrderNum writes counts into entries 1 and
     * 2, the processing and shipping tabs.
     */
    private ArrayList<BadgePagerTitleView> titleViews = new ArrayList<>();


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All setup sits inside this check, so without an intent the screen shows only its layout.
        Intent intent = getIntent();
        if (intent != null) {
            // The list is emptied so that getTitleView can insert each view at its own index,
            // starting from zero.
            titleViews.clear();
            // Sets the tab to open first, defaulting to 0 (all orders). It indexes mFragmentList,
            // so it must be between 0 and 3.
            int position = intent.getIntExtra("position", 0);
            // The fragments must exist before the switchFragments call at the end of this method
            // looks one up by position.
            initFragment();
            fragmentContainerHelper = new FragmentContainerHelper();
            StatusBar nav = findViewById(R.id.nav);
            MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
            nav.setLeftLayoutVisible(View.VISIBLE);
            nav.setLeftText("");
            nav.setCenterText(AppTools.getKeyValue("my_orders"));
            nav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
                @Override
                public void onLeftClickListener() {
                    finish();
                }
            });
            // 设置tab
            CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
            mCommonNavigator.setBackgroundResource(R.color.white);
            mCommonNavigator.setScrollPivotX(0.65f);
            mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, 20);
                    simplePagerTitleView.setText(titles[index]);
                    simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.colorPrimary));
                    simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.BLACK_333333));
                    badgePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchFragments(index);
                            // After switchFragments, currentFragment always equals
                            // mFragmentList.get(index), whether it was just set or was already
                            // shown. This check therefore reads the clicked tab's own fragment.
                            if (currentFragment.isInit) {
                                requestOrderNum();
                                currentFragment.requestData();
                            }
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    // For Arabic the badge is anchored to the title's left edge, and otherwise to
                    // the content's right edge. Both branches lift it above the content top by
                    // dip2px of 6.0.
                    if ("ar".equals(Locale.getDefault().getLanguage())) {
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.LEFT, +0));
                        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 6.0)));
                    } else {
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, +0));
                        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 6.0)));
                    }
                    badgePagerTitleView.setBadgeView(View.inflate(OrderListActivity.this.mContext, R.layout.item_nav_with_label, null));
                    badgePagerTitleView.setAutoCancelBadge(false);
                    // Views must be requested in ascending index order from an empty list, because
                    // add at an index past the current size throws IndexOutOfBoundsException.
                    titleViews.add(index, badgePagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    XLinePagerIndicator mIndicator = new XLinePagerIndicator(context);
                    mIndicator.setMode(2);
                    mIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                    mIndicator.setLineWidth(UIUtil.dip2px(context, 42.0));
                    mIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                    mIndicator.setStartInterpolator(new AccelerateInterpolator());
                    mIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    mIndicator.setColors(mContext.getResources().getColor(R.color.tab_selected));
                    return mIndicator;
                }
            });
            mCommonNavigator.setLeftPadding(UIUtil.dip2px(mContext, 8.0));
            mCommonNavigator.setRightPadding(UIUtil.dip2px(mContext, 8.0));
            magicIndicator.setNavigator(mCommonNavigator);
            // This lets handlePageSelected in switchFragments drive the indicator's selection.
            fragmentContainerHelper.attachMagicIndicator(magicIndicator);
            // The initial selection passes false for smoothScroll, unlike tab clicks, which pass
            // true.
            switchFragments(position, false);
        }

    }

    /**
     * Fetches order counts for the current user's id, converted to a string, and writes the
     * processing and shipping totals into the badges of tabs 1 and 2. A null result or an error
     * leaves the badges unchanged. Within this activity it runs only from a tab click.
     */
    public void requestOrderNum() {
        ApiMethods.getOrderQuantity(mContext, String.valueOf(UserInfoUtil.getCurrentUser(mContext).getId()))
                .subscribe(new NetObserver<OrderQuantity>() {
                    @Override
                    public void onSuccess(OrderQuantity result) {
                        if (result != null) {
                            titleViews.get(1).setCount(result.getProcessing());
                            titleViews.get(2).setCount(result.getShipping());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    private void switchFragments(int index) {
        switchFragments(index, true);
    }

    /**
     * Moves the indicator first and then the fragment with the same index, so the index must be
     * valid for both titles and mFragmentList.
     */
    private void switchFragments(int index, boolean smoothScroll) {
        fragmentContainerHelper.handlePageSelected(index, smoothScroll);
        switchFragment(index);
    }

    /**
     * Creates one fragment per title, each with a Bundle whose "status" key holds the matching
     * entry. For example, index 2 gets "shipping".
     */
    private void initFragment() {
        for (int i = 0; i < titles.length; i++) {
            OrderListFragment orderListFragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", status[i]);
            orderListFragment.setArguments(bundle);
            mFragmentList.add(orderListFragment);
        }
    }

    /**
     * A fragment not yet added is added to R.id.fragment, with the visible one hidden; an already
     * added fragment is shown and the visible one hidden. The early return for the current
     * fragment leaves the begun transaction uncommitted, so nothing changes.
     */
    public void switchFragment(int index) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        OrderListFragment mineFragment = mFragmentList.get(index);
        if (currentFragment == mineFragment) {
            return;
        }
        if (!mineFragment.isAdded()) {
            // On the first call currentFragment is null, so nothing is hidden.
            if (currentFragment != null && currentFragment.isAdded()) {
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.add(R.id.fragment, mineFragment, mineFragment.getClass().getName());
        } else {
            beginTransaction.hide(currentFragment).show(mineFragment);
        }
        // currentFragment is set before commit, and commit only schedules the transaction. As a
        // result it names the target fragment even before that fragment appears.
        currentFragment = mineFragment;
        beginTransaction.commit();
    }

    @Override
    public void showLoading() {
        // loadingDialog is inherited from BaseActivity.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }
}
