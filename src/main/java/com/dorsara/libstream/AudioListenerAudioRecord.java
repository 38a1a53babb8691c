/*
 * Captures audio from an Android AudioRecord for the AudioListener pipeline. startRecording builds
 * and starts the recorder, read fills the caller's buffer from it, and release frees it before the
 * base class cleans up. Below API level 29 the legacy constructor is used. From 29 on, a builder
 * is used, which takes a playback-capture configuration in place of the audio source when one was
 * given. startRecording must run before read, because read calls the recorder directly.
 */
package com.dorsara.libstream;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.os.Build;

class AudioListenerAudioRecord extends AudioListener {
    /**
     * Null until startRecording creates it, and null again after release.
     */
    private AudioRecord mAudioRecord;
    private int mAudioSource;
    private AudioPlaybackCaptureConfiguration mAudioPlaybackCaptureConfiguration;

    /**
     * Only stores the source and the optional capture configuration; no recorder exists until
     * startRecording.
     */
    AudioListenerAudioRecord(u worker, int audioSource, AudioPlaybackCaptureConfiguration audioPlaybackCaptureConfig,
                             AudioEncoder audioEncoder,
                             Streamer.Listener listener, Streamer.AudioCallback audioCallback) {
        super(worker, audioEncoder, listener, audioCallback);

        mAudioSource = audioSource;
        mAudioPlaybackCaptureConfiguration = audioPlaybackCaptureConfig;
    }

    @Override
    protected int read(byte[] audioBuffer) {
        // Passes AudioRecord's result straight through: the number of bytes read, or a negative
        // error code.
        return mAudioRecord.read(audioBuffer, 0, audioBuffer.length);
    }

    @Override
    protected void release() {
        if (mAudioRecord != null) {
            mAudioRecord.release();
            // Cleared so that a second release call skips the recorder.
            mAudioRecord = null;
        }

        super.release();
    }

    void startRecording(int sampleRateInHz, int channelConfig, int audioFormat, int audioBufferSize) throws Exception {
        if (Build.VERSION.SDK_INT < 29) {
            // The legacy path gets four times the requested buffer, for example 4096 bytes when
            // 1024 is passed.
            mAudioRecord = new AudioRecord(mAudioSource, sampleRateInHz, channelConfig, audioFormat, audioBufferSize * 4);
        } else {
            AudioRecord.Builder builder = new AudioRecord.Builder();
            // The builder gets either the playback-capture configuration or the audio source,
            // never both.
            if (mAudioPlaybackCaptureConfiguration != null) {
                builder.setAudioPlaybackCaptureConfig(mAudioPlaybackCaptureConfiguration);
            } else {
                builder.setAudioSource(mAudioSource);
            }
            builder.setAudioFormat(new AudioFormat.Builder()
                    .setSampleRate(sampleRateInHz)
                    .setChannelMask(channelConfig)
                    .setEncoding(audioFormat)
                    .build());
            builder.setBufferSizeInBytes(audioBufferSize);
            mAudioRecord = builder.build();
        }
        // A recorder that failed to initialize is rejected with a plain Exception before recording
        // starts; it stays assigned, so release can still free it.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) throw new Exception();
        mAudioRecord.startRecording();
    }
}
