/*
 * Defines the callbacks a live room presenter uses to drive its screen. They cover loading and
 * messages, video and participant state from the conferencing SDK, audio, network status, meeting
 * info, and lifecycle events through the end of class and exit. Status, state and volume values
 * arrive as plain ints whose meaning is set by the caller.
 */
package app.live.room;

import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean;
import cn.com.beltalor.beltalor.bean.rebuild.XyMeetingInfoBean;

import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.VideoInfo;

import java.util.List;

import app.base.view.BaseView;

public interface LiveRoomView extends BaseView {
    void showLoading(String text, boolean cancelable, String msg);
    void showCount(int count);
    void showNotice(String msg);
    void showVideos(List<VideoInfo> videos, boolean isRemote);
    void updateParticipants(List<Integer> aeList);
    void updateHands(List<Integer> aeList);
    void showMeetingInfo(XyMeetingInfoBean infoBean);
    void updateRoster(int roster, RosterWrapper wrapper);
    void setMuted(boolean isMuted);
    void showNetworkState(int state);
    void onStatusChanged(int status);
    void onVolumeChanged(int volume);
    void showMessage(int code, String msg);
    void onTeacherAbsent();
    void onClassEnd();
    void onExit();
    void onLiveReady();
    void updateStudent(CylaFenStudentBean student, int networkState);
    void onLiveStarted();

}
