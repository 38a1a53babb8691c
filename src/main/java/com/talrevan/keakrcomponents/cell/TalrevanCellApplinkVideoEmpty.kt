/*
 * Shows the placeholder state of a video card with a title and a body text. Unlike the other empty
 * cells it applies no background or padding of its own, so any framing comes from its layout or
 * the caller.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanCellApplinkVideoEmptyBinding

class TalrevanCellApplinkVideoEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanCellApplinkVideoEmptyBinding.inflate(LayoutInflater.from(context), this)

    fun load(emptyTitleText: String, emptyBodyText: String) {
        with(binding) {
            videoEmptyTitle.text = emptyTitleText
            videoEmptyBody.text = emptyBodyText
        }
    }

}
