/*
 * Shows a feed item's video either in the inherited portrait layout or in a rotated landscape
 * overlay with its own vertical player, seek bar, info overlay and force animation. An injected
 * presenter makes the decisions and calls back into the view methods (rotateBy,
 * revertLastRotation, loadThumbnail, the thumbnail switches), while the view forwards clicks,
 * binding data and player events to it. Player callbacks registered in attachKeakPlayerWrapper let
 * the presenter allow or block rotation as playback becomes ready, buffers or resumes. The
 * presenter is attached in onAttachedToWindow and detached in onDetachedFromWindow. A weakly held
 * host listener is told about orientation and touch-interception changes, and the
 * allowUpdateProgress flag keeps playback progress from moving the landscape seek bar while the
 * user drags it.
 */
package com.talrevan.ui.widgets.rotatablekeakitem

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Keak
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.talrevan.ui.widgets.feedcontentview.KeakItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Also receives orientation changes from the player wrapper through onOrientationChange and
 * forwards them to the host listener.
 */
class RotatableKeakItemView(context: Context, attrs: AttributeSet?) :
    KeakItemView(context, attrs), RotatableKeakMvpView, KeakPlayerWrapper.OnPlayerOrientationChange {

    /**
     * Both methods have empty default bodies, so a host overrides only what it needs;
     * requestDisallowInterceptTouchEvent is called with true when a landscape seek drag starts and
     * false when it ends.
     */
    interface RotatableKeakItemViewListener {
        fun onOrientationChange(shouldDisableToolbar: Boolean) {}
        fun requestDisallowInterceptTouchEvent(isActionsMode: Boolean) {}
    }

    /**
     * Injected only outside edit mode, so in a layout preview it stays uninitialized and any
     * access would throw; init() only registers lambdas that reach it later.
     */
    @Inject
    internal lateinit var presenter: RotatableKeakItemPresenter
    /**
     * Held weakly so this view does not keep the host alive; every call goes through get() and is
     * skipped once the reference is cleared or collected.
     */
    private var listenerWeakReference: WeakReference<RotatableKeakItemViewListener>? = null
    /**
     * Cleared for the length of a landscape seek drag so updateProgress does not move the thumb
     * under the user's finger; set back in onStopTrackingTouch.
     */
    private var allowUpdateProgress = true

    init {
        // The context must be a BaseActivity, or the cast throws.
        if (!isInEditMode) {
            (context as BaseActivity).activityComponent().inject(this)
        }
        init()
    }

    /**
     * The portrait rotation button asks for a 90 degree rotation and the landscape one for 0; both
     * paths go through the presenter.
     */
    private fun init() {
        setPlayBtnLandscape()

        binding.keakLandscapeView.verticalPlayer.setOnForceClickListener { validKeak() }
        binding.navRotationImg.setOnClickListener { onRotationClick() }
        binding.keakLandscapeView.navRotationLandscape.setOnClickListener { onRotationLandscapeClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is attached before the presenter's own attach hook runs, so callbacks made from
        // that hook reach this view.
        presenter.attachView(this)
        presenter.onAttachedToWindow()
    }

    fun bindView(keak: Keak, isFullScreen: MutableBoolean, origin: String, listener: OnBindListener?) {
        // The base content, including isFullScreen, is bound before the presenter is initialised
        // with the same item and origin.
        bindContent(keak, isFullScreen, origin, listener)
        presenter.init(keak, origin)
    }

    override fun bindAffiliationToken(token: String?) = presenter.bindAffiliationToken(token)

    override fun showBeatNameOnLandscape(beatName: String) {
        binding.keakLandscapeView.overlayKeakLandscapeInfo.setBeatName(beatName)
        binding.keakLandscapeView.overlayKeakLandscapeInfo.showBeatInfoLayout(true)
    }

    override fun hideBeatNameOnLandscape() = binding.keakLandscapeView.overlayKeakLandscapeInfo.showBeatInfoLayout(false)

    /**
     * Hides the portrait controls and shows the landscape set. For 90 the landscape container is
     * turned 180 degrees and the status bar spacer moves to the bottom; any other value leaves it
     * unrotated with the spacer on top. The auto-fullscreen subscription is then restarted.
     */
    override fun rotateBy(degree: Int) {
        portraitViews(false)
        landscapeViews(true)

        if (degree == 90) {
            binding.keakLandscapeView.keakItemLandscapeView.rotation = 180F
            binding.keakLandscapeView.spaceStatusBarTop.visibility = View.GONE
            binding.keakLandscapeView.spaceStatusBarBottom.visibility = View.VISIBLE
            binding.keakLandscapeView.verticalPlayer.showSpaceTop(false)
            binding.keakLandscapeView.verticalPlayer.showSpaceBottom(true)
        } else {
            binding.keakLandscapeView.keakItemLandscapeView.rotation = 0F
            binding.keakLandscapeView.spaceStatusBarTop.visibility = View.VISIBLE
            binding.keakLandscapeView.spaceStatusBarBottom.visibility = View.GONE
            binding.keakLandscapeView.verticalPlayer.showSpaceTop(true)
            binding.keakLandscapeView.verticalPlayer.showSpaceBottom(false)
        }

        presenter.autoFullscreenSubscriber()
    }

    override fun revertLastRotation() {
        landscapeViews(false)
        portraitViews(true)
        // Set while the landscape views are hidden; rotateBy always overwrites it with 180 or 0
        // before they show again.
        binding.keakLandscapeView.keakItemLandscapeView.rotation = -180F
    }

    override fun showLandscapeTooltip() {
        // The tooltip appears together with a bounce on the portrait rotation button, which the
        // tooltip tap then triggers.
        binding.tooltipLandscape.visibility = View.VISIBLE
        binding.navRotationImg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_bounce))
    }

    override fun resetViewHolder() {
        // Restores portrait defaults for a reused item: exactly one of the player and action
        // layouts is visible, chosen by isFullScreen, and the rotation button stays hidden until
        // initLandscapeUi shows it.
        binding.playerLayout.visibility = if (isFullScreen.value) View.VISIBLE else View.GONE
        binding.keakActionLayout.visibility = if (isFullScreen.value) View.GONE else View.VISIBLE
        binding.navRotationImg.visibility = View.GONE

        binding.keakLandscapeView.navRotationLandscape.visibility = View.GONE
        binding.keakLandscapeView.keakItemLandscapeView.visibility = View.GONE
        binding.keakLandscapeView.verticalPlayer.visibility = View.GONE
        binding.keakLandscapeView.overlayKeakLandscapeInfo.visibility = View.GONE
        binding.keakLandscapeView.topShadow.visibility = View.GONE
    }

    override fun onOrientationChange(shouldDisableToolbar: Boolean) {
        listenerWeakReference?.get()?.onOrientationChange(shouldDisableToolbar)
    }

    override fun hideTooltip() {
        binding.tooltipLandscape.visibility = View.GONE
        binding.tooltipLandscape.isEnabled = false
        // Also clears the IsFirstLandscapeShow preference, so dismissing the tooltip is remembered
        // beyond this view.
        PrefsManager.setIsFirstLandscapeShow(false)
    }

    override fun loadThumbnail(thumbnailUrl: String, degree: Float) {
        // Glide fetches the image as a bitmap and rotates it by degree before it is set.
        // showThumbnail here resolves to the override below, which asks the presenter which
        // thumbnail to reveal.
        Glide.with(context)
            .asBitmap()
            .load(thumbnailUrl)
            .apply(RequestOptions().transform(RotateTransformation(degree)))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.keakLandscapeView.keakThumbnailLandscapeImageView.setImageBitmap(resource)
                    showThumbnail()
                }
            })
    }

    override fun showPortraitThumbnail() {
        // Calls super.showThumbnail directly, not the override that delegates to the presenter, so
        // the presenter-to-view call does not loop back.
        binding.keakLandscapeView.keakThumbnailLandscapeImageView.visibility = View.GONE
        super.showThumbnail()
    }

    override fun showLandscapeThumbnail() {
        binding.keakThumbnail.visibility = View.GONE
        binding.keakLandscapeView.keakThumbnailLandscapeImageView.visibility = View.VISIBLE

        // The loading indicator is shown with the landscape thumbnail; hideThumbnail removes the
        // thumbnail once the video is ready.
        binding.keakLoading.visibility = View.VISIBLE
    }

    override fun initLandscapeUi(title: String) {
        // Makes rotation available and sets the overlay title, but keeps the landscape container
        // hidden until rotateBy.
        binding.navRotationImg.visibility = View.VISIBLE
        binding.keakLandscapeView.overlayKeakLandscapeInfo.setUsernameVideoName(title)
        binding.keakLandscapeView.keakItemLandscapeView.visibility = View.GONE
    }

    override fun openFullScreen() {
        // In landscape mode full screen means hiding the landscape overlay controls rather than
        // the base behaviour.
        if (presenter.isLandscapeMode()) enterFullScreenLandscape() else super.openFullScreen()
    }

    override fun closeFullScreen() {
        if (presenter.isLandscapeMode()) closeFullScreenLandscape() else super.closeFullScreen()
    }

    override fun enterFullScreenLandscape() {
        // Auto-fullscreen is cancelled first so it does not fire again while the controls are
        // already hidden.
        presenter.unsubscribeAutoFullscreen()

        binding.keakLandscapeView.verticalPlayer.visibility = View.GONE
        binding.keakLandscapeView.overlayKeakLandscapeInfo.visibility = View.GONE
        binding.keakLandscapeView.topShadow.visibility = View.GONE
        binding.keakLandscapeView.navRotationLandscape.visibility = View.GONE
    }

    private fun closeFullScreenLandscape() {
        // Restores the same four views that enterFullScreenLandscape hid; auto-fullscreen is not
        // resubscribed here.
        binding.keakLandscapeView.verticalPlayer.visibility = View.VISIBLE
        binding.keakLandscapeView.overlayKeakLandscapeInfo.visibility = View.VISIBLE
        binding.keakLandscapeView.topShadow.visibility = View.VISIBLE
        binding.keakLandscapeView.navRotationLandscape.visibility = View.VISIBLE
    }

    override fun updateProgress() {
        if (presenter.isLandscapeMode()) {
            if (allowUpdateProgress)
                // The wrapper's progress is divided by 100 before it reaches the vertical player,
                // and a missing wrapper counts as 0.
                binding.keakLandscapeView.verticalPlayer.setProgress((mKeakPlayerWrapper?.getProgress() ?: 0) / 100f)
        } else {
            super.updateProgress()
        }
    }

    override fun showThumbnail() = presenter.showThumbnail()

    override fun hideThumbnail() {
        binding.keakLandscapeView.keakThumbnailLandscapeImageView.visibility = View.GONE
        super.hideThumbnail()
    }

    override fun updateLikeUI(isLiked: Boolean, totalLikes: Int) {
        super.updateLikeUI(isLiked, totalLikes)
        // The landscape force button mirrors the liked state passed to the base update.
        binding.keakLandscapeView.verticalPlayer.setForceState(isLiked)
    }

    override fun animateForce() {
        // The sound is rewound to 0 before starting, so repeated taps replay it from the
        // beginning.
        forcePlayer.seekTo(0)
        forcePlayer.start()
        if (presenter.isLandscapeMode()) animateForceLandscape() else super.animateForce()
    }

    override fun attachKeakPlayerWrapper(keakPlayerWrapper: KeakPlayerWrapper) {
        // Callbacks and the orientation listener are registered before the base class attaches the
        // wrapper, and the seek listener is set up afterwards.
        keakPlayerWrapper.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            override fun onVideoReady() {
                // Rotation is only allowed once the video can play; the thumbnail is hidden
                // through the presenter.
                presenter.allowRotation(true)
                presenter.hideThumbnail()
            }

            override fun onVideoPaused() = binding.keakLandscapeView.overlayKeakLandscapeInfo.pauseBeatIconRotation()
            override fun onVideoBuffering() {
                binding.keakLandscapeView.overlayKeakLandscapeInfo.pauseBeatIconRotation()
                // Rotation stays blocked while buffering until onVideoResume or onVideoReady
                // allows it again.
                presenter.allowRotation(false)
            }

            override fun onVideoResume() {
                binding.keakLandscapeView.overlayKeakLandscapeInfo.startOrResumeBeatIconRotation()
                presenter.allowRotation(true)
            }

            override fun onVideoClick() {
                // A tap on the video counts as a tooltip tap, so it rotates only while the tooltip
                // is showing.
                onTooltipClick()
            }

            override fun onRenderedFirstFrame() {
                // The beat icon starts spinning on the first frame only if playback is actually
                // running.
                if (mKeakPlayerWrapper?.isPlaying() == true) binding.keakLandscapeView.overlayKeakLandscapeInfo.startOrResumeBeatIconRotation()
            }
        })

        keakPlayerWrapper.setOnPlayerOrientationChange(this)

        super.attachKeakPlayerWrapper(keakPlayerWrapper)

        seekBarLandscapeListener()
    }

    override fun onRotationEnd(degree: Int) {
        hideThumbnail()
        // Re-enables both rotation buttons and logs the rotation.
        binding.navRotationImg.isEnabled = true
        binding.keakLandscapeView.navRotationLandscape.isEnabled = true
        presenter.logVideoRotate()
    }

    override fun onDetachedFromWindow() {
        binding.keakLandscapeView.overlayKeakLandscapeInfo.pauseBeatIconRotation() // stop animation in landscape
        // Reports portrait to the host before the presenter is detached, so the host does not stay
        // in landscape state after this item leaves the window.
        listenerWeakReference?.get()?.onOrientationChange(false)
        presenter.detachView()
        presenter.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    //region_listeners

    private fun onTooltipClick() { // invoke by video onClick too
        // Acts only while the tooltip is visible: it hides it and runs the same rotation as the
        // portrait button; otherwise the tap does nothing here.
        if (binding.tooltipLandscape.visibility == View.VISIBLE) {
            hideTooltip()
            onRotationClick()
        }
    }

    private fun onRotationClick() {
        presenter.onRotateByClick()
        notifyRotationByClick(90)
        // Guards the landscape button, which becomes visible after this rotation, against a quick
        // second tap.
        ViewUtils.preventDoubleClick(binding.keakLandscapeView.navRotationLandscape)
        presenter.startRotation(90)
    }

    private fun onRotationLandscapeClick() {
        presenter.onRotateByClick()
        notifyRotationByClick(0)
        // Mirror of onRotationClick with target 0, guarding the portrait button instead.
        ViewUtils.preventDoubleClick(binding.navRotationImg)
        presenter.startRotation(0)
    }

    /**
     * Does nothing when no player wrapper is attached.
     */
    private fun notifyRotationByClick(degree: Int) = mKeakPlayerWrapper?.notifyRotationByClick(degree)

    //endregion_listeners

    private fun portraitViews(isShow: Boolean) {
        // With isShow false all three views are hidden; with true, isFullScreen decides whether
        // the player layout or the action layout shows.
        binding.playerLayout.visibility = if (isShow && isFullScreen.value) View.VISIBLE else View.GONE
        binding.keakActionLayout.visibility = if (isShow && !isFullScreen.value) View.VISIBLE else View.GONE
        binding.navRotationImg.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun landscapeViews(isShow: Boolean) {
        // All five landscape views are always toggled together.
        binding.keakLandscapeView.navRotationLandscape.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.keakLandscapeView.keakItemLandscapeView.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.keakLandscapeView.verticalPlayer.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.keakLandscapeView.overlayKeakLandscapeInfo.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.keakLandscapeView.topShadow.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun seekBarLandscapeListener() {
        binding.keakLandscapeView.verticalPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags move the time label. Elapsed time is duration × progress / 1e6,
                // so progress 250000 on a 60000 ms video shows 15000 ms, formatted as elapsed ·
                // total.
                if (fromUser) {
                    binding.keakLandscapeView.verticalProgressTime.text =
                        String.format("%s · %s",
                            FormatUtils.formatDurationMs((mKeakPlayerWrapper!!.getDuration() * (progress / 1e6f)).toLong()),
                            FormatUtils.formatDurationMs(mKeakPlayerWrapper!!.getDuration()))

                    // Maps progress onto the track height minus twice the bottom padding and adds
                    // half the label height, all in integer math. With height 1000, paddingBottom
                    // 20, max 1000000, progress 500000 and label height 40, this is 480 + 20 =
                    // 500, so the label sits at seekBar.y + 480, measured up from the bottom.
                    val progressY = progress * (seekBar.height - seekBar.paddingBottom * 2) / seekBar.max +
                        binding.keakLandscapeView.verticalProgressTime.height / 2
                    binding.keakLandscapeView.verticalProgressTime.y = seekBar.y + seekBar.height - progressY - seekBar.paddingBottom
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The flag and the interception request keep the drag from being overridden by
                // progress updates or stolen by a scrolling parent. Every player is paused and
                // auto-fullscreen cancelled for the drag.
                allowUpdateProgress = false
                requestDisallowInterceptTouchEvent(true)
                listenerWeakReference?.get()?.requestDisallowInterceptTouchEvent(true)
                presenter.logVideoSeekVideo()
                mKeakPlayerWrapper?.pause()
                presenter.unsubscribeAutoFullscreen()
                binding.defaultPlayer.pause()
                binding.keakLandscapeView.verticalPlayer.pause()
                binding.keakLandscapeView.verticalProgressTime.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                allowUpdateProgress = true
                requestDisallowInterceptTouchEvent(false)
                listenerWeakReference?.get()?.requestDisallowInterceptTouchEvent(false)
                mKeakPlayerWrapper?.apply {
                    // The product is taken before dividing to keep precision: progress 250000 of
                    // max 1000000 on a 60000 ms video seeks to 15000 ms.
                    val positionMs = seekBar.progress * getDuration() / seekBar.max
                    setPosition(positionMs)
                }
                mKeakPlayerWrapper?.play()
                binding.defaultPlayer.play()
                binding.keakLandscapeView.verticalPlayer.play()
                // INVISIBLE rather than GONE keeps the label's height, which the position math
                // above relies on.
                binding.keakLandscapeView.verticalProgressTime.visibility = View.INVISIBLE
            }
        })
    }

    private fun setPlayBtnLandscape() {
        binding.keakLandscapeView.verticalPlayer.setOnPlayClickListener {
            // A missing wrapper counts as not playing, so the tap takes the play branch. Both info
            // overlays and both player controls are switched together so their icons agree.
            if (mKeakPlayerWrapper?.isPlaying() == true) {
                mKeakPlayerWrapper?.pause()
                binding.overlayKeakInfo.pauseBeatIconRotation()
                binding.keakLandscapeView.overlayKeakLandscapeInfo.pauseBeatIconRotation()
                binding.defaultPlayer.pause()
                binding.keakLandscapeView.verticalPlayer.pause()
                presenter.logVideoPauseVideo()
            } else {
                mKeakPlayerWrapper?.play()
                binding.overlayKeakInfo.startOrResumeBeatIconRotation()
                binding.keakLandscapeView.overlayKeakLandscapeInfo.startOrResumeBeatIconRotation()
                binding.defaultPlayer.play()
                binding.keakLandscapeView.verticalPlayer.play()
                presenter.logVideoPlayVideo()
            }
        }
    }

    private fun animateForceLandscape() {
        // The vertical player's own force animation runs only when it is on screen.
        if (binding.keakLandscapeView.verticalPlayer.visibility == View.VISIBLE)
            binding.keakLandscapeView.verticalPlayer.animateForce()

        binding.keakLandscapeView.imgForceAnimLandscape.visibility = View.VISIBLE
        mKeakPlayerWrapper?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        vibrate()

        binding.keakLandscapeView.imgForceAnimLandscape.apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            // Pops the image in over 100 ms after a 10 ms delay, holds it for 700 ms, shrinks and
            // fades it over 100 ms, then removes it from layout.
            animate()
                .alpha(1f)
                .scaleX(1f)
                .setStartDelay(10)
                .scaleY(1f)
                .setDuration(100)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    binding.keakLandscapeView.imgForceAnimLandscape.animate()
                        .alpha(0f)
                        .scaleX(0f)
                        .scaleY(0f)
                        .setStartDelay(700)
                        .setDuration(100)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            binding.keakLandscapeView.imgForceAnimLandscape.visibility = View.GONE
                        }.start()
                }.start()
        }
    }

    /** Listener to notify that orientation is portrait or landscape */
    fun addOnOrientationChangeListener(rotatableKeakItemViewListener: RotatableKeakItemViewListener) {
        // Replaces any earlier listener without notifying it, then reports the current mode right
        // away so the new listener starts in sync.
        listenerWeakReference = WeakReference(rotatableKeakItemViewListener)
        listenerWeakReference?.get()?.onOrientationChange(presenter.isLandscapeMode())
    }

    fun removeOrientationChangeListener() {
        // Reports portrait before clearing. The field stays non-null after clear(), so later get()
        // calls return null and do nothing.
        listenerWeakReference?.get()?.onOrientationChange(false)
        listenerWeakReference?.clear()
    }

    override fun viewMediaItem() = presenter.viewKeak()

    fun initOnOrientationChangedListener() = presenter.initOnOrientationChangedListener()

    fun disableOrientationListener() = presenter.disableOrientationListener()

    override fun showInteractionLayout(show: Boolean) {
        super.showInteractionLayout(show)
        // The landscape force button follows the same visibility as the base interaction layout.
        binding.keakLandscapeView.verticalPlayer.showForce(show)
    }

    override fun updatePlayerPlayOrPause(toShowPause: Boolean) {
        super.updatePlayerPlayOrPause(toShowPause)
        // Keeps the vertical player's play or pause state in step with the base player.
        if (toShowPause)
            binding.keakLandscapeView.verticalPlayer.play()
        else
            binding.keakLandscapeView.verticalPlayer.pause()
    }

}
