/*
 * Opens an online class meeting for a course bean. It first checks the class time window, then
 * fetches meeting details, logs into the NemoSDK account, configures MQTT push parameters and
 * places the call. Control passes enterMeeting, joinMeeting, fetchMeetingInfo, loginNemo,
 * connectPush and then startCall, and most of these hops happen inside asynchronous callbacks. The
 * context and callback fields set by enterMeeting are shared state that later callbacks and the
 * notify helpers read, so enterMeeting must run first on the shared instance, and a new call
 * replaces both fields. Status callbacks reach the caller only when the context is an Activity,
 * and they are posted to its UI thread.
 */
package app.lesson.join;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.PushMsgTokenBean;
import cn.com.beltalor.beltalor.bean.rebuild.MeetingInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.nemolive.ui.CylaFenActivity;
import cn.com.beltalor.beltalor.request_body.MeetingInfoBeanRequest;
import cn.com.beltalor.beltalor.zegolive.LiveDetailSingleAudienceActivity;
import cn.com.beltalor.ailearn.xy.XyCallBean;

import com.valvirex.sdk.otf.ConnectNemoCallback;
import com.valvirex.sdk.otf.LoginResponseData;
import com.valvirex.sdk.otf.MakeCallResponse;
import com.valvirex.sdk.otf.NemoSDK;

import app.cache.CacheConfig;
import android.text.TextUtils;
import app.glide.UserSession;
import app.http.ErrorObserver;
import app.http.RetrofitClient;
import app.mqtt.MqttHelper;
import app.util.RxHelper;
import app.util2.TimeUtils;
import com.pelnevo.common.ui.dialog.MessageDialogs;

/**
 * 会议拨号器，用于在线课堂打开会议界面
 */
public class MeetingLauncher {
    /**
     * Set on every enterMeeting call and read later by the asynchronous steps for strings, intents
     * and UI-thread posting.
     */
    public Context context;
    /**
     * Read by notifyFailed, and passed explicitly to notifyStarted and notifySuccess. It may be
     * null, in which case all status reporting is dropped.
     */
    public MeetingStatusCallback callback;

    /**
     * onStarted fires just before the SDK login, onSuccess fires after the call connects, and
     * onFailed fires with a message from whichever step failed.
     */
    public interface MeetingStatusCallback {
        void onStarted();
        void onSuccess();
        void onFailed(String errorMessage);
    }

    /**
     * Created on the first getInstance call, and shared by all callers together with its context
     * and callback fields.
     */
    public static MeetingLauncher instance;

    public static MeetingLauncher getInstance() {
        if (instance == null) {
            instance = new MeetingLauncher();
        }
        return instance;
    }

    /**
     * 入口方法：进入会议
     */
    public void enterMeeting(Context context, RebuildCourseBean courseBean, MeetingStatusCallback callback) {
        this.context = context;
        this.callback = callback;

        // Both bounds are parsed into epoch milliseconds so they can be compared directly with
        // System.currentTimeMillis.
        long startTime = TimeUtils.parseGmtTime(courseBean.getStartTime());
        long endTime = TimeUtils.parseGmtTime(courseBean.getEndTime());
        long currentTime = System.currentTimeMillis();

        // The end bound is inclusive: with end at 11:00 and now exactly 11:00, the time-out dialog
        // shows for 2000 ms and nothing is joined.
        if (currentTime >= endTime) {
            MessageDialogs.showAutoDismissDialog(
                    this.context,
                    this.context.getResources().getString(R.string.title_warm_prompt),
                    this.context.getResources().getString(R.string.class_time_out),
                    2000L
            );
            return;
        }

        // The earlier return means currentTime < endTime always holds here, so this branch is
        // taken whenever the start time has passed.
        if (currentTime >= startTime && currentTime < endTime) {
            joinMeeting(courseBean);
        } else if (startTime - currentTime <= CacheConfig.cacheExpiryMs) {
            joinMeeting(courseBean);
        } else {
            // The class is too far in the future, so a 2000 ms prompt is shown and no callback
            // fires.
            MessageDialogs.showAutoDismissDialog(
                    this.context,
                    this.context.getResources().getString(R.string.title_warm_prompt),
                    this.context.getResources().getString(R.string.not_open_class),
                    2000L
            );
        }
    }

    /**
     * 加入会议流程
     */
    public final void joinMeeting(RebuildCourseBean courseBean) {
        // Only delegates to fetchMeetingInfo, so no status callback has fired yet at this point.
        fetchMeetingInfo(courseBean);
    }

    /**
     * 通过接口获取会议信息
     */
    @SuppressLint("CheckResult")
    public final void fetchMeetingInfo(RebuildCourseBean courseBean) {
        // A lessonId of "-1" skips the request and logs in with whatever meeting number, password
        // and seat data the bean already holds.
        if ("-1".equals(courseBean.getLessonId())) {
            loginNemo(courseBean, courseBean.getMeetingNumber());
        } else {
            MeetingInfoBeanRequest request = new MeetingInfoBeanRequest();
            // A lessonId that is not a decimal long makes parseLong throw here, before any request
            // or callback.
            request.lessonId = Long.parseLong(courseBean.getLessonId());
            request.meetingId = courseBean.getMeetingId();
            RetrofitClient.getInstance()
                    .getApiService()
                    .getMeetingInfoByLessonId(request)
                    .compose(RxHelper.handleResponse())
                    .compose(RxHelper.ioToMain())
                    .subscribeWith(new ErrorObserver<MeetingInfoBean>() {
                        @Override
                        public void onNext(MeetingInfoBean data) {
                            // A null body becomes a generic "enter class failure" message through
                            // notifyFailed.
                            if (data != null) {
                                String userId = UserSession.getUserId();
                                String nickName = UserSession.getNickName();
                                String videoAudio = courseBean.getType();
                                boolean multiGrade = courseBean.isInteractive();

                                // For the "OLMTC" or "OTMSC" course types, a non-interactive
                                // course opens the single-audience screen and returns. That path
                                // skips the SDK login and fires no status callback at all.
                                if ("OLMTC".equals(videoAudio) || "OTMSC".equals(videoAudio)) {
                                    if (!multiGrade) {
                                        Intent intent = new Intent(context, LiveDetailSingleAudienceActivity.class);
                                        intent.putExtra("userId", userId);
                                        intent.putExtra("name", nickName);
                                        intent.putExtra("streamId", courseBean.getStreamId());
                                        intent.putExtra("lessonName", courseBean.getLessonName());
                                        context.startActivity(intent);
                                        return;
                                    }
                                }

                                // The response is copied onto the caller's own bean, because
                                // loginNemo reads every meeting field from the bean and not from
                                // the response.
                                courseBean.setMainImage(data.getMainImage());
                                courseBean.setEquipmentName(data.getEquipmentName());
                                courseBean.setMeetingNumber(data.getMeetingNumber());
                                courseBean.setMeetingPassword(data.getMeetingPassword());
                                courseBean.setParticipantId(data.getParticipantId());
                                courseBean.setArrangeSeatBeanList(data.getArrangeSeatList());
                                courseBean.setParticipants(data.getParticipants());
                                courseBean.setPresentNumbers(data.getPresentNumbers());
                                loginNemo(courseBean, courseBean.getMeetingNumber());
                            } else {
                                notifyFailed(context.getString(R.string.enter_net_class_failure));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base observer runs first, then the exception message is
                            // forwarded, and that message may be null.
                            super.onError(e);
                            notifyFailed(e.getMessage());
                        }
                    });
        }


    }

    /**
     * 登录会议 SDK
     */
    public final void loginNemo(RebuildCourseBean courseBean, String meetingNumber) {
        // Reads only from the bean and UserSession, so it behaves the same whether it is reached
        // directly for "-1" or after the fetch.
        String mainImage = courseBean.getMainImage();
        String lessonName = courseBean.getLessonName();
        String lessonId = courseBean.getLessonId();
        String meetingPassword = courseBean.getMeetingPassword();
        int participantId = courseBean.getParticipantId();

        NemoSDK instance = NemoSDK.getInstance();

        // The nickname is used unless it is empty, otherwise the user name is used. The next
        // statement then turns each listed character into an underscore, so "Li(A)#1" becomes
        // "Li_A__1", while spaces are left as they are.
        String userName = TextUtils.isEmpty(UserSession.getNickName())
                ? UserSession.getUserName()
                : UserSession.getNickName();


        // 将账号名中的特殊字符替换为下划线
        String filterUserName = userName.replace(";", "_").replace(",", "_").replace(":", "_").replace("=", "_")
                .replace("-", "_").replace("(", "_").replace(")", "_").replace("[", "_").replace("]", "_")
                .replace("{", "_").replace("}", "_").replace("@", "_").replace("#", "_").replace("*", "_")
                .replace("\\", "_").replace("\r", "_").replace("\n", "_").replace("\t", "_");
        String userId = UserSession.getUserId();

        // onStarted is posted before the login begins, so a later failure still reaches onFailed
        // after it.
        notifyStarted(context, callback);

        // 创建通话参数对象
        XyCallBean callBean = new XyCallBean();

        // Collects everything startCall needs to dial, and everything CylaFenActivity needs, into
        // one object that is passed along and finally sent as an intent extra.
        callBean.meetingNumber = meetingNumber;
        callBean.password = "111111";
        callBean.lessonId = lessonId;
        callBean.lessonName = lessonName;
        callBean.mainImage = mainImage;
        callBean.password = meetingPassword;
        // Stored as epoch milliseconds, parsed the same way as in enterMeeting.
        callBean.endTime = TimeUtils.parseGmtTime(courseBean.getEndTime());
        callBean.participantId = participantId;
        callBean.arrangeSeatList = courseBean.getArrangeSeatBeanList();
        callBean.participants = courseBean.getParticipants();
        callBean.presentNumbers = courseBean.getPresentNumbers();

        // The login uses the filtered name and the raw user id. Only onSuccess continues the flow,
        // and a failure code is replaced by the generic failure string.
        instance.loginExternalAccount(filterUserName, userId, new ConnectNemoCallback() {
            @Override
            public void onFailed(int i) {
                notifyFailed(context.getString(R.string.enter_net_class_failure));
            }
            @Override
            public void onSuccess(LoginResponseData loginResponseData, boolean b) {
                Log.d("loginExternalAccount", "LoginResponseData = " + loginResponseData.toString());
                connectPush(callBean);
            }

            @Override
            public void onNetworkTopologyDetectionFinished(LoginResponseData loginResponseData) {
                // 可以忽略
            }
        });
    }

    /**
     * 获取推送连接参数，然后启动通话
     */

    @SuppressLint("CheckResult")
    public final void connectPush(XyCallBean callBean) {
        // Fetches the push connection credentials for the lesson. The call then proceeds whatever
        // the outcome, so push setup never blocks joining.
        RetrofitClient.getInstance()
                .getApiService()
                .getSubscribeTokenByLessonId(callBean.lessonId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<PushMsgTokenBean>() {
                    @Override
                    public void onNext(PushMsgTokenBean data) {

                        // When the body is null the MQTT settings are left as they were from any
                        // earlier configuration, and the call still starts.
                        if (data != null) {
                            String instanceId = data.getInstanceId();
                            String protocol = data.getProtocol();
                            String host = data.getHost();
                            String port = data.getPort();
                            String clientId = data.getClientId();
                            String token = data.getToken();
                            String accessKey = data.getAccessKey();
                            String action = data.getAction();
                            String topic = data.getTopic();

                            String serverUri = protocol + host + ":" + port;
                            String username = "Token|" + accessKey + "|" + instanceId;
                            String password = action + "|" + token;

                            // Only stores the values on the MqttHelper singleton. No connection is
                            // opened in this file.
                            MqttHelper.getInstance().setClientId(clientId);
                            MqttHelper.getInstance().setTopic(topic);
                            MqttHelper.getInstance().setServerUri(serverUri);
                            MqttHelper.getInstance().setUsername(username);
                            MqttHelper.getInstance().setPassword(password);

                        }
                        // Outside the null check, so the call is placed even without push
                        // parameters.
                        startCall(callBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request falls through to the call in the same way as a
                        // successful one, and it reports nothing to the callback.
                        startCall(callBean);
                    }
                });
    }

    /**
     * 启动通话
     */
    public final void startCall( XyCallBean callBean) {
        // Dials with the meeting number and password held in the call bean. Success posts
        // onSuccess and then opens the meeting screen with the whole bean as the "callBean" extra.
        NemoSDK.getInstance().makeCall(callBean.meetingNumber, callBean.password, new MakeCallResponse() {
            @Override
            public void onCallSuccess() {
                notifySuccess(callback);
                Intent intent = new Intent(context, CylaFenActivity.class);
                intent.putExtra("callBean", callBean);
                context.startActivity(intent);
            }

            @Override
            public void onCallFail(int i, String msg) {
                // The SDK's message is passed through unchanged, and the error code is dropped.
                notifyFailed(msg);
            }
        });
    }

    /**
     * 通知失败
     */
    public final void notifyFailed(String errorMessage) {
        // Reads the callback field, not a parameter. Without an Activity context or a callback,
        // the failure is silently dropped.
        if (callback != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(errorMessage);
                }
            });
        }
    }

    /**
     * 通知成功
     */
    public void notifySuccess(MeetingStatusCallback callback) {
        // Uses the passed callback but the stored context field for the Activity check and the
        // UI-thread posting.
        if (callback != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * 通知开始拨号
     */
    public void notifyStarted(Context mContext, MeetingStatusCallback callback) {
        // Uses only its parameters, so it does not depend on the fields even though enterMeeting
        // has set them.
        if (callback != null && mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onStarted();
                }
            });
        }
    }

}
