/*
 * Lesson presenter contract; it downloads a file from a URL using a Context.
 */
package view.contract;

import app.base.presenter.BasePresenter;
import android.content.Context;

/**
 * Binds BasePresenter to LessonView.
 */
public interface LessonPresenter extends BasePresenter<LessonView> {
    void downloadFile(Context context, String url);
}
