package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A dictionary entry (code and name).
 */
public class DicBean {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
