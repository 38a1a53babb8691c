/*
 * Abstract quest detail card that fills subclass-supplied views from one QuestDetailData value.
 * build writes each text field into the view returned by the matching provide method, shows or
 * hides the primary button based on buttonText, and then calls the subclass's updateProgress.
 * Subclasses can use animateUpdateProgress to animate a bar from zero. The button helpers and
 * build all act on whatever view providePrimaryButton returns.
 */
package com.talrevan.keakrcomponents.card

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeActivatableButton
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

abstract class TalrevanQuestDetailBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Sets all texts first, then the button, then progress; every field except buttonText is
     * written as given, even when empty.
     */
    fun build(data: QuestDetailData) {
        provideCoinsCountText().text = data.coinsCountText

        provideToWinText().text = data.toWinText

        provideDescriptionText().text = data.description

        provideCoinLabelView().text = data.coinsCountPerParticipantText

        providePerParticipantText().text = data.perParticipantText

        provideProgressText().text = data.progressText

        // A null or empty label hides the button with GONE, which also removes its space.
        // Otherwise the button is made visible again, so a reused card recovers from an earlier
        // hide.
        if (data.buttonText.isNullOrEmpty()) {
            providePrimaryButton().visibility = View.GONE
        } else {
            providePrimaryButton().visibility = View.VISIBLE
            providePrimaryButton().text = data.buttonText
        }

        // Delegates to the subclass, which chooses the progress bar to update.
        updateProgress(
            progress = data.progress,
            max = data.max
        )
    }

    /**
     * Scales small ranges so the bar has roughly 100 steps to animate through. For max 3,
     * maxMultiplier is 100 / 3 = 33 by integer division, the bar max becomes 99, and progress 2
     * animates to 66. For max 150 the multiplier stays 1. The bar is reset to 0 so every call
     * animates from empty.
     */
    protected fun animateUpdateProgress(progressBar: ProgressBar, progress: Int, max: Int) {
        val maxMultiplier = if (max < 100) 100 / max else 1
        progressBar.max = max * maxMultiplier
        progressBar.progress = 0
        val animation = ObjectAnimator.ofInt(progressBar,
            "progress", progress * maxMultiplier
        )
        // Duration grows with the filled fraction, reaching one second when progress equals max.
        // For example, progress 2 of 3 gives (1000 * 0.667).toLong() = 666 ms.
        animation.duration = (1000 * (progress.toDouble() / max)).toLong()
        animation.start()
    }

    abstract fun updateProgress(progress: Int, max: Int)

    fun setButtonClickListener(onClickListener: OnClickListener) {
        providePrimaryButton().setOnClickListener(onClickListener)
    }

    /**
     * Sets the active look and the enabled state to the same value.
     */
    fun enableButton(enable: Boolean) {
        providePrimaryButton().setActive(enable)
        providePrimaryButton().setEnable(enable)
    }

    /**
     * Loading disables the button and shows its progress indicator. Ending loading calls
     * setEnable(true) but leaves setActive untouched.
     */
    fun showButtonLoading(isLoading: Boolean) {
        if (isLoading) {
            providePrimaryButton().setEnable(false)
            providePrimaryButton().setProgress(true)
        } else {
            providePrimaryButton().setEnable(true)
            providePrimaryButton().setProgress(false)
        }
    }


    abstract fun provideCoinLabelView(): TalrevanLargeLabelCoins

    abstract fun provideCoinsCountText(): TalrevanTextView

    abstract fun provideToWinText(): TalrevanTextView

    abstract fun provideDescriptionText(): TalrevanTextView

    abstract fun providePerParticipantText(): TalrevanTextView

    abstract fun provideProgressText(): TalrevanTextView

    abstract fun providePrimaryButton(): TalrevanLargeActivatableButton

    /**
     * Input for build. A null or empty buttonText hides the primary button, and progress and max
     * are passed to updateProgress as they are.
     */
    data class QuestDetailData(
        val coinsCountText: String,
        val toWinText: String,
        val description: String,
        val coinsCountPerParticipantText: String,
        val perParticipantText: String,
        val buttonText: String?,
        val progressText: String,
        val progress: Int,
        val max: Int
    )
}
