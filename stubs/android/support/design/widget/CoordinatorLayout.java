// Stand-in for the Android Support Design library (not served; SmartRefreshLayout 2.x is built against it): a type SmartRefreshLayout 2.x tests its content against (AndroidX views are not support views).
package android.support.design.widget;

public class CoordinatorLayout {
}
