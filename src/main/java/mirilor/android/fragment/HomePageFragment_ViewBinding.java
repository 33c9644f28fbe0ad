/*
 * Binds the seven @BindView fields of HomePageFragment to views found under a given root view, and
 * clears them again on unbind.
 */
package mirilor.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.rtlviewpager.RtlViewPager;
import mirilor.android.widget.tab.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup is by id; findRequiredViewAsType throws, naming the field in the message, when
    // the view is missing or has the wrong type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", RtlViewPager.class);
    target.tv_again = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tv_again'", TextView.class);
    target.ll_blank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'll_blank'", LinearLayout.class);
    target.tv_no_internet = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'tv_no_internet'", TextView.class);
    target.imgWhiteBg = Utils.findRequiredViewAsType(source, R.id.imgWhiteBg, "field 'imgWhiteBg'", ImageView.class);
    target.imagTabBg = Utils.findRequiredViewAsType(source, R.id.imagTabBg, "field 'imagTabBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its old views.
    target.magicIndicator = null;
    target.viewPager = null;
    target.tv_again = null;
    target.ll_blank = null;
    target.tv_no_internet = null;
    target.imgWhiteBg = null;
    target.imagTabBg = null;
  }
}
