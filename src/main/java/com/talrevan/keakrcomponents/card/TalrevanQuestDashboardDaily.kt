/*
 * Daily quest card built on TalrevanQuestDashboardBase. It inflates its own layout and returns
 * those views from the providers. It has no avatar or checked icon, so build skips the avatar and
 * markAsChecked does nothing. Its progress bar takes progress and max together and can flash a
 * step, and additionalTask writes the series count into the fire label.
 */
package com.talrevan.keakrcomponents.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeActivatableButton
import com.talrevan.keakrcomponents.databinding.TalrevanCardQuestDashboardDailyBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanQuestDashboardDaily @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TalrevanQuestDashboardBase(context, attrs, defStyleAttr) {

    private val binding: TalrevanCardQuestDashboardDailyBinding = TalrevanCardQuestDashboardDailyBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after the superclass constructor has read the XML attributes, so this padding and
        // background replace any set in layout XML.
        setPadding(20.getPx(), 20.getPx(), 20.getPx(), 20.getPx())
        setBackgroundResource(R.drawable.rectangle_rounded_black_blue)
    }

    override fun provideCoinLabelView(): TalrevanLargeLabelCoins {
        return binding.questCardCoinLabel
    }

    override fun provideAvatarView(): TalrevanAvatarView? {
        return null
    }

    override fun provideCheckedIcon(): View? {
        return null
    }

    override fun provideTitleView(): TalrevanTextView {
        return binding.questCardTitle
    }

    override fun provideSubtitleView(): TalrevanTextView {
        return binding.questCardSubtitle
    }

    override fun provideProgressText(): TalrevanTextView {
        return binding.questCardProgressText
    }

    override fun providePrimaryButton(): TalrevanLargeActivatableButton {
        return binding.questCardPrimaryButton
    }

    /**
     * Delegates to the layout's progress bar instead of the base setProgress helper.
     */
    override fun updateProgress(progress: Int, max: Int) {
        binding.questCardProgressBar.setProgress(progress, max)
    }

    override fun additionalTask(data: TalrevanQuestDashboardBase.QuestCardData) {
        // A null seriesCount is shown as 0.
        binding.questCardFireLabel.text = (data.seriesCount ?: 0).toString()
    }

    /**
     * Delegates to the progress bar. The flashing lasts until stopFlashingStep is called.
     */
    fun flashingStep(step: Int) {
        binding.questCardProgressBar.flashingStep(step)
    }

    fun stopFlashingStep() {
        binding.questCardProgressBar.stopFlashingStep()
    }

}
