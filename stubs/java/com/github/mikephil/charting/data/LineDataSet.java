// Stand-in for MPAndroidChart's LineDataSet: the points of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one line's points and drawing settings for a chart to read.
 */
public class LineDataSet {
    /**
     * Only two modes; MPAndroidChart also has STEPPED and CUBIC_BEZIER.
     */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = color;
    private int fillColor = color;
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private boolean drawFilled;
    // The stand-in chart takes no touches, so nothing is ever highlighted: these only keep the caller's choice.
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;
    private DefaultValueFormatter valueFormatter = new DefaultValueFormatter(1);
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        // The label is dropped, unlike MPAndroidChart, which keeps it.
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<Entry> getValues() { return values; }

    public void setValues(List<Entry> values) { this.values = values; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getCircleColor() { return circleColor; }

    public void setCircleColor(int color) { circleColor = color; }

    public float getCircleRadius() { return circleRadius; }

    /**
     * Kept as given; MPAndroidChart converts dp to pixels and ignores radii below 1.
     */
    public void setCircleRadius(float radiusDp) { circleRadius = radiusDp; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }

    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlight = enabled; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int color) { fillColor = color; }

    public DefaultValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(DefaultValueFormatter formatter) { valueFormatter = formatter; }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }
}
