/*
 * Handles taps from the top video strip. Tapping a cell with video info asks the activity's
 * presenter, cast to XyCallPresenter, to load that participant as the student for the current
 * meeting and lesson, unless the activity is in student mode. Previous and next taps do nothing.
 */
package cylafen.scroll;

import cn.com.beltalor.beltalor.nemolive.ui.CylaFenActivity;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenTopScrollView;

import com.valvirex.sdk.otf.VideoInfo;

import xy.call.presenter.XyCallPresenter;

public class TopScrollListener implements CylaFenTopScrollView.TopScrollCallback {
    public final CylaFenActivity activity;

    public TopScrollListener(CylaFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoCellClick(VideoInfo videoInfo) {
        if (videoInfo != null && !activity.isStudent()) {
            int participantId = videoInfo.getParticipantId();
            ((XyCallPresenter) activity.presenter).loadStudent(
                    activity.callBean.meetingNumber,
                    participantId,
                    activity.callBean.lessonId
            );
        }
    }

    @Override
    public void onPreviousClick() {

    }

    @Override
    public void onNextClick() {

    }
}
