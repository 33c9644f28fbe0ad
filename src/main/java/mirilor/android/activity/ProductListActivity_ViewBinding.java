/*
 * Looks up the product list screen's views under a root view, stores them in the activity's
 * fields, and wires four of them to click handlers on the activity. The constructor does all
 * lookups and listener setup in one pass. unbind reverses this by nulling every field and
 * detaching the four listeners. A binding can be unbound once; a second call throws.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.SearchStatusBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  /**
   * Holds the allFilter view so unbind can still reach it and remove its click listener after the
   * activity's field is cleared; the next three fields do the same for priceFilter, salesFilter
   * and filterBtn.
   */
  private View view7f0a009d;

  private View view7f0a05e9;

  private View view7f0a06dc;

  private View view7f0a023f;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting the description string if the id is absent or the view
    // is not a LinearLayout.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.allFilter, "field 'allFilter' and method 'allFilterClick'");
    // Casts the view already found instead of searching again, so the field and the listener below
    // refer to the same instance.
    target.allFilter = Utils.castView(view, R.id.allFilter, "field 'allFilter'", TextView.class);
    view7f0a009d = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // debounced, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.priceFilter, "field 'priceFilter' and method 'priceFilterClick'");
    target.priceFilter = Utils.castView(view, R.id.priceFilter, "field 'priceFilter'", LinearLayout.class);
    view7f0a05e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.priceFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.salesFilter, "field 'salesFilter' and method 'salesFilterClick'");
    target.salesFilter = Utils.castView(view, R.id.salesFilter, "field 'salesFilter'", TextView.class);
    view7f0a06dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.salesFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterBtn, "field 'filterBtn' and method 'filterBtnClick'");
    target.filterBtn = Utils.castView(view, R.id.filterBtn, "field 'filterBtn'", LinearLayout.class);
    view7f0a023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterBtnClick();
      }
    });
    // These views get no listener, so only the activity field is set and unbind has no extra view
    // to clean up for them.
    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
    target.priceFilter_tv = Utils.findRequiredViewAsType(source, R.id.priceFilter_tv, "field 'priceFilter_tv'", TextView.class);
    target.filterBtn_tv = Utils.findRequiredViewAsType(source, R.id.filterBtn_tv, "field 'filterBtn_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchStatusBar = Utils.findRequiredViewAsType(source, R.id.search_statusbar, "field 'searchStatusBar'", SearchStatusBar.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.menuLayout = null;
    target.allFilter = null;
    target.priceFilter = null;
    target.salesFilter = null;
    target.filterBtn = null;
    target.productsRecyclerView = null;
    target.priceFilter_tv = null;
    target.filterBtn_tv = null;
    target.refreshLayout = null;
    target.searchStatusBar = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold the captured
    // target.
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
    view7f0a05e9.setOnClickListener(null);
    view7f0a05e9 = null;
    view7f0a06dc.setOnClickListener(null);
    view7f0a06dc = null;
    view7f0a023f.setOnClickListener(null);
    view7f0a023f = null;
  }
}
