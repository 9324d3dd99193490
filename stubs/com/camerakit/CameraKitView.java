// Stand-in for CameraKit 1.0 (com.camerakit.CameraKitView): the camera preview box; it asks for the camera permission on start,
// shows the front camera's preview (android.hardware.Camera on a SurfaceView) while the screen is resumed, and closes the camera on pause/stop.
package com.camerakit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class CameraKitView extends FrameLayout implements SurfaceHolder.Callback {
    private static final int PERMISSION_REQUEST_CODE = 99107;
    private final SurfaceView preview;
    private Camera camera;
    private boolean surfaceReady;

    public CameraKitView(Context context) {
        this(context, null);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        // The attrs only reach FrameLayout, so this stub reads none of the XML attributes that
        // CameraKit's view takes, such as camera facing or flash.
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStart() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    /** Opens the front camera (else the first one) and shows its preview once the surface is there. */
    public void onResume() {
        if (camera != null || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || Camera.getNumberOfCameras() == 0) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) { // in use by another app
            return;
        }
        startPreview();
    }

    public void onPause() {
        closeCamera();
    }

    public void onStop() {
        closeCamera();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Empty in this stub, so a grant made while the screen is open shows the preview only at the
     * next onResume; CameraKit acts on this result itself.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
