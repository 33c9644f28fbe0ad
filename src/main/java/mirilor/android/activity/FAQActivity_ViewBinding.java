/*
 * Assigns FAQActivity's bound view fields by id from a root view and clears them again on unbind.
 * The ids and field types here must match the BindView annotations in FAQActivity.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  public FAQActivity_ViewBinding(FAQActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so a layout change fails here rather than at first use.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", StatusBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mCallUs = Utils.findRequiredViewAsType(source, R.id.call_us, "field 'mCallUs'", RelativeLayout.class);
    target.mContactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'mContactUs'", RelativeLayout.class);
    target.mLabelMoreHelp = Utils.findRequiredViewAsType(source, R.id.label_more_help, "field 'mLabelMoreHelp'", TextView.class);
    target.mCallUsArrow = Utils.findRequiredViewAsType(source, R.id.call_us_arrow, "field 'mCallUsArrow'", ImageView.class);
    target.mContactUsArrow = Utils.findRequiredViewAsType(source, R.id.contact_us_arrow, "field 'mContactUsArrow'", ImageView.class);
    target.labelCallUs = Utils.findRequiredViewAsType(source, R.id.label_call_us, "field 'labelCallUs'", TextView.class);
    target.labelContactUs = Utils.findRequiredViewAsType(source, R.id.label_contact_us, "field 'labelContactUs'", TextView.class);
    target.needHelpBlock = Utils.findRequiredViewAsType(source, R.id.need_help_block, "field 'needHelpBlock'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so that a repeated call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mRecycler = null;
    target.mCallUs = null;
    target.mContactUs = null;
    target.mLabelMoreHelp = null;
    target.mCallUsArrow = null;
    target.mContactUsArrow = null;
    target.labelCallUs = null;
    target.labelContactUs = null;
    target.needHelpBlock = null;
  }
}
