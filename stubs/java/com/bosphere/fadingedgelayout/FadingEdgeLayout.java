// Stand-in for FadingEdgeLayout: a FrameLayout whose content fades out towards its top edge.
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {
    private final Paint fadePaint = new Paint();
    private int fadeSize;

    public FadingEdgeLayout(Context context) { this(context, null); }
    public FadingEdgeLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * This stub reads none of the library's own XML attributes, so the faded edges and their size
     * cannot be chosen in a layout as the library allows.
     */
    public FadingEdgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fadeSize = Math.min(h / 4, (int) (32 * getResources().getDisplayMetrics().density));
        fadePaint.setShader(fadeSize > 0 ? new LinearGradient(0, 0, 0, fadeSize, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP) : null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (fadeSize <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The children draw into a layer whose top band is then multiplied by a transparent-to-opaque gradient.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), fadeSize, fadePaint);
        canvas.restoreToCount(saved);
    }
}
