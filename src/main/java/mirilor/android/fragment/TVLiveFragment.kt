/*
 * Shows a TV schedule as a row of day tabs, built from channel data that ChannelPresenter loads,
 * with one child page per day. Calls must run in order: initView inflates and keeps fragmentView,
 * initData finds the tab bar and status bar and then calls init, which wires the navigator to the
 * tab bar and requests data. onSuccess keeps the list, builds the tabs and opens the last entry,
 * labelled as today. Tapping a tab moves the indicator and swaps the child frame to a fresh
 * CommonChanelFramgment for that day's date. Load errors reuse one alert dialog, and connection
 * errors reuse one dialog whose callback requests the data again.
 */
package mirilor.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import mirilor.android.R
import mirilor.android.activity.MainActivity
import mirilor.android.base.BaseFragment
import mirilor.android.bean.channel.ChanelIndecatorBean
import mirilor.android.contract.ChannelContract
import mirilor.android.dialog.AlertDialog
import mirilor.android.dialog.ConnexionDialog
import mirilor.android.presenter.ChannelPresenter
import mirilor.android.util.AppTools
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.UIUtil
import mirilor.android.widget.StatusBar
import mirilor.android.widget.tab.ColorFlipPagerTitleView
import mirilor.android.widget.tab.FragmentContainerHelper
import mirilor.android.widget.tab.MagicIndicator
import mirilor.android.widget.tab.commonnavigator.CommonNavigator
import mirilor.android.widget.tab.commonnavigator.abs.CommonNavigatorAdapter
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView
import mirilor.android.widget.tab.commonnavigator.indicators.LinePagerIndicator
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class TVLiveFragment : BaseFragment<ChannelPresenter>(), ChannelContract.View {
    private var magicIndicator: MagicIndicator? = null
    private var alertDialog: AlertDialog? = null
    private var dialog: ConnexionDialog? = null
    /**
     * Assigned in initView and read in initData, so initView must run before initData.
     */
    private lateinit var fragmentView: View
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.activity_channel, null)
        return fragmentView
    }

    /**
     * Returns the same layout id that the inflating initView uses.
     */
    fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_channel
    }

    /**
     * 切换Tab按钮状态
     */
    private var commonNavigator: CommonNavigator? = null
    /**
     * 初始化fragment管理类
     */
    internal var fragmentContainerHelper: FragmentContainerHelper? = null


    /**
     * 切换Fragment
     */
    internal var fragment: CommonChanelFramgment? = null

    /**
     * Each call builds a new child fragment from the date at index in lists and replaces the
     * frame's content. commitAllowingStateLoss lets the commit run even after the fragment state
     * has been saved. index must be a valid position in lists.
     */
    private fun switchPages(index: Int) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val bean = lists!![index]
        val date = bean.date
        fragment = CommonChanelFramgment.newInstance(date)
        fragmentTransaction.replace(R.id.frameLayout,fragment!!)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The navigator is attached to the tab bar before the helper, and data is requested last, so
     * setIndecator finds commonNavigator set when the result arrives.
     */
    protected fun init() {
        fragmentContainerHelper = FragmentContainerHelper()
        commonNavigator = CommonNavigator(mContext)
        magicIndicator!!.navigator = commonNavigator as CommonNavigator
        fragmentContainerHelper!!.attachMagicIndicator(magicIndicator)
        mPresenter.getChannelData(mContext)
    }

    /**
     * Latest list from onSuccess; switchPages reads entries by tab index.
     */
    private var lists: ArrayList<ChanelIndecatorBean>? = null
    private fun setIndecator(tv_channel: ArrayList<ChanelIndecatorBean>?) {
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // A null list produces zero tabs.
                return if (tv_channel == null) 0 else tv_channel!!.size
            }


            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorFlipPagerTitleView(context)
                // The last entry is labelled with the translated "today" text instead of its day
                // field; for 7 entries, index 6 shows today.
                if (index == tv_channel!!.size-1) {
                    simplePagerTitleView.text = AppTools.getKeyValue("today")
                } else {
                    simplePagerTitleView.text = tv_channel[index].day
                }
                simplePagerTitleView.textSize = 18f
                val padding = UIUtil.dip2px(context, 20.0)
                simplePagerTitleView.setPaddingRelative(padding, 0, padding, 0)
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.BLACK_333333))
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.colorPrimary))
                // On tap, the tab index drives both the indicator and the page swap; the pause
                // then applies to the fragment that switchPages has just stored.
                simplePagerTitleView.setOnClickListener {
                    FirebaseUtils.firebaseLogEvent(context, "tv_schedule_timenavigation", null)
                    fragmentContainerHelper!!.handlePageSelected(index)
                    switchPages(index)
                    if(fragment!=null){
                        if(fragment!!.goodsVideo!=null){
                            fragment!!.goodsVideo.player.playWhenReady=false
                        }
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight = UIUtil.dip2px(context, 2.0)
                indicator.lineWidth = UIUtil.dip2px(context, 16.0)
                indicator.roundRadius = UIUtil.dip2px(context, 3.0)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(mContext.getResources().getColor(R.color.colorPrimary))
                return indicator
            }
        }
    }

    /**
     * For a non-empty list, tabs are built and the last index is selected and loaded, e.g. size 7
     * selects and opens index 6; an empty list builds no tabs.
     */
    override fun onSuccess(data: ArrayList<ChanelIndecatorBean>?) {
        lists = data
        if (data!!.size > 0) {
            setIndecator(lists)
            fragmentContainerHelper!!.handlePageSelected(lists!!.size-1, false);
            switchPages(lists!!.size-1)
        }
    }


    /**
     * A single dialog is created once and then reused, with only its text updated on later
     * failures.
     */
    override fun onFailed(result: String?) {
        if (alertDialog == null) {
            alertDialog = AlertDialog(mContext, result)
        } else {
            alertDialog!!.setContent(result)
        }
        alertDialog!!.show()
    }

    /**
     * Created once; its callback repeats the channel request, and success then rebuilds the tabs
     * through onSuccess.
     */
    override fun onFailedConnexion() {
        if (dialog == null) {
            dialog = ConnexionDialog(mContext) {
                mPresenter.getChannelData(mContext)
            }
        }
        dialog!!.show()
    }

    /**
     * Pushes the status bar down by statusBarHeight as a top margin, sets its title, then runs
     * init.
     */
    override fun initData(savedInstanceState: Bundle?) {
        magicIndicator = fragmentView.findViewById(R.id.tab_layout)
        val statusBar = fragmentView.findViewById<StatusBar>(R.id.tv_statusBar)
        val params = statusBar.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = statusBarHeight
        statusBar.layoutParams = params
        statusBar.centerText = AppTools.getKeyValue("tv_show_schedule")
        init()
    }

    override fun obtainPresenter(): ChannelPresenter {
        return ChannelPresenter(this);
    }


    /**
     * The loading indicator is shown only when the host is a MainActivity; any other host does
     * nothing.
     */
    override fun showLoading() {
        val activity = activity
        if (activity is MainActivity) {
            activity.showLoading()
        }

    }

    override fun hideLoading() {
        val activity = activity
        if (activity is MainActivity) {
            activity.hideLoading()
        }
    }
}
