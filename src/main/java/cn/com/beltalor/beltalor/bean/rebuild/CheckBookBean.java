/*
 * Holds one book returned by a picture-book code check: thirteen string fields covering activation
 * status, identity, cover paths, catalogue data and supplier, each with a plain getter and setter.
 * The only logic is isMHS, which tests the supplier field against one fixed name, ignoring case.
 * The fields are public, so code can read or assign them without the accessors, and any logic
 * later put in a setter would be bypassed. The class implements Serializable with no declared
 * serialVersionUID, so Java derives the id from the class structure, and adding or retyping a
 * field breaks reading instances stored before the change.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.io.Serializable;

/**
 * 绘本校验绘本码，绘本码对应的绘本
 */
public class CheckBookBean implements Serializable {
    /**
     * activeStatus is free-form text; nothing here limits its values, so comparisons must match
     * the exact text the source sends.
     */
    public String activeStatus;// 激活状态
    public String bookName;// 图书名称
    public String bookPublishId;// 图书ID
    public String bookType;// 图书类型
    public String bookUuid;// 图书关联ID
    public String coverLargeFilePath;// 图书封面大文件路径
    public String coverMediumFilePath;// 图书封面中文件路径
    public String isbn;// ISBN号
    public String level;// 图书级别
    public String publisher;// 出版社
    public String serialNumber;// 图书序列号
    public String seriesName;// 系列名称
    public String supplier;// 供应商

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPublishId() {
        return bookPublishId;
    }

    public String getBookType() {
        return bookType;
    }

    public String getBookUuid() {
        return bookUuid;
    }

    public String getCoverLargeFilePath() {
        return coverLargeFilePath;
    }

    public String getCoverMediumFilePath() {
        return coverMediumFilePath;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getLevel() {
        return level;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookPublishId(String bookPublishId) {
        this.bookPublishId = bookPublishId;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setBookUuid(String bookUuid) {
        this.bookUuid = bookUuid;
    }

    public void setCoverLargeFilePath(String coverLargeFilePath) {
        this.coverLargeFilePath = coverLargeFilePath;
    }

    public void setCoverMediumFilePath(String coverMediumFilePath) {
        this.coverMediumFilePath = coverMediumFilePath;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }


    // 供应商是否为 mei_hui_tree（忽略大小写）
    public boolean isMHS(){
        // The literal is the receiver of equalsIgnoreCase, so a null supplier returns false
        // instead of throwing; for example "MEI_HUI_TREE" or "Mei_Hui_Tree" give true, while
        // "mei-hui-tree" gives false because only letter case is ignored.
        return "mei_hui_tree".equalsIgnoreCase(getSupplier());
    }
}
