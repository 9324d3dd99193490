/*
 * A whiteboard page list: p holds pages, each with url, media and prop strings, and c holds the
 * current page index.
 */
package com.valvirex.sdk.model;

import java.util.ArrayList;

public class PageListMessage extends BaseMessage {
    /**
     * The constructor does not create the list, so getP returns null until setP is called.
     */
    public ArrayList<Page> p;
    /**
     * -1 until setC gives a page index.
     */
    public int c = -1;

    public PageListMessage() {
        super(PageList);
    }

    public int getC() {
        return c;
    }
    public void setC(int pageIndex) {
        c = pageIndex;
    }
    public ArrayList<Page> getP() {
        return p;
    }
    public void setP(ArrayList<Page> p) {
        this.p = p;
    }

    public static class Page {
        public String url;
        public String media;
        public String prop;

        public Page() {

        }

        public String getMedia() {
            return media;
        }

        public String getProp() {
            return prop;
        }

        public String getUrl() {
            return url;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
