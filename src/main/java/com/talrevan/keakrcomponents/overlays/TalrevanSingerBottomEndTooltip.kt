/*
 * Shows a tooltip with an optional title above its content text, both set together by setTooltip.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.WidgetSingerBottomEndTooltipBinding

class TalrevanSingerBottomEndTooltip
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetSingerBottomEndTooltipBinding.inflate(LayoutInflater.from(context), this)

    fun setTooltip(content: String, title: String?) {
        // A null, empty or whitespace-only title hides the title view (GONE, so it takes no
        // space); any other title makes it visible again, so repeated calls can switch between the
        // two layouts.
        if (title.isNullOrBlank()) {
            binding.tooltipTitle.visibility = GONE
        }
        else {
            binding.tooltipTitle.visibility = VISIBLE
            binding.tooltipTitle.text = title
        }

        binding.tooltipContent.text = content
    }

}
