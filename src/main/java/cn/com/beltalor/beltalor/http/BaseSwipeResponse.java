/*
 * Generic holder of a list of T records plus two long counts, total and size, open both as public
 * fields and through getters and setters; nothing ties either count to the list's length.
 */
package cn.com.beltalor.beltalor.http;

import java.util.List;

public class BaseSwipeResponse<T> {
    
    public long total;
    public long size;
    public List<T> records;
    
    public List<T> getRecords() {
        return records;
    }
    
    public long getSize() {
        return size;
    }
    
    public long getTotal() {
        return total;
    }
    
    public void setRecords(List<T> records) {
        this.records = records;
    }
    
    public void setSize(long size) {
        this.size = size;
    }
    
    public void setTotal(long total) {
        this.total = total;
    }
}
