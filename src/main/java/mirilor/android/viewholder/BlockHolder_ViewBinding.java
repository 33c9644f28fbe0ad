/*
 * Binds the title and description views of a block row by id into the holder and clears them on
 * unbind. Each lookup throws if its id is missing or names a view of the wrong class, and a second
 * unbind throws.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class BlockHolder_ViewBinding implements Unbinder {
  private BlockHolder target;

  public BlockHolder_ViewBinding(BlockHolder target, View source) {
    this.target = target;

    // The description must be a JustifiedTextView or a subclass, while the title may be any
    // TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'mDescription'", JustifiedTextView.class);
  }

  @Override
  public void unbind() {
    BlockHolder target = this.target;
    // target is nulled on the first unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
  }
}
