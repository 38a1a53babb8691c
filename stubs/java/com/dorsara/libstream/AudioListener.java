// Stand-in for the streaming SDK's AudioListener base: the audio source the capture loop reads from. The capture loop
// itself, which feeds the encoder and the connections, is a device's work and is not rebuilt.
package com.dorsara.libstream;

abstract class AudioListener {
    AudioListener(u worker, AudioEncoder audioEncoder, Streamer.Listener listener, Streamer.AudioCallback audioCallback) {
    }

    /** Fills the buffer with captured PCM; returns the bytes read. */
    protected abstract int read(byte[] audioBuffer) throws InterruptedException;

    protected void release() {
    }
}
