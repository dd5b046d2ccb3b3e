// Stands in for SmartRefreshLayout 1.x listener.OnRefreshLoadMoreListener (not served), under the name the app uses.
package t2;

import androidx.annotation.NonNull;

import p2.RefreshLayout;
import refreshlistener.OnRefreshListener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
