/*
 * Daily lesson callbacks: a token bean, the empty, cleared and done signals, an error text, and a
 * loading flag.
 */
package view.contract;

import cn.com.beltalor.ailearn.main.bean.TokenBean;

import app.base.view.BaseView;

public interface DailyLessonView extends BaseView {

    void onDailyLessonEmpty();

    void onDailyLessonCleared();

    void onDailyLessonToken(TokenBean body);

    void onDailyLessonDone();

    void onDailyLessonError(String error);

    void setDailyLessonLoading(boolean loading);

}
