/*
 * Models one column's content as two lists: a history list of SeriesContentBean items and a list
 * of series, each series carrying its own content list. The nested SeriesList adds a selection
 * flag next to its descriptive fields, and the nested Content class describes a single item with
 * name, counts, sort order and status. Only the two nested classes implement Serializable; the
 * outer holder does not, so it cannot be written with Java serialization, while a SeriesList can
 * be, provided the objects in its list are serializable too.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.io.Serializable;
import java.util.List;

public class ColumnContentBean {

    /**
     * Either list is null until set, and the getters return the same list reference, so a caller's
     * changes to it show up in this bean.
     */
    public List<SeriesContentBean> historyList;
    public List<SeriesList> seriesList;

    public List<SeriesContentBean> getHistoryList() {
        return historyList;
    }

    public List<SeriesList> getSeriesList() {
        return seriesList;
    }

    public void setHistoryList(List<SeriesContentBean> historyList) {
        this.historyList = historyList;
    }

    public void setSeriesList(List<SeriesList> seriesList) {
        this.seriesList = seriesList;
    }

    public static class SeriesList implements Serializable{

        public String coverUrl;
        public String description;
        public String id;
        /**
         * sort is an Integer, not an int, so it can be null, and unboxing it for a comparison then
         * throws NullPointerException.
         */
        public Integer sort;
        public String title;
        public List<SeriesContentBean> contentList;
        /**
         * Unlike the other fields, isChecked is a primitive boolean, so it starts false and never
         * holds null; it carries selection state toggled through setChecked rather than
         * descriptive data.
         */
        public boolean isChecked;

        public List<SeriesContentBean> getContentList() {
            return contentList;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public Integer getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setContentList(List<SeriesContentBean> contentList) {
            this.contentList = contentList;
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

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    public static class Content implements Serializable{
        public String albumName;
        public String description;
        /**
         * hits is a String while starts is an Integer, so a hit count must be parsed before any
         * arithmetic, and starts may be null.
         */
        public String hits;
        public String id;
        /**
         * isFreeTrial and isNew are Boolean wrappers read through isIsFreeTrial and isIsNew;
         * either may return null, and assigning that to a primitive boolean throws
         * NullPointerException.
         */
        public Boolean isFreeTrial;
        public Boolean isNew;
        public String name;
        public String seriesId;
        public String shelfTime;
        public Integer sort;
        public Integer starts;
        public String status;
        public String thumbnailPath;
        public String type;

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

        public Boolean isIsFreeTrial() {
            return isFreeTrial;
        }

        public Boolean isIsNew() {
            return isNew;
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

        public void setIsFreeTrial(Boolean freeTrial) {
            isFreeTrial = freeTrial;
        }

        public void setIsNew(Boolean aNew) {
            isNew = aNew;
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


}
