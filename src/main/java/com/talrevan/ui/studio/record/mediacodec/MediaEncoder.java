package com.talrevan.ui.studio.record.mediacodec;

/**
 * One track of a recording, added to a MediaMuxerWrapper on construction. The camera and the
 * MediaCodec encoders are a device, so a plain stand-in: an encoder only reports its state; the
 * muxer writes the file.
 */
public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final MediaMuxerWrapper mMuxer;
    private final MediaEncoderListener mListener;

    MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        mMuxer = muxer;
        mListener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        if (mListener != null) mListener.onPrepared(this);
    }

    void stop() {
        if (mListener != null) mListener.onStopped(this);
    }
}
