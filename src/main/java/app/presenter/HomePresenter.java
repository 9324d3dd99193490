/*
 * Loads the home screen's data from mCloudApis and hands each result to the attached HomeView.
 * Each public method builds one request and composes it with RxHelper.ioToMain and
 * RxHelper.handleResponse. It then subscribes an ErrorObserver and registers the subscription
 * through addDisposable from BasePresenter2. Results reach the view only from onNext, while each
 * onError first runs the ErrorObserver handling and then calls one view method of its own, so
 * success and failure arrive through different callbacks. The methods keep no state beyond the
 * inherited view, mCloudApis and mediaType, so their call order does not matter and nothing here
 * stops several requests from running at once.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentEntranceResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserLevel;
import cn.com.beltalor.beltalor.bean.rebuild.WXBindParam;
import cn.com.beltalor.beltalor.request_body.CourseListRequest;
import cn.com.beltalor.ailearn.main.bean.VersionBean;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.HomeView;
import app.util.RxHelper;
import app.util2.TimeUtils;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; every request reads the inherited mCloudApis and reports to the
 * inherited view.
 */
public class HomePresenter extends BasePresenter2<HomeView> implements app.lesson.view.HomePresenter {
    @Override
    public void loadVersion(HashMap<String, Object> params) {
        // The caller's params map goes to checkAppVersion unchanged, so its keys and values are
        // whatever the caller built.
        addDisposable(mCloudApis.checkAppVersion(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<VersionBean>(view) {
                    // Unlike most handlers in this class, this onNext does not call super.onNext,
                    // so the version goes straight to the view with no base-class handling first.
                    @Override
                    public void onNext(VersionBean versionBeanBaseBean) {
                        view.showVersion(versionBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Runs after the base error handling, so the view gets onHomeStopped in
                        // addition to whatever ErrorObserver does with the failure.
                        view.onHomeStopped();
                    }
                }));
    }

    @Override
    public void loadCourseList() {
        // The request window is built from today's day-of-year number rather than from a raw
        // timestamp, so both ends fall on day boundaries.
        int days = TimeUtils.getDayOfYear(System.currentTimeMillis());
        long startMillis = TimeUtils.yearDayStartMillis(days);
        // The end is one millisecond before the start of day days + 7, so the window covers the
        // seven days days through days + 6. For example, days = 100 gives the start of day 100 up
        // to 1 ms before the start of day 107.
        long endMillis = TimeUtils.yearDayStartMillis(days + 7) - 1;
        // Both ends use the same pattern, with a literal T and Z around a time that carries
        // milliseconds, so start and end strings always have the same shape.
        String startTime = TimeUtils.formatUtc(startMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String endTime = TimeUtils.formatUtc(endMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        CourseListRequest courseListRequest = new CourseListRequest();
        courseListRequest.startTime = startTime;
        courseListRequest.endTime = endTime;
        addDisposable(mCloudApis.pageLessons(courseListRequest).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<RebuildCourseListBean>(view) {
                    @Override
                    public void onNext(RebuildCourseListBean rebuildCourseListBean) {
                        view.showCourseList(rebuildCourseListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The failure's message goes to showHomeBanner and may be null when the
                        // Throwable carries no message.
                        view.showHomeBanner(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void checkBindStatus(String userId) {
        addDisposable(mCloudApis.checkUserBook(userId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean status) {
                        // The Boolean from checkUserBook is passed to setHomeEnabled unchanged, so
                        // the view receives the server's value as it is.
                        super.onNext(status);
                        view.setHomeEnabled(status);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed check does not toggle setHomeEnabled; the view gets
                        // onHomeSettled instead.
                        view.onHomeSettled();
                    }
                }));
    }
    @Override
    public void loadUserInfo() {
        addDisposable(mCloudApis.getUserInfo().compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserInfo>(view) {

                    @Override
                    public void onNext(UserInfo userInfo) {
                        view.showHomeUser(userInfo);
                    }



                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The failure's message, possibly null, goes to showHomeTitle, not to the
                        // method that shows the user.
                        view.showHomeTitle(throwable.getMessage());
                    }
                }));
    }


    @Override
    public void bindWeChat(String userId,String userCode) {
        // The user id and code are wrapped in a WXBindParam, which is the body passed to
        // bindWxForCurrentUser.
        WXBindParam wxBindParam=new WXBindParam(userId,userCode);
        addDisposable(mCloudApis.bindWxForCurrentUser(wxBindParam)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view){
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // The bind result reaches the view as a Boolean through setHomeVisible.
                        view.setHomeVisible(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showHomeNotice(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadLearningRecords() {
        addDisposable(mCloudApis.getCurrentLearningLessonRecords()
        .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<LearningLessonRecord>>(view){
                    @Override
                    public void onNext(List<LearningLessonRecord> records) {
                        super.onNext(records);
                        view.showLessonRecords(records);
                    }

                    // Only defers to the base class; the view gets no callback when the stream
                    // completes, only from onNext or onError.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failure to load records is reported to the view only as onHomeRetry,
                        // without the error's message.
                        view.onHomeRetry();
                    }
                }));
    }

    @Override
    public void loadCurrentResources() {
        addDisposable(mCloudApis.listCurrentLearningResources()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<CurrentLearningResourceBean>>(view){

                    @Override
                    public void onNext(List<CurrentLearningResourceBean> beans) {
                        super.onNext(beans);
                        view.showLearningResources(beans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the view gets onHomeReady rather than an empty resource list.
                        view.onHomeReady();
                    }
                }));
    }

    @Override
    public void loadStudentEntrance() {

        // Both arguments are the fixed string "-1"; this method takes no caller input.
        addDisposable(mCloudApis.getCurrentStudentEntranceResult("-1","-1")
        .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
        .subscribeWith(new ErrorObserver<StudentEntranceResultBean>(view){

            @Override
            public void onNext(StudentEntranceResultBean resultBean) {
                super.onNext(resultBean);
                view.showEntranceResult(resultBean);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On failure the view gets onHomeRefreshStart, with no message.
                view.onHomeRefreshStart();
            }
        }));
    }

    @Override
    public void submitLevelRecord(String userId) {
        // Builds a two-key JSON body of levelId and userId. The levelId is fixed, so every call
        // submits the same level for the given user.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("levelId", "1257916205630084071");
        requestParams.put("userId", userId);
        String json = new Gson().toJson(requestParams);
        // Uses the inherited mediaType field for the content type, unlike ProfilePresenter, which
        // parses its own.
        RequestBody requestBody = RequestBody.create(mediaType, json);
        addDisposable(mCloudApis.saveLearningAbility(requestBody).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The save result is passed to setHomeFlag unchanged.
                        view.setHomeFlag(aBoolean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed save calls hideHomeLoading and does not call setHomeFlag.
                        view.hideHomeLoading();
                    }
                }));
    }

    @Override
    public void loadHomeContent() {
        // Unlike the other requests here, the observer for this one is built with the no-argument
        // ErrorObserver constructor rather than being given view.
        addDisposable(mCloudApis.getDynamicHomePage()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
        .subscribeWith(new ErrorObserver<List<HomeContentBean>>(){

            @Override
            public void onNext(List<HomeContentBean> homeContentBeans) {
                super.onNext(homeContentBeans);
                view.showHomeContents(homeContentBeans);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On failure the view gets onHomeEmpty, which is the only signal it receives for
                // an error here.
                view.onHomeEmpty();
            }
        }));
    }
    @Override
    public void loadUserLevel() {
        addDisposable(mCloudApis.getCurrentLearningAbility()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserLevel>(view) {

                    @Override
                    public void onNext(UserLevel userLevels) {
                        super.onNext(userLevels);
                        // The single UserLevel from getCurrentLearningAbility goes to the view as
                        // it is.
                        view.showUserLevel(userLevels);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the view gets onHomeRefreshed, with no message.
                        view.onHomeRefreshed();
                    }
                }));
    }

    @Override
    public void loadUserDetail() {
        addDisposable(mCloudApis.getCurrentUserDetail() .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserDetailBean>(view) {

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        super.onNext(userDetailBean);
                        view.showUserDetail(userDetailBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the view gets onHomeTimeout, whatever kind of Throwable
                        // arrived.
                        view.onHomeTimeout();
                    }
                }));
    }


    @Override
    public void loadContentUrl(String contentId,String title,String subTitle) {
        // Here handleResponse is composed before ioToMain, the reverse of most methods in this
        // class. title and subTitle are captured by the observer and returned to the view with the
        // URL.
        addDisposable(mCloudApis.getDynamicContentFileUrl(contentId)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<ContentUrlBean>(view){

                    @Override
                    public void onNext(ContentUrlBean contentUrlBean) {
                        // A null bean and a failed request both end in showHomeLoading, so the
                        // view cannot tell them apart; only a non-null bean reaches
                        // showHomeContent.
                        if(contentUrlBean!=null){
                            view.showHomeContent(contentUrlBean,title,subTitle);
                        }else{
                            view.showHomeLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showHomeLoading();
                    }
                }));
    }
}
