/*
 * Shows an onboarding choice on a clipped black background whose image dims when it is not
 * selected.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetOnboardingStyleThumbnailBinding

/**
 * A widget used to show selectable onboarding items in talrevan onboarding.
 */
class TalrevanOnboardingStyleThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        WidgetOnboardingStyleThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Together with clipToOutline, the content is clipped to this drawable's outline.
        setBackgroundResource(R.drawable.thumbnail_black_background)
        clipToOutline = true
    }

    /**
     * Calls super first so the view's selected state still updates, then sets the background image
     * to full opacity when selected and 40% when not.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.onboardingStyleBackgroundImageView.alpha = if (selected) 1f else 0.4f
    }
}
