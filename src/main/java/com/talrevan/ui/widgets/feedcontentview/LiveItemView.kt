/*
 * Drives one feed item for a live stream or its replay: it inflates the item layout, forwards user
 * input to an injected presenter, and applies the presenter's callbacks back onto the views. A
 * host binds an item with bindContent, which resets per-item state and calls showLiveByStatus to
 * pick the pending, live, replay, finished or empty layout. A shared player wrapper is moved into
 * this view by attachKeakPlayerWrapper, and startPlayAndUpdate then starts the presenter updates
 * and playback that match the item's status. A MutableBoolean full-screen flag shared with the
 * host decides whether the navigation bar and action layout are shown. Actions that need an
 * account send anonymous users to the host's authentication menu with a pending action name.
 */
package com.talrevan.ui.widgets.feedcontentview

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.WidgetLiveItemBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLiveAudience
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Comment
import com.talrevan.models.Keak
import com.talrevan.models.Profile
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.report.data.ReportComment
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.livestream.LiveCommentsAdapter
import com.talrevan.ui.livestream.LiveItemMvpView
import com.talrevan.ui.livestream.LiveItemPresenter
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * Implements LiveItemMvpView so the presenter can push counts, comments, follow state, share
 * results and donation animations into it. The JvmOverloads constructor lets the view be inflated
 * from XML layouts as well as built in code.
 */
class LiveItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseItemView(context, attrs, defStyleAttr), LiveItemMvpView {
    /**
     * Injected in initView through the hosting BaseActivity's component. It stays null in the
     * layout editor, so every use goes through a safe call.
     */
    @JvmField
    @Inject
    var talrevanApp: TalrevanApp? = null

    /**
     * Holds the bound item's keak, origin and watched flags, and is attached and detached with the
     * window. It is null in edit mode, so calls on it then do nothing.
     */
    @JvmField
    @Inject
    var presenter: LiveItemPresenter? = null

    /**
     * Inflated once in the constructor with attachToParent true, so the layout's root is already a
     * child of this view.
     */
    var binding: WidgetLiveItemBinding? = null
    /**
     * Player wrapper that is owned outside this view and handed in by attachKeakPlayerWrapper. It
     * is null until then, and play, pause and position calls are skipped while it is null.
     */
    private var keakPlayerWrapper: KeakPlayerWrapper? = null
    /**
     * Host callbacks for navigation, popups, authentication and messages; replaced on every
     * bindContent call.
     */
    private var onBindListener: OnBindListener? = null
    /**
     * The newest comments are kept at index 0, because both addComments and commentPosted insert
     * at the start.
     */
    private var commentsAdapter: LiveCommentsAdapter? = null

    init {
        initView(context)
    }

    /**
     * Recomputes bottom spacing, thumbnail scale type and full-screen visibility from the
     * configuration that is current at attach time; top spacing is set only in bindContent.
     * Returns early in the layout editor, where nothing was injected.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        presenter?.attachView(this)
        updateBottomSpacing(context.resources.configuration.orientation)
        updateThumbnailScaleType(context.resources.configuration.orientation)
        updateFullScreen()
    }

    /**
     * The presenter is detached before the framework teardown, mirroring the attach order in
     * onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        presenter?.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Wires the fixed listeners once per view instance. Per-item data is applied later by
     * bindContent, so these handlers read the current keak through the presenter and do not
     * capture one.
     */
    private fun initView(context: Context) {
        // Injection is skipped in edit mode because the preview context is not a BaseActivity, and
        // the cast to BaseActivity would fail there.
        binding = WidgetLiveItemBinding.inflate(LayoutInflater.from(context), this, true)
        if (!isInEditMode) {
            (getContext() as BaseActivity).activityComponent().inject(this)
        }

        // Toggles playback from the player control. With no wrapper attached, isPlaying is null,
        // neither branch matches and the tap is ignored. The wrapper and the control are changed
        // together so the control's icon matches the real player state.
        binding?.defaultPlayer?.setOnPlayClickListener {
            if (keakPlayerWrapper?.isPlaying == true) {
                keakPlayerWrapper?.pause()
                binding?.defaultPlayer?.pause()
                presenter?.logVideoPauseVideo()
            }
            else if (keakPlayerWrapper?.isPlaying == false) {
                keakPlayerWrapper?.play()
                binding?.defaultPlayer?.play()
                presenter?.logVideoPlayVideo()
            }
        }
        // The control starts without its force indicator and with its duration label shown;
        // updateDuration fills that label.
        binding?.defaultPlayer?.showForce(false)
        binding?.defaultPlayer?.showDurationText(true)

        binding?.overlayLiveActionAudience?.setOnValidClickListener {
            onClickValid()
        }

        binding?.overlayLiveActionAudience?.setOnShareClickListener {
            onClickShare()
        }

        binding?.overlayLiveActionAudience?.setOnGiftClickListener {
            tipLive()
        }

        // The comment entry, the completed-screen button and the two pending buttons each go to
        // one private handler defined below.
        binding?.liveCommentsWrite?.setOnClickListener {
            openCommentInput()
        }

        binding?.livestreamCompletedButton?.setOnClickListener {
            goToStudio()
        }

        binding?.livePendingStartNow?.setOnClickListener {
            pendingLiveStartNow()
        }

        binding?.livePendingDelete?.setOnClickListener {
            pendingLiveDelete()
        }

        // A touch on a comment row is consumed here and keeps ancestors, such as a scrolling feed,
        // from taking the gesture while the row is pressed. Tapping a comment opens its action
        // menu.
        commentsAdapter = LiveCommentsAdapter(object : LiveCommentsAdapter.OnLiveItemTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Parents may intercept again only once the finger is lifted
                requestDisallowInterceptTouchEvent(event?.action != MotionEvent.ACTION_UP)
                return true
            }
        }, object : LiveCommentsAdapter.OnLiveCommentClickListener {
            override fun onCommentClicked(comment: Comment) {
                showActionMenuForComment(comment)
            }
        })
        binding?.liveCommentsRecyclerView?.adapter = commentsAdapter

        // Touches that do not hit a comment are forwarded to the video container
        val onTouchListener = View.OnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                v?.performClick()
            }
            // If a comment row lies under the touch point, false is returned so the touch is not
            // consumed here and the list handles it normally. Otherwise the event goes to the
            // video container, and its result decides whether the touch counts as handled, so taps
            // on empty overlay areas still reach the player.
            val parentHandlesTouch =
                binding?.liveCommentsRecyclerView?.findChildViewUnder(event.x, event.y)
                    ?.let {
                        false
                    } ?: (binding?.liveVideoContainer?.dispatchTouchEvent(event) ?: false)
            parentHandlesTouch
        }

        // The same listener is set on the action overlay and on the comment list, so both pass
        // through touches that miss their content.
        binding?.overlayLiveActionAudience?.setOnTouchListener(onTouchListener)
        binding?.liveCommentsRecyclerView?.setOnTouchListener(onTouchListener)

        // Tip animations play one at a time. When one ends, its view is hidden, the presenter's
        // lock is cleared and the presenter is asked for the next queued animation. The mini view
        // below follows the same sequence.
        binding?.donationAnimationLarge?.setListener(object : BaseDonation.DonationAnimationListener {
            override fun onAnimationEnd() {
                binding?.donationAnimationLarge?.visibility = GONE
                presenter?.tipAnimationLock = false
                presenter?.emitNextTipAnimation()
            }
        })
        binding?.donationAnimationMini?.setListener(object : BaseDonation.DonationAnimationListener {
            override fun onAnimationEnd() {
                binding?.donationAnimationMini?.visibility = GONE
                presenter?.tipAnimationLock = false
                presenter?.emitNextTipAnimation()
            }
        })
    }

    /**
     * Prepares a possibly recycled view for a new item. Origin and keak go to the presenter first,
     * because the spacing and full-screen helpers called afterwards read presenter.origin and the
     * presenter's live and replay checks. Comments, progress, the duration label and the watched
     * and started flags are all reset, so nothing from the previous item shows before
     * showLiveByStatus lays out the new state.
     */
    fun bindContent(
        keak: Keak,
        isFullScreen: MutableBoolean?,
        origin: String?,
        onBindListener: OnBindListener?
    ) {
        super.bindContent(isFullScreen)
        this.onBindListener = onBindListener

        presenter?.origin = origin
        presenter?.keak = keak
        // Street-origin items hide the close button. Other origins show it and map it to the
        // activity's back action.
        if (origin == AnalyticsConstants.Origin.STREET) {
            binding?.navigationBarLiveAudience?.showCloseButton(false)
        } else {
            binding?.navigationBarLiveAudience?.showCloseButton(true)
            binding?.navigationBarLiveAudience?.setCloseButtonClickListener {
                onClickClose()
            }
        }

        updateTopSpacing(context.resources.configuration.orientation)
        updateBottomSpacing(context.resources.configuration.orientation)
        updateThumbnailScaleType(context.resources.configuration.orientation)

        binding?.liveThumbnail?.let {
            // Clearing the image first keeps a recycled view from showing the previous item's
            // thumbnail while the new one loads.
            it.setImageDrawable(null)
            ThumbnailUtils.loadThumbnail(
                keak.thumbnailUrl,
                it,
                null,
                it.context
            )
            it.visibility = View.VISIBLE
        }

        // The pending layout's background reuses the same thumbnail URL.
        binding?.livePendingBackground?.let {
            ThumbnailUtils.loadThumbnail(keak.thumbnailUrl, it, null, context)
        }

        updateFullScreen()

        // The list is emptied and the welcome flag reset for the new item.
        commentsAdapter?.setData(mutableListOf())
        presenter?.welcomeCommentSent = false

        binding?.defaultPlayer?.setProgress(0.0f)
        updateDuration(0, 0)
        presenter?.isWatched = false
        presenter?.liveHasStarted = false

        showLiveByStatus(keak)

    }

    /**
     * Always hides the debug panel, whatever the argument is.
     */
    fun bindDebugInfo(debugInfo: SmartFeedDebugInfo?) {
        binding?.smartfeedTest?.visibility = GONE
    }

    /**
     * Does nothing unless the view's context is an Activity.
     */
    private fun onClickClose() {
        (context as? Activity)?.onBackPressed()
    }

    override fun updateViewCount(viewCount: Int) {
        binding?.navigationBarLiveAudience?.setViewerCountLabelText(viewCount.toString())
    }

    override fun updateCoinCount(coinCount: Int) {
        binding?.navigationBarLiveAudience?.setCoinCountLabelText(coinCount.toString())
    }

    override fun maskStatsCountNumbers() {
        // Viewer count and coin count are replaced by a "-" symbol
        binding?.navigationBarLiveAudience?.setViewerCountLabelText("-")
        binding?.navigationBarLiveAudience?.setCoinCountLabelText("-")
    }


    /**
     * Fills the navigation bar from the author. The subscribe control is hidden when the viewer
     * already follows the author or is the author, and the gift button is hidden on one's own
     * live.
     */
    private fun displayAuthor(author: Profile) {
        // Use small avatar url if available, otherwise big avatar url
        binding?.navigationBarLiveAudience?.setAvatarUrl(if (TextUtils.isEmpty(author.smallPictureUrl)) author.pictureUrl
        else author.smallPictureUrl)
        binding?.navigationBarLiveAudience?.setAvatarClickListener {
            openAuthorProfile(author.id)
        }
        // Falls back to an empty username when the nested profile is missing.
        binding?.navigationBarLiveAudience?.setUsernameText(author.profile?.username ?: "")
        binding?.navigationBarLiveAudience?.setSubscribeClickListener {
            subscribeToAuthor()
        }
        binding?.navigationBarLiveAudience?.setSubscribeText(context.getString(R.string.common_subscribe_to_this_user))
        if (presenter?.isFollowing() == true || UserManager.isMe(author.id)) {
            updateFollowButtonTextAsFollowed()
            showFollowButton(false)
        } else {
            updateFollowButtonTextAsUnFollowed()
            showFollowButton(true)
        }

        binding?.overlayLiveActionAudience?.showGiftButton(!UserManager.isMe(author.id))
    }

    override fun reLoadInfo() {
        presenter?.loadKeakInfo()
    }

    /**
     * Only the thumbnail scale type and the bottom spacing are recomputed on rotation; the top
     * spacing keeps the value that bindContent set.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateThumbnailScaleType(newConfig.orientation)
        updateBottomSpacing(newConfig.orientation)
    }

    /**
     * Landscape never reserves room for a banner or full height. In portrait, a banner is assumed
     * only for street-origin items, and full height is used unless the account is anonymous. For
     * example, a signed-in viewer coming from the street gets hasBanner true and isFullHeight
     * true.
     */
    private fun updateTopSpacing(orientation: Int) {
        binding?.topSpace?.let {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewUtils.generateFeedTopSpacing(context, it, hasBanner = false, isFullHeight = false)
            } else {
                ViewUtils.generateFeedTopSpacing(
                    context,
                    it,
                    hasBanner = presenter?.origin == AnalyticsConstants.Origin.STREET,
                    isFullHeight = !PrefsManager.hasAnonymousAccount()
                )
            }
        }
    }

    /**
     * The bottom space leaves room for the main menu only in portrait, and only for street-origin
     * items.
     */
    private fun updateBottomSpacing(orientation: Int) {
        binding?.bottomSpace?.let {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewUtils.generateBottomSpacing(context, it, showMainMenu = false)
            } else {
                ViewUtils.generateBottomSpacing(
                    context,
                    it,
                    showMainMenu = presenter?.origin == AnalyticsConstants.Origin.STREET
                )
            }
        }
    }

    /**
     * Landscape fits the whole thumbnail inside the view; portrait crops it to fill the area.
     */
    private fun updateThumbnailScaleType(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.liveThumbnail?.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            binding?.liveThumbnail?.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Items that are neither live nor replay always show the navigation bar and ignore the shared
     * flag. For live and replay items the shared isFullScreen flag decides: when it is set, the
     * bar and action layout are hidden and the replay player controls shown, and when it is not,
     * the reverse. A null flag counts as not full screen.
     */
    private fun updateFullScreen() {
        if (presenter?.isInLive() != true && presenter?.isReplay() != true) {
            binding?.navigationBarLiveAudience?.alpha = 1.0f
            binding?.navigationBarLiveAudience?.visibility = VISIBLE
        } else {
            if (isFullScreen?.value == true) {
                binding?.navigationBarLiveAudience?.alpha = 0.0f
                binding?.navigationBarLiveAudience?.visibility = GONE
                binding?.liveActionLayout?.alpha = 0.0f
                binding?.liveActionLayout?.visibility = GONE
                binding?.liveReplayPlayerLayout?.visibility = VISIBLE
            } else {
                binding?.navigationBarLiveAudience?.alpha = 1.0f
                binding?.navigationBarLiveAudience?.visibility = VISIBLE
                binding?.liveActionLayout?.alpha = 1.0f
                binding?.liveActionLayout?.visibility = VISIBLE
                binding?.liveReplayPlayerLayout?.visibility = GONE
            }
        }
    }

    /**
     * Switches at once without animation, while closeFullScreen fades the views back in. The
     * caller must flip the shared flag itself, as onVideoClick does.
     */
    fun openFullScreen() {
        binding?.navigationBarLiveAudience?.visibility = GONE
        binding?.liveActionLayout?.visibility = GONE
        binding?.liveReplayPlayerLayout?.visibility = VISIBLE

        presenter?.logVideoFullscreenOn()
    }

    /**
     * Both bars are made visible at zero alpha and faded to full over 500 ms. Clearing the
     * listener removes any listener that an earlier animation left on the view's reused property
     * animator.
     */
    override fun closeFullScreen() {

        binding?.navigationBarLiveAudience?.let {
            it.visibility = View.VISIBLE
            it.alpha = 0.0f
            it.animate()
                .alpha(1.0f)
                .setDuration(500L)
                .setListener(null)
                .start()
        }
        binding?.liveActionLayout?.let {
            it.visibility = View.VISIBLE
            it.alpha = 0.0f
            it.animate()
                .alpha(1.0f)
                .setDuration(500L)
                .setListener(null)
                .start()
        }
        binding?.liveReplayPlayerLayout?.visibility = View.GONE

        presenter?.logVideoFullscreenOff()
    }

    override fun showThumbnail() {
        binding?.liveThumbnail?.visibility = VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the layout from shifting when the video takes over. This is
     * called once the player reports that it is ready.
     */
    fun hideThumbnail() {
        binding?.liveThumbnail?.visibility = INVISIBLE
        binding?.liveLoading?.visibility = INVISIBLE
    }

    /**
     * One player view is moved between items. It is removed from its previous parent before being
     * added to this item's video container, because an Android view can have only one parent and
     * addView would throw otherwise. removeAllViews also drops any other children of that old
     * parent. The seek and playback callbacks registered here refer to this wrapper and this item.
     */
    fun attachKeakPlayerWrapper(value: KeakPlayerWrapper) {
        val parent = value.parent

        if (parent is ViewGroup) {
            parent.removeAllViews()
        }

        keakPlayerWrapper = value
        // Tags the wrapper with the presenter's view id, which is null when no presenter is
        // injected.
        value.bindViewId(presenter?.viewId)
        value.visibility = VISIBLE
        binding?.defaultPlayer?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The seek bar uses a scale of 0 to 1,000,000, and while dragging only the label
            // moves. For a duration of 120000 ms and progress 250000, the position is 120000 ×
            // 0.25 = 30000 ms.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val position = value.duration * (progress / 1000000.0f)
                updateDuration(position.toLong(), value.duration)
            }

            // Playback pauses for the whole drag so the player does not keep advancing under the
            // user's finger.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                presenter?.logVideoSeekVideo()

                value.pause()
                binding?.defaultPlayer?.pause()
            }

            // Seeks with integer arithmetic, progress × duration ÷ 1,000,000, so 250000 × 120000 /
            // 1000000 = 30000 ms, then resumes. Comments and cached actions belong to the old
            // position, so they are cleared and the replay updates restart from the new one.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                value.setPosition(seekBar.progress * value.duration / 1000000)
                value.play()
                binding?.defaultPlayer?.play()

                commentsAdapter?.setData(mutableListOf())
                presenter?.clearCachedActions()
                startReplayLiveUpdates()
            }
        })
        value.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            // Marks the item watched, which gives the completed screen its watched wording, then
            // reloads the item info. A replay rewinds to its default position unless auto-next is
            // on and the host actually skipped ahead. Because the condition short-circuits,
            // skipToNextItem is only asked when auto-next is enabled.
            override fun onVideoEnded() {
                presenter?.isWatched = true
                presenter?.logVideoViewFull()

                presenter?.loadKeakInfo()
                val isSkipToNextVideo = talrevanApp?.isEnableAutoNextVideo == true && onBindListener?.skipToNextItem() == true
                if (presenter?.isReplay() == true && !isSkipToNextVideo) {
                    value.seekToDefaultPosition()
                }
            }

            // Flags the presenter to reconfigure the player and clears the loading indicator.
            override fun onVideoError() {
                presenter?.markAsNeedToReConfigure()
                hideProgressBar()
            }

            override fun onVideoReady() {
                hideThumbnail()
            }

            override fun onVideoBuffering() {
                showProgressBar()
            }

            // Taps on the video toggle full screen; a null shared flag counts as not full screen.
            override fun onVideoClick() {
                if (isFullScreen?.value != true) {
                    openFullScreen()
                } else {
                    closeFullScreen()
                }
                // Update the shared full screen state
                isFullScreen?.value = !isFullScreen!!.value
            }
        })
        // The wrapper is added to the container last, after its callbacks are in place.
        binding?.liveVideoContainer?.addView(value)
    }

    /**
     * A negative position or duration leaves the label unchanged. Otherwise both values are
     * formatted and joined with a middle dot, current position first.
     */
    fun updateDuration(currentPosition: Long, duration: Long) {
        if (currentPosition >= 0 && duration >= 0) {
            val text = String.format(
                "%s · %s", FormatUtils.formatDurationMs(currentPosition),
                FormatUtils.formatDurationMs(duration)
            )
            binding?.defaultPlayer?.setDurationText(text)
        }
    }

    /**
     * Used for items that are live right now; it starts both the live data load and the live info
     * load on the presenter.
     */
    fun startLiveUpdates() {
        presenter?.startLoadLiveData()
        presenter?.startLoadLiveInfo()
    }

    /**
     * Replay updates follow the playback position. Comments and like histograms load from the
     * player's current position, or from 0 when no wrapper is attached, and the presenter observes
     * the wrapper to follow later progress.
     */
    fun startReplayLiveUpdates() {
        keakPlayerWrapper?.let { presenter?.observePlayerPosition(it) }
        presenter?.loadComments(keakPlayerWrapper?.currentPosition ?: 0)
        presenter?.loadLikeHistograms(keakPlayerWrapper?.currentPosition ?: 0)
        presenter?.loadStats()
    }

    /**
     * Used for items still waiting to start; the presenter schedules its next state check.
     */
    fun startPendingStateUpdates()

    {
        presenter?.delayAndLoadPendingState()
    }

    /**
     * Stops all three kinds of updates whatever the current state, so a change of status never
     * leaves an earlier stream running.
     */
    fun stopLiveUpdates() {
        presenter?.stopLiveUpdates()
        presenter?.stopReplayLiveUpdates()
        presenter?.stopPendingStateUpdates()
    }

    private fun showProgressBar() {
        binding?.liveLoading?.visibility = VISIBLE
    }

    private fun hideProgressBar() {
        binding?.liveLoading?.visibility = INVISIBLE
    }

    override fun viewMediaItem() {
        presenter?.viewLive()
    }

    /**
     * Only sets a presenter flag; the more menu asks presenter.canMuteUser before offering the
     * mute item.
     */
    fun enableMaskUserOption() {
        presenter?.enableMaskUserOption = true
    }

    /**
     * Shown when share or like is tapped on a private item. Confirming opens the editor through
     * the host.
     */
    private fun onInactiveActionClick() {
        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            context.getString(R.string.video_privacy_alert_title),
            context.getString(R.string.video_privacy_alert_message),
            context.getString(R.string.video_privacy_alert_positive_button),
            context.getString(R.string.video_privacy_alert_negative_button)
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                editVideo()
            }
        })
        onBindListener?.showPopup(popup)
    }

    /**
     * Private items never share; the privacy popup appears instead.
     */
    private fun onClickShare() {
        if ("private" == keak?.privacyStatus) {
            onInactiveActionClick()
            return
        }
        shareLive()
    }

    /**
     * Likes follow the same private-item rule as sharing.
     */
    private fun onClickValid() {
        if ("private" == keak?.privacyStatus) {
            onInactiveActionClick()
            return
        }
        validLive()
    }

    /**
     * Gated in two steps. Emergency mode blocks the action with a toast. An anonymous account
     * records the pending action name, subscribes the presenter to the pending action bus and
     * opens the authentication menu instead of liking. The other account-bound actions below
     * follow the same pattern.
     */
    private fun validLive() {
        TalrevanLog.addLog("Clicked : valid (" + LiveItemView::class.java.simpleName + ")")
        if (talrevanApp?.isEmergencyMode == true) {
            showEmergencyModeActionsAlert()
            return
        }

        // Live like needs authentication
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_content")
            presenter?.subscribeToPendingActionBus()
            onBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.LIVE_VALID, keak?.id, null)
        } else {
            presenter?.likeLive()
        }
    }

    /**
     * Here the presenter subscribes to the bus after the authentication menu is requested, while
     * validLive subscribes first.
     */
    fun subscribeToAuthor() {
        if (talrevanApp?.isEmergencyMode == true) {
            showEmergencyModeActionsAlert()
            return
        }

        // Subscribe needs authentication
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_subscribe_profile")
            onBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.LIVE_SUBSCRIBE, keak?.id, null)
            presenter?.subscribeToPendingActionBus()
        } else {
            presenter?.followUser()
        }
    }

    fun shareLive() {
        if (talrevanApp?.isEmergencyMode == true) {
            showEmergencyModeActionsAlert()
            return
        }

        // Share needs authentication
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")
            onBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.LIVE_SHARE, keak?.id, null)
            presenter?.subscribeToPendingActionBus()
        } else {
            continueShare()
        }
    }

    /**
     * Tipping and commenting are blocked only by the heavy emergency level; the other actions are
     * blocked by any emergency mode.
     */
    fun tipLive() {
        if (talrevanApp?.isEmergencyHeavyMode == true) {
            showEmergencyModeActionsAlert()
            return
        }

        // Tip needs authentication
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_tip")
            onBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.LIVE_TIP, keak?.id, null)
            presenter?.subscribeToPendingActionBus()
        } else {
            presenter?.tip()
        }
    }

    fun moreAction() {
        if (talrevanApp?.isEmergencyMode == true) {
            showEmergencyModeActionsAlert()
            return
        }

        // More button needs authentication
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_more_button")
            onBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.LIVE_MORE, keak?.id, null)
            presenter?.subscribeToPendingActionBus()
        } else {
            continueMoreButton()
        }
    }

    /**
     * Signed-in users get the comment input from the host for the current item id.
     */
    private fun openCommentInput() {
        if (talrevanApp?.isEmergencyHeavyMode == true) {
            showEmergencyModeActionsAlert()
            return
        }

        // Comment needs authentication
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_refresh_profile_cache")
            onBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.LIVE_COMMENT, keak?.id, null)
            presenter?.subscribeToPendingActionBus()
        } else {
            onBindListener?.openCommentInput(keak?.id)
        }
    }

    /**
     * Tapping one's own avatar does nothing. A null author id also does nothing once the emergency
     * and self checks have passed.
     */
    private fun openAuthorProfile(authorId: String?) {
        if (talrevanApp?.isEmergencyMode == true) {
            showEmergencyModeActionsAlert()
            return
        }

        if (UserManager.isMe(authorId)) {
            return
        }

        authorId?.let {
            presenter?.logVideoProfile(it)
            onBindListener?.onProfilePictureClicked(it)
            TalrevanLog.addLog("Clicked : open author profile (" + LiveItemView::class.java.simpleName + ")")
        }
    }

    private fun editVideo() {
        onBindListener?.onEditVideo(keak)
    }

    /**
     * Reads through to the presenter, so it is null before the first bind or when there is no
     * presenter.
     */
    val keak: Keak?
        get() = presenter?.keak

    override fun emitLikes(likesCount: Int) {
        binding?.overlayLiveActionAudience?.emitValid(likesCount)
    }

    fun generateExternalShare() {
        presenter?.generateExternalShareUri()
    }

    /**
     * Opens the system chooser for plain text. The IntentSender from the broadcast PendingIntent
     * lets ExternalShareReceiver be notified when the user picks a target. Request code 0 with
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent of this kind, and FLAG_IMMUTABLE
     * supplies the mutability flag that recent Android versions require.
     */
    override fun actionExternalShare(shareText: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        val receiverIntent = ExternalShareReceiver.createShareVideoReceiverIntent(context, keak?.questType())
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0, receiverIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
        )
        val chooserTitle = context.getString(R.string.common_share)
        context.startActivity(Intent.createChooser(sendIntent, chooserTitle, pendingIntent.intentSender))
    }

    override fun actionInternalShare(shareText: String) {
        onBindListener?.internalShare(shareText)
    }

    /**
     * Auto-next is switched off while the menu is open and back on when it is dismissed, so
     * onVideoEnded cannot skip away under the menu. Each item only forwards to the presenter or
     * the host; copy link also shows a confirmation toast.
     */
    override fun continueShare() {
        talrevanApp?.setEnableAutoNextVideo(false)
        ActionMenu().run {
            addItem(
                context.getString(R.string.share_on_talrevan_action_menu),
                R.drawable.styleguide_icon_24_px_action_send_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.logVideoShareConfirm()
                        presenter?.instantShareKeak()
                        TalrevanLog.addLog("Clicked : share (" + javaClass.simpleName + ")")
                    }
                }
            )
            addItem(
                context.getString(R.string.share_ext_action_menu),
                R.drawable.styleguide_icon_24_px_action_share_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.logVideoExternalShareClicked()
                        generateExternalShare()
                    }
                }
            )
            addItem(
                context.getString(R.string.share_on_talrevan_message),
                R.drawable.styleguide_icon_24_px_nav_message_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.generateInternalShare()
                    }
                }
            )
            addItem(
                context.getString(R.string.share_copy_link),
                R.drawable.styleguide_icon_24_px_social_link_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.shareCopyUrl()
                        Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
                    }
                }
            )
            show(context, object : ActionMenu.ActionMenuListener {
                override fun onDismiss() {
                    talrevanApp?.setEnableAutoNextVideo(true)
                }
            })
        }
    }

    /**
     * Builds the more menu from who the viewer is. With no author nothing happens, and auto-next
     * is never touched. Other users' lives offer block and report, plus subscribe or unsubscribe
     * once relationships are loaded. The mute item depends on the presenter. One's own lives offer
     * delete, and edit when the item is not public. Auto-next is paused while the menu is shown.
     */
    override fun continueMoreButton() {
        val author = keak?.author ?: return

        talrevanApp?.setEnableAutoNextVideo(false)
        val isMe = UserManager.isMe(author.id)
        val isTalrevan = UserManager.isTalrevan(author.id)
        ActionMenu().run {
            // Subscribe and unsubscribe items are offered only for other non-Talrevan users whose
            // relationships are loaded.
            if (!isMe && !isTalrevan && author.relationships != null) {
                if (presenter?.isFollowing() == true) {
                    addItem(
                        context.getString(R.string.common_unsubscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_unsubscribe_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                presenter?.unFollowUser()
                            }
                        }
                    )
                } else {
                    addItem(
                        context.getString(R.string.common_subscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_subscribe_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                presenter?.followUser()
                            }
                        }
                    )
                }
            }

            if (isMe) {
                // Only non-public videos can be edited
                if (keak?.isPublic == false) {
                    addItem(
                        context.getString(R.string.video_action_edit),
                        R.drawable.styleguide_icon_24_px_misc_edit_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                editVideo()
                            }
                        }
                    )
                }
            }

            // Playlist adding is offered only for replays that are not private.
            if ("private" != keak?.privacyStatus) {
                // Add to playlist
                if (presenter?.isReplay() == true) {
                    addItem(
                        context.getString(R.string.common_add_to_playlist),
                        R.drawable.styleguide_icon_24_px_action_playlistadd_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                continueAddToPlaylist()
                            }
                        }
                    )
                }
            }

            if (!isMe && !isTalrevan) {
                addItem(
                    context.getString(R.string.profile_action_menu_block_user),
                    R.drawable.styleguide_icon_24_px_action_block_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val popup = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.dialog_confirm_block_title, author.username),
                                context.getString(R.string.dialog_confirm_block_description),
                                context.getString(R.string.dialog_confirm_block_actionpositive),
                                context.getString(R.string.dialog_confirm_block_actionnegative)
                            )
                            popup.setOnClickListener(object : PopupClickListener {
                                override fun onPositiveClicked() {
                                    presenter?.blockAuthor()
                                }
                            })
                            onBindListener?.showPopup(popup)
                        }
                    }
                )
            }

            if (presenter?.canMuteUser() == true) {
                addItem(
                    context.getString(R.string.common_opt_out_user),
                    R.drawable.styleguide_icon_24_px_action_hide_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val popup = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.alert_common_error),
                                context.getString(R.string.dialog_confirm_opt_out_description_singular),
                                context.getString(R.string.common_yes),
                                context.getString(R.string.common_cancel)
                            )
                            popup.setOnClickListener(object : PopupClickListener {
                                override fun onPositiveClicked() {
                                    presenter?.maskUser()
                                }
                            })
                            onBindListener?.showPopup(popup)
                        }
                    }
                )
            }

            if (!isMe && !isTalrevan) {
                addItem(
                    context.getString(R.string.common_report_video),
                    R.drawable.styleguide_icon_24_px_action_report_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            // Playback is paused before the report screen opens.
                            keakPlayerWrapper?.pause()
                            binding?.defaultPlayer?.pause()
                            presenter?.report(context)
                        }
                    }
                )
            }

            if (isMe) {
                addItem(
                    context.getString(R.string.common_delete),
                    R.drawable.styleguide_icon_24_px_action_trash_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val popup = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.common_delete),
                                context.getString(R.string.confirm_keak_delete),
                                context.getString(R.string.common_yes),
                                context.getString(R.string.common_cancel)
                            )
                            popup.setOnClickListener(object : PopupClickListener {
                                override fun onPositiveClicked() {
                                    presenter?.delete()
                                }
                            })
                            onBindListener?.showPopup(popup)
                        }
                    }
                )
            }

            show(context, object : ActionMenu.ActionMenuListener {
                override fun onDismiss() {
                    talrevanApp?.setEnableAutoNextVideo(true)
                }
            })
        }
    }

    override fun updateProgress(progress: Float) {
        binding?.defaultPlayer?.setProgress(progress)
    }

    override fun sharedSuccessFull() {
        onBindListener?.displaySuccessMessage(context.getString(R.string.share_successfull_action_menu))
    }

    override fun showNoInternetError() {
        Toast.makeText(context, R.string.common_no_internet, Toast.LENGTH_SHORT).show()
    }

    /**
     * New comments go to the top. The list scrolls back to the top only when its first visible row
     * is already the first item, so a user reading older comments is not pulled away. With no
     * linear layout manager the position is null and no scroll happens.
     */
    override fun addComments(comments: List<Comment>) {
        if (comments.isNotEmpty()) {
            commentsAdapter?.addDataAtStart(comments)
            // Keeps automatic scrolling at the top of the list but avoid interrupt user if he's reading previous comments
            val lastFirstVisibleItemPosition =
                (binding?.liveCommentsRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            if (lastFirstVisibleItemPosition == 0) {
                binding?.liveCommentsRecyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Starts what the item's status needs. Pending items only poll their state. Live items start
     * both live loads, configure the player when it has no source or the keak changed, and play.
     * Replays start position-bound updates, configure only when there is no source, and play. Any
     * other status stops all updates and pauses the control. The play calls require isPlaying to
     * be false, so nothing plays without a wrapper.
     */
    override fun startPlayAndUpdate(keak: Keak, keakChanged: Boolean?) {
        if (LiveStreamManager.isPendingStart(keak) || LiveStreamManager.isPendingConnection(keak)) {
            startPendingStateUpdates()
        } else if (LiveStreamManager.isInLive(keak)) {
            startLiveUpdates()
			if (keakPlayerWrapper?.hasVideoSource() == false || keakChanged == true) {
                keakPlayerWrapper?.configurePlayer(keak)
            }
            if (keakPlayerWrapper?.isPlaying == false) {
                keakPlayerWrapper?.play()
            }
        } else if (LiveStreamManager.isReplay(keak)) {
            startReplayLiveUpdates()
            // Puts the control into its playing state before the wrapper starts.
            binding?.defaultPlayer?.play()
			if (keakPlayerWrapper?.hasVideoSource() == false) {
                keakPlayerWrapper?.configurePlayer(keak)
            }
            if (keakPlayerWrapper?.isPlaying == false) {
                keakPlayerWrapper?.play()
            }
        } else {
            stopLiveUpdates()
            binding?.defaultPlayer?.pause()
        }
    }

    /**
     * Lays out the item for its status. A missing author is only logged. Privacy sets the share
     * and like buttons, the stats labels are filled, and every state-specific layout is hidden
     * before one state reveals its own. Emergency mode is applied after that so it overrides
     * buttons enabled earlier, and updateFullScreen runs last to hide again the bars just shown if
     * full screen is on.
     */
    override fun showLiveByStatus(keak: Keak) {
        keak.author?.let {
            displayAuthor(it)
        } ?: run {
            TalrevanLog.addLog(RuntimeException("keak no author: $keak"))
        }

        if ("private" == keak.privacyStatus) {
            binding?.navigationBarLiveAudience?.isPrivate(true)
            binding?.overlayLiveActionAudience?.setShareInactive(true)
            binding?.overlayLiveActionAudience?.setValidInactive(true)
        } else if ("unlisted" == keak.privacyStatus) {
            binding?.navigationBarLiveAudience?.isUnlisted(true)
            binding?.overlayLiveActionAudience?.setShareInactive(false)
            binding?.overlayLiveActionAudience?.setValidInactive(false)
        } else {
            binding?.navigationBarLiveAudience?.isPrivate(false)
            binding?.overlayLiveActionAudience?.setShareInactive(false)
            binding?.overlayLiveActionAudience?.setValidInactive(false)
        }

        // The right button defaults to the more menu; the pending branch below switches it to
        // share.
        binding?.navigationBarLiveAudience?.setRightButtonIcon(R.drawable.styleguide_icon_24_px_nav_more_default)
        binding?.navigationBarLiveAudience?.setOnRightButtonClickListener {
            moreAction()
        }
        binding?.navigationBarLiveAudience?.showCoinCountLabel(true)
        updateCoinCount(keak.stats?.talrevanCoinReceived ?: 0)
        binding?.navigationBarLiveAudience?.showViewerCountLabel(true)
        // With no stats, liveViewCount is null, null != 0 is true and the count is set to 0. A
        // stored count of 0 leaves the label as it was. Replays replace it below with the total
        // view count.
        if (keak.stats?.liveViewCount != 0) {
            updateViewCount(keak.stats?.liveViewCount ?: 0)
        }


        binding?.liveActionLayout?.visibility = GONE
        binding?.navigationBarLiveAudience?.visibility = GONE
        binding?.livestreamCompletedLayout?.visibility = GONE
        // The completed screen says watched or missed depending on whether playback reached the
        // end in this view, as recorded by onVideoEnded.
        binding?.livestreamCompletedTitle?.setText(
            if (presenter?.isWatched == true) {
                R.string.live_viewer_completed_screen_title
            } else {
                R.string.live_viewer_missed_completed_screen_title
            }
        )
        binding?.livestreamCompletedBody?.setText(
            if (presenter?.isWatched == true) {
                R.string.live_viewer_completed_screen_subtitle
            } else {
                R.string.live_viewer_missed_completed_screen_subtitle
            }
        )
        binding?.livestreamEmptyLayout?.visibility = GONE
        binding?.livestreamPendingLayout?.visibility = GONE
        binding?.defaultPlayer?.visibility = GONE

        // Exactly one branch applies. The LiveStreamManager checks are tried in this order, so an
        // item that matches several gets the first one.
        if (LiveStreamManager.isPendingStart(keak) || LiveStreamManager.isPendingConnection(keak)) {
            binding?.livestreamPendingLayout?.visibility = VISIBLE
            binding?.navigationBarLiveAudience?.visibility = VISIBLE
            binding?.navigationBarLiveAudience?.setSmallText(keak.title)
            binding?.navigationBarLiveAudience?.setLiveLabelState(TalrevanNavigationBarLiveAudience.State.NONE)
            binding?.navigationBarLiveAudience?.showCoinCountLabel(false)
            binding?.navigationBarLiveAudience?.showViewerCountLabel(false)
            binding?.navigationBarLiveAudience?.setRightButtonIcon(R.drawable.styleguide_icon_24_px_action_share_default)
            binding?.navigationBarLiveAudience?.setOnRightButtonClickListener {
                onClickShare()
            }
            updatePendingView(keak)
        } else if (LiveStreamManager.isInLive(keak)) {
            binding?.liveActionLayout?.visibility = VISIBLE
            binding?.navigationBarLiveAudience?.visibility = VISIBLE
            binding?.navigationBarLiveAudience?.setSmallText(keak.title)
            binding?.navigationBarLiveAudience?.setLiveLabelState(TalrevanNavigationBarLiveAudience.State.LIVE)
            binding?.navigationBarLiveAudience?.setLiveLabelText(context.getString(R.string.live_label_in_live))
        } else if (LiveStreamManager.isReplay(keak)) {
            binding?.liveActionLayout?.visibility = VISIBLE
            binding?.navigationBarLiveAudience?.visibility = VISIBLE
            binding?.navigationBarLiveAudience?.setSmallText(FormatUtils.formatRelativeTimeSpan(context, keak.createdAt) + " · " + keak.title)
            binding?.navigationBarLiveAudience?.setLiveLabelState(TalrevanNavigationBarLiveAudience.State.LIVE_FINISHED)
            binding?.navigationBarLiveAudience?.setLiveLabelText(context.getString(R.string.live_label_replay))
            binding?.defaultPlayer?.visibility = VISIBLE
            updateViewCount(keak.stats?.viewCount ?: 0)
        } else if (LiveStreamManager.isFinished(keak)) {
            hideProgressBar()
            binding?.navigationBarLiveAudience?.visibility = View.VISIBLE
            binding?.navigationBarLiveAudience?.setSmallText(keak.title)
            binding?.navigationBarLiveAudience?.setLiveLabelState(TalrevanNavigationBarLiveAudience.State.NONE)
            binding?.livestreamCompletedLayout?.visibility = VISIBLE
        } else {
            binding?.navigationBarLiveAudience?.visibility = View.VISIBLE
            binding?.navigationBarLiveAudience?.setSmallText(keak.title)
            binding?.navigationBarLiveAudience?.setLiveLabelState(TalrevanNavigationBarLiveAudience.State.NONE)
            binding?.livestreamEmptyLayout?.visibility = VISIBLE
        }

        // Moderated items disable the comment entry and show an explanation in its place.
        if (keak.enforceModeration) {
            binding?.liveCommentsWrite?.isEnabled = false
            binding?.liveCommentsWrite?.setText(context.getString(R.string.live_viewer_disabled_comments_text))
        } else {
            binding?.liveCommentsWrite?.isEnabled = true
            binding?.liveCommentsWrite?.setText(context.getString(R.string.live_comment))
        }

        // Emergency mode hides close and follow, deactivates the right button, share and like, and
        // hides the completed screen's button and body. The heavy level also deactivates gifts and
        // dims the comment entry.
        if (talrevanApp?.isEmergencyMode == true) {
            binding?.navigationBarLiveAudience?.showCloseButton(false)
            showFollowButton(false)
            binding?.navigationBarLiveAudience?.setRightButtonInactive(true)
            binding?.overlayLiveActionAudience?.setShareInactive(true)
            binding?.overlayLiveActionAudience?.setValidInactive(true)
            binding?.livestreamCompletedButton?.visibility = GONE
            binding?.livestreamCompletedBody?.visibility = GONE
            if (talrevanApp?.isEmergencyHeavyMode == true) {
                binding?.overlayLiveActionAudience?.setGiftInactive(true)
                binding?.liveCommentsWrite?.alpha = 0.3f
            }
        } else {
            // Outside emergency mode the close button comes back only for origins other than
            // street, matching bindContent.
            if (presenter?.origin != AnalyticsConstants.Origin.STREET) {
                binding?.navigationBarLiveAudience?.showCloseButton(true)
            }
            binding?.navigationBarLiveAudience?.setRightButtonInactive(false)
            binding?.overlayLiveActionAudience?.setGiftInactive(false)
            binding?.liveCommentsWrite?.alpha = 1.0f
            binding?.livestreamCompletedButton?.visibility = VISIBLE
            binding?.livestreamCompletedBody?.visibility = VISIBLE
        }
        updateFullScreen()
    }

    /**
     * Removing the click listener makes the followed label inert.
     */
    override fun updateFollowButtonTextAsFollowed() {
        binding?.navigationBarLiveAudience?.setSubscribeClickListener(null)
        binding?.navigationBarLiveAudience?.setSubscribeText(context.getString(R.string.profile_relationship_followed))
        binding?.navigationBarLiveAudience?.setSubscribeTextState(true)
    }

    override fun updateFollowButtonTextAsUnFollowed() {
        binding?.navigationBarLiveAudience?.setSubscribeClickListener {
            subscribeToAuthor()
        }
        binding?.navigationBarLiveAudience?.setSubscribeText(context.getString(R.string.profile_action_follow))
        binding?.navigationBarLiveAudience?.setSubscribeTextState(false)
    }

    override fun showFollowButton(visible: Boolean) {
        binding?.navigationBarLiveAudience?.showSubscribeText(visible)
    }

    override fun userBlocked() {
        onBindListener?.displaySuccessMessage(context.getString(R.string.success_user_block))
    }

    /**
     * The success message is shown first, then the host reloads the feed.
     */
    override fun mutedAndReloadFeed() {
        onBindListener?.displaySuccessMessage(context.getString(R.string.hide_user_content_feedback_text))
        onBindListener?.reload()
    }

    private fun goToStudio() {
        (context as? Activity)?.let {
            NewStudioActivity.startFreestyle(it)
        }
    }

    /**
     * Hands over to the host's donation curtain with the item id and a fixed content kind.
     */
    override fun continueTip(keakId: String, creditBearingAssetId: String?, userSubscriptionID: String?) {
        onBindListener?.showDonationCurtain(keakId, "keaks", AnalyticsConstants.ContentType.LIVE, creditBearingAssetId, userSubscriptionID)
    }


    /**
     * Sends the comment with the player's current position, or null when no wrapper is attached.
     */
    fun postComment(text: String?) {
        presenter?.postComment(text, keakPlayerWrapper?.currentPosition)
    }

    /**
     * The user's own comment is inserted at the top and always scrolled to, whereas addComments
     * scrolls only when the list is already at the top.
     */
    override fun commentPosted(newComment: Comment) {
        commentsAdapter?.addDataAtStart(listOf(newComment))
        binding?.liveCommentsRecyclerView?.smoothScrollToPosition(0)
    }

    override fun updateComment(comment: Comment) {
        commentsAdapter?.updateData(comment)
    }

    override fun videoDeleted() {
        onBindListener?.displaySuccessMessage(context.getString(R.string.success_keak_delete))
    }

    fun updateVideoPrivacyStatus(newPrivacyStatus: String?) {
        presenter?.updateVideoPrivacyStatus(newPrivacyStatus)
    }

    override fun videoEdited() {
        onBindListener?.displaySuccessMessage(context.getString(R.string.video_edited))
    }

    override fun onUpdateVideoFailed(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * The creator sees the creator text with the start-now and delete controls. Other viewers get
     * the viewer text with both controls invisible. An item without an author falls back to the
     * creator layout. The countdown uses shouldStartAt, or now when it is null. The title says
     * content is pending only while the start time is in the future, so a null or past time shows
     * the start title.
     */
    private fun updatePendingView(keak: Keak) {

        keak.author?.let {
            if (UserManager.isMe(it.id)) {
                binding?.livePendingBody?.text = context.getString(R.string.live_pending_description_creator)
                binding?.livePendingStartNow?.visibility = VISIBLE
                binding?.livePendingDelete?.visibility = VISIBLE
            } else {
                binding?.livePendingBody?.text = context.getString(R.string.live_pending_description_viewer)
                binding?.livePendingStartNow?.visibility = INVISIBLE
                binding?.livePendingDelete?.visibility = INVISIBLE
            }
        } ?: run {
            binding?.livePendingBody?.text = context.getString(R.string.live_pending_description_creator)
            binding?.livePendingStartNow?.visibility = VISIBLE
            binding?.livePendingDelete?.visibility = VISIBLE
        }

        binding?.livePendingTimeView?.setup(keak.shouldStartAt ?: DateTime.now())
        if (keak.shouldStartAt?.isAfterNow == true) {
            binding?.livePendingText?.text = context.getString(R.string.live_program_pending_content_title)
        } else {
            binding?.livePendingText?.text = context.getString(R.string.live_program_pending_start_title)
        }
    }

    private fun pendingLiveStartNow() {
        presenter?.prepareStartingLive()
    }

    /**
     * Requires an Activity context. With studio permissions, the current screen is closed first
     * and the broadcast activity is started for a result; without them, the host asks for the
     * permissions.
     */
    override fun startLiveNow(keakId: String) {
        (context as? Activity)?.let { activity ->
            if (PermissionsUtils.hasStudioPermissions(context)) {
                activity.onBackPressed()
                LiveStreamMainActivityGLES.startForResult(activity, keakId, 11)
            } else {
                onBindListener?.askStudioPermissionForLive(keakId)
            }
        }
    }

    /**
     * Shows the same delete confirmation as the more menu, reached from the pending layout.
     */
    private fun pendingLiveDelete() {
        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            context.getString(R.string.common_delete),
            context.getString(R.string.confirm_keak_delete),
            context.getString(R.string.common_yes),
            context.getString(R.string.common_cancel)
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                presenter?.delete()
            }
        })
        onBindListener?.showPopup(popup)
    }

    private fun showEmergencyModeActionsAlert() {
        Toast.makeText(context, R.string.emergency_forbidden_action_title, Toast.LENGTH_SHORT).show()
    }

    /**
     * Passes the item type, id, author name (empty when missing), origin and whether the player is
     * playing right now.
     */
    fun continueAddToPlaylist() {
        onBindListener?.let {
            it.onOpenAddToPlaylist(
                "keak",
                keak?.id,
                keak?.author?.username ?: "",
                presenter?.origin,
                keakPlayerWrapper?.isPlaying == true
            )
        }
    }

    /**
     * A null flag counts as false, so the success message appears only for deletions the caller
     * marks.
     */
    override fun onCommentDeleted(commentId: String?, fromValidLive: Boolean?) {
        commentsAdapter?.deleteData(commentId)
        if (fromValidLive == true) {
            onBindListener?.displaySuccessMessage(context.getString(R.string.success_comment_delete))
        }
    }

    /**
     * Removes every comment by that user from the list, not only the blocked one.
     */
    override fun onCommentBlocked(userId: String) {
        commentsAdapter?.deleteAllCommentsOfUser(userId)
        onBindListener?.displaySuccessMessage(context.getString(R.string.success_user_block))
    }

    override fun startReportComment(reportComment: ReportComment) {
        (context as? Activity)?.let {
            ReportActivity.startReport(
                it,
                ReportActivity.ReportType.COMMENT,
                reportComment
            )
        }
    }

    /**
     * Builds the comment menu. Comments by other non-Talrevan users get block and report. Delete
     * is offered for one's own comments and for any comment on one's own live. Auto-next is turned
     * off first, so an empty menu must switch it back on before returning.
     */
    private fun showActionMenuForComment(comment: Comment) {
        val author = comment.author ?: return

        talrevanApp?.setEnableAutoNextVideo(false)
        val isMe = UserManager.isMe(author.id)
        val isTalrevan = UserManager.isTalrevan(author.id)
        ActionMenu().run {
            if (!isMe && !isTalrevan) {
                addItem(
                    context.getString(R.string.profile_action_menu_block_user),
                    R.drawable.styleguide_icon_24_px_action_block_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val popup = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.dialog_confirm_block_title, author.username),
                                context.getString(R.string.dialog_confirm_block_description),
                                context.getString(R.string.dialog_confirm_block_actionpositive),
                                context.getString(R.string.dialog_confirm_block_actionnegative)
                            )
                            popup.setOnClickListener(object : PopupClickListener {
                                override fun onPositiveClicked() {
                                    presenter?.blockComment(comment)
                                }
                            })
                            onBindListener?.showPopup(popup)
                        }
                    }
                )
            }
            if (!isMe && !isTalrevan) {
                addItem(context.getString(R.string.common_report_comment), R.drawable.styleguide_icon_24_px_action_report_alert, TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            presenter?.reportComment(comment)
                        }
                    })
            }
            if (isMe || UserManager.isMe(keak?.author?.id)) {
                addItem(
                    context.getString(R.string.common_delete),
                    R.drawable.styleguide_icon_24_px_action_trash_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val popup = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.common_delete),
                                context.getString(R.string.confirm_comment_delete),
                                context.getString(R.string.common_yes),
                                context.getString(R.string.common_cancel)
                            )
                            popup.setOnClickListener(object : PopupClickListener {
                                override fun onPositiveClicked() {
                                    presenter?.deleteComment(comment)
                                }
                            })
                            onBindListener?.showPopup(popup)
                        }
                    }
                )
            }
            // If there is no action do not display the context menu.
            if (primaryActionsSize() == 0) {
                talrevanApp?.setEnableAutoNextVideo(true)
                return
            }
            show(context, object : ActionMenu.ActionMenuListener {
                override fun onDismiss() {
                    talrevanApp?.setEnableAutoNextVideo(true)
                }
            })
        }
    }

    /**
     * Landscape items may follow the sensor; all others, and a missing keak, are locked to
     * portrait.
     */
    override fun updateRequestedOrientation() {
        val shoudAllowRotation = keak?.isLandscape ?: false
        (context as? Activity)?.requestedOrientation =
            if (shoudAllowRotation) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun onTipSuccess(tipAmount: Int) {
        presenter?.onTipSuccess(tipAmount)
    }

    /**
     * Skipped in full screen, so tip animations never cover the video there; the mini animation
     * below follows the same rule.
     */
    override fun displayLargeDonationAnimation(animationData: BaseDonation.AnimationData) {
        if (isFullScreen?.value != true) {
            binding?.donationAnimationLarge?.visibility = VISIBLE
            binding?.donationAnimationLarge?.playAnimation(animationData)
        }
    }

    override fun displayMiniDonationAnimation(animationData: BaseDonation.AnimationData) {
        if (isFullScreen?.value != true) {
            binding?.donationAnimationMini?.visibility = VISIBLE
            binding?.donationAnimationMini?.playAnimation(animationData)
        }
    }

    fun bindAffiliationToken(token: String?) {
        presenter?.bindAffiliationToken(token)
    }
}
