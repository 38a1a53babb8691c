// Stand-in for MPAndroidChart's Description: a chart part that can be switched off (see ComponentBase).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
