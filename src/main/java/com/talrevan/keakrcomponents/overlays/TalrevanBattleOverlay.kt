/*
 * Shows two handles, one at the top and one at the bottom, over a transparent background. Both are
 * filled in a single call from a BattleOverlay value.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanBattleOverlayBinding

class TalrevanBattleOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: TalrevanBattleOverlayBinding =
        TalrevanBattleOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundResource(android.R.color.transparent)
    }

    fun setOverlayNames(battleOverlay: BattleOverlay) {
        if (battleOverlay.usernameTop.isNullOrEmpty()) {
            binding.usernameTopTextViewOverlay.text = ""
        } else {
            binding.usernameTopTextViewOverlay.text = String.format("%s%s", "@", battleOverlay.usernameTop)
        }
        if (battleOverlay.usernameBottom.isNullOrEmpty()) {
            binding.usernameBottomTextViewOverlay.text = ""
        } else {
            binding.usernameBottomTextViewOverlay.text = String.format("%s%s", "@", battleOverlay.usernameBottom)
        }
    }

    /**
     * Plain holder for the two handles passed to setOverlayNames; either may be null.
     */
    class BattleOverlay(
        val usernameTop: String?,
        val usernameBottom: String?
    )
}
