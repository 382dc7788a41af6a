/*
 * One callback, with no data, run each time a refresh starts.
 */
package com.peltavan.pcg.widgets.refresh.base;

/**
 * Called by SwipeToLoadLayout when a refresh starts, from a pull or from setRefreshing(true).
 */
public interface SwipeRefreshListener {
    void onRefresh();
}
