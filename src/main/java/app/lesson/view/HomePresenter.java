/*
 * Home screen presenter bound to HomeView, grouping version, course, binding, user, learning
 * record, entrance, level and content requests.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import java.util.HashMap;

/**
 * 首页模块 Presenter 接口。
 */
public interface HomePresenter extends BasePresenter<HomeView> {
    /**
     * The version request takes a raw HashMap of String to Object, so parameter names and value
     * types are not checked at compile time.
     */
    void loadVersion(HashMap<String, Object> params);

    void loadCourseList();

    void checkBindStatus(String userId);

    void loadUserInfo();

    void bindWeChat(String userId,String userCode);

    void loadLearningRecords();

    void loadCurrentResources();

    void loadStudentEntrance();

    void submitLevelRecord(String userId);

    void loadHomeContent();

    void loadUserLevel();

    void loadUserDetail();

    /**
     * loadContentUrl carries title and subtitle text along with the content id.
     */
    void loadContentUrl(String contentId,String title,String subTitle);
}
