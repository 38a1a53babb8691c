// Stand-in for MPAndroidChart's LineChart: draws each data set as a line (straight or horizontal bezier) over the left
// axis range, with optional fill, point circles, values and axis labels, and grows it upwards on animateY.
// It takes no touch gestures (the switches only keep the caller's choice) and draws no legend or description.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.List;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private float phaseY = 1f;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) { this(context, null); }
    public LineChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public XAxis getXAxis() { return xAxis; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

    /** Draws the lines growing from the axis bottom to their values over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private boolean showsLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelCount() > 0;
    }

    /** The labels of an axis: labelCount values evenly spread from its minimum to its maximum. */
    private String[] labels(YAxis axis) {
        // The library's axis puts labels at rounded steps unless the count is forced; here they
        // run evenly from minimum to maximum, so 0 to 100 with count 5 gives 0, 25, 50, 75, 100.
        int n = axis.getLabelCount();
        String[] out = new String[n];
        DefaultValueFormatter f = new DefaultValueFormatter(0);
        for (int i = 0; i < n; i++) {
            float v = n == 1 ? axis.getAxisMinimum() : axis.getAxisMinimum() + i * (axis.getAxisMaximum() - axis.getAxisMinimum()) / (n - 1);
            out[i] = f.getFormattedValue(v);
        }
        return out;
    }

    private float labelsWidth(YAxis axis) {
        if (!showsLabels(axis)) return 0;
        float w = 0;
        for (String s : labels(axis)) w = Math.max(w, paint.measureText(s));
        return w + 4 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getDataSetCount() == 0 || data.getXMin() > data.getXMax()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float pad = 8 * density;
        float left = getPaddingLeft() + pad + labelsWidth(axisLeft);
        float right = getWidth() - getPaddingRight() - pad - labelsWidth(axisRight);
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad
                - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? paint.getTextSize() + 4 * density : 0);
        // Every set is scaled to the left axis; the library's chart uses the axis each set depends
        // on.
        float yMin = axisLeft.getAxisMinimum();
        float ySpan = Math.max(axisLeft.getAxisMaximum() - yMin, 1e-6f);
        float xMin = data.getXMin();
        float xSpan = data.getXMax() - xMin;

        drawAxisLabels(canvas, axisLeft, left - 2 * density, Paint.Align.RIGHT, top, bottom);
        drawAxisLabels(canvas, axisRight, right + 2 * density, Paint.Align.LEFT, top, bottom);
        // Only the first and last x values are labelled, at the bottom, with no grid or axis
        // lines; the library's chart labels steps along the x axis, at the top by default, and
        // draws grid lines.
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            DefaultValueFormatter f = new DefaultValueFormatter(0);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(f.getFormattedValue(xMin), left, getHeight() - getPaddingBottom() - pad, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(f.getFormattedValue(data.getXMax()), right, getHeight() - getPaddingBottom() - pad, paint);
        }

        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;
            float[] xs = new float[values.size()];
            float[] ys = new float[values.size()];
            Path path = new Path();
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                xs[i] = xSpan == 0 ? (left + right) / 2 : left + (e.getX() - xMin) / xSpan * (right - left);
                // The phase scales the height above the axis minimum, so lines rise from the
                // bottom edge; the library's chart scales the y values themselves, so they rise
                // from zero.
                ys[i] = bottom - (e.getY() - yMin) * phaseY / ySpan * (bottom - top);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (xs[i - 1] + xs[i]) / 2;
                    path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xs[xs.length - 1], bottom);
                fill.lineTo(xs[0], bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // Alpha is fixed at 85, the library's default, where the library's chart uses the
                // set's fill alpha.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            float radius = set.getCircleRadius() * density;
            for (int i = 0; i < xs.length; i++) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], radius / 2, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getColor());
                    canvas.drawText(set.getValueFormatter().getFormattedValue(values.get(i).getY()), xs[i], ys[i] - radius - 2 * density, paint);
                }
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, YAxis axis, float x, Paint.Align align, float top, float bottom) {
        if (!showsLabels(axis)) return;
        String[] labels = labels(axis);
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(align);
        for (int i = 0; i < labels.length; i++) {
            float y = labels.length == 1 ? bottom : bottom - i * (bottom - top) / (labels.length - 1);
            canvas.drawText(labels[i], x, y + paint.getTextSize() / 3, paint);
        }
    }
}
