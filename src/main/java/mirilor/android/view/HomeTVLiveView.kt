/*
 * Shows broadcast entries as a swipeable card of pages, with a product panel, an expandable list
 * of extra products and inline video playback. A caller sets data, and optionally the fallback
 * material through setWatchTV, then calls loadData. loadData turns each entry into one page in
 * productData and puts the rest of its products in map, then selects the live page. Every page
 * change, whether from a swipe, an arrow tap or loadData, goes through onScrollIdleDataChange.
 * That method fills the panel from productsBean and multipleList, stops any playback and restores
 * the page controls. Tapping a page's play button puts either the shared VideoView or a new
 * YouTube web player into that page's frame, and buying adds the selected product to the cart
 * through a logged-in or a guest request.
 */
package mirilor.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import mirilor.android.R
import mirilor.android.activity.MainActivity
import mirilor.android.activity.ProductDetailsActivity
import mirilor.android.adapter.HomeMultipleAdapter
import mirilor.android.adapter.HomeTvLiveAdapter
import mirilor.android.bean.HomeTvLiveBean
import mirilor.android.bean.cart.AddCartModel
import mirilor.android.bean.cart.BundelOption
import mirilor.android.bean.home.HomeAdPicModel
import mirilor.android.bean.product.AddProductResult
import mirilor.android.bean.product.ProductDetailModel
import mirilor.android.dialog.AlertDialog
import mirilor.android.dialog.BaseDialog
import mirilor.android.dialog.ConnexionDialog
import mirilor.android.dialog.ShowConfirmCartCustomDialog
import mirilor.android.fragment.SubHomeFragment
import mirilor.android.http.ApiMethods
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.util.AppTools
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.NetworkUtils
import mirilor.android.util.SharedPreferenceManager
import mirilor.android.util.UIUtil
import mirilor.android.util.Utils
import mirilor.android.viewholder.ProductCategoryItemViewHorHolder
import mirilor.android.widget.HomeLiveCloseImg
import mirilor.android.widget.mediaplayer.HomeLiveErrorView
import mirilor.android.widget.mediaplayer.HomeLiveTimerAndAddCartView
import mirilor.android.widget.mediaplayer.HomeLiveVodControlView
import mirilor.android.widget.mediaplayer.StandardVideoController
import mirilor.android.widget.webvideo.YoutubePlayerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.AndroidMediaPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewManager

import java.util.ArrayList
import java.util.Locale

/**
 * tv
 */
class HomeTVLiveView @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(mContext, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Extra products of the selected page, copied from its map entry by replacePicAndData. The
     * bottom list adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val multipleList: MutableList<HomeTvLiveBean.ProductsBean> = mutableListOf()
    private lateinit var homeMultipleAdapter: HomeMultipleAdapter
    /**
     * Maps a page index to the products of that entry after its first one. initLiveData gives
     * every page a key, even when the list is empty, and replacePicAndData relies on this when it
     * copies the entry without a null check.
     */
    val map = SparseArray<List<HomeTvLiveBean.ProductsBean>>()
    private var homeTvLiveAdapter: HomeTvLiveAdapter? = null
    /**
     * First product of the selected page, set by replacePicAndData. goToBuy, the detail click
     * listener and the cart logging all read it at the moment they run.
     */
    var productsBean: HomeTvLiveBean.ProductsBean? = null
    /**
     * True while the bottom list is expanded; a page change collapses the list and clears the
     * flag.
     */
    private var isOutSideExpand = false
    private var connexionDialog: ConnexionDialog? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Broadcast entries supplied by the caller; loadData does nothing while this is null.
     */
    var data: List<HomeTvLiveBean>? = null
    /**
     * Index of the selected page, or -1 before any selection; closeVideoWidgetStatus returns early
     * on -1.
     */
    var currentPosition = -1
    /**
     * Page index of the "playing" entry, or -2 when there is none. Using -2 rather than -1 keeps
     * loadData's comparison apart: nothing selected (-1) and no live page (-2) never count as
     * equal.
     */
    private var livePosition = -2
    private lateinit var mController: StandardVideoController
    private lateinit var vodControlView: HomeLiveVodControlView
    private lateinit var homeLiveTimerAndAddCartView: HomeLiveTimerAndAddCartView
    /**
     * True when the live entry came without products of its own; a "playing" page then shows only
     * the description instead of the product panel.
     */
    private var isNoLive = false
    /**
     * This and the next two fields come from the page whose play button was last tapped: its time
     * badge, the button itself and its product. startPlay hides the badge and button, and
     * closeVideoWidgetStatus restores them using the product's status and isNoTimer.
     */
    private var rl_right_time: View? = null
    private var startImg: View? = null
    private var startProduct: HomeTvLiveBean.ProductsBean? = null
    /**
     * View passed over by the page adapter's callback; the live timer writes its text into
     * whatever view is held here.
     */
    private var tv_time: TextView? = null
    /**
     * Close button laid over a YouTube player; tapping it stops playback and restores the page
     * controls.
     */
    private lateinit var closeView: HomeLiveCloseImg

    /**
     * One player shared by all pages. startPlay moves it into the tapped page's frame, and its
     * state listener takes it out again.
     */
    lateinit var mVideoView: VideoView<AndroidMediaPlayer>


    /**
     * One entry per page: the first product of each broadcast entry, in entry order. The pager
     * adapter holds this same list.
     */
    val productData = mutableListOf<HomeTvLiveBean.ProductsBean>()

    /**
     * The card starts hidden, and loadData makes it visible only when at least one page exists.
     * init runs first because it inflates the layout that initRecyclerView looks up by id.
     */
    init {
        visibility = View.GONE
        init()
        initRecyclerView()
        initVideoView()
        // mirror the arrows for right-to-left Arabic layout
        if ("ar" == Locale.getDefault().language) {
            findViewById<ImageView>(R.id.iv_left).rotation = 180f
            findViewById<ImageView>(R.id.iv_right).rotation = 180f
        }
    }

    private lateinit var mErrorView: HomeLiveErrorView//控制播放错误时的UI
    /**
     * Current YouTube player. It is replaced by a new instance on each YouTube start and kept here
     * so releaseVideo and pause can reach it.
     */
    private var youteWebView: YoutubePlayerView? = null
    /**
     * Empty subclass handed to each YouTube player, so the default web chrome behaviour applies.
     */
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
    }

    /**
     * Fallback for a live entry that has no products: the first material's link and image become
     * the product shown on the live page.
     */
    var watchTVData: HomeAdPicModel.HomeRecommend? = null

    /**
     * Takes effect only if called before loadData, because initLiveData reads this value while it
     * builds the pages.
     */
    fun setWatchTV(watch_tv: HomeAdPicModel.HomeRecommend?) {
        this.watchTVData = watch_tv
    }

    /**
     * Builds the player and its controller once. The error view, the VOD controls and the timer
     * with its add-to-cart button become controller components. Both close actions stop playback
     * and restore the page controls, and the timer view's button runs the same purchase path as
     * the panel's buy button.
     */
    private fun initVideoView() {

        closeView = HomeLiveCloseImg(mContext) {
            releaseVideo()
            closeVideoWidgetStatus()
        }
        mVideoView = VideoView(mContext)
        // On idle or on completion the player leaves the page frame, so the page's own content
        // shows again; a finished video is also released.
        mVideoView.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    removeViewFormParent(mVideoView)
                    if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                        mVideoView.release()
                    }
                }
            }
        })

        mController = StandardVideoController(mContext)
        mErrorView = HomeLiveErrorView(mContext)
        mController.addControlComponent(mErrorView)
        vodControlView = HomeLiveVodControlView(mContext) {
            releaseVideo()
            closeVideoWidgetStatus()
        }

        homeLiveTimerAndAddCartView =
            HomeLiveTimerAndAddCartView(mContext) {
                goToBuy()
            }

        mController.addControlComponent(vodControlView)
        mController.addControlComponent(homeLiveTimerAndAddCartView)
        mVideoView.setVideoController(mController)

    }

    /**
     * Rebuilds the pages from data and selects the live page. If the live page was selected
     * before, currentPosition is kept and that page is refreshed in place; otherwise
     * currentPosition goes back to -1. The callback runs only when no page results, after the card
     * is hidden.
     */
    fun loadData(methods: () -> Unit) {
        data?.run {
            val playingIsCurrent = currentPosition == livePosition
            if (!playingIsCurrent) {
                currentPosition = -1
            }
            // All derived state is reset before initLiveData, because that method appends to
            // productData and map and sets livePosition only when it finds a live entry.
            productData.clear()
            map.clear()
            isNoLive = false
            livePosition = -2
            initLiveData()
            findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(livePosition, false)
            // Selecting the page that is already current does not fire onPageSelected. So when the
            // live page stays selected, or no page got selected, its content and controls are
            // refreshed here by hand.
            if (playingIsCurrent) {
                onScrollIdleDataChange(currentPosition)
            } else if (currentPosition == -1) {
                onScrollIdleDataChange(findViewById<ViewPager2>(R.id.viewpager).currentItem)
            }
            if (productData.size == 0) {
                this@HomeTVLiveView.visibility = View.GONE
                methods()
            } else {
                this@HomeTVLiveView.visibility = View.VISIBLE
            }

        }
    }

    /**
     * 初始化数据
     */
    private fun initLiveData() {
        // Entries are read in order, so productData.size is always the index the next page will
        // get.
        var count = 0
        data!!.forEach {
            count++
            var status = it.status
            if ("playing" == status) {
                // livePosition takes the index this entry's page will get. If several entries are
                // playing, the last one wins, and the else branch below undoes it when the entry
                // adds no page.
                livePosition = productData.size
                // A live entry without products gets one built from the first material of
                // watchTVData, but only when that material has a non-empty link. The new product
                // is appended to the entry's own list, so the caller's data changes; otherwise the
                // entry adds no page.
                if (it.products.size == 0) {
                    isNoLive = true
                    watchTVData?.let { tv_data ->
                        if (tv_data.materials != null && tv_data.materials.size > 0 && !TextUtils.isEmpty(
                                tv_data.materials[0].link
                            )
                        ) {
                            // This description is what a "playing" page shows instead of the
                            // product panel while isNoLive is set.
                            findViewById<TextView>(R.id.tv_description).text =
                                AppTools.getTranslationForKey(tv_data.materials[0].name)

                            val productsBean = HomeTvLiveBean().ProductsBean()
                            productsBean.video = tv_data.materials[0].link
                            productsBean.image = tv_data.materials[0].image
                            it.products.add(productsBean)
                        }
                    }

                }

                // restTime is parsed as a whole number for the live timer, and the timer's text
                // callback writes into the view held in tv_time. An empty value sets the timer to
                // 0 with no text callback.
                if (!TextUtils.isEmpty(it.restTime)) {
                    homeLiveTimerAndAddCartView.setTimer(it.restTime.toInt()) { text ->
                        tv_time?.run {
                            this.text = text
                        }
                    }
                } else {
                    homeLiveTimerAndAddCartView.setTimer(0)
                }
            }

            val splitList: MutableList<HomeTvLiveBean.ProductsBean> = mutableListOf()
            var childCount = 0
            // Every product takes the entry's status, and isNoTimer marks entries without
            // restTime; closeVideoWidgetStatus uses both to decide whether the time badge shows.
            it.products.forEach { bean ->
                childCount++
                bean.status = status
                bean.isNoTimer = TextUtils.isEmpty(it.restTime)
                if (childCount == 1) {
                    productData.add(bean)
                } else {
                    splitList.add(bean)
                }
            }
            // The map is keyed by page index, as replacePicAndData reads it. An entry with no
            // products adds no page and no key. Example: entries with 1, 3 and 2 products give 3
            // pages and the map {0: [], 1: [2 items], 2: [1 item]}.
            if (childCount > 0) {
                map.put(productData.size - 1, splitList)
            } else if ("playing" == status) {
                // The live entry still has no products, so it adds no page and there is no live
                // page to select.
                livePosition = -2
            }
        }
        // The pager adapter holds productData itself, so a full refresh is enough after the list
        // is rebuilt.
        homeTvLiveAdapter?.run {
            this.notifyDataSetChanged()
        }

    }

    private fun initRecyclerView() {

        // The callback keeps the text view the adapter passes in as tv_time, the target of the
        // live timer text.
        homeTvLiveAdapter = HomeTvLiveAdapter(R.layout.item_home_newtvlive, productData) {
            tv_time = it
        }

        findViewById<ViewPager2>(R.id.viewpager).let {
            it.adapter = homeTvLiveAdapter
            //开始播放
            homeTvLiveAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_start) {
                    // The badge, play button and item of the tapped page are kept, so
                    // closeVideoWidgetStatus and startPlay can hide or restore them later.
                    rl_right_time = adapter.getViewByPosition(position, R.id.rl_right_time)
                    startImg = view
                    startProduct = productData[position]
                    // On mobile data the user confirms first through onClickShowDialog; otherwise
                    // playback starts at once. The play event is logged in both cases.
                    if (Utils.isMobileNetwork()) {
                        onClickShowDialog(productData, position)
                    } else {
                        startPlay(productData, position)
                    }
                    FirebaseUtils.firebaseLogEvent(this.context, "home_streaming_play", null)

                }

            }

        }

        //该页面滚动监听
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires for swipes, for arrow taps and for loadData when it moves to another page, so
            // onScrollIdleDataChange is the one place that keeps the panel and controls in step
            // with the page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onScrollIdleDataChange(position)
            }
        })
    }

    /**
     * Syncs the card with a newly selected page. It fills the panel, stops whatever is playing
     * (the video may sit in another page) and restores the arrows and play button. On the live
     * page it also passes stock and isNoLive to the timer view. It returns at once when there are
     * no pages, because every step indexes productData.
     */
    private fun onScrollIdleDataChange(position: Int) {
        if (productData.size == 0) return
        currentPosition = position
        replacePicAndData(productData, position)

        //处理播放器可见不可见
        releaseVideo()
        closeVideoWidgetStatus()
        if (position == livePosition) {
            homeLiveTimerAndAddCartView.setStock("1" == productData[position].is_in_stock)
            homeLiveTimerAndAddCartView.setIsNoLive(isNoLive)
        }
        // An expanded list was sized for the previous page's products, so it is collapsed and the
        // flag is cleared.
        if (isOutSideExpand) {
            moreUp(
                findViewById(R.id.img_arr_bottom),
                findViewById(R.id.rlv_bottom),
                findViewById(R.id.tv_more_bottom)
            )
            isOutSideExpand = false
        }

    }


    /**
     * 更新UI
     */
    private fun replaceViewStateByLiveData(isLiving: Boolean, position: Int) {
        // true shows only the description. false shows the product panel, and shows the more row
        // and list only when the page has extra products, with the count in the label. Example:
        // two extra products give the more_products text followed by (2).
        if (isLiving) {
            findViewById<RelativeLayout>(R.id.rl_content).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.llMore_bottom).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlv_bottom).visibility = View.GONE
            findViewById<TextView>(R.id.tv_description).visibility = View.VISIBLE
        } else {
            if (multipleList.size == 0) {
                findViewById<RelativeLayout>(R.id.llMore_bottom).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rlv_bottom).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.llMore_bottom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_more_bottom).text =
                    AppTools.getKeyValue("more_products") + "(${multipleList.size})"
                findViewById<RecyclerView>(R.id.rlv_bottom).visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_content).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_description).visibility = View.GONE
        }
        // The listener is replaced on every page change and reads productsBean when tapped, so it
        // opens the selected page's product. The logged event is chosen by status, and other
        // statuses log nothing.
        findViewById<FrameLayout>(R.id.fl_clickView).setOnClickListener {


            Bundle().apply {
                putString("id", productsBean?.goods_id)
                when (productsBean?.status) {
                    "played" -> FirebaseUtils.firebaseLogEvent(
                        mContext,
                        "home_streaming_airedproduct",
                        this
                    )
                    "playing" -> FirebaseUtils.firebaseLogEvent(
                        mContext,
                        "home_streaming_onairproduct",
                        this
                    )
                    "will-play" -> FirebaseUtils.firebaseLogEvent(
                        mContext,
                        "home_streaming_willbeairedproduct",
                        this
                    )
                }
            }


            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("productID", productsBean?.goods_id)
            mContext.startActivity(intent)
        }

    }

    /**
     * Stops both players: the shared VideoView is released and a YouTube player, if one was
     * created, is stopped. This method does not remove the YouTube player from its frame.
     */
    fun releaseVideo() {
        releaseVideoView()
        youteWebView?.run {
            this.stop()
        }

    }

    /**
     * Restores a page's controls after playback and does nothing until a page is selected. It
     * hides the YouTube close button, recomputes the arrows for the selected page and shows the
     * last tapped play button. The badge is hidden for "played" and for "playing" without a timer,
     * shown for "playing" with a timer and for "will-play", and left as it is for other statuses.
     */
    fun closeVideoWidgetStatus() {
        if (currentPosition == -1 || productData.size == 0) return
        if (closeView.visibility == View.VISIBLE) {
            closeView.visibility = View.GONE
        }

        //底部导航键显示
        controllLeftAndRightBtnVisible(currentPosition, productData)
        startImg?.visibility = View.VISIBLE

        when (startProduct?.status) {
            "played" -> rl_right_time?.visibility = View.GONE
            "playing" -> {
                if (startProduct?.isNoTimer == true) {
                    rl_right_time?.visibility = View.GONE
                } else {
                    rl_right_time?.visibility = View.VISIBLE
                }
            }
            "will-play" -> rl_right_time?.visibility = View.VISIBLE

        }
    }

    /**
     * Points productsBean at the page, fills the panel and copies the page's map entry into
     * multipleList. The condition reads status ?: "played" first, so a missing status counts as
     * not live. A "playing" page switches to the description layout only while isNoLive is set.
     */
    private fun replacePicAndData(
        productData: MutableList<HomeTvLiveBean.ProductsBean>,
        position: Int
    ) {
        productsBean = productData[position]
        controllLeftAndRightBtnVisible(position, productData)

        val productList = map[position]
        productsBean?.let { initBottomViewContent(it) }

        multipleList.clear()
        multipleList.addAll(productList)

        if ("playing" == productsBean?.status ?: "played") {
            //回播,视频未开始,播放,历史
            replaceViewStateByLiveData(isNoLive, position)

        } else {
            replaceViewStateByLiveData(false, position)
        }
        homeMultipleAdapter.notifyDataSetChanged()

    }

    /**
     * 底部导航键显示
     */
    private fun controllLeftAndRightBtnVisible(
        position: Int,
        productData: MutableList<HomeTvLiveBean.ProductsBean>
    ) {
        // The arrows follow the page's place among the pages. Example: with three pages, position
        // 0 shows only the right arrow, 1 shows both and 2 shows only the left; a single page
        // shows neither.
        if (position == 0 && position == productData.size - 1) {
            findViewById<ImageView>(R.id.iv_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        } else if (position == productData.size - 1) {
            findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        } else if (position == 0) {
            findViewById<ImageView>(R.id.iv_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        }
    }

    /**
     * Fills the product panel. Price and old price are written only for a non-empty value other
     * than "0", and the discount label is changed only when discount is non-empty; otherwise those
     * views keep their earlier text or visibility.
     */
    private fun initBottomViewContent(productsBean: HomeTvLiveBean.ProductsBean) {
        findViewById<TextView>(R.id.tvProductName).text = productsBean.name
        if (!TextUtils.isEmpty(productsBean.price) && "0" != productsBean.price) {
            // The currency and price length come from the field productsBean, which
            // replacePicAndData set to this same product just before this call.
            val replacedPrice =
                productsBean.price + " " + AppTools.getKeyValue(this.productsBean?.current_currency)
            findViewById<TextView>(R.id.tvPrice).text =
                Utils.floatTwoDiffTextPrice(
                    replacedPrice,
                    this.productsBean!!.price.length,
                    18
                )
        }

        if (!TextUtils.isEmpty(productsBean.market_price) && "0" != productsBean.market_price) {
            findViewById<TextView>(R.id.tvOldPrice).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG

            findViewById<TextView>(R.id.tvOldPrice).text =
                productsBean.market_price + " " + AppTools.getKeyValue(productsBean.current_currency)
        }

        if (!TextUtils.isEmpty(productsBean.discount)) {
            // A discount of "0" or "100" hides the label.
            if ("0" != productsBean.discount && "100" != productsBean.discount) {
                // trimIndent leaves two lines, the percentage and the off label. Example: a
                // discount of "30" gives "30%" above that label, and the range 0 to 2 passed on
                // covers "30".
                val discountValue = """
                                        ${productsBean.discount}%
                                        ${AppTools.getKeyValue("off")}
                                    """.trimIndent()
                findViewById<TextView>(R.id.tv_off).text =
                    Utils.floatTwoDiffTextPrice(
                        discountValue,
                        0,
                        productsBean.discount.length,
                        16
                    )
                findViewById<TextView>(R.id.tv_off).visibility = View.VISIBLE

            } else {
                findViewById<TextView>(R.id.tv_off).visibility = View.GONE
            }
        }

        // Only "1" counts as in stock; any other value disables the buy button and shows the
        // out-of-stock label.
        if ("1" == productsBean.is_in_stock) {
            AppTools.setTextForLabel(findViewById(R.id.tvToBuy), "add_to_cart")
            findViewById<TextView>(R.id.tvToBuy).isEnabled = true
        } else {
            AppTools.setTextForLabel(findViewById(R.id.tvToBuy), "OUT_OF_STOCK")
            findViewById<TextView>(R.id.tvToBuy).isEnabled = false
        }
    }

    /**
     * Inflates the card's layout into this view and wires the buy button, the more row and both
     * arrows to onClick.
     */
    private fun init() {
        inflate(mContext, R.layout.layout_home_newtvlive, this)
        findViewById<TextView>(R.id.tvToBuy).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rlv_bottom).layoutManager = LinearLayoutManager(mContext)
        homeMultipleAdapter = HomeMultipleAdapter(mContext, multipleList)
        findViewById<RecyclerView>(R.id.rlv_bottom).adapter = homeMultipleAdapter
        findViewById<RecyclerView>(R.id.rlv_bottom).isFocusable = false
        findViewById<RelativeLayout>(R.id.llMore_bottom).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvToBuy -> {
                FirebaseUtils.firebaseLogEvent(context, "home_streaming_addtocart", null)
                goToBuy()
            }

            R.id.iv_left -> {
                FirebaseUtils.firebaseLogEvent(mContext, "home_streaming_navigateleft", null)
                // Moving the pager fires onPageSelected, which updates the card. The arrows are
                // hidden on the first and last pages, so taps on them keep the index among the
                // pages.
                findViewById<ViewPager2>(R.id.viewpager).currentItem = currentPosition - 1

            }
            R.id.iv_right -> {
                FirebaseUtils.firebaseLogEvent(mContext, "home_streaming_navigateright", null)
                findViewById<ViewPager2>(R.id.viewpager).currentItem = currentPosition + 1
            }
            R.id.llMore_bottom -> {
                FirebaseUtils.firebaseLogEvent(
                    context,
                    String.format("%s_streaming_more", SubHomeFragment.tabName),
                    null
                )
                FaceBookUtils.faceBookLogEvent(context, "home_broadcasting_more", null)
                // Toggles the list: it collapses when expanded and expands otherwise, then the
                // flag is flipped to match.
                if (isOutSideExpand) {
                    moreUp(
                        findViewById(R.id.img_arr_bottom),
                        findViewById(R.id.rlv_bottom),
                        findViewById(R.id.tv_more_bottom)
                    )

                } else {
                    moreDown(
                        findViewById(R.id.img_arr_bottom),
                        findViewById(R.id.rlv_bottom),
                        findViewById(R.id.tv_more_bottom)
                    )
                }
                isOutSideExpand = !isOutSideExpand

            }
        }

    }

    /**
     * Needs a selected page, because productsBean is dereferenced with !!. A product with an empty
     * is_configurable goes straight to the cart; any other product opens its detail screen.
     */
    private fun goToBuy() {
        if (TextUtils.isEmpty(productsBean?.is_configurable)) {
            addToCartMethod(productsBean!!)
        } else {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("productID", productsBean?.goods_id)
            context.startActivity(intent)

        }
    }

    /**
     * 加入购物车
     */
    private fun addToCartMethod(productsBean: HomeTvLiveBean.ProductsBean) {
        // Builds a cart request for one unit. A non-empty bundle makes it a bundle request with
        // one option per bundle item, from option_id and selection_id, and bundle options are set
        // only when there are any. A stored token picks the logged-in request; an empty or missing
        // token picks the guest request.
        var bundelOptionList: ArrayList<BundelOption>? = null
        var strType = ProductCategoryItemViewHorHolder.TYPE.simple.name

        if (null != productsBean.bundle && !productsBean.bundle.isEmpty()) {
            strType = ProductCategoryItemViewHorHolder.TYPE.bundle.name
            bundelOptionList = ArrayList()
            productsBean.bundle.forEach {
                bundelOptionList.add(BundelOption(it.option_id, it.selection_id))
            }
        }

        val bundelOptiontList = ArrayList<BundelOption>()
        val addCartModel = AddCartModel()
        addCartModel.setSku(productsBean.sku)
        addCartModel.setQuantity("1")

        if (null != bundelOptionList && !bundelOptionList.isEmpty()) {
            bundelOptiontList.addAll(bundelOptionList)
        }
        if (!bundelOptiontList.isEmpty()) {
            addCartModel.setBundle_options(bundelOptiontList)
        }
        val value =
            SharedPreferenceManager.getInstance(context).getValue("token", "")
        if (value != "") {
            makeWsCallAddToCart(context, strType, addCartModel)
        } else {
            makeWsCallAddToCartGuest(context, strType, addCartModel)
        }
    }

    /**
     * 加入购物车
     */
    private fun makeWsCallAddToCart(
        context: Context,
        strType: String,
        addCartModel: AddCartModel
    ) {
        // The context must be a MainActivity, which shows and hides loading and refreshes the cart
        // count. With no connection only a connection dialog shows, and that one instance is
        // reused.
        if (NetworkUtils.isInternetExist(context)) {
            (context as MainActivity).showLoading()
            ApiMethods.addoProductToCart(context, strType, addCartModel).subscribe(
                object : NetObserver<ProductDetailModel>() {
                    // The analytics event is wrapped so that a missing or non-numeric price only
                    // skips the logging; loading is still hidden and the confirmation is still
                    // shown.
                    override fun onSuccess(data: ProductDetailModel) {
                        try {
                            val param = Bundle()
                            param.putString("currency", productsBean?.current_currency)
                            param.putDouble("value", productsBean?.price!!.toDouble())
                            FirebaseUtils.firebaseLogEvent(context, "add_to_cart", param)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (context as MainActivity).hideLoading()
                        context.requestProductNum()
                        ShowConfirmCartCustomDialog(context).show()
                    }

                    override fun onError(e: ApiException) {
                        (context as MainActivity).hideLoading()
                        // One alert dialog is kept, and its text is replaced on later errors.
                        if (alertDialog == null) {
                            alertDialog = AlertDialog(context, e.message)
                        } else {
                            alertDialog!!.setContent(e.message)
                        }
                        alertDialog!!.show()
                    }

                })
        } else {
            if (connexionDialog == null)
                connexionDialog = ConnexionDialog(context)
            connexionDialog!!.show()
        }
    }


    /**
     * Same flow as the logged-in call, for a user without a token. On success the returned masked
     * id is stored in shared preferences when it is non-empty, and the quote id is always stored.
     */
    private fun makeWsCallAddToCartGuest(
        context: Context,
        strType: String,
        addCartModel: AddCartModel
    ) {
        if (NetworkUtils.isInternetExist(context)) {
            (context as MainActivity).showLoading()
            ApiMethods.addoProductToCartGuest(context, strType, addCartModel).subscribe(
                object : NetObserver<AddProductResult>() {
                    override fun onSuccess(data: AddProductResult) {
                        if (data.extension_attributes.masked_id.isNotEmpty())
                            SharedPreferenceManager.getInstance(context)
                                .setValue("maskedId", data.extension_attributes.masked_id)
                        try {
                            val param = Bundle()
                            param.putString("currency", productsBean?.current_currency)
                            param.putDouble("value", productsBean?.price!!.toDouble())
                            FirebaseUtils.firebaseLogEvent(context, "add_to_cart", param)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (context as MainActivity).hideLoading()
                        context.requestProductNum()
                        SharedPreferenceManager.getInstance(context)
                            .setValue("quoteId", data.quote_id)
                        ShowConfirmCartCustomDialog(context).show()
                    }

                    override fun onError(e: ApiException) {
                        (context as MainActivity).hideLoading()
                        if (alertDialog == null) {
                            alertDialog = AlertDialog(context, e.message)
                        } else {
                            alertDialog!!.setContent(e.message)
                        }
                        alertDialog!!.show()
                    }

                })
        } else {
            if (connexionDialog == null)
                connexionDialog = ConnexionDialog(context)
            connexionDialog!!.show()
        }
    }

    /**
     * view 增高
     */
    private fun moreDown(img_arr: ImageView, productContainer: RecyclerView, textView: TextView) {
        // The target height gives each extra product 102 dp; example: three products open the list
        // to the pixel value of 306 dp. The arrow turns 180 degrees and stays turned because
        // fillAfter is set, and the height grows over 300 ms.
        val height: Int = UIUtil.dip2px(context, 102.0) * multipleList.size

        val rotateAnimation = RotateAnimation(
            0f,
            180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 300
        rotateAnimation.fillAfter = true
        img_arr.startAnimation(rotateAnimation)
        val valueAnimator = ValueAnimator.ofInt(0, height)
        valueAnimator.duration = 300

        valueAnimator.addUpdateListener {
            val params = productContainer.layoutParams
            params.height = it.animatedValue as Int
            productContainer.requestLayout()
        }
        valueAnimator.start()
        textView.text = AppTools.getKeyValue("show_less")
        FirebaseUtils.firebaseLogEvent(context, "home_streaming_moreproducts", null)
    }

    /**
     * view 降低
     */
    private fun moreUp(img_arr: ImageView, productContainer: RecyclerView, textView: TextView) {
        // Reverses moreDown, starting from the list's current height. On the final value of 0 the
        // height is set to 1 dp instead, and the label returns to the more text with the count.
        val rotateAnimation = RotateAnimation(
            180f,
            0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 300
        rotateAnimation.fillAfter = true
        img_arr.startAnimation(rotateAnimation)
        val valueAnimator: ValueAnimator =
            ValueAnimator.ofInt(productContainer.layoutParams.height, 0)
        valueAnimator.duration = 300

        valueAnimator.addUpdateListener {
            if (it.animatedValue as Int == 0) {
                val params: ViewGroup.LayoutParams = productContainer.layoutParams
                params.height = UIUtil.dip2px(context, 1.0)
            } else {
                val params = productContainer.layoutParams
                params.height = it.animatedValue as Int
                productContainer.requestLayout()
            }
        }
        valueAnimator.start()
        textView.text = AppTools.getKeyValue("more_products") + "(${multipleList.size})"
        FirebaseUtils.firebaseLogEvent(context, "home_streaming_showless", null)
    }

    /**
     * 开始播放
     *
     */
    fun onClickShowDialog(
        list: List<HomeTvLiveBean.ProductsBean>,
        position: Int,
        fromLiving: Boolean = false
    ) {
        // Asks before playing over mobile data. Agreeing resumes the shared player when fromLiving
        // is set and otherwise starts the page at position; both buttons close the dialog.
        object : BaseDialog(mContext, R.style.CustomProgressDialog) {
            override fun initDialog() {
                setContentView(R.layout.dialog_confirm_round)
                val negativeBtn: TextView = findViewById(R.id.tv_negtive)
                val positiveBtn: TextView = findViewById(R.id.tv_positive)
                val tvContent: TextView = findViewById(R.id.tv_content)
                negativeBtn.setTextColor(mContext.resources.getColor(R.color.gray666666))
                positiveBtn.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                tvContent.setTextColor(mContext.resources.getColor(R.color.black030303))
                tvContent.text = AppTools.getTranslationForKey("use_4g_to_play_the_video")
                negativeBtn.text = AppTools.getTranslationForKey("close")
                positiveBtn.text = AppTools.getTranslationForKey("agree2")
                negativeBtn.setOnClickListener(this)
                positiveBtn.setOnClickListener(this)
            }

            override fun onButtonClick(v: View) {
                if (v.id == R.id.tv_positive) {
                    if (fromLiving) {
                        mVideoView.resume()
                    } else {
                        startPlay(list, position)
                    }
                    dismiss()
                } else {
                    dismiss()
                }

            }
        }.show()
    }

    /**
     * Plays the page's video in place. The page's view holder must be bound, because the lookup
     * through the pager's inner RecyclerView is cast without a null check. The arrows, play button
     * and badge are hidden first, and mobile-data playback is switched on in the shared
     * VideoViewManager.
     */
    internal fun startPlay(
        list: List<HomeTvLiveBean.ProductsBean>,
        position: Int
    ) {
        findViewById<ImageView>(R.id.iv_left).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        startImg?.visibility = View.GONE
        rl_right_time?.visibility = View.GONE
        VideoViewManager.instance().setPlayOnMobileNetwork(true)
        val productsBean = list[position]
        val recyclerView = findViewById<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView
        val baseViewHolder: BaseViewHolder =
            recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder
        // Any URL that contains "youtu.be" or "youtube", in any letter case, goes to the web
        // player; every other URL plays in the shared VideoView.
        if (!productsBean.video.contains("youtu.be", true) && !productsBean.video.contains(
                "youtube",
                true
            )
        ) {
            mVideoView.setUrl(productsBean.video)
            // The page's prepare view joins the controller. The player is detached from any
            // earlier page before it enters this page's frame at index 0, below the frame's other
            // children.
            mController.addControlComponent(
                baseViewHolder.getView<View>(R.id.prepareView) as IControlComponent,
                true
            )
            removeViewFormParent(mVideoView)
            val frameLayout = baseViewHolder.getView<FrameLayout>(R.id.frame_video)
            frameLayout.addView(mVideoView, 0)
            VideoViewManager.instance()
                .add(mVideoView, "mainLive")
            //开始播放
            mVideoView.start()
        } else {
            // The old web player and the close button are detached and a new player is made. The
            // two are added at indices 1 and 2, so the frame must already hold at least one child,
            // and the close button ends up on top.
            if (closeView.visibility == View.GONE) {
                closeView.visibility = View.VISIBLE

            }
            removeViewFormParent(youteWebView)
            removeViewFormParent(closeView)
            val frameLayout = baseViewHolder.getView<FrameLayout>(R.id.frame_video)
            youteWebView = YoutubePlayerView(mContext)
            frameLayout.addView(youteWebView, 1)
            frameLayout.addView(closeView, 2)
            youteWebView?.run {
                this.initialize(
                    productsBean.video,
                    YoutubePlayerCallBack(this),
                    mWebChromeClient
                )
            }
        }


    }

    private fun releaseVideoView() {
        mVideoView.release()
    }

    /**
     * Detaches only from a FrameLayout parent, the container startPlay uses; a null view or any
     * other parent is left alone.
     */
    private fun removeViewFormParent(v: View?) {
        if (v == null) return
        val parent = v.parent
        if (parent is FrameLayout) {
            parent.removeView(v)
        }
    }


    /**
     * Stops the live timer only; neither player is released.
     */
    fun cancel() {
        homeLiveTimerAndAddCartView.cancel()
    }

    /**
     * Pauses both players; the YouTube one only when it exists.
     */
    fun pause() {
        mVideoView.pause()
        youteWebView?.pause()
    }

    /**
     * Reports only the shared VideoView, not a YouTube player.
     */
    fun isPlaying(): Boolean {
        return mVideoView.isPlaying
    }

    /**
     * Listener the YouTube player requires. Every event is ignored, and the view passed in is not
     * kept.
     */
    private class YoutubePlayerCallBack(mYoutubeView: YoutubePlayerView) :
        YoutubePlayerView.YouTubeListener {

        override fun onCurrentSecond(second: Double) {

        }

        override fun onDuration(duration: Double) {

        }

        override fun logs(log: String) {

        }

        override fun onApiChange(arg: String) {

        }

        override fun onReady() {

        }

        override fun onStateChange(state: YoutubePlayerView.STATE) {
        }

        override fun onError(arg: String) {

        }

        override fun onPlaybackQualityChange(arg: String) {

        }

        override fun onPlaybackRateChange(arg: String) {
        }
    }

}
