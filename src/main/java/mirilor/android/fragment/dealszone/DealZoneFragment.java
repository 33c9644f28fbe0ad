/*
 * Shows a deals screen with a vertical tab list on the left and one child fragment per tab in the
 * frameLayout container. initData places the title bar, works out the content width and calls
 * initLeftList, which resets the lists and asks the presenter for categories.
 * getCategoryListSuccess then builds one fragment per category and calls initTabs to bind both
 * lists to the tab layout. The same index links a tab, its fragment and its entry in dataList, and
 * the selection listener uses that index to log the tab name to Facebook and Firebase.
 */
package mirilor.android.fragment.dealszone;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.SearchAlgoliaActivity;
import mirilor.android.adapter.DealsZoneCategoryListAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.dealszone.CategoryListItem;
import mirilor.android.contract.dealszone.DealsZoneContract;
import mirilor.android.presenter.dealszone.DealZonePresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;
import mirilor.android.widget.verticaltablayout.VerticalTabLayout;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;
import mirilor.android.widget.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

public class DealZoneFragment extends BaseFragment<DealZonePresenter> implements DealsZoneContract.View {

    @BindView(R.id.home_title_et)
    TextView home_title_et;
    @BindView(R.id.leftCardView)
    CardView leftCardView;
    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    @BindView(R.id.fragmentParent)
    CardView fragmentParent;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    private DealsZoneCategoryListAdapter adapter;
    private List<Fragment> fragmentList;
    private List<CategoryListItem> dataList;
    /**
     * Width left for the content column in pixels; it stays -1 until initData computes it.
     */
    private int rightWidth = -1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealzone, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_layout.getLayoutParams();
        // Moves the title bar down by statusBarHeight from BaseFragment so it sits below the
        // status bar.
        layoutParams.topMargin = statusBarHeight;
        title_layout.setLayoutParams(layoutParams);
        home_title_et.setHint(AppTools.getTranslation("bestprice"));
        // Screen width minus 112 dp converted by DisplayUtil.dp2px; if that conversion yields 336
        // px on a 1080 px wide screen, the width is 744.
        rightWidth = Utils.getScreenSize(MirilorApplication.getInstances().getApplicationContext())[0] - DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 112);
        initLeftList();
    }

    /**
     * 初始化加载左侧列表
     */
    public void initLeftList() {
        // Fresh lists are made before the request, so the success callback appends to empty ones;
        // fragmentList must exist before getCategoryListSuccess runs.
        dataList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        mPresenter.getCategoryList(getActivity());
    }

    public void initTabs() {
        adapter = new DealsZoneCategoryListAdapter(dataList);
        // The adapter's data and the fragment list are passed in together and must match in length
        // and order, as getCategoryListSuccess builds them.
        tablayout.setupWithFragment(getChildFragmentManager(), R.id.frameLayout, fragmentList, adapter);
        tablayout.addOnTabSelectedListener(selectedListener);
        // Logs the first tab's name once tabs exist; the size check keeps dataList.get(0) in range
        // because both lists hold the same count.
        if (null != fragmentList && fragmentList.size() > 0) {
            FaceBookUtils.faceBookLogEvent(getActivity(), dataList.get(0).getTab_name(), null);
            FirebaseUtils.firebaseLogEvent(mContext, dataList.get(0).getTab_name(), null);
        }
    }

    @OnClick(R.id.home_title_et)
    public void titleClick() {
        Intent mIntent = new Intent(getActivity(), SearchAlgoliaActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public DealZonePresenter obtainPresenter() {
        return new DealZonePresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCategoryListSuccess(List<CategoryListItem> data) {
        // Replaces dataList with the response, so dataList and fragmentList index the same
        // categories in the same order.
        dataList = data;
        for (int i = 0; i < data.size(); i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("tab_name", data.get(i).getTab_name());
            // Three known tab names get dedicated fragments; every other name gets a
            // SubKitchenMoreFragment, and each fragment receives its tab_name as an argument.
            switch (data.get(i).getTab_name()) {
                case "c_deal_zone": // DEAL ZONE
                    SubDealsZoneFragment mSubDealsZoneFragment = new SubDealsZoneFragment();
                    mSubDealsZoneFragment.setArguments(mBundle);
                    fragmentList.add(mSubDealsZoneFragment);
                    break;
                case "c_suggested_brands": // BRANDS
                    SubBrandsFragment mSubBrandsFragment = new SubBrandsFragment();
                    mSubBrandsFragment.setArguments(mBundle);
                    fragmentList.add(mSubBrandsFragment);
                    break;
                case "c_suggested_categorys": // CATEGORIES
                    SubHotCategoriesFragment mSubHotCategoriesFragment = new SubHotCategoriesFragment();
                    mSubHotCategoriesFragment.setArguments(mBundle);
                    fragmentList.add(mSubHotCategoriesFragment);
                    break;
                default:
                    SubKitchenMoreFragment mSubKitchenMoreFragment = new SubKitchenMoreFragment();
                    mSubKitchenMoreFragment.setArguments(mBundle);
                    fragmentList.add(mSubKitchenMoreFragment);
                    break;
            }
        }
        initTabs();
    }

    @Override
    public void getCategoryListFiled(String info) {

    }

    /**
     * Returns -1 if called before initData has run.
     */
    public int getParentListWidth() {
        return rightWidth;
    }

    /**
     * The tab position is used directly as a dataList index, which holds because tabs are built in
     * category order.
     */
    public VerticalTabLayout.OnTabSelectedListener selectedListener = new VerticalTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabView tab, int position) {
            FaceBookUtils.faceBookLogEvent(getActivity(), dataList.get(position).getTab_name(), null);
            FirebaseUtils.firebaseLogEvent(mContext, dataList.get(position).getTab_name(), null);
        }

        @Override
        public void onTabReselected(TabView tab, int position) {

        }
    };
}
