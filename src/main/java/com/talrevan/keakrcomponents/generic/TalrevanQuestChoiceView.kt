/*
 * Shows one selectable quest choice, a text label and an optional coin icon on a rounded
 * background. setActive switches between a purple and a light black background drawable, and
 * showCoinsIcon toggles the icon.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetQuestChoiceViewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanQuestChoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate puts the layout's views straight into this ConstraintLayout.
     * Callers can reach choiceText and choiceCoinIcon through this public binding.
     */
    val binding = WidgetQuestChoiceViewBinding.inflate(LayoutInflater.from(context), this)

    fun setText(text: String) {
        binding.choiceText.text = text
    }

    fun setActive(active: Boolean) {
        if (active) {
            setBackgroundResource(R.drawable.rectangle_rounded_purple_20dp)
            // Both states use white text, so the background drawable alone tells active from
            // inactive.
            binding.choiceText.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            setBackgroundResource(R.drawable.rectangle_rounded_black_light_20dp)
            binding.choiceText.setTextColor(TalrevanTextView.TextColor.WHITE)
        }
    }

    fun showCoinsIcon(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon frees its space in the layout.
        binding.choiceCoinIcon.visibility = if (show) View.VISIBLE else View.GONE
    }
}
