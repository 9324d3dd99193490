/*
 * Holds the detail of one teaching book as Gson parses it. It has identity and catalogue fields,
 * cover paths, a flat e-book list, a list of content groups in ResourceListBeanX, and sub-book
 * entries typed by TeachingBookBean. Each group carries three VideoListBean lists and a
 * ResourceListBean list, and each VideoListBean may in turn carry VodInfoDtoListBean entries with
 * a path, URL, format and size. isMHS is the only method that computes anything; the rest pass
 * field values through.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 *   老师教学包bookBean包信息
 * */
public class TeachingBookDetailBean {
    public String bookName;
    public String bookType;
    /**
     * The large and medium cover paths are separate Strings, and nothing here falls back from one
     * to the other when one is null.
     */
    public String coverLargeFilePath;
    public String coverMediumFilePath;
    /**
     * Book-level e-books use EBookBean, which has resourceId, chargeType and sort but none of the
     * trial or ownership flags found in VideoListBean.
     */
    public List<EBookBean> ebookList;
    public String id;
    public String isbn;
    public String level;
    public String publisher;
    /**
     * This list is empty only when the JSON sends an empty array. A missing key leaves it null.
     */
    public List<ResourceListBeanX> resourceList;
    public String serialNumber;
    public String seriesName;
    public String supplier;
    public boolean isFirst;
    /**
     * Reuses TeachingBookBean.SubBookListBean, so a change to that class changes how this list
     * parses.
     */
    public List<TeachingBookBean.SubBookListBean> subBookPublishList;

    public String getBookName() {
        return bookName;
    }

    public String getBookType() {
        return bookType;
    }

    public String getCoverLargeFilePath() {
        return coverLargeFilePath;
    }

    public String getCoverMediumFilePath() {
        return coverMediumFilePath;
    }

    public List<EBookBean> getEbookList() {
        return ebookList;
    }

    public String getId() {
        return id;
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

    public List<ResourceListBeanX> getResourceList() {
        return resourceList;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public List<TeachingBookBean.SubBookListBean> getSubBookPublishList() {
        return subBookPublishList;
    }

    public String getSupplier() {
        return supplier;
    }

    public boolean isFirst() {
        return isFirst;
    }

    //供应商是否为 mei_hui_tree（忽略大小写）
    public boolean isMHS() {
        // The literal is the receiver, so a null supplier returns false instead of throwing. For
        // example, MEI_HUI_TREE gives true, while a value with a trailing space gives false
        // because no trimming happens.
        return "mei_hui_tree".equalsIgnoreCase(getSupplier());
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setCoverLargeFilePath(String coverLargeFilePath) {
        this.coverLargeFilePath = coverLargeFilePath;
    }

    public void setCoverMediumFilePath(String coverMediumFilePath) {
        this.coverMediumFilePath = coverMediumFilePath;
    }

    public void setEbookList(List<EBookBean> ebookList) {
        this.ebookList = ebookList;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setResourceList(List<ResourceListBeanX> resourceList) {
        this.resourceList = resourceList;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSubBookPublishList(List<TeachingBookBean.SubBookListBean> subBookPublishList) {
        this.subBookPublishList = subBookPublishList;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * A non-static inner class, so Java code must create it through an enclosing instance, as
     * outer.new EBookBean(). The sibling nested types are static and need no enclosing instance.
     */
    public class EBookBean {
        public String chargeType;
        public String name;
        public String resourceId;
        /**
         * sort is a String here and in VideoListBean but an int in ResourceListBean. Sorting these
         * Strings compares text, so 10 comes before 9.
         */
        public String sort;
        public String thumbnailPath;
        public String url;

        public String getChargeType() {
            return chargeType;
        }

        public String getName() {
            return name;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getSort() {
            return sort;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public String getUrl() {
            return url;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One group of the book's content, tied to a unitId and lessonId and carrying an int unitSort.
     * It holds its items split into a video list, a video course list, an e-book list and a
     * resource list.
     */
    public static class ResourceListBeanX {
        /**
         * format, name, thumbnailPath and url are typed Object, so Gson fills each with whatever
         * JSON type arrives: a string gives String, a number gives Double, an object gives a map
         * and null gives null. Check the type before casting.
         */
        public Object format;
        public String lessonId;
        public String lessonName;
        public Object name;
        public Object thumbnailPath;
        public String unitId;
        public String unitName;
        /**
         * Because unitSort is an int, a missing value reads as 0 and sorts ahead of every positive
         * one.
         */
        public int unitSort;
        public Object url;
        /**
         * All three lists share VideoListBean as their element type, although the book-level
         * ebookList uses EBookBean. A missing key leaves a list null, not empty.
         */
        public List<VideoListBean> videoList;
        public List<VideoListBean> videoCourseList;
        public List<VideoListBean> ebookList;
        /**
         * Holds nested ResourceListBean entries. These match VideoListBean's fields except that
         * they lack resourceId and vodInfoDTOList and hold sort as an int.
         */
        public List<ResourceListBean> resourceList;
        public List<String> freeTrialSubtypes; // 有免费试用的子类型

        public List<VideoListBean> getEbookList() {
            return ebookList;
        }

        public Object getFormat() {
            return format;
        }

        public List<String> getFreeTrialSubtypes() {
            return freeTrialSubtypes;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public Object getName() {
            return name;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public Object getThumbnailPath() {
            return thumbnailPath;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public int getUnitSort() {
            return unitSort;
        }

        public Object getUrl() {
            return url;
        }

        public List<VideoListBean> getVideoCourseList() {
            return videoCourseList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setEbookList(List<VideoListBean> ebookList) {
            this.ebookList = ebookList;
        }

        public void setFormat(Object format) {
            this.format = format;
        }

        public void setFreeTrialSubtypes(List<String> freeTrialSubtypes) {
            this.freeTrialSubtypes = freeTrialSubtypes;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setResourceList(List<ResourceListBean> resourceList) {
            this.resourceList = resourceList;
        }

        public void setThumbnailPath(Object thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitSort(int unitSort) {
            this.unitSort = unitSort;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public void setVideoCourseList(List<VideoListBean> videoCourseList) {
            this.videoCourseList = videoCourseList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public static class ResourceListBean {
            public String businessType;
            public String extraData;
            public String format;
            /**
             * Gson reads the JSON key isTrial into isFreeTrial. isFree and isPossessed carry no
             * annotation and are read from keys with their own names.
             */
            @SerializedName("isTrial")
            public boolean isFreeTrial;
            public boolean isFree;
            public boolean isPossessed;
            public String lessonId;
            public String name;
            /**
             * This sort is an int, so a missing key leaves 0.
             */
            public int sort;

            public String thumbnailPath;
            public String type;
            public String unitId;
            public String url;

            public String getBusinessType() {
                return businessType;
            }

            public String getExtraData() {
                return extraData;
            }

            public String getFormat() {
                return format;
            }

            public String getLessonId() {
                return lessonId;
            }

            public String getName() {
                return name;
            }

            public int getSort() {
                return sort;
            }

            public String getThumbnailPath() {
                return thumbnailPath;
            }

            public String getType() {
                return type;
            }

            public String getUnitId() {
                return unitId;
            }

            public String getUrl() {
                return url;
            }

            /**
             * The fields already begin with is, so the getters keep their names while the setters
             * drop the prefix: setFree, setFreeTrial and setPossessed.
             */
            public boolean isFree() {
                return isFree;
            }

            public boolean isFreeTrial() {
                return isFreeTrial;
            }

            public boolean isPossessed() {
                return isPossessed;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public void setExtraData(String extraData) {
                this.extraData = extraData;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setFree(boolean free) {
                isFree = free;
            }

            public void setFreeTrial(boolean freeTrial) {
                isFreeTrial = freeTrial;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPossessed(boolean possessed) {
                isPossessed = possessed;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setThumbnailPath(String thumbnailPath) {
                this.thumbnailPath = thumbnailPath;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * One item of a group's video, course or e-book list. It repeats ResourceListBean's fields,
     * adds resourceId and a list of encoded forms, and keeps sort as a String.
     */
    public static class VideoListBean {
        public String businessType;
        public String extraData;
        public String format;
        /**
         * Uses the same mapping as ResourceListBean: the JSON key isTrial fills isFreeTrial, which
         * is read back through isFreeTrial().
         */
        @SerializedName("isTrial")
        public boolean isFreeTrial;
        public boolean isFree;
        public boolean isPossessed;
        public String lessonId;
        public String name;
        public String resourceId;
        /**
         * This sort is a String, unlike the int in ResourceListBean, so ordering both kinds
         * together needs a conversion step.
         */
        public String sort;
        public String thumbnailPath;
        public String type;
        public String unitId;
        public String url;
        /**
         * Each entry describes one encoded form of this item. The field name keeps the upper-case
         * DTO, so that exact spelling is the JSON key Gson expects.
         */
        public List<VodInfoDtoListBean> vodInfoDTOList;

        public String getBusinessType() {
            return businessType;
        }

        public String getExtraData() {
            return extraData;
        }

        public String getFormat() {
            return format;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getName() {
            return name;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getSort() {
            return sort;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public String getType() {
            return type;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUrl() {
            return url;
        }

        public List<VodInfoDtoListBean> getVodInfoDTOList() {
            return vodInfoDTOList;
        }

        public boolean isFree() {
            return isFree;
        }

        public boolean isFreeTrial() {
            return isFreeTrial;
        }

        public boolean isPossessed() {
            return isPossessed;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setFree(boolean free) {
            isFree = free;
        }

        public void setFreeTrial(boolean freeTrial) {
            isFreeTrial = freeTrial;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPossessed(boolean possessed) {
            isPossessed = possessed;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVodInfoDTOList(List<VodInfoDtoListBean> vodInfoDTOList) {
            this.vodInfoDTOList = vodInfoDTOList;
        }
    }

    /**
     * Describes one encoded media file. Only duration is numeric; height, width and size are
     * Strings and must be parsed before any arithmetic, for example Integer.parseInt on the sample
     * width 1024. Parsing throws NumberFormatException if a value is empty or not digits.
     */
    public static class VodInfoDtoListBean {
        /**
         * definition : FD
         * duration : 189
         * filePath : 35fd2bd4530642109c023c520ea64d5c_hls/35fd2bd4530642109c023c520ea64d5c_hls.m3u8
         * fileUrl : http://media.example/35fd2bd4530642109c023c520ea64d5c_hls/35fd2bd4530642109c023c520ea64d5c_hls.m3u8?Expires=...&OSSAccessKeyId=<ACCESS_KEY_ID>&Signature=<SIGNATURE>
         * format : m3u8
         * height : 576
         * jobId : 52d031a7ce6de6209bf8e86645ef179
         * size : 24731621
         * width : 1024
         */

        public String definition;
        /**
         * This is the only numeric field in the class. The sample value 189 carries no unit in
         * this code.
         */
        public int duration;
        /**
         * In the sample, filePath equals the path part of fileUrl without the host or the query
         * string.
         */
        public String filePath;
        public String fileUrl;
        /**
         * The sample shows m3u8, an HLS playlist format rather than a single media file.
         */
        public String format;
        public String height;
        public String jobId;
        public String size;
        public String width;

        public String getDefinition() {
            return definition;
        }

        public int getDuration() {
            return duration;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFormat() {
            return format;
        }

        public String getHeight() {
            return height;
        }

        public String getJobId() {
            return jobId;
        }

        public String getSize() {
            return size;
        }

        public String getWidth() {
            return width;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
