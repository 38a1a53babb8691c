package com.talrevan.ui.studio.record.mediacodec;

/** The microphone track of an a cappella video (see MediaEncoder). */
public class MediaAudioEncoder extends MediaEncoder {
    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
