/*
 * Runs a camera QR scanner screen. The scan view passes decoded text to the delegate callbacks,
 * and the presenter resolves that text and answers through onSuccessQRContent or
 * onFailedQRContent. A good result opens a product, category or web page screen and closes this
 * one. Any other result shows a dialog whose button restarts spotting. Camera access goes through
 * the dispatcher extension functions, which call back into initPermission, reCameraState,
 * deniedPhoneState or neverCameraState. The dialog builders those callbacks show are built in
 * initDialog, and the saved request lets the dialogs continue or cancel the system prompt.
 */
package mirilor.android.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import mirilor.android.R
import mirilor.android.base.BaseActivity
import mirilor.android.bean.QRData
import mirilor.android.contract.QRContract
import mirilor.android.presenter.QRPresenter
import mirilor.android.util.AppTools
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.PermissionPageUtils

import cn.bingoogolapple.qrcode.core.QRCodeView

import kotlinx.android.synthetic.main.activity_qr.*

import permissions.dispatcher.PermissionRequest

class QRActivity : BaseActivity<QRPresenter>(), QRContract.View, QRCodeView.Delegate {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_qr

    override fun initData(savedInstanceState: Bundle?) {
        // initDialog has to run before initPermissionWithPermissionCheck at the end of this
        // method, because the permission callbacks show the lateinit builders that it creates.
        initDialog()
        statusBar.setLeftText("")
        statusBar.setCenterText(AppTools.getTranslationForKey("qr_code_scanner"))
        statusBar.setOnLeftClickListener {
            finish()
        }
        statusBar.setRightImg(R.drawable.question)
        statusBar.setRightLayoutVisible(View.VISIBLE)
        statusBar.setLeftLayoutVisible(View.VISIBLE)
        // The help button logs an analytics event and opens the scanner help page in the in-app
        // web screen.
        statusBar.setOnRightClickListener {
            FirebaseUtils.firebaseLogEvent(mContext, "scanner_help", null)
            val intent = Intent(mContext, WapPageActivity::class.java)
            intent.putExtra("url", "https://wsapp.shop.example/HTML5/QRCodeScanner.html")
            startActivity(intent)
        }
        statusBar.setCenterTextColor(ContextCompat.getColor(mContext, R.color.white))
        statusBar.setBackground(R.color.transparent)
        zbarview.scanBoxView.setQRCodeTipText(AppTools.getTranslationForKey("put_the_code_into_the_square"))
        initPermissionWithPermissionCheck()
    }

    override fun obtainPresenter(): QRPresenter = QRPresenter(this)

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.hide()
    }

    /**
     * Each time the screen becomes visible, the camera and spotting restart and the delegate is
     * reattached, so coming back from a dialog-free screen resumes scanning. onStop releases the
     * camera again.
     */
    override fun onStart() {
        super.onStart()
        zbarview.startCamera()
        zbarview.startSpotAndShowRect()
        zbarview.setDelegate(this)
    }

    override fun onStop() {
        zbarview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zbarview.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Null or empty text resumes spotting right away. The `!!` holds because TextUtils.isEmpty
        // returns true for null. Otherwise the presenter resolves the text, and in this class
        // spotting is restarted only by onStart, here or by a dialog button.
        if (!TextUtils.isEmpty(result)) {
            mPresenter.requestData(mContext, result!!)
        } else {
            zbarview.startSpot()
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    /**
     * The dispatcher calls this once camera permission is granted. It repeats the onStart steps so
     * that scanning begins right after the grant.
     */
    fun initPermission() {
        zbarview.startCamera()
        zbarview.startSpotAndShowRect()
        zbarview.setDelegate(this)
    }

    /**
     * Holds the pending system request while the rationale dialog is up, and the dialog buttons in
     * initDialog call its proceed or cancel. It stays null until a rationale has been shown.
     */
    private var request: PermissionRequest? = null
    private lateinit var mRationale: AlertDialog.Builder
    private lateinit var mDenied: AlertDialog.Builder
    private lateinit var mNeverAskAgain: AlertDialog.Builder

    /**
     * The dispatcher calls this when a rationale is due. The request is saved so that Allow calls
     * proceed and Cancel calls cancel, which leads on to deniedPhoneState.
     */
    fun reCameraState(request: PermissionRequest) {
        this.request = request
        mRationale.setMessage(AppTools.getTranslation("camera_permission"))
        mRationale.show()
    }

    /**
     * Its confirm button proceeds with the saved request, or runs the whole permission check again
     * when no request was saved.
     */
    fun deniedPhoneState() {
        mDenied.show()
    }

    /**
     * The dispatcher calls this after a denial when no rationale is due. Its confirm button opens
     * the system permission page.
     */
    fun neverCameraState() {
        mNeverAskAgain.setMessage(AppTools.getTranslation("open_camera_permission"))
        mNeverAskAgain.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the two-parameter dispatcher extension of the same name, which handles only
        // REQUEST_INITPERMISSION.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Both branches show a non-cancelable dialog whose only button dismisses it and restarts
     * spotting, and only the message differs. Any other msg, null included, is treated as unusable
     * code content.
     */
    override fun onFailedQRContent(msg: String?) {
        // The presenter reports a lost connection with this message
        if (msg == "断网") {
            var dialog: AlertDialog = AlertDialog.Builder(mContext, R.style.MAlertDialog)
                .setMessage(AppTools.getTranslationForKey("check_internet_connection"))
                .setCancelable(false)
                .setPositiveButton(AppTools.getTranslationForKey("scan_try_again")) { di, which ->
                    di.dismiss()
                    zbarview.startSpot()
                }
                .create()
            dialog.show()
        } else {
            var dialog: AlertDialog = AlertDialog.Builder(mContext, R.style.MAlertDialog)
                .setMessage(AppTools.getTranslationForKey("qrcode_not_avaliable"))
                .setCancelable(false)
                .setPositiveButton(AppTools.getTranslationForKey("scan_try_again")) { di, which ->
                    di.dismiss()
                    zbarview.startSpot()
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Product, category and wap each log a success event with the value under the type's name,
     * pass on the coupon, and then start the chosen screen and finish this one. Error logs a
     * failure, uses result.value as a translation key for the message, and returns before
     * startActivity so the scanner stays open.
     */
    override fun onSuccessQRContent(result: QRData) {
        lateinit var intent: Intent
        when (result.type) {
            "product" ->{
                var bundle = Bundle()
                bundle.putString("product", result.value)
                FirebaseUtils.firebaseLogEvent(mContext, "scanner_succeed", bundle)
                intent = Intent(mContext, ProductDetailsActivity::class.java)
                intent.putExtra("productID", result.value)
                intent.putExtra("ScanCode", "2")
                intent.putExtra("coupon", result.coupon)
            }
            "category" -> {
                var bundle = Bundle()
                bundle.putString("category", result.value)
                FirebaseUtils.firebaseLogEvent(mContext, "scanner_succeed", bundle)
                intent = Intent(mContext, ProductListActivity::class.java)
                intent.putExtra("categoryId", result.value)
                intent.putExtra("coupon", result.coupon)
            }
            "wap" -> {
                var bundle = Bundle()
                bundle.putString("wap", result.value)
                FirebaseUtils.firebaseLogEvent(mContext, "scanner_succeed", bundle)
                intent = Intent(mContext, WapPageActivity::class.java)
                intent.putExtra("url", result.value)
                intent.putExtra("coupon", result.coupon)
            }
            "error" -> {
                FirebaseUtils.firebaseLogEvent(mContext, "scanner_failed", null)
                var dialog: AlertDialog = AlertDialog.Builder(mContext, R.style.MAlertDialog)
                    .setMessage(AppTools.getTranslationForKey(result.value))
                    .setCancelable(false)
                    .setPositiveButton(AppTools.getTranslationForKey("ok")) { di, which ->
                        di.dismiss()
                        zbarview.startSpot()
                    }
                    .create()
                dialog.show()
                return
            }
        }
        startActivity(intent)
        finish()
    }

    /**
     * Each builder is built once and shown again every time. The rationale and never-ask-again
     * messages are replaced before each show, so the messages set here are only a starting value.
     */
    private fun initDialog() {
        mRationale = AlertDialog.Builder(this, R.style.permissionDialogStyle)
            .setMessage(AppTools.getTranslation("need_to_have_an_access"))
            .setCancelable(false)
            .setPositiveButton(AppTools.getTranslation("allow")) { dialog, _ ->
                dialog.dismiss()
                request?.proceed()
            }
            .setNegativeButton(AppTools.getTranslation("cancel")) { dialog, _ ->
                dialog.dismiss()
                request?.cancel()
            }

        mDenied = AlertDialog.Builder(this, R.style.permissionDialogStyle)
            .setMessage(AppTools.getTranslation("rejecting_this_permission"))
            .setCancelable(false)
            .setPositiveButton(AppTools.getTranslation("agree2")) { dialog, _ ->
                if (request != null) {
                    request?.proceed()
                } else {
                    // With no saved request, the whole check starts over, which may lead to the
                    // system prompt or the rationale dialog.
                    initPermissionWithPermissionCheck()
                }
                dialog.dismiss()
            }
            .setNegativeButton(AppTools.getTranslation("cancel")) { dialog, _ ->
                dialog.dismiss()
            }

        mNeverAskAgain = AlertDialog.Builder(this, R.style.permissionDialogStyle)
            .setMessage(AppTools.getTranslation("open_storage_permission"))
            .setCancelable(false)
            .setPositiveButton(AppTools.getTranslation("agree2")) { dialog, _ ->
                PermissionPageUtils.getInstance().jumpPermissionPage()
            }
            .setNegativeButton(AppTools.getTranslation("cancel")) { _, _ ->
            }
    }
}
