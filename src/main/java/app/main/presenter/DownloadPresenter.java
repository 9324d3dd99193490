/*
 * Starts a file download for a LessonView, saving it as temp.pdf inside AppStorage's download
 * directory and reporting outcomes through a ChangeListener. The helper is given its URL, name,
 * path and listener before start() is called. The download is not registered with addSubscription.
 */
package app.main.presenter;

import android.content.Context;

import cn.com.beltalor.beltalor.helper.DownloadHelper;

import app.glide.ChangeListener;
import app.base.presenter.BasePresenter2;
import app.util.file.AppStorage;
import view.contract.LessonPresenter;
import view.contract.LessonView;

public class DownloadPresenter extends BasePresenter2<LessonView> implements LessonPresenter {

    @Override
    public void downloadFile(Context context, String url) {
        final String dir = AppStorage.getInstance().getDownloadDir().getAbsolutePath();
        DownloadHelper helper = DownloadHelper.obtain(context);
        helper.setUrl(url);
        helper.setSaveName("temp.pdf");
        helper.setSavePath(dir);
        helper.setListener(new ChangeListener() {
            @Override
            public void onRoleChanged(String msg) {
                mView.showLessonError(msg);
            }

            @Override
            public void onLanguageChanged(int len) { }

            @Override
            public void onLevelChanged(String name) {
                // The message is the directory path joined to the reported name with a slash.
                mView.showLessonMessage(dir + "/" + name);
            }
        });
        helper.start();
    }
}
