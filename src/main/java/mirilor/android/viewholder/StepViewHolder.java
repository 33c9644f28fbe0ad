/*
 * Draws a three-step order progress bar from a StepModel. Each bind first resets every step to its
 * idle look. It then applies the completed-step count, and after that the in-progress step, so the
 * in-progress switch can override what the completed switch drew. The reset is needed because a
 * recycled row keeps the colors and visibilities left by its previous bind. Colors are resolved
 * once in the constructor and reused on every bind.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.step.StepModel;
import mirilor.android.util.glide.GlideUtils;

public class StepViewHolder extends BaseViewHolder<StepModel> {

    @BindView(R.id.item_order_step_dividerEnd3)
    View dividerEnd3;

    @BindView(R.id.item_order_step_dividerEnd2)
    View dividerEnd2;

    @BindView(R.id.item_order_step_dividerEnd1)
    View dividerEnd1;

    @BindView(R.id.item_order_step_dividerStart1)
    View dividerStart1;
    @BindView(R.id.item_order_step_dividerStart2)
    View dividerStart2;
    @BindView(R.id.item_order_step_dividerStart3)
    View dividerStart3;

    @BindView(R.id.item_order_step_image1)
    AppCompatImageView orderStepImage1;
    @BindView(R.id.item_order_step_image2)
    AppCompatImageView orderStepImage2;
    @BindView(R.id.item_order_step_image3)
    AppCompatImageView orderStepImage3;

    @BindView(R.id.item_order_step_numberText1)
    TextView orderStepNumberText1;
    @BindView(R.id.item_order_step_numberText2)
    TextView orderStepNumberText2;
    @BindView(R.id.item_order_step_numberText3)
    TextView orderStepNumberText3;

    @BindView(R.id.item_order_step_name1)
    TextView orderStepNameText1;

    @BindView(R.id.item_order_step_name2)
    TextView orderStepNameText2;

    @BindView(R.id.item_order_step_name3)
    TextView orderStepNameText3;

    /**
     * These colors are resolved once from the item's context. circleColor2 colors reached
     * dividers, circleColor reached step names, greyColor idle names, greyColor2 idle dividers,
     * and whiteColor the in-progress number text.
     */
    private int circleColor2;
    private int circleColor;
    private int greyColor;
    private int greyColor2;
    private int whiteColor;

    public StepViewHolder(View itemView) {
        super(itemView);
        circleColor2 = ContextCompat.getColor(itemView.getContext(), R.color.prupleB06EC0);
        circleColor = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);
        greyColor = ContextCompat.getColor(itemView.getContext(), R.color.greyB2B2B2);
        greyColor2 = ContextCompat.getColor(itemView.getContext(), R.color.greyDFDFDF);
        whiteColor = ContextCompat.getColor(itemView.getContext(), R.color.white);
    }

    @Override
    protected void onBindItem() {

        // Idle look for a fresh bind. The five dividers the switches below can recolor go light
        // grey, the names go grey, the numbers show and the check images are hidden.
        dividerEnd2.setBackgroundColor(greyColor2);
        dividerEnd1.setBackgroundColor(greyColor2);
        dividerStart1.setBackgroundColor(greyColor2);
        dividerStart2.setBackgroundColor(greyColor2);
        dividerStart3.setBackgroundColor(greyColor2);

        orderStepNameText1.setTextColor(greyColor);
        orderStepNameText2.setTextColor(greyColor);
        orderStepNameText3.setTextColor(greyColor);

        orderStepNumberText3.setVisibility(View.VISIBLE);
        orderStepNumberText2.setVisibility(View.VISIBLE);
        orderStepNumberText1.setVisibility(View.VISIBLE);

        orderStepImage3.setVisibility(View.GONE);
        orderStepImage2.setVisibility(View.GONE);
        orderStepImage1.setVisibility(View.GONE);


        orderStepNameText1.setText(model.getStep1Name());
        orderStepNameText2.setText(model.getStep2Name());
        orderStepNameText3.setText(model.getStep3Name());


        // Each case marks every step up to the count. For example, 2 hides numbers 1 and 2, shows
        // their images, colors dividerStart2 and dividerEnd1, and colors both names. A value of 0
        // or anything above 3 leaves the idle look.
        switch (model.getCompletedSteps()) {
            case 1:
                orderStepNumberText1.setVisibility(View.GONE);
                orderStepImage1.setVisibility(View.VISIBLE);

                dividerStart1.setBackgroundColor(circleColor2);

                orderStepNameText1.setTextColor(circleColor);
                break;
            case 2:
                orderStepNumberText2.setVisibility(View.GONE);
                orderStepNumberText1.setVisibility(View.GONE);
                orderStepImage2.setVisibility(View.VISIBLE);
                orderStepImage1.setVisibility(View.VISIBLE);

                dividerStart2.setBackgroundColor(circleColor2);
                dividerEnd1.setBackgroundColor(circleColor2);

                orderStepNameText2.setTextColor(circleColor);
                orderStepNameText1.setTextColor(circleColor);

                break;
            case 3:
                orderStepNumberText1.setVisibility(View.GONE);
                orderStepImage1.setVisibility(View.VISIBLE);
                orderStepNumberText3.setVisibility(View.GONE);
                orderStepImage3.setVisibility(View.VISIBLE);
                orderStepNumberText2.setVisibility(View.GONE);
                orderStepImage2.setVisibility(View.VISIBLE);

                dividerStart3.setBackgroundColor(circleColor2);
                dividerEnd2.setBackgroundColor(circleColor2);
                dividerEnd1.setBackgroundColor(circleColor2);
                dividerStart2.setBackgroundColor(circleColor2);

                orderStepNameText1.setTextColor(circleColor);
                orderStepNameText2.setTextColor(circleColor);
                orderStepNameText3.setTextColor(circleColor);
                // For an unsuccessful order, the third image becomes the failed drawable on a red
                // circle and its name turns red, replacing the circleColor set just above.
                if(!model.isSuccess()) {
                    GlideUtils.getInstance().display(itemView.getContext(), R.drawable.thankyou_failed, -1, -1, orderStepImage3);
                    orderStepImage3.setBackgroundResource(R.drawable.red_circle_thankyou);
                    orderStepNameText3.setTextColor(itemView.getContext().getResources().getColor(R.color._df0c0c));
                }
                break;
        }

        // Runs after the completed switch, so the named step shows its number in a green circle
        // even if it was also counted complete. For example, completed 2 with in-progress 2 brings
        // back number 2 and hides image 2. Values outside 1 to 3 change nothing.
        switch (model.getInProgressSteps()) {
            case 1:
                orderStepNumberText1.setVisibility(View.VISIBLE);
                orderStepNumberText1.setBackgroundResource(R.drawable.green_circle);
                orderStepNumberText1.setTextColor(whiteColor);
                orderStepImage1.setVisibility(View.GONE);

                dividerStart1.setBackgroundColor(circleColor2);

                orderStepNameText1.setTextColor(circleColor);
                break;
            case 2:
                orderStepNumberText2.setVisibility(View.VISIBLE);
                orderStepNumberText2.setBackgroundResource(R.drawable.green_circle);
                orderStepNumberText2.setTextColor(whiteColor);
                orderStepImage2.setVisibility(View.GONE);

                dividerStart2.setBackgroundColor(circleColor2);
                dividerEnd1.setBackgroundColor(circleColor2);

                orderStepNameText2.setTextColor(circleColor);

                break;
            case 3:
                orderStepNumberText3.setVisibility(View.VISIBLE);
                orderStepNumberText3.setBackgroundResource(R.drawable.green_circle);
                orderStepImage3.setVisibility(View.GONE);

                dividerStart3.setBackgroundColor(circleColor2);
                dividerEnd2.setBackgroundColor(circleColor2);

                orderStepNameText3.setTextColor(circleColor);

                break;
        }


    }
}
