/*
 * Shows a row of badge images from drawable resource ids: loadBadges replaces every child with one
 * image per id and hides the whole view when the list is empty.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.talrevan.keakrcomponents.tools.px

class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    fun loadBadges(badgeList: List<Int>) {
        removeAllViews()
        // Only badges after the first get a left margin, so three ids give three images with a gap
        // before the second and third only.
        badgeList.forEachIndexed { index, badge ->
            createBadge(badge, index > 0)
        }
        visibility = if (badgeList.isEmpty()) GONE else VISIBLE
        invalidate()
    }

    private fun createBadge(resId: Int, hasMargin: Boolean) {
        val badge = AppCompatImageView(context)
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (hasMargin) params.leftMargin = 5.px
        badge.layoutParams = params
        badge.setImageResource(resId)
        badge.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(badge)
    }
}
