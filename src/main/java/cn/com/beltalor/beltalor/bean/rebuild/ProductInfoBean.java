/*
 * Describes one product in detail: prices, text, cover, validity period, three attachment lists
 * and a list of ProductItemList entries, each list typed by its own nested class. All members are
 * plain fields with matching getters and setters, and nothing computes, sorts or filters.
 * BannerList, PictureForPadList and PictureForPhoneList declare the same five fields but are
 * distinct types, so a List<BannerList> cannot be passed where a List<PictureForPadList> is
 * expected without copying each element into the other type.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class ProductInfoBean {
    /**
     * actualPrice and originPrice are strings, so comparing them, for example to show a discount,
     * needs parsing first. As strings, "9.9".compareTo("19.9") is positive because '9' sorts after
     * '1'.
     */
    public String actualPrice;
    /**
     * The three attachment lists are not ordered by their entries' sort values here; each keeps
     * the element order of the list that was set.
     */
    public List<BannerList> bannerList;
    /**
     * coverId and coverUrl are stored separately, and nothing derives the URL from the id.
     */
    public String coverId;
    public String coverUrl;
    public String description;
    public String id;
    public String introduction;
    public String label;
    public String name;
    public String originPrice;
    public List<PictureForPadList> pictureForPadList;
    public List<PictureForPhoneList> pictureForPhoneList;
    public List<ProductItemList> productItemList;
    /**
     * productType and transferredProductType sit side by side, with no mapping between them in
     * this class.
     */
    public String productType;
    public String transferredProductType;
    /**
     * validPeriodCount is a boxed Integer here but a String in ProductListBean, so copying between
     * the two beans needs a conversion. Unboxing a null value here throws NullPointerException.
     */
    public Integer validPeriodCount;
    /**
     * validPeriodUnit is a free string paired with validPeriodCount; nothing here turns the pair
     * into a duration, so a count of 3 stays just 3 beside whatever unit string was set.
     */
    public String validPeriodUnit;

    /**
     * One attachment entry. sort is a boxed Integer, so an entry whose sort was never set holds
     * null, and a comparator that unboxes it throws NullPointerException.
     */
    public static class BannerList {
        public String attachmentUrl;
        public String id;
        public Integer sort;
        public String type;
        public String useType;

        public String getAttachmentUrl() {
            return this.attachmentUrl;
        }

        public String getId() {
            return this.id;
        }

        public Integer getSort() {
            return this.sort;
        }

        public String getType() {
            return this.type;
        }

        public String getUseType() {
            return this.useType;
        }

        public void setAttachmentUrl(String attachmentUrl) {
            this.attachmentUrl = attachmentUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }
    }

    /**
     * Same shape as BannerList but a separate class; a change to one of these three field sets is
     * not reflected in the other two.
     */
    public static class PictureForPadList {
        public String attachmentUrl;
        public String id;
        public Integer sort;
        public String type;
        public String useType;

        public String getAttachmentUrl() {
            return this.attachmentUrl;
        }

        public String getId() {
            return this.id;
        }

        public Integer getSort() {
            return this.sort;
        }

        public String getType() {
            return this.type;
        }

        public String getUseType() {
            return this.useType;
        }

        public void setAttachmentUrl(String attachmentUrl) {
            this.attachmentUrl = attachmentUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }
    }

    /**
     * Third copy of the attachment shape, held in pictureForPhoneList. pictureForPadList and
     * pictureForPhoneList are independent lists, and nothing here chooses between them.
     */
    public static class PictureForPhoneList {
        public String attachmentUrl;
        public String id;
        public Integer sort;
        public String type;
        public String useType;

        public String getAttachmentUrl() {
            return this.attachmentUrl;
        }

        public String getId() {
            return this.id;
        }

        public Integer getSort() {
            return this.sort;
        }

        public String getType() {
            return this.type;
        }

        public String getUseType() {
            return this.useType;
        }

        public void setAttachmentUrl(String attachmentUrl) {
            this.attachmentUrl = attachmentUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }
    }

    /**
     * One item within the product. id and itemId are separate string fields, and itemPrice is a
     * string like the product prices, so summing item prices needs parsing; sort is again a
     * nullable Integer.
     */
    public static class ProductItemList {
        public String id;
        /**
         * itemAttributeType, itemCategory, itemSubtype and itemType are four independent strings;
         * no code here checks that they agree.
         */
        public String itemAttributeType;
        public String itemCategory;
        public String itemId;
        public String itemName;
        public String itemPrice;
        public String itemSubtype;
        public String itemType;
        public Integer sort;

        public String getId() {
            return this.id;
        }

        public String getItemAttributeType() {
            return this.itemAttributeType;
        }

        public String getItemCategory() {
            return this.itemCategory;
        }

        public String getItemId() {
            return this.itemId;
        }

        public String getItemName() {
            return this.itemName;
        }

        public String getItemPrice() {
            return this.itemPrice;
        }

        public String getItemSubtype() {
            return this.itemSubtype;
        }

        public String getItemType() {
            return this.itemType;
        }

        public Integer getSort() {
            return this.sort;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemAttributeType(String itemAttributeType) {
            this.itemAttributeType = itemAttributeType;
        }

        public void setItemCategory(String itemCategory) {
            this.itemCategory = itemCategory;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemSubtype(String itemSubtype) {
            this.itemSubtype = itemSubtype;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }
    }

    public String getActualPrice() {
        return this.actualPrice;
    }

    public List<BannerList> getBannerList() {
        return this.bannerList;
    }

    public String getCoverId() {
        return this.coverId;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getLabel() {
        return this.label;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginPrice() {
        return this.originPrice;
    }

    public List<PictureForPadList> getPictureForPadList() {
        return this.pictureForPadList;
    }

    public List<PictureForPhoneList> getPictureForPhoneList() {
        return this.pictureForPhoneList;
    }

    public List<ProductItemList> getProductItemList() {
        return this.productItemList;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getTransferredProductType() {
        return this.transferredProductType;
    }

    public Integer getValidPeriodCount() {
        return this.validPeriodCount;
    }

    public String getValidPeriodUnit() {
        return this.validPeriodUnit;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPictureForPadList(List<PictureForPadList> pictureForPadList) {
        this.pictureForPadList = pictureForPadList;
    }

    public void setPictureForPhoneList(List<PictureForPhoneList> pictureForPhoneList) {
        this.pictureForPhoneList = pictureForPhoneList;
    }

    public void setProductItemList(List<ProductItemList> productItemList) {
        this.productItemList = productItemList;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTransferredProductType(String transferredProductType) {
        this.transferredProductType = transferredProductType;
    }

    /**
     * Accepts null, which getValidPeriodCount then returns unchanged.
     */
    public void setValidPeriodCount(Integer validPeriodCount) {
        this.validPeriodCount = validPeriodCount;
    }

    public void setValidPeriodUnit(String validPeriodUnit) {
        this.validPeriodUnit = validPeriodUnit;
    }
}
