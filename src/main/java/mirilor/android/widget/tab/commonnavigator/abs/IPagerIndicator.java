package mirilor.android.widget.tab.commonnavigator.abs;

import mirilor.android.widget.tab.commonnavigator.PositionData;

import java.util.List;

/**
 * The moving mark under the titles of a CommonNavigator. Implementations are Views.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called after every layout of the titles, one entry per title, in title order.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
