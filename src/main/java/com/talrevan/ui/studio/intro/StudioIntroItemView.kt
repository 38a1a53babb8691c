/*
 * Renders one studio intro card for a given type string and leaves the choice of content to an
 * injected presenter. Construction inflates the card layout, injects the presenter through the
 * hosting NewStudioActivity's component, attaches this view and binds the type and listener. The
 * presenter can then fill the card through the StudioIntroItemMvpView overrides below. Button taps
 * go to the presenter, never straight to the listener.
 */
package com.talrevan.ui.studio.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.databinding.WidgetStudioIntroItemBinding
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.studio.NewStudioActivity
import javax.inject.Inject

class StudioIntroItemView(context: Context, type: String?, listener: StudioIntroItemListener?) :
  ConstraintLayout(context), StudioIntroItemMvpView {

  @JvmField
  @Inject
  var presenter: StudioIntroItemPresenter? = null

  /**
   * Must be declared before the init block: Kotlin runs property initializers and init blocks in
   * declaration order, and bind() needs the layout already inflated into this view.
   */
  private val binding: WidgetStudioIntroItemBinding =
    WidgetStudioIntroItemBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    bind(context, type, listener)
  }

  /**
   * Falls back to 0 when no presenter was injected.
   */
  fun getIntroBackgroundResource(): Int {
    return presenter?.backgroundResource
        ?: 0
  }

  /**
   * Requires context to be a NewStudioActivity, or the cast throws ClassCastException. Injection
   * has to come first, since presenter stays null until then and the safe calls below would
   * silently do nothing.
   */
  fun bind(context: Context, type: String?, listener: StudioIntroItemListener?) {
    (context as NewStudioActivity).studioComponent.inject(this)
    presenter?.attachView(this)
    presenter?.bindType(type, listener)

    binding.studioIntroCard.setPrimaryButtonOnCLickListener {
      onPrimaryActionClick(it)
    }
    binding.studioIntroCard.setSecondaryButtonOnCLickListener {
      onSecondaryActionClick(it)
    }
  }

  override fun showIntroImage(imageResource: Int) {
    binding.studioIntroCard.setImage(imageResource)
  }

  override fun showIntroTitle(titleResource: Int) {
    binding.studioIntroCard.setTitle(context.getString(titleResource))
  }

  override fun showIntroDescription(descriptionResource: Int) {
    binding.studioIntroCard.setBody(context.getString(descriptionResource))
  }

  override fun showPrimaryActionText(primaryActionResource: Int) {
    binding.studioIntroCard.setPrimaryButtonText(context.getString(primaryActionResource))
  }

  /**
   * The card's one-button mode is the inverse, so no secondary action means a single button.
   */
  override fun hasSecondaryAction(hasSecondary: Boolean) {
    binding.studioIntroCard.setOneButtonMode(!hasSecondary)
  }

  override fun showSecondaryActionText(secondaryActionResource: Int) {
    binding.studioIntroCard.setSecondaryButtonText(context.getString(secondaryActionResource))
  }

  override fun showSecondaryActionIcon(iconResource: Int) {
    binding.studioIntroCard.setSecondaryButtonIcon(context.getDrawable(iconResource))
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
   * Clears only the card image; presenter, listener and click handlers stay in place, so
   * reBindResources can restore content just by binding the type again.
   */
  fun unBindResources() {
    binding.studioIntroCard.setImage(0)
  }

  fun reBindResources(type: String?, listener: StudioIntroItemListener?) {
    presenter?.bindType(type, listener)
  }

  companion object {
    private val TAG = StudioIntroItemView::class.java.simpleName
  }

  /**
   * The view hands this listener to the presenter through bindType and never calls it itself.
   */
  interface StudioIntroItemListener {
    fun onBattleRules()

    fun onLiveStream()

    fun onUploadClip()

    fun onFreeStyleChooseBeat()

    fun onChooseOpponent()

    fun onShowBeatmakerSecondaryAction()

    fun onDanceBattle()

    fun onUploadTrack()

    fun onDanceChooseBeat()

    fun onFreeStyleACapella()

    fun onBeatmakerUploadBeat()
  }
}
