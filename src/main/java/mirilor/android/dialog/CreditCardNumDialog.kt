/*
 * Shows a bottom-anchored, full-width sheet that lists the given cards and reports a chosen card,
 * a new-card request or a delete request back to the caller through the two function parameters.
 * The footer toggles isDelete, which decides whether a row tap selects a card or asks to delete
 * it. After a deletion has been carried out, the caller calls deleteSuccess so the shared list and
 * the adapter are updated together.
 */
package mirilor.android.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import mirilor.android.R
import mirilor.android.adapter.CreditCardNumAdapter
import mirilor.android.bean.CreditCardBean
import mirilor.android.util.AppTools
import mirilor.android.util.UIUtil

import kotlinx.android.synthetic.main.dialog_credit_card_num.*

class CreditCardNumDialog(mContext: Context, mList: MutableList<CreditCardBean>, val methods: (creditCardBean: CreditCardBean) -> Unit, val deleteMethods: (creditCardBean: CreditCardBean) -> Unit) : BaseDialog(mContext, 0) {

    // This is the same list instance the adapter displays, so removals made here show up after
    // notifyDataSetChanged without building a new adapter.
    val mutableListOf = mList

    override fun initDialog() {
        setContentView(R.layout.dialog_credit_card_num)

        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawableResource(R.color.white)
            val layoutParams = window.attributes
            layoutParams.width = UIUtil.getScreenWidth(mContext)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.my_dialog_animstyle)
        }


        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mutableListOf?.let {
            creditCardNumAdapter = CreditCardNumAdapter(R.layout.item_credit_card, it)
        }
        recyclerView.adapter = creditCardNumAdapter

        // Each row target reacts in only one mode: the arrow/delete icon only while isDelete is
        // true, and the row body only while it is false, so one tap never both selects and
        // deletes.
        creditCardNumAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_arror_and_delete -> {
                    if (isDelete) {
                        deleteMethods(mutableListOf!![position])
                    }
                }
                R.id.ll_item
                -> {
                    if (!isDelete) {
                        methods(mutableListOf!![position])
                    }
                }
            }
        }

        footer = View.inflate(mContext, R.layout.footer_credit_card, null)
        footer.findViewById<TextView>(R.id.tv_footer).text = AppTools.getTranslationForKey("edit_card")
        footer.setOnClickListener(this)

        // The edit footer is added only when there is at least one card, and deleteSuccess removes
        // it again when the last card goes.
        if (mutableListOf.size != 0) {
            creditCardNumAdapter.addFooterView(footer, 0, LinearLayoutManager.VERTICAL)
        }

        ll_new_card.setOnClickListener(this)

        tv_new_card.text = AppTools.getTranslationForKey("add_a_new_card")
        tv_title.text = AppTools.getTranslationForKey("your_credit_and_debit_cards")
    }

    // true while the list is in card-deletion mode
    var isDelete = false
    private lateinit var creditCardNumAdapter: CreditCardNumAdapter
    private lateinit var footer: View

    // The card is removed from the shared list by equality and then every row is redrawn. For
    // example, deleting the only card leaves size 0, so the footer is dropped as well.
    fun deleteSuccess(deleteCreditCardBean: CreditCardBean) {
        mutableListOf?.let {
            it.remove(deleteCreditCardBean)
            creditCardNumAdapter.notifyDataSetChanged()
            if (it.size == 0) {
                creditCardNumAdapter.removeAllFooterView()
            }
        }
    }

    override fun onButtonClick(v: View?) {
        when (v?.id) {
            R.id.ll_new_card
            -> {
                // The new-card row passes a blank card, built from empty strings and false, to the
                // same selection callback that a real row uses.
                methods(CreditCardBean("", "", false))
            }
            // Toggles edit mode. Every card's delete flag is set to match the new isDelete value,
            // and the footer label swaps between the edit text and the save text. The whole list
            // is then redrawn so each row can reflect its flag.
            R.id.tv_footer -> {
                if (isDelete) {
                    isDelete = false
                    mutableListOf!!.forEach {
                        it.setDelete(false)
                    }
                    footer.findViewById<TextView>(R.id.tv_footer).text = AppTools.getTranslationForKey("edit_card")
                } else {
                    isDelete = true
                    mutableListOf!!.forEach {
                        it.setDelete(true)
                    }
                    footer.findViewById<TextView>(R.id.tv_footer).text = AppTools.getTranslationForKey("save_other")
                }
                creditCardNumAdapter.notifyDataSetChanged()
            }
        }
    }

}
