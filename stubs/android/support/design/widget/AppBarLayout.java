// Stand-in for the Android Support Design library (not served; SmartRefreshLayout 2.x is built against it): the type and listener SmartRefreshLayout 2.x links against (AndroidX views are not support views).
package android.support.design.widget;

public class AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }
}
