// Stands in for SmartRefreshLayout 1.x api.RefreshLayout (not served), under the name the app uses.
package p2;

public interface RefreshLayout {
}
