/*
 * Shows a tick animation that plays once and then closes itself after one second.
 */
package mirilor.android.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View

import mirilor.android.R

import kotlinx.android.synthetic.main.dialog_tick.*

class TickDialog(mContext: Context) : BaseDialog(mContext, 0) {

    override fun onButtonClick(v: View?) {

    }

    override fun initDialog() {
        setContentView(R.layout.dialog_tick)
    }

    override fun show() {
        super.show()
        // The drawable is cast to AnimationDrawable, so the layout's image must hold an
        // animation-list.
        val animationDrawable = imageView.drawable as AnimationDrawable
        animationDrawable.start()
        animationDrawable.isOneShot = true

        // Dismisses after 1000 ms, but only if the dialog is still showing at that point.
        Handler().postDelayed({
            if (isShowing) {
                dismiss()
            }
        }, 1000)
    }
}
