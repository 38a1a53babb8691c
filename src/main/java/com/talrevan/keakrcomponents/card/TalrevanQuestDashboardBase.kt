/*
 * Template for quest cards: subclasses supply their views through the provide methods, and build
 * fills them from one QuestCardData. build then calls updateProgress and additionalTask so each
 * card can handle its own parts. The button helpers and markAsChecked look views up through the
 * same providers, calling providePrimaryButton more than once per action, so each provider is
 * expected to return the same view on every call. A null avatar or checked icon makes the steps
 * that use it do nothing.
 */
package com.talrevan.keakrcomponents.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeActivatableButton
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

abstract class TalrevanQuestDashboardBase @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    abstract fun provideCoinLabelView() : TalrevanLargeLabelCoins

    /**
     * Returning null means the card has no avatar, and build skips loading one.
     */
    abstract fun provideAvatarView() : TalrevanAvatarView?

    abstract fun provideTitleView() : TalrevanTextView

    abstract fun provideSubtitleView() : TalrevanTextView

    abstract fun provideProgressText() : TalrevanTextView

    abstract fun providePrimaryButton() : TalrevanLargeActivatableButton

    /**
     * Returning null means the card has no checked icon, and markAsChecked has no effect.
     */
    abstract fun provideCheckedIcon(): View?

    abstract fun updateProgress(progress: Int, max: Int)

    /**
     * max is set before progress because ProgressBar clamps progress to the current max. For
     * example, with an old max of 100, setting progress 150 first would store 100.
     */
    protected fun setProgress(progressBar : ProgressBar, progress: Int, max: Int) {
        progressBar.max = max
        progressBar.progress = progress
    }

    /**
     * Runs last in build, after all shared views are filled. The default does nothing.
     */
    open fun additionalTask(data: QuestCardData) {}


    fun build(data: QuestCardData) {
        provideCoinLabelView().text = data.coinsCountText
        provideAvatarView()?.loadAvatar(Avatar(smallUrl = data.avatarUrl))
        provideTitleView().text = data.titleText
        provideSubtitleView().text = data.subtitleText
        provideProgressText().text = data.progressText
        // Null or empty button text hides the button with GONE, so it takes no space. Any other
        // text shows the button and uses the text as its label.
        if(data.buttonText.isNullOrEmpty()) {
            providePrimaryButton().visibility = GONE
        } else {
            providePrimaryButton().visibility = VISIBLE
            providePrimaryButton().text = data.buttonText
        }
        // Passed to the subclass, which decides how its own progress view shows the value.
        updateProgress(data.progress, data.max)
        additionalTask(data)
    }

    fun setButtonClickListener(l: OnClickListener) {
        providePrimaryButton().setOnClickListener(l)
    }

    /**
     * The active look and the enabled state are always set to the same value.
     */
    fun enableButton(enabled: Boolean) {
        providePrimaryButton().setActive(enabled)
        providePrimaryButton().setEnable(enabled)
    }

    /**
     * Loading disables the button and shows its progress state. Ending loading always re-enables
     * it, even after enableButton(false).
     */
    fun showButtonLoading(loading: Boolean) {
        if(loading) {
            providePrimaryButton().setEnable(false)
            providePrimaryButton().setProgress(true)
        } else {
            providePrimaryButton().setEnable(true)
            providePrimaryButton().setProgress(false)
        }
    }

    fun markAsChecked(checked: Boolean) {
        provideCheckedIcon()?.visibility = if (checked) VISIBLE else GONE
    }

    /**
     * avatarUrl is used only as the Avatar's small URL. seriesCount is not read here and is left
     * for additionalTask in subclasses.
     */
    data class QuestCardData(
        val coinsCountText: String,
        val avatarUrl: String? = null,
        val titleText: String,
        val subtitleText: String,
        val buttonText: String? = null,
        val progressText: String,
        val progress: Int,
        val max: Int,
        val seriesCount: Int? = null
    )

}
