/*
 * Shows an animated logo GIF from a raw resource in an inflated layout, then fades that layout to
 * transparent over 1000 ms and tells a registered listener the intro is done.
 */
package com.talrevan.ui.widgets.keakrintroloader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.talrevan.app.R
import com.talrevan.databinding.WidgetKeakIntroBinding

class TalrevanIntroLoader @JvmOverloads constructor(
    activity: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(activity, attrs, defStyleAttr) {
    /**
     * Read only when the fade ends, so registering at any point before then is enough.
     */
    private var onTalreVanLoaderComplete: OnTalrevanLoaderComplete? = null
    private val binding = WidgetKeakIntroBinding.inflate(LayoutInflater.from(context), this, true)

    fun startFadeInAnimation() {
        Glide.with(this@TalrevanIntroLoader).asGif().load(R.raw.animation_logo).into(binding.imgLoader)
    }

    fun startFadeOutAnimation() {
        // The end action runs only if the fade finishes normally, not when it is cancelled.
        binding.loaderLayout.animate().alpha(0f).setDuration(1000).withEndAction {
            onTalreVanLoaderComplete?.onAnimationEnd()
        }.start()
    }

    fun setOnTalreVanLoaderComplete(onTalreVanLoaderComplete: OnTalrevanLoaderComplete) {
        this.onTalreVanLoaderComplete = onTalreVanLoaderComplete
    }
}
