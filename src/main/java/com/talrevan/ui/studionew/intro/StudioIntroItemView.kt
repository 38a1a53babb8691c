/*
 * Shows one intro card of the studio screen, with a presenter filling the card and handling its
 * buttons. Construction inflates the layout, injects the presenter from the hosting
 * NewStudioActivity, attaches this view, and hands the presenter the type and listener. The
 * presenter then calls the show methods to set the card's image, texts and buttons. Both button
 * clicks go back to the presenter. unBindResources and reBindResources let a caller clear the
 * image and later bind a type again.
 */
package com.talrevan.ui.studionew.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.R.id
import com.talrevan.app.R
import com.talrevan.keakrcomponents.studio.TalrevanStudioCardView
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.studionew.NewStudioActivity
import javax.inject.Inject

class StudioIntroItemView(context: Context, type: String, listener: StudioIntroItemListener):
ConstraintLayout(context), StudioIntroItemMvpView {
    /**
     * These are callbacks for the studio actions; the listener reaches the presenter through
     * bindType.
     */
    interface StudioIntroItemListener {
        fun onChooseOpponent()
        fun onDanceBattle()
        fun onFreeStyleChooseBeat()
        fun onFreeStyleACapella()
        fun onDanceChooseBeat()
        fun onUploadClip()
        fun onUploadTrack()
        fun onShowBeatmakerSecondaryAction()
        fun onBeatmakerUploadBeat()
        fun onLiveStream()
        fun onBattleRules()
    }

    @JvmField
    @Inject
    var presenter: StudioIntroItemPresenter? = null

    companion object {}

    init {
        bind(context, type, listener)
    }

    /**
     * This returns 0 when no presenter was injected.
     */
    fun getIntroBackgroundResource(): Int {
        return presenter?.getBackgroundResource() ?: 0
    }

    fun bind(context: Context, type: String, listener: StudioIntroItemListener) {
        // The cast in the next statement throws ClassCastException unless the view is built with a
        // NewStudioActivity context.
        LayoutInflater.from(context).inflate(R.layout.widget_studio_intro_item, this)
        (context as NewStudioActivity).getStudioComponent().inject(this)

        // attachView runs before bindType, so the presenter already holds this view when the type
        // is bound.
        presenter?.attachView(this)
        presenter?.bindType(type, listener)

        // Method references send both card buttons through handlers that call
        // ViewUtils.preventDoubleClick before reaching the presenter.
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setPrimaryButtonOnCLickListener(::onPrimaryActionClick)
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setSecondaryButtonOnCLickListener(::onSecondaryActionClick)

    }

    override fun showIntroImage(resource: Int) {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setImage(resource)
    }

    override fun showIntroTitle(textResource: Int) {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setTitle(context.getString(textResource))
    }

    override fun showIntroDescription(textResource: Int) {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setBody(context.getString(textResource))
    }

    override fun showPrimaryActionText(primaryTextResource: Int) {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setPrimaryButtonText(context.getString(primaryTextResource))
    }

    /**
     * The card's one-button mode is the inverse of having a secondary action.
     */
    override fun hasSecondaryAction(hasSecondary: Boolean) {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setOneButtonMode(!hasSecondary)
    }

    override fun showSecondaryActionText(secondaryTextResource: Int) {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setSecondaryButtonText(context.getString(secondaryTextResource))
    }

    override fun showSecondaryActionIcon(drawable: Int) {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setSecondaryButtonIcon(context.getDrawable(drawable))
    }

    private fun onPrimaryActionClick(view: View) {
        ViewUtils.preventDoubleClick(view)
        presenter?.onClickPrimaryAction()
    }

    private fun onSecondaryActionClick(view: View) {
        ViewUtils.preventDoubleClick(view)
        presenter?.onClickSecondaryAction()
    }

    /**
     * This clears the card image by passing resource id 0; only reBindResources refills the card
     * afterwards.
     */
    fun unBindResources() {
        findViewById<TalrevanStudioCardView>(id.studioIntroCard).setImage(0)
    }

    /**
     * Only the type binding is repeated; attachView and the click listeners set during
     * construction stay as they were.
     */
    fun reBindResources(type: String, listener: StudioIntroItemListener) {
        presenter?.bindType(type, listener)
    }
}
