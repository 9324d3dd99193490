/*
 * Holds one product as a list entry: prices, cover, sales and validity strings, plus a checked
 * flag and a list of item ids, all read and written through plain accessors or the public fields.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class ProductListBean {
    public String actualPrice;
    /**
     * checked is the only field that is not a String, a List or a boxed number. It starts false
     * and changes only through setChecked or a direct write.
     */
    public boolean checked;
    public String coverUrl;
    public String id;
    public String introduction;
    /**
     * itemCount and itemIds are stored separately, and nothing sets itemCount from itemIds.size(),
     * so a list of 3 ids can sit beside an itemCount of null or 5.
     */
    public Integer itemCount;
    public List<String> itemIds;
    public String name;
    public String originPrice;
    public String productType;
    /**
     * sellingType is a free string; this class defines no set of allowed values for it.
     */
    public String sellingType;
    /**
     * totalSales, validPeriodCount and the prices are strings here, whereas ProductInfoBean keeps
     * validPeriodCount as an Integer. Converting between the two needs Integer.valueOf or
     * String.valueOf plus a null check.
     */
    public String totalSales;
    public String transferredProductType;
    public String validPeriodCount;
    public String validPeriodUnit;

    public String getActualPrice() {
        return this.actualPrice;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public Integer getItemCount() {
        return this.itemCount;
    }

    public List<String> getItemIds() {
        return this.itemIds;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginPrice() {
        return this.originPrice;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getSellingType() {
        return this.sellingType;
    }

    public String getTotalSales() {
        return this.totalSales;
    }

    public String getTransferredProductType() {
        return this.transferredProductType;
    }

    public String getValidPeriodCount() {
        return this.validPeriodCount;
    }

    public String getValidPeriodUnit() {
        return this.validPeriodUnit;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSellingType(String sellingType) {
        this.sellingType = sellingType;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public void setTransferredProductType(String transferredProductType) {
        this.transferredProductType = transferredProductType;
    }

    public void setValidPeriodCount(String validPeriodCount) {
        this.validPeriodCount = validPeriodCount;
    }

    public void setValidPeriodUnit(String validPeriodUnit) {
        this.validPeriodUnit = validPeriodUnit;
    }
}
