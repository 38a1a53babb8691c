/*
 * Dashboard quest card variant without an avatar. It inflates its layout into itself, pads every
 * side by getPx(20) and sets a rounded background. It then hands TalrevanQuestDashboardBase the
 * layout's title, subtitle, coin label, progress text, button and checked icon through the provide
 * overrides. Progress updates go to the layout's progress bar through the inherited setProgress.
 */
package com.talrevan.keakrcomponents.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeActivatableButton
import com.talrevan.keakrcomponents.databinding.TalrevanCardQuestDashboardTalrevanEventBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanQuestDashboardTalrevanEvent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanQuestDashboardBase(context, attrs, defStyleAttr) {

    private val binding: TalrevanCardQuestDashboardTalrevanEventBinding

    init {
        // Passing this as the parent attaches the inflated views as children of the card itself.
        binding = TalrevanCardQuestDashboardTalrevanEventBinding.inflate(LayoutInflater.from(context), this)
        val padding = getPx(20)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.rectangle_rounded_black_blue)

    }

    /**
     * Always null, because this layout supplies no avatar view.
     */
    override fun provideAvatarView(): TalrevanAvatarView? = null

    override fun provideCoinLabelView(): TalrevanLargeLabelCoins = binding.questCardCoinLabel

    override fun provideTitleView(): TalrevanTextView = binding.questCardTitle

    override fun provideSubtitleView(): TalrevanTextView = binding.questCardSubtitle

    override fun provideProgressText(): TalrevanTextView = binding.questCardProgressText

    override fun providePrimaryButton(): TalrevanLargeActivatableButton = binding.questCardPrimaryButton

    override fun provideCheckedIcon(): View = binding.questCheckedIcon

    /**
     * Forwards progress and max unchanged, together with this layout's progress bar.
     */
    override fun updateProgress(progress: Int, max: Int) {
        setProgress(binding.questCardProgressBar, progress, max)
    }
}
