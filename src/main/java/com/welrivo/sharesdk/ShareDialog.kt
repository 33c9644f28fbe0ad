/*
 * Builds a bottom sheet with five share targets: copy link, Facebook, Twitter, WhatsApp and
 * Instagram. Each target forwards its tap to the matching ShareItemClickListener method and then
 * closes the dialog, while a close icon and a cancel button only dismiss it. init must run before
 * show, and an existing dialog is reused until releaseDialog clears it.
 */
package com.welrivo.sharesdk

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import mirilor.android.R

class ShareDialog {

    private var dialog: Dialog? = null

    fun init(
        context: Context,
        title: String,
        cancel: String,
        itemNames: Array<String>,
        listener: ShareItemClickListener
    ): ShareDialog? {
        // This check comes before the reuse guard, so passing fewer than five names returns null
        // even when a dialog was already built, and callers must handle null.
        if (itemNames.size < 5) return null
        // On reuse, the title, cancel text and listener from later calls are ignored, and the
        // first listener stays bound.
        if (dialog != null) {
            return this
        }

        dialog = Dialog(context, R.style.DialogTheme)
        val contentView = View.inflate(context, R.layout.layout_share_dialog, null)
        (contentView.findViewById(R.id.dialog_title) as TextView).text = title
        (contentView.findViewById(R.id.cancel_btn) as TextView).text = cancel

        dialog?.apply {
            setContentView(contentView)
            val window = window
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.share_dialog_animStyle)
                // Width fills the screen, and height wraps the inflated content.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            findViewById<View>(R.id.dialog_cancel_img).setOnClickListener {
                this@ShareDialog.dialog?.dismiss()
            }
            findViewById<View>(R.id.cancel_btn).setOnClickListener {
                this@ShareDialog.dialog?.dismiss()
            }
            // Each target calls the listener first and then dismisses, so the callback runs while
            // the dialog is still showing.
            findViewById<View>(R.id.item_copylink).setOnClickListener {
                listener.itemCopyLinkClickListener()
                this@ShareDialog.dialog?.dismiss()
            }
            findViewById<View>(R.id.item_facebook).setOnClickListener {
                listener.itemFaceBookClickListener()
                this@ShareDialog.dialog?.dismiss()
            }
            findViewById<View>(R.id.item_twitter).setOnClickListener {
                listener.itemTwitterClickListener()
                this@ShareDialog.dialog?.dismiss()
            }
            findViewById<View>(R.id.item_whatsapp).setOnClickListener {
                listener.itemWhatsAppClickListener()
                this@ShareDialog.dialog?.dismiss()
            }
            findViewById<View>(R.id.item_instagram).setOnClickListener {
                listener.itemInstagramClickListener()
                this@ShareDialog.dialog?.dismiss()
            }
        }
        return this
    }

    fun releaseDialog() {
        // The dialog is not dismissed here, and the next init creates a fresh one.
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
