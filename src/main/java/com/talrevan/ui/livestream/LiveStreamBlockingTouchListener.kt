/*
 * A touch listener for live comment items that returns true for every event, so each touch counts
 * as consumed and is not passed on.
 */
package com.talrevan.ui.livestream

import android.view.MotionEvent
import android.view.View

class LiveStreamBlockingTouchListener
internal constructor() : LiveCommentsAdapter.OnLiveItemTouchListener {
    override fun onTouch(
        itemView: View,
        event: MotionEvent
    ): Boolean {
        return true
    }
}
