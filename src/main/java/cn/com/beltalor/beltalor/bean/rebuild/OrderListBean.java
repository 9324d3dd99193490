/*
 * Holds one page of order results as plain data. The outer object carries paging counters and a
 * list of OrderBean records, each order carries a list of OrderProductList groups, and each group
 * carries a list of OrderProductListByType items. No method computes or checks anything: every
 * getter returns its field as stored and every setter overwrites it. Every field is also public,
 * so code can skip the accessors and write a field directly, and both routes change the same
 * value.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class OrderListBean {
    /**
     * current, pages, size and total are independent ints. Nothing here derives pages from total
     * and size or checks one against another, so with a size of 10 and a total of 25, pages keeps
     * whatever value was set rather than a computed 3.
     */
    public int current;
    public int pages;
    /**
     * This class never creates records, so it is null until setRecords or a direct assignment
     * runs, and code that iterates it needs a null check.
     */
    public List<OrderBean> records;
    /**
     * searchCount is a primitive boolean and reads false until set; its accessors are
     * isSearchCount and setSearchCount.
     */
    public boolean searchCount;
    public int size;
    public int total;

    public int getCurrent() {
        return this.current;
    }

    public int getPages() {
        return this.pages;
    }

    public List<OrderBean> getRecords() {
        return this.records;
    }

    public int getSize() {
        return this.size;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isSearchCount() {
        return this.searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<OrderBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One order. Every field is a reference type, so a field that was never supplied stays null
     * rather than taking a default such as 0 or false.
     */
    public static class OrderBean {
        public String childTargetId;
        public String childTargetType;
        public String gmtOrderCreate;
        /**
         * isSent is a boxed Boolean with three states: true, false and null. Unboxing a null, as
         * in if (order.getIsSent()), throws NullPointerException.
         */
        public Boolean isSent;
        public List<OrderProductList> orderProductList;
        /**
         * Amounts and times are kept as String, so nothing here parses, rounds or compares them;
         * arithmetic on originTotalAmount or payableAmount needs the caller to parse them first.
         */
        public String originTotalAmount;
        public String payableAmount;
        public String paymentTime;
        public String receiver;
        public String status;
        public String transactionNum;

        /**
         * Groups an order's products: productType labels the group and orderProductListByType
         * holds its items. Each item carries its own productType, and this class never compares it
         * with the group's.
         */
        public static class OrderProductList {
            public List<OrderProductListByType> orderProductListByType;
            public String productType;

            public static class OrderProductListByType {
                public String coverUrl;
                public String introduction;
                public String name;
                public String productId;
                public String productType;
                /**
                 * transferredProductType is a separate string beside productType; no code here
                 * maps one to the other.
                 */
                public String transferredProductType;

                public String getCoverUrl() {
                    return this.coverUrl;
                }

                public String getIntroduction() {
                    return this.introduction;
                }

                public String getName() {
                    return this.name;
                }

                public String getProductId() {
                    return this.productId;
                }

                public String getProductType() {
                    return this.productType;
                }

                public String getTransferredProductType() {
                    return this.transferredProductType;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public void setTransferredProductType(String transferredProductType) {
                    this.transferredProductType = transferredProductType;
                }
            }

            public List<OrderProductListByType> getOrderProductListByType() {
                return this.orderProductListByType;
            }

            public String getProductType() {
                return this.productType;
            }

            public void setOrderProductListByType(List<OrderProductListByType> orderProductListByType) {
                this.orderProductListByType = orderProductListByType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }
        }

        public String getChildTargetId() {
            return this.childTargetId;
        }

        public String getChildTargetType() {
            return this.childTargetType;
        }

        public String getGmtOrderCreate() {
            return this.gmtOrderCreate;
        }

        public Boolean getIsSent() {
            return this.isSent;
        }

        public List<OrderProductList> getOrderProductList() {
            return this.orderProductList;
        }

        public String getOriginTotalAmount() {
            return this.originTotalAmount;
        }

        public String getPayableAmount() {
            return this.payableAmount;
        }

        public String getPaymentTime() {
            return this.paymentTime;
        }

        public String getReceiver() {
            return this.receiver;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTransactionNum() {
            return this.transactionNum;
        }

        public void setChildTargetId(String childTargetId) {
            this.childTargetId = childTargetId;
        }

        public void setChildTargetType(String childTargetType) {
            this.childTargetType = childTargetType;
        }

        public void setGmtOrderCreate(String gmtOrderCreate) {
            this.gmtOrderCreate = gmtOrderCreate;
        }

        public void setIsSent(Boolean isSent) {
            this.isSent = isSent;
        }

        public void setOrderProductList(List<OrderProductList> orderProductList) {
            this.orderProductList = orderProductList;
        }

        public void setOriginTotalAmount(String originTotalAmount) {
            this.originTotalAmount = originTotalAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransactionNum(String transactionNum) {
            this.transactionNum = transactionNum;
        }
    }
}
