/*
 * A teaching book as listed for the user. Publishing details, cover paths, series, supplier,
 * serial number and the lock and sale flags are read through getters only. isChecked and
 * isExpanded are the two values a screen can change through setters. Each entry in subBookList is
 * a separate SubBookListBean object with its own checked flag.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * A teaching book; a "set" book holds its volumes in subBookList.
 */
public class TeachingBookBean {
    public String id;
    public String bookName;
    public String bookType;
    public String bookPublishInfoId;
    public String bookPrintInfoId;
    public String coverLargeFilePath;
    public String coverMediumFilePath;
    public String isbn;
    public String level;
    public String publisher;
    public String seriesName;
    public String supplier;
    public String serialNumber;
    /**
     * isLocked and isOnSale have no setters; as primitives they read false when absent.
     */
    public boolean isLocked;
    public boolean isOnSale;
    /**
     * Checking a book does not check its volumes: setChecked changes only this field, so keeping
     * parent and volumes in step is up to the caller.
     */
    public boolean isChecked;
    public boolean isExpanded;
    /**
     * getSubBookList returns this list itself, or null if it was never assigned.
     */
    public List<SubBookListBean> subBookList;

    public String getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookType() {
        return bookType;
    }

    public String getBookPublishInfoId() {
        return bookPublishInfoId;
    }

    public String getBookPrintInfoId() {
        return bookPrintInfoId;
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

    public String getSeriesName() {
        return seriesName;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public List<SubBookListBean> getSubBookList() {
        return subBookList;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * One volume of a set. id and bookType are reachable only as public fields, while the rest
     * have getters.
     */
    public static class SubBookListBean {
        public String id;
        public String bookType;
        public String seriesName;
        public String bookName;
        public String bookPublishInfoId;
        public String coverLargeFilePath;
        public String serialNumber;
        /**
         * Independent of the parent's isChecked; it starts false and changes only through
         * setChecked or direct assignment.
         */
        public boolean isChecked;

        public String getBookName() {
            return bookName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getBookPublishInfoId() {
            return bookPublishInfoId;
        }

        public String getCoverLargeFilePath() {
            return coverLargeFilePath;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
