package com.talrevan.ui.studio.record.mediacodec;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.talrevan.models.CameraConfig;

/**
 * The camera preview of the record screen. The camera and its GL preview are a device, so a plain
 * stand-in: it keeps the chosen camera (front first), the flash state and the sizes, and reports
 * that the back camera has a flash and the front one has none.
 */
public class CameraGLView extends SurfaceView {

    public interface CameraListener {
        void onCameraFlashAvailable(boolean hasFlash);

        void onStartPreviewFailed();
    }

    private CameraListener mCameraListener;
    private CameraConfig mCameraConfig;
    private MediaVideoEncoder mVideoEncoder;
    private int mCameraPosition = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int mScaleMode;
    private boolean mFlashOn;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        mCameraConfig = cameraConfig;
    }

    public void setScaleMode(int scaleMode) {
        mScaleMode = scaleMode;
    }

    public void setCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void setVideoEncoder(MediaVideoEncoder encoder) {
        mVideoEncoder = encoder;
    }

    /** Sizes the view to the given height/width ratio, as wide as the screen, its height at least the screen's. */
    public void resizeViewByRatioAndFillScreen(Context context, float ratio) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Math.max((int) (width * ratio), Resources.getSystem().getDisplayMetrics().heightPixels);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void onResume() {
        mFlashOn = false;
        if (mCameraListener != null) mCameraListener.onCameraFlashAvailable(mCameraPosition == Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void onPause() {
        mFlashOn = false;
    }

    public int getCameraPosition() {
        return mCameraPosition;
    }

    public void toggleCamera() {
        mCameraPosition = mCameraPosition == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        onResume();
    }

    public void toggleFlash() {
        mFlashOn = mCameraPosition == Camera.CameraInfo.CAMERA_FACING_BACK && !mFlashOn;
    }
}
