/*
 * Ties SubKitchenOneFragment's mRecyclerView to the view with that id in the root view, and clears
 * it on unbind.
 */
package mirilor.android.fragment.dealszone;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class SubKitchenOneFragment_ViewBinding implements Unbinder {
  private SubKitchenOneFragment target;

  public SubKitchenOneFragment_ViewBinding(SubKitchenOneFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubKitchenOneFragment target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
