// Stand-in for apptik's MultiSlider: a range slider with two ordered thumbs between min and max, drawn as a track with
// the chosen range highlighted; dragging moves the nearest thumb and reports values and tracking to the listeners.
package io.apptik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSlider extends View {
    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int thumbIndex);
        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int thumbIndex);
    }

    public class Thumb {
        private int value;

        public int getValue() { return value; }

        /** Keeps the thumb between its neighbours (and min/max); a change is reported to the value listener. */
        public Thumb setValue(int newValue) {
            int index = thumbs.indexOf(this);
            int low = index > 0 ? thumbs.get(index - 1).value : min;
            int high = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
            int clamped = Math.max(low, Math.min(high, newValue));
            if (clamped != value) changed(this, index, clamped);
            return this;
        }
    }

    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int min = 0;
    private int max = 100;
    private Thumb dragged;
    private OnThumbValueChangeListener valueListener;
    private OnTrackingChangeListener trackingListener;

    public MultiSlider(Context context) { this(context, null); }
    public MultiSlider(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * Of attrs, only the theme's colorAccent is read. The library also takes min, max and the
     * thumb count from XML. Here the range stays 0 to 100 until it is set in code.
     */
    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(radius / 3);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        rangePaint.setColor(a.getColor(0, Color.rgb(0x49, 0xF4, 0xA8)));
        a.recycle();
        rangePaint.setStrokeWidth(radius / 2);
        // There are always exactly two thumbs, with no way to add or remove one. In the library
        // the thumb count can be configured.
        Thumb low = new Thumb();
        Thumb high = new Thumb();
        low.value = min;
        high.value = max;
        thumbs.add(low);
        thumbs.add(high);
    }

    public int getMin() { return min; }

    public void setMin(int min) {
        this.min = min;
        if (max < min) max = min;
        clampThumbs();
    }

    public int getMax() { return max; }

    public void setMax(int max) {
        this.max = max;
        if (min > max) min = max;
        clampThumbs();
    }

    /** After a new min or max: every thumb back inside, in order, lowest first. */
    private void clampThumbs() {
        int low = min;
        for (int i = 0; i < thumbs.size(); i++) {
            Thumb t = thumbs.get(i);
            int v = Math.max(low, Math.min(max, t.value));
            if (v != t.value) changed(t, i, v);
            low = v;
        }
        invalidate();
    }

    private void changed(Thumb thumb, int index, int value) {
        thumb.value = value;
        if (valueListener != null) valueListener.onValueChanged(this, thumb, index, value);
        invalidate();
    }

    public Thumb getThumb(int index) { return thumbs.get(index); }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) { valueListener = listener; }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) { trackingListener = listener; }

    private float xOf(int value) {
        int length = getWidth() - getPaddingStart() - getPaddingEnd();
        return getPaddingStart() + (max == min ? 0 : (float) (value - min) / (max - min) * length);
    }

    private int valueAt(float x) {
        int length = getWidth() - getPaddingStart() - getPaddingEnd();
        if (length <= 0) return min;
        return min + Math.round((x - getPaddingStart()) / length * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (3 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track, range and thumbs are drawn as plain lines and circles of a fixed 10dp radius.
        // The library draws them from drawables.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(getPaddingStart(), y, getWidth() - getPaddingEnd(), y, trackPaint);
        canvas.drawLine(xOf(thumbs.get(0).value), y, xOf(thumbs.get(thumbs.size() - 1).value), y, rangePaint);
        for (Thumb t : thumbs) canvas.drawCircle(xOf(t.value), y, radius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestThumb(event.getX());
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (trackingListener != null) trackingListener.onStartTrackingTouch(this, dragged, thumbs.indexOf(dragged));
                dragged.setValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) dragged.setValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    Thumb released = dragged;
                    dragged = null;
                    if (trackingListener != null) trackingListener.onStopTrackingTouch(this, released, thumbs.indexOf(released));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The closest thumb; of thumbs on the same spot, the one on the side the finger is on. */
    private Thumb nearestThumb(float x) {
        Thumb best = thumbs.get(0);
        for (Thumb t : thumbs) {
            float d = Math.abs(xOf(t.value) - x);
            float bestD = Math.abs(xOf(best.value) - x);
            if (d < bestD || (d == bestD && x > xOf(t.value))) best = t;
        }
        return best;
    }
}
