package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A task entry on the home screen.
 */
public class TaskBean {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
