/*
 * Wraps one row of a sectioned list: either a header row carrying headerString or a course row
 * carrying a RebuildCourseBean, and reports an item type for each.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class PhoneHistorySection extends com.chad.library.adapter.base.entity.JSectionEntity {
    public static final int COURSE_AI = 1001;
    public static final int COURSE_NORMAL = 1002;
    public RebuildCourseBean bean;
    public String headerString;
    public boolean isHeader;

    public PhoneHistorySection(boolean isHeader, RebuildCourseBean bean) {
        this.isHeader = isHeader;
        this.bean = bean;
    }

    public RebuildCourseBean getBean() {
        return this.bean;
    }

    public String getHeaderString() {
        return this.headerString;
    }

    /**
     * Headers return -99 before bean is read. Other rows return 1001 (COURSE_AI) when
     * bean.getType() equals "AI_LESSON" and 1002 (COURSE_NORMAL) otherwise, including a null type,
     * because the literal is the receiver of equals. A non-header row needs a non-null bean, or
     * this call throws NullPointerException.
     */
    @Override // com.chad.library.adapter.base.entity.JSectionEntity
    public int getItemType() {
        if (this.isHeader) {
            return -99;
        }
        return "AI_LESSON".equals(this.bean.getType()) ? 1001 : 1002;
    }

    @Override // com.chad.library.adapter.base.entity.JSectionEntity
    public boolean isHeader() {
        return this.isHeader;
    }

    public void setBean(RebuildCourseBean bean) {
        this.bean = bean;
    }

    public void setHeaderString(String headerString) {
        this.headerString = headerString;
    }

    /**
     * This constructor leaves bean null, so getItemType returns without throwing only when
     * isHeader is true.
     */
    public PhoneHistorySection(boolean isHeader, String headerString) {
        this.isHeader = isHeader;
        this.headerString = headerString;
    }
}
