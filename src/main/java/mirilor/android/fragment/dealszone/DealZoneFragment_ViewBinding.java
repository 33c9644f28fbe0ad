/*
 * Connects DealZoneFragment's annotated fields to views in the inflated layout and routes clicks
 * on the title field to titleClick. unbind reverses this, so the fragment holds no views
 * afterwards.
 */
package mirilor.android.fragment.dealszone;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.verticaltablayout.VerticalTabLayout;

public class DealZoneFragment_ViewBinding implements Unbinder {
    private DealZoneFragment target;
    /**
     * Kept so unbind can detach the click listener from the title view.
     */
    private View view7f0a02b5;

    public DealZoneFragment_ViewBinding(final DealZoneFragment target, View source) {
        this.target = target;
        target.leftCardView = Utils.findRequiredViewAsType(source, R.id.leftCardView, "field 'leftCardView'", CardView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
        target.fragmentParent = Utils.findRequiredViewAsType(source, R.id.fragmentParent, "field 'fragmentParent'", CardView.class);
        // Throws if the view is absent; the message names both the field and the click method that
        // depend on it.
        View view = Utils.findRequiredView(source, R.id.home_title_et, "field 'home_title_et' and method 'titleClick'");
        target.home_title_et = Utils.castView(view, R.id.home_title_et, "field 'home_title_et'", TextView.class);
        view7f0a02b5 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens the
        // search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.titleClick();
            }
        });
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DealZoneFragment target = this.target;
        // A second unbind throws instead of passing silently, since the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.leftCardView = null;
        target.tablayout = null;
        target.fragmentParent = null;
        target.home_title_et = null;
        target.title_layout = null;
        view7f0a02b5.setOnClickListener(null);
        view7f0a02b5 = null;
    }
}
