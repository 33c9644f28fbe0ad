/*
 * Connects SearchAlgoliaActivity to its layout. The constructor finds each required view under the
 * source view, casts it into the matching activity field and attaches debounced click handlers
 * that call clearEt, cancelClick and clearOldTags. The three clicked views are kept in fields so
 * that unbind can remove their listeners. unbind then sets every bound activity field and the
 * target reference to null, and a second call throws.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.HotTagsLayout;

public class SearchAlgoliaActivity_ViewBinding implements Unbinder {
  private SearchAlgoliaActivity target;

  /**
   * Holds the clear-icon view so unbind can detach its click listener; the next two fields do the
   * same for the cancel button and the history-delete view.
   */
  private View view2131362484;

  private View view2131362077;

  private View view2131362228;

  public SearchAlgoliaActivity_ViewBinding(SearchAlgoliaActivity target) {
    // Defaults to the window's decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAlgoliaActivity_ViewBinding(final SearchAlgoliaActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field for the error raised when the view is missing or has
    // the wrong type.
    target.home_title_et = Utils.findRequiredViewAsType(source, R.id.home_title_et, "field 'home_title_et'", EditText.class);
    target.algoliaList = Utils.findRequiredViewAsType(source, R.id.algoliaList, "field 'algoliaList'", RecyclerView.class);
    target.mHotTags = Utils.findRequiredViewAsType(source, R.id.mHotTags, "field 'mHotTags'", HotTagsLayout.class);
    target.mHistoryTags = Utils.findRequiredViewAsType(source, R.id.mHistoryTags, "field 'mHistoryTags'", HotTagsLayout.class);
    // Found as a plain View first, because it serves both as a field and as a click target before
    // being cast.
    view = Utils.findRequiredView(source, R.id.home_title_del_img, "field 'home_title_del_img' and method 'clearEt'");
    target.home_title_del_img = Utils.castView(view, R.id.home_title_del_img, "field 'home_title_del_img'", ImageView.class);
    view2131362484 = view;
    // The debounced listener ignores a rapid repeat tap, so clearEt runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEt();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'cancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    view2131362077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    target.mRecentlyOnAir = Utils.findRequiredViewAsType(source, R.id.recentlyOnAir, "field 'mRecentlyOnAir'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.air_line = Utils.findRequiredView(source, R.id.air_line, "field 'air_line'");
    target.hotsearchTv = Utils.findRequiredViewAsType(source, R.id.hotsearchTv, "field 'hotsearchTv'", TextView.class);
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.historyTv, "field 'historyTv'", TextView.class);
    // This view gets a click handler but no activity field, so only the holder field below keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.del_oldTags, "method 'clearOldTags'");
    view2131362228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearOldTags();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAlgoliaActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's late callbacks see null views, which is why they null-check
    // before using them.
    target.home_title_et = null;
    target.algoliaList = null;
    target.mHotTags = null;
    target.mHistoryTags = null;
    target.home_title_del_img = null;
    target.cancelBtn = null;
    target.mRecentlyOnAir = null;
    target.recyclerView = null;
    target.air_line = null;
    target.hotsearchTv = null;
    target.historyTv = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131362484.setOnClickListener(null);
    view2131362484 = null;
    view2131362077.setOnClickListener(null);
    view2131362077 = null;
    view2131362228.setOnClickListener(null);
    view2131362228 = null;
  }
}
