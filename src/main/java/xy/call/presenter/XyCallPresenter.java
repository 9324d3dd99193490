/*
 * Connects a NemoSDK call to a LiveRoomView. registerSdkListener relays SDK call, roster, video
 * and network events to the view on the main thread. A RosterTracker follows participants joining,
 * leaving and turning active, and the seat methods pick participant ids that go into a
 * CustomLayoutBuilder. CylaFenApi requests for mute state, meeting info, student status and mute
 * control use the same Rx chain as elsewhere. setLocalParticipant and initSeatManager must run
 * before refreshStudentVideo, nextToStudentVideo or arrangeSeats, which read seatManager,
 * selfParticipantId and callNumber. speakerId, set only by onActiveAdded, decides whether the
 * local participant joins each layout.
 */
package xy.call.presenter;

import android.log.L;
import android.util.Log;

import app.glide.UserSession;
import app.http.ErrorObserver;
import app.live.room.LiveRoomPresenter;
import app.live.room.LiveRoomView;
import app.util.RxHelper;

import call.audio.CustomLayoutBuilder;
import call.audio.RosterTracker;

import cn.com.beltalor.beltalor.bean.rebuild.ArrangeSeatBean;
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenMuteBean;
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean;
import cn.com.beltalor.beltalor.bean.rebuild.XyMeetingInfoBean;

import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.NemoSDKListener;
import com.valvirex.sdk.otf.Roster;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.SimpleNemoSDkListener;
import com.valvirex.sdk.otf.VideoInfo;

import app.base.presenter.BasePresenter2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XyCallPresenter extends BasePresenter2<LiveRoomView> implements LiveRoomPresenter {

    private static final String TAG = "XyCallPresenter";

    /**
     * Set by setLocalParticipant and passed to every CustomLayoutBuilder that this presenter
     * creates.
     */
    public String callNumber;
    /**
     * Appended to the layout list whenever speakerId is positive. It is also given to
     * CustomLayoutBuilder as the local id.
     */
    public int selfParticipantId;
    /**
     * Created lazily by initSeatManager. updateRoster skips its work while this is null, but the
     * layout methods dereference it directly.
     */
    public RosterTracker seatManager;

    /**
     * Starts at -1 and changes only in onActiveAdded. onActiveRemoved does not reset it, so once
     * an active id has been seen, self stays in every later layout.
     */
    public int speakerId = -1;

    public void setLocalParticipant(int participantId, String callNumber) {
        this.selfParticipantId = participantId;
        this.callNumber = callNumber;
    }

    /**
     * Replaces the SDK's listener with one that logs each event and posts it to the view. Each
     * view call is wrapped in an Observable so that it runs on the main thread. The null check on
     * view happens at delivery time, so an event arriving after the view detaches is dropped.
     */
    public void registerSdkListener() {
        NemoSDK.getInstance().setNemoSDKListener(new SimpleNemoSDkListener() {
            @Override
            public void onCallStateChange(NemoSDKListener.CallState callState, String reason) {
                L.i(TAG, "onCallStateChange: " + callState + " reason: " + reason);
                // Only DISCONNECTED and CONNECTED reach the view. Every other call state is only
                // logged.
                switch (callState) {
                    case DISCONNECTED:
                        addSubscribe(Observable.just(0).compose(RxHelper.ioToMain())
                                .subscribe(o -> {
                                    if (null != view) {
                                        view.showNotice(reason);
                                    }

                                }));
                        break;
                    case CONNECTED:
                        addSubscribe(Observable.just(0).compose(RxHelper.ioToMain())
                                .subscribe(o -> {
                                    if (null != view) {
                                        view.onLiveReady();
                                    }
                                }));
                        break;
                }
            }

            @Override
            public void onConfMgmtStateChanged(int conferenceMgmtMode, String conferenceMgmtPassword, boolean isMuteIsDisabled, String muteHint) {
                L.i(TAG, "onConfMgmtStateChanged: isMuteIsDisabled: " + isMuteIsDisabled);
                addSubscribe(Observable.just(0).compose(RxHelper.ioToMain())
                    .subscribe(o -> {
                        if (null != view) {
                            view.showLoading(conferenceMgmtPassword, isMuteIsDisabled, muteHint);
                        }
                    }));
            }

            @Override
            public void onKickOut(int participantId, int reason) {
                addSubscribe(Observable.just(0).compose(RxHelper.ioToMain())
                    .subscribe(o -> {
                        if (null != view) {
                            // The int reason is turned into a String by concatenating it with an
                            // empty literal.
                            view.showMessage(participantId, reason + "");
                        }
                    }));
            }

            @Override
            public void onNetworkIndicatorLevel(int level) {
                L.i(TAG, "onNetworkIndicatorLevel called. level="+level);
                // Switches to the main thread with observeOn directly instead of ioToMain. The
                // emitted 0 is only a trigger and is never used.
                addSubscribe(Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (view != null) {
                                view.onVolumeChanged(level);
                            }
                        }));

            }

            @Override
            public void onRosterChange(RosterWrapper rosterWrapper) {
                L.i(TAG, "onRosterChange getParticipantsNum: "
                        + rosterWrapper.getParticipantsNum());
                addSubscribe(Observable.just(0).compose(RxHelper.ioToMain())
                    .subscribe(o -> {
                        if (null != view) {
                            // Passes the SDK participant count plus one, so a roster reporting 4
                            // reaches the view as 5. The wrapper is read inside the lambda, so the
                            // count is taken at delivery time rather than when the callback fired.
                            view.updateRoster(rosterWrapper.getParticipantsNum() + 1, rosterWrapper);
                        }
                    }));

            }

            @Override
            public void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean b) {
                L.i(TAG, "onVideoDataSourceChange hasContent: " + b + ", videoInfos: " + videoInfos);
                L.i(TAG, "onVideoDataSourceChange videoInfos: " + videoInfos.size());
                // Emits the SDK's own list object, so the view receives that list rather than a
                // copy made here, together with the hasContent flag.
                addSubscribe(Observable.just(videoInfos).compose(RxHelper.ioToMain())
                        .subscribe(list -> {
                            if (null != view) {
                                view.showVideos(list, b);
                            }
                        }));
            }

            @Override
            public void onVideoStatusChange(int videoStatus) {
                L.i(TAG, "onVideoStatusChange called. videoStatus="+ videoStatus);
                addSubscribe(Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (view != null) {
                                view.onStatusChanged(videoStatus);
                            }
                        }));
            }
        });
    }

    /**
     * Creates the tracker and its listener only on the first call. Later calls refresh only the
     * identity, so the view callbacks are never registered twice.
     */
    public void initSeatManager(int selfParticipantId, String selfDeviceAlias) {
        if(seatManager == null) {
            seatManager = new RosterTracker();
            seatManager.setListener(new RosterTracker.RosterListener() {
                @Override
                public void onRostersRemoved(List<Integer> removedIds) {
                    if(view != null) {
                        view.updateHands(removedIds);
                    }
                }

                @Override
                public void onRostersAdded(List<Integer> newIds) {
                    if(view != null) {
                        view.updateParticipants(newIds);
                    }
                }

                @Override
                public void onActiveRemoved(int activeId) {
                    if(view != null) {
                        view.showCount(activeId);
                    }
                }

                @Override
                public void onActiveAdded(int activeId) {
                    // Records the active id before the view check, so speakerId changes even when
                    // no view is attached.
                    speakerId = activeId;
                    if(view != null) {
                        view.showNetworkState(activeId);
                    }
                }
            });
        }
        seatManager.setIdentity(selfParticipantId, selfDeviceAlias);
    }

    /**
     * Passes the latest rosters to the tracker. Before initSeatManager has run, the rosters are
     * silently dropped.
     */
    public void updateRoster(List<Roster> newRosters) {
        if(seatManager != null) {
            seatManager.updateRosters(newRosters);
        }
    }

    /**
     * 重新选取最多三个学生视频并刷新布局
     */
    public void refreshStudentVideo() {
        // showList starts empty, so the count asked of the tracker is always 3. Whatever ids it
        // returns, up to three, become the student tiles.
        List<Integer> showList = new ArrayList<>();
        ArrayList<Integer> ids = seatManager.getNextIdList(showList, 3 - showList.size(), true);
        if(ids.size() > 0) {
            Log.d(TAG, "refreshStudentVideo load next more = " + ids.toString());
            showList.addAll(ids);
        }

        // Works on a copy so that adding self does not alter showList. For example, ids [5, 7, 9]
        // with speakerId 12 give a layout of [5, 7, 9, self].
        List<Integer> list = new ArrayList<>(showList);
        if (speakerId > 0) {
            list.add(selfParticipantId);
        }
        NemoSDK.getInstance().setLayoutBuilder(new CustomLayoutBuilder(list, selfParticipantId, callNumber));
    }

    /**
     * 加载下一批学生视频并刷新布局
     */
    public void nextToStudentVideo(List<Integer> showList) {
        // Asks the tracker for enough ids to reach four and appends them to the caller's list in
        // place. With showList [5, 7, 9], one id is requested; if 11 comes back, the list grows to
        // [5, 7, 9, 11], and then remove(0) drops the oldest to leave [7, 9, 11].
        ArrayList<Integer> ids = seatManager.getNextIdList(showList, 4 - showList.size(), false);
        if(ids.size() > 0) {
            Log.d(TAG, "nextToStudentVideo load next more = " + ids.toString());
            showList.addAll(ids);
            // Only one entry is removed, at the front, so the list stays at three only when the
            // tracker returned as many ids as were asked for.
            if(showList.size() > 3) {
                showList.remove(0);
            }
        }

        List<Integer> list = new ArrayList<>(showList);
        if (speakerId > 0) {
            list.add(selfParticipantId);
        }
        NemoSDK.getInstance().setLayoutBuilder(new CustomLayoutBuilder(list, selfParticipantId, callNumber));
    }

    /**
     * Forwards the server's Boolean to setMuted. On failure, ErrorObserver's default handling runs
     * first and then the view is set to muted, so an unknown state is shown as muted.
     */
    public void queryMuteState(String callNumber) {
        addSubscribe(CylaFenApi.judgeIsEvaluation(callNumber)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean isMuted) {
                        view.setMuted(isMuted);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.setMuted(true);
                    }
                })
        );
    }

    /**
     * Matches XyCallControlPresenter.muteAll: force=true, onClassEnd on any result, and onExit on
     * error without super.
     */
    public void muteAll(String callNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("callNumber", callNumber);
        map.put("force", true);

        addSubscribe(CylaFenApi.allMute(map)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        view.onClassEnd();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onExit();
                    }
                })
        );
    }

    /**
     * Builds the same single-device mute body as in XyCallControlPresenter, with identical view
     * callbacks.
     */
    public void muteDevice(String callNumber,
                           String externalUserId,
                           String id,
                           String participantId,
                           String participantNumber,
                           int type) {
        CylaFenMuteBean bean = new CylaFenMuteBean();
        bean.setCallNumber(callNumber);
        List<CylaFenMuteBean.MuteDeviceBean> list = new ArrayList<>();
        CylaFenMuteBean.MuteDeviceBean deviceBean = new CylaFenMuteBean.MuteDeviceBean();
        deviceBean.setExternalUserId(externalUserId);
        deviceBean.setId(id);
        deviceBean.setParticipantId(participantId);
        deviceBean.setParticipantNumber(participantNumber);
        deviceBean.setType(type);
        list.add(deviceBean);
        bean.setXyDeviceDTOList(list);

        addSubscribe(CylaFenApi.muteStudent(bean)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        view.onClassEnd();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onExit();
                    }
                })
        );
    }

    /**
     * Builds the single-device unmute body, sends it to unmuteStudent, and wires onClassEnd and
     * onExit like muteDevice.
     */
    public void unmuteDevice(String callNumber,
                             String externalUserId,
                             String id,
                             String participantId,
                             String participantNumber,
                             int type) {
        CylaFenMuteBean bean = new CylaFenMuteBean();
        bean.setCallNumber(callNumber);
        List<CylaFenMuteBean.MuteDeviceBean> list = new ArrayList<>();
        CylaFenMuteBean.MuteDeviceBean deviceBean = new CylaFenMuteBean.MuteDeviceBean();
        deviceBean.setExternalUserId(externalUserId);
        deviceBean.setId(id);
        deviceBean.setParticipantId(participantId);
        deviceBean.setParticipantNumber(participantNumber);
        deviceBean.setType(type);
        list.add(deviceBean);
        bean.setXyDeviceDTOList(list);

        addSubscribe(CylaFenApi.unmuteStudent(bean)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        view.onClassEnd();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onExit();
                    }
                })
        );
    }

    /**
     * Both a null bean and a failed request end in onTeacherAbsent. Only a non-null bean reaches
     * showMeetingInfo.
     */
    public void loadMeetingInfo(String studentId, String meetingNumber) {
        addSubscribe(CylaFenApi.getXyMeetingInfo(studentId, meetingNumber)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<XyMeetingInfoBean>(view) {
                    @Override
                    public void onNext(XyMeetingInfoBean bean) {
                        if(bean != null) {
                            view.showMeetingInfo(bean);
                        } else {
                            view.onTeacherAbsent();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onTeacherAbsent();
                    }
                })
        );
    }

    /**
     * Makes the same status request as the control presenter's loadStudent, but passes the SDK
     * participantId along with the bean to updateStudent, so the view can tell which tile the bean
     * is for.
     */
    public void loadStudent(String callNumber, int participantId, String studentId) {
        addSubscribe(CylaFenApi.getMeetingStatus(callNumber, studentId)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<CylaFenStudentBean>(view) {
                    @Override
                    public void onNext(CylaFenStudentBean studentBean) {
                        view.updateStudent(studentBean, participantId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLiveStarted();
                    }
                })
        );
    }

    /**
     * Chooses the student ids for the layout: the server's nextShowList when it is non-empty,
     * otherwise the caller's showList, and the tracker as a last resort when both give nothing.
     * Self is then added when speakerId is positive.
     */
    public void arrangeSeats(List<Integer> showList, List<ArrangeSeatBean> nextShowList) {
        List<Integer> list = new ArrayList<>();
        // 如果服务器有推荐模式的数据，则优先使用服务器的推荐模式
        if(nextShowList.size() != 0) {
            // 剔除列表中自己 (from a copy: the room's seat list keeps this user)
            nextShowList = new ArrayList<>(nextShowList);
            for (ArrangeSeatBean bean : nextShowList) {
                // Removes only the first entry matching the current user, compared
                // case-insensitively. The immediate break is
                // required, because removing during a for-each would throw
                // ConcurrentModificationException on the next step.
                if (UserSession.getUserId().equalsIgnoreCase(bean.getParticipantUserId())) {
                    nextShowList.remove(bean);
                    break;
                }
            }

            // Maps each server entry to a current roster id, either by numeric participant id or
            // by nickname against device name ignoring case. Entries with no matching roster are
            // dropped, and the server's order is kept.
            List<Integer> newList = new ArrayList<>();
            List<Roster> rosters = seatManager.getRosters();
            for(ArrangeSeatBean bean : nextShowList) {
                for(Roster roster : rosters) {
                    if(Integer.parseInt(bean.getParticipantId()) == roster.getParticipantId()
                    || bean.getParticipantNickName().equalsIgnoreCase(roster.getDeviceName())) {
                        newList.add(roster.getParticipantId());
                    }
                }
            }
            list.addAll(newList);
        } else {
            list.addAll(showList);
        }

        // The tracker is consulted only when the chosen source produced no ids. Because list is
        // empty at this point, it is asked for up to three.
        if (list.size() == 0) {
            ArrayList<Integer> ids = seatManager.getNextIdList(list, 3 - list.size(), true);
            list.addAll(ids);
        }

        // Self is added after the fallback, so it never counts toward the three student slots.
        if (speakerId > 0) {
            list.add(selfParticipantId);
        }
        NemoSDK.getInstance().setLayoutBuilder(new CustomLayoutBuilder(list, selfParticipantId, callNumber));
    }
}
