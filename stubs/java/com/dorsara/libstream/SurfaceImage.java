// Stand-in for the streaming SDK's SurfaceImage: an overlay image with its size and place. Drawing it is the
// renderer's work; the stand-in draws no picture.
package com.dorsara.libstream;

import android.graphics.Bitmap;

class SurfaceImage {
    private Bitmap image;
    private float size;
    private float x;
    private float y;

    void setImage(Bitmap image) { this.image = image; }

    void setSize(float size) { this.size = size; }

    void setPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    void draw(int width, int height) {
        draw(width, height, 1f, 1f);
    }

    void draw(int width, int height, float scaleX, float scaleY) {
    }
}
