/*
 * Shows one tab's page: a scrolling header with a title image, a four-column brand grid, a
 * three-column advertisement grid and a label, above a two-column list of recommended products
 * that loads in pages. initData builds the lists and views, then calls autoRefresh, which leads to
 * onRefresh asking the presenter for head data by tabName. getHeadDataSuccess stores categoryId
 * and requests page 0, and onLoadMore requests the following pages. The presenter calls the view
 * methods back to show or hide each section and to set the position codes. Clicks log analytics
 * events built from those codes, then open a product, a category list or a web page.
 */
package mirilor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.adapter.InternationalAdvertisementAdapter;
import mirilor.android.adapter.InternationalBrandAdapter;
import mirilor.android.adapter.InternationalRecommendAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.contract.CustomModeContract;
import mirilor.android.presenter.CustomModePresenter;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.FooterLayout;
import mirilor.android.view.HeaderLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CustomModeFragment extends BaseFragment<CustomModePresenter> implements OnRefreshListener, OnLoadMoreListener, CustomModeContract.View {

    /**
     * Filled by CustomModeFragment_ViewBinding, so these fields cannot be private; the binder
     * assigns them directly.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mDataList)
    RecyclerView mRecycleView;

    /**
     * These header views are found in mHeaderView, not in the fragment's root view, and they stay
     * null until initHeaderLayout runs.
     */
    private ImageView title_img;
    private CardView brandCard;
    private RecyclerView brandRecyclerView;
    private RecyclerView advertisementList;
    private GridLayoutManager mAdvertiseLayoutManager;
    private GridLayoutManager mBrandLayoutManager;
    private GridLayoutManager mRecommendManager;
    private View mHeaderView;
    private InternationalRecommendAdapter mProductsAdapter;
    private InternationalBrandAdapter mBrandAdapter;
    private InternationalAdvertisementAdapter mAdvertisementAdapter;
    /**
     * The three lists are handed to the adapters, and click handlers index them by position, so
     * each field must hold the same list its adapter shows.
     */
    private List<Materials> mBrandList;
    private List<Materials> mAdvertisementList;
    private TextView mRecommendText;
    private List<ProductDetailModel> mRecommendList;

    /**
     * Zero-based page of the recommend list: reset to 0 on refresh and raised by one on each load
     * more.
     */
    private int pageIndex = 0;
    private int totalPagers = 0;
    private int categoryId;//上面返回来的categoryId

    private String tabName;
    private String showName;
    private String brandPositionCode;
    /**
     * Each position code is joined to tabName with an underscore to name a Firebase event, so tab
     * "home" and code "banner" give "home_banner".
     */
    private String advertisPositionCode;
    private String recommendPositionCode;

    /**
     * Each click handler puts a fresh Bundle here before logging.
     */
    private Bundle mBundle;
    /**
     * Logs the brand's id to Firebase and showName plus the brand name to Facebook, then opens a
     * product list whose categoryId is the brand's link.
     */
    private OnItemClickListener brandItemClickListener = (adapter, view, position) -> {

        mBundle = new Bundle();
        mBundle.putString("materialsId", mBrandList.get(position).getId());
        FirebaseUtils.firebaseLogEvent(mContext.getApplicationContext(), tabName +"_" +brandPositionCode, mBundle);
        FaceBookUtils.faceBookLogEvent(mContext.getApplicationContext(), showName+"_"+mBrandList.get(position).getName(), null);

        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra("categoryId", mBrandList.get(position).getLink());
        startActivity(intent);
    };

    private OnItemClickListener advertisItemClickListener = (adapter, view, position) -> {

        // A link of "#" has no target, so the click returns before anything is logged.
        if ("#".equals(mAdvertisementList.get(position).getLink())){
            return;
        }

        mBundle = new Bundle();
        mBundle.putString("materialsId", mAdvertisementList.get(position).getId());
        FirebaseUtils.firebaseLogEvent(mContext, tabName +"_" +advertisPositionCode, mBundle);

        // link_type picks the screen, and the link is read as a product id, a category id or a URL
        // to match. Other types log the event but open nothing.
        if ("product".equals(mAdvertisementList.get(position).getLink_type())) {
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("productID", mAdvertisementList.get(position).getLink());
            startActivity(intent);
        } else if ("category".equals(mAdvertisementList.get(position).getLink_type())) {
            Intent intent = new Intent(mContext, ProductListActivity.class);
            intent.putExtra("categoryId", mAdvertisementList.get(position).getLink());
            intent.putExtra("titleName", mAdvertisementList.get(position).getName());
            startActivity(intent);
        } else if ("external_link".equals(mAdvertisementList.get(position).getLink_type())) {

        } else if ("static_link_page".equals(mAdvertisementList.get(position).getLink_type())) {
            Intent intent = new Intent(mContext, WapPageActivity.class);
            intent.putExtra("url", mAdvertisementList.get(position).getLink());
            // The whole Materials item goes along as a JSON string made by Gson.
            intent.putExtra("picDetail", new Gson().toJson(mAdvertisementList.get(position)));
            startActivity(intent);
        }
    };

    /**
     * Recommended products open their detail page, with the product id sent both in the event and
     * in the intent.
     */
    private OnItemClickListener proItemClickListener = (adapter, view, position) -> {

        mBundle = new Bundle();
        mBundle.putString("productId", mRecommendList.get(position).getId());
        FirebaseUtils.firebaseLogEvent(mContext, tabName +"_" +recommendPositionCode, mBundle);

        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        intent.putExtra("productID", mRecommendList.get(position).getId());
        startActivity(intent);
    };

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Needs mHeaderView from the inflating initView and the lists from initData, because the
     * adapters are built around those lists.
     */
    public void initHeaderLayout() {
        title_img = mHeaderView.findViewById(R.id.title_img);
        brandCard = mHeaderView.findViewById(R.id.brandCard);
        brandRecyclerView = mHeaderView.findViewById(R.id.brandRecyclerView);
        advertisementList = mHeaderView.findViewById(R.id.advertisementList);
        mRecommendText = mHeaderView.findViewById(R.id.mRecommendText);

        mBrandLayoutManager = new GridLayoutManager(getActivity(), 4);
        mAdvertiseLayoutManager = new GridLayoutManager(getActivity(), 3);

        mBrandAdapter = new InternationalBrandAdapter(R.layout.item_international_brand, mBrandList);
        mAdvertisementAdapter = new InternationalAdvertisementAdapter(R.layout.item_international_advertisement_layout, mAdvertisementList);

        brandRecyclerView.setLayoutManager(mBrandLayoutManager);
        advertisementList.setLayoutManager(mAdvertiseLayoutManager);

        brandRecyclerView.setAdapter(mBrandAdapter);
        advertisementList.setAdapter(mAdvertisementAdapter);
    }

    /**
     * This fragment is both listener, so pulling down runs onRefresh and pulling up runs
     * onLoadMore.
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));
        refreshLayout.setRefreshFooter(new FooterLayout(getActivity()));
        refreshLayout.setHeaderHeight(56);
        refreshLayout.setFooterHeight(44);
        // Lets the footer follow the content once no more data is left.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Adding mHeaderView as the adapter's header makes the brand and advertisement grids scroll
     * inside the product list.
     */
    public void initView() {
        mRecommendManager = new GridLayoutManager(getActivity(), 2);
        mRecycleView.setLayoutManager(mRecommendManager);

        mProductsAdapter = new InternationalRecommendAdapter(R.layout.item_recommend_layout, mRecommendList);
        mRecycleView.setAdapter(mProductsAdapter);
        mProductsAdapter.addHeaderView(mHeaderView);

        // Keeps the nested grids from taking focus in the outer list.
        brandRecyclerView.setFocusable(false);
        advertisementList.setFocusable(false);

        mBrandAdapter.setOnItemClickListener(brandItemClickListener);
        mAdvertisementAdapter.setOnItemClickListener(advertisItemClickListener);
        mProductsAdapter.setOnItemClickListener(proItemClickListener);

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passes the total vertical scroll offset, not the dy of this step, to the
                // listener if one is set.
                scrollDy = recyclerView.computeVerticalScrollOffset();
                if (onListScrollListner!=null) {
                    onListScrollListner.OnListScroll(scrollDy);
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated apart from the root so initHeaderLayout can look up its children
        // before it is added to the adapter.
        mHeaderView = inflater.inflate(R.layout.layout_custommode_header, null);
        return inflater.inflate(R.layout.fragment_custom_mode, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Names are read from the arguments only while tabName is empty or null; missing keys give
        // "".
        if ("".equals(tabName) || tabName == null) {
            tabName = getArguments().getString("tabName", "");
            showName = getArguments().getString("showName", "");
        }

        if (mBrandList == null) {
            mBrandList = new ArrayList<>();
        }

        if (mAdvertisementList == null) {
            mAdvertisementList = new ArrayList<>();
        }

        if (mRecommendList == null) {
            mRecommendList = new ArrayList<>();
        }

        initHeaderLayout();
        initRefreshLayout();
        initView();
        // Starts the load chain by setting off onRefresh.
        refreshLayout.autoRefresh();

    }

    @Override
    public CustomModePresenter obtainPresenter() {
        return new CustomModePresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset first so the page 0 reply from getHeadDataSuccess replaces the list instead of
        // adding to it.
        pageIndex = 0;
        mPresenter.getHeadData(mContext, tabName);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        // Uses the categoryId stored by the last getHeadDataSuccess.
        mPresenter.getRecommendList(mContext, categoryId, pageIndex);
    }

    @Override
    public void initHeadImg(Materials materials) {
        title_img.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().displayCenterCrop(mContext, materials.getImage(), R.drawable.international_banner_default_img,
                R.drawable.international_banner_default_img, title_img);
    }

    @Override
    public void initBrandList(List<Materials> mBrandList) {
        brandCard.setVisibility(View.VISIBLE);
        brandRecyclerView.setVisibility(View.VISIBLE);
        // The parameter shadows the field; storing it keeps click positions in step with what the
        // adapter shows.
        this.mBrandList = mBrandList;
        mBrandAdapter.replaceData(mBrandList);
    }

    @Override
    public void initAdvertising(List<Materials> mAdvertisementList) {
        advertisementList.setVisibility(View.VISIBLE);
        this.mAdvertisementList = mAdvertisementList;
        mAdvertisementAdapter.replaceData(mAdvertisementList);
        title_img.requestLayout();
    }

    @Override
    public void setRecommendText(String message) {
        mRecommendText.setVisibility(View.VISIBLE);
        mRecommendText.setText(message);
    }

    @Override
    public void hideHeadImg() {
        title_img.setVisibility(View.GONE);
    }

    @Override
    public void hideBrandList() {
        title_img.requestLayout();
        brandCard.setVisibility(View.GONE);
        brandRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideAdvertisList() {
        advertisementList.setVisibility(View.GONE);
    }

    /**
     * Empties both the list and the adapter and turns off load more, so no page can be requested
     * for a hidden section.
     */
    @Override
    public void hideRecommendList() {
        mRecommendText.setVisibility(View.GONE);
        if (mRecommendList == null) {
            mRecommendList = new ArrayList<>();
        }
        mRecommendList.clear();
        mProductsAdapter.replaceData(mRecommendList);
        prohibitLoadMore();
    }

    @Override
    public void getHeadDataSuccess(int categoryId) {
        this.categoryId = categoryId;
        // Always asks for page 0, since onRefresh has already set pageIndex to 0.
        mPresenter.getRecommendList(mContext, categoryId, 0);
    }

    @Override
    public void getHeadDataFailed() {
        prohibitLoadMore();
    }

    @Override
    public void getRecommendListSuccess(List<ProductDetailModel> mList, int totalPagers) {
        // Later pages are appended and page 0 replaces the list: 20 items on page 0 and 20 on page
        // 1 give 40.
        if (pageIndex != 0) {
            mRecommendList.addAll(mList);
            mProductsAdapter.replaceData(mRecommendList);
        } else {
            mRecommendList = mList;
            mProductsAdapter.replaceData(mList);
        }

        // Stored before canOperateLoadMore so the check uses this reply's page count.
        this.totalPagers = totalPagers;
        canOperateLoadMore();
    }

    @Override
    public void getRecommendListFailed(String message) {
        mRecommendText.setVisibility(View.GONE);
        prohibitLoadMore();
    }

    /**
     * Pages are zero-based, so the last index is totalPagers - 1. With 3 pages, loading page 2
     * stops load more. With totalPagers 0 load more stops at once.
     */
    public void canOperateLoadMore() {
        if (pageIndex >= totalPagers - 1) {
            prohibitLoadMore();
        } else {
            allowLoadMore();
        }
    }

    @Override
    public void allowLoadMore() {
        // Clears the no-more-data state so the footer can load again.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void prohibitLoadMore() {
        // Ends the load in progress and marks that no more data is left.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void requestHeadLayout() {
        if (title_img.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)title_img.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = UIUtil.dip2px(mContext, -42D);
            }
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)title_img.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = 0;
            }
        }
    }

    @Override
    public void recoveryHeadLayout() {
        // Mirror of requestHeadLayout: 0 when the image is shown, -42 dp when it is not.
        if (title_img.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)title_img.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = 0;
            }
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)title_img.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = UIUtil.dip2px(mContext, -42D);
            }
        }
    }

    @Override
    public void stopRefreshOrLoadMore() {
        // Ends both indicators, because the reply may answer either a refresh or a load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setBrandPositionCode(String message) {
        // Used in the brand click event name; null until the presenter sets it.
        this.brandPositionCode = message;
    }

    @Override
    public void setAdvertisPositionCode(String message) {
        // Used in the advertisement click event name.
        this.advertisPositionCode = message;
    }

    @Override
    public void setRecommendPositionCode(String message) {
        // Used in the product click event name.
        this.recommendPositionCode =message;
    }
}
