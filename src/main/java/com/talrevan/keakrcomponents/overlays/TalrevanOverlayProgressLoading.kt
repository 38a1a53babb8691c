/*
 * Loading overlay on the shared progress background that shows a message and a circular progress
 * value. Both are exposed as properties that read back from the bound views.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayProgressLoadingBinding

class TalrevanOverlayProgressLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TalrevanOverlayProgressLoadingBinding =
        TalrevanOverlayProgressLoadingBinding.inflate(LayoutInflater.from(context), this)

    init {

        // This runs in init, after the superclass constructor has applied the XML attributes, so
        // it overrides any background set on the tag.
        setBackgroundResource(R.drawable.overlay_progress_background)
    }

    var text: String
        get() = binding.talrevanProgressParagraphLoading.text.toString()
        /**
         * The JVM name avoids a clash with the explicit setText(String) below, which the setter
         * delegates to.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.talrevanProgressParagraphLoading.text = text
    }

    var progress: Int
        get() = binding.talrevanProgressCircularProgress.progress
        /**
         * This uses the same renaming as text; the value passes unchanged to the circular progress
         * view, so its allowed range is that view's range.
         */
        @JvmName("setProgressProperty") set(value) = setProgress(value)

    fun setProgress(progress: Int) {
        binding.talrevanProgressCircularProgress.setProgress(progress)
    }
}
