/*
 * Shows one KOL's detail page: a list of product and video rows under an inflated header that
 * holds its own top video player. initData builds both players' controllers, inflates the header
 * and asks the presenter for data. The presenter answers through getDataListSuccess, which sets up
 * the adapter, layout manager, scroll and detach listeners and the top player. A single shared
 * inline VideoView moves between video rows, and mCurPos records which data position owns it. Both
 * players are registered under the "list" tag, lifecycle callbacks pause, resume or release them,
 * and network callbacks pause playback or ask before it continues on a non-wifi network.
 */
package mirilor.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import mirilor.android.R
import mirilor.android.adapter.KolDetailProListAdapter
import mirilor.android.base.BaseActivity
import mirilor.android.bean.kol.ItemKolData
import mirilor.android.bean.kol.ItemKolProductListBean
import mirilor.android.bean.kol.ItemKolVideoListBean
import mirilor.android.contract.KolDetailContract
import mirilor.android.dialog.BaseDialog
import mirilor.android.http.network.netstate.NetStateChangeObserver
import mirilor.android.http.network.netstate.NetStateChangeReceiver
import mirilor.android.http.network.netstate.NetworkType
import mirilor.android.presenter.KolDetailPresenter
import mirilor.android.util.AppTools
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.UIUtil
import mirilor.android.util.Utils
import mirilor.android.util.glide.GlideUtils
import mirilor.android.widget.mediaplayer.ErrorView
import mirilor.android.widget.mediaplayer.StandardVideoController
import mirilor.android.widget.mediaplayer.VodControlView
import mirilor.android.widget.mediaplayer.VolumeControlView

import co.tamara.sdk.TamaraPayment

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.AndroidMediaPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewManager

import kotlinx.android.synthetic.main.koldetail_headlayout.view.*

class KolDetailActivity : BaseActivity<KolDetailPresenter>(), KolDetailContract.View,
    NetStateChangeObserver {
    // Inflated in initData and added as the adapter header in getDataListSuccess; later code uses
    // it with !!, so the scroll listener and clickItem assume initData has already run.
    private var headLayout: View? = null
    // Set from info.products and shared with the adapter; click positions index it directly, so
    // they are data positions that exclude the header.
    private var proList: MutableList<MultiItemEntity>? = null
    private var listAdapter: KolDetailProListAdapter? = null
    private var linearLayoutManager: MyLinearLayoutManager? = null

    // The one inline player for all video rows; startPlay detaches it from its old row's
    // frame_video and inserts it into the new one.
    private lateinit var mVideoView: VideoView<AndroidMediaPlayer>
    // Found inside the header once data arrives, so it stays null until getDataListSuccess runs.
    private var mTopVideoView: VideoView<AndroidMediaPlayer>? = null
    private lateinit var mController: StandardVideoController
    private lateinit var mTopController: StandardVideoController
    private lateinit var mErrorView: ErrorView
    private lateinit var mTopErrorView: ErrorView
    private lateinit var mVolumeView: VolumeControlView
    // Data position of the row holding mVideoView, or -1 when none does; startPlay returns early
    // when the same position is tapped again.
    var mCurPos = -1
    // Written by the inline player's state listener with the position it just left.
    var mLastPos = -1

    // Lets only the top player's first prepared state force mute, so a later replay keeps whatever
    // mute state the user chose.
    private var isFirstLaunch = true

    // Last reported network state; the delayed disconnect checks read it again so they do nothing
    // if a reconnect arrives within 2 seconds.
    private var networkType: NetworkType? = null
    var id: String? = null

    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val titleBar = findViewById<RelativeLayout>(R.id.titleBar)
                // The title bar is hidden while the list is at its very top and cannot scroll up
                // any further.
                if (!findViewById<RecyclerView>(R.id.mRecyclerView).canScrollVertically(-1)) {
                    titleBar.visibility = View.GONE
                } else {
                    titleBar.visibility = View.VISIBLE
                }
                // Adapter position 0 is the header, so its y offset measures how far the page has
                // scrolled; a recycled header gives null and counts as 0.
                val firstVisibleView = recyclerView.layoutManager?.findViewByPosition(0)
                val firstVisibleTop = firstVisibleView?.y ?: 0f
                val top = Math.abs(firstVisibleTop)
                // The bar fades in over the first 300 px, e.g. a header scrolled 150 px gives
                // alpha 0.5, and 300 px or more gives 1. At exactly 0 neither branch runs and
                // alpha stays unchanged.
                val alpha = top / 300f
                if (titleBar.visibility == View.VISIBLE && (alpha < 1f && alpha > 0f)) {
                    titleBar.alpha = alpha
                } else if (alpha >= 1f) {
                    titleBar.alpha = 1f
                }
                // True once the scroll passes rl_content's height minus 62 dp, e.g. 600 px minus
                // 186 px at 3x density gives 414 px. From then on the top player is stopped and
                // the static header content is shown again.
                val visible =
                    top - (headLayout!!.rl_content.height - UIUtil.dip2px(mContext, 62.0)) >= 0
                if (visible) {
                    //隐藏顶部播放器
                    mTopVideoView?.visibility = View.GONE
                    mTopVideoView?.release()
                    findViewById<RelativeLayout>(R.id.rl_content).visibility = View.VISIBLE
                }
            }
        }

    private val childStateChangeListener: RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(
                view: View
            ) {
            }

            // Only rows of item type 0 can hold the inline player. The release happens only when
            // that row's frame_video has mVideoView as its first child, where startPlay inserts
            // it, so a detached row that does not own the player is left alone. A full-screen
            // player keeps playing when its row scrolls away.
            override fun onChildViewDetachedFromWindow(view: View) {
                /**
                 * view被detach的时候调用，非全屏时释放VideoView
                 */
                val tag: Any? = view.tag
                if (tag is BaseViewHolder && tag.getItemViewType() == 0) {
                    val playerContainer: View? = view.findViewById<FrameLayout>(R.id.frame_video).getChildAt(0)
                    if (playerContainer != null) {
                        if (playerContainer === mVideoView) {
                            if (!mVideoView.isFullScreen()) {
                                releaseVideoView()
                            }
                        }
                    }
                }
            }
        }

    @OnClick(R.id.back_ico, R.id.backLayout)
    fun backClick() {
        finish()
    }

    // Both controllers are built before any data arrives, so getDataListSuccess can attach
    // mTopController straight away.
    override fun initData(savedInstanceState: Bundle?) {
        NetStateChangeReceiver.registerObserver(this)
        initVideoView()
        initTopVideoView()

        // Inflated without a parent; the adapter supplies its layout params when it is added as
        // the header.
        headLayout = LayoutInflater.from(mContext).inflate(R.layout.koldetail_headlayout, null)
        headLayout!!.maxBackImg.setColorFilter(Color.WHITE)
        headLayout!!.maxBackImg.setOnClickListener {
            finish()
        }

        // Kept only for the analytics bundles in clickItem, and null when the extra is missing.
        id = intent.getStringExtra("kolId")

        val bundle = intent.extras
        // The request uses a local id that falls back to "-1" when the key is absent; without any
        // extras no request is made.
        bundle?.let {
            val id = it.getString("kolId", "-1")
            //获取KOL详情
            mPresenter.getKolDetailsInfo(this, id)
        }
    }

    //点击产品列表和视频列表item 的处理
    //点击视频，传true,点击产品，传 false
    fun clickItem(position: Int, isVideoItem: Boolean) {

        // Both event names embed the header's nickname text, which getDataListSuccess sets.
        var FireBaseEvent = String.format("kol_%s_product", headLayout!!.titlePerson.text)
        FirebaseUtils.firebaseLogEvent(mContext, FireBaseEvent, null)

        var facebookEvent = String.format("kol_%s_product", headLayout!!.titlePerson.text)
        FaceBookUtils.faceBookLogEvent(mContext, facebookEvent, null)

        val intent = Intent(mContext, ProductDetailsActivity::class.java)

        // The tapped view decides the cast: video rows must hold ItemKolVideoListBean and product
        // rows ItemKolProductListBean, or the cast throws. Both branches log the same event and
        // pass goods_id as "productID".
        if (isVideoItem) {
            val beanDate = proList!![position] as ItemKolVideoListBean
            var bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("product", beanDate.goods_id)
            FirebaseUtils.firebaseLogEvent(mContext, "kol_page_product", bundle)
            intent.putExtra("productID", beanDate.goods_id)
            startActivity(intent)
        } else {
            val beanDate = proList!![position] as ItemKolProductListBean
            var bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("product", beanDate.goods_id)
            FirebaseUtils.firebaseLogEvent(mContext, "kol_page_product", bundle)
            intent.putExtra("productID", beanDate.goods_id)
            startActivity(intent)
        }
    }

    override fun obtainPresenter(): KolDetailPresenter {
        return KolDetailPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_koldetail
    }

    // No loading indicator is shown for the presenter request.
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    //KOL RecyclerView头部舞台部分视频播放器
    override fun getDataListSuccess(info: ItemKolData) {

        findViewById<TextView>(R.id.customTitle).text = info.nickname

        headLayout!!.titlePerson.text = info.nickname
        headLayout!!.person_desc.text = info.bio
        // Posting waits for layout, so headLayout.height is measured before the two background
        // images are stretched to match it.
        headLayout!!.titlePerson.post {
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.height = headLayout!!.height
            headLayout!!.titleImg.layoutParams = params
            val paramshint = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            paramshint.height = headLayout!!.height
            headLayout!!.titleImg_hint.layoutParams = paramshint
            GlideUtils.getInstance().display(this, info.image, -1, -1, headLayout!!.headView)
            GlideUtils.getInstance().loadBlurImg(mContext, info.image, -1, -1, headLayout!!.headImg)
        }

        proList = info.products

        // videoSize goes to the adapter together with the mixed list of products and videos.
        listAdapter = KolDetailProListAdapter(proList!!, info.videoSize)
        listAdapter?.addHeaderView(headLayout!!)

        // The negative 18 dp bottom margin pulls the first row up over the bottom of the header;
        // the cast assumes the header's params are MarginLayoutParams.
        val params = listAdapter?.headerLayout?.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = -UIUtil.dip2px(mContext, 18.0)

        // Offset for TopLinearSmoothScroller, so a row scrolled to stops 44 dp below the top of
        // the list.
        val posi = UIUtil.dip2px(mContext, 44.0)

        linearLayoutManager = MyLinearLayoutManager(mContext, posi)

        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = listAdapter

        mRecyclerView.addOnChildAttachStateChangeListener(childStateChangeListener)

        //列表子view的点击事件
        listAdapter?.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.frame_video) {
                // On mobile data the user must confirm first. startPlay receives the adapter
                // position (header count plus data position) for scrolling and the data position
                // for proList.
                if (Utils.isMobileNetwork()) {
                    onClickShowDialog(position)
                } else {
                    startPlay((listAdapter as KolDetailProListAdapter).headerLayoutCount + position, position)
                }

            } else if (view.id == R.id.itemParlayout) {
                clickItem(position, false)
            } else if (view.id == R.id.itemVideolayout) {
                clickItem(position, true)
            }
        }

        mRecyclerView.addOnScrollListener(onScrollListener)
        mTopVideoView = headLayout!!.findViewById(R.id.videoplayer)
        mTopVideoView?.setVideoController(mTopController)

        // Without a video URL the play icon is hidden, and the auto-start below is skipped.
        if (TextUtils.isEmpty(info.video)) {
            headLayout!!.iv_video.visibility = View.GONE
        }

        //删选流程是否要播放顶部视频
        headLayout!!.iv_video.setOnClickListener {
            topVideoPlayer(info)
        }
        // Auto-plays once the header player is attached, but only when a URL exists.
        mTopVideoView?.post {
            if (!TextUtils.isEmpty(info.video)) {
                topVideoPlayer(info)
            }
        }

        mTopVideoView?.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // On prepared the player replaces the static rl_content; on completion it is
                    // released and rl_content comes back, the same swap the scroll listener makes.
                    VideoView.STATE_PREPARED -> {
                        if (isFirstLaunch){
                            isFirstLaunch = false
                            mTopVideoView?.setMute(true)
                        }
                        //显示顶部播放器
                        mTopVideoView?.visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_content).visibility = View.GONE
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        //释放顶部播放器
                        mTopVideoView?.visibility = View.GONE
                        mTopVideoView?.release()
                        findViewById<RelativeLayout>(R.id.rl_content).visibility = View.VISIBLE
                    }
                }
            }
        })

    }

    //弹窗显示视频播放提示
    private fun onClickShowDialog(position: Int) {
        // Same confirmation as show4GDialog, but the positive button starts playback at this row
        // instead of resuming.
        val mFinishManageDialog: BaseDialog = object : BaseDialog(mContext, R.style.CustomProgressDialog) {
            override fun initDialog() {
                //设置显示的界面
                setContentView(R.layout.dialog_confirm_round)
                val tvNegative = findViewById<TextView>(R.id.tv_negtive)
                val tvPositive = findViewById<TextView>(R.id.tv_positive)
                val tvContent = findViewById<TextView>(R.id.tv_content)
                tvNegative.setTextColor(mContext.resources.getColor(R.color.gray666666))
                tvPositive.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                tvContent.setTextColor(mContext.resources.getColor(R.color.black030303))
                tvContent.text = AppTools.getTranslationForKey("use_4g_to_play_the_video")
                tvNegative.text = AppTools.getTranslationForKey("close")
                tvPositive.text = AppTools.getTranslationForKey("agree2")
                tvNegative.setOnClickListener(this)
                tvPositive.setOnClickListener(this)
            }

            override fun onButtonClick(v: View?) {
                if (v!!.id == R.id.tv_positive) {
                    startPlay((listAdapter as KolDetailProListAdapter).headerLayoutCount + position, position)
                    dismiss()
                } else {
                    dismiss()
                }
            }
        }
        mFinishManageDialog.show()
    }

    private fun topVideoPlayer(info: ItemKolData) {
        // Registering under "list" lets onDestroy's releaseByTag cover the top player as well.
        VideoViewManager.instance().add(mTopVideoView, "list")
        mTopVideoView?.setUrl(info.video)
        mTopVideoView?.start()
        mTopVideoView?.setMute(mTopVideoView?.isMute() ?: false)
    }

    // Only a FrameLayout parent, the frame_video container type, is detached from; null views and
    // other parents are ignored.
    fun removeViewFormParent(v: View?) {
        if (v == null) {
            return
        }
        val parent = v.parent
        if (parent is FrameLayout) {
            (parent as ViewGroup).removeView(v)
        }
    }

    // Example: with one header and data position 2 tapped, viewPosition is 3 and proList[2]
    // supplies the URL.
    fun startPlay(viewPosition: Int, position: Int) {
        if (mCurPos == position) return
        // Any player owned by another row is released first, which also resets mCurPos to -1.
        if (mCurPos != -1) {
            releaseVideoView()
        }
        VideoViewManager.instance().setPlayOnMobileNetwork(false)
        val beanItem = proList!![position] as ItemKolVideoListBean
        mVideoView.setUrl(beanItem.video)
        mVideoView.setMute(true)
        findViewById<RecyclerView>(R.id.mRecyclerView).smoothScrollToPosition(viewPosition)
        // The smooth scroll has only just started, so an off-screen row returns null here. The URL
        // is then set but nothing is attached or started, and mCurPos stays as it was.
        val itemView = linearLayoutManager!!.findViewByPosition(viewPosition) ?: return
        val holder: BaseViewHolder = itemView.tag as BaseViewHolder
        // The row's own prepare view joins mController so that it follows this player's state.
        mController.addControlComponent(holder.getView<View>(R.id.prepareview) as IControlComponent, true)
        removeViewFormParent(mVideoView)
        val frameLayout: FrameLayout = holder.getView(R.id.frame_video) as FrameLayout
        // Index 0 matters: the detach listener checks getChildAt(0) to find the shared player.
        frameLayout.addView(mVideoView, 0)
        VideoViewManager.instance().add(mVideoView, "list")
        mVideoView.start()
        // Set only after start, so an early return above never records a row that is not playing.
        mCurPos = position
    }

    // Releases the player, leaves full screen and forces portrait again, then clears mCurPos so
    // the next startPlay does not release twice.
    private fun releaseVideoView() {
        mVideoView.release()
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen()
        }
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    private fun initVideoView() {
        mVideoView = VideoView(mContext)
        mVideoView.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    removeViewFormParent(mVideoView)
                    if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                        mVideoView.release()
                    }
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })
        mController = StandardVideoController(mContext)
        mErrorView = ErrorView(mContext)
        mController.addControlComponent(mErrorView)
        // VodControlView serves as the prepare view, with its bottom progress bar hidden.
        val prepareView = VodControlView(mContext)
        prepareView.showBottomProgress(false)
        mController.addControlComponent(prepareView)
        mVideoView.setVideoController(mController)
    }

    // The top controller gets error and volume components; getDataListSuccess attaches it to
    // mTopVideoView.
    fun initTopVideoView() {
        mTopController = StandardVideoController(mContext)
        mTopErrorView = ErrorView(mContext)
        mTopController.addControlComponent(mTopErrorView)
        mVolumeView = VolumeControlView(mContext)
        mTopController.addControlComponent(mVolumeView)
    }

    // A failed load leaves the page empty without any message.
    override fun getDataListFiled(msg: String) {
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
        mTopVideoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The inline player resumes only on wifi, but the top player always resumes.
        if(Utils.isWifi()){
            mVideoView.resume()
        }
        mTopVideoView?.resume()
    }

    override fun onBackPressed() {
        // The player gets the back press first, for example to leave full screen; the activity
        // finishes only when the player does not consume it.
        if (!mVideoView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    // Releases both players and everything tagged "list", and unregisters the observer registered
    // in initData.
    override fun onDestroy() {
        super.onDestroy()
        mVideoView.release()
        mTopVideoView?.release()
        VideoViewManager.instance().releaseByTag("list")
        NetStateChangeReceiver.unregisterObserver(this)
    }

    // Sends every smoothScrollToPosition through TopLinearSmoothScroller with a fixed pixel
    // offset.
    class MyLinearLayoutManager(mContext: Context, val offset: Int) : LinearLayoutManager(mContext) {

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            val smoothScroller =
                TopLinearSmoothScroller(recyclerView.context, offset)
            smoothScroller.setTargetPosition(position) //一定代表的Item的位置，不要理解成滑到哪里。
            startSmoothScroll(smoothScroller)
        }
    }

    class TopLinearSmoothScroller(mContext: Context, val offset: Int) :
        LinearSmoothScroller(mContext) {

        /**
         * Moves the row's start to boxStart + offset, ignoring viewEnd, boxEnd and snapPreference.
         * Example: viewStart 500, boxStart 0 and offset 132 give dt -368, so the row's top lands
         * 132 px down.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            return boxStart - viewStart + offset
        }

        protected override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START;
        }

    }

    // Acts only while the inline player is playing: it pauses, then resumes on confirm, and stays
    // paused on close.
    private fun show4GDialog() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause()
            val mFinishManageDialog: BaseDialog = object : BaseDialog(mContext, R.style.CustomProgressDialog) {
                override fun initDialog() {
                    //设置显示的界面
                    setContentView(R.layout.dialog_confirm_round)
                    val tvNegative = findViewById<TextView>(R.id.tv_negtive)
                    val tvPositive = findViewById<TextView>(R.id.tv_positive)
                    val tvContent = findViewById<TextView>(R.id.tv_content)
                    tvNegative.setTextColor(mContext.resources.getColor(R.color.gray666666))
                    tvPositive.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                    tvContent.setTextColor(mContext.resources.getColor(R.color.black030303))
                    tvContent.text = AppTools.getTranslationForKey("use_4g_to_play_the_video")
                    tvNegative.text = AppTools.getTranslationForKey("close")
                    tvPositive.text = AppTools.getTranslationForKey("agree2")
                    tvNegative.setOnClickListener(this)
                    tvPositive.setOnClickListener(this)
                }

                override fun onButtonClick(v: View?) {
                    if (v!!.id == R.id.tv_positive) {
                        mVideoView.resume()
                        dismiss()
                    } else {
                        dismiss()
                    }
                }
            }
            mFinishManageDialog.show()
        }
    }

    override fun onNetDisconnected() {
        networkType = NetworkType.NETWORK_NO
        // Each player is checked after 2 s, and only if networkType is still NETWORK_NO, so a
        // short drop that reconnects in time leaves playback alone. A paused player shows its
        // error view's no-connection state.
        mErrorView.postDelayed(Runnable {
            if (networkType === NetworkType.NETWORK_NO) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause()
                    mErrorView.onNoConnectNet()
                }
            }
        }, 2000)

        mTopErrorView.postDelayed(Runnable {
            if (networkType === NetworkType.NETWORK_NO) {
                if (mTopVideoView?.isPlaying() == true) {
                    mTopVideoView?.pause()
                    mTopErrorView.onNoConnectNet()
                }
            }
        }, 2000)
    }

    override fun onNetConnected(networkType: NetworkType?) {
        this.networkType = networkType
        // Any type other than wifi, including null, prompts for the inline player while it plays;
        // the top player is not affected.
        if (networkType != NetworkType.NETWORK_WIFI) {
            if (mVideoView.isPlaying()) {
                show4GDialog()
            }
        }
    }
}
