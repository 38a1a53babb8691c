/*
 * A cell for a beat awaiting review. load copies the title, maker name, cover and review text into
 * the inflated views, and the only interaction it exposes is a delete click. Unlike the sibling
 * cells, it keeps no reference to the data it was given.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanCellBeatInReviewBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCellBeatInReview @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The layout is attached to this cell at construction, so load can write into the views right
     * away.
     */
    private val binding = TalrevanCellBeatInReviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(20.getPx(), 10.getPx(), 20.getPx(), 10.getPx())
    }

    fun load(beatData: BeatReviewData) {
        binding.beatCover.loadSmallThumbnail(beatData.thumbnailUrl)
        binding.beatTitle.text = beatData.title
        binding.beatMakerName.text = beatData.beatMakerName
        // inReviewText is shown exactly as passed and is not built from the other fields.
        binding.beatInReviewText.text = beatData.inReviewText
    }

    /**
     * The listener is attached to the delete icon alone, and calling this again replaces the
     * earlier listener.
     */
    fun setOnDeleteClickListener(onClickListener: OnClickListener) {
        binding.beatDeleteIcon.setOnClickListener(onClickListener)
    }

    data class BeatReviewData(val title: String, val beatMakerName: String, val thumbnailUrl: String?, val inReviewText: String)
}
