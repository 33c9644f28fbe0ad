/*
 * Finds the profile screen's views under a root view and assigns each to a field of the activity;
 * unbind nulls those same fields. Each profile row contributes a container layout, a label and
 * usually a value text and an arrow image, all looked up by separate ids. No view gets a listener
 * here, so the binding holds only the target. Every lookup is required, so a layout missing any id
 * or holding the wrong view type fails the constructor.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.CircleImageView;
import mirilor.android.widget.StatusBar;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, unlike the typed lookups that follow.
    target.rootView = Utils.findRequiredView(source, R.id.profile_root_view, "field 'rootView'");
    target.profileNav = Utils.findRequiredViewAsType(source, R.id.profile_nav, "field 'profileNav'", StatusBar.class);
    // The avatar row has a CircleImageView in place of a value text.
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarLayout'", RelativeLayout.class);
    target.avatarLabel = Utils.findRequiredViewAsType(source, R.id.txt_avatar, "field 'avatarLabel'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.avatarArrow = Utils.findRequiredViewAsType(source, R.id.avatar_arrow, "field 'avatarArrow'", ImageView.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameLayout'", RelativeLayout.class);
    target.firstNameLabel = Utils.findRequiredViewAsType(source, R.id.txt_first_name, "field 'firstNameLabel'", TextView.class);
    target.firstNameValue = Utils.findRequiredViewAsType(source, R.id.value_first_name, "field 'firstNameValue'", TextView.class);
    target.firstNameArrow = Utils.findRequiredViewAsType(source, R.id.first_name_arrow, "field 'firstNameArrow'", ImageView.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameLayout'", RelativeLayout.class);
    target.lastNameLabel = Utils.findRequiredViewAsType(source, R.id.txt_last_name, "field 'lastNameLabel'", TextView.class);
    target.lastNameValue = Utils.findRequiredViewAsType(source, R.id.value_last_name, "field 'lastNameValue'", TextView.class);
    target.lastNameArrow = Utils.findRequiredViewAsType(source, R.id.last_name_arrow, "field 'lastNameArrow'", ImageView.class);
    // The email row has no arrow image, and the mobile row below adds a verification image after
    // its arrow.
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailLayout'", RelativeLayout.class);
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'emailLabel'", TextView.class);
    target.emailValue = Utils.findRequiredViewAsType(source, R.id.value_email, "field 'emailValue'", TextView.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileLayout'", RelativeLayout.class);
    target.mobileLabel = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number, "field 'mobileLabel'", TextView.class);
    target.mobileValue = Utils.findRequiredViewAsType(source, R.id.value_mobile_number, "field 'mobileValue'", TextView.class);
    target.mobileArrow = Utils.findRequiredViewAsType(source, R.id.mobile_number_arrow, "field 'mobileArrow'", ImageView.class);
    target.mobileVerifyImg = Utils.findRequiredViewAsType(source, R.id.mobile_verify_img, "field 'mobileVerifyImg'", ImageView.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderLayout'", RelativeLayout.class);
    target.genderLabel = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'genderLabel'", TextView.class);
    target.genderValue = Utils.findRequiredViewAsType(source, R.id.value_gender, "field 'genderValue'", TextView.class);
    target.genderArrow = Utils.findRequiredViewAsType(source, R.id.gender_arrow, "field 'genderArrow'", ImageView.class);
    target.bornDateLayout = Utils.findRequiredViewAsType(source, R.id.born_date, "field 'bornDateLayout'", RelativeLayout.class);
    target.bornDateLabel = Utils.findRequiredViewAsType(source, R.id.txt_born_date, "field 'bornDateLabel'", TextView.class);
    target.bornDateValue = Utils.findRequiredViewAsType(source, R.id.value_born_date, "field 'bornDateValue'", TextView.class);
    target.bornDateArrow = Utils.findRequiredViewAsType(source, R.id.born_date_arrow, "field 'bornDateArrow'", ImageView.class);
    // The last three lookups use ids equal to the field names, unlike the rows above.
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tvDis, "field 'tvDis'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity stops referencing views after
    // unbind; a field added to the constructor needs a matching line here.
    target.rootView = null;
    target.profileNav = null;
    target.avatarLayout = null;
    target.avatarLabel = null;
    target.avatarImg = null;
    target.avatarArrow = null;
    target.firstNameLayout = null;
    target.firstNameLabel = null;
    target.firstNameValue = null;
    target.firstNameArrow = null;
    target.lastNameLayout = null;
    target.lastNameLabel = null;
    target.lastNameValue = null;
    target.lastNameArrow = null;
    target.emailLayout = null;
    target.emailLabel = null;
    target.emailValue = null;
    target.mobileLayout = null;
    target.mobileLabel = null;
    target.mobileValue = null;
    target.mobileArrow = null;
    target.mobileVerifyImg = null;
    target.genderLayout = null;
    target.genderLabel = null;
    target.genderValue = null;
    target.genderArrow = null;
    target.bornDateLayout = null;
    target.bornDateLabel = null;
    target.bornDateValue = null;
    target.bornDateArrow = null;
    target.rlDelete = null;
    target.tvDelete = null;
    target.tvDis = null;
  }
}
