/*
 * Shows the daily-challenge version of the quest detail card by inflating its own layout into
 * itself and handing each bound view to TalrevanQuestDetailBase through the provide overrides.
 * Progress goes straight to the progress bar's own animated update. flashingStep and
 * stopFlashingStep let a caller highlight one step of that bar and later end the highlight.
 */
package com.talrevan.keakrcomponents.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeActivatableButton
import com.talrevan.keakrcomponents.databinding.TalrevanCardQuestDetailDailyBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

/**
 * Quest card detail for daily challenge
 */
class TalrevanQuestDetailDaily @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TalrevanQuestDetailBase(context, attrs, defStyleAttr) {

    /**
     * Inflated with this card as parent, so the layout's views are attached here, and every
     * provide method below reads from this one binding.
     */
    private val binding: TalrevanCardQuestDetailDailyBinding =
        TalrevanCardQuestDetailDailyBinding.inflate(LayoutInflater.from(context), this)

    // region -- Abstraction implementation
    override fun provideCoinsCountText(): TalrevanTextView = binding.questDetailCoinsCount
    override fun provideToWinText(): TalrevanTextView = binding.questDetailToWinText
    override fun provideDescriptionText(): TalrevanTextView = binding.questDetailDescriptionText
    override fun provideCoinLabelView(): TalrevanLargeLabelCoins = binding.questDetailCoinLabel
    override fun providePerParticipantText(): TalrevanTextView =
        binding.questDetailCoinsPerParticipantText
    override fun provideProgressText(): TalrevanTextView = binding.questDetailProgressText
    override fun providePrimaryButton(): TalrevanLargeActivatableButton = binding.questDetailButton
    /**
     * Passes current and max on unchanged, so any range check is left to the progress bar.
     */
    override fun updateProgress(current: Int, max: Int) {
        binding.questDetailProgressBar.animateUpdateProgress(current, max)
    }
    // endregion -- Abstraction implementation

    fun flashingStep(targetStep: Int) {
        binding.questDetailProgressBar.flashingStep(targetStep)
    }

    fun stopFlashingStep() {
        binding.questDetailProgressBar.stopFlashingStep()
    }

}
