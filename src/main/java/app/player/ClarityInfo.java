package app.player;

import java.util.LinkedHashMap;

import cn.jzvd.JZDataSource;

/**
 * A video's sources by clarity (label to URL, in menu order) and its title, with the clarity
 * playback starts from and whether it starts by itself.
 */
public class ClarityInfo extends JZDataSource {

    public boolean autoPlay = true;

    public ClarityInfo(LinkedHashMap<String, String> urls, String title) {
        super(urls, title);
    }

    public int getDefaultIndex() {
        return currentUrlIndex;
    }

    /**
     * The clarity chosen first is the one playback starts from.
     */
    public void setDefaultIndex(int defaultIndex) {
        currentUrlIndex = defaultIndex;
    }
}
