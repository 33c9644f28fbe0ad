/*
 * Connects ChangeNumberActivity to its layout. The constructor finds each view by id, casts it,
 * stores it in the activity's fields and hooks four clickable views to the activity's handler
 * methods. It keeps its own references to those four views so that unbind can detach their
 * listeners, and unbind also clears the activity's fields. Binding has to happen after the layout
 * is set, because a missing id makes the lookup fail.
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

public class ChangeNumberActivity_ViewBinding implements Unbinder {
  private ChangeNumberActivity target;

  /**
   * Views given click listeners are kept so unbind can remove them: view22 is the send label,
   * view12 the submit button, view6 the back button and view7 the region row.
   */
  private View view22;

  private View view12;

  private View view6;

  private View view7;

  public ChangeNumberActivity_ViewBinding(ChangeNumberActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNumberActivity_ViewBinding(final ChangeNumberActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not found or the view has
    // another type.
    target.changepwd_title = Utils.findRequiredViewAsType(source, R.id.changepwd_title, "field 'changepwd_title'", TextView.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'countryCode'", TextView.class);
    // send_code is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'send_codeClick'");
    target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
    view22 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls send_codeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_codeClick();
      }
    });
    target.region_tv = Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'region_tv'", TextView.class);
    target.newPhoneNumber = Utils.findRequiredViewAsType(source, R.id.newPhoneNumber, "field 'newPhoneNumber'", XInputText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", XInputText.class);
    view = Utils.findRequiredView(source, R.id.changeNumberBtn, "field 'changeNumberBtn' and method 'changeNumberBtnClick'");
    target.changeNumberBtn = Utils.castView(view, R.id.changeNumberBtn, "field 'changeNumberBtn'", Button.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNumberBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.regionLayout, "method 'regionLayoutClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNumberActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepwd_title = null;
    target.countryCode = null;
    target.send_code = null;
    target.region_tv = null;
    target.newPhoneNumber = null;
    target.phoneCode = null;
    target.changeNumberBtn = null;

    // Listeners are removed so the views no longer call back into the activity.
    view22.setOnClickListener(null);
    view22 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
