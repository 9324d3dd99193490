/*
 * One page of a picture-book stage: id, name and the page's url, read through getters only.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * One page of a picture-book stage.
 */
public class StageDetailBean {
    public String id;
    public String name;
    public String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
