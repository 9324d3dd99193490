/*
 * Phone presenter that checks a phone, sends an SMS code using a captcha, and binds using a code;
 * the phone comes last in both two-argument calls.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface PreferencePresenter extends BasePresenter<PreferenceView> {
    void checkPhone(String phone);

    void bindPhone(String code, String phone);

    void sendSmsCode(String captcha, String phone);
}
