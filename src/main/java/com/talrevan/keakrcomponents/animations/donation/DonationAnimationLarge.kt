/*
 * The large variant inflates its layout into itself and wires the base animationListener to its
 * Lottie view, so the three-range sequence runs. During the text range, the text layout slides
 * down from 40 px above its resting place while fading in. At the ending range, it slides back up
 * and fades out, and then it is hidden.
 */
package com.talrevan.keakrcomponents.animations.donation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.talrevan.keakrcomponents.databinding.TalrevanDonationAnimationLargeBinding

class DonationAnimationLarge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDonation(context, attrs, defStyle) {

    /**
     * The binding is inflated with this view as parent and attached to it, so the layout's views
     * become children of this ConstraintLayout.
     */
    private val binding = TalrevanDonationAnimationLargeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without this registration, only the beginning range would play, and the listener would
        // never be notified.
        binding.lottieAnimationView.addAnimatorListener(animationListener)
    }

    override fun reset() {
        binding.animationCommentAuthorTextView.text = ""
        binding.animationCommentContentText.text = ""
        // Invisible rather than gone, so the layout keeps its space while hidden.
        binding.animationTextLayout.isInvisible = true
    }

    override fun setTexts(usernameText: String?, contentText: String?) {
        binding.animationCommentAuthorTextView.text = usernameText
        // Each text view is asked to lay out again so its size follows the new text length.
        binding.animationCommentAuthorTextView.requestLayout()

        binding.animationCommentContentText.text = contentText
        binding.animationCommentContentText.requestLayout()
    }

    override fun provideLottieAnimationView(): LottieAnimationView = binding.lottieAnimationView

    override fun showTextLayout() {
        binding.animationTextLayout.isVisible = true
        // Offset and alpha are set before animating, so every show starts 40 px up and fully
        // transparent, then reaches 0 offset and full alpha in 200 ms.
        binding.animationTextLayout.translationY = -40f
        binding.animationTextLayout.alpha = 0f
        binding.animationTextLayout.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200L)
            .start()
    }

    override fun hideTextLayout() {
        binding.animationTextLayout.animate()
            .alpha(0f)
            .translationY(-40f)
            .setDuration(200L)
            .withEndAction {
                // Once hidden, translation and alpha are put back to their resting values.
                binding.animationTextLayout.isInvisible = true
                binding.animationTextLayout.translationY = 0f
                binding.animationTextLayout.alpha = 1f
            }.start()
    }

}
