/*
 * Builds a bottom-anchored coupon picker. init inflates the layout, sets the title and cancel
 * text, and takes the coupon list from the bean, or keeps an empty list. setList then fills a
 * RecyclerView and shows either the list or an empty-state panel. Tapping a coupon logs an event
 * with its name, passes its coupon code to the ItemOperationInterfaces callback and closes the
 * dialog. init must run before show, and a later init changes nothing until releaseDialog clears
 * the dialog reference.
 */
package com.welrivo.sharesdk

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import mirilor.android.MirilorApplication
import mirilor.android.R
import mirilor.android.adapter.CanBeUsedFragmmentAdapter
import mirilor.android.bean.account.MyCouponsBean
import mirilor.android.util.AppTools
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.UIUtil

class MyCouponsDialog {

    /**
     * A new adapter is built on every setList call, and click positions are looked up in
     * couponsList, so the adapter and the list must stay in step.
     */
    private var adapter: CanBeUsedFragmmentAdapter? = null
    /**
     * This is never null after init. It stays a fresh empty ArrayList unless the bean's list has
     * at least one entry, in which case it refers to the bean's own list object rather than a
     * copy.
     */
    private var couponsList: MutableList<MyCouponsBean.ListBean>? = null
    private var dialog: Dialog? = null
    private var empty_tv: TextView? = null
    private var my_coupons_recyler: RecyclerView? = null
    /**
     * This may be null, in which case choosing a coupon only logs the event and dismisses the
     * dialog.
     */
    private var operate: ItemOperationInterfaces? = null
    private var rl_empty: RelativeLayout? = null

    fun init(
        context: Context,
        title: String,
        cancel: String,
        myCouponsBean: MyCouponsBean?,
        operate: ItemOperationInterfaces?
    ): MyCouponsDialog {
        // Once a dialog exists, repeated init calls return this instance without updating the
        // title, list or callback, so call releaseDialog first to rebuild.
        if (dialog != null) {
            return this
        }
        this.operate = operate
        dialog = Dialog(context, R.style.DialogTheme)
        val contentView = View.inflate(context, R.layout.layout_mycoupons_dialog, null)
        (contentView.findViewById(R.id.dialog_title) as TextView).text = title
        (contentView.findViewById(R.id.cancel_btn) as TextView).text = cancel

        my_coupons_recyler = contentView.findViewById(R.id.my_coupons_recyler)
        rl_empty = contentView.findViewById(R.id.rl_empty)
        empty_tv = contentView.findViewById(R.id.empty_tv)
        // This text is seen only when setList makes rl_empty visible.
        empty_tv!!.text = AppTools.getTranslationForKey("list_empty")

        couponsList = ArrayList()
        // A null bean, a null list or a size of 0 all leave the empty ArrayList, which leads to
        // the empty panel. A list of 3 coupons replaces it and is shown.
        myCouponsBean?.list?.let {
            if (it.size > 0) {
                couponsList = myCouponsBean.list
            }
        }

        dialog?.apply {
            setContentView(contentView)
            val window = window
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.share_dialog_animStyle)
                // Width fills the screen, and height is fixed at 400 dp converted to pixels.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtil.dip2px(MirilorApplication.getInstances(), 400.0)
                )
            }
            findViewById<View>(R.id.cancel_btn).setOnClickListener {
                FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_coupons_list_cancel", null)
                // The label is needed because inside apply, this is the Dialog and not the
                // MyCouponsDialog that owns the field.
                this@MyCouponsDialog.dialog?.dismiss()
            }
        }
        // This runs last, so the views and couponsList are already assigned when the adapter is
        // built.
        setList()
        return this
    }

    fun setList() {
        // Both branches build the same adapter, layout manager and spacing. They differ only in
        // whether rl_empty or the RecyclerView is visible.
        if (couponsList == null || couponsList!!.isEmpty()) {
            adapter = CanBeUsedFragmmentAdapter(R.layout.item_canbeuser_dialog, couponsList, "1")
            my_coupons_recyler?.layoutManager = LinearLayoutManager(MirilorApplication.getInstances())
            my_coupons_recyler?.adapter = adapter
            my_coupons_recyler?.addItemDecoration(SpacesItemDecoration(
                UIUtil.dip2px(MirilorApplication.getInstances(), 12.0)
            ))
            rl_empty?.visibility = View.VISIBLE
            my_coupons_recyler?.visibility = View.GONE
            adapter!!.notifyDataSetChanged()
        } else {
            adapter = CanBeUsedFragmmentAdapter(R.layout.item_canbeuser_dialog, couponsList, "1")
            my_coupons_recyler?.layoutManager = LinearLayoutManager(MirilorApplication.getInstances())
            my_coupons_recyler?.adapter = adapter
            my_coupons_recyler?.addItemDecoration(SpacesItemDecoration(
                UIUtil.dip2px(MirilorApplication.getInstances(), 12.0)
            ))
            rl_empty?.visibility = View.GONE
            my_coupons_recyler?.visibility = View.VISIBLE
            adapter!!.notifyDataSetChanged()
        }

        // Registered after the branch, so it applies in both cases. The position indexes
        // couponsList, the name goes under the "coupon" key, and the possibly null code goes to
        // operate before dismissing.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("coupon", couponsList?.get(position)?.name)
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_coupons_list_coupon", bundle)
            operate?.getDialogCouponCode(couponsList?.get(position)?.couponCode)
            dialog?.dismiss()
        }
    }

    /**
     * Every item gets space on its left, right and bottom, and only item 0 also gets it on top.
     * With a space of 12 px, the first item has 12 above and 12 below, the second has 0 above, so
     * each gap between items is 12, not 24.
     */
    class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = space
            outRect.left = space
            outRect.bottom = space
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space
            }
        }
    }

    /**
     * This is the single callback through which the chosen coupon's code leaves the dialog.
     */
    interface ItemOperationInterfaces {
        fun getDialogCouponCode(couponCode: String?)
    }

    /**
     * This only drops the reference and does not dismiss a dialog that is showing. The next init
     * then builds a new one.
     */
    fun releaseDialog() {
        dialog = null
    }

    fun show() {
        // Nothing happens before init or while the dialog is already showing. Any exception from
        // Dialog.show is caught and ignored.
        if (dialog != null && !dialog!!.isShowing) {
            try {
                dialog!!.show()
            } catch (e: Exception) {
            }
        }
    }
}
