/*
 * The mini variant has the same wiring as the large one: it inflates its layout into itself and
 * registers the base animationListener on its Lottie view. Its text layout only fades in over 200
 * ms during the text range. At the ending range, it is hidden at once with no animation.
 */
package com.talrevan.keakrcomponents.animations.donation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.talrevan.keakrcomponents.databinding.TalrevanDonationAnimationMiniBinding

class DonationAnimationMini @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDonation(context, attrs, defStyle) {

    private val binding = TalrevanDonationAnimationMiniBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This registration drives the chain of ranges and the final listener call.
        binding.lottieAnimationView.addAnimatorListener(animationListener)
    }

    override fun reset() {
        binding.animationCommentAuthorTextView.text = ""
        binding.animationCommentContentText.text = ""
        // Invisible rather than gone, so the layout keeps its size while hidden.
        binding.animationTextLayout.isInvisible = true
    }

    override fun setTexts(usernameText: String?, contentText: String?) {
        binding.animationCommentAuthorTextView.text = usernameText
        binding.animationCommentAuthorTextView.requestLayout()

        binding.animationCommentContentText.text = contentText
        binding.animationCommentContentText.requestLayout()
    }

    override fun provideLottieAnimationView() = binding.lottieAnimationView

    override fun showTextLayout() {
        binding.animationTextLayout.isVisible = true
        // Alpha is reset to 0 first, so each show fades from fully transparent to opaque in 200
        // ms, with no movement.
        binding.animationTextLayout.alpha = 0f
        binding.animationTextLayout.animate()
            .alpha(1f)
            .setDuration(200L)
            .start()
    }

    override fun hideTextLayout() {
        // Hidden at once, while the Lottie ending range plays.
        binding.animationTextLayout.isInvisible = true
    }

}
