/*
 * Home screen view contract: paired show and hide loading callbacks; data callbacks for user,
 * entrance result, user detail, content, banner, notice, courses, level, learning resources,
 * lesson records and version; and argument-free empty, retry, stop, timeout, refresh, settled and
 * ready signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentEntranceResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserLevel;
import cn.com.beltalor.ailearn.main.bean.VersionBean;
import app.base.view.BaseView;

import java.util.List;

/**
 * 首页模块 View 接口。
 */
public interface HomeView extends BaseView {
    void hideHomeLoading();

    void showHomeLoading();

    void showHomeUser(UserInfo data);

    void showEntranceResult(StudentEntranceResultBean data);

    void showUserDetail(UserDetailBean data);

    /**
     * showHomeContent receives the resolved ContentUrlBean together with the video title and image
     * strings in one call.
     */
    void showHomeContent(ContentUrlBean data, String videoTitle, String videoImage);

    void showHomeContents(List<HomeContentBean> data);

    void showHomeBanner(String bannerUrl);

    void showHomeNotice(String message);

    void showCourseList(RebuildCourseListBean data);

    void showUserLevel(UserLevel data);

    void showLearningResources(List<CurrentLearningResourceBean> data);

    void showLessonRecords(List<LearningLessonRecord> data);

    void showVersion(VersionBean data);

    void onHomeEmpty();

    void onHomeRetry();

    /**
     * setHomeVisible takes a primitive boolean, but setHomeFlag and setHomeEnabled take boxed
     * Boolean values that can be null, and unboxing a null there throws NullPointerException.
     */
    void setHomeVisible(boolean homeVisible);

    void setHomeFlag(Boolean bookExchange);

    void setHomeEnabled(Boolean auditionButton);

    void onHomeStopped();

    void onHomeTimeout();

    void onHomeRefreshed();

    void showHomeTitle(String videoTitle);

    void onHomeRefreshStart();

    void onHomeSettled();

    void onHomeReady();
}
