/*
 * Shows a permissions disclosure screen whose accept button records consent and moves on. initData
 * binds the views, hides the back button and copies the notification extras from the launching
 * intent into fields. onMenuReady stores any menu event it receives. Pressing the accept button
 * saves the agreement flag in shared preferences, then hands the notification data and the stored
 * menu to the presenter's openNextActivity.
 */
package mirilor.android.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import mirilor.android.R
import mirilor.android.base.BaseActivity
import mirilor.android.contract.PrivacyPolicyContract
import mirilor.android.event.MenuResponseReadyEvent
import mirilor.android.presenter.PrivacyPolicyPresenter
import mirilor.android.util.SharedPreferenceManager
import com.payfort.fortpaymentsdk.utils.gone
import org.greenrobot.eventbus.Subscribe

class PrivacyPolicyActivity : BaseActivity<PrivacyPolicyPresenter>(), PrivacyPolicyContract.View {

    @BindView(R.id.allow_and_continue_btn)
    lateinit var allow_and_continue_btn: Button

    @BindView(R.id.backBtn)
    lateinit var backBtn: ImageView

    @BindView(R.id.changepwd_title)
    lateinit var changepwd_title: TextView

    @BindView(R.id.tv_post_notification_permission_title)
    lateinit var tv_post_notification_permission_title: TextView

    @BindView(R.id.tv_post_notification_permission_detail)
    lateinit var tv_post_notification_permission_detail: TextView

    @BindView(R.id.tv_phone_permission_title)
    lateinit var tv_phone_permission_title: TextView

    @BindView(R.id.tv_phone_permission_detail)
    lateinit var tv_phone_permission_detail: TextView

    @BindView(R.id.tv_storage_permission_title)
    lateinit var tv_storage_permission_title: TextView

    @BindView(R.id.tv_storage_permission_detail)
    lateinit var tv_storage_permission_detail: TextView

    @BindView(R.id.tv_phone_state_permission_title)
    lateinit var tv_phone_state_permission_title: TextView

    @BindView(R.id.tv_phone_state_permission_detail)
    lateinit var tv_phone_state_permission_detail: TextView

    @BindView(R.id.tv_camera_permission_title)
    lateinit var tv_camera_permission_title: TextView

    @BindView(R.id.tv_camera_permission_detail)
    lateinit var tv_camera_permission_detail: TextView

    var rootView: View? = null

    /**
     * Holds the last MenuResponseReadyEvent delivered to onMenuReady, stored as a Parcelable. It
     * stays null until one arrives, and whatever it holds when the button is pressed is passed on.
     */
    private var menu: Parcelable? = null
    private var androidNotificationId: String? = null
    var mDataNotification: String? = null
    var mTitleNotification: String? = null
    /**
     * Event bus subscriber. It only overwrites menu, so a later event replaces an earlier one.
     */
    @Subscribe
    fun onMenuReady(menuResponseReadyEvent: MenuResponseReadyEvent) {
        menu = menuResponseReadyEvent
    }


    /**
     * This screen shows no loading indicator, so both loading callbacks are left empty.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Binding must run first, because every @BindView field is lateinit and would throw if it
        // were used before this call.
        ButterKnife.bind(this);
        supportActionBar?.hide()
        rootView = window.decorView.rootView
        backBtn.gone()
        changepwd_title.setText("User Consent / Permissions Disclosure")
        // Any missing extra leaves its field null, and those nulls are forwarded unchanged to
        // openNextActivity.
        if (intent != null) {
            mDataNotification = intent.getStringExtra("notification")
            androidNotificationId = intent.getStringExtra("androidNotificationId")
            mTitleNotification = intent.getStringExtra("title")
        }

        // The preference is written before the presenter is called, so the consent flag is already
        // saved by the time openNextActivity runs.
        allow_and_continue_btn.setOnClickListener {
            SharedPreferenceManager.getInstance(mContext)
                .setValue("isAgreementAccepted", true)
            mPresenter.openNextActivity(
                this@PrivacyPolicyActivity,
                mDataNotification,
                mTitleNotification,
                androidNotificationId,
                menu
            )
        }
    }

    override fun obtainPresenter(): PrivacyPolicyPresenter {
        return PrivacyPolicyPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_privacy_policy
    }
}
