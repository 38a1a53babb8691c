/*
 * Pending overlay on the shared progress background that shows one message, readable and writable
 * through the text property or setText.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayProgressPendingBinding

class TalrevanOverlayProgressPending @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TalrevanOverlayProgressPendingBinding =
        TalrevanOverlayProgressPendingBinding.inflate(LayoutInflater.from(context), this)

    init {
        // This uses the same background drawable as the loading and problem overlays, and it
        // replaces any background given in XML.
        setBackgroundResource(R.drawable.overlay_progress_background)
    }

    var text: String
        get() = binding.talrevanProgressParagraphPending.text.toString()
        /**
         * The setter is renamed on the JVM so it does not collide with setText(String), to which
         * it delegates.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.talrevanProgressParagraphPending.text = text
    }
}
