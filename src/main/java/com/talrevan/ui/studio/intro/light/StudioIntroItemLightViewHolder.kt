/*
 * Shows one studio intro card and leaves its content decisions to an injected
 * StudioIntroItemPresenter. Each bind injects the holder through the NewStudioActivity's studio
 * component, attaches it as the presenter's view and passes on the card type and listener. The
 * presenter then calls back the show methods to fill in the image, texts and buttons. Both button
 * clicks are forwarded to the presenter rather than handled here.
 */
package com.talrevan.ui.studio.intro.light

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.WidgetStudioIntroItemBinding
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.studio.intro.StudioIntroItemMvpView
import com.talrevan.ui.studio.intro.StudioIntroItemPresenter
import com.talrevan.ui.studio.intro.StudioIntroItemView

import javax.inject.Inject

class StudioIntroItemLightViewHolder(private val binding: WidgetStudioIntroItemBinding) :
    RecyclerView.ViewHolder(binding.root), StudioIntroItemMvpView {

    @Inject
    lateinit var mPresenter: StudioIntroItemPresenter

    /**
     * Runs init before wiring the clicks, because mPresenter is a lateinit field that is only set
     * by the injection inside init.
     */
    fun bind(context: Context, type: String, listener: StudioIntroItemView.StudioIntroItemListener) {
        init(context, type, listener)

        binding.studioIntroCard.setPrimaryButtonOnCLickListener { mPresenter.onClickPrimaryAction() }

        binding.studioIntroCard.setSecondaryButtonOnCLickListener { mPresenter.onClickSecondaryAction() }
    }

    /**
     * The context must be a NewStudioActivity, or the cast throws. Injection happens on every
     * call, so a recycled holder is injected again each time it is rebound.
     */
    fun init(context: Context, type: String, listener: StudioIntroItemView.StudioIntroItemListener) {
        (context as NewStudioActivity).studioComponent.inject(this)
        mPresenter.attachView(this)
        mPresenter.bindType(type, listener)
    }

    override fun showIntroImage(imageResource: Int) {
        binding.studioIntroCard.setImage(imageResource)
    }

    override fun showIntroTitle(titleResource: Int) {
        binding.studioIntroCard.setTitle(itemView.context.getString(titleResource))
    }

    override fun showIntroDescription(descriptionResource: Int) {
        binding.studioIntroCard.setBody(itemView.context.getString(descriptionResource))
    }

    override fun showPrimaryActionText(primaryActionResource: Int) {
        binding.studioIntroCard.setPrimaryButtonText(itemView.context.getString(primaryActionResource))
    }

    /**
     * Inverts the flag because the card expresses the same state as one-button mode: no secondary
     * action means a single button.
     */
    override fun hasSecondaryAction(hasAction: Boolean) {
        binding.studioIntroCard.setOneButtonMode(!hasAction)
    }

    override fun showSecondaryActionText(secondaryActionResource: Int) {
        binding.studioIntroCard.setSecondaryButtonText(itemView.context.getString(secondaryActionResource))
    }

    override fun showSecondaryActionIcon(iconResource: Int) {
        binding.studioIntroCard.setSecondaryButtonIcon(itemView.context.getDrawable(iconResource))
    }
}
