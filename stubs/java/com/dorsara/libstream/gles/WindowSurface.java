// Stand-in for the streaming SDK's WindowSurface (an EGL surface over a Surface): a renderer part, so a plain stand-in
// with an empty picture.
package com.dorsara.libstream.gles;

import android.view.Surface;

import java.nio.ByteBuffer;

public class WindowSurface {
    private Surface surface;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.surface = surface;
    }

    public void makeCurrent() {
    }

    public void setPresentationTime(long nsecs) {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    /** The picture read back: empty, as nothing is drawn. */
    public ByteBuffer readPixels() {
        return ByteBuffer.allocateDirect(getWidth() * getHeight() * 4);
    }

    public void release() {
        surface = null;
    }
}
