/*
 * Connects a CameraCapture to device rotation. Opening or resuming starts capture, enables the
 * orientation sensor and sends the capture a preview rotation and a video rotation. Each rotation
 * combines the camera's mount angle from Camera.CameraInfo with the display rotation: the front
 * camera adds them, the back camera subtracts. Preview is also mirrored for the front camera.
 * Sensor callbacks resend both values only when system auto-rotate is on and the display rotation
 * really changed. pause and resume stop and restart capture; close and destroy also release it and
 * clear running, which gates notifyCamera.
 */
package com.valvirex.module.call.camera;

import android.content.Context;
import android.hardware.Camera;
import android.log.L;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.valvirex.sdk.otf.NemoSDK;

public class CameraOrientationListener extends OrientationEventListener {
    public CameraCapture capture;
    public boolean running;
    public Context context;
    /**
     * -1 matches no display degree, so the first check always counts as a change.
     */
    public int lastOrientation = -1;


    public CameraOrientationListener(Context context) {
        super(context);
        capture = new CameraCapture(context);
        this.context = context;
    }

    public static boolean hasBackCamera() {
        return hasCameraFacing(0);
    }

    public static boolean hasFrontCamera() {
        return hasCameraFacing(1);
    }

    /**
     * facing is compared with CameraInfo.facing, where 0 is the back camera and 1 the front. The
     * loop stops at the first camera that matches.
     */
    public static boolean hasCameraFacing(int facing){
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }
        return false;
    }

    private boolean rotationChanged() {
        int degree = getDisplayRotation(context);
        if (degree != lastOrientation) {
            lastOrientation = degree;
            return true;
        } else {
            return false;
        }
    }

    public void open(int cameraId) {
        // capture.open runs only for the SDK's default camera id; for any other id the steps below
        // still start capture and enable the sensor.
        if (cameraId == NemoSDK.defaultCameraId()) {
            capture.open(cameraId);
        }
        L.i("CameraHelper", "open called");
        capture.start();
        running = true;
        // Turns on sensor callbacks to onOrientationChanged until disable is called.
        enable();
        sendOrientation();
    }

    public void mute() {
        L.i("CameraHelper", "mute camera called");
        capture.mute();
    }

    public void unmute() {
        L.i("CameraHelper", "unmute camera called");
        capture.unmute();
    }

    public void destroy() {
        L.i("CameraHelper", "destroy called");
        capture.release();
        // close performs the same stop and release steps in the reverse order.
        capture.stop();
        running = false;
        disable();
    }

    public void resume() {
        capture.start();
        enable();
        sendOrientation();
    }

    /**
     * running stays true here, so notifyCamera still forwards while paused.
     */
    public void pause() {
        capture.stop();
        disable();
    }

    public void sendOrientation() {
        int displayDegree = getPreviewRotation(context, capture.getCameraId());
        int videoDegree = getVideoDegree(context);
        L.i(String.format("CameraOrientationListener send orientation event, displayDegree:%d, videoDegree:%d", displayDegree, videoDegree));
        capture.sendOrientation(displayDegree, videoDegree);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The checks short-circuit, so rotationChanged, which updates lastOrientation, runs only
        // when the orientation is known and auto-rotate is on.
        if (ORIENTATION_UNKNOWN != orientation && Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1 && rotationChanged()) {
            sendOrientation();
        }
    }

    public void switchCamera(int cameraId) {
        L.i("CameraHelper", "switchCamera called");
        capture.switchCamera(cameraId);
    }

    public void notifyCamera(int cameraId) {
        if (null != capture && running) {
            capture.notifyCamera(cameraId);
        }
    }

    public int getVideoDegree(Context activity) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        // If getCameraInfo throws, info keeps its default zero fields, so the math below treats it
        // as a back camera with orientation 0.
        try {
            android.hardware.Camera.getCameraInfo(capture.getCameraId(), info);
        } catch (RuntimeException e) {
            e.printStackTrace();
            L.e("Get camera info error.", e);
        }
        int rotation = getDisplayRotation(activity);
        int degrees = 0;
        if (info.facing == 1) { // 前置
            // For example, a front camera with orientation 270 and display rotation 90 gives (270
            // + 90) % 360 = 0.
            degrees = (info.orientation + rotation) % 360;
        } else {
            // back-facing
            degrees = (info.orientation - rotation + 360) % 360;
        }
        return degrees;
    }

    public void close() {
        L.i("CameraHelper", "close called");
        capture.stop();
        capture.release();
        running = false;
        disable();
    }

    public void openDefaultCamera() {
        // Prefers the front camera and falls back to the back one; with neither present, nothing
        // opens.
        if (hasFrontCamera()) {
            L.i("CameraHelper", "isFrontCamera. cameraId7===0");
            open(1);
        } else if (hasBackCamera()) {
            L.i("CameraHelper", "isFrontCamera. cameraId7===1");
            open(0);
        }
    }

    public void requestVideoStream(String stream, int width, int height, float rate) {
        // intValue truncates toward zero, so a rate of 29.97 becomes 29.
        int frameRate = Float.valueOf(rate).intValue();
        L.i("CameraHelper", "requestVideoStream called, localSourceId=" + stream + ",localWidth=" + width + ",localHeight=" + height + ",localFrameRate=" + frameRate);
        capture.requestVideoStream(stream, width, height, frameRate);
    }

    public int getDisplayRotation(Context activity) {
        int rotation = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay()
                .getRotation();

        // Any rotation value outside the four Surface constants leaves degrees at 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: //竖屏 手机头部向上
                degrees = 0;
                break;
            case Surface.ROTATION_90: //横屏 手机头部向左
                degrees = 90;
                break;
            case Surface.ROTATION_180: //竖屏 手机头部向下
                degrees = 180;
                break;
            case Surface.ROTATION_270: //横屏 手机头部向右
                degrees = 270;
                break;
        }
        return degrees;
    }

    /**
     * The camera info is read for the id that is passed in, while getVideoDegree always reads
     * capture's current id; sendOrientation passes the same id to both.
     */
    public int getPreviewRotation(Context activity, int cameraId) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        try {
            android.hardware.Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            e.printStackTrace();
            L.e("Get camera info error.", e);
        }
        int rotation = getDisplayRotation(activity);
        int degrees = 0;
        if (info.facing == 1) { //前置摄像头
            degrees = (info.orientation + rotation) % 360;
            // Mirroring, for example: orientation 270 and rotation 0 gives 270, which becomes 90.
            // A sum of 0 gives (360 - 0) % 360 = 0, so 360 is never returned.
            degrees = (360 - degrees) % 360; //前置摄像头记得镜像翻转
        } else { //后置摄像头
            degrees = (info.orientation - rotation + 360) % 360;
        }
        return degrees;
    }
}
