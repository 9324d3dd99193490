// Stand-in for the video-call SDK's CameraCapture: keeps the capture state the call would send (camera, mute, orientation, stream size); no frames are captured.
package com.valvirex.module.call.camera;

import android.content.Context;
import android.util.Log;

/**
 * No camera device is touched: open, start, mute and switchCamera only set fields, which
 * requestVideoStream logs instead of starting a stream.
 */
public class CameraCapture {
    private static final String TAG = "CameraCapture";
    private int cameraId = -1;
    private boolean opened;
    private boolean capturing;
    private boolean muted;
    private int displayDegree;
    private int videoDegree;

    /**
     * The context is neither kept nor used.
     */
    public CameraCapture(Context context) {
    }

    public void open(int cameraId) {
        this.cameraId = cameraId;
        opened = true;
    }

    public void start() {
        capturing = opened && !muted;
        Log.i(TAG, "start camera " + cameraId + ", capturing=" + capturing);
    }

    public void stop() {
        capturing = false;
    }

    public void release() {
        opened = false;
        capturing = false;
    }

    public void mute() {
        muted = true;
        capturing = false;
    }

    public void unmute() {
        muted = false;
        capturing = opened;
    }

    public int getCameraId() {
        return cameraId < 0 ? 0 : cameraId;
    }

    public void switchCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    public void notifyCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    public void sendOrientation(int displayDegree, int videoDegree) {
        this.displayDegree = displayDegree;
        this.videoDegree = videoDegree;
    }

    public void requestVideoStream(String sourceId, int width, int height, int frameRate) {
        Log.i(TAG, "video stream " + sourceId + " " + width + "x" + height + "@" + frameRate + ", rotation "
                + displayDegree + "/" + videoDegree + ", capturing=" + capturing);
    }
}
