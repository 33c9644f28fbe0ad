/*
 * Shows the user's coupons as two swipeable tabs, usable and not usable, each backed by its own
 * fragment, with a tab strip above the pager. initData finds the views, fills the two translated
 * tab names and calls setData, which builds the fragments, the tab strip and the pager only when a
 * network connection exists and otherwise shows a blank panel whose retry label calls setData
 * again. Tapping a title moves the pager to that page, and each page selection logs an analytics
 * event. The contract callbacks and loading hooks have empty bodies, and no presenter is created.
 */
package mirilor.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import mirilor.android.R;
import mirilor.android.adapter.HomePagerAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.BaseFragment;
import mirilor.android.base.IPresenter;
import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.bean.BlogsClassificationTabBean;
import mirilor.android.contract.dealszone.BlogsClassificationContract;
import mirilor.android.fragment.CanBeUsedFragment;
import mirilor.android.fragment.CannotBeUsedFragment;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.widget.rtlviewpager.RtlViewPager;
import mirilor.android.widget.tab.MagicIndicator;
import mirilor.android.widget.tab.ViewPagerHelper;
import mirilor.android.widget.tab.XColorFlipPagerTitleView;
import mirilor.android.widget.tab.commonnavigator.CommonNavigator;
import mirilor.android.widget.tab.commonnavigator.abs.CommonNavigatorAdapter;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView;
import mirilor.android.widget.tab.commonnavigator.indicators.XLinePagerIndicator;
import mirilor.android.widget.tab.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends BaseActivity implements BlogsClassificationContract.View, View.OnClickListener {


    private MagicIndicator magicIndicator;
    private RtlViewPager viewPager;
    private HomePagerAdapter adapter;
    /**
     * Pages in tab order: index 0 holds usable coupons, index 1 unusable ones. onPageSelected
     * casts entries to BaseFragment, so each entry must extend it.
     */
    private List<Fragment> fragmentList;
    private ImageView backBtn;
    private TextView changepwd_title;
    private TextView tv_again;
    private TextView tv_no_internet;
    /**
     * ll_layout holds the tabs and pager and ll_blank the offline message; setData makes exactly
     * one of them visible.
     */
    private LinearLayout ll_blank, ll_layout;


    @Override
    public void initData(Bundle savedInstanceState) {
        ll_layout = findViewById(R.id.ll_layout);
        ll_blank = findViewById(R.id.ll_blank);
        tv_no_internet = findViewById(R.id.tv_no_internet);
        tv_again = findViewById(R.id.tv_again);
        AppTools.setTextForLabel(tv_again, "try_again");
        AppTools.setTextForLabel(tv_no_internet, "connection_error");
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        backBtn = findViewById(R.id.backBtn);
        changepwd_title = findViewById(R.id.changepwd_title);
        changepwd_title.setText(AppTools.getTranslationForKey("my_coupons"));
        backBtn.setOnClickListener(this);
        // nameList must be filled before setData runs, because the navigator adapter reads its
        // size and entries to build the titles.
        nameList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        nameList.add(AppTools.getTranslationForKey("can_be_used"));
        nameList.add(AppTools.getTranslationForKey("cannot_be_used"));
        setData();
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });
    }

    private void setData() {
        // Connectivity is checked once per call; when offline, nothing is built and only the retry
        // label can start another attempt.
        if (NetworkUtils.isInternetExist(mContext)) {
            ll_layout.setVisibility(View.VISIBLE);
            ll_blank.setVisibility(View.GONE);
            CanBeUsedFragment canusef = new CanBeUsedFragment();
            CannotBeUsedFragment cannotusef = new CannotBeUsedFragment();
            fragmentList.add(canusef);
            fragmentList.add(cannotusef);
            // Colours are passed as hex strings for Color.parseColor; an empty string would make
            // getTitleView fall back to the colour resources instead.
            initFrame("#333333", "#8909AC");
            initPager();
        } else {
            ll_layout.setVisibility(View.GONE);
            ll_blank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tab titles in page order: entry i names fragmentList entry i, so both lists must keep the
     * same order.
     */
    private List<String> nameList;

    private void initFrame(final String normalColor, final String selectedColor) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard reports zero tabs if nameList has not been created yet.
                return nameList == null ? 0 : nameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new XColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(nameList.get(index));
                int dp20 = UIUtil.dip2px(mContext, 20);
                int dp14 = UIUtil.dip2px(mContext, 14);
                // The outer tabs get 20dp on their outer side and 14dp inside, middle tabs 14dp on
                // both sides. With the two tabs here, index 0 gets 20/14 and index 1 gets 14/20;
                // with a single tab, the first branch wins and it gets 20/14. Relative padding
                // makes start and end swap in right-to-left layouts.
                if (index == 0) {
                    simplePagerTitleView.setPaddingRelative(dp20, 0, dp14, 0);
                } else if (index == nameList.size() - 1) {
                    simplePagerTitleView.setPaddingRelative(dp14, 0, dp20, 0);
                } else {
                    simplePagerTitleView.setPaddingRelative(dp14, 0, dp14, 0);
                }
                if (TextUtils.isEmpty(normalColor)) {
                    simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.black333333));
                } else {
                    simplePagerTitleView.setNormalColor(Color.parseColor(normalColor));
                }
                if (TextUtils.isEmpty(selectedColor)) {
                    simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    simplePagerTitleView.setSelectedColor(Color.parseColor(selectedColor));
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so each title moves the pager to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                XLinePagerIndicator XLinePagerIndicator = new XLinePagerIndicator(context);
                XLinePagerIndicator.setMode(2);
                XLinePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                XLinePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                XLinePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                XLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                XLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                XLinePagerIndicator.setColors(mContext.getResources().getColor(R.color.tab_selected));
                return XLinePagerIndicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 logs the usable-coupons event and any other index the unusable one;
                // initPager logs the page-0 event once at setup, for the page shown before any
                // selection happens.
                if (i == 0) {
                    FirebaseUtils.firebaseLogEvent(mContext, "more_my_coupons_can_be_used", null);
                } else {
                    FirebaseUtils.firebaseLogEvent(mContext, "more_my_coupons_cannot_be_used", null);
                }
                // The page is read back from the pager rather than from i; a negative scrollDy on
                // that fragment is reset to 0, while positive values are kept.
                BaseFragment fragment = (BaseFragment) fragmentList.get(viewPager.getCurrentItem());
                if (fragment.scrollDy <= 0) {
                    fragment.scrollDy = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void initPager() {
        adapter = new HomePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The limit equals the fragment count, so with two pages both stay alive and switching
        // tabs does not rebuild either one.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        FirebaseUtils.firebaseLogEvent(mContext, "more_my_coupons_can_be_used", null);
    }



    /**
     * Left empty: no code in this class starts a load, so there is nothing to show or hide.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_coupons_list;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }



    @Override
    public void onClick(View v) {
        // Only backBtn has this listener, set in initData; any other id falls through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    /**
     * The contract's callbacks are empty because no presenter exists here and nothing in this
     * class calls them.
     */
    @Override
    public void onFailedClassificationTab(String failedMsg) {

    }

    @Override
    public void onSuccessClassificationTab(List<BlogsClassificationTabBean> bean) {

    }

    @Override
    public void onFailedClassificationList(String failedMsg) {

    }

    @Override
    public void onSuccessClassificationList(BlogsClassificationListBean bean) {

    }
}
