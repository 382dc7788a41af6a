// Stands in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout): the states a
// pull-to-refresh passes through, reported to the header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
