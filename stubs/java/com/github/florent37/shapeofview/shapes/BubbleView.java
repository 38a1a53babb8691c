// Stand-in for the old com.github.florent37 ShapeOfView BubbleView: hands on to the served io.github.florent37 BubbleView.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleView extends io.github.florent37.shapeofview.shapes.BubbleView {
    public static final int POSITION_BOTTOM = io.github.florent37.shapeofview.shapes.BubbleView.POSITION_BOTTOM;
    public static final int POSITION_TOP = io.github.florent37.shapeofview.shapes.BubbleView.POSITION_TOP;
    public static final int POSITION_LEFT = io.github.florent37.shapeofview.shapes.BubbleView.POSITION_LEFT;
    public static final int POSITION_RIGHT = io.github.florent37.shapeofview.shapes.BubbleView.POSITION_RIGHT;

    public BubbleView(Context context) { super(context); }
    public BubbleView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
