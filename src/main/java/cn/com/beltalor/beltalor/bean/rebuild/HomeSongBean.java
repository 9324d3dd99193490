package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * The song section of the home screen.
 */
public class HomeSongBean {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
