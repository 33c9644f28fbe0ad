/*
 * Lists suggested online celebrities in a RecyclerView and opens KolDetailActivity for the tapped
 * one. initData creates an empty list and adapter, then asks the presenter for data.
 * getDataListSuccess replaces the list and hands it to the adapter. A tap logs analytics events to
 * Firebase and Facebook before starting the detail screen with the item's id.
 */
package mirilor.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import mirilor.android.MirilorApplication
import mirilor.android.R
import mirilor.android.adapter.KolListAdapter
import mirilor.android.base.BaseActivity
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import mirilor.android.contract.OnlineCelebrityContract
import mirilor.android.presenter.OnlineCelebrityPresenter
import mirilor.android.util.AppTools
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import com.chad.library.adapter.base.listener.OnItemClickListener

class OnlineCelebrityActivity : BaseActivity<OnlineCelebrityPresenter>(), OnlineCelebrityContract.View {
    lateinit var adapter: KolListAdapter
    lateinit var dataList: MutableList<ItmeOnlineInfoVideoList>

    override fun getDataListSuccess(res: List<ItmeOnlineInfoVideoList>) {
        // Copies the result into a new mutable list, so the click listener reads ids from the same
        // list the adapter displays.
        dataList = res.toMutableList()
        adapter.setNewData(dataList)
    }

    override fun getDataListFiled(msg: String) {

    }
    override fun showLoading() {}

    override fun hideLoading() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_line).visibility = View.VISIBLE
        findViewById<TextView>(R.id.changepwd_title).text = AppTools.getTranslation("kol_suggest")
        // Starts empty so the adapter and click listener have a list before the presenter answers.
        dataList = ArrayList()
        adapter = KolListAdapter(R.layout.item_onlinecelebrity, dataList)

        adapter.setOnItemClickListener(itemClickListener)

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        mPresenter.getDataList(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_onlinecelebrity

    override fun obtainPresenter(): OnlineCelebrityPresenter = OnlineCelebrityPresenter(this)

    @OnClick(R.id.backImg)
    fun backClick() {
        finish()
    }

    /**
     * Initialized with the activity, before initData attaches it to the adapter; position indexes
     * dataList.
     */
    private val itemClickListener = OnItemClickListener { adapter, view, position ->
        val bundle = Bundle()
        bundle.putString("id", dataList[position].id)
        FirebaseUtils.firebaseLogEvent(mContext, "kol_list_more", bundle)

        val context = MirilorApplication.getInstances().applicationContext
        // The event name includes the nickname, for example nickname "Ann" gives "kol_all_Ann".
        val event = String.format("kol_all_%s", dataList[position].nickname)
        FirebaseUtils.firebaseLogEvent(context, event, null)
        FaceBookUtils.faceBookLogEvent(context, event, null)

        val intent = Intent(this, KolDetailActivity::class.java)
        intent.putExtra("kolId", dataList[position].id)
        startActivity(intent)
    }

}
