/*
 * Describes one discover column: id and name, one icon URL for the unselected state and one for
 * the selected state, and a layout value, all read through getters.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A discover column (tab) with its two icons.
 */
public class ColumnBean {
    public String id;
    public String name;
    public String defaultIconUrl;
    public String selectedIconUrl;
    public String layout;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDefaultIconUrl() {
        return defaultIconUrl;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public String getLayout() {
        return layout;
    }
}
