// Stand-in for MPAndroidChart's Legend: a chart part that can be switched off (see ComponentBase).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
