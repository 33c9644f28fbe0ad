/*
 * Shows the user's saved credit cards and lets them delete one after confirming in a dialog.
 * initData sets up the status bar and asks the presenter for the list. onCreditListSuccess builds
 * the adapter over the received list, and a tap opens the confirmation dialog. The tapped index is
 * stored in position, so onDeleteCreditSuccess can remove the same row from the shared list and
 * the adapter. When the list is empty or fails to load, the empty text replaces the RecyclerView.
 */
package mirilor.android.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mirilor.android.R
import mirilor.android.adapter.CardNumAdapter
import mirilor.android.base.BaseActivity
import mirilor.android.bean.CreditCardBean
import mirilor.android.contract.CardNumContract
import mirilor.android.presenter.CardNumPresenter
import mirilor.android.util.AppTools
import mirilor.android.widget.StatusBar

class CardNumActivity : BaseActivity<CardNumPresenter>(), CardNumContract.View {
    /**
     * This is the same list object the adapter reads from, so removeAt here is what the adapter
     * sees after notifyItemRemoved.
     */
    private var creditCardList: MutableList<CreditCardBean> = mutableListOf()
    private lateinit var cardNumAdapter: CardNumAdapter
    /**
     * Index of the card last tapped, -1 until a tap; onDeleteCreditSuccess relies on it still
     * pointing at the deleted card.
     */
    private var position = -1

    override fun onDeleteCreditSuccess(success:Boolean) {
        if (success) {
            // Uses the index saved in the click listener, not one returned with the result, so it
            // assumes no other tap changed position in between.
            creditCardList.removeAt(position)
            cardNumAdapter.notifyItemRemoved(position)

            // Once the last card is removed, the list is swapped for the empty text, matching what
            // onCreditListSuccess shows for an empty result.
            if (creditCardList.isEmpty()) {
                findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            }
        }
    }

    override fun onDeleteCreditFailed(msg:String) {
    }

    override fun onCreditListFailed(msg: String) {
        findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
    }

    override fun onCreditListSuccess(list:List<CreditCardBean>) {
        // Keeps the received list itself rather than a copy, so the adapter and later deletions
        // share one list.
        creditCardList = list as MutableList<CreditCardBean>
        if (creditCardList.isEmpty()) {
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
            // The adapter is only created on a non-empty result, so onDeleteCreditSuccess can only
            // run after a card was shown and tapped.
            cardNumAdapter = CardNumAdapter(R.layout.item_credit_card_payment, creditCardList)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = cardNumAdapter
            cardNumAdapter.setOnItemClickListener { _, _, position ->
                this.position = position
                val builder = AlertDialog.Builder(mContext, R.style.MAlertDialog)
                builder.setTitle(AppTools.getTranslationForKey("card_will_removed"))
                builder.setPositiveButton(AppTools.getTranslationForKey("agree2")) { dialog, _ ->
                    dialog.dismiss()

                    // The card id is read from the row the user tapped, for example row 2 deletes
                    // creditCardList[2].id.
                    mPresenter.deleteCreditCard(mContext, creditCardList[position].id)
                }
                    .setNegativeButton(AppTools.getTranslationForKey("cancel")) { dialog, _ ->
                        dialog.dismiss()
                    }
                builder.show()
            }
        }
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.hide()
    }


    /**
     * Returns the layout resource for the base class to inflate, not a view.
     */
    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_save_num

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<StatusBar>(R.id.statusbar).setCenterText(AppTools.getTranslationForKey("saved_cards"))
        findViewById<StatusBar>(R.id.statusbar).setRightLayoutVisible(View.VISIBLE)
        findViewById<StatusBar>(R.id.statusbar).setRightImg(R.drawable.question)
        findViewById<StatusBar>(R.id.statusbar).setLeftText("")
        findViewById<StatusBar>(R.id.statusbar).setOnRightClickListener {
            val intent = Intent(this, WapPageActivity::class.java)
            intent.putExtra("url", "https://wsapp.tvshop.example/HTML5/creditCardDescription.html")
            startActivity(intent)

        }
        findViewById<StatusBar>(R.id.statusbar).setLeftLayoutVisible(View.VISIBLE)
        findViewById<StatusBar>(R.id.statusbar).setOnLeftClickListener { finish() }

        findViewById<TextView>(R.id.tv_empty).text=AppTools.getTranslationForKey("credit_card_empty")
        // Runs after the status bar and empty text are set up, so either outcome has its views
        // ready.
        mPresenter.requestCreditCardList(mContext)
    }

    override fun obtainPresenter() = CardNumPresenter(this)
}
