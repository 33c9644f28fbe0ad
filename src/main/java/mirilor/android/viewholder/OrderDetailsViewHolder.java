/*
 * Fills the order summary card with a translated heading, the order's status, total and number,
 * and a track-package link. The status, total and number lines each begin with a translated label,
 * and a ForegroundColorSpan draws that label in grey before the plain value. Tapping the link logs
 * an order_tracking event through FirebaseUtils and FaceBookUtils. It then opens
 * PackageTracingOrderActivity with the order's increment id as the "orderId" extra.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.PackageTracingOrderActivity;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;

public class OrderDetailsViewHolder extends BaseViewHolder<OrderItemModel> {

    @BindView(R.id.item_order_details_label)
    TextView orderDetailLabel;
    @BindView(R.id.item_order_details_orderTotal)
    TextView orderTotlatTextView;
    @BindView(R.id.item_order_details_orderNumber)
    TextView orderNumberTextView;
    @BindView(R.id.item_order_details_orderStatus)
    TextView orderStatusTextView;
    @BindView(R.id.tv_package_tracing)
    TextView tv_package_tracing;
    /**
     * These are reset on each bind. An empty total or null currency shows as an empty value.
     */
    String mTotal = "";
    String mCurrency = "";
    View mItemView;
    public OrderDetailsViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    @Override
    protected void onBindItem() {
        orderDetailLabel.setText(AppTools.getTranslation("order_details"));

        if (null != model){
            if (null != model.getStatus()){
                SpannableString status = new SpannableString(AppTools.getTranslation("status")+": "+AppTools.getTranslationForKey(model.getStatus()));
                // The grey span runs from 0 to the label length plus one, which covers the label
                // and the colon after it. For a 6-character label, it spans indices 0 to 7,
                // exclusive of 7, so the translated status keeps the default colour.
                status.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(),R.color.GREY_999999)),0,AppTools.getTranslation("status").length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                orderStatusTextView.setText(status);
            }else orderStatusTextView.setText("");
            // Both values are reset before the model is read, so a previously bound order's total
            // or currency is not carried over.
            mTotal = "";
            mCurrency = "";
            if (!TextUtils.isEmpty(model.getTotal())) {
                mTotal = model.getTotal();
            }
            if (null != model.getCurrency())
                mCurrency = AppTools.getTranslation(model.getCurrency());

            SpannableString total = new SpannableString(AppTools.getTranslation("checkout_total_order") + ":  " + mTotal + " " + mCurrency);
            // Uses the same label-plus-colon span, so the two spaces, the amount and the currency
            // keep the default colour.
            total.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.GREY_999999)), 0, AppTools.getTranslation("checkout_total_order").length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderTotlatTextView.setText(total);
            // A null increment id leaves only the label followed by " #". Here the span's extra
            // character covers the space, so the "#" is not greyed.
            SpannableString orderNumber = new SpannableString(AppTools.getTranslation("order_number_title") + " #" + (null != model.getIncrementId() ? model.getIncrementId() : ""));
            orderNumber.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.GREY_999999)), 0, AppTools.getTranslation("order_number_title").length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderNumberTextView.setText(orderNumber);

        }
        tv_package_tracing.setText(AppTools.getTranslationForKey("track_package"));
        // A new listener is set on every bind and replaces the old one. It reads model when
        // tapped, so it uses the order bound at that moment.
        tv_package_tracing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseUtils.firebaseLogEvent(itemView.getContext(),"order_tracking",null);
                FaceBookUtils.faceBookLogEvent(itemView.getContext(),"order_tracking",null);

                Intent intent = new Intent(itemView.getContext(),
                        PackageTracingOrderActivity.class);
                intent.putExtra("orderId", model.getIncrementId());
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
