/*
 * Holds one previewable file. The constructor sets all four values. Type, name and cover have
 * getters, while fileUrl is read straight from its public field.
 */
package cn.com.beltalor.beltalor.bean;

/**
 * A file shown in the preview list.
 */
public class PreviewFileItem {
    public String fileType;
    public String fileName;
    public String videoCover;
    public String fileUrl;

    public PreviewFileItem(String fileType, String fileName, String videoCover, String fileUrl) {
        this.fileType = fileType;
        this.fileName = fileName;
        this.videoCover = videoCover;
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getVideoCover() {
        return videoCover;
    }
}
