/*
 * Feeds a vertical tab layout with one tab per category item. Each tab is titled by the item's
 * name, with a white badge, a white background and no icon.
 */
package mirilor.android.adapter;

import android.graphics.Color;

import mirilor.android.bean.dealszone.CategoryListItem;
import mirilor.android.widget.verticaltablayout.adapter.TabAdapter;
import mirilor.android.widget.verticaltablayout.widget.ITabView;

import java.util.List;

public class DealsZoneCategoryListAdapter implements TabAdapter {

    /**
     * Held by reference, not copied. getCount and getTitle read it directly, so it must be
     * non-null and every requested position must be below its size.
     */
    private List<CategoryListItem> dataList;

    public DealsZoneCategoryListAdapter(List<CategoryListItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        // A new badge is built for each position, with only its background color set, whatever the
        // position.
        return new ITabView.TabBadge.Builder()
                .setBackgroundColor(Color.WHITE)
                .build();
    }

    @Override
    public ITabView.TabIcon getIcon(final int position) {
        // Returns null for every position, so no tab gets an icon.
        return null;
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        return new ITabView.TabTitle.Builder()
                .setContent(dataList.get(position).getName())
                .setTextSize(14)
                .setTextColor(0xff8909AC, Color.BLACK)
                .build();
    }

    @Override
    public int getBackground(int position) {
        return Color.WHITE;
    }

}
