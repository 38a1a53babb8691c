/*
 * Abstract FrameLayout base for feed item views; it declares the reload, tip, thumbnail,
 * full-screen, media-view and orientation operations that every subclass must implement.
 */
package com.talrevan.ui.widgets.feedcontentview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.talrevan.toolbox.MutableBoolean

abstract class BaseItemView : FrameLayout {

    protected var isFullScreen: MutableBoolean = MutableBoolean(false)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    abstract fun reLoadInfo()
    abstract fun onTipSuccess(amount: Int)
    abstract fun showThumbnail()
    abstract fun closeFullScreen()
    abstract fun viewMediaItem()
    abstract fun updateRequestedOrientation()

    open fun updateCommentCount(commentCount: Int) { }

    /**
     * A non-null holder replaces the current one, so the view shares the caller's full-screen flag
     * and sees changes made through it; null keeps the existing holder.
     */
    protected fun bindContent(isFullScreen: MutableBoolean?) {
        if (isFullScreen != null) {
            this.isFullScreen = isFullScreen
        }
    }
}
