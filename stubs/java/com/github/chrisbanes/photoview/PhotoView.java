// Stand-in for PhotoView: an ImageView that shows its picture fitted and centred, zooms by pinch (1x to 3x) and pans
// while zoomed; a tap without moving still reaches the click listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float lastX, lastY, downX, downY;
    private boolean moved;

    public PhotoView(Context context) { this(context, null); }
    public PhotoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only pinch zoom and one-finger pan are handled; the library's PhotoView also zooms on
        // double tap and flings, which this stub never does.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom.getValues(values);
                // The bounds are fixed at 1x and 3x; the library's PhotoView starts with these
                // same bounds but lets setMinimumScale and setMaximumScale change them.
                float target = Math.max(1f, Math.min(3f, values[Matrix.MSCALE_X] * d.getScaleFactor()));
                float factor = target / values[Matrix.MSCALE_X];
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                moved = true;
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    /** Shown matrix = fit-centre of the drawable in the view, then the user's zoom, kept so no gap opens at an edge. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        shown.postConcat(zoom);
        shown.mapRect(image);
        float dx = image.width() <= getWidth() ? (getWidth() - image.width()) / 2 - image.left
                : image.left > 0 ? -image.left : image.right < getWidth() ? getWidth() - image.right : 0;
        float dy = image.height() <= getHeight() ? (getHeight() - image.height()) / 2 - image.top
                : image.top > 0 ? -image.top : image.bottom < getHeight() ? getHeight() - image.bottom : 0;
        zoom.postTranslate(dx, dy);
        shown.postTranslate(dx, dy);
        setImageMatrix(shown);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && e.getPointerCount() == 1) {
                    if (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop) moved = true;
                    zoom.postTranslate(e.getX() - lastX, e.getY() - lastY);
                    apply();
                }
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down becomes pointer 0; pan on from where it is.
                int keep = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(keep);
                lastY = e.getY(keep);
                break;
            default:
                break;
        }
        if (moved && e.getActionMasked() == MotionEvent.ACTION_UP) {
            // A drag or pinch is no tap: the press is cancelled so no click fires.
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.onTouchEvent(e);
        return true;
    }
}
