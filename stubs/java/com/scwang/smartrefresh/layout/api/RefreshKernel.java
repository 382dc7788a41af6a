// Stands in for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh.layout): what the
// layout hands its header when the header is set up.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
