// Stand-in for the streaming SDK's StreamerGLBuilder: gathers the settings and builds a StreamerGL stand-in.
package com.dorsara.libstream;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class StreamerGLBuilder {
    /** An image laid over the video. */
    public static class OverlayConfig {
        public Bitmap image;
        public float size;
        public float x;
        public float y;
    }

    Context context;
    Streamer.Listener listener;
    String userAgent;
    AudioConfig audioConfig;
    VideoConfig videoConfig;
    boolean camera2;
    String cameraId;
    final List<CameraConfig> cameras = new ArrayList<>();
    Surface surface;
    Streamer.Size surfaceSize;
    int videoOrientation;
    int displayRotation;

    public void setContext(Context context) { this.context = context; }

    public void setListener(Streamer.Listener listener) { this.listener = listener; }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public void setAudioConfig(AudioConfig config) { audioConfig = config; }

    public void setVideoConfig(VideoConfig config) { videoConfig = config; }

    public void setCamera2(boolean camera2) { this.camera2 = camera2; }

    public void setCameraId(String cameraId) { this.cameraId = cameraId; }

    public void addCamera(CameraConfig config) { cameras.add(config); }

    public void setSurface(Surface surface) { this.surface = surface; }

    public void setSurfaceSize(Streamer.Size size) { surfaceSize = size; }

    public void setVideoOrientation(int orientation) { videoOrientation = orientation; }

    public void setDisplayRotation(int rotation) { displayRotation = rotation; }

    /** Null unless a context, a listener, audio and video configs and at least one camera were given. */
    public StreamerGL build() {
        if (context == null || listener == null || audioConfig == null || videoConfig == null || cameras.isEmpty()) {
            return null;
        }
        return new StreamerGL(this);
    }
}
