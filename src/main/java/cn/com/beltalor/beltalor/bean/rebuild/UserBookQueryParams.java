/*
 * Holds public paging and filter fields; isInPossession is a String, not a boolean.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * 用户教学包查询参数
 */
public class UserBookQueryParams {

    public int pageNum;
    public int pageSize;
    public String isInPossession;
    public String name;
    public String supplier;
}
