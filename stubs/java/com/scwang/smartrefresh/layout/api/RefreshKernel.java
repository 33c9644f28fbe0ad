// Stands in for SmartRefreshLayout 1.x's RefreshKernel (com.scwang.smartrefresh is not served): the handle a
// layout gives its header and footer in onInitialized.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
