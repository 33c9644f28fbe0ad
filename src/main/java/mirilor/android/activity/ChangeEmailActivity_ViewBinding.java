/*
 * Binds ChangeEmailActivity's title, password input, new email input and save button to views
 * under a root view. Clicks on save go to updataEmail and clicks on back go to backBtnClick.
 * unbind nulls the four view fields and removes both listeners, and it throws if it is called
 * again.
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

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  /**
   * Save button view, kept so unbind can remove its click listener.
   */
  private View view7f0a06dd;

  /**
   * Back button view; the activity has no field for it, so this is the only reference kept.
   */
  private View view7f0a00c6;

  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    target.changepwd_title = Utils.findRequiredViewAsType(source, R.id.changepwd_title, "field 'changepwd_title'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", XInputText.class);
    target.newEmail = Utils.findRequiredViewAsType(source, R.id.newEmail, "field 'newEmail'", XInputText.class);
    // One lookup serves both the field and the click handler, so the description names both in the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'updataEmail'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    view7f0a06dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updataEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    view7f0a00c6 = view;
    // Debouncing filters repeated clicks that arrive together, so a double tap does not call
    // backBtnClick and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepwd_title = null;
    target.pwd = null;
    target.newEmail = null;
    target.saveBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f0a06dd.setOnClickListener(null);
    view7f0a06dd = null;
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
  }
}
