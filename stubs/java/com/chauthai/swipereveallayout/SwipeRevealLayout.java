// Stand-in for SwipeRevealLayout: a row whose last child (the main view) slides left, by drag or open(), to reveal the
// first child (the actions) lying behind it at the right edge.
package com.chauthai.swipereveallayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {
    /** Told when the user or the code opens or closes the row (ViewBinderHelper keeps the state by id). */
    interface StateListener {
        void onOpened(SwipeRevealLayout layout);
        void onClosed(SwipeRevealLayout layout);
    }

    private final int touchSlop;
    private boolean opened;
    private boolean dragging;
    private float downX, downY, startOffset;
    private ValueAnimator animator;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) { this(context, null); }
    public SwipeRevealLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * This stub reads none of the library's XML attributes, such as dragEdge or mode. The actions
     * therefore always sit at the right edge and the main view always slides left, whatever the
     * layout sets.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() { return getChildAt(getChildCount() - 1); }

    private int revealWidth() { return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0; }

    public void open(boolean animation) {
        moveTo(-revealWidth(), animation);
        if (!opened) {
            opened = true;
            if (stateListener != null) stateListener.onOpened(this);
        }
    }

    public void close(boolean animation) {
        moveTo(0, animation);
        if (opened) {
            opened = false;
            if (stateListener != null) stateListener.onClosed(this);
        }
    }

    public boolean isOpened() { return opened; }

    void setStateListener(StateListener listener) { stateListener = listener; }

    /** Puts the row in the given state at once, telling no listener (a recycled row taking its item's state). */
    void setOpenedSilently(boolean open) {
        opened = open;
        moveTo(open ? -revealWidth() : 0, false);
    }

    private void moveTo(float offset, boolean animation) {
        if (animator != null) animator.cancel();
        if (getChildCount() == 0) return;
        View main = mainView();
        if (!animation) {
            main.setTranslationX(offset);
            return;
        }
        animator = ValueAnimator.ofFloat(main.getTranslationX(), offset);
        animator.addUpdateListener(a -> main.setTranslationX((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Children that match the parent take the size just settled.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                child.measure(lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = child == mainView() ? 0 : width - child.getMeasuredWidth();
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        if (getChildCount() > 0 && !dragging && (animator == null || !animator.isRunning())) {
            mainView().setTranslationX(opened ? -revealWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(e);
            return false;
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getChildCount() == 0) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || isHorizontalDrag(e)) {
                    float offset = Math.max(-revealWidth(), Math.min(0, startOffset + e.getX() - downX));
                    mainView().setTranslationX(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half way the row opens, otherwise it falls back closed.
                    if (mainView().getTranslationX() < -revealWidth() / 2f) open(true); else close(true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent e) {
        downX = e.getX();
        downY = e.getY();
        dragging = false;
        startOffset = getChildCount() > 0 ? mainView().getTranslationX() : 0;
    }

    private boolean isHorizontalDrag(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
            dragging = true;
            if (animator != null) animator.cancel();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }
}
