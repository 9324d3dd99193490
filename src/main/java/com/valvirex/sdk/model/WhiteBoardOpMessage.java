/*
 * A general whiteboard operation carrying a url, a media code and a prop string, written to JSON
 * by toJson. The message type is always WhiteBoardOp because both constructors go through
 * super(WhiteBoardOp).
 */
package com.valvirex.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteBoardOpMessage extends BaseMessage {
    public String url;
    public String prop;
    public int media;

    public WhiteBoardOpMessage() {
        super(WhiteBoardOp);
    }
    public WhiteBoardOpMessage(String url,int media,String prop){
        // Runs the no-arg constructor first so the type is set before the fields are filled in.
        this();
        this.url = url;
        this.media = media;
        this.prop = prop;
    }

    public int getMedia() {
        return media;
    }

    public String getProp() {
        return prop;
    }

    public String getUrl() {
        return url;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", this.getType());
            // A null url is written as JSON null so the key is always present, giving
            // {"type":0,"url":null} with no media or prop.
            if(getUrl()==null){
                jsonObj.put("url",JSONObject.NULL);
            }else{
                jsonObj.put("url",getUrl());
            }
            // media and prop are written only when a url is present. A null prop still drops out,
            // because JSONObject.put with a null value removes the key.
            if(getUrl()!=null){
                jsonObj.put("media", this.media);
                jsonObj.put("prop", this.prop);
            }
        } catch (JSONException e) {
            return null;
        }
        return jsonObj.toString();
    }
}
