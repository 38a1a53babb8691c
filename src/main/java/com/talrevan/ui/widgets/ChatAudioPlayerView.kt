/*
 * Inflates the chat audio player layout into this LinearLayout; its only constructor takes a
 * context and attributes, as XML inflation supplies.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.talrevan.app.R

class ChatAudioPlayerView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.widget_chat_audio_player, this)
    }
}
