/*
 * Plain holder of five public fields with no behavior; each field stays null until the caller
 * assigns it.
 */
package cn.com.beltalor.beltalor.request_body;

import java.util.List;

public class BaseSwipeRequest {
    public List<String> classIdList;
    public Long currentLastId;
    public Boolean isAsc;
    public Integer listSize;
    public String orderBy;
}
