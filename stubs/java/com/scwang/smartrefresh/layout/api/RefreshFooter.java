// Stands in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh is not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Switches the footer to or from its no-more-data look; returns whether it did. */
    boolean setNoMoreData(boolean noMoreData);
}
