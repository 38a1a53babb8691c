/*
 * Plays a staged battle intro over a dimming filter. The filter fades in and a battle label pops
 * in, and after a second trigger the label grows and fades. The creator, versus mark and opponent
 * then pop in one by one before everything fades out and the listener is told. Each step starts
 * the next from an animator end action or a delayed handler post, all on the UI thread. Every
 * started animator goes into animationQueue so that cancelAnimation can stop them all, and
 * resetAnimation restores the views for another run.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.databinding.WidgetBattleAnimationViewBinding
import com.talrevan.models.IProfileBase
import com.talrevan.models.ProfileBase
import java.util.LinkedList

class BattleAnimationView @JvmOverloads constructor(context: Context,
                                       attrs: AttributeSet? = null,
                                       defStyleAttr : Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = WidgetBattleAnimationViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds every animator started here; within this class only cancelAnimation drains it, so
     * finished animators stay until then.
     */
    internal val animationQueue = LinkedList<ViewPropertyAnimator>()
    /**
     * Handshake between the end of the battle pop-in and continueAnimation: whichever happens
     * second finds it true and starts animateLongFadeTextIn; startAnimation clears it so an
     * earlier call does not count.
     */
    private var canContinue = false
    /**
     * Set by startAnimation and cleared by cancelAnimation or when the final fades begin;
     * isAnimating reports it.
     */
    private var animating = false
    /**
     * Runs the 1470 ms hold before the final fade; kept in a field so cancelAnimation can remove
     * the pending callback.
     */
    private val holdHandler = Handler()

    internal var finishedListener : OnAnimationFinishedListener? = null

    fun setOnAnimationFinishedListener(listener: OnAnimationFinishedListener?) {
        this.finishedListener = listener
    }

    /**
     * Example: if the 166 ms pop-in has already ended, the flag is true and the long scale starts
     * now; if called earlier, it only sets the flag and the pop-in's end action starts it.
     */
    fun continueAnimation() {
        if (canContinue) {
            animateLongFadeTextIn()
        }
        canContinue = true
    }

    /**
     * Uses the small picture unless it is null or empty, otherwise the full picture URL.
     */
    fun setCreator(participant: ProfileBase) {
        binding.animCreatorPeopleItemView.setUser(
                participant.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: participant.pictureUrl
                , participant.username, false)
        binding.animCreatorPeopleItemView.setBadges(participant.getResourceForBadges(IProfileBase.Badge.OFFICIAL))
    }

    fun setOpponent(participant: ProfileBase) {
        binding.animOpponentPeopleItemView.setUser(
                participant.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: participant.pictureUrl
                , participant.username, false)
        binding.animOpponentPeopleItemView.setBadges(participant.getResourceForBadges(IProfileBase.Badge.OFFICIAL))
    }

    fun startAnimation() {
        canContinue = false
        animating = true
        binding.animationFilter.visibility = View.VISIBLE
        binding.animationFilter.alpha = 0f
        // Alpha is set to 0 first, so the filter fades in from transparent even after
        // resetAnimation left it at 1.
        val animator = binding.animationFilter.animate().alpha(1f).setDuration(250).withEndAction {
            animateFadeTextIn()
        }
        animationQueue.add(animator)
        animator.start()
    }

    private fun animateFadeTextIn(){
        binding.animationBattle.visibility = View.VISIBLE
        binding.animationBattle.scaleX = 0f
        binding.animationBattle.scaleY = 0f
        binding.animationBattle.alpha = 0f
        val animator = binding.animationBattle.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(166).withEndAction {
            if (canContinue) animateLongFadeTextIn()
            canContinue = true
        }
        animationQueue.add(animator)
        animator.start()
    }

    /**
     * Grows the label from 1x to 1.2x over 1006 ms; on end the label's 166 ms fade and
     * versesAnimation start together and overlap.
     */
    private fun animateLongFadeTextIn(){
        val animator = binding.animationBattle.animate().scaleX(1.2f).scaleY(1.2f).setDuration(1006)
                .withEndAction{
                    val fade = animateFadeOut(binding.animationBattle, 166)
                    animationQueue.add(fade)
                    fade.start()
                    versesAnimation()
                }
        animationQueue.add(animator)
        animator.start()
    }

    private fun versesAnimation() {
        // Timeline: creator 0-166 ms, versus mark 666-832 ms, opponent 1332-1498 ms, then a 1470
        // ms hold, so the final fades start near 2968 ms.
        val baseDuration = 166L
        val starter = fadeViewInScaleDown(binding.animCreatorPeopleItemView, 1.56f, 1f, baseDuration, 0, {
            val second = fadeViewInScaleDown(binding.animationVersus, 1.56f, 1f, baseDuration, baseDuration, {
                val third = fadeViewInScaleDown(binding.animOpponentPeopleItemView, 1.56f, 1f, baseDuration, baseDuration, {
                    val handler = holdHandler
                    handler.postDelayed( {
                        val filter = animateFadeOut(binding.animationFilter,baseDuration)
                        animationQueue.add(filter)
                        filter.start()
                        val vs = animateFadeOut(binding.animVSLayout,baseDuration)
                        animationQueue.add(vs)
                        vs.start()
                        // The flag is cleared and the listener runs as the final fades start,
                        // while the filter and VS layout are still fading.
                        animating = false
                        finishedListener?.onAnimationFinished()
                    }, 1470)
                }, 500)
                animationQueue.add(third)
                third.start()
            }, 500)
            animationQueue.add(second)
            second.start()
        }, 0)
        animationQueue.add(starter)
        starter.start()
    }

    /**
     * Forces alpha to 1 so the fade covers the full range and ends with the view GONE; the caller
     * starts the returned animator and queues it.
     */
    internal fun animateFadeOut(view: View, duration : Long) : ViewPropertyAnimator {
        view.alpha = 1f
        val animator = view.animate().alpha(0f).setDuration(duration).withEndAction{
            view.visibility = View.GONE
        }
        return animator
    }

    /**
     * Shows the view at scaleStart with zero alpha and returns an unstarted animator that runs
     * action on end; delay is passed to the last setStartDelay call, so it is the start delay that
     * applies.
     */
    internal fun fadeViewInScaleDown(view: View, scaleStart: Float, scaleEnd: Float,
                                     duration: Long, startDelay: Long, action: () -> Unit, delay: Long
    ): ViewPropertyAnimator {
        view.visibility = View.VISIBLE
        view.scaleX = scaleStart
        view.scaleY = scaleStart
        view.alpha = 0f
        val animator = view.animate().scaleX(scaleEnd).scaleY(scaleEnd).alpha(1f).setStartDelay(startDelay).setDuration(duration).withEndAction {
            action.invoke()
        }.setStartDelay(delay)
        return animator
    }

    fun cancelAnimation() {
        // Dropping the pending hold first keeps the listener from firing after a cancel; cancelled
        // animators skip their end actions, which stops the chain.
        holdHandler.removeCallbacksAndMessages(null)
        animating = false
        while(!animationQueue.isEmpty()){
            val animator = animationQueue.poll() as ViewPropertyAnimator
            animator.cancel()
        }
        binding.animationFilter.visibility = View.GONE
        binding.animationBattle.visibility = View.GONE
        binding.animCreatorPeopleItemView.visibility = View.GONE
        binding.animationVersus.visibility = View.GONE
        binding.animOpponentPeopleItemView.visibility = View.GONE
        binding.animVSLayout.visibility = GONE
    }

    /**
     * Restores alpha 1 with INVISIBLE, keeping layout space, after a run left views GONE or
     * transparent; the VS container is VISIBLE so its children can show once animated.
     */
    fun resetAnimation() {
        binding.animationFilter.visibility = View.INVISIBLE
        binding.animationFilter.alpha = 1f
        binding.animVSLayout.visibility = VISIBLE
        binding.animVSLayout.alpha = 1f
        binding.animationBattle.visibility = View.INVISIBLE
        binding.animationBattle.alpha = 1f
        binding.animCreatorPeopleItemView.visibility = View.INVISIBLE
        binding.animCreatorPeopleItemView.alpha = 1f
        binding.animationVersus.visibility = View.INVISIBLE
        binding.animationVersus.alpha = 1f
        binding.animOpponentPeopleItemView.visibility = View.INVISIBLE
        binding.animOpponentPeopleItemView.alpha = 1f
    }

    fun isAnimating() : Boolean{
        return animating
    }
}
