/*
 * Hosts a checkout fragment for a payment, built from intent extras, and keeps the user on it
 * until they cancel through a confirmation dialog. Cancelling posts a TabbyEvent with code cancel
 * and closes the screen. A TabbyPaymentEvent with code rejected, including the one posted by
 * onCancelPaymentFailed, makes the presenter request a payment switch for the order. Success of
 * that request stores cart ids in preferences and closes the screen.
 */
package mirilor.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.contract.TabbyCancelContract;
import mirilor.android.event.TabbyEvent;
import mirilor.android.event.sms.TabbyPaymentEvent;
import mirilor.android.fragment.CheckoutFragment;
import mirilor.android.presenter.TabbyCancelPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabbyPaymentActivity extends BaseActivity<TabbyCancelPresenter> implements TabbyCancelContract.View {
    private TextView tabby_cancel, tabby_name;
    private String paymentSuccessAndCancelTag = "";
    private String orderNumber;

    private String paymentId;
    private String id;
    /**
     * Not passed to the fragment; it is used only for the payment-switch request when a rejected
     * event arrives.
     */
    private String orderId;
    private String coupon;

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Hardware back is blocked; the payment is left via the cancel button
        if (key == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(key, event);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tabby_cancel = findViewById(R.id.tabby_cancel);
        tabby_name = findViewById(R.id.tabby_name);
        tabby_cancel.setText(AppTools.getTranslationForKey("back"));
        tabby_name.setText(AppTools.getTranslationForKey("tabby_payment"));
        // The key, ids, order number, payment method, currency and total go unchanged to
        // CheckoutFragment.
        String key = getIntent().getStringExtra("key");
        paymentId = getIntent().getStringExtra("paymentId");
        id = getIntent().getStringExtra("id");
        orderNumber = getIntent().getStringExtra("orderNumber");
        orderId = getIntent().getStringExtra("orderId");
        String paymentMethod = getIntent().getStringExtra("paymentMethod");
        String currency = getIntent().getStringExtra("currency");
        String total = getIntent().getStringExtra("total");

        tabby_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(AppTools.getTranslationForKey("cancel_this_payment"));
                builder.setPositiveButton(AppTools.getTranslationForKey("text_yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Posted before finish so that subscribers learn of the cancel while this
                        // screen closes.
                        EventBus.getDefault().post(new TabbyEvent("cancel"));
                        finish();
                    }
                }).setNegativeButton(AppTools.getTranslationForKey("text_no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
            }
        });


        // Replaces the content container with the fragment under the checkout tag;
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost of that change not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, CheckoutFragment.newInstance(key, id, paymentId, orderNumber, paymentMethod, currency, total), "checkout").addToBackStack("checkout").commitAllowingStateLoss();

    }

    @Override
    public TabbyCancelPresenter obtainPresenter() {
        return new TabbyCancelPresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.tabby_demo;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();

    }

    @Override
    public void onCancelPaymentSuccess(String msg) {
        // Reports the cancel the same way as the dialog's yes button, but does not close the
        // screen.
        EventBus.getDefault().post(new TabbyEvent("cancel"));

    }

    @Override
    public void onCancelPaymentFailed(String msg) {
        // This activity also subscribes to TabbyPaymentEvent, so a failed cancel leads into
        // tabbyThankYouEvent and the payment-switch request.
        EventBus.getDefault().post(new TabbyPaymentEvent("rejected"));

    }

    @Override
    public void onSuccessAndCancelSuccess(String value) {

    }

    @Override
    public void onSuccessAndCancelFailed(String value) {

    }

    @Override
    public void onThankYouSwitchPaymentSuccess(AddProductResult value) {
        // Logged-in users get the quote id and thankCart set to 1, while guests get the masked id
        // and quote id instead; in both cases the screen closes.
        if (UserInfoUtil.isLogin(mContext)) {
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", value.getQuote_id());
            SharedPreferenceManager.getInstance(mContext).setValue("thankCart", "1");
            finish();
        } else {
            SharedPreferenceManager.getInstance(mContext).setValue("maskedId", value.getMasked_id());
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", value.getQuote_id());
            finish();

        }
    }

    @Override
    public void onThankYouSwitchPaymentFailed(String msg) {

    }

    @Subscribe
    public void tabbyThankYouEvent(TabbyPaymentEvent event) {
        final String code = event.getCode();
        // Only the rejected code is acted on; other codes are ignored here.
        if ("rejected".equals(code)) {


            mPresenter.getThankYouSwitchPayment(mContext, orderId);
        }
    }
}
