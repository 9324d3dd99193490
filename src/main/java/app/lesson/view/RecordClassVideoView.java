/*
 * Shows recorded class videos, a DicBean dictionary list and a single video URL string, with an
 * empty signal for the video list.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.DicBean;
import cn.com.beltalor.beltalor.bean.rebuild.RecordClassVideoBean;
import app.base.view.BaseView;

import java.util.List;

public interface RecordClassVideoView extends BaseView {
    void showClassVideos(List<RecordClassVideoBean> data);

    void onClassVideoEmpty();

    void showDicList(List<DicBean> data);

    void showVideoUrl(String url);
}
