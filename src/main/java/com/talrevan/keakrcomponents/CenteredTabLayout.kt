package com.talrevan.keakrcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout

class CenteredTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : TabLayout(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Child 0 is the tab strip. This needs at least one tab; with none, getChildAt returns
        // null and the padding is left as it is.
        val first: View = (getChildAt(0) as ViewGroup).getChildAt(0) ?: return
        val last: View = (getChildAt(0) as ViewGroup).getChildAt((getChildAt(0) as ViewGroup).childCount - 1)
        // The padding lets the first and last tabs scroll to the centre, e.g. width 1080, first
        // tab 200 → start padding 540 - 100 = 440.
        ViewCompat.setPaddingRelative(getChildAt(0), width / 2 - first.width / 2, 0, width / 2 - last.width / 2, 0);
    }

    /**
     * Every touch is consumed, so the user can neither swipe nor tap tabs.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

}
