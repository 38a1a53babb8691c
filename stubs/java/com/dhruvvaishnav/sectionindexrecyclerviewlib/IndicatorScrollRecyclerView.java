// Stand-in for the section-index RecyclerView: a RecyclerView that draws its adapter's section names down the right
// edge and jumps to a section's first item when that strip is touched.
package com.dhruvvaishnav.sectionindexrecyclerviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IndicatorScrollRecyclerView extends RecyclerView {
    public interface SectionedAdapter {
        String getSectionName(int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stripWidth;
    private final List<String> names = new ArrayList<>();
    private final List<Integer> firstPositions = new ArrayList<>();
    private boolean tracking;

    public IndicatorScrollRecyclerView(Context context) { this(context, null); }
    public IndicatorScrollRecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public IndicatorScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        stripWidth = 24 * density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Rebuilds the ordered list of distinct section names with the position where each starts. */
    private void loadSections() {
        names.clear();
        firstPositions.clear();
        if (!(getAdapter() instanceof SectionedAdapter)) return;
        SectionedAdapter adapter = (SectionedAdapter) getAdapter();
        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            String name = adapter.getSectionName(i);
            if (name != null && (names.isEmpty() || !names.get(names.size() - 1).equals(name))) {
                names.add(name);
                firstPositions.add(i);
            }
        }
    }

    private float rowHeight() {
        return names.isEmpty() ? 0 : Math.min(textPaint.getTextSize() * 1.6f, (float) getHeight() / names.size());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        loadSections();
        float row = rowHeight();
        float x = getWidth() - stripWidth / 2;
        for (int i = 0; i < names.size(); i++) {
            canvas.drawText(names.get(i), x, (i + 0.5f) * row + textPaint.getTextSize() / 3, textPaint);
        }
    }

    private boolean inStrip(MotionEvent e) {
        loadSections();
        return !names.isEmpty() && e.getX() >= getWidth() - stripWidth && e.getY() < rowHeight() * names.size();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return (e.getActionMasked() == MotionEvent.ACTION_DOWN && inStrip(e)) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) tracking = inStrip(e);
        if (!tracking) return super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            tracking = false;
            return true;
        }
        int index = Math.max(0, Math.min(names.size() - 1, (int) (e.getY() / rowHeight())));
        int position = firstPositions.get(index);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        return true;
    }
}
