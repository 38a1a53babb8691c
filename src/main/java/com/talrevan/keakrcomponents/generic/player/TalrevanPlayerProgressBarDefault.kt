/*
 * A seek bar that, outside the layout editor, restyles itself at construction with the beat track
 * and thumb drawables, vertical padding, no split track, zero thumb offset and no background.
 */
package com.talrevan.keakrcomponents.generic.player

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanPlayerProgressBarDefault(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    init {
        if(!isInEditMode) init()
    }

    fun init() {
        progressDrawable = context.getDrawable(R.drawable.player_beat_seekbar_style)
        setPadding(0,3.getPx,0,3.getPx)
        thumb = context.getDrawable(R.drawable.beat_progress_thumb)
        splitTrack = false
        thumbOffset = 0
        background = null
    }

}
