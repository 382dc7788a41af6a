// Stands in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh.layout): how a header
// says it is shown; this app's header uses Translate.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
