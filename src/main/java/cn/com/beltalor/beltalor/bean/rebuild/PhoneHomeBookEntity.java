/*
 * Pairs a HomeContentBean.ContentDTOList with an int type that getItemType returns unchanged, so a
 * MultiItemEntity adapter can pick a row layout for each item.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PhoneHomeBookEntity implements MultiItemEntity {
    public static final int TYPE_MHS = 0;
    public static final int TYPE_OTHERS = 1;
    public HomeContentBean.ContentDTOList bean;
    public int type;

    /**
     * Leaves type at 0, which equals TYPE_MHS, and bean at null.
     */
    public PhoneHomeBookEntity() {
    }

    public HomeContentBean.ContentDTOList getBean() {
        return this.bean;
    }

    @Override // MultiItemEntity
    public int getItemType() {
        return this.type;
    }

    public int getType() {
        return this.type;
    }

    public void setBean(HomeContentBean.ContentDTOList bean) {
        this.bean = bean;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type is not checked against TYPE_MHS or TYPE_OTHERS, so any int passes through to
     * getItemType.
     */
    public PhoneHomeBookEntity(int type, HomeContentBean.ContentDTOList bean) {
        this.type = type;
        this.bean = bean;
    }
}
