/*
 * One tab of a course detail screen with id, title and category; every field has a setter, so a
 * row can be filled in field by field.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * One link (tab) of a course detail.
 */
public class CourseDetailLinkBean {
    public String id;
    public String title;
    public String category;
    /**
     * Selection flag for the tab strip; primitive, so it starts false until setChecked is called.
     */
    public boolean isChecked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
