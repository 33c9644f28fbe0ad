/*
 * Connects ChangePwdActivity's annotated fields and click handlers to views in its layout, and
 * undoes this on unbind. The constructor looks up each view by id and fails if one is absent. It
 * wraps saveBtnClick and backBtnClick in debouncing listeners. The two clicked views are kept in
 * fields so unbind can detach their listeners. unbind can run once: it nulls the activity's fields
 * and the listeners, and a second call throws.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.XInputText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view2131361990;

  private View view2131363549;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Without a given root, the search covers the activity's whole window, starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.changepwd_title = Utils.findRequiredViewAsType(source, R.id.changepwd_title, "field 'changepwd_title'", TextView.class);
    // saveBtn needs both a field and a click handler, so it is found once as a plain View, then
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'saveBtnClick'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    view2131363549 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call saveBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBtnClick();
      }
    });
    target.oldpwd = Utils.findRequiredViewAsType(source, R.id.oldpwd, "field 'oldpwd'", XInputText.class);
    target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", XInputText.class);
    target.repeatpwd = Utils.findRequiredViewAsType(source, R.id.repeatpwd, "field 'repeatpwd'", XInputText.class);
    // backBtn is not stored on the activity; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepwd_title = null;
    target.saveBtn = null;
    target.oldpwd = null;
    target.newpwd = null;
    target.repeatpwd = null;

    // Detaching the listeners drops their references to the activity.
    view2131363549.setOnClickListener(null);
    view2131363549 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
  }
}
