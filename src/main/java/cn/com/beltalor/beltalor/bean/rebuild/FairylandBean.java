package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A fairyland entry on the home screen.
 */
public class FairylandBean {
    public String cover;
    public String title;
    public String url;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
