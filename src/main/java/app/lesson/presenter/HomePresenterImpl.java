/*
 * Backs the home screen: each public method issues one apiService request and routes the outcome
 * to one HomeView callback pair. Every request is composed with RxHelper.ioToMain and then
 * handleResponse, subscribed with an ErrorObserver, and the value returned by subscribeWith is
 * handed to addDisposable. view, apiService, addDisposable and mediaType are inherited through
 * BasePresenter2. On success, onNext forwards the parsed value to the matching show method; on
 * failure, onError runs ErrorObserver's own handling first and then calls the matching error
 * callback. The methods share no state in this class beyond those inherited fields, so no call
 * order between them is required here.
 */
package app.lesson.presenter;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord;
import cn.com.beltalor.beltalor.bean.rebuild.StudentEntranceResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserLevel;
import cn.com.beltalor.beltalor.bean.rebuild.WXBindParam;
import cn.com.beltalor.ailearn.main.bean.VersionBean;

import com.google.gson.Gson;

import app.http.ErrorObserver;
import app.lesson.contract.HomePresenter;
import app.lesson.contract.HomeView;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 主页接口实现
 * */
public class HomePresenterImpl extends BasePresenter2<HomeView> implements HomePresenter {

    /**
     * Sends params unchanged to checkAppVersion. The VersionBean goes to showVersion without
     * calling ErrorObserver's onNext, unlike the other loaders in this class; errors end in
     * showVersionError.
     */
    public void loadVersion(HashMap<String, Object> params) {
        addDisposable(apiService.checkAppVersion(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<VersionBean>(view) {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        view.showVersion(versionBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showVersionError();
                    }
                }));
    }

    /**
     * Gson serializes a raw HashMap holding the fixed levelId literal and the given userId into
     * one JSON object whose key order follows the HashMap. For example, userId "42" gives an
     * object with a levelId field and a userId field of "42". The JSON is wrapped in an okhttp
     * RequestBody typed by the inherited mediaType and posted to saveLearningAbility, and the
     * Boolean reply goes to showUserStatus.
     */
    public void loadUserStatus(String userId) {
        String levelId = "1257916205630084071";
        Map map = new HashMap();
        map.put("levelId", levelId);
        map.put("userId", userId);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, json);
        addDisposable(apiService.saveLearningAbility(requestBody)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean statusResult) {
                        super.onNext(statusResult);
                        view.showUserStatus(statusResult);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showUserStatusError();
                    }
                })
        );
    }

    /**
     * Fetches the dynamic home page list for showHomeContents. Unlike the other loaders, this
     * ErrorObserver is built with its no-argument constructor, so the view is not handed to it,
     * although onError still calls showHomeError itself.
     */
    public void loadHomeContent() {
        addDisposable(apiService.getDynamicHomePage()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<HomeContentBean>>() {
                    @Override
                    public void onNext(List<HomeContentBean> homeContentBeans) {
                        super.onNext(homeContentBeans);
                        view.showHomeContents(homeContentBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showHomeError();
                    }
                })
        );
    }

    /**
     * Fetches the current learning ability as a single UserLevel. Success goes to showUserLevel
     * and failure to showUserLevelError.
     */
    public void loadUserLevel() {
        addDisposable(apiService.getCurrentLearningAbility()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserLevel>(view) {
                    @Override
                    public void onNext(UserLevel list) {
                        super.onNext(list);
                        view.showUserLevel(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showUserLevelError();
                    }
                })
        );
    }

    /**
     * Hands the current lesson records to showLearningRecords exactly as received, with no empty
     * check, so an empty list reaches the view unchanged; errors go to showLearningRecordsError.
     */
    public void loadLearningRecords() {
        addDisposable(apiService.getCurrentLearningLessonRecords()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<LearningLessonRecord>>(view) {
                    @Override
                    public void onNext(List<LearningLessonRecord> list) {
                        super.onNext(list);
                        view.showLearningRecords(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showLearningRecordsError();
                    }
                })
        );
    }


    /**
     * Lists the current learning resources for showCurrentResources. LearningResourceView and
     * ResourceView receive the same bean type, but this path reports through HomeView.
     */
    public void loadCurrentResources() {
        addDisposable(apiService.listCurrentLearningResources()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<CurrentLearningResourceBean>>(view) {
                    @Override
                    public void onNext(List<CurrentLearningResourceBean> currentLearningResourceBeans) {
                        super.onNext(currentLearningResourceBeans);
                        view.showCurrentResources(currentLearningResourceBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showCurrentResourcesError();
                    }
                })
        );
    }

    /**
     * Fetches the current user's detail for showUserDetail; a failure goes to showUserDetailError
     * with no cause.
     */
    public void loadUserDetail() {
        addDisposable(apiService.getCurrentUserDetail()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserDetailBean>(view) {
                    @Override
                    public void onNext(UserDetailBean list) {
                        super.onNext(list);
                        view.showUserDetail(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showUserDetailError();
                    }
                })
        );
    }


    /**
     * Calls getUserIPeas, whose result is a plain String shown through showStringResult; failures
     * go to the argument-less showStringError.
     */
    public void loadStringResult() {
        addDisposable(apiService.getUserIPeas()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<String>(view) {
                    @Override
                    public void onNext(String list) {
                        super.onNext(list);
                        view.showStringResult(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showStringError();
                    }
                })
        );
    }

    /**
     * Fetches UserInfo for showUserInfo; errors go to showUserInfoError, and the Throwable is not
     * forwarded.
     */
    public void loadUserInfo() {
        addDisposable(apiService.getUserInfo()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserInfo>(view) {
                    @Override
                    public void onNext(UserInfo list) {
                        super.onNext(list);
                        view.showUserInfo(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showUserInfoError();
                    }
                })
        );
    }


    /**
     * Sends phoneNumber to checkUserBook and reports its Boolean reply, still boxed, through
     * showBindStatus; errors go to showBindError.
     */
    public void bindAccount(String phoneNumber) {
        addDisposable(apiService.checkUserBook(phoneNumber)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean list) {
                        super.onNext(list);
                        view.showBindStatus(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showBindError();
                    }
                }));
    }

    /**
     * Wraps figure and country in a WXBindParam for bindWxForCurrentUser. The Boolean reply is
     * unboxed for showWeChatBindResult, and on error the Throwable's message, which may be null,
     * goes to showWeChatBindError.
     */
    public void bindWeChat(String figure, String country) {
        WXBindParam bindParam = new WXBindParam(figure, country);
        addDisposable(apiService.bindWxForCurrentUser(bindParam)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean list) {
                        super.onNext(list);
                        view.showWeChatBindResult(list.booleanValue());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showWeChatBindError(t.getMessage());
                    }
                }));
    }

    /**
     * Requests the student entrance result with the literal "-1" for both arguments. The bean goes
     * to showEntrance and errors go to showEntranceError.
     */
    public void loadStudentEntrance() {
        addDisposable(apiService.getCurrentStudentEntranceResult("-1", "-1")
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<StudentEntranceResultBean>(view) {
                    @Override
                    public void onNext(StudentEntranceResultBean list) {
                        super.onNext(list);
                        view.showEntrance(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showEntranceError();
                    }
                })
        );
    }

}
