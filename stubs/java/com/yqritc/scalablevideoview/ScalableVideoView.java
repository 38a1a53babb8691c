// Stand-in for ScalableVideoView: a TextureView that plays a file through android.media.MediaPlayer and scales the
// picture to the view by its ScalableType.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {
    protected MediaPlayer mMediaPlayer;
    private ScalableType scalableType;
    private Surface surface;

    public ScalableVideoView(Context context) { this(context, null); }
    public ScalableVideoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * Only the platform attributes in attrs are read. Unlike the library, no scalable type is
     * taken from XML, so nothing is scaled until setScalableType is called.
     */
    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mMediaPlayer != null) mMediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        scale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        scale();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer == null) return;
        if (isPlaying()) stop();
        release();
    }

    /** A new player the first time, the same one reset afterwards. */
    private void initializeMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            if (surface != null) mMediaPlayer.setSurface(surface);
        } else {
            reset();
        }
    }

    public void setDataSource(String path) throws IOException {
        initializeMediaPlayer();
        mMediaPlayer.setDataSource(path);
    }

    public void setScalableType(ScalableType type) {
        scalableType = type;
        scale();
    }

    /** Centre-crop: the picture is scaled up on the axis where it falls short of the view, about the view centre. */
    private void scale() {
        // Centre-crop is the only scaling here. The library offers many scalable types, each with
        // its own matrix.
        if (mMediaPlayer == null || scalableType == null) return;
        float videoWidth = mMediaPlayer.getVideoWidth();
        float videoHeight = mMediaPlayer.getVideoHeight();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return;
        // The texture is first stretched to the view; undo that and then fill by the larger ratio.
        float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2);
        setTransform(matrix);
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.prepareAsync();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mMediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mMediaPlayer.setOnInfoListener(listener);
    }

    public int getCurrentPosition() { return mMediaPlayer.getCurrentPosition(); }

    public int getDuration() { return mMediaPlayer.getDuration(); }

    public boolean isPlaying() { return mMediaPlayer.isPlaying(); }

    public void pause() { mMediaPlayer.pause(); }

    public void seekTo(int msec) { mMediaPlayer.seekTo(msec); }

    public void start() { mMediaPlayer.start(); }

    public void stop() { mMediaPlayer.stop(); }

    public void reset() { mMediaPlayer.reset(); }

    public void release() {
        reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
    }
}
