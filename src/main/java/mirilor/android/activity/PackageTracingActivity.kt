/*
 * Lets the user enter a tracking number and shows the matching package entries. The input, button,
 * title and error hint live in a header view added to the adapter. The list itself is the mList
 * object the adapter was built with. Tapping the check button sends the trimmed input to the
 * presenter. onSuccess hides the hint and refills mList in place; onFailed only shows the hint and
 * keeps the previous entries.
 */
package mirilor.android.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mirilor.android.R
import mirilor.android.adapter.PackageTracingOrderAdapter
import mirilor.android.base.BaseActivity
import mirilor.android.bean.PackageTracingBean
import mirilor.android.contract.PackageTracingContract
import mirilor.android.presenter.PackageTracingPresenter
import mirilor.android.util.AppTools
import mirilor.android.widget.StatusBar

class PackageTracingActivity : BaseActivity<PackageTracingPresenter>(), PackageTracingContract.View {
    private var packageTracingAdapter: PackageTracingOrderAdapter? = null
    /**
     * The adapter keeps this exact list, so it is refilled in place rather than reassigned.
     */
    private val mList = mutableListOf<PackageTracingBean>()
    /**
     * Null until initData inflates it; the safe calls make the result callbacks do nothing before
     * then.
     */
    private var header: View?=null
    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.hide()
    }

    /**
     * Only the hint changes, so entries from an earlier successful search stay visible.
     */
    override fun onFailed(msg: String) {
        header?.findViewById<TextView>(R.id.tv_hint)?.visibility = View.VISIBLE
    }

    override fun onSuccess(list: List<PackageTracingBean>) {
        header?.findViewById<TextView>(R.id.tv_hint)?.visibility = View.GONE
        // Clearing first means an empty result leaves an empty list with the hint hidden.
        mList.clear()
        mList.addAll(list)
        packageTracingAdapter?.notifyDataSetChanged()
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<StatusBar>(R.id.statubBar).setLeftText("")
        findViewById<StatusBar>(R.id.statubBar).setCenterText(AppTools.getTranslationForKey("track_package"))
        findViewById<StatusBar>(R.id.statubBar).setLeftText("")
        findViewById<StatusBar>(R.id.statubBar).setLeftLayoutVisible(View.VISIBLE)
        findViewById<StatusBar>(R.id.statubBar).setCenterAllCap(true)
        findViewById<StatusBar>(R.id.statubBar).setOnLeftClickListener {
            // Hides the soft keyboard before finishing, as the search field may still have focus.
            val imm = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        packageTracingAdapter = PackageTracingOrderAdapter(R.layout.item_first_package_tracing_order, mList)
        // Inflated with no parent; its layout comes from the RecyclerView once the adapter adds it
        // as a header.
        header = View.inflate(mContext, R.layout.header_package_tracing_title, null)
        packageTracingAdapter?.addHeaderView(header!!)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = packageTracingAdapter

        header?.findViewById<TextView>(R.id.tv_check)?.apply {
            setOnClickListener {
                // The field is found through the activity, which only works once the header is
                // attached to the RecyclerView; the text is trimmed, so a blank entry is sent as
                // an empty string.
                mPresenter.requestData(mContext,this@PackageTracingActivity.findViewById<EditText>(R.id.et_search).text.toString().trim())
            }
        }
        header?.findViewById<ImageView>(R.id.iv_delete)?.apply {
            setOnClickListener {
                this@PackageTracingActivity.findViewById<EditText>(R.id.et_search).setText("")
            }
        }

        header?.findViewById<TextView>(R.id.tv_check)?.text = AppTools.getTranslationForKey("track")
        header?.findViewById<TextView>(R.id.tv_title)?.text = AppTools.getTranslationForKey("provide_number")

        // The trailing space is a placeholder that the image replaces. For "Track " (length 6) the
        // span covers index 5 to 6, just the space.
        val text = AppTools.getTranslationForKey("provide_number") + " "
        val spannable = SpannableString(text)
        val span = ImageSpan(mContext, R.drawable.icon_required, ImageSpan.ALIGN_BASELINE)
        spannable.setSpan(span, text.length - 1, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Overwrites the plain title set above with the version that carries the required-field
        // icon.
        header?.findViewById<TextView>(R.id.tv_title)?.text=spannable
        header?.findViewById<EditText>(R.id.et_search)?.hint=AppTools.getTranslationForKey("tracking_id")
        header?.findViewById<TextView>(R.id.tv_hint)?.text=AppTools.getTranslationForKey("wrong_number")
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_package_tracing

    override fun obtainPresenter() = PackageTracingPresenter(this)
}
