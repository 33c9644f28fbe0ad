package mirilor.android.widget.verticaltablayout.adapter;

import mirilor.android.widget.verticaltablayout.widget.ITabView;

/**
 * Describes the tabs of a VerticalTabLayout. Badge and icon may be null.
 */
public interface TabAdapter {

    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /**
     * Background color of the tab.
     */
    int getBackground(int position);
}
