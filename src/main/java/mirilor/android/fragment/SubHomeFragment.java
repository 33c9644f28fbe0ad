/*
 * Drives a shop home screen built around one vertical RecyclerView of short-video ads. Its header
 * slots hold ad modules, a live-stream block and a large shared header layout. initView inflates
 * the root and must run before initData, which binds the header widgets and sends the presenter
 * requests. Each SubHomeContract.View callback then shows, fills or hides one section.
 * onSuccessADPic2 collects header views in mViewList, and initRecyclerView installs them.
 * onRefresh resets paging and the two KOL flags before asking again, while lifecycle, visibility
 * and network callbacks pause or release the live video in tvLive.
 */
package mirilor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.MirilorApplication;
import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.activity.KolDetailActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.OnlineCelebrityActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.adapter.FlashSaleAdapter;
import mirilor.android.adapter.HomeBrandAdapter;
import mirilor.android.adapter.HomeHotRankAdapter;
import mirilor.android.adapter.HomeKolListAdapter;
import mirilor.android.adapter.HomeRecommendAdapter;
import mirilor.android.adapter.HomeRecommendTitleAdapter;
import mirilor.android.adapter.HomeVideoAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.HomeBlogsListBean;
import mirilor.android.bean.HomeTvLiveBean;
import mirilor.android.bean.WapBackDataModel;
import mirilor.android.bean.WapLanguageAndCountry;
import mirilor.android.bean.home.BrandBean;
import mirilor.android.bean.home.FlashSaleData;
import mirilor.android.bean.home.FlashSaleModel;
import mirilor.android.bean.home.HomeAdModel;
import mirilor.android.bean.home.HomeAdPicModel;
import mirilor.android.bean.home.HomeVideoAdModel;
import mirilor.android.bean.home.HotSaleModel;
import mirilor.android.bean.home.ProductOfDayModel;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.bean.kol.ItemHomeKolBean;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.contract.SubHomeContract;
import mirilor.android.dialog.HomeBannerADDialog;
import mirilor.android.event.ChangeTabEvent;
import mirilor.android.http.network.netstate.NetStateChangeObserver;
import mirilor.android.http.network.netstate.NetStateChangeReceiver;
import mirilor.android.http.network.netstate.NetworkType;
import mirilor.android.model.HomeOutletsModel;
import mirilor.android.presenter.SubHomeFragmentPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.ScreenUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.view.FooterLayout;
import mirilor.android.view.HeaderLayout;
import mirilor.android.view.HomeBlogsView;
import mirilor.android.view.HomeTVLiveView;
import mirilor.android.view.videoplayer.visibility.DefaultSingleItemCalculatorCallback;
import mirilor.android.view.videoplayer.visibility.ListItemsVisibilityCalculator;
import mirilor.android.view.videoplayer.visibility.RecyclerViewItemPositionGetter;
import mirilor.android.view.videoplayer.visibility.SingleListViewItemActiveCalculator;
import mirilor.android.widget.BannerLayoutManager;
import mirilor.android.widget.HomeOutletsView;
import mirilor.android.widget.HomeScaleAdapter;
import mirilor.android.widget.NoDisRecycleView;
import mirilor.android.widget.ToutchImageView;
import mirilor.android.widget.TvActivityModularView;
import mirilor.android.widget.carouselpic.anim.MzTransformer;
import mirilor.android.widget.carouselpic.bean.PageBean;
import mirilor.android.widget.carouselpic.callback.PageHelperListener;
import mirilor.android.widget.carouselpic.indicator.NormalIndicator;
import mirilor.android.widget.carouselpic.indicator.TextIndicator;
import mirilor.android.widget.carouselpic.view.BannerViewPager;
import mirilor.android.widget.jsbridge.BridgeHandler;
import mirilor.android.widget.jsbridge.BridgeWebView;
import mirilor.android.widget.jsbridge.CallBackFunction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as the view side of SubHomeContract for SubHomeFragmentPresenter. It also registers itself
 * as the refresh, load-more, click and network-state listener, and the tv_more, tv_more2 and
 * tv_more3 buttons route their clicks through onClick here.
 */
public class SubHomeFragment extends BaseFragment<SubHomeFragmentPresenter> implements SubHomeContract.View, OnRefreshListener, OnLoadMoreListener, View.OnClickListener , NetStateChangeObserver {

    /**
     * Video-list adapter, created lazily by the first initRecyclerView call and reused after that.
     * It is bound to mList, so changes to that list reach the screen only after a notify call.
     */
    public  HomeVideoAdapter adapter;
    /**
     * Backing list shared by the video adapter and the visibility calculator. Page 1 replaces its
     * contents and later pages append to it.
     */
    private List<HomeVideoAdModel.VideoAdsBean> mList = new ArrayList<>();
    /**
     * 1-based page of the video list. initRecyclerView clears mList when it is 1, onLoadMore
     * increments it before requesting, and onRefresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Hot-rank adapter, built once and then refilled through setNewData.
     */
    private HomeHotRankAdapter adapterHotRank;
    private View view;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout frameLayout;
    private ImageView ivTopHeader, ivTopLeft, ivTopRight;
    private LinearLayout llup,topThree_layout;
    private TextView tv_hot_rank,tv_blogs,tv_more3;
    private View bg_view,bg_view2;
    private RecyclerView rv_recommend, rv_recommend_title,rv_brand;
    private TextView tv_title, tv_recommend,tv_brand;
    public  HomeTVLiveView tvLive;
    private TvActivityModularView tvActivityView;
    private LinearLayout ll_streaming, ll_hot_rank, ll_blogs_layout;
    /**
     * Latest hot-sale response. The tv_more2 click reads the link in its header, so a response
     * must be stored before that button can navigate.
     */
    private HotSaleModel hotSaleBean;

    private HomeOutletsView outletsView;
    private HomeRecommendAdapter homeRecommendAdapter;
    private HomeScaleAdapter homeScaleAdapter;
    private NoDisRecycleView rlvScaleView;
    private BannerLayoutManager stackLayoutManager;
    private int pageSelectPosition;
    private View header;
    private View topThreeView;
    private View liveAndFlashSaleView;
    private RecyclerView recyclerView;
    private RecyclerView rv_hot_ranking;
    private ToutchImageView iv_red;
    private FlashSaleAdapter flashSaleAdapter;
    private ArrayList<FlashSaleModel> flashSaleList = new ArrayList<>();
    /**
     * Index of the checked recommend tab. It survives refreshes and is reset to 0 when a new tab
     * list is shorter than it.
     */
    int currentPosition;
    /**
     * Name, link type and link of the selected recommend tab. The recommend footer reads them when
     * tapped to pick and fill its destination screen.
     */
    private String nameRecommend;
    /**
     * Static, so one value is shared by every instance. initView overwrites it, and analytics
     * event names use it as a prefix, for example "index_recommend" when the fragment had no
     * arguments.
     */
    public static String tabName;
    private String link_typeRecommend;
    private String linkRecommend;
    /**
     * Header views for the video adapter, in the order onSuccessADPic2 builds them.
     * initRecyclerView adds them as headers when it creates the adapter or reloads page 1.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Host activity captured in initView. Most view and analytics calls use it rather than
     * getContext().
     */
    private Context mContext;
    /**
     * WebView in the header. It shows the first material link from onSuccessWebData and exposes
     * the JavaScript bridge handlers registered in initFuncation.
     */
    private BridgeWebView webview_bottom;

    /**
     * Banner dialog rebuilt on each onHomeBannerSuccess. It is public so it stays reachable when
     * it was not shown on arrival.
     */
    public HomeBannerADDialog dialog ;

    private RelativeLayout kolLayout;
    private TextView kolItemTitle, kolItemMore;
    private RecyclerView kotRecyclerView;
    /**
     * KOL items shown by kolAdapter. onSuccesKol replaces this reference, and kolItemClickListener
     * reads it at tap time.
     */
    private List<ItemHomeKolBean> kolDataList;
    private HomeKolListAdapter kolAdapter;
    /**
     * Handshake between the KOL list response and the large home response. isRequested marks that
     * one of them has arrived, and canVisableKol that the section may show. kolLayout becomes
     * visible only when the second success finds both already set.
     */
    private boolean isRequested,canVisableKol;

    private HomeBlogsView blogs_view;
    /**
     * Blog section title and the URL that tv_more3 opens.
     */
    private String blogName,blogMoreLink;

    /**
     * Evaluates to 259200, the number of seconds in three days.
     */
    private static final long CD_TIME = 3 * 24 * 60 * 60;

    /**
     * Becomes true once any banner response has arrived.
     */
    public boolean hasHomeBannerData = false;
    /**
     * Mirror of onHiddenChanged, checked before the banner dialog is shown.
     */
    private boolean hidden = false;

    /**
     * Each resume logs a GTM screen event and then brings the cart badge up to date.
     */
    @Override
    public void onResume() {
        super.onResume();
        GtmUtils.pushEvent(getActivity(),"Home");
        // The badge is zeroed locally only when the stored token and quoteId are both empty. If
        // either one is present, the count is fetched through requestProductNum.
        String token = SharedPreferenceManager.getInstance(getContext()).getValue("token","");
        if(token.equals("")){
            String quoteId = SharedPreferenceManager.getInstance(getContext()).getValue("quoteId","");
            if (quoteId.equals("")) {
                ((MainActivity) getActivity()).setTabRedBadgetNumber(MainActivity.CART_PAGE,0);
            }else {
                requestProductNum();
            }
        }else{
            requestProductNum();
        }
    }

    /**
     * initView has already set refreshLayout by this point, so the refresh header, footer and
     * listeners can be attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefreshLayout();
    }

    /**
     * Configures pull-to-refresh and load-more on refreshLayout, and logs the home exposure event
     * each time it runs.
     */
    public void initRefreshLayout() {
        FirebaseUtils.firebaseLogEvent(mContext, "home_main", null);//首页主页曝光率
        refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));
        refreshLayout.setRefreshFooter(new FooterLayout(getActivity()));
        refreshLayout.setHeaderHeight(56f);
        refreshLayout.setFooterHeight(40f);
        // Both listeners are this fragment: onRefresh reloads every section and onLoadMore
        // requests the next video page.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Auto load-more calls onLoadMore when the list reaches its end. Once no-more-data is set,
        // the footer keeps following the content.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    /**
     * Fills the horizontal recommend row. The first call builds the adapter, and later calls
     * scroll back to the start and swap in the new data. The click listener is replaced on every
     * call, so its captured homeRecommendModels is the list currently shown.
     */
    private void initRecommendRecyclerView(int pageNo, final List<ProductDetailModel> homeRecommendModels) {
        if (null == homeRecommendAdapter) {
            homeRecommendAdapter = new HomeRecommendAdapter(R.layout.home_recommend_item, homeRecommendModels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_recommend.setLayoutManager(linearLayoutManager);
            rv_recommend.setAdapter(homeRecommendAdapter);
        } else {
            rv_recommend.scrollToPosition(0);
            homeRecommendAdapter.setNewData(homeRecommendModels);
        }

        homeRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Analytics fire only when there is a context and a non-null id. Navigation to the
                // detail screen happens either way, even with a null id.
                String productId = homeRecommendModels.get(position).getId();
                if (getContext() != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(getContext(), tabName +"_recommend", bundle);//商城模块曝光率
                    FaceBookUtils.faceBookLogEvent(getContext(), "home_recommended_product", bundle);
                }

                //home_recommend_product
                Bundle bundle = new Bundle();
                // This second event carries linkRecommend, the selected tab's link, as the menu
                // name.
                bundle.putString("menuname", linkRecommend);
                bundle.putString("id", productId);
                FirebaseUtils.firebaseLogEvent(mContext, "home_recommend_product", bundle);//首页推荐商品
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("productID", homeRecommendModels.get(position).getId());
                startActivity(intent);
            }
        });
        // A "view more" footer is attached only when pageNo is greater than 1. For 0 or 1, any
        // existing footer is removed so an old one does not stay on screen.
        if (1 < pageNo) {
            View footView = View.inflate(mContext, R.layout.home_recommend_item_footer, null);
            homeRecommendAdapter.setFooterView(footView, 0, LinearLayout.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((CardView) footView.findViewById(R.id.cardView)).getLayoutParams();
            // The card margins are converted from dp: 4 dp at the start and 12 dp at the end,
            // which is 12 and 36 pixels at density 3.
            int left = UIUtil.dip2px(mContext, 4);
            int right = UIUtil.dip2px(mContext, 12);
            layoutParams.setMarginStart(left);
            layoutParams.setMarginEnd(right);
            ImageView iv_view_more = (ImageView) footView.findViewById(R.id.iv_view_more);
            TextView tv_view_more = (TextView) footView.findViewById(R.id.tv_view_more);
            // For Arabic the arrow image is flipped horizontally by a 180-degree Y rotation; other
            // languages keep rotation 0.
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                iv_view_more.setRotationY(180);
            } else {
                iv_view_more.setRotationY(0);
            }
            AppTools.setTextForLabel(tv_view_more, "view_more");
            homeRecommendAdapter.getFooterLayout().setGravity(Gravity.CENTER);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Links beginning with "#" are inert, and the tap returns before any logging
                    // or navigation.
                    if (!TextUtils.isEmpty(linkRecommend) && linkRecommend.startsWith("#")) return;
                    if (mContext != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", linkRecommend);
                        FirebaseUtils.firebaseLogEvent(mContext, tabName + "_recommend", bundle);//产品推荐-查看更多
                    }
                    // The destination depends on link_typeRecommend. product opens details,
                    // category opens the list titled with the tab name, and static_link_page opens
                    // the web page; external_link and unknown types do nothing.
                    if ("product".equals(link_typeRecommend)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProductDetailsActivity.class);
                        intent.putExtra("productID", linkRecommend);
                        startActivity(intent);
                    } else if ("category".equals(link_typeRecommend)) {
                        Intent intent = new Intent(mContext, ProductListActivity.class);
                        intent.putExtra("categoryId", linkRecommend);
                        intent.putExtra("titleName", nameRecommend);
                        startActivity(intent);
                    } else if ("external_link".equals(link_typeRecommend)) {

                    } else if ("static_link_page".equals(link_typeRecommend)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WapPageActivity.class);
                        intent.putExtra("url", linkRecommend);
                        // picDetail is the Gson JSON of data, the tab material stored by
                        // initRecommendRecyclerTitle.
                        intent.putExtra("picDetail", new Gson().toJson(data));
                        startActivity(intent);
                    }
                }
            });
        } else {
            // The footers are removed only when at least one exists.
            if (0 != homeRecommendAdapter.getFooterLayoutCount()) {
                homeRecommendAdapter.removeAllFooterView();
            }
        }
    }

    /**
     * Whenever the fragment stops, the live video is released and its widget state is closed.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (tvLive != null) {
            tvLive.releaseVideo();
            tvLive.closeVideoWidgetStatus();
        }
    }

    /**
     * Builds the recommend tab row, checks the remembered tab, copies its link fields and requests
     * that tab's products straight away; tapping another tab sends the request again. A new
     * adapter and layout manager are created on every call.
     */
    private void initRecommendRecyclerTitle(List<HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX> recommendList) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_recommend_title.setLayoutManager(linearLayoutManager);
        HomeRecommendTitleAdapter homeRecommendTitleAdapter = new HomeRecommendTitleAdapter(R.layout.home_recommend_title_item, recommendList);
        rv_recommend_title.setAdapter(homeRecommendTitleAdapter);
        // Clamp example: with a previous selection of 5 and a new list of 3 tabs, currentPosition
        // becomes 0. The get below needs a non-empty list, which onSuccessADPic checks before
        // calling.
        if (currentPosition >= recommendList.size()) currentPosition = 0;
        recommendList.get(currentPosition).setChecked(true);
        data = recommendList.get(currentPosition);
        linkRecommend = data.getLink();
        link_typeRecommend = data.getLink_type();
        nameRecommend = data.getName();
        // onSuccessCategoryList or onFailedCategoryList answers this request and shows or hides
        // rv_recommend.
        mPresenter.getCategoryList(mContext, 0, linkRecommend, 20);

        homeRecommendTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The old tab is unchecked while currentPosition still points at it. Moving the
                // index first would leave the old flag set.
                recommendList.get(currentPosition).setChecked(false);

                recommendList.get(position).setChecked(true);
                HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX models = (HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX) baseAdapter.getData().get(position);

                linkRecommend = models.getLink();
                link_typeRecommend = models.getLink_type();
                nameRecommend = models.getName();

                Bundle bundle = new Bundle();
                bundle.putString("id", linkRecommend);
                FirebaseUtils.firebaseLogEvent(mContext, "home_recommend_menu", bundle);//产品推荐-主导航
                mPresenter.getCategoryList(mContext, 0, linkRecommend, 20);

                // A full rebind redraws both the old and the new check state.
                baseAdapter.notifyDataSetChanged();
                currentPosition = position;
                // Edge scrolling brings a tapped tab fully into view when it is the partly visible
                // one at either end. Example: tabs 2 to 6 are on screen but only 3 to 5 fully.
                // Tapping 6 gives lastVisible 5 and lastVisible2 6, so the row scrolls to 6.
                // Tapping a fully visible tab does not scroll.
                int firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int firstVisible2 = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int lastVisible2 = linearLayoutManager.findLastVisibleItemPosition();
                if (firstVisible != firstVisible2 && firstVisible2 == position) {
                    rv_recommend_title.smoothScrollToPosition(firstVisible2);
                } else if (lastVisible != lastVisible2 && lastVisible2 == position) {
                    rv_recommend_title.smoothScrollToPosition(lastVisible2);
                }
            }
        });
    }

    /**
     * 正在滚动 1.手指滑动，2，自动滚动
     */
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Layout manager of the video list. It is created together with the adapter and used by the
     * scroll listener to find the visible positions.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(List<HomeVideoAdModel.VideoAdsBean> list) {
        // Page 1 replaces the list and later pages append. An empty list on page 1, as onFailed
        // passes, leaves only the header views.
        if (pageNum == 1) mList.clear();
        mList.addAll(list);
        // The section title comes from the first video's position name. With no videos, the
        // previous title text stays.
        if (mList.size() > 0) {
            tv_title.setText(mList.get(0).getPosition_name());
        }
        // This branch runs once and sets up the adapter, visibility calculator, layout manager,
        // header views and listeners. Later calls only reinstall headers on page 1 and notify.
        if (null == adapter) {
            adapter = new HomeVideoAdapter(R.layout.home_video_item, mList);

            // The calculator holds mList itself, so appended items are seen without rebuilding it.
            final ListItemsVisibilityCalculator mVideoVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), mList, 1);

            linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            // Headers are added in mViewList order, so the order in which onSuccessADPic2 calls
            // arrive sets their order on screen. Views added to mViewList after this point appear
            // only after a later page-1 reload.
            for (int i = 0; i < mViewList.size(); i++) {
                adapter.addHeaderView(mViewList.get(i));
            }


            final RecyclerViewItemPositionGetter mItemsPositionGetter = new RecyclerViewItemPositionGetter(linearLayoutManager, recyclerView);
            // Any recycled row, not only the live one, stops the live video and closes its widget.
            recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
                @Override
                public void onViewRecycled(RecyclerView.ViewHolder holder) {
                    if (tvLive != null) {
                        tvLive.releaseVideo();
                        tvLive.closeVideoWidgetStatus();
                    }
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                //滚动状态改变的时候调用，比如开始滚动，停止滚动
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The latest scroll state is kept because onScrolled passes it to the
                    // calculator.
                    mScrollState = newState;
                    // When scrolling stops, the calculator picks the active item from the visible
                    // range. An empty list is skipped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!mList.isEmpty()) {
                            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                            mVideoVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter, firstVisiblePosition, lastVisiblePosition);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!mList.isEmpty()) {
                        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                        // Count of rows at least partly visible; a first position of 3 and a last
                        // of 5 give 3.
                        int visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1;
                        mVideoVisibilityCalculator.onScroll(mItemsPositionGetter, firstVisiblePosition, visibleItemCount, mScrollState);
                    }
                    // The live view pauses when its top edge leaves the area above the 49 dp tab
                    // bar. Example: a 2000 px screen at density 3 gives 2000 - 147 = 1853. A top
                    // at 1900 or at 0 pauses the video, while a top at 600 leaves it playing.
                    int tabBarHeight = UIUtil.dip2px(mContext, 49);
                    int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                    int maxVisibleBottom = screenHeight - tabBarHeight;
                    if (tvLive != null) {
                        int[] leftTop = new int[2];
                        tvLive.getLocationInWindow(leftTop);
                        if (leftTop[1] <= 0 || leftTop[1] > maxVisibleBottom) {
                            tvLive.pause();
                        }
                    }

                    // The listener receives the absolute distance scrolled from the top, not the
                    // per-event dy.
                    int scrollOffset = recyclerView.computeVerticalScrollOffset();
                    scrollDy = scrollOffset;
                    if (onListScrollListner != null) {
                        onListScrollListner.OnListScroll(scrollDy);
                    }

                }
            });

        } else {
            // On a page-1 reload the headers are rebuilt from mViewList, which onSuccessADPic2 may
            // have changed. Later pages keep the existing headers.
            if (1 == pageNum) {
                adapter.removeAllHeaderView();
                for (int i = 0; i < mViewList.size(); i++) {
                    adapter.addHeaderView(mViewList.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The listener is replaced on every call, and position is used directly as an index into
        // mList.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeVideoAdModel.VideoAdsBean videoAdsBean = mList.get(position);
                final String link = videoAdsBean.getLink();
                String link_type = videoAdsBean.getLink_type();
                // A link starting with "#" ends the tap before any logging or navigation.
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = videoAdsBean.getPosition_code();
                String productId = videoAdsBean.getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    // Event names use 1-based positions; with tabName "index", the first item logs
                    // "index_short_video1".
                    FirebaseUtils.firebaseLogEvent(mContext, String.format("%s_short_video%s", tabName, (position + 1)), bundle);//短视频模块曝光率
                    FaceBookUtils.faceBookLogEvent(getContext(), "home_short_video" + (position + 1), bundle);
                }
                FirebaseUtils.firebaseLogEvent(mContext, "home_video_" + (position + 1), null);//短视频模块点击
                // Routing by link_type matches the recommend footer: product, category and
                // static_link_page navigate, while external_link does nothing.
                if ("product".equals(link_type)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailsActivity.class);
                    intent.putExtra("productID", mList.get(position).getLink());
                    startActivity(intent);
                } else if ("category".equals(link_type)) {
                    String categoryName = videoAdsBean.getName();
                    Intent intent = new Intent(mContext, ProductListActivity.class);
                    intent.putExtra("categoryId", link);
                    intent.putExtra("titleName", categoryName);
                    startActivity(intent);
                } else if ("external_link".equals(link_type)) {

                } else if ("static_link_page".equals(link_type)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WapPageActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("picDetail", new Gson().toJson(videoAdsBean));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化ViewPager（首页轮播图）
     */
    private void initViewPager(View view, final HomeAdModel adModel) {
        // frameLayout is looked up inside this module's own view, apart from the header's
        // frameLayout field. A module with no materials is hidden.
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
        if (adModel.getMaterials() != null && adModel.getMaterials().size() > 0) {
            frameLayout.setVisibility(View.VISIBLE);
            NormalIndicator normalIndicator = view.findViewById(R.id.bottom_scale_layout);
            BannerViewPager viewPager = view.findViewById(R.id.viewPager);
            int image_width = adModel.getImage_width();
            int image_height = adModel.getImage_height();
            // When both image sizes are known, the pager fills the screen width minus 24 dp and
            // keeps the image's aspect. Example: a 1080 px screen at density 3 gives a width of
            // 1008 px. A 690x300 image has a ratio of 2.3, so the height is 1008 / 2.3 = 438.
            if (image_width != 0 && image_height != 0) {
                int width = UIUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 24);
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = (int) (width / (image_width * 1.0 / image_height));
            }
            List<Materials> materialsList = adModel.getMaterials();
            PageBean pageBean = new PageBean.Builder<Materials>().setDataObjects(materialsList).setIndicator(normalIndicator).builder();
            // One slide needs no page indicator.
            if (materialsList.size() == 1) {
                normalIndicator.setVisibility(View.GONE);
            } else {
                normalIndicator.setVisibility(View.VISIBLE);
            }
            // Neighbouring pages are 6 dp apart and are transformed by MzTransformer.
            viewPager.setPageTransformer(false, new MzTransformer());
            viewPager.setPageMargin(UIUtil.dip2px(mContext, 6));
            // Each page uses layout_home_pic. Its image loads through Glide with a loading
            // placeholder, and taps go to Utils.jumpAdv.
            viewPager.setPageListener(pageBean, R.layout.layout_home_pic, new PageHelperListener<Materials>() {
                @Override
                public void getItemView(View itemView, final Materials data, final int position) {
                    ImageView iv = itemView.findViewById(R.id.iv_pic);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String link = data.getLink();
                            if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                            String productId = data.getId();
                            if (mContext != null && productId != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", productId);
                                // The event name is the module's position code followed by the
                                // 1-based slide number, for both Firebase and Facebook.
                                FirebaseUtils.firebaseLogEvent(mContext, adModel.getPosition_code() + (position + 1), bundle);
                                FaceBookUtils.faceBookLogEvent(mContext, adModel.getPosition_code() + (position + 1), bundle);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("number", "" + (position + 1));
                            FirebaseUtils.firebaseLogEvent(mContext, "home_longcarousel", bundle);//首页主横幅
                            Utils.jumpAdv(mContext, data);
                        }
                    });
                    GlideUtils.getInstance().display(mContext, data.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, iv);
                }
            });
            // Up to three pages on each side of the current one are kept built.
            viewPager.setOffscreenPageLimit(3);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Receives a page of video ads. A null result or a null video list leaves everything
     * unchanged, including the load-more footer.
     */
    @Override
    public void onSuccess(HomeVideoAdModel result) {
        if (result == null || result.getVideo_ads() == null) {
            return;
        }
        // has_more keeps load-more enabled by clearing the no-more flag. Otherwise the footer
        // switches to its no-more-data state.
        if (result.isHas_more()) {
            // 传入false表示加载失败
            refreshLayout.finishLoadMore(false);
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        tv_title.setVisibility(View.VISIBLE);
        initRecyclerView(result.getVideo_ads());
    }

    /**
     * A failure still runs initRecyclerView with an empty list. On page 1 this clears the old
     * videos and installs or refreshes the header modules, and the section title is then hidden.
     */
    @Override
    public void onFailed(String msg) {
        initRecyclerView(new ArrayList<HomeVideoAdModel.VideoAdsBean>());
        tv_title.setVisibility(View.GONE);
    }

    /**
     * A missing header or list hides the whole hot-rank block.
     */
    @Override
    public void onSuccessHotSale(HotSaleModel result) {
        if (result == null || result.getHeader() == null || result.getList() == null) {
            rv_hot_ranking.setVisibility(View.GONE);
            ll_hot_rank.setVisibility(View.GONE);
            return;
        }
        // The response is stored before the count check, so tv_more2 still navigates with this
        // header even when the grid is hidden.
        hotSaleBean = result;
        String name = result.getHeader().getName();
        tv_hot_rank.setText(name);

        // The grid is shown only for exactly six items, which fill two rows of three. Five or
        // seven items hide it.
        if (result.getList().size() == 6) {
            ll_hot_rank.setVisibility(View.VISIBLE);
            rv_hot_ranking.setVisibility(View.VISIBLE);
            initRecyclerViewHotRank(result.getHeader(), result.getList());
        } else {
            rv_hot_ranking.setVisibility(View.GONE);
            ll_hot_rank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedHotSale(String msg) {
        rv_hot_ranking.setVisibility(View.GONE);
        ll_hot_rank.setVisibility(View.GONE);

    }

    /**
     * A non-empty list shows the live block and starts loading; an empty or null list hides it.
     */
    @Override
    public void onSuccessHomeLive(List<HomeTvLiveBean> result) {
        if (result != null && result.size() != 0) {
            ll_streaming.setVisibility(View.VISIBLE);
            tvLive.setVisibility(View.VISIBLE);
            tvLive.setData(result);

            // When tvLive invokes this callback, the streaming title row is hidden. Java must
            // return a value for Function0<Unit>, so null is returned.
            tvLive.loadData(new Function0<Unit>() {
                @Override
                public Unit invoke() {

                    ll_streaming.setVisibility(View.GONE);

                    return null;
                }
            });
        } else {
            ll_streaming.setVisibility(View.GONE);
            tvLive.setVisibility(View.GONE);
        }
    }

    /**
     * Lays hot products out in a three-column grid. The layout manager is recreated on each call,
     * while the adapter is built once and then refilled.
     */
    private void initRecyclerViewHotRank(HotSaleModel.HeaderBean header, final List<HotSaleModel.ListBean> list) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_hot_ranking.setLayoutManager(gridLayoutManager);
        if (null == adapterHotRank) {
            adapterHotRank = new HomeHotRankAdapter(R.layout.home_hot_rank_item, list);
            rv_hot_ranking.setAdapter(adapterHotRank);
        } else {
            adapterHotRank.setNewData(list);
        }
        // The listener captures list, so it is replaced on each call to read the current items.
        adapterHotRank.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String productId = list.get(position).getGoods_id();
                if (getContext() != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(getContext(), tabName + "_hotSale", bundle);//商城模块曝光率
                    FaceBookUtils.faceBookLogEvent(mContext, "home_hot_product", bundle);
                }
                // Event names use 1-based ranks, so the first product logs home_hotproducts_1.
                int index = position + 1;
                FirebaseUtils.firebaseLogEvent(mContext, "home_hotproducts_" + index, null);//首页热门商品
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("productID", list.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Hides both the player and its title row.
     */
    @Override
    public void onFailedHomeLive(String msg) {
        tvLive.setVisibility(View.GONE);
        ll_streaming.setVisibility(View.GONE);
    }

    /**
     * rv_recommend is shown before the adapter is filled, and pageNo decides whether the view-more
     * footer appears.
     */
    @Override
    public void onSuccessCategoryList(int pageNo, ArrayList<ProductDetailModel> homeRecommendModels) {
        rv_recommend.setVisibility(View.VISIBLE);
        initRecommendRecyclerView(pageNo, homeRecommendModels);
    }

    @Override
    public void onFailedCategoryList(String msg) {
        rv_recommend.setVisibility(View.GONE);
    }

    /**
     * Tab material selected in initRecommendRecyclerTitle. The recommend footer serializes it as
     * picDetail.
     */
    private HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX data;
    private HomeAdPicModel.HomeRecommend watchTVData;

    /**
     * Handles the large home response: the KOL title and handshake, the recommend section, and the
     * watch-TV data for tvLive. A null result changes nothing, not even the KOL flags.
     */
    @Override
    public void onSuccessADPic(HomeAdPicModel result) {
        if (result != null) {
            //Home 大接口
            final HomeAdPicModel.HomeRecommend homeKol = result.getHome_Kol();
            // First half of the KOL handshake; after onRefresh both flags are false. If the KOL
            // list arrived first it set both flags, so this response shows the layout at once. If
            // this response comes first, it only sets the flags and onSuccesKol shows the layout.
            // A missing KOL block hides the layout and clears canVisableKol.
            if (homeKol != null) {
                kolItemTitle.setText(homeKol.getPosition_name());
                if (isRequested && canVisableKol) {
                    kolLayout.setVisibility(View.VISIBLE);
                    Log.i("kolres", "大接口显示---大接口---小接口先请求完");
                } else {
                    Log.i("kolres", "大接口标记显示");
                }
                isRequested = true;
                canVisableKol = true;
            } else {
                kolLayout.setVisibility(View.GONE);
                Log.i("kolres", "大接口不显示");
                isRequested = true;
                canVisableKol = false;
            }
            //Home 大接口
            final HomeAdPicModel.HomeRecommend homeRecommend = result.getHomeRecommend();
            // The recommend section needs a non-empty materials list. Otherwise its title, tab
            // row, product row and both divider views are hidden.
            if (homeRecommend != null) {
                List<HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX> homeRecommendList = homeRecommend.getMaterials();
                if (homeRecommendList != null && homeRecommendList.size() > 0) {
                    // The products themselves arrive later, through the request that
                    // initRecommendRecyclerTitle sends.
                    tv_recommend.setText(homeRecommend.getPosition_name());
                    rv_recommend_title.setVisibility(View.VISIBLE);
                    rv_recommend.setVisibility(View.VISIBLE);
                    tv_recommend.setVisibility(View.VISIBLE);
                    bg_view.setVisibility(View.VISIBLE);
                    initRecommendRecyclerTitle(homeRecommendList);
                } else {
                    bg_view.setVisibility(View.GONE);
                    bg_view2.setVisibility(View.GONE);
                    rv_recommend_title.setVisibility(View.GONE);
                    rv_recommend.setVisibility(View.GONE);
                    tv_recommend.setVisibility(View.GONE);
                }

            } else {
                bg_view.setVisibility(View.GONE);
                bg_view2.setVisibility(View.GONE);
                tv_recommend.setVisibility(View.GONE);
                rv_recommend_title.setVisibility(View.GONE);
                rv_recommend.setVisibility(View.GONE);
            }

            // Runs for every non-null result, even when the other sections here are hidden.
            tvLive.setWatchTV(result.getWatch_tv());
        }

    }

    /**
     * Builds header views from ad modules, with mType selecting the step. 0 clears mViewList and
     * adds one view per recognized module. 1 appends liveAndFlashSaleView and then its own
     * modules. 2 appends the shared header. Nothing here reaches the screen until initRecyclerView
     * next installs the headers.
     */
    @Override
    public void onSuccessADPic2(List<HomeAdModel> result, int mType) {
        View view = null;
        if (mType == 0) {
            mViewList.clear();
            // Each module_type maps to one layout and one init method. Unknown types produce no
            // view and are skipped.
            for (int i = 0; i < result.size(); i++) {
                HomeAdModel homeAdModel = result.get(i);
                String module_type = homeAdModel.getModule_type();
                switch (module_type) {
                    case "rotation":
                        //轮播图
                        view = View.inflate(mContext, R.layout.item_home_ad_banner, null);
                        initViewPager(view, homeAdModel);
                        break;
                    case "one_one":
                        //一张图
                        view = View.inflate(mContext, R.layout.item_home_ad_one, null);
                        initOneOnePic(view, homeAdModel);
                        break;
                    case "one_two":
                        //一行二张
                        view = View.inflate(mContext, R.layout.item_home_ad_two, null);
                        initOneTwoPic(view, homeAdModel);
                        break;
                    case "two_two":
                        //两行两张
                        view = View.inflate(mContext, R.layout.item_home_ad_two_two, null);
                        initTwoTwoPic(view, homeAdModel);
                        break;
                    case "one_three":
                        //一行三张
                        view = View.inflate(mContext, R.layout.item_home_ad_third, null);
                        initOneThreePic(view, homeAdModel);
                        break;
                    default:
                        view = null;
                        break;
                }
                // Each module view is made non-focusable before it joins the header list, as
                // initData does for the other header lists.
                if (view != null) {
                    view.setFocusable(false);
                    mViewList.add(view);
                }
            }
        }

        if (mType == 1) {
            // The live and flash-sale block is added ahead of this call's modules without
            // clearing, so it follows whatever step 0 left in the list.
            mViewList.add(liveAndFlashSaleView);
            for (int i = 0; i < result.size(); i++) {
                HomeAdModel homeAdModel = result.get(i);
                String module_type = homeAdModel.getModule_type();
                switch (module_type) {
                    case "rotation":
                        //轮播图
                        view = View.inflate(mContext, R.layout.item_home_ad_banner, null);
                        initViewPager(view, homeAdModel);
                        break;
                    case "one_one":
                        //一张图
                        view = View.inflate(mContext, R.layout.item_home_ad_one, null);
                        initOneOnePic(view, homeAdModel);
                        break;
                    case "one_two":
                        //一行二张
                        view = View.inflate(mContext, R.layout.item_home_ad_two, null);
                        initOneTwoPic(view, homeAdModel);
                        break;
                    case "two_two":
                        //两行两张
                        view = View.inflate(mContext, R.layout.item_home_ad_two_two, null);
                        initTwoTwoPic(view, homeAdModel);
                        break;
                    case "one_three":
                        //一行三张
                        view = View.inflate(mContext, R.layout.item_home_ad_third, null);

                        initOneThreePic(view, homeAdModel);
                        break;
                    default:
                        view = null;
                        break;
                }
                if (view != null) {
                    view.setFocusable(false);
                    mViewList.add(view);
                }
            }
        }

        // The shared header is appended at the end of the list, and nothing is cleared.
        if (mType == 2) {
            //HomeHeader
            mViewList.add(header);
        }

    }

    /**
     * Fills the top banner area. One model shows either a two-image row (type one_two) or one
     * full-width image. Two models show the full-width image from the first and the two-image row
     * from the second. A null list hides the area, while an empty list or more than two models
     * shows it without setting any images or sizes.
     */
    @Override
    public void onSuccessADPic2ThreeTop(List<HomeAdModel> homeAdModelList) {

        if (homeAdModelList != null) {
            topThree_layout.setVisibility(View.VISIBLE);
            if (homeAdModelList.size() > 0) {
                if (homeAdModelList.size() == 1) {
                    // Width is the full screen and the height is image_height converted from dp,
                    // so 120 at density 3 gives 360 px. Materials 0 and 1 must both exist.
                    if (homeAdModelList.get(0).getModule_type().equals("one_two")) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llup.getLayoutParams();
                        int picWidth = UIUtil.getScreenWidth(mContext);
                        int width = picWidth;
                        layoutParams.width = width;
                        layoutParams.height = UIUtil.dip2px(mContext, homeAdModelList.get(0).getImage_height());
                        llup.setLayoutParams(layoutParams);
                        String topleftPath = homeAdModelList.get(0).getMaterials().get(0).getImage();
                        String topRightPath = homeAdModelList.get(0).getMaterials().get(1).getImage();
                        ivTopHeader.setVisibility(View.GONE);
                        llup.setVisibility(View.VISIBLE);
                        GlideUtils.getInstance().display(mContext, topleftPath, R.drawable.category_else_default, R.drawable.category_else_default, ivTopLeft);//第一张图（左）
                        GlideUtils.getInstance().display(mContext, topRightPath, R.drawable.category_else_default, R.drawable.category_else_default, ivTopRight);//第二张图（右）
                    } else {
                        // Any other module type hides the row and shows a single header image from
                        // material 0.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTopHeader.getLayoutParams();
                        int picWidth = UIUtil.getScreenWidth(mContext);
                        int width = picWidth;
                        layoutParams.width = width;
                        layoutParams.height = UIUtil.dip2px(mContext, homeAdModelList.get(0).getImage_height());
                        ivTopHeader.setLayoutParams(layoutParams);
                        llup.setVisibility(View.GONE);
                        ivTopHeader.setVisibility(View.VISIBLE);
                        String topheaderPath = homeAdModelList.get(0).getMaterials().get(0).getImage();
                        GlideUtils.getInstance().display(mContext, topheaderPath, R.drawable.category_else_default, R.drawable.category_else_default, ivTopHeader);
                    }
                } else if (homeAdModelList.size() == 2) {
                    // The first model sizes the header image and the second sizes the two-image
                    // row, each from its own image_height.
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivTopHeader.getLayoutParams();

                    int picWidth = UIUtil.getScreenWidth(mContext);
                    int width = picWidth;
                    layoutParams1.height = UIUtil.dip2px(mContext, homeAdModelList.get(0).getImage_height());
                    layoutParams1.width = width;
                    ivTopHeader.setLayoutParams(layoutParams1);


                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llup.getLayoutParams();
                    layoutParams.height = UIUtil.dip2px(mContext, homeAdModelList.get(1).getImage_height());
                    layoutParams.width = UIUtil.getScreenWidth(mContext);
                    llup.setLayoutParams(layoutParams);

                    ivTopHeader.setVisibility(View.VISIBLE);
                    llup.setVisibility(View.VISIBLE);

                    String oneHeaderPath = homeAdModelList.get(0).getMaterials().get(0).getImage();
                    String twoleftPath = homeAdModelList.get(1).getMaterials().get(0).getImage();
                    String twoRightPath = homeAdModelList.get(1).getMaterials().get(1).getImage();
                    GlideUtils.getInstance().display(mContext, twoleftPath, R.drawable.category_else_default, R.drawable.category_else_default, ivTopLeft);//第一张图（左）
                    GlideUtils.getInstance().display(mContext, twoRightPath, R.drawable.category_else_default, R.drawable.category_else_default, ivTopRight);//第二张图（右）
                    GlideUtils.getInstance().display(mContext, oneHeaderPath, R.drawable.category_else_default, R.drawable.category_else_default, ivTopHeader);
                }
            }

            // A tap on the header opens the first model's first material. Left and right taps open
            // the last model's first and second materials, which fill the two-image row.
            ivTopHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Materials data = homeAdModelList.get(0).getMaterials().get(0);

                    Utils.jumpAdv(data);
                }
            });
            ivTopLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Materials data = homeAdModelList.get(homeAdModelList.size() - 1).getMaterials().get(0);

                    Utils.jumpAdv(data);
                }
            });
            ivTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Materials data = homeAdModelList.get(homeAdModelList.size() - 1).getMaterials().get(1);

                    Utils.jumpAdv(data);
                }
            });
        } else {
            topThree_layout.setVisibility(View.GONE);
        }
    }

    /**
     * A failure hides the whole top area.
     */
    @Override
    public void onFailedAdPic2ThreeTop(String msg) {
        topThree_layout.setVisibility(View.GONE);
    }

    /**
     * Binds the live block's widgets from its own inflated view. ll_streaming and tvLive come from
     * here, not from the header, and tv_more routes to onClick.
     */
    private void initHomeLiveAndFlashSale(final View view) {
        TextView tvNowStream = (TextView) view.findViewById(R.id.tv_now_stream);
        ll_streaming = (LinearLayout) view.findViewById(R.id.ll_streaming);
        tvNowStream.setText(AppTools.getKeyValue("now_streaming"));
        TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        // Arabic uses the mirrored arrow drawable at the end of the text.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            tv_more.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.more_icon_ar), null);
        } else {
            tv_more.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.home_more_icon), null);
        }
        tv_more.setText(AppTools.getKeyValue("MORE"));
        tvLive = view.findViewById(R.id.tvLive);
    }
    /**
     * Binds the top banner widgets from topThreeView; onSuccessADPic2ThreeTop fills them.
     */
    private void initTopThree(final View view) {
        ivTopHeader = (ImageView) view.findViewById(R.id.iv_up_header);
        ivTopLeft = (ImageView) view.findViewById(R.id.iv_up_left);
        ivTopRight = (ImageView) view.findViewById(R.id.iv_up_right);
        llup = (LinearLayout) view.findViewById(R.id.ll_ad_container_up);
        topThree_layout = view.findViewById(R.id.topThree_layout);
    }

    /**
     * A failure empties mViewList and removes every header from an existing adapter, including the
     * live block and the shared header.
     */
    @Override
    public void onFailedAdPic2(String msg) {
        mViewList.clear();
        if (adapter != null) {
            adapter.removeAllHeaderView();
        }
    }

    //两行两张图
    private void initTwoTwoPic(final View view, final HomeAdModel homeAdModel) {
        // At least four materials are needed; fewer hide the block, and any extras are ignored.
        View ll_pic = view.findViewById(R.id.ll_pic);
        if (homeAdModel.getMaterials() == null || homeAdModel.getMaterials().size() < 4) {
            ll_pic.setVisibility(View.GONE);
            return;
        }
        ImageView iv_oneimage = (ImageView) view.findViewById(R.id.start_pic);
        ImageView iv_twoimage = (ImageView) view.findViewById(R.id.end_pic);
        ImageView iv_threeimage = (ImageView) view.findViewById(R.id.start_pic2);
        ImageView iv_fourimage = (ImageView) view.findViewById(R.id.end_pic2);

        ll_pic.setVisibility(View.VISIBLE);

        // Each cell is half the screen wide and keeps the module's aspect. Example: 1080 px gives
        // 540. A 375x250 image has a rate of 1.5, so the cells are 360 px tall. requestLayout
        // applies the changed params.
        if (homeAdModel.getImage_width() != 0 && homeAdModel.getImage_height() != 0) {
            int imageWidth1 = UIUtil.getScreenWidth(mContext) / 2;
            double imageHeight1 = getDesWidth(homeAdModel.getImage_width(), homeAdModel.getImage_height(), imageWidth1);

            ViewGroup.LayoutParams layoutParams1 = iv_oneimage.getLayoutParams();
            layoutParams1.width = imageWidth1;
            layoutParams1.height = (int) imageHeight1;
            iv_oneimage.requestLayout();

            ViewGroup.LayoutParams layoutParams2 = iv_twoimage.getLayoutParams();
            layoutParams2.width = imageWidth1;
            layoutParams2.height = (int) imageHeight1;
            iv_twoimage.requestLayout();

            ViewGroup.LayoutParams layoutParams3 = iv_threeimage.getLayoutParams();
            layoutParams3.width = imageWidth1;
            layoutParams3.height = (int) imageHeight1;
            iv_threeimage.requestLayout();

            ViewGroup.LayoutParams layoutParams4 = iv_fourimage.getLayoutParams();
            layoutParams4.width = imageWidth1;
            layoutParams4.height = (int) imageHeight1;
            iv_fourimage.requestLayout();
        }
        String onepic = homeAdModel.getMaterials().get(0).getImage();
        String twopic = homeAdModel.getMaterials().get(1).getImage();
        String threepic = homeAdModel.getMaterials().get(2).getImage();
        String fourpic = homeAdModel.getMaterials().get(3).getImage();

        // Glide receives -1 for both placeholder arguments, unlike the drawables the carousels
        // pass.
        GlideUtils.getInstance().display(mContext, onepic, -1, -1, iv_oneimage);
        GlideUtils.getInstance().display(mContext, twopic, -1, -1, iv_twoimage);
        GlideUtils.getInstance().display(mContext, threepic, -1, -1, iv_threeimage);
        GlideUtils.getInstance().display(mContext, fourpic, -1, -1, iv_fourimage);
        // Each cell opens its own material. The event name is position_code, "_" and the 1-based
        // cell number, so the second cell of a module coded "home_ad" logs "home_ad_2". A "#" link
        // ends the tap first.
        iv_twoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(1).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(1).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_2", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_2", bundle);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(1));
            }
        });
        iv_fourimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(3).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(3).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_4", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_4", bundle);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(3));
            }
        });
        iv_oneimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(0).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(0).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_1", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_1", bundle);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(0));
            }
        });
        iv_threeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(2).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(2).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_3", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_3", bundle);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(2));
            }
        });
    }

    //一张三列图
    private void initOneThreePic(final View view, final HomeAdModel homeAdModel) {
        // At least three materials are needed, laid out start, middle and end.
        View ll_pic = view.findViewById(R.id.ll_pic);
        if (homeAdModel.getMaterials() == null || homeAdModel.getMaterials().size() < 3) {
            ll_pic.setVisibility(View.GONE);
            return;
        }
        ImageView iv_oneimage = (ImageView) view.findViewById(R.id.start_pic);
        ImageView iv_twoimage = (ImageView) view.findViewById(R.id.middle_pic);
        ImageView iv_threeimage = (ImageView) view.findViewById(R.id.end_pic);
        ll_pic.setVisibility(View.VISIBLE);

        // Cells are a third of the screen wide, so 1080 px gives 360. A square image keeps a
        // height of 360 px, and a 2:1 image gives 180.
        if (homeAdModel.getImage_width() != 0 && homeAdModel.getImage_height() != 0) {
            int imageWidth1 = UIUtil.getScreenWidth(mContext) / 3;
            double imageHeight1 = getDesWidth(homeAdModel.getImage_width(), homeAdModel.getImage_height(), imageWidth1);

            ViewGroup.LayoutParams layoutParams1 = iv_oneimage.getLayoutParams();
            layoutParams1.width = imageWidth1;
            layoutParams1.height = (int) imageHeight1;
            iv_oneimage.requestLayout();

            ViewGroup.LayoutParams layoutParams2 = iv_threeimage.getLayoutParams();
            layoutParams2.width = imageWidth1;
            layoutParams2.height = (int) imageHeight1;
            iv_threeimage.requestLayout();

            ViewGroup.LayoutParams layoutParams3 = iv_twoimage.getLayoutParams();
            layoutParams3.width = imageWidth1;
            layoutParams3.height = (int) imageHeight1;
            iv_twoimage.requestLayout();
        }
        String onepic = homeAdModel.getMaterials().get(0).getImage();
        String twopic = homeAdModel.getMaterials().get(1).getImage();
        String threepic = homeAdModel.getMaterials().get(2).getImage();

        GlideUtils.getInstance().display(mContext, onepic, -1, -1, iv_oneimage);
        GlideUtils.getInstance().display(mContext, twopic, -1, -1, iv_twoimage);
        GlideUtils.getInstance().display(mContext, threepic, -1, -1, iv_threeimage);
        // Same tap pattern as the two-by-two grid, numbered 1 to 3 from start to end.
        iv_threeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(2).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(2).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_3", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_3", bundle);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(2));
            }
        });
        iv_twoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(1).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(1).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_2", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_2", bundle);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(1));
            }
        });
        iv_oneimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(0).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(0).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_1", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_1", bundle);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(0));
            }
        });
    }

    //一行两列图片
    private void initOneTwoPic(final View view, final HomeAdModel homeAdModel) {
        // At least two materials are needed, shown side by side at half width each.
        View ll_pic = view.findViewById(R.id.ll_pic);
        if (homeAdModel.getMaterials() == null || homeAdModel.getMaterials().size() < 2) {
            ll_pic.setVisibility(View.GONE);
            return;
        }
        ll_pic.setVisibility(View.VISIBLE);
        ImageView iv_oneimage = (ImageView) view.findViewById(R.id.start_pic);
        ImageView iv_twoimage = (ImageView) view.findViewById(R.id.end_pic);
        // Half-width cells: a 1080 px screen and a 750x500 image give cells 540 px wide by 360 px
        // tall.
        if (homeAdModel.getImage_width() != 0 && homeAdModel.getImage_height() != 0) {
            int imageWidth = UIUtil.getScreenWidth(mContext) / 2;
            double imageHeight = getDesWidth(homeAdModel.getImage_width(), homeAdModel.getImage_height(), imageWidth);
            ViewGroup.LayoutParams layoutParams1 = iv_oneimage.getLayoutParams();
            layoutParams1.width = imageWidth;
            layoutParams1.height = (int) imageHeight;
            iv_oneimage.requestLayout();

            ViewGroup.LayoutParams layoutParams2 = iv_twoimage.getLayoutParams();
            layoutParams2.width = imageWidth;
            layoutParams2.height = (int) imageHeight;
            iv_twoimage.requestLayout();
        }
        String onepic = homeAdModel.getMaterials().get(0).getImage();
        String twopic = homeAdModel.getMaterials().get(1).getImage();
        GlideUtils.getInstance().display(mContext, onepic, -1, -1, iv_oneimage);
        GlideUtils.getInstance().display(mContext, twopic, -1, -1, iv_twoimage);

        // Besides the numbered events, the end cell logs home_mainrightbanner and the start cell
        // logs home_mainleftbanner, both only when an id is present.
        iv_twoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(1).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(1).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_2", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_2", bundle);
                    FirebaseUtils.firebaseLogEvent(mContext, "home_mainrightbanner", null);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(1));
            }
        });
        iv_oneimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = homeAdModel.getMaterials().get(0).getLink();
                if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                String position_code = homeAdModel.getPosition_code();
                String productId = homeAdModel.getMaterials().get(0).getId();
                if (mContext != null && productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productId);
                    FirebaseUtils.firebaseLogEvent(mContext, position_code + "_1", bundle);
                    FaceBookUtils.faceBookLogEvent(mContext, position_code + "_1", bundle);
                    FirebaseUtils.firebaseLogEvent(mContext, "home_mainleftbanner", null);
                }
                Utils.jumpAdv(mContext, homeAdModel.getMaterials().get(0));
            }
        });

    }

    //第一张一张通栏图片
    private void initOneOnePic(final View view, final HomeAdModel adModel) {
        // A null model is accepted; no materials hides the block.
        LinearLayout ll_pic = view.findViewById(R.id.ll_pic);
        if (adModel == null || adModel.getMaterials() == null || adModel.getMaterials().size() <= 0) {
            ll_pic.setVisibility(View.GONE);
            return;
        }
        ll_pic.setVisibility(View.VISIBLE);
        ImageView iv_image = (ImageView) view.findViewById(R.id.second_pic);
        // The single image spans the screen, so 1080 px and a 750x250 image give a height of 360
        // px. The params change in place without requestLayout, while the inflated view is not yet
        // in a hierarchy.
        if (adModel.getImage_height() != 0 && adModel.getImage_width() != 0) {
            int imageWidth = UIUtil.getScreenWidth(mContext);
            double imageHeight = getDesWidth(adModel.getImage_width(), adModel.getImage_height(), imageWidth);
            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = (int) imageHeight;
        }
        String pic = adModel.getMaterials().get(0).getImage();
        GlideUtils.getInstance().display(mContext, pic, -1, -1, iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is checked again at tap time because the materials list is read from
                // the model when tapped.
                if (adModel.getMaterials().size() > 0) {
                    String link = adModel.getMaterials().get(0).getLink();
                    if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                    String position_code = adModel.getPosition_code();
                    String productId = adModel.getMaterials().get(0).getId();
                    if (mContext != null && productId != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", productId);
                        FirebaseUtils.firebaseLogEvent(mContext, position_code, bundle);
                        FaceBookUtils.faceBookLogEvent(mContext, position_code, bundle);
                        FirebaseUtils.firebaseLogEvent(mContext, "home_mainbanner", null);
                    }
                    Utils.jumpAdv(mContext, adModel.getMaterials().get(0));
                }
            }
        });

    }

    /**
     * A failure hides the recommend section and marks KOL as not showable. A later KOL list
     * success therefore does not show the layout on arrival.
     */
    @Override
    public void onFailedADPic(String msg) {
        bg_view.setVisibility(View.GONE);
        bg_view2.setVisibility(View.GONE);
        tv_recommend.setVisibility(View.GONE);
        rv_recommend_title.setVisibility(View.GONE);
        rv_recommend.setVisibility(View.GONE);

        isRequested = true;
        canVisableKol = false;
    }

    /**
     * Second half of the KOL handshake: the layout appears only if the home response already
     * arrived with a KOL block. Both flags are then set, and the adapter gets the new list.
     */
    @Override
    public void onSuccesKol(List<ItemHomeKolBean> data) {
        if (isRequested && canVisableKol) {
            kolLayout.setVisibility(View.VISIBLE);
        }
        isRequested = true;
        canVisableKol = true;
        kolDataList = data;
        kolAdapter.setNewInstance(kolDataList);
    }

    /**
     * A failure hides the KOL layout. A later home response in the same round does not show it
     * either, because canVisableKol is false when that response checks.
     */
    @Override
    public void onFailureKol(String error) {
        isRequested = true;
        canVisableKol = false;
        kolLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccesFlashSale(FlashSaleData result) {

    }

    @Override
    public void onFailureFlashSale(String msg) {
    }

    /**
     * A new horizontal adapter is built on each success. Taps open the product list filtered by
     * the brand id.
     */
    @Override
    public void onSuccessHomeBrand(final List<BrandBean> beanList) {
        tv_brand.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_brand.setLayoutManager(layoutManager);
        HomeBrandAdapter brandAdapter = new HomeBrandAdapter(R.layout.item_home_brand, beanList);
        rv_brand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", beanList.get(position).getId());
                FirebaseUtils.firebaseLogEvent(mContext, "home_brands", bundle);//首页品牌展示页曝光
                Intent intent = new Intent(mContext, ProductListActivity.class);
                intent.putExtra("brandId", beanList.get(position).getId());
                intent.putExtra("isBrand", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFailedHomeBrand(String msg) {
        tv_brand.setVisibility(View.GONE);
    }

    /**
     * A new dialog is built for every banner response. It is shown on arrival only when the host
     * is MainActivity, the application's popOnceHomeBannerDialog flag is true, this fragment is
     * not hidden and the activity reports window focus.
     */
    @Override
    public void onHomeBannerSuccess(HomeAdModel homeBanner) {
        dialog = new HomeBannerADDialog(mContext);
        dialog.setList(homeBanner);
        hasHomeBannerData = true;
        FragmentActivity activity = getActivity();
        if(activity instanceof MainActivity) {
            if(MirilorApplication.popOnceHomeBannerDialog && !hidden && ((MainActivity)activity).hasWindowFocus) {
                dialog.show();
            }
        }
    }

    @Override
    public void onHomeBannerFailed(String msg) {
    }

    /**
     * A non-null result shows and fills the outlets view; null hides it.
     */
    @Override
    public void onSuccessOutletsViewData(HomeOutletsModel result) {
        if(result != null) {
            outletsView.setVisibility(View.VISIBLE);
            outletsView.setData(result);
        } else {
            outletsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedOutletsViewData(String msg) {
        outletsView.setVisibility(View.GONE);
    }

    /**
     * Fills the square carousel inside the header's frameLayout; no materials hides that frame.
     */
    @Override
    public void onSuccessSquareData(HomeAdModel result) {
        if (result.getMaterials() != null && result.getMaterials().size() > 0) {
            frameLayout.setVisibility(View.VISIBLE);
            TextIndicator textIndicator = (TextIndicator)header.findViewById(R.id.bottom_scale_square_layout);
            BannerViewPager mMzStyleViewPager = header.findViewById(R.id.viewPager_square);
            DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(mContext);
            int width = displayMetrics.widthPixels;
            ViewGroup.LayoutParams layoutParams = mMzStyleViewPager.getLayoutParams();
            // The pager is square, sized to 230/375 of the screen width, so 1080 px gives 662 px
            // on both sides.
            layoutParams.height = layoutParams.width = (int) (width / 375f * 230);
            final List<Materials> materialsList = result.getMaterials();
            PageBean pageBean = new PageBean.Builder<Materials>().setDataObjects(materialsList).setIndicator(textIndicator).builder();
            // The text indicator is made visible for more than one slide. For a single slide its
            // visibility is left as it was.
            if (materialsList.size() != 1) {
                textIndicator.setVisibility(View.VISIBLE);
            }
            mMzStyleViewPager.setPageTransformer(false, new MzTransformer());
            mMzStyleViewPager.setPageMargin(UIUtil.dip2px(mContext, 12));
            mMzStyleViewPager.setPageListener(pageBean, R.layout.layout_home_pic, new PageHelperListener<Materials>() {
                @Override
                public void getItemView(View itemView, final Materials data, final int position) {
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
                    CardView cardView = itemView.findViewById(R.id.cardView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String link = data.getLink();
                            if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                            String productId = data.getId();
                            // The event records the 1-based slide number and is logged only when
                            // the slide has an id.
                            if (mContext != null && productId != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("number", "" + (position + 1));
                                FirebaseUtils.firebaseLogEvent(mContext, "home_squarecarousel", bundle);
                            }
                            Utils.jumpAdv(mContext, data);
                        }
                    });
                    GlideUtils.getInstance().display(mContext, data.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, imageView);
                }
            });
            mMzStyleViewPager.setOffscreenPageLimit(3);

        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedSquareData(String msg) {
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Places a floating draggable image against the right edge at half the screen height, sized in
     * dp from the module. Example: a width of 1080 px and image_width 80 at density 3 (240 px)
     * give a leftMargin of 840. A 2000 px tall screen puts the top at 1000.
     */
    @Override
    public void onSuccessScrollScreenData(HomeAdModel result) {
        if (result != null) {
            if (result.getMaterials() != null && result.getMaterials().size() > 0) {
                iv_red.setVisibility(View.VISIBLE);
                int imageW = result.getImage_width();
                int imageH = result.getImage_height();
                RelativeLayout.LayoutParams layoutlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutlp.leftMargin = ScreenUtils.getDisplayMetrics(mContext).widthPixels - UIUtil.dip2px(mContext, imageW);
                layoutlp.topMargin = ScreenUtils.getDisplayMetrics(mContext).heightPixels / 2;
                layoutlp.height = UIUtil.dip2px(mContext, imageH);
                layoutlp.width = UIUtil.dip2px(mContext, imageW);
                iv_red.setLayoutParams(layoutlp);
                GlideUtils.getInstance().display(mContext, result.getMaterials().get(0).getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, iv_red);
                // A drag-view click, not a plain click listener, logs the popup event and opens
                // the first material.
                iv_red.setOnDragViewClickListener(new ToutchImageView.onDragViewClickListener() {
                    @Override
                    public void onDragViewClick() {
                        FirebaseUtils.firebaseLogEvent(mContext, "home_gamepopup", null);
                        Utils.jumpAdv(result.getMaterials().get(0));
                    }
                });
            } else {
                iv_red.setVisibility(View.GONE);
            }
        } else {
            iv_red.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedScrollScreenData(String msg) {
        iv_red.setVisibility(View.GONE);
    }

    /**
     * Only a non-empty link in the first material shows and loads the bottom web view; every other
     * case hides it.
     */
    @Override
    public void onSuccessWebData(HomeAdModel result) {
        if (result != null) {
            if (result.getMaterials() != null && result.getMaterials().size() > 0) {
                if (!TextUtils.isEmpty(result.getMaterials().get(0).getLink())) {
                    webview_bottom.setVisibility(View.VISIBLE);
                    webview_bottom.loadUrl(result.getMaterials().get(0).getLink());
                } else {
                    webview_bottom.setVisibility(View.GONE);
                }
            } else {
                webview_bottom.setVisibility(View.GONE);
            }
        } else {
            webview_bottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailedWebData(String msg) {
        webview_bottom.setVisibility(View.GONE);
    }

    /**
     * The combined block needs the daily product, flash sale and best goods parts. If any of them
     * is null, the block is hidden.
     */
    @Override
    public void onSuccessProductOfDayData(ProductOfDayModel productOfDayModel) {
        if (productOfDayModel.getDaily_product() != null && productOfDayModel.getFlash_sale() != null && productOfDayModel.getBest_goods() != null) {
            tvActivityView.setVisibility(View.VISIBLE);
            tvActivityView.loadData(productOfDayModel);
        } else {
            tvActivityView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedProductOfDayData(String msg) {
        tvActivityView.setVisibility(View.GONE);
    }

    /**
     * Blogs need at least three entries; fewer or none hide the list and its title row. The more
     * link is saved for tv_more3.
     */
    @Override
    public void onSuccessBlogsListData(HomeBlogsListBean result) {
        if (result != null) {
            if (result.getData() != null && result.getData().size() >= 3) {
                blogs_view.setVisibility(View.VISIBLE);
                ll_blogs_layout.setVisibility(View.VISIBLE);
                blogName = result.getName();
                tv_blogs.setText(result.getName());
                blogMoreLink = result.getMore_link();
                blogs_view.setHomeBolgsData(result.getData());
            } else {
                blogs_view.setVisibility(View.GONE);
                ll_blogs_layout.setVisibility(View.GONE);
            }
        } else {
            blogs_view.setVisibility(View.GONE);
            ll_blogs_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedBlogsListData(String msg) {
    }

    /**
     * Pairs with onAttach by unregistering the network observer here. The "mainLive" entry is also
     * removed from VideoViewManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoViewManager.instance().remove("mainLive");
        NetStateChangeReceiver.unregisterObserver(this);
    }

    /**
     * When the view goes away, the live view is cancelled, its video is released and the video
     * adapter's timers are cancelled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tvLive != null) {
            tvLive.cancel();
            tvLive.releaseVideo();
        }
        if (adapter != null) {
            adapter.cancelAllTimer();
        }
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Pausing pauses the live video and calls the static HomeVideoAdapter.close, but the latter
     * only once an adapter exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tvLive != null) {
            tvLive.pause();
        }
        if (adapter != null) {
            HomeVideoAdapter.close();
        }
    }

    /**
     * When a pager reports this page as not visible, playback is released as in onStop. Becoming
     * visible does nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (tvLive != null) {
                tvLive.releaseVideo();
                tvLive.closeVideoWidgetStatus();
            }
            if (adapter != null) {
                HomeVideoAdapter.close();
            }
        }
    }

    /**
     * Stored for onHomeBannerSuccess.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    /**
     * Moves to the next video page and requests it. The footer is finished straight away, and
     * onSuccess later sets whether more data exists. Because pageNum is now above 1, the answer is
     * appended to mList.
     */
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        pageNum++;
        mPresenter.getHomeVideoList(mContext,pageNum);
        refreshlayout.finishLoadMore();
    }

    /**
     * Pull-to-refresh restarts paging at 1, clears both KOL flags so the handshake starts over,
     * and asks for the sections again. getHomeBannerAD is not called here, so only the initData
     * request produces the banner dialog. The header finishes at once without waiting for
     * responses.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        FirebaseUtils.firebaseLogEvent(mContext, "home_main", null);//首页主页曝光率
        isRequested = false;
        canVisableKol = false;
        pageNum = 1;
        //拉取首页数据
        mPresenter.getWebData(mContext);
        mPresenter.getProductOfDayData(mContext);
        mPresenter.getOutletsData(mContext);
        mPresenter.getSquareData(mContext);
        mPresenter.getScrollScreenData(mContext);
        mPresenter.getHomeADAndLive(mContext);
        mPresenter.advertisingAndBottomVideo(mContext, pageNum);
        mPresenter.getHotSale(mContext);
        mPresenter.getHomeKolList(mContext);
        mPresenter.getHomeBrandList(mContext);
        mPresenter.getHomeBlogsListBean(mContext);

        refreshlayout.finishRefresh();
    }

    /**
     * Handles the three More buttons of the live block, the hot-sale title and the blog title.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                if (mContext != null) {
                    FirebaseUtils.firebaseLogEvent(getContext(), tabName + "_streaming", null);
                    FaceBookUtils.faceBookLogEvent(getContext(), "home_tv_schedule", null);
                }
                FirebaseUtils.firebaseLogEvent(mContext, "home_streaming_more", null);//首页tv直播更多
                // Posts a tab change to index 2 through the event bus instead of opening a screen.
                EventBusManager.getInstance().post(new ChangeTabEvent(2));
                break;
            // Without a stored hot-sale header the tap is ignored.
            case R.id.tv_more2:
                //查看更多热门商品
                if (hotSaleBean == null || hotSaleBean.getHeader() == null) return;
                // Routes by the header's link type: product opens details and category opens the
                // list titled with the header name; external_link and static_link_page do nothing.
                // A "#" link ends the tap before logging.
                String link_type = hotSaleBean.getHeader().getLink_type();
                String link_id = hotSaleBean.getHeader().getLink();
                if (!TextUtils.isEmpty(link_id) && link_id.startsWith("#")) return;
                if (mContext != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", link_id);
                    FirebaseUtils.firebaseLogEvent(mContext, tabName + "_hotSale_more", bundle);//查看热门商品
                    FaceBookUtils.faceBookLogEvent(mContext, "home_hot_more", bundle);
                    FirebaseUtils.firebaseLogEvent(mContext, "home_hotproducts_more", null);//首页热门商品
                }
                String name = hotSaleBean.getHeader().getName();
                if ("product".equals(link_type)) {
                    Intent intent = new Intent();
                    intent.putExtra("productID", link_id);
                    intent.setClass(mContext, ProductDetailsActivity.class);
                    startActivity(intent);
                } else if ("category".equals(link_type)) {
                    Intent intent = new Intent(mContext, ProductListActivity.class);
                    intent.putExtra("categoryId", link_id);
                    intent.putExtra("titleName", name);
                    startActivity(intent);
                } else if ("external_link".equals(link_type)) {

                } else if ("static_link_page".equals(link_type)) {
                }
                break;
            case R.id.tv_more3:
                // Opens blogMoreLink in WapPageActivity. The field stays null until a blog
                // response with at least three entries arrives.
                FirebaseUtils.firebaseLogEvent(mContext, "home_blog_more", null);//首页Blog更多
                Intent intentBlog = new Intent(mContext, WapPageActivity.class);
                intentBlog.putExtra("url", blogMoreLink);
                mContext.startActivity(intentBlog);
                break;
        }
    }

    /**
     * Only 2G, 3G and 4G connections trigger the playback prompt; other network types do nothing.
     */
    @Override
    public void onNetConnected(NetworkType networkType) {
        switch (networkType){
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
                alertNetMessage();
                break;
        }
    }

    @Override
    public void onNetDisconnected() {

    }

    /**
     * If the live video is playing, its player is paused and tvLive shows its dialog for the
     * current product and position, passing true as the last argument.
     */
    public void alertNetMessage(){
        if (tvLive != null && tvLive.isPlaying()) {
            tvLive.getMVideoView().pause();
            tvLive.onClickShowDialog(tvLive.getProductData(),tvLive.getCurrentPosition(),true);
        }
    }

    /**
     * Rebinds the hot-rank grid after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapterHotRank != null) {
            adapterHotRank.notifyDataSetChanged();
        }
    }

    /**
     * Registers for network changes as soon as the fragment attaches; onDestroy unregisters.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NetStateChangeReceiver.registerObserver(this);
    }

    /**
     * Reads the tab name, captures the host activity as mContext and inflates the root. initData
     * reads the view field set here, so this method must run first.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // With arguments but no tabName the name is "", and with no arguments at all it is
            // "index".
            tabName = arguments.getString("tabName", "");
        } else {
            tabName = "index";
        }

        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_sub_home, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        // Layout direction follows the stored language, not the system locale used elsewhere; only
        // "ar_SA" gives right-to-left.
        String lan = SharedPreferenceManager.getInstance(mContext).getValue("language","");
        if ("ar_SA".equals(lan)) {
            refreshLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else {
            refreshLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        return view;
    }

    /**
     * Inflates the shared header and the live block, binds every header widget, then sends all the
     * initial requests. The header is inflated first because nearly every lookup below goes
     * through it. The order of the requests does not fix the order in which their responses
     * arrive.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //head
        header = View.inflate(getContext(), R.layout.layout_home_header, null);

        //首页直播和闪购页面
        liveAndFlashSaleView = View.inflate(mContext, R.layout.item_home_live_flashsale, null);
        // tvLive and ll_streaming are bound before any live response can arrive.
        initHomeLiveAndFlashSale(liveAndFlashSaleView);

        //首页顶部3，轮播+Banner广告栏（一行两张图片或一行一张图片）
        topThreeView = View.inflate(mContext, R.layout.item_home_top_ad, null);
        initTopThree(topThreeView);

        //首页最新版块
        webview_bottom = (BridgeWebView) header.findViewById(R.id.webview_bottom);
        // The bridge handlers are registered before any page is loaded into the web view.
        initWebView();

        //线
        bg_view = header.findViewById(R.id.view);
        bg_view2 = header.findViewById(R.id.view2);

        //集合
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The video list comes from the root view, not from the header.
        recyclerView.setFocusable(false);
        iv_red = view.findViewById(R.id.iv_red);

        //Home01-门店
        outletsView = header.findViewById(R.id.outletsView);

        rv_hot_ranking = (RecyclerView) header.findViewById(R.id.rv_hot_ranking);
        rv_hot_ranking.setFocusable(false);
        rv_recommend = (RecyclerView) header.findViewById(R.id.rv_recommend);
        rv_recommend.setFocusable(false);
        rv_recommend_title = (RecyclerView) header.findViewById(R.id.rv_recommend_title);
        rv_recommend_title.setFocusable(false);
        frameLayout = (FrameLayout) header.findViewById(R.id.frameLayout);
        tvActivityView = (TvActivityModularView) header.findViewById(R.id.tvActivityView);
        rv_brand = (RecyclerView) header.findViewById(R.id.rv_brand);
        rv_brand.setFocusable(false);

        kolLayout = (RelativeLayout) header.findViewById(R.id.kolLayout);
        kolItemTitle = (TextView) header.findViewById(R.id.kolItemTitle);
        kolItemMore = (TextView) header.findViewById(R.id.kolItemMore);
        kotRecyclerView = (RecyclerView) header.findViewById(R.id.kotRecyclerView);

        kolItemMore.setText(AppTools.getTranslation("flash_more"));
        kolDataList = new ArrayList<>();
        // The adapter starts on an empty list that onSuccesKol later replaces.
        kolAdapter = new HomeKolListAdapter(R.layout.item_homekol_layout, kolDataList);
        kotRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        kotRecyclerView.setAdapter(kolAdapter);
        kotRecyclerView.setFocusable(false);
        kolAdapter.setOnItemClickListener(kolItemClickListener);
        // Tapping anywhere on the KOL block opens the full celebrity list and logs three events.
        kolLayout.setOnClickListener(view -> {
                    FirebaseUtils.firebaseLogEvent(mContext, "home_kol_more", null);
                    startActivity(new Intent(getActivity(), OnlineCelebrityActivity.class));
                    FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), "home_kol_all", null);
                    FaceBookUtils.faceBookLogEvent(MirilorApplication.getInstances().getApplicationContext(), "home_kol_all", null);
                }
        );

        final TextView tv_more2 = (TextView) header.findViewById(R.id.tv_more2);
        tv_title = (TextView) header.findViewById(R.id.tv_title);

        tv_hot_rank = (TextView) header.findViewById(R.id.tv_hot_rank);
        tv_recommend = (TextView) header.findViewById(R.id.tv_recommend);
        tv_brand = (TextView) header.findViewById(R.id.tv_brand);
        tv_brand.setText(AppTools.getTranslationForKey("shop_by_brand"));

        tv_more2.setText(AppTools.getKeyValue("MORE"));
        ll_hot_rank = (LinearLayout) header.findViewById(R.id.ll_hot_rank);

        // The Arabic locale gets the mirrored arrow, and other languages get the default one.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            tv_more2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.more_icon_ar), null);
        } else {
            tv_more2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.home_more_icon), null);
        }

        //集合
        tv_more2.setOnClickListener(this);

        //blogs
        ll_blogs_layout = header.findViewById(R.id.ll_blogs_layout);
        blogs_view = header.findViewById(R.id.blogs_view);
        tv_more3 = header.findViewById(R.id.tv_more3);
        tv_blogs = header.findViewById(R.id.tv_blogs);

        tv_more3.setText(AppTools.getKeyValue("MORE"));
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            tv_more3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.more_icon_ar), null);
        } else {
            tv_more3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.home_more_icon), null);
        }
        tv_more3.setOnClickListener(this);

        //首页版块布局
        mPresenter.getHomeADAndLive(mContext);
        // The first video page is requested with pageNum, which is 1 at this point.
        mPresenter.advertisingAndBottomVideo(mContext, pageNum);
        //首页最新版块网页
        mPresenter.getWebData(mContext);
        //拉取首页每日精选
        mPresenter.getProductOfDayData(mContext);
        //拉取首页热门商品数据
        mPresenter.getHotSale(mContext);
        //Home02-onlineCel.retion
        mPresenter.getHomeKolList(mContext);
        //Home-0101-门店
        mPresenter.getOutletsData(mContext);
        //Home03-正方形广告位
        mPresenter.getSquareData(mContext);
        //Home-0201-品牌
        mPresenter.getHomeBrandList(mContext);

        //获取定制版块数据
        mPresenter.getHomeBannerAD(mContext);

        //获取定制版块数据-博客
        mPresenter.getHomeBlogsListBean(mContext);

        //获取定制版块数据-弹炸层
        mPresenter.getScrollScreenData(mContext);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Asks the host MainActivity to refresh the cart count, and does nothing when detached.
     */
    public void requestProductNum() {
        if(this.getActivity() != null) {
            ((MainActivity)this.getActivity()).requestProductNum();
        }
    }

    /**
     * The presenter receives this fragment as its view.
     */
    @Override
    public SubHomeFragmentPresenter obtainPresenter() {
        return new SubHomeFragmentPresenter(this);
    }

    /**
     * Loading indicators are handed to the host activity while attached.
     */
    @Override
    public void showLoading() {
        if(this.getActivity() != null) {
            ((MainActivity)this.getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if(this.getActivity() != null) {
            ((MainActivity)this.getActivity()).hideLoading();
        }

    }
    /**
     * Enables zoom gestures without on-screen controls, DOM storage and JavaScript, then appends
     * the app version marker to the user agent. The contains check keeps the marker from being
     * appended twice.
     */
    public void initWebView() {
        webview_bottom.setFocusable(false);
        webview_bottom.getSettings().setSupportZoom(true);
        webview_bottom.getSettings().setDomStorageEnabled(true);
        webview_bottom.getSettings().setBuiltInZoomControls(true);
        webview_bottom.getSettings().setJavaScriptEnabled(true);
        String oldUserAgent = webview_bottom.getSettings().getUserAgentString();
        // A user agent ending in "Mobile" becomes "...MobileDemoShop version->" followed by the
        // version name, with no separator.
        String UA = "DemoShop version->" + Utils.getVersionName(mContext);
        if ((oldUserAgent != null) && (!oldUserAgent.contains(UA))) {
            webview_bottom.getSettings().setUserAgentString(oldUserAgent + UA);
        }
        webview_bottom.getSettings().setBuiltInZoomControls(true);
        webview_bottom.getSettings().setDisplayZoomControls(false);
        initFuncation();
    }
    /**
     * Registers the bridge calls the page can make. Each jump handler logs home_customactive,
     * parses the JSON payload into WapBackDataModel with Gson and opens a native screen.
     * getWebSiteAndLanguage instead answers through the callback.
     */
    public void initFuncation() {
        webview_bottom.registerHandler("jumpToDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                FirebaseUtils.firebaseLogEvent(mContext, "home_customactive", null);//定制主动点击
                String productDetailId = new Gson().fromJson(data + "", WapBackDataModel.class).getProductDetailId();
                jumpToDetail(productDetailId);
            }
        });
        webview_bottom.registerHandler("jumpToBrand", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                FirebaseUtils.firebaseLogEvent(mContext, "home_customactive", null);//定制主动点击
                // Brand and category jumps take their id and titleName from the same payload.
                WapBackDataModel wapBackDataModel = new Gson().fromJson(data + "", WapBackDataModel.class);
                jumpToBrand(wapBackDataModel.getBrandId(),wapBackDataModel.getTitleName());
            }
        });
        webview_bottom.registerHandler("jumpToCategory", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                FirebaseUtils.firebaseLogEvent(mContext, "home_customactive", null);//定制主动点击
                WapBackDataModel wapBackDataModel = new Gson().fromJson(data + "", WapBackDataModel.class);
                jumpToCategory(wapBackDataModel.getCategoryId(),wapBackDataModel.getTitleName());
            }
        });
        webview_bottom.registerHandler("jumpToActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                FirebaseUtils.firebaseLogEvent(mContext, "home_customactive", null);//定制主动点击
                WapBackDataModel wapBackDataModel = new Gson().fromJson(data + "", WapBackDataModel.class);
                jumpToActivity(wapBackDataModel.getJumpToActivityUrl());
            }
        });
        webview_bottom.registerHandler("getWebSiteAndLanguage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WapLanguageAndCountry wapLanguageAndCountry = new WapLanguageAndCountry(
                        SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("website",""),
                        SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext().getApplicationContext()).getValue("language",""));
                // The reply is JSON built from the stored website and language values, each ""
                // when unset.
                function.onCallBack(new Gson().toJson(wapLanguageAndCountry));
            }
        });
    }

    /**
     * The intent is built against the application context but started from this fragment.
     */
    private void jumpToActivity(String jumpToActivityUrl) {
        Intent intent = new Intent();
        intent.putExtra("url", jumpToActivityUrl);
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), WapPageActivity.class);
        startActivity(intent);
    }

    public void jumpToDetail(String productDetailId) {
        Intent intent = new Intent();
        intent.putExtra("productID", productDetailId);
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the product list in brand mode, identified by brandId and the isBrand flag.
     */
    public void jumpToBrand(String brandId, String titleName) {
        Intent intent = new Intent();
        intent.putExtra("brandId", brandId);
        intent.putExtra("isBrand", true);
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
        startActivity(intent);
    }

    public void jumpToCategory(String categoryId, String titleName) {
        Intent intent = new Intent();
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("titleName", titleName);
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
        startActivity(intent);
    }


    /**
     * Returns the height that keeps the oldWidth to oldHeight ratio at newWidth. Example: 750x300
     * with a new width of 540 gives a rate of 2.5 and a result of 216. Callers invoke it only when
     * both old sizes are non-zero.
     */
    private double getDesWidth(int oldWidth, int oldHeight, int newWidth) {
        double rate = oldWidth * 1.0 / oldHeight;
        return newWidth / rate;
    }

    /**
     * Reads kolDataList at tap time, so it matches the list last handed to kolAdapter. It logs the
     * id and a nickname-based event, then opens the KOL detail screen with that id.
     */
    private OnItemClickListener kolItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("id", kolDataList.get(position).getId());
            FirebaseUtils.firebaseLogEvent(mContext, "home_kol", bundle);
            // The nickname becomes part of the event name, so a nickname "x1" logs "home_kol_x1".
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), String.format("home_kol_%s", kolDataList.get(position).getNickname()), null);
            FaceBookUtils.faceBookLogEvent(MirilorApplication.getInstances().getApplicationContext(), String.format("home_kol_%s", kolDataList.get(position).getNickname()), null);
            Intent intent = new Intent(getActivity(), KolDetailActivity.class);
            intent.putExtra("kolId", kolDataList.get(position).getId());
            startActivity(intent);
        }
    };

}
