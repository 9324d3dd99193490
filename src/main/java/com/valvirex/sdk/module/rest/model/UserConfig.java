/*
 * Holds eleven string-valued configuration fields, each with a plain getter and setter and all
 * printed by toString. Most fields start with a non-null default, so a freshly built instance
 * already has values for them. Every value, flags included, is stored as text rather than as a
 * number or boolean, so any conversion is left to the code that reads them.
 */
package com.valvirex.sdk.module.rest.model;

public class UserConfig {


    /**
     * The first six fields start as empty strings, so an unset value reads as "" rather than null.
     */
    public String embedAEC = "";
    public String audioSource = "";
    public String streamType = "";
    public String captureSampleRate = "";
    public String renderSampleRate = "";
    public String outDRCGain = "";
    /**
     * mediaConfig and RemoteSDKConfig start as the text {}, the form of an empty JSON object.
     */
    public String mediaConfig = "{}";
    public String RemoteSDKConfig = "{}";
    /**
     * flowControl and enableOpus have no initializer and stay null until set. Every other field
     * has a non-null default.
     */
    public String flowControl;

    public String enableOpus;
    /**
     * A flag held as the string "false" rather than a boolean. Its getter returns that text
     * unchanged.
     */
    public String enableFaceDetect = "false";

    public String getAudioSource() {
        return audioSource;
    }

    public String getCaptureSampleRate() {
        return captureSampleRate;
    }

    public String getEmbedAEC() {
        return embedAEC;
    }

    public String getEnableFaceDetect() {
        return enableFaceDetect;
    }

    public String getEnableOpus() {
        return enableOpus;
    }

    public String getFlowControl() {
        return flowControl;
    }

    public String getMediaConfig() {
        return mediaConfig;
    }

    public String getOutDRCGain() {
        return outDRCGain;
    }

    public String getRemoteSDKConfig() {
        return RemoteSDKConfig;
    }

    public String getRenderSampleRate() {
        return renderSampleRate;
    }

    public String getStreamType() {
        return streamType;
    }

    /**
     * The setters accept any value, including null, which replaces the field's default.
     */
    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }

    public void setCaptureSampleRate(String captureSampleRate) {
        this.captureSampleRate = captureSampleRate;
    }

    public void setEmbedAEC(String embedAEC) {
        this.embedAEC = embedAEC;
    }

    public void setEnableFaceDetect(String enableFaceDetect) {
        this.enableFaceDetect = enableFaceDetect;
    }

    public void setEnableOpus(String enableOpus) {
        this.enableOpus = enableOpus;
    }

    public void setFlowControl(String flowControl) {
        this.flowControl = flowControl;
    }

    public void setMediaConfig(String mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public void setOutDRCGain(String outDRCGain) {
        this.outDRCGain = outDRCGain;
    }

    /**
     * The field name starts with a capital R, so the lowercase parameter does not shadow it and
     * the assignment needs no this. prefix.
     */
    public void setRemoteSDKConfig(String remoteSDKConfig) {
        RemoteSDKConfig = remoteSDKConfig;
    }

    public void setRenderSampleRate(String renderSampleRate) {
        this.renderSampleRate = renderSampleRate;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order; null ones show as null.
        return "UserConfig{" +
                "embedAEC='" + embedAEC + '\'' +
                ", audioSource='" + audioSource + '\'' +
                ", streamType='" + streamType + '\'' +
                ", captureSampleRate='" + captureSampleRate + '\'' +
                ", renderSampleRate='" + renderSampleRate + '\'' +
                ", outDRCGain='" + outDRCGain + '\'' +
                ", mediaConfig='" + mediaConfig + '\'' +
                ", RemoteSDKConfig='" + RemoteSDKConfig + '\'' +
                ", flowControl='" + flowControl + '\'' +
                ", enableOpus='" + enableOpus + '\'' +
                ", enableFaceDetect='" + enableFaceDetect + '\'' +
                '}';
    }
}
