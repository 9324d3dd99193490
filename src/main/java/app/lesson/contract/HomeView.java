/*
 * Receives the results of HomePresenterImpl's home-screen requests. Every success callback has a
 * matching error callback, and each request reports through exactly one pair, for example
 * showVersion with showVersionError or showHomeContents with showHomeError.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord;
import cn.com.beltalor.beltalor.bean.rebuild.StudentEntranceResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserLevel;
import cn.com.beltalor.ailearn.main.bean.VersionBean;

import app.base.view.BaseView;

import java.util.List;

/**
 * 主页回调
 * */
public interface HomeView extends BaseView {

    void showVersion(VersionBean versionBean);

    void showUserLevel(UserLevel userLevel);

    void showLearningRecords(List<LearningLessonRecord> data);

    void showHomeContents(List<HomeContentBean> data);

    void showStringResult(String result);

    void showCurrentResources(List<CurrentLearningResourceBean> result);

    void showUserInfo(UserInfo userInfo);

    void showUserDetail(UserDetailBean userDetailBean);

    /**
     * Receives the checkUserBook reply as a boxed Boolean, passed on exactly as it arrived.
     */
    void showBindStatus(Boolean result);

    /**
     * Takes a primitive boolean; HomePresenterImpl unboxes the reply with booleanValue before
     * calling this.
     */
    void showWeChatBindResult(boolean bindSuccess);

    void showUserStatus(Boolean statusResult);

    void showEntrance(StudentEntranceResultBean result);

    void showStringError();

    void showVersionError();

    void showUserStatusError();

    void showUserLevelError();

    void showLearningRecordsError();

    void showHomeError();

    void showCurrentResourcesError();

    void showUserInfoError();

    void showUserDetailError();

    void showBindError();

    /**
     * This is the only error callback here that carries a value: the failing Throwable's message,
     * which may be null.
     */
    void showWeChatBindError(String string);

    void showEntranceError();
}
