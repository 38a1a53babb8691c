/*
 * Renders camera frames through EGL: it creates a GL external texture wrapped in a SurfaceTexture,
 * forwards that texture's frame callbacks to a subclass hook, draws configured image overlays, and
 * stamps encoder frames with the camera timestamp. createCameraOutputTarget needs mEglCore and
 * mEncoderSurface set beforehand, because it makes the encoder surface current before building the
 * blitter and texture. A pending snapshot request is consumed once by writeSnapshot, which hands
 * the read pixels to a background thread. releaseEgl tears down the surfaces, texture and blitter
 * before the EGL core itself.
 */
package com.dorsara.libstream;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import com.dorsara.libstream.gles.EglCore;
import com.dorsara.libstream.gles.FullFrameRectLetterbox;
import com.dorsara.libstream.gles.Texture2dProgram;
import com.dorsara.libstream.gles.WindowSurface;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

abstract class VideoListenerEGLBase implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "VideoListenerEGLBase";

    protected Surface mSurface;
    protected Streamer.Size mSurfaceSize;

    // Display, EGL, textures, etc.
    protected EglCore mEglCore;
    protected WindowSurface mDisplaySurface;
    protected WindowSurface mEncoderSurface;
    protected int mTextureId;
    protected FullFrameRectLetterbox mFullFrameBlit;

    protected final float[] mTmpMatrix = new float[16];

    protected SurfaceTexture mCameraTexture;
    protected long mLastFrameSystemTime;
    protected long mLastFramePts;

    protected List<StreamerGLBuilder.OverlayConfig> mOverlays;
    protected List<SurfaceImage> mOverlayImages;

    protected VideoListener.FlipCameraInfo mInfo;

    protected Streamer.ScaleMode mScaleMode;
    protected float mCustomScaleX;
    protected float mCustomScaleY;

    protected int mVideoOrientation;
    // Outgoing snapshot
    protected boolean mTakeSnapshot;
    protected OutputStream mSnapshot;
    protected Uri mSnapshotUri;
    protected Streamer.SAVE_METHOD mSnapshotMethod;
    // Listener passed to the snapshot writer
    protected Streamer.Listener mListener;

    protected boolean mIsCameraPaused;

    /**
     * The texture id is generated while the encoder surface is current, so the texture belongs to
     * that EGL context and the SurfaceTexture built on it feeds the same blitter.
     */
    protected void createCameraOutputTarget() {
        mEncoderSurface.makeCurrent();
        mFullFrameBlit = new FullFrameRectLetterbox(
                new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        mTextureId = mFullFrameBlit.createTextureObject();
        mCameraTexture = new SurfaceTexture(mTextureId);
        mCameraTexture.setOnFrameAvailableListener(this);
    }

    abstract protected void onFrameAvailable();

    /**
     * Bridges the platform callback to the argument-less subclass hook; the argument is ignored
     * because mCameraTexture is the only texture this class registers with itself.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        onFrameAvailable();
    }

    protected void drawDisplayOverlays(final int w, final int h) {
        // Reads the field once so the null check and the loop use the same list.
        List<SurfaceImage> lsi = mOverlayImages;
        if (lsi == null) {
            return;
        }
        for (SurfaceImage si : lsi) {
            si.draw(w, h);
        }
    }

    /**
     * Encoder-side overlay drawing with per-axis factors taken from the camera scaling info. In
     * landscape both factors stay 1. In portrait, a scale_letterbox of 0.75 gives sx 1 and sy
     * 0.75, while a scale_letterbox of exactly 1.0 gives sx equal to mInfo.scale and sy 1.
     */
    protected void drawOverlays(final int w, final int h) {
        List<SurfaceImage> lsi = mOverlayImages;
        if (lsi == null) {
            return;
        }
        float sx = 1.0f;
        float sy = 1.0f;
        if (mVideoOrientation == StreamerGL.ORIENTATIONS.PORTRAIT) {
            if (mInfo.scale_letterbox == 1.0f) {
                sx = mInfo.scale;
                sy = 1.0f;
            } else {
                sx = 1.0f;
                sy = mInfo.scale_letterbox;
            }
        }

        for (SurfaceImage si : lsi) {
            si.draw(w, h, sx, sy);
        }
    }

    protected void openPreview(Surface surface) {
        // A null surface leaves mDisplaySurface null, so preview drawing elsewhere must check it
        // before use.
        if (surface == null) {
            Log.w(TAG, "Null display surface. Preview will be disabled");
            return;
        }
        mDisplaySurface = new WindowSurface(mEglCore, surface, false);
    }

    /**
     * Nanosecond timestamp of the image most recently latched into mCameraTexture; it requires
     * createCameraOutputTarget to have run.
     */
    protected long getCameraTimestamp() {
        return mCameraTexture.getTimestamp();
    }

    /**
     * Each resource is nulled after release, so a repeated call does nothing; the EGL core is
     * released last because the surfaces and the texture were created from it.
     */
    protected void releaseEgl() {
        if (mDisplaySurface != null) {
            mDisplaySurface.release();
            mDisplaySurface = null;
        }
        if (mCameraTexture != null) {
            mCameraTexture.release();
            mCameraTexture = null;
        }
        if (mEncoderSurface != null) {
            mEncoderSurface.release();
            mEncoderSurface = null;
        }
        if (mFullFrameBlit != null) {
            mFullFrameBlit.release(false);
            mFullFrameBlit = null;
        }

        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
    }

    /**
     * After this, both draw methods return early because the list is null.
     */
    protected void releaseOverlays() {
        if (mOverlayImages != null) {
            for (SurfaceImage si : mOverlayImages) {
                si.setImage(null);
            }
            mOverlayImages = null;
        }
    }

    protected void setCustomScale(float scaleX, float scaleY) {
        mCustomScaleX = scaleX;
        mCustomScaleY = scaleY;
    }

    /**
     * Replaces any previous overlays. A null list leaves no overlay images, and each config
     * becomes one SurfaceImage in the same order, which is the order they are drawn.
     */
    protected void setOverlays(List<StreamerGLBuilder.OverlayConfig> overlays) {
        mOverlays = overlays;
        if (mOverlayImages != null) {
            for (SurfaceImage si : mOverlayImages) {
                si.setImage(null);
            }
            mOverlayImages = null;
        }
        if (mOverlays == null) {
            return;
        }
        mOverlayImages = new ArrayList<>(mOverlays.size());
        for (StreamerGLBuilder.OverlayConfig oc : overlays) {
            SurfaceImage si = new SurfaceImage();
            si.setImage(oc.image);
            si.setSize(oc.size);
            si.setPos(oc.x, oc.y);
            mOverlayImages.add(si);
        }
    }

    /**
     * The encoder frame gets the camera's own timestamp, not nanoTime; the wall-clock time is kept
     * alongside it for the same frame.
     */
    protected void setPresentationTime() {
        mLastFrameSystemTime = System.nanoTime();
        mLastFramePts = getCameraTimestamp();
        mEncoderSurface.setPresentationTime(mLastFramePts);
    }

    protected void setScaleMode(Streamer.ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    protected void setSurface(Surface surface) {
        mSurface = surface;
    }

    protected void setSurfaceSize(Streamer.Size surfaceSize) {
        mSurfaceSize = surfaceSize;
    }

    protected void setVideoOrientation(int videoOrientation) {
        mVideoOrientation = videoOrientation;
    }
    
    /**
     * glFinish ensures all rendering into windowSurface has completed before readPixels copies it.
     * Saving then runs on a new thread so it does not block the GL thread. Clearing the request
     * afterwards makes each request produce exactly one snapshot; mSnapshotMethod and mListener
     * are kept.
     */
    protected void writeSnapshot(WindowSurface windowSurface, boolean isFlipped) {
        if (!mTakeSnapshot) {
            return;
        }
        GLES20.glFinish();
        SnapshotWriter sw =
                new SnapshotWriter(mListener, windowSurface.readPixels(), null, mSnapshot, mSnapshotUri, mSnapshotMethod,
                        windowSurface.getWidth(), windowSurface.getHeight(), isFlipped);
        Thread t = new Thread(sw);
        t.start();

        mTakeSnapshot = false;
        mSnapshot = null;
        mSnapshotUri = null;
    }

    protected void glClear() {
        // Blank frame.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Clears the depth buffer as well as the colour, leaving opaque black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }
}
