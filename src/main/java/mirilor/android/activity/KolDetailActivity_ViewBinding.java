/*
 * Connects KolDetailActivity's back icon and back layout, so a tap on either one ends in
 * target.backClick(). Both found views are kept in fields so unbind can remove their listeners
 * later. unbind clears target first and throws IllegalStateException if it is called again.
 */
package mirilor.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mirilor.android.R;

/**
 * Binds no fields. It only wires the back icon and the title bar's back view to target.backClick().
 */
public final class KolDetailActivity_ViewBinding implements Unbinder {
  private KolDetailActivity target;

  private View view7f0b0168;

  private View backLayoutView;

  public KolDetailActivity_ViewBinding(KolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KolDetailActivity_ViewBinding(final KolDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ico, "method 'backClick'");
    view7f0b0168 = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // quick double tap calls backClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backLayout, "method 'backClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the final constructor parameter rather than the field, so nulling
    // target does not release the activity; they must be removed from the views as well.
    view7f0b0168.setOnClickListener(null);
    view7f0b0168 = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
