/*
 * Shows the tracking entries of one order in a list. initData reads the order id from the
 * launching intent and asks the presenter for data only when that id is present. The presenter
 * answers through onSuccess with the entries, or through onFailed, which swaps the list for an
 * empty-state message. Each row's copy button puts that entry's awb_id on the clipboard.
 */
package mirilor.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mirilor.android.R
import mirilor.android.adapter.PackageTracingOrderAdapter
import mirilor.android.base.BaseActivity
import mirilor.android.bean.PackageTracingBean
import mirilor.android.contract.PackageTracingOrderContract
import mirilor.android.presenter.PackageTracingOrderPresenter
import mirilor.android.util.AppTools
import mirilor.android.util.ToastUtils
import mirilor.android.widget.StatusBar

class PackageTracingOrderActivity : BaseActivity<PackageTracingOrderPresenter>(),
    PackageTracingOrderContract.View {

    /**
     * The layout manager and adapter are built on every call, so a repeated success replaces the
     * previous adapter. The adapter gets a mutable copy of the list, while the click handler reads
     * mList by the clicked position.
     */
    override fun onSuccess(mList: List<PackageTracingBean>) {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        val adapter = PackageTracingOrderAdapter(R.layout.item_first_package_tracing_order, mList.toMutableList(), false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            // 判断被点击的id是否是TV
            when (view.id) {
                R.id.tv_copy -> {
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip holds the awb_id of the row at the clicked position, under a fixed
                    // label.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", mList[position].awb_id))
                    ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("successfully_copied"))
                }
                else -> {
                }
            }
        }
    }

    /**
     * msg is ignored: the empty-state text always comes from the translation key tracing_empty.
     */
    override fun onFailed(msg: String?) {
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_empty).text = AppTools.getTranslationForKey("tracing_empty")
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.hide()
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
        val orderId = intent.getStringExtra("orderId")
        findViewById<StatusBar>(R.id.statusBar).setCenterText(AppTools.getTranslationForKey("track_package"))
        findViewById<StatusBar>(R.id.statusBar).setLeftLayoutVisible(View.VISIBLE)
        // The left side stays visible but has empty text, and tapping it closes this screen.
        findViewById<StatusBar>(R.id.statusBar).setLeftText("")
        findViewById<StatusBar>(R.id.statusBar).setOnLeftClickListener {
            finish()
        }
        // With no orderId extra nothing is requested, so neither onSuccess nor onFailed runs and
        // no adapter is attached.
        orderId?.let { mPresenter.requestData(mContext, it) }
    }

    override fun obtainPresenter(): PackageTracingOrderPresenter {
        return PackageTracingOrderPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_package_tracing_order
    }
}
