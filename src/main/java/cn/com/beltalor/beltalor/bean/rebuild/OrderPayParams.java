/*
 * Carries the three string identifiers of an order payment request; childTargetId and
 * childTargetType share names and types with the fields in OrderListBean.OrderBean, and nothing
 * here validates or fills them.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class OrderPayParams {
    public String childTargetId;
    public String childTargetType;
    public String orderId;

    public String getChildTargetId() {
        return this.childTargetId;
    }

    public String getChildTargetType() {
        return this.childTargetType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setChildTargetId(String childTargetId) {
        this.childTargetId = childTargetId;
    }

    public void setChildTargetType(String childTargetType) {
        this.childTargetType = childTargetType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
