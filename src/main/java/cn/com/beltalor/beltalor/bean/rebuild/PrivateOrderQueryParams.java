/*
 * Holds paging and status filters as public fields with no accessors; pageNum and pageSize start
 * at 0 and status at null.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class PrivateOrderQueryParams {
    public int pageNum;
    public int pageSize;
    public String status;
}
