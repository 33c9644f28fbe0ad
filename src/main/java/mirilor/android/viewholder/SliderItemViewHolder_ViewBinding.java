/*
 * Attaches the slider image view to its holder field, requiring it to be an ImageView, and clears
 * that field on unbind, which may run only once.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class SliderItemViewHolder_ViewBinding implements Unbinder {
  private SliderItemViewHolder target;

  public SliderItemViewHolder_ViewBinding(SliderItemViewHolder target, View source) {
    this.target = target;

    target.imageDraweeView = Utils.findRequiredViewAsType(source, R.id.item_main_slider_draweeView, "field 'imageDraweeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SliderItemViewHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDraweeView = null;
  }
}
