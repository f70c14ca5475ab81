/*
 * Takes one picture with the chosen camera and hands its file back to the caller. onCreate reads
 * the target path and resolves the camera id once. onResume opens that camera and onPause releases
 * it, so the camera is held only while the screen is in front. The preview starts from whichever
 * comes last, onResume or a surface callback, once there is both an open camera and a valid
 * surface. The capture button disables itself, and the picture callback writes the bytes to the
 * path, then finishes with the result.
 */
package com.zenromex.anita.custom_camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.zenromex.anita.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's own camera screen. Extras: "file", the path to write the picture to, and
 * "camera-facing", the Camera.CameraInfo facing to use (the first camera when none faces that
 * way). The capture button takes the picture, writes it as a JPEG to the file and returns
 * RESULT_OK with the file's path in the "path" extra; back returns RESULT_CANCELED.
 */
public class CustomCameraActivity extends Activity implements SurfaceHolder.Callback {

    public static final String TAG = CustomCameraActivity.class.getSimpleName();

    private Camera mCamera;
    private SurfaceHolder mHolder;
    private String mFilePath;
    private int mCameraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_custom_camera);
        mFilePath = getIntent().getStringExtra("file");
        // With no "camera-facing" extra, the back-facing camera is asked for.
        mCameraId = cameraFacing(getIntent().getIntExtra("camera-facing", Camera.CameraInfo.CAMERA_FACING_BACK));
        mHolder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
        mHolder.addCallback(this);
        findViewById(R.id.button_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second takePicture call while the first is pending;
                // the activity finishes on both outcomes, so the button is never enabled again.
                v.setEnabled(false);
                takePicture();
            }
        });
    }

    /**
     * Returns the index of the first camera with that facing, else 0: asking for the front camera
     * on a device that has only a back camera gives camera 0.
     */
    private static int cameraFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = Camera.open(mCameraId);
        // When the surface still exists on resume, surfaceCreated does not fire again, so the
        // preview has to be started here.
        if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) startPreview();
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Nulling the field makes startPreview and surfaceDestroyed skip the released camera
            // until the next onResume.
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) mCamera.stopPreview();
    }

    private void startPreview() {
        // Surface callbacks can arrive before onResume opens the camera or after onPause releases
        // it.
        if (mCamera == null) return;
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview: " + e.getMessage());
        }
    }

    private void takePicture() {
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = new File(mFilePath);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    // A failed write ends with RESULT_CANCELED, the same result the back button
                    // gives.
                    Log.e(TAG, "picture not written: " + e.getMessage());
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                Intent result = new Intent();
                result.putExtra("path", file.getAbsolutePath());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
