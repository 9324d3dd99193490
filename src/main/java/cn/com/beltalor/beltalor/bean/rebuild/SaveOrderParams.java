/*
 * Carries the request body for creating an order: a child target id and type, a currency code, and
 * a list of product lines. Each line pairs a product id with a quantity. Fields are public and the
 * accessors only get or set them, with no validation of the currency, the quantities or the list.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * @desc 创建订单请求参数
 */
public class SaveOrderParams {
    public String childTargetId;// 子目录ID
    public String childTargetType;// 子目录类型
    public String currency;// 币种
    /**
     * Stays null until set. The setter stores the caller's list itself, so later changes to that
     * list show up in these params.
     */
    public List<OrderProductList> orderProductList;// 订单商品列表

    public String getChildTargetId() {
        return childTargetId;
    }

    public String getChildTargetType() {
        return childTargetType;
    }

    public String getCurrency() {
        return currency;
    }

    public List<OrderProductList> getOrderProductList() {
        return orderProductList;
    }

    public void setChildTargetId(String childTargetId) {
        this.childTargetId = childTargetId;
    }

    public void setChildTargetType(String childTargetType) {
        this.childTargetType = childTargetType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrderProductList(List<OrderProductList> orderProductList) {
        this.orderProductList = orderProductList;
    }

    /**
     * One product line of the order. It is static, so it can be created without an enclosing
     * SaveOrderParams.
     */
    public static class OrderProductList {
        public String productId;// 商品id
        /**
         * A boxed Integer, so an unset quantity stays null instead of reading as 0.
         */
        public Integer quantity;// 购买数量

        public String getProductId() {
            return productId;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }
    }
}
