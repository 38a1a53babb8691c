// Stand-in for the streaming SDK's SnapshotWriter: saves read-back RGBA pixels (or a ready bitmap) as a JPEG to the
// given stream and tells the listener whether that worked.
package com.dorsara.libstream;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.OutputStream;
import java.nio.ByteBuffer;

class SnapshotWriter implements Runnable {
    private final Streamer.Listener listener;
    private final ByteBuffer pixels;
    private final Bitmap bitmap;
    private final OutputStream out;
    private final Uri uri;
    private final Streamer.SAVE_METHOD method;
    private final int width;
    private final int height;
    private final boolean flipped;

    SnapshotWriter(Streamer.Listener listener, ByteBuffer pixels, Bitmap bitmap, OutputStream out, Uri uri,
                   Streamer.SAVE_METHOD method, int width, int height, boolean flipped) {
        this.listener = listener;
        this.pixels = pixels;
        this.bitmap = bitmap;
        this.out = out;
        this.uri = uri;
        this.method = method;
        this.width = width;
        this.height = height;
        this.flipped = flipped;
    }

    @Override
    public void run() {
        Streamer.RECORD_STATE state;
        try (OutputStream stream = out) {
            Bitmap image = bitmap;
            if (image == null) {
                image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pixels.rewind();
                image.copyPixelsFromBuffer(pixels);
                // GL reads rows bottom-up: turn the picture upright.
                Matrix m = new Matrix();
                m.preScale(flipped ? -1 : 1, -1);
                image = Bitmap.createBitmap(image, 0, 0, width, height, m, false);
            }
            state = image.compress(Bitmap.CompressFormat.JPEG, 90, stream) ? Streamer.RECORD_STATE.STOPPED : Streamer.RECORD_STATE.FAILED;
        } catch (Exception e) {
            state = Streamer.RECORD_STATE.FAILED;
        }
        final Streamer.RECORD_STATE result = state;
        listener.getHandler().post(() -> listener.onSnapshotStateChanged(result, uri, method));
    }
}
