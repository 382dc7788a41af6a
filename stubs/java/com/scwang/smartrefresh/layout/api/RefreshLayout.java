// Stands in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout): the calls
// this app makes on its refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableNestedScroll(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    /** Starts a refresh as if pulled; false when one is already under way. */
    boolean autoRefresh();
}
