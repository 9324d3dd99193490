/*
 * One season of a column series. Every value is read-only through getters except isSelect, which
 * is the only one with a setter.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * One season (album) of a column series.
 */
public class SeriesAlbumBean {
    public String id;
    public String name;
    public int number;
    public String status;
    public boolean isSelect;
    /**
     * Its getter is named isIsNew, keeping the field's is prefix; as a primitive it reads false
     * when absent.
     */
    public boolean isNew;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isIsNew() {
        return isNew;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
