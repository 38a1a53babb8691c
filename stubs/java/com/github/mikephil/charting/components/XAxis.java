// Stand-in for MPAndroidChart's XAxis: a chart part that can be switched off (see ComponentBase).
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
