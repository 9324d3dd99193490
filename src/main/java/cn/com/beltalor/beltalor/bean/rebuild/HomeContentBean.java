/*
 * Describes one home-page section: id, name, schema type, sort order, type and a list of
 * ContentDTOList items, each with covers, schema, sort order, a hidden flag and a raw extraData
 * string. The nested ExtraDataBean gives a typed shape with a supplier and lock and set flags, but
 * no method in this class converts extraData into it. The outer class and ContentDTOList implement
 * Serializable; the nested ExtraDataBean does not.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.io.Serializable;
import java.util.List;

public class HomeContentBean implements Serializable {

    public String id;
    public String name;
    public String schemaType;
    /**
     * sort is an Integer and can be null, so sorting sections by it needs a null-aware comparator
     * to avoid NullPointerException on unboxing.
     */
    public Integer sort;
    public String type;
    public List<ContentDTOList> contentDTOList;

    public List<ContentDTOList> getContentDTOList() {
        return contentDTOList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public Integer getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public void setContentDTOList(List<ContentDTOList> contentDTOList) {
        this.contentDTOList = contentDTOList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ContentDTOList implements Serializable{
        /**
         * extraData is kept as an unparsed string, so reading a supplier or lock state requires
         * parsing it first, and null or malformed text must be handled at that point.
         */
        public String extraData;
        public String id;
        public Boolean isHidden;
        public String name;
        public String schema;
        public Integer sort;
        public String transverseCoverUrl;
        public String type;
        public String verticalCoverUrl;

        public String getExtraData() {
            return extraData;
        }

        /**
         * The accessors drop the is prefix of the isHidden field and return a Boolean that may be
         * null.
         */
        public Boolean getHidden() {
            return isHidden;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSchema() {
            return schema;
        }

        public Integer getSort() {
            return sort;
        }

        public String getTransverseCoverUrl() {
            return transverseCoverUrl;
        }

        public String getType() {
            return type;
        }

        public String getVerticalCoverUrl() {
            return verticalCoverUrl;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setHidden(Boolean hidden) {
            isHidden = hidden;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setTransverseCoverUrl(String transverseCoverUrl) {
            this.transverseCoverUrl = transverseCoverUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVerticalCoverUrl(String verticalCoverUrl) {
            this.verticalCoverUrl = verticalCoverUrl;
        }


    }

    public static class ExtraDataBean{

        public String supplier;
        /**
         * isLocked and isSet are Boolean wrappers read through isIsLocked and isIsSet; a null
         * result unboxed into a boolean throws NullPointerException, so give them a default when
         * absent.
         */
        public Boolean isLocked;
        public Boolean isSet;

        public String getSupplier() {
            return supplier;
        }

        public Boolean isIsLocked() {
            return isLocked;
        }

        public Boolean isIsSet() {
            return isSet;
        }

        public void setIsLocked(Boolean isLocked) {
            this.isLocked = isLocked;
        }

        public void setIsSet(Boolean isSet) {
            this.isSet = isSet;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }
    }
}
