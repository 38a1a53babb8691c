/*
 * Displays a rotating round thumbnail with a play icon, and scales the thumbnail down as a
 * collapsing header closes. The full cover size is captured from the first measure pass that
 * yields a positive width. zoom does nothing until then, so zoom calls made before layout are
 * dropped. play and pause keep the icon state and the rotation in step with each other.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayBeatBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.getDp
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanBeatOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: TalrevanOverlayBeatBinding =
        TalrevanOverlayBeatBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays -1 until onMeasure stores getDp of the measured width; zoom treats any value of zero
     * or less as not yet measured.
     */
    private var coverSizeBig: Int
    /**
     * Target size in pixels at ratio 1, taken from the zoomMinimum attribute. It defaults to 0,
     * which scales the cover to nothing at ratio 1.
     */
    private var minimumZoomSizePx = 0

    init {
        coverSizeBig = -1

        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanBeatOverlay, 0, 0
        )
        try {
            minimumZoomSizePx = a.getDimensionPixelSize(R.styleable.TalrevanBeatOverlay_zoomMinimum, 0)
        } finally {
            a.recycle()
        }
    }

    fun loadThumbnail(thumbnailUri: String?) {
        binding.talrevanRoundThumbnail.loadThumbnail(thumbnailUri)
    }

    fun loadThumbnail(bitmap: Bitmap) {
        binding.talrevanRoundThumbnail.loadThumbnail(bitmap)
    }

    fun pause() {
        binding.playIcon.setState(TalrevanIconTwoStateView.State.DEFAULT)
        binding.talrevanRoundThumbnail.pauseRotation()
    }

    fun play() {
        binding.playIcon.setState(TalrevanIconTwoStateView.State.INACTIVE)
        binding.talrevanRoundThumbnail.startOrResumeRotation()
    }

    /**
     * Shrinks the cover with the collapsing header: full size at ratio 0, zoomMinimum at ratio 1.
     */
    fun zoom(ratio: Float) {
        if (coverSizeBig <= 0) return
        val big = getPx(coverSizeBig)
        // Interpolates linearly from 1 down to minimumZoomSizePx / big. With big 300 and minimum
        // 100, ratio 0.5 gives (300 - 200 * 0.5) / 300 ≈ 0.67, and ratio 1 gives 100 / 300 ≈ 0.33.
        val scale = (big - (big - minimumZoomSizePx) * ratio) / big
        binding.talrevanRoundThumbnail.scaleX = scale
        binding.talrevanRoundThumbnail.scaleY = scale
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first positive measurement is kept, so later size changes do not move the
        // full-size reference used by zoom.
        if (coverSizeBig <= 0) {
            coverSizeBig = getDp(measuredWidth)
        }
    }
}
