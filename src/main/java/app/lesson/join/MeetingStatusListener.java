/*
 * Maps MeetingLauncher status events onto a HomeFragment. Failure restores the content and shows
 * the error, start shows a toast, and success restores the content.
 */
package app.lesson.join;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.HomeFragment;

public class MeetingStatusListener implements MeetingLauncher.MeetingStatusCallback {
    public final HomeFragment fragment;

    public MeetingStatusListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String error) {
        fragment.showContent();
        fragment.showError(error);
    }

    @Override
    public void onStarted() {
        fragment.showToast("", false);
    }

    @Override
    public void onSuccess() {
        fragment.showContent();
    }
}
