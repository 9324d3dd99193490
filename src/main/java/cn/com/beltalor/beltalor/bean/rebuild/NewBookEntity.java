/*
 * Wraps a TeachingBookBean with an int type that getItemType returns, so a multi-item list adapter
 * can choose the row layout.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewBookEntity implements MultiItemEntity {

    public static final int TYPE_MHS = 0x00;
    public static final int TYPE_OTHERS = 0x01;

    public int type;
    public TeachingBookBean bean;

    /**
     * The no-argument constructor leaves type at 0, which equals TYPE_MHS, and leaves bean null.
     */
    public NewBookEntity() {
    }


    public NewBookEntity(int type, TeachingBookBean bean) {
        this.type = type;
        this.bean = bean;
    }

    public TeachingBookBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setBean(TeachingBookBean bean) {
        this.bean = bean;
    }

    /**
     * Returns the same field as getItemType.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
