/*
 * Looks up the title text view and the nested list in the row's root view for
 * TitleWithQuestionHolder and clears both on unbind.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class TitleWithQuestionHolder_ViewBinding implements Unbinder {
  private TitleWithQuestionHolder target;

  public TitleWithQuestionHolder_ViewBinding(TitleWithQuestionHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    // The view with this id must be a RecyclerView, or the lookup throws naming mRecycler.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitleWithQuestionHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
  }
}
