/*
 * Describes one series course in detail: its subject column, description, layouts for standard and
 * high definition, level and level names, hidden flag, slogan image and sort order. It also holds
 * two lists, the child-directory ids open for free trial and per-language name, title and content
 * entries. Fields are public and the accessors only store or return them. No checks run and no
 * defaults are filled, so unset lists and boxed numbers are null.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * @desc 系列课明细
 */
public class SeriesDetailBean {
    public String columnId;// 科目id
    public String columnName;// 科目名称
    public String description;// 描述
    /**
     * Child-directory ids open for free trial. A child counts as free only if its id appears in
     * this list, and a null list means no free children are recorded.
     */
    public List<String> freeTargetTypeIds;// 免费试听的子目录id
    public String hdLayout;// 系列课高清课程模板布局
    /**
     * An Integer rather than a boolean, so the hidden flag is a number whose meaning rests with
     * the caller. A missing flag is null, and unboxing it throws NullPointerException.
     */
    public Integer isHidden;// 列表中是否隐藏目录
    public String layout;// 系列课课程模板布局
    public String level;// 等级
    /**
     * Level names as an ordered list, separate from the single level string above. Nothing here
     * ties the two together or checks that level appears in the list.
     */
    public List<String> levelNameList;// 等级列表
    /**
     * One entry per language. Picking the text for a locale means scanning this list for a
     * matching language value, and the list may be null or have no match.
     */
    public List<Multilingual> multilingual;// 名称 标题 语言列表
    public String seriesId;// 系列课id
    public String sloganUrl;// 口号背景图
    /**
     * Boxed, so it may be null. Comparators that sort series by it must handle null before
     * unboxing.
     */
    public Integer sort;// 科目排序

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getFreeTargetTypeIds() {
        return freeTargetTypeIds;
    }

    public String getHdLayout() {
        return hdLayout;
    }

    /**
     * Returns the raw Integer, which may be null, so callers comparing it to a number should guard
     * against unboxing null.
     */
    public Integer getIsHidden() {
        return isHidden;
    }

    public String getLayout() {
        return layout;
    }

    public String getLevel() {
        return level;
    }

    public List<String> getLevelNameList() {
        return levelNameList;
    }

    public List<Multilingual> getMultilingual() {
        return multilingual;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSloganUrl() {
        return sloganUrl;
    }

    public Integer getSort() {
        return sort;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFreeTargetTypeIds(List<String> freeTargetTypeIds) {
        this.freeTargetTypeIds = freeTargetTypeIds;
    }

    public void setHdLayout(String hdLayout) {
        this.hdLayout = hdLayout;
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

    public void setLevelNameList(List<String> levelNameList) {
        this.levelNameList = levelNameList;
    }

    public void setMultilingual(List<Multilingual> multilingual) {
        this.multilingual = multilingual;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSloganUrl(String sloganUrl) {
        this.sloganUrl = sloganUrl;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * One language variant of the series text: content, name, tag and title for the language it
     * names. It is static, so it can be built without an enclosing SeriesDetailBean.
     */
    public static class Multilingual {
        public String content;
        public String language; //语言
        public String name;
        public String tag;
        public String title;

        public String getContent() {
            return content;
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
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

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
