/*
 * Shows the event version of the quest detail card by inflating its event layout into itself and
 * returning its bound views to TalrevanQuestDetailBase through the provide overrides. Unlike the
 * daily card, progress is passed to animateUpdateProgress together with the bar instead of being
 * called on the bar itself, and no step flashing is offered.
 */
package com.talrevan.keakrcomponents.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeActivatableButton
import com.talrevan.keakrcomponents.databinding.TalrevanCardQuestDetailTalrevanEventBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

/**
 * Quest card detail for Talrevan Event
 */
class TalrevanQuestDetailTalrevanEvent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TalrevanQuestDetailBase(context, attrs, defStyleAttr) {

    /**
     * Inflated with this card as parent, so the event layout's views become children of this card
     * and each provide override returns one of them.
     */
    private val binding: TalrevanCardQuestDetailTalrevanEventBinding =
        TalrevanCardQuestDetailTalrevanEventBinding.inflate(LayoutInflater.from(context), this)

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
     * Hands the bar and both values on unchanged, so any clamping or animation rule belongs to
     * animateUpdateProgress.
     */
    override fun updateProgress(current: Int, max: Int) {
        animateUpdateProgress(binding.questDetailProgressBar, current, max)
    }
    // endregion -- Abstraction implementation

}
