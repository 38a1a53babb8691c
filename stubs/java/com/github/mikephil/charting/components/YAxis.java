// Stand-in for MPAndroidChart's YAxis: the value range shown and how many labels mark it.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMinimum;
    private float axisMaximum = 1f;
    private int labelCount = 6;

    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public float getAxisMaximum() { return axisMaximum; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    public int getLabelCount() { return labelCount; }

    public void setLabelCount(int count) { labelCount = count; }
}
