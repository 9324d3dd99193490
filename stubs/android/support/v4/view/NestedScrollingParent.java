// Stand-in for the Android Support Library (not served; SmartRefreshLayout 2.x is built against it): the interface SmartRefreshLayout 2.x declares (the platform ViewGroup methods do the nested scrolling).
package android.support.v4.view;

public interface NestedScrollingParent {
}
