// Stands in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh is not served). Translate: the
// header or footer moves in with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
