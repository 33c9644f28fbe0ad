/*
 * Shows a two-pane screen: a list of brand entries and a paged, pull-to-refresh product list for
 * the selected brand. Setup wires both adapters and the refresh layout, then either reuses lists
 * kept from an earlier load or asks the presenter for brands. A brand success triggers
 * autoRefresh, whose onRefresh requests page 0 for the brand at menuIndex, and product callbacks
 * replace or append rows depending on loadMoreState. isRequest is shared as a busy flag that brand
 * clicks check before switching, while product clicks open a detail, list or web page activity
 * chosen by link type and log analytics events.
 */
package mirilor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.adapter.SubTvBrandAdapter;
import mirilor.android.adapter.SubTvProductAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.bean.home.tvpage.TVProductListModel;
import mirilor.android.contract.SubTvContract;
import mirilor.android.presenter.SubTvPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;
import mirilor.android.view.FooterLayout;
import mirilor.android.view.HeaderLayout;
import mirilor.android.widget.RecycleViewDivider;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of SubTvContract; the presenter reports results through the public
 * callbacks below, and refresh and load-more gestures come back through the two listener
 * interfaces.
 */
public class SubTvFragment extends BaseFragment<SubTvPresenter> implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener, SubTvContract.View {

    @BindView(R.id.typeList)
    RecyclerView brandList;
    @BindView(R.id.productList)
    RecyclerView productList;
    @BindView(R.id.tvRootView)
    RelativeLayout tvRootView;
    @BindView(R.id.product_refreshLayout)
    SmartRefreshLayout product_refreshLayout;
    @BindView(R.id.noNetView)
    View noNetView;
    @BindView(R.id.try_again)
    TextView try_again;
    @BindView(R.id.no_internate_tv)
    TextView no_internate_tv;
    /**
     * Index of the brand row drawn as clicked; it starts at 0 so the first brand is the
     * highlighted one, and the presenter reads it through clickTag().
     */
    private int itemClickTag = 0;
    private List<Materials> mBrandList;
    /**
     * Index into mBrandList whose link reuqestData uses for product requests.
     */
    private int menuIndex;
    private SubTvBrandAdapter brandAdapter;
    private SubTvProductAdapter productAdapter;
    private List<TVProductListModel> productsList;
    /**
     * Width in pixels handed to the product adapter, computed in initData(Bundle).
     */
    private float mProductListWidth;
    /**
     * Page number for product requests: 0 on refresh, +1 on each load-more, and -1 again when that
     * load-more fails.
     */
    private int pagerIndex;
    private boolean canLoadMore;
    /**
     * True while the latest request is a load-more, which makes a success append rows instead of
     * replacing them.
     */
    private boolean loadMoreState;
    private String advertisPositionCode;
    private String brandPositionCode;
    private Bundle bundle;
    /**
     * Set after the first product success; the fields outlive the view, so a recreated view reuses
     * the lists instead of fetching again.
     */
    private boolean isLoad;
    /**
     * True when the no-network panel was shown with a right margin, so retry only refreshes
     * products instead of reloading brands.
     */
    private boolean isLeftNoNet;
    /**
     * Busy flag set when a request starts and cleared by every success, failure and no-network
     * callback.
     */
    private boolean isRequest;
    private String tabName;
    private String productPositionCode = "list";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subtv, null);
    }

    public void initRefreshLayout() {
        no_internate_tv.setText(AppTools.getTranslation("connection_error"));
        try_again.setText(AppTools.getTranslation("try_again"));
        product_refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));
        product_refreshLayout.setRefreshFooter(new FooterLayout(getActivity()));
        product_refreshLayout.setHeaderHeight(56f);
        product_refreshLayout.setFooterHeight(44f);
        product_refreshLayout.setOnRefreshListener(this);
        product_refreshLayout.setOnLoadMoreListener(this);
        product_refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        product_refreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try_again.setOnClickListener(this);
        mProductListWidth = com.jaygoo.widget.Utils.dp2px(mContext,
                (float) (Utils.getScreenWidthInDPs(mContext) - 84 - 24));

        // The width must be computed before initData() because the product adapter is constructed
        // with it.
        initRefreshLayout();
        initData();
        // Only falls back to the argument when no tab name is held yet; getArguments() must be
        // non-null here.
        if ("".equals(tabName) || tabName == null) {
            tabName = getArguments().getString("tabName", "");
        }

        // With cached data the adapters are refilled directly and no request is made; otherwise
        // the brand request starts the chain that ends in the first product load.
        if (isLoad) {
            brandAdapter.replaceData(mBrandList);
            productAdapter.replaceData(productsList);
        } else {
            mPresenter.getBrandList(mContext, tabName);

        }
        // Restores the footer's load-more state, since a recreated refresh layout does not
        // remember it.
        if (canLoadMore) {
            allowLoadMore();
        } else {
            prohibitLoadMore();
        }
        bundle = new Bundle();
    }

    /**
     * Creates the lists when absent and builds fresh adapters each time, so it can run again after
     * the view is recreated.
     */
    public void initData() {
        if (mBrandList == null) {
            mBrandList = new ArrayList<>();
        }
        if (productsList == null) {
            productsList = new ArrayList<>();
        }
        // The product adapter gets its own copy, while the brand adapter shares mBrandList itself.
        productAdapter = new SubTvProductAdapter(new ArrayList<>(productsList), mProductListWidth);
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        productList.setAdapter(productAdapter);

        brandAdapter = new SubTvBrandAdapter(R.layout.item_home_subtv_brand, mBrandList);
        brandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        brandList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                2, getActivity().getResources().getColor(R.color.greyF5F5F5)));
        brandList.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(brandClickListener);
        productAdapter.setOnItemClickListener(productItemClickListener);
        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Accumulates the total vertical offset and forwards each delta to the scroll
                // listener when one is set.
                scrollDy += dy;
                if (onListScrollListner != null) {
                    onListScrollListner.OnListScroll(dy);
                }
            }
        });
    }

    @Override
    public SubTvPresenter obtainPresenter() {
        return new SubTvPresenter(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // The host activity must be a MainActivity, otherwise the cast throws.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Events are logged before the guard, so an ignored tap is still recorded.
     */
    private OnItemClickListener brandClickListener = (adapter, view, position) -> {
        Bundle bundle = new Bundle();
        bundle.putString("materialsId", mBrandList.get(position).getId());

        FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), tabName + "_" + brandPositionCode, bundle);
        FaceBookUtils.faceBookLogEvent(MirilorApplication.getInstances().getApplicationContext(), String.format("on_tv_%s", mBrandList.get(position).getName()), bundle);
        // A tap is dropped while a request is pending, on the already selected brand, or while the
        // layout is refreshing or loading; for example, tapping brand 2 during a pull-to-refresh
        // does nothing.
        if (isRequest || menuIndex == position || RefreshState.None != product_refreshLayout.getState()) {
            return;
        }
        isRequest = true;
        menuIndex = position;
        // Products are cleared at once so the old brand's rows are not shown while the new page
        // loads.
        productsList.clear();
        productAdapter.replaceData(productsList);
        // Moves the highlight from the old row to the new one and redraws the brand list.
        if (itemClickTag != position) {
            mBrandList.get(itemClickTag).setClicked(false);
            mBrandList.get(position).setClicked(true);
            itemClickTag = position;
            brandAdapter.notifyDataSetChanged();
        }
        // Starts the refresh animation, which calls onRefresh and so requests page 0 of the new
        // brand.
        product_refreshLayout.autoRefresh();
    };

    private OnItemClickListener productItemClickListener = (adapter, view, position) -> {

        // Rows whose goods id is "#" do not react to taps.
        if ("#".equals(productsList.get(position).getGoods_id())) {
            return;
        }
        // A missing link type is treated the same as "product".
        if (productsList.get(position).getLink_type() == null || "product".equals(productsList.get(position).getLink_type())) {
            //商品详情
            Bundle bundle = new Bundle();
            bundle.putString("productId", productsList.get(position).getGoods_id());
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), tabName + "_" + productPositionCode, bundle);
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("productID", productsList.get(position).getGoods_id());
            startActivity(intent);
        } else if ("category".equals(productsList.get(position).getLink_type())) {
            //商品列表
            Bundle bundle = new Bundle();
            bundle.putString("materialsId", productsList.get(position).getAdvId());
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), tabName + "_" + advertisPositionCode, bundle);
            Intent intent = new Intent(mContext, ProductListActivity.class);
            intent.putExtra("categoryId", productsList.get(position).getGoods_id());
            intent.putExtra("titleName", productsList.get(position).getName());
            startActivity(intent);
        } else if ("external_link".equals(productsList.get(position).getLink_type())) {
            //外链: ignored
        } else if ("static_link_page".equals(productsList.get(position).getLink_type())) {
            //静态
            Intent intent = new Intent(mContext, WapPageActivity.class);
            // For static pages the goods id field carries the page URL, and the whole row is
            // passed along as JSON under "picDetail".
            intent.putExtra("url", productsList.get(position).getGoods_id());
            Gson gson = new Gson();
            String json = null;
            if (!(gson instanceof Gson)) {
                json = gson.toJson(productsList.get(position));
            } else {
                json = GsonInstrumentation.toJson(gson, productsList.get(position));
            }
            intent.putExtra("picDetail", json);
            startActivity(intent);

            Bundle bundle = new Bundle();
            bundle.putString("materialsId", productsList.get(position).getAdvId());
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), tabName + "_" + advertisPositionCode, bundle);
        }
    };

    @Override
    public void getBrandListSuccess(List<Materials> mBrandList) {
        // The first brand is the default selection, so its event is logged as soon as brands
        // arrive.
        if (mBrandList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("materialsId", mBrandList.get(0).getId());
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), tabName + "_" + brandPositionCode, bundle);
        }

        // The field and the adapter now hold the same list; menuIndex is left as it was, so
        // reuqestData checks it against the new size.
        this.mBrandList = mBrandList;
        isRequest = false;
        brandAdapter.replaceData(mBrandList);
        product_refreshLayout.autoRefresh();
    }

    @Override
    public void getBrandLIstFailed(String errorMsg) {
        isRequest = false;
    }

    @Override
    public void getProductListSuccess(List<TVProductListModel> productsList) {
        // A refresh replaces the rows and puts the presenter's top image, when there is one, at
        // position 0; a load-more appends to both the field list and the adapter.
        if (!loadMoreState) {
            this.productsList = productsList;
            if (mPresenter.getTopImg() != null) {
                this.productsList.add(0, mPresenter.getTopImg());
            }
            productAdapter.replaceData(this.productsList);
        } else {
            this.productsList.addAll(productsList);
            productAdapter.addData(productsList);
        }
        isRequest = false;
        isLoad = true;
    }

    @Override
    public void getProductListFailed(String errorMsg) {
        isRequest = false;
        // Rolls the page back so the next load-more asks for the same page again: pagerIndex 3
        // fails, becomes 2, and the next onLoadMore requests 3.
        if (loadMoreState) {
            pagerIndex--;
        }
    }

    @Override
    public void stopRefreshOrLoadMore() {
        // Both are finished because the caller does not say which of the two is running.
        product_refreshLayout.finishRefresh();
        product_refreshLayout.finishLoadMore();
    }

    @Override
    public void allowLoadMore() {
        canLoadMore = true;
        product_refreshLayout.setNoMoreData(false);
    }

    @Override
    public void prohibitLoadMore() {
        canLoadMore = false;
        product_refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int clickTag() {
        return itemClickTag;
    }

    @Override
    public void showNoNetView() {

        isLeftNoNet = false;
        // Zero margins let the panel cover the whole root view, and retry then reloads brands.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noNetView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        noNetView.setLayoutParams(params);
        noNetView.setVisibility(View.VISIBLE);
        isRequest = false;
        if (loadMoreState) {
            pagerIndex--;
        }
    }

    @Override
    public void showProductListNoNetView() {
        isLeftNoNet = true;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noNetView.getLayoutParams();
        // A 96dp right margin leaves that strip uncovered, and isLeftNoNet makes retry refresh
        // only the products.
        params.setMargins(0, 0, (int) Utils.convertDpToPixel(96, MirilorApplication.getInstances().getApplicationContext()), 0);
        noNetView.setLayoutParams(params);
        noNetView.setVisibility(View.VISIBLE);
        isRequest = false;
        if (loadMoreState) {
            pagerIndex--;
        }

    }

    @Override
    public void hideNoNetView() {
        noNetView.setVisibility(View.GONE);
    }

    @Override
    public void setBrandPositionCode(String positionCode) {
        this.brandPositionCode = positionCode;
    }

    @Override
    public void setAdvertisPositionCode(String positionCode) {
        this.advertisPositionCode = positionCode;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pagerIndex = 0;
        isRequest = true;
        loadMoreState = false;
        reuqestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pagerIndex += 1;
        isRequest = true;
        loadMoreState = true;
        reuqestData();
    }

    public void reuqestData() {
        // Guards an empty or too-short brand list: with size 0 and menuIndex 0, 0 < 1 holds, so
        // the spinner is stopped and no request is made.
        if (mBrandList.size() < menuIndex + 1) {
            stopRefreshOrLoadMore();
            return;
        }
        mPresenter.getProductList(mContext, mBrandList.get(menuIndex).getLink(), pagerIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.try_again:
                if (isLeftNoNet) {
                    product_refreshLayout.autoRefresh();
                    return;
                }
                mPresenter.getBrandList(mContext, tabName);
                break;
        }
    }
}
