package mirilor.android.widget.carouselpic.callback;

import android.view.View;

/**
 * Fills in a page of a BannerViewPager.
 */
public interface PageHelperListener<T> {

    /**
     * @param view     the page, inflated from the layout given to setPageListener
     * @param data     the page's item
     * @param position the item's index in the data list
     */
    void getItemView(View view, T data, int position);
}
