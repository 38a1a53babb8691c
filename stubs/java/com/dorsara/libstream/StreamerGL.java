// Stand-in for the streaming SDK's StreamerGL: the camera side of a Streamer. There is no camera or encoder here: capture
// reports STARTED once its config is usable, flip steps through the cameras given to the builder, and no picture is
// drawn; zoom is not supported.
package com.dorsara.libstream;

import android.view.Surface;

import java.util.List;

public class StreamerGL extends Streamer {
    public static class ORIENTATIONS {
        public static final int LANDSCAPE = 0;
        public static final int PORTRAIT = 1;
    }

    private final List<CameraConfig> cameras;
    private CameraConfig activeCamera;
    private Surface surface;
    private Size surfaceSize;
    private int videoOrientation;
    private int displayRotation;
    private float zoom = 1f;
    private boolean torchOn;

    StreamerGL(StreamerGLBuilder b) {
        super(b.listener, b.audioConfig, b.videoConfig.bitRate);
        cameras = b.cameras;
        activeCamera = cameras.get(0);
        for (CameraConfig c : cameras) if (c.cameraId.equals(b.cameraId)) activeCamera = c;
        surface = b.surface;
        surfaceSize = b.surfaceSize;
        videoOrientation = b.videoOrientation;
        displayRotation = b.displayRotation;
    }

    public void startVideoCapture() {
        CAPTURE_STATE state = activeCamera.videoSize == null ? CAPTURE_STATE.FAILED : CAPTURE_STATE.STARTED;
        post(() -> mListener.onVideoCaptureStateChanged(state));
    }

    /** The audio config goes through the encoder setup, which fits rate and channels to what the encoder takes. */
    public void startAudioCapture() {
        AudioEncoderBuilder builder = new AudioEncoderBuilder();
        builder.setConfig(mAudioConfig);
        CAPTURE_STATE state = builder.build() == null ? CAPTURE_STATE.ENCODER_FAIL : CAPTURE_STATE.STARTED;
        post(() -> mListener.onAudioCaptureStateChanged(state));
    }

    public void stopVideoCapture() {
        torchOn = false;
    }

    public void stopAudioCapture() {
    }

    /** Switches to the next camera given to the builder. */
    public void flip() {
        activeCamera = cameras.get((cameras.indexOf(activeCamera) + 1) % cameras.size());
        zoom = 1f;
        torchOn = false;
    }

    /** Switches to the named camera; an unknown id keeps the current one. */
    public void flip(String cameraId, String secondCameraId) {
        for (CameraConfig c : cameras) {
            if (c.cameraId.equals(cameraId) && c != activeCamera) {
                activeCamera = c;
                zoom = 1f;
                torchOn = false;
            }
        }
    }

    public String getActiveCameraId() {
        return activeCamera.cameraId;
    }

    public Size getActiveCameraVideoSize() {
        return activeCamera.videoSize;
    }

    public void toggleTorch() {
        torchOn = !torchOn;
    }

    public boolean isZoomSupported() {
        return false;
    }

    public float getMaxZoom() {
        return 1f;
    }

    public float getZoom() {
        return zoom;
    }

    public void zoomTo(int zoom) {
        zoomTo((float) zoom);
    }

    public void zoomTo(float zoom) {
        this.zoom = Math.max(1f, Math.min(getMaxZoom(), zoom));
    }

    public void setSurfaceSize(Size size) {
        surfaceSize = size;
    }

    public void setVideoOrientation(int orientation) {
        videoOrientation = orientation;
    }

    public void setDisplayRotation(int rotation) {
        displayRotation = rotation;
    }

    @Override
    public void release() {
        super.release();
        surface = null;
    }
}
