/*
 * Binding presenter covering code-based login, student login by long id, third-party login by
 * code, type and role, language update, student list, user info and sign loading.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface WeChatBindPresenter extends BasePresenter<WeChatBindView> {
    void wxLogin(String weChatCode);

    void loginStudent(long studentUserId);

    void thirdPartyLogin(String thirdPartyCode,String thirdPartyType,String userRole);

    void updateLanguage(String languageId);

    void loadStudentList();

    void loadUserInfo();

    void loadWeChatSign();
}
