/*
 * Binds the fifteen views of the order step row to StepViewHolder's fields and clears them on
 * unbind. The six dividers are looked up as plain View, the three images must be
 * AppCompatImageView, and the six texts must be TextView. A missing id or a wrong type fails
 * during construction. Once unbind has run, the holder can no longer draw steps, and a second
 * unbind throws.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class StepViewHolder_ViewBinding implements Unbinder {
  private StepViewHolder target;

  /**
   * The string passed with each id names the field, so the failure message for a missing view says
   * which field it was.
   */
  public StepViewHolder_ViewBinding(StepViewHolder target, View source) {
    this.target = target;

    // Dividers need no cast because their fields are declared as View, but findRequiredView still
    // fails if the id is absent.
    target.dividerEnd3 = Utils.findRequiredView(source, R.id.item_order_step_dividerEnd3, "field 'dividerEnd3'");
    target.dividerEnd2 = Utils.findRequiredView(source, R.id.item_order_step_dividerEnd2, "field 'dividerEnd2'");
    target.dividerEnd1 = Utils.findRequiredView(source, R.id.item_order_step_dividerEnd1, "field 'dividerEnd1'");
    target.dividerStart1 = Utils.findRequiredView(source, R.id.item_order_step_dividerStart1, "field 'dividerStart1'");
    target.dividerStart2 = Utils.findRequiredView(source, R.id.item_order_step_dividerStart2, "field 'dividerStart2'");
    target.dividerStart3 = Utils.findRequiredView(source, R.id.item_order_step_dividerStart3, "field 'dividerStart3'");
    // The image fields are AppCompatImageView, so the layout must use that class or a subclass at
    // these ids, or the cast fails.
    target.orderStepImage1 = Utils.findRequiredViewAsType(source, R.id.item_order_step_image1, "field 'orderStepImage1'", AppCompatImageView.class);
    target.orderStepImage2 = Utils.findRequiredViewAsType(source, R.id.item_order_step_image2, "field 'orderStepImage2'", AppCompatImageView.class);
    target.orderStepImage3 = Utils.findRequiredViewAsType(source, R.id.item_order_step_image3, "field 'orderStepImage3'", AppCompatImageView.class);
    target.orderStepNumberText1 = Utils.findRequiredViewAsType(source, R.id.item_order_step_numberText1, "field 'orderStepNumberText1'", TextView.class);
    target.orderStepNumberText2 = Utils.findRequiredViewAsType(source, R.id.item_order_step_numberText2, "field 'orderStepNumberText2'", TextView.class);
    target.orderStepNumberText3 = Utils.findRequiredViewAsType(source, R.id.item_order_step_numberText3, "field 'orderStepNumberText3'", TextView.class);
    target.orderStepNameText1 = Utils.findRequiredViewAsType(source, R.id.item_order_step_name1, "field 'orderStepNameText1'", TextView.class);
    target.orderStepNameText2 = Utils.findRequiredViewAsType(source, R.id.item_order_step_name2, "field 'orderStepNameText2'", TextView.class);
    target.orderStepNameText3 = Utils.findRequiredViewAsType(source, R.id.item_order_step_name3, "field 'orderStepNameText3'", TextView.class);
  }

  @Override
  public void unbind() {
    StepViewHolder target = this.target;
    // Target is set to null before the fields are cleared, so a repeated call is detected here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the fifteen fields set by the constructor, dropping the holder's references
    // to the row's views.
    target.dividerEnd3 = null;
    target.dividerEnd2 = null;
    target.dividerEnd1 = null;
    target.dividerStart1 = null;
    target.dividerStart2 = null;
    target.dividerStart3 = null;
    target.orderStepImage1 = null;
    target.orderStepImage2 = null;
    target.orderStepImage3 = null;
    target.orderStepNumberText1 = null;
    target.orderStepNumberText2 = null;
    target.orderStepNumberText3 = null;
    target.orderStepNameText1 = null;
    target.orderStepNameText2 = null;
    target.orderStepNameText3 = null;
  }
}
