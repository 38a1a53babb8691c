/*
 * A small bold label with white text whose background shows the state of a live event. Each of the
 * three states (planned, running, finished) maps to its own rounded drawable.
 */
package com.talrevan.keakrcomponents.generic.label.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.textviews.TalrevanXSmallBoldTextView
import com.talrevan.keakrcomponents.tools.px

class TalrevanSmallLiveLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TalrevanXSmallBoldTextView(context, attrs, defStyleAttr) {
    enum class State {
        LIVE_PLANNED,
        LIVE,
        LIVE_FINISHED,
    }

    init {
        setPadding(5.px, 1.px, 5.px, 1.px)
        setTextColor(TalrevanTextView.TextColor.WHITE)
        // Starts in LIVE, so a new label shows the red background until setState is called.
        setState(State.LIVE)
    }

    fun setState(state: State) {
        when(state) {
            State.LIVE_PLANNED -> setBackgroundResource(R.drawable.rectangle_rounded_purple_10dp)
            State.LIVE -> setBackgroundResource(R.drawable.rectangle_rounded_red_10dp)
            State.LIVE_FINISHED -> setBackgroundResource(R.drawable.rectangle_rounded_grey_10dp)
        }
    }
}
