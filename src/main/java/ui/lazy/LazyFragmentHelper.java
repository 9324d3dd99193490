package ui.lazy;

import androidx.fragment.app.Fragment;

/**
 * Tracks whether a fragment is really shown to the user (resumed, not hidden, and with a
 * user-visible hint) and reports each change once through LazyFragment.dispatchVisibility.
 */
public class LazyFragmentHelper {

    /**
     * Implemented by the fragment the helper serves.
     */
    public interface LazyFragment {
        boolean isPendingLoad();

        void setPendingLoad(boolean pendingLoad);

        /**
         * visible: the fragment became shown or stopped being shown; firstTime: the first time
         * it is shown.
         */
        void dispatchVisibility(boolean visible, boolean firstTime);

        void onUserVisibleChanged(boolean isVisible);
    }

    private final Fragment fragment;
    private final LazyFragment lazyFragment;
    private boolean userVisible = true;
    private boolean started;
    private boolean visible;
    private boolean shownOnce;

    public LazyFragmentHelper(Fragment fragment, LazyFragment lazyFragment) {
        this.fragment = fragment;
        this.lazyFragment = lazyFragment;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    /**
     * Called once the fragment's activity is created; from then on changes are reported.
     */
    public void dispatchStart() {
        started = true;
    }

    public void dispatchResume() {
        if (userVisible && !fragment.isHidden()) {
            dispatch(true);
        }
    }

    public void dispatchPause() {
        dispatch(false);
    }

    /**
     * The user-visible hint changed (a pager page was selected or left).
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        if (started && fragment.isResumed()) {
            dispatch(isVisibleToUser && !fragment.isHidden());
        }
    }

    private void dispatch(boolean nowVisible) {
        if (visible == nowVisible) {
            return;
        }
        visible = nowVisible;
        boolean firstTime = nowVisible && !shownOnce;
        if (nowVisible) {
            shownOnce = true;
        }
        lazyFragment.dispatchVisibility(nowVisible, firstTime);
    }
}
