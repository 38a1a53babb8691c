/*
 * Shows a compact beat card with a cover thumbnail, a title and a beat maker name. The view styles
 * itself with a bordered background and equal padding on construction, and load fills the bound
 * child views; calling load again simply overwrites them.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCellApplinkBeatBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCellApplinkBeat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument binding inflate adds the layout's children directly to this
     * ConstraintLayout rather than nesting a second root.
     */
    private val binding = TalrevanCellApplinkBeatBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
        val padding = 5.getPx()
        this.setPadding(padding, padding, padding, padding)
    }

    fun load(thumbnailUrl: String?, titleText: String, beatMakerNameText: String) {
        with(binding) {
            beatCover.loadSmallThumbnail(Thumbnail(thumbnailUrl))
            beatTitle.text = titleText
            beatMakerName.text = beatMakerNameText
        }
    }

}
