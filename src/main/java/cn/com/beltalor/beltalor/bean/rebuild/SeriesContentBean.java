/*
 * Holds one content item of a series: its id, name, parent series id, description, sort order,
 * status, thumbnail, type, album, shelf time, hit count, free-trial and new flags, and a star
 * count. It implements Serializable, so it can be passed between components as a whole object.
 * Accessors only read or write the public fields.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.io.Serializable;

public class SeriesContentBean implements Serializable {
    public String id;
    public String name;
    public String seriesId;
    public String description;
    /**
     * sort and starts are boxed Integers, so both can be null. Sorting by sort needs a null-aware
     * comparator, since unboxing null throws NullPointerException.
     */
    public Integer sort;
    public String status;
    public String thumbnailPath;
    public String type;
    public String albumName;
    /**
     * Shelf time stays as text, so ordering items by it compares strings unless the caller parses
     * them first.
     */
    public String shelfTime;
    /**
     * The hit count is a String, not a number, so arithmetic or numeric sorting requires parsing,
     * which fails on non-numeric text.
     */
    public String hits;
    /**
     * Boxed Booleans give three states: true, false and null. Using one directly in an if
     * condition unboxes it and throws NullPointerException when null.
     */
    public Boolean isFreeTrial;
    public Boolean isNew;
    public Integer starts;

    public String getAlbumName() {
        return albumName;
    }

    public String getDescription() {
        return description;
    }

    public String getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getShelfTime() {
        return shelfTime;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStarts() {
        return starts;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the boxed field unchanged, so a null flag comes back as null, not false.
     */
    public Boolean isIsFreeTrial() {
        return isFreeTrial;
    }

    public Boolean isIsNew() {
        return isNew;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFreeTrial(Boolean isFreeTrial) {
        this.isFreeTrial = isFreeTrial;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setShelfTime(String shelfTime) {
        this.shelfTime = shelfTime;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStarts(Integer starts) {
        this.starts = starts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setType(String type) {
        this.type = type;
    }
}
