/*
 * Shows a paged, sortable grid of products for a category, a brand or a search term, with a
 * price-range popup and, for categories, a banner image above the list. initData reads the intent
 * extras, builds the title bar, popup and refresh layout, then setList selects the "all" tab and
 * starts an automatic refresh, which flows through onRefresh into requestList and the presenter.
 * The presenter answers through the ProductListContract.View callbacks, which fill the adapter,
 * toggle paging and set the price bounds. The sort fields (orderById, clickIndex, isPriceTop) and
 * price fields (minPrice, maxPrice, interfaceMaxPrice) are read by requestList on every page
 * request. initPopupWindow must run before setMenuText, because setMenuText writes into views that
 * only the popup inflation assigns.
 */
package mirilor.android.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import mirilor.android.MirilorApplication;
import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.adapter.ClassificationListAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.ProductListAdvBean;
import mirilor.android.bean.classification.ClassificationDataList;
import mirilor.android.contract.ProductListContract;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.presenter.ProductListPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.FooterLayout;
import mirilor.android.view.HeaderLayout;
import mirilor.android.widget.SearchStatusBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity itself is the click listener for the popup's views, the refresh and load-more
 * listener, the grid's item listener and the popup's dismiss listener. Each of these routes back
 * into the shared sort, price and paging fields below.
 */
public class ProductListActivity extends BaseActivity<ProductListPresenter> implements ProductListContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, OnItemClickListener, PopupWindow.OnDismissListener {

    @BindView(R.id.menuLayout)
    LinearLayout menuLayout;
    @BindView(R.id.search_statusbar)
    SearchStatusBar searchStatusBar;
    /**
     * Only assigned when the title bar's right icon is tapped, so it stays null until the first
     * tap.
     */
    private ImageView blockImg;
    /**
     * Read before it is toggled, so the icon set on a tap reflects the layout that was shown
     * before the switch.
     */
    private boolean isGridVisable = false;
    private boolean isSearch;
    private String categoryId;
    private String brandId;
    private String searchName;
    private boolean isBrand;
    //filter
    @BindView(R.id.allFilter)
    TextView allFilter;
    @BindView(R.id.priceFilter)
    LinearLayout priceFilter;
    @BindView(R.id.priceFilter_tv)
    TextView priceFilter_tv;
    @BindView(R.id.salesFilter)
    TextView salesFilter;
    @BindView(R.id.filterBtn)
    LinearLayout filterBtn;
    @BindView(R.id.filterBtn_tv)
    TextView filterBtn_tv;
    @BindView(R.id.productsRecyclerView)
    RecyclerView productsRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.parentView)
    LinearLayout parentView;
    private GridLayoutManager mGridLayoutManager;
    private ClassificationListAdapter adapter;
    private List<ClassificationDataList> productList;
    /**
     * A value of 0 is sent to the presenter as an empty string; any other value is sent as its
     * decimal text.
     */
    private int orderById; //0 all 1 price 2 price 5 sales
    /**
     * Zero means no layout has been chosen yet, and setList then falls back to two columns.
     */
    private int spanCount = 0;
    /**
     * A maxPrice of -1 means no upper bound is known yet. It is replaced by interfaceMaxPrice once
     * the presenter reports that value, and until then requests send "-1".
     */
    private int minPrice = 0, maxPrice = -1;
    //price popup
    private PopupWindow mPopupWindow;
    private View mPopwindowView;
    private Drawable mDrawable;
    /**
     * setPriceFilter flips this flag after choosing the arrow, so priceFilterClick reads the
     * flipped value. Starting from true, the first price tap shows the up arrow and sends 2; the
     * next tap shows the down arrow and sends 1.
     */
    private boolean isPriceTop = true;
    RangeSeekBar seekbar;
    TextView min_tv, max_tv, mResetBtn, mOkBtn;
    View outside_view, outsideTopView;
    TextView price_range, fromTv, toTv;
    /**
     * Holds the active tab: 0 for all, 1 for price, 2 for sales. The all and sales taps use it to
     * skip a reload when their tab is already active.
     */
    private int clickIndex;
    private String currentCurrency;
    /**
     * Upper price bound reported by the presenter through setMaxPrice; it stays 0 until that call
     * arrives.
     */
    private int interfaceMaxPrice = 0;
    /**
     * Seekbar values that have not been applied yet. Only the OK button copies them into minPrice
     * and maxPrice.
     */
    private int tempMin, tempMax;
    /**
     * True while the applied range is narrower than the full 0 to interfaceMaxPrice range. It
     * keeps the filter button highlighted after the popup closes.
     */
    private boolean includePriceFilter;
    private boolean isLoadMore;
    //页数
    private int pageIndex;
    private boolean canLoadMore = true;
    private ImageView imageView;
    private String ScanCode = "";
    //优惠券
    private String coupon = "";

    //EVENT
    private SearchStatusBar.OnLeftClickListener mOnLeftClickListener = new SearchStatusBar.OnLeftClickListener() {
        @Override
        public void onLeftClickListener() {
            finish();
        }
    };

    /**
     * Method for click on search field button.
     */
    public SearchStatusBar.OnEtClickListener mOnEtClickListener = new SearchStatusBar.OnEtClickListener() {

        @Override
        public void onEtClickListener() {
            // When the screen was opened as a search result, tapping the field closes it rather
            // than stacking another search screen.
            if (isSearch) {
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), SearchAlgoliaActivity.class));
            }


        }
    };
    public SearchStatusBar.OnRightClickListener mOnRightClickListener = new SearchStatusBar.OnRightClickListener() {
        @Override
        public void onRightClickListener(ImageView rightIv) {
            blockImg = rightIv;
            // Arabic locales use a mirrored grid icon; the list icon is the same for every
            // language.
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                blockImg.setImageResource(isGridVisable ? R.drawable.title_block_grid_ico_ar
                        : R.drawable.title_block_ico);
            } else {
                blockImg.setImageResource(isGridVisable ? R.drawable.title_block_grid_ico
                        : R.drawable.title_block_ico);
            }
            // The layout switches first, and the flag is flipped afterwards to match the new
            // layout.
            changeRecycleViewLayout();
            isGridVisable = !isGridVisable;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBundles();
        initTitleLayout();
        initPopupWindow();
        setMenuText();
        initRefreshLayout();
        setList();
        // Syncs the toggle icon with the current column count, but only when the icon view has
        // already been captured from a title-bar tap.
        if (mGridLayoutManager != null) {
            if (blockImg != null) {
                blockImg.setImageResource(mGridLayoutManager.getSpanCount() == 2 ? R.drawable.title_block_grid_ico
                        : R.drawable.title_block_ico);
            }
        }
    }

    public void getBundles() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            ScanCode = intent.getStringExtra("ScanCode");
            //优惠券
            coupon = intent.getStringExtra("coupon");
            // Normalised to an empty string so onItemClick can pass it on and test it without
            // handling null.
            if (coupon == null) {
                coupon = "";
            }
            categoryId = intent.getExtras().getString("categoryId", "");
            brandId = intent.getExtras().getString("brandId", "");
            isBrand = intent.getExtras().getBoolean("isBrand", false);
            searchName = intent.getExtras().getString("etDefaultStr", "");
            isSearch = intent.getExtras().getBoolean("isSearch", false);

            // When the screen is opened from a notification, the notification mark is cancelled.
            // onSuccessForCancelMark then asks for the unread state, which onSuccessForUnReadState
            // broadcasts.
            if (intent.getBooleanExtra("isOpenNotification", false)) {
                mPresenter.cancelNoMark(mContext, intent.getStringExtra("notificationID"));
            }
        }
        // Read even when there are no extras, because the price labels in setMenuText append this
        // currency.
        currentCurrency = SharedPreferenceManager.getInstance(mContext.getApplicationContext()).getValue("mCurrency", "");
    }

    public void initTitleLayout() {
        searchStatusBar.setBackgroundColor(Color.WHITE);
        searchStatusBar.switchViewState(2);
        searchStatusBar.setOnLeftClickListener(mOnLeftClickListener);
        if (isSearch) {
            // In search mode the search term is shown as the hint in the title bar's field.
            searchStatusBar.setTitleHint(searchName);
        }
        searchStatusBar.setOnEtClickListener(mOnEtClickListener);
        searchStatusBar.setOnRightClickListener(mOnRightClickListener);
    }

    public void setMenuText() {
        allFilter.setText(AppTools.getTranslation("all"));
        priceFilter_tv.setText(AppTools.getTranslation("price"));
        salesFilter.setText(AppTools.getTranslation("sales"));
        filterBtn_tv.setText(AppTools.getTranslation("FILTER"));
        price_range.setText(AppTools.getTranslation("pricerange"));
        // Each label is the translated word followed by the currency in parentheses, for example
        // the "bigfrom" text plus " (" + currency + ")".
        fromTv.setText(AppTools.getTranslation("bigfrom") + " (" + currentCurrency + ")");
        toTv.setText(AppTools.getTranslation("bigto") + " (" + currentCurrency + ")");
        mResetBtn.setText(AppTools.getTranslation("reset"));
        mOkBtn.setText(AppTools.getTranslation("bigok"));
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(mContext));
        refreshLayout.setRefreshFooter(new FooterLayout(mContext));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setHeaderHeight(56); //HEADER 的高度 56 Dp
        refreshLayout.setFooterHeight(44); //FOOTER 的高度
        // Keeps the footer attached to the last item once loading reports that no more data is
        // available.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    public void setList() {
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // Uses the stored column count if a layout was already chosen, otherwise two columns.
        mGridLayoutManager = new GridLayoutManager(MirilorApplication.getInstances().getApplicationContext(), spanCount == 0 ? 2 : spanCount);
        adapter = new ClassificationListAdapter(productList, mGridLayoutManager);
        productsRecyclerView.setLayoutManager(mGridLayoutManager);
        productsRecyclerView.setAdapter(adapter);
        // The empty view is installed but hidden at once, so it does not show before the first
        // results arrive. The result callbacks make it visible when the list comes back empty.
        adapter.setEmptyView(R.layout.layout_search_pro_list_empty);
        TextView tv = (TextView) adapter.getEmptyLayout().findViewById(R.id.empty_tv);
        tv.setText(AppTools.getTranslation("noproduct"));
        adapter.getEmptyLayout().setVisibility(View.GONE);
        adapter.setOnItemClickListener(this);
        productsRecyclerView.setNestedScrollingEnabled(false);
        // Runs allFilterClick to colour the tabs and reset the price arrow. Because clickIndex is
        // still 0, that method returns before refreshing, so the autoRefresh on the next line
        // performs the first load.
        allFilter.performClick();
        refreshLayout.autoRefresh();
    }

    @Override
    public ProductListPresenter obtainPresenter() {
        return new ProductListPresenter(this);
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
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_product_list;
    }

    //Popup
    public void initPopupWindow() {
        mPopwindowView = getLayoutInflater().inflate(R.layout.searchresult_filter_layout, null);
        // Looked up in the activity's layout, not the popup; it holds the category banner.
        imageView = (ImageView) findViewById(R.id.image_view);
        outsideTopView = mPopwindowView.findViewById(R.id.outsideTopView);
        seekbar = (RangeSeekBar) mPopwindowView.findViewById(R.id.seekbar);
        min_tv = (TextView) mPopwindowView.findViewById(R.id.min_tv);
        max_tv = (TextView) mPopwindowView.findViewById(R.id.max_tv);
        mResetBtn = (TextView) mPopwindowView.findViewById(R.id.mResetBtn);
        mOkBtn = (TextView) mPopwindowView.findViewById(R.id.mOkBtn);
        outside_view = mPopwindowView.findViewById(R.id.outside_view);
        price_range = (TextView) mPopwindowView.findViewById(R.id.price_range);
        fromTv = (TextView) mPopwindowView.findViewById(R.id.fromTv);
        toTv = (TextView) mPopwindowView.findViewById(R.id.toTv);
        // The popup fills the screen. Its outside views act as tap areas that dismiss it through
        // onClick.
        mPopupWindow = new PopupWindow(mPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setFocusable(true);
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            // For Arabic the seekbar is rotated 180 degrees with zero duration, which flips it
            // instantly so the range runs right to left.
            ObjectAnimator.ofFloat(seekbar, "rotation", 0f, 180f).setDuration(0).start();
        }
        //CLICK LISTENER
        outsideTopView.setOnClickListener(this);
        outside_view.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The float thumb values are truncated, so 149.8 becomes 149. They are only shown
                // and held in the temporary fields here.
                tempMin = (int) min;
                tempMax = (int) max;
                min_tv.setText(tempMin + "");
                max_tv.setText(tempMax + "");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @OnClick(R.id.allFilter)
    public void allFilterClick() {
        // The list scrolls to the top even when the tap is then ignored.
        productsRecyclerView.scrollToPosition(0);
        // Taps are ignored while a refresh or load-more is running, so the sort fields cannot
        // change under a request in flight.
        if (refreshLayout.getState() != RefreshState.None) {
            return;
        }
        allFilter.setTextColor(getResources().getColor(R.color.GREEN_702682));
        priceFilter_tv.setTextColor(getResources().getColor(R.color.black666666));
        salesFilter.setTextColor(getResources().getColor(R.color.black666666));
        // Puts the neutral arrow on the price tab and resets the direction, so the next price tap
        // starts with the up arrow.
        setPriceFilter(false);
        isPriceTop = true;

        orderById = 0;
        // orderById is still set to 0 above, but no reload happens when this tab was already
        // active.
        if (clickIndex == 0) {
            return;
        }
        clickIndex = 0;
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.priceFilter)
    public void priceFilterClick() {
        productsRecyclerView.scrollToPosition(0);
        if (refreshLayout.getState() != RefreshState.None) {
            return;
        }
        allFilter.setTextColor(getResources().getColor(R.color.black666666));
        priceFilter_tv.setTextColor(getResources().getColor(R.color.GREEN_702682));
        salesFilter.setTextColor(getResources().getColor(R.color.black666666));
        setPriceFilter(true);

        // isPriceTop was just flipped by setPriceFilter(true), so this reads the direction that
        // the tap just chose.
        if (isPriceTop) {
            orderById = 1;
        } else {
            orderById = 2;
        }

        // Unlike the other two tabs, the price tab reloads on every tap, because each tap reverses
        // the order.
        clickIndex = 1;
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.salesFilter)
    public void salesFilterClick() {
        productsRecyclerView.scrollToPosition(0);
        if (refreshLayout.getState() != RefreshState.None) {
            return;
        }

        allFilter.setTextColor(getResources().getColor(R.color.black666666));
        priceFilter_tv.setTextColor(getResources().getColor(R.color.black666666));
        salesFilter.setTextColor(getResources().getColor(R.color.GREEN_702682));
        setPriceFilter(false);
        isPriceTop = true;
        orderById = 5;
        if (clickIndex == 2) {
            return;
        }
        clickIndex = 2;
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.filterBtn)
    public void filterBtnClick() {
        if (refreshLayout.getState() != RefreshState.None) {
            return;
        }
        // showPopWindow opens or closes the popup first, so operateFilterBtn sees the new showing
        // state when it colours the button.
        showPopWindow();
        operateFilterBtn();
    }

    public void operateFilterBtn() {
        // The button is highlighted while a price filter is applied or while the popup is open,
        // and grey otherwise.
        if (includePriceFilter) {
            filterBtn_tv.setTextColor(getResources().getColor(R.color.GREEN_702682));
            mDrawable = getResources().getDrawable(R.drawable.search_results_selected_down_ico);
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            filterBtn_tv.setCompoundDrawablesRelative(null, null, mDrawable, null);
        } else {
            if (getPopupWindowStatus()) {
                filterBtn_tv.setTextColor(getResources().getColor(R.color.GREEN_702682));
                mDrawable = getResources().getDrawable(R.drawable.search_results_selected_down_ico);
                mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                filterBtn_tv.setCompoundDrawablesRelative(null, null, mDrawable, null);
            } else {
                filterBtn_tv.setTextColor(getResources().getColor(R.color.black666666));
                mDrawable = getResources().getDrawable(R.drawable.search_results_unselected_down_ico);
                mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                filterBtn_tv.setCompoundDrawablesRelative(null, null, mDrawable, null);
            }
        }

        // Opening or closing the filter also resets the price direction, so the next price-tab tap
        // shows the up arrow again.
        isPriceTop = true;
        if (maxPrice == -1) {
            maxPrice = interfaceMaxPrice;
        }
        // Clamps the applied maximum to the seekbar's range; for example, a maxPrice of 500 with a
        // maximum progress of 300 becomes 300.
        if (seekbar.getMaxProgress() < maxPrice) {
            maxPrice = (int) seekbar.getMaxProgress();
        }
        // Restores the thumbs to the applied values, so edits made in a popup that was closed
        // without OK are discarded.
        seekbar.setValue(minPrice, maxPrice);
    }

    public void setPriceFilter(boolean setDrawable) {
        if (setDrawable) {
            mDrawable = getResources().getDrawable(isPriceTop ? R.drawable.price_up_ico : R.drawable.price_down_ico);
            isPriceTop = !isPriceTop;
        } else {
            mDrawable = getResources().getDrawable(R.drawable.default_price_ico);
        }
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        priceFilter_tv.setCompoundDrawablesRelative(null, null, mDrawable, null);
    }

    public boolean getPopupWindowStatus() {
        // Shared by showPopWindow and operateFilterBtn to decide between opening and closing, and
        // between highlighting and greying.
        return mPopupWindow.isShowing();
    }

    public void showPopWindow() {
        if (getPopupWindowStatus()) {
            mPopupWindow.dismiss();
        } else {
            // Shown anchored to the top of parentView with no offset; since the popup is full
            // screen, it covers the whole window.
            mPopupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
            mPopupWindow.setFocusable(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.outside_view:
            case R.id.outsideTopView:
                mPopupWindow.dismiss();
                break;
            case R.id.mResetBtn:
                // Reset only moves the thumbs back to the full range; nothing is applied or
                // reloaded until OK is pressed.
                tempMin = 0;
                tempMax = 0;
                seekbar.setValue(0, interfaceMaxPrice);
                break;
            case R.id.mOkBtn:
                minPrice = tempMin;
                maxPrice = tempMax;
                seekbar.setValue(minPrice, maxPrice);
                // Choosing the full range counts as having no price filter, so the button returns
                // to grey.
                if (minPrice == 0 && maxPrice == interfaceMaxPrice) {
                    includePriceFilter = false;
                } else {
                    includePriceFilter = true;
                }
                // Dismissing the popup triggers onDismiss, which updates the filter button before
                // the list reloads with the new bounds.
                mPopupWindow.dismiss();
                productsRecyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    public void changeRecycleViewLayout() {
        // Toggles between one and two columns, and keeps the result in spanCount.
        spanCount = 1;
        if (mGridLayoutManager.getSpanCount() == 1) {
            spanCount = 2;
        }
        mGridLayoutManager.setSpanCount(spanCount);
        // Rebinds every item so the cells redraw in the new layout; the count is 0 when the list
        // is empty.
        adapter.notifyItemRangeChanged(0, productList.size() == 0 ? 0 : adapter.getItemCount());
    }

    @Override
    public void getClassificationListSuccess(List<ClassificationDataList> classificationDataLists) {
        // A load-more appends to the current list. A refresh adopts the presenter's list object
        // itself, so later appends add to that same list.
        if (isLoadMore) {
            productList.addAll(classificationDataLists);
            adapter.replaceData(productList);
        } else {
            productList = classificationDataLists;
            adapter.replaceData(productList);
        }
        // The empty view is only made visible here; this callback never hides it again.
        if (productList.size() < 1) {
            adapter.getEmptyLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getClassificationListFailed(String msg) {
        // Roll the page back so the next load-more asks for the same page again. A failed
        // load-more keeps the pages already shown; a failed refresh clears the whole list.
        if (isLoadMore) {
            pageIndex--;
        } else {
            productList.clear();
            adapter.replaceData(productList);
        }
        if (productList.size() < 1) {
            adapter.getEmptyLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefreshOrLoadMore() {
        // Both are finished because this callback does not say whether a refresh or a load-more
        // was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void allowLoadMore() {
        canLoadMore = true;
        // Clears the no-more-data footer so that pulling up can load further pages again.
        refreshLayout.setNoMoreData(false); //恢复上拉状态
    }

    @Override
    public void prohibitLoadMore() {
        canLoadMore = false;
        // Shows the footer's no-more-data state, and the flag makes onLoadMore refuse further
        // pages.
        refreshLayout.finishLoadMoreWithNoMoreData();//底部“没有新数据”
    }

    @Override
    public void setMaxPrice(int price) {
        // Each call resets the seekbar to the full 0 to price range. maxPrice is only replaced
        // while it still holds the -1 sentinel, so an applied maximum survives later calls.
        interfaceMaxPrice = price;
        seekbar.setRange(0, interfaceMaxPrice, 0);
        if (maxPrice == -1) {
            maxPrice = interfaceMaxPrice;
        }
        seekbar.setValue(0, interfaceMaxPrice);
    }

    @Override
    public void getProductAdvSuccess(ProductListAdvBean productListAdvBean) {
        // The banner is only resized when both dimensions are positive, which keeps getDesWidth
        // from dividing by zero.
        if (productListAdvBean.getImage_width() > 0 && productListAdvBean.getImage_height() > 0) {
            int screenWidth = UIUtil.getScreenWidth(mContext);
            // Height scales with the screen width; a 750 by 300 image on a 1080 pixel screen gives
            // a ratio of 2.5 and a height of 432.
            double desHeight = getDesWidth(productListAdvBean.getImage_width(), productListAdvBean.getImage_height(), screenWidth);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) desHeight;
            imageView.requestLayout();
        }
        if (productListAdvBean.getMaterials() != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    String linkStr = productListAdvBean.getMaterials().getLink();
                    // A click does nothing when the banner's link starts with "#".
                    if(!TextUtils.isEmpty(linkStr) && linkStr.startsWith("#")){
                        return;
                    }
                    String cellName = productListAdvBean.getMaterials().getId();
                    // The same event name, "categories_" plus the material name plus "_banner_"
                    // plus its id, is logged to both analytics services.
                    FirebaseUtils.firebaseLogEvent(mContext,"categories_"+productListAdvBean.getMaterials().getName()+"_banner_"+cellName,null);
                    FaceBookUtils.faceBookLogEvent(mContext,"categories_"+productListAdvBean.getMaterials().getName()+"_banner_"+cellName,null);
                    Utils.jumpAdv(mContext,productListAdvBean.getMaterials());
                }
            });
            GlideUtils.getInstance().display(mContext,productListAdvBean.getMaterials().getImage(),-1,-1,imageView);
        }
    }

    @Override
    public void getProductAdvFailed(String msg) {

    }

    @Override
    public void onSuccessForCancelMark(Boolean result) {
        // Chains the unread-state request after a notification mark is cancelled.
        mPresenter.getUnReadState(mContext);
    }

    @Override
    public void onSuccessForUnReadState(boolean isHasUnRead) {
        // Posted as a sticky event, so subscribers that register later still receive the latest
        // unread flag.
        EventBusManager.getInstance().postSticky(new UpdatePastileNotification(isHasUnRead));
    }

    @Override
    public void onFailedForCancelMark(String msg) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts from page 0 and marks the request as a replace rather than an
        // append.
        pageIndex = 0;
        isLoadMore = false;
        requestList(isSearch, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When no more data is available, the footer's no-more-data state is shown again and no
        // request is sent.
        if (!canLoadMore) {
            prohibitLoadMore();
            return;
        }
        // The page is advanced before the request; getClassificationListFailed steps it back if
        // the load fails.
        pageIndex++;
        isLoadMore = true;
        requestList(isSearch, true);
    }

    /**
     * A search takes precedence over a brand, and a brand over a category. The prices are sent as
     * strings, so maxPrice can go out as "-1" before the bound is known. The banner is only
     * requested on category refreshes, never on load-more.
     */
    public void requestList(boolean isSearch, boolean isLoadMore) {
        if (isSearch) {
            mPresenter.searchProductList(mContext, searchName, pageIndex, orderById == 0 ? "" : orderById + "",
                    maxPrice + "", minPrice + "");
        } else {
            if (isBrand) {
                mPresenter.getBrandClassificationList(mContext, brandId, pageIndex, orderById == 0 ? "" : orderById + "",
                        maxPrice + "", minPrice + "");
            } else {
                mPresenter.getClassificationList(mContext, categoryId, pageIndex, orderById == 0 ? "" : orderById + "",
                        maxPrice + "", minPrice + "");
                if (!isLoadMore) {
                    mPresenter.getProductAdvPic(mContext, categoryId);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        //优惠券
        if (!TextUtils.isEmpty(coupon)) {
            // A non-empty coupon also sets "ScanCode" to "2" for the details screen, alongside the
            // coupon itself.
            intent.putExtra("ScanCode", "2");
        }
        intent.putExtra("coupon", coupon);
        // The position indexes productList, which is the same list the adapter was last given
        // through replaceData.
        intent.putExtra("productID", productList.get(position).getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onDismiss() {
        // Runs after every dismissal, including taps outside and OK, so the button colour and the
        // seekbar thumbs stay in step with the applied range.
        operateFilterBtn();
    }


    /**
     * Returns the height that keeps the source aspect ratio at the target width: disWidth divided
     * by srcWidth over srcHeight.
     */
    private double getDesWidth(int srcWidth, int srcHeight, int disWidth) {
        double ratio = srcWidth * 1.0 / srcHeight;
        return disWidth / ratio;
    }
}
