/*
 * Feeds the AudioListener pipeline from a queue of PCM byte arrays instead of a device, copying at
 * most one queued chunk into the read buffer per call.
 */
package com.dorsara.libstream;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

class AudioListenerPcm extends AudioListener {
    private Queue<byte[]> mAudioIn;

    AudioListenerPcm(u worker, AudioEncoder audioEncoder,
                     Streamer.Listener listener, Streamer.AudioCallback audioCallback) {
        super(worker, audioEncoder, listener, audioCallback);

        mAudioIn = new ConcurrentLinkedQueue<>();
    }

    @Override
    protected int read(byte[] audioBuffer) throws InterruptedException {
        int result;
        byte[] bufferIn = mAudioIn.poll();
        // poll has already removed the chunk, so one longer than the buffer is dropped and the
        // call returns 0 after the sleep; an empty queue does the same.
        if (bufferIn != null && audioBuffer.length >= bufferIn.length) {
            System.arraycopy(bufferIn, 0, audioBuffer, 0, bufferIn.length);
            result = bufferIn.length;
        } else {
            result = 0;
            TimeUnit.MILLISECONDS.sleep(100); // avoid spin
        }

        return result;
    }
}
