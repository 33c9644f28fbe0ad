/*
 * Binds the permission title and detail texts, a heading, a back image and a continue button of a
 * PrivacyPolicyActivity from a root view into its fields, and clears them on unbind. Every binding
 * requires its id to be present, and each view is cast to the field's stated class.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public final class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private PrivacyPolicyActivity target;

  /**
   * Searches from the window's decor view, which covers the whole activity layout.
   */
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. The first missing id or wrongly typed view throws an exception,
   * which leaves the later fields unset.
   */
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.tv_camera_permission_title = Utils.findRequiredViewAsType(source, R.id.tv_camera_permission_title, "field 'tv_camera_permission_title'", TextView.class);
    target.tv_camera_permission_detail = Utils.findRequiredViewAsType(source, R.id.tv_camera_permission_detail, "field 'tv_camera_permission_detail'", TextView.class);
    target.tv_storage_permission_title = Utils.findRequiredViewAsType(source, R.id.tv_storage_permission_title, "field 'tv_storage_permission_title'", TextView.class);
    target.tv_storage_permission_detail = Utils.findRequiredViewAsType(source, R.id.tv_storage_permission_detail, "field 'tv_storage_permission_detail'", TextView.class);
    target.tv_phone_permission_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_permission_title, "field 'tv_phone_permission_title'", TextView.class);
    target.tv_phone_permission_detail = Utils.findRequiredViewAsType(source, R.id.tv_phone_permission_detail, "field 'tv_phone_permission_detail'", TextView.class);
    target.tv_phone_state_permission_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_state_permission_title, "field 'tv_phone_state_permission_title'", TextView.class);
    target.tv_phone_state_permission_detail = Utils.findRequiredViewAsType(source, R.id.tv_phone_state_permission_detail, "field 'tv_phone_state_permission_detail'", TextView.class);
    target.tv_post_notification_permission_title = Utils.findRequiredViewAsType(source, R.id.tv_post_notification_permission_title, "field 'tv_post_notification_permission_title'", TextView.class);
    target.tv_post_notification_permission_detail = Utils.findRequiredViewAsType(source, R.id.tv_post_notification_permission_detail, "field 'tv_post_notification_permission_detail'", TextView.class);
    target.changepwd_title = Utils.findRequiredViewAsType(source, R.id.changepwd_title, "field 'changepwd_title'", TextView.class);
    // The back control is typed as ImageView and the continue control as Button, so the views in
    // the layout must be those types or subclasses of them.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.allow_and_continue_btn = Utils.findRequiredViewAsType(source, R.id.allow_and_continue_btn, "field 'allow_and_continue_btn'", Button.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later call fails the check above.
    this.target = null;

    // Each of the thirteen bound fields is set back to null, so the activity stops referencing
    // those views.
    target.tv_camera_permission_title = null;
    target.tv_camera_permission_detail = null;
    target.tv_storage_permission_title = null;
    target.tv_storage_permission_detail = null;
    target.tv_phone_permission_title = null;
    target.tv_phone_permission_detail = null;
    target.tv_phone_state_permission_title = null;
    target.tv_phone_state_permission_detail = null;
    target.tv_post_notification_permission_title = null;
    target.tv_post_notification_permission_detail = null;
    target.changepwd_title = null;
    target.backBtn = null;
    target.allow_and_continue_btn = null;
  }
}
