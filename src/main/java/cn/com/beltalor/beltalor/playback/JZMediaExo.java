/*
 * Adds no behaviour of its own; the constructor only hands its argument to the parent engine.
 */
package cn.com.beltalor.beltalor.playback;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 视频播放内核。ExoPlayer 不在依赖中，由系统 MediaPlayer（JZMediaSystem）播放。
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
