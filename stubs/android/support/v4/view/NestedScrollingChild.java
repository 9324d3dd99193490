// Stand-in for the Android Support Library (not served; SmartRefreshLayout 2.x is built against it): a type SmartRefreshLayout 2.x tests views against (AndroidX views are not support views).
package android.support.v4.view;

public interface NestedScrollingChild {
}
