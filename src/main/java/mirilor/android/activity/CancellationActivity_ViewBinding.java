/*
 * Binds CancellationActivity's title text, recycler view and send button to views found under a
 * root view, and sends clicks on the send and back buttons to the activity's sendClick and
 * backBtnClick. The constructor does every lookup and attaches both listeners. unbind undoes this
 * and can be called only once: it nulls the activity's view fields and detaches both listeners.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mirilor.android.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  /**
   * Holds the send button view so unbind can detach its click listener.
   */
  private View view7f0a0716;

  /**
   * Holds the back button view; the activity has no field for it, so this is the only reference
   * kept for unbinding.
   */
  private View view7f0a00c6;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    target.changepwd_title = Utils.findRequiredViewAsType(source, R.id.changepwd_title, "field 'changepwd_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'sendClick'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    view7f0a0716 = view;
    // DebouncingOnClickListener filters repeated clicks that arrive together, so a quick double
    // tap does not call sendClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    view7f0a00c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepwd_title = null;
    target.mRecyclerView = null;
    target.sendBtn = null;

    view7f0a0716.setOnClickListener(null);
    view7f0a0716 = null;
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
  }
}
