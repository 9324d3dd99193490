/*
 * One teaching book supplier with id, code and name. isSelected is the only mutable value: it is
 * changed through setSelected and starts false.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A teaching book supplier.
 */
public class SupplierBean {
    public String id;
    public String code;
    public String name;
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
