/*
 * Describes one column or series entry: id, title, description, content text, layout, level, tag,
 * slogan image URL, sort order, a hidden marker and a list of integer ids. It only holds data,
 * through public fields and one getter and setter per field.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class ColumnSeriesBean {

    public String content;
    public String description;
    /**
     * freeTargetTypeIds may be null when unset, and a contains check on it must pass Integer
     * values.
     */
    public List<Integer> freeTargetTypeIds;
    public Integer id;
    /**
     * isHidden is an Integer rather than a boolean, so it can be null and is compared as a number;
     * nothing here limits which numbers it may hold.
     */
    public Integer isHidden;
    public String layout;
    public String level;
    public String sloganUrl;
    public Integer sort;
    public String tag;
    public String title;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public List<Integer> getFreeTargetTypeIds() {
        return freeTargetTypeIds;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsHidden() {
        return isHidden;
    }

    public String getLayout() {
        return layout;
    }

    public String getLevel() {
        return level;
    }

    public String getSloganUrl() {
        return sloganUrl;
    }

    public Integer getSort() {
        return sort;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFreeTargetTypeIds(List<Integer> freeTargetTypeIds) {
        this.freeTargetTypeIds = freeTargetTypeIds;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsHidden(Integer isHidden) {
        this.isHidden = isHidden;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSloganUrl(String sloganUrl) {
        this.sloganUrl = sloganUrl;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
