// Stands in for SmartRefreshLayout 1.x api.RefreshLayout (not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
