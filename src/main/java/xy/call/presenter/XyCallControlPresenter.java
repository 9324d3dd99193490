/*
 * Sends one call's student-status and mute-control requests to the server and passes each outcome
 * to the StudentView held by BasePresenter2. Every public method builds its request and runs it
 * through RxHelper.handleResponse and ioToMain. Each subscription is registered with addSubscribe,
 * and the result or failure goes to a view callback. The methods share no state besides the view,
 * so they can be called in any order and independently of one another.
 */
package xy.call.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ArrangeSeatParams;
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenMuteBean;
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean;

import app.http.ErrorObserver;
import app.live.room.StudentPresenter;
import app.live.room.StudentView;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XyCallControlPresenter extends BasePresenter2<StudentView> implements StudentPresenter {

    /**
     * Asks CylaFenApi.getMeetingStatus for one student's bean and hands it to showStudent. Any
     * error calls onLiveStarted instead, and because onError does not call super, ErrorObserver's
     * own error handling does not run.
     */
    public void loadStudent(String callNumber, String id) {
        addSubscribe(CylaFenApi.getMeetingStatus(callNumber, id)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<CylaFenStudentBean>(view) {
                    @Override
                    public void onNext(CylaFenStudentBean studentBean) {
                        view.showStudent(studentBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLiveStarted();
                    }
                })
        );
    }

    /**
     * Sends a mute request for one device. The six arguments fill a single MuteDeviceBean, which
     * is wrapped under the call number. onClassEnd fires for any Boolean the server returns, so a
     * false result takes the same path as true. Errors call onExit.
     */
    public void muteDevice(String callNumber,
                           String externalUserId,
                           String id,
                           String participantId,
                           String participantNumber,
                           int type) {
        CylaFenMuteBean bean = new CylaFenMuteBean();
        bean.setCallNumber(callNumber);
        // The request body holds a list of devices, but this method always puts exactly one entry
        // in it.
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
     * Builds the same one-device body as muteDevice but sends it to unmuteStudent. It uses the
     * same onClassEnd and onExit callbacks, with onClassEnd again ignoring the Boolean value.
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
     * Sends a map with callNumber and force=true to allMute. Success of any value calls
     * onClassEnd, and errors call onExit without ErrorObserver's default handling.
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
     * Uses the same map shape as muteAll but with force=false, and sends it to cancelAllMute. The
     * view callbacks match muteAll.
     */
    public void cancelMuteAll(String callNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("callNumber", callNumber);
        map.put("force", false);

        addSubscribe(CylaFenApi.cancelAllMute(map)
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
     * Applies ioToMain before handleResponse, the reverse of the other methods. Both callbacks
     * call super first, so ErrorObserver's default onNext or onError runs before
     * setHandRaised(res) or onReconnecting.
     */
    public void arrangeSeats(ArrangeSeatParams paramsList) {
        addSubscribe(CylaFenApi.arrangeSeat(paramsList)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean res) {
                        super.onNext(res);
                        view.setHandRaised(res);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onReconnecting();
                    }
                })
        );
    }
}
