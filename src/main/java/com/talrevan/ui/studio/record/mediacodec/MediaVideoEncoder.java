package com.talrevan.ui.studio.record.mediacodec;

/** The video track (see MediaEncoder): the frame size the muxer writes. */
public class MediaVideoEncoder extends MediaEncoder {
    final int mWidth;
    final int mHeight;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        mWidth = width;
        mHeight = height;
    }
}
