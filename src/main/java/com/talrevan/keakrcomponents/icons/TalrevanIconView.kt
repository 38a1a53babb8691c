/*
 * Image view that reads a default icon resource id from XML and shows it. The id is kept in
 * iconDefault so subclasses can show it again when they return to their default state.
 */
package com.talrevan.keakrcomponents.icons

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talrevan.keakrcomponents.R

open class TalrevanIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    protected var iconDefault = -1

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanIconView, 0, 0
        ).apply {
            try {
                setDefaultIcon(getResourceId(R.styleable.TalrevanIconView_iconDefault, -1))
            } finally {
                recycle()
            }
        }
    }

    fun setDefaultIcon(resId: Int) {
        iconDefault = resId
        // -1 is stored but not shown, so the image stays as it was.
        if (resId == -1) { return }
        setImageResource(resId)
    }

    /**
     * Shows the bitmap only; iconDefault keeps the earlier id, which a subclass state change may
     * show again.
     */
    fun setDefaultIcon(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
    }
}
