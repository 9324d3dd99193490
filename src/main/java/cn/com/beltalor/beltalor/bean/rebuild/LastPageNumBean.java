/*
 * Wraps one page number held as a String, so numeric use needs parsing, and the value is null
 * until set.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class LastPageNumBean {

    public String lastPageNum;

    public String getLastPageNum() {
        return lastPageNum;
    }

    public void setLastPageNum(String lastPageNum) {
        this.lastPageNum = lastPageNum;
    }
}
