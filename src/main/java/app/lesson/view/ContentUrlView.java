/*
 * Plays a ContentUrlBean and signals the end of playback through a separate no-argument callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import app.base.view.BaseView;

public interface ContentUrlView extends BaseView {
    void playContentUrl(ContentUrlBean data);

    void onPlaybackFinished();
}
