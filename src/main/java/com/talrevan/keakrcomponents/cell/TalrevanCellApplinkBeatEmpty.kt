/*
 * Shows the placeholder state of the beat card, a title and a body text, inside the same bordered,
 * padded frame as the filled beat cell. Construction applies the styling once; load only sets the
 * two texts and can be repeated.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCellApplinkBeatEmptyBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCellApplinkBeatEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanCellApplinkBeatEmptyBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
        val padding = 5.getPx()
        // The same padding value is applied to all four sides, matching the other bordered cells.
        this.setPadding(padding, padding, padding, padding)
    }

    fun load(emptyTitleText: String, emptyBodyText: String) {
        with(binding) {
            beatEmptyTitle.text = emptyTitleText
            beatEmptyBody.text = emptyBodyText
        }
    }

}
