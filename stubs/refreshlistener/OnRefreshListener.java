// Stands in for SmartRefreshLayout 1.x listener.OnRefreshListener (not served), under the name the app uses.
package refreshlistener;

import androidx.annotation.NonNull;

import p2.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
