/*
 * Shows a single keak as a feed item: a thumbnail, a shared video player moved in from outside, an
 * overlay with author, beat, date and views, like and "more" buttons, and a sound, vibration and
 * icon "force" animation. The injected presenter holds the item state (keak, author, origin). The
 * view implements the MVP view interface, so the presenter calls back into methods such as
 * keakInfosLoaded, updateLikeUI and animateForce. bindContent must run before the player wrapper
 * is attached or any button is used. Attach and detach from the window tie the presenter's view
 * and the sound player's lifetime to the view. Full-screen state is the MutableBoolean passed to
 * BaseItemView.
 */
package com.talrevan.ui.widgets.feedcontentview

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.WidgetKeakExtractItemBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Keak
import com.talrevan.models.Profile
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.keakextract.KeakExtractMvpView
import com.talrevan.ui.keakextract.KeakExtractPresenter
import com.talrevan.ui.widgets.KeakPlayerWrapper

import java.util.Locale

import javax.inject.Inject

/**
 * The JvmOverloads constructor lets the view be inflated from XML. The layout binding is inflated
 * with attachToRoot set to true, so the layout's children become children of this view.
 */
class KeakExtractItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseItemView(context, attrs, defStyle), KeakExtractMvpView {
    /**
     * Assigned in the init block before init() runs, because init() wires click listeners on the
     * binding's children.
     */
    private var binding: WidgetKeakExtractItemBinding

    /**
     * Injected only when the context is a BaseActivity and the view is not in edit mode. Until
     * then, reading it throws UninitializedPropertyAccessException, so bindContent and the buttons
     * need a BaseActivity host.
     */
    @Inject
    lateinit var mPresenter: KeakExtractPresenter

    /**
     * Injected under the same condition as mPresenter. It supplies the emergency-mode and
     * auto-next flags read across this view.
     */
    @Inject
    lateinit var mTalrevanApp: TalrevanApp

    /**
     * The sound played by animateForce. It is replaced with a new instance after each detach.
     */
    private lateinit var forcePlayer: MediaPlayer
    /**
     * True once release() has been called. A released MediaPlayer must not be used again, so this
     * flag gates setVolume in bindContent and tells onAttachedToWindow to create a new player.
     */
    private var forcePlayerReleased = false

    /**
     * The video player shared between item views. It is null until attachKeakPlayerWrapper runs,
     * and it can be taken away by another item calling the same method.
     */
    private var mKeakPlayerWrapper: KeakPlayerWrapper? = null
    /**
     * The container's callbacks for navigation, popups and auth. Every use checks for null, so an
     * item bound without a listener just skips those actions.
     */
    private var mOnBindListener: OnBindListener? = null

    init {
        binding = WidgetKeakExtractItemBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    private fun init() {
        // Layout previews have no activity component, so injection is skipped there.
        if (!isInEditMode) {
            if (context is BaseActivity) {
                (context as BaseActivity).activityComponent()?.inject(this)
            }
        }
        // One sound player per view, reused for every force animation. It is released on detach
        // and created again on reattach.
        forcePlayer = MediaPlayer.create(context, R.raw.force)
        // overlay
        binding.overlayVideoAction.setOnValidClickListener { onClickValid() }
        // Like and "more" both go through an emergency-mode check before doing anything.
        binding.overlayVideoAction.setOnMoreClickListener { moreAction() }

        binding.extractSeeVideoButton.setOnClickListener { onClickSeeVideo(it) }
    }

    /**
     * On reattach, creates a new sound player if the previous one was released and applies the
     * current keak's volume. A keak with neither beat nor customBeat gets 0.02, any other keak
     * gets 0.09. It then reconnects the presenter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In edit mode nothing was injected, so touching mPresenter would throw.
        if (isInEditMode) return
        if (forcePlayerReleased) {
            forcePlayer = MediaPlayer.create(context, R.raw.force)
            forcePlayerReleased = false
            mPresenter.keak?.let { keak ->
                val volume = if (keak.beat == null && keak.customBeat == null) 0.02f else 0.09f
                forcePlayer.setVolume(volume, volume)
            }
        }
        mPresenter.attachView(this)

        // The shared full-screen flag may have changed while detached, so the action layout is
        // synced to it on every attach.
        updateFullScreen()
    }

    /**
     * Stops the beat icon, disconnects the presenter, then pauses and releases the sound player.
     * Setting the flag afterward makes the next attach create a new player instead of reusing the
     * released one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.overlayKeakInfo.pauseBeatIconRotation()
        mPresenter.detachView()
        if (forcePlayer.isPlaying) {
            forcePlayer.pause()
        }
        forcePlayer.release()
        forcePlayerReleased = true
    }

    /**
     * Keeps the smart-feed debug panel hidden whatever info is passed.
     */
    fun bindDebugInfo(debugInfo: SmartFeedDebugInfo?) {
        binding.smartfeedTest.visibility = View.GONE
    }

    /**
     * Stores the author on the presenter, where continueMoreButton later reads it. Then it shows
     * the username, with profile asserted non-null, and the badges.
     */
    private fun displayAuthor(author: Profile) {
        mPresenter.author = author
        binding.overlayKeakInfo.setKeakAuthorUsername(author.profile!!.username)
        binding.overlayKeakInfo.setBadges(author.allBadges())

        // Follow is offered only when the id and relationships are known, the viewer is not
        // already following and the author is not the current user. For example, for your own keak
        // the button is marked followed and hidden.
        if (author.id != null && author.relationships != null && !mPresenter.isFollowing(author.id!!) && !UserManager.isMe(author.id)) {
            updateFollowButtonTextAsUnFollowed()
            showFollowButton(true)
        } else {
            updateFollowButtonTextAsFollowed()
            showFollowButton(false)
        }
    }

    /**
     * The view count uses a plural resource. A STREET origin shows only the count. Every other
     * origin shows the relative creation time and the count, joined by a middle dot.
     */
    private fun displayDateAndViews(createdAt: String?, nbViews: Int) {
        var formattedDateAndViews = ""
        if (AnalyticsConstants.Origin.STREET == mPresenter.origin) {
            // do not display date for Street Keaks
            formattedDateAndViews = context.resources.getQuantityString(R.plurals.count_views, nbViews, nbViews)
            binding.overlayKeakInfo.setDateAndViews(formattedDateAndViews)
        } else {
            formattedDateAndViews = String.format("%s \u00b7 %s", FormatUtils.formatRelativeTimeSpan(context, createdAt), context.resources.getQuantityString(R.plurals.count_views, nbViews, nbViews))
            binding.overlayKeakInfo.setDateAndViews(formattedDateAndViews)
        }
    }

    /**
     * Reads through to the presenter, so it is null until bindContent has set a keak.
     */
    val keak: Keak?
        get() = mPresenter.keak

    /**
     * Rebinds a possibly reused item. Origin and keak are set on the presenter first because every
     * later step reads them from there.
     */
    fun bindContent(keak: Keak, iFullScreen: MutableBoolean?, origin: String?, onBindListener: OnBindListener?) {
        super.bindContent(iFullScreen)
        mOnBindListener = onBindListener
        mPresenter.origin = origin
        mPresenter.keak = keak
        // Puts the info overlay into its simplified layout before the author, beat and date fields
        // are filled in.
        binding.overlayKeakInfo.simplifiedMode()

        // Top Navigation bar
        if (AnalyticsConstants.Origin.STREET == mPresenter.origin) {
            // showNavigationCloseButton also stores the visibility flag as the bar's tag, which
            // updateTopNavigationVisibility reads further down. It must therefore run first.
            showNavigationCloseButton(false)
        } else {
            showNavigationCloseButton(true)
            // The close icon acts as back navigation, but only when the context is an Activity.
            binding.shadowNavigationBar.setLeftIconClickListener {
                if (context is Activity) {
                    (context as Activity).onBackPressed()
                }
            }
        }
        // Bottom spacing depends on whether the item is shown in the STREET origin.
        ViewUtils.generateBottomSpacing(context, binding.bottomSpace, mPresenter.origin == AnalyticsConstants.Origin.STREET)
        // Same volume rule as on attach. If the player is released, the volume is applied when the
        // view is reattached.
        if (!forcePlayerReleased) forcePlayer.setVolume(if (keak.beat == null && keak.customBeat == null) 0.02f else 0.09f, if (keak.beat == null && keak.customBeat == null) 0.02f else 0.09f)

        // Clears the previous keak's image so a recycled view does not show it while the new
        // thumbnail loads.
        binding.keakThumbnail.setImageDrawable(null)
        ThumbnailUtils.loadThumbnail(keak.thumbnailUrl, binding.keakThumbnail, null, context)
        binding.keakThumbnail.visibility = VISIBLE

        // beat name
        val customBeat = keak.customBeat
        // customBeat takes precedence over beat. With both artist and title, the artist/title
        // format is used. With only one of them, the single-name format is used with the title if
        // it is non-empty, otherwise the artist. For example, artist "X" with a null title gives
        // the single-name format with "X".
        if (keak.beat == null && customBeat == null) {
            binding.overlayKeakInfo.showBeatInfoLayout(false)
        } else if (customBeat != null) {
            binding.overlayKeakInfo.showBeatInfoLayout(true)
            val artist = customBeat.artist
            val title = customBeat.title
            if (artist == null && title == null) {
                binding.overlayKeakInfo.setBeatName(context.getString(R.string.localbeat_unknown))
            } else if (title != null && artist != null) {
                val name = String.format(Locale.getDefault(), context.getString(R.string.localbeat_artist_title), artist, title)
                binding.overlayKeakInfo.setBeatName(name)
            } else {
                val name = String.format(Locale.getDefault(), context.getString(R.string.localbeat_artist), if (!TextUtils.isEmpty(title)) title else artist)
                binding.overlayKeakInfo.setBeatName(name)
            }
        } else {
            binding.overlayKeakInfo.showBeatInfoLayout(true)
            // A plain beat always uses the artist/title format, and beat is asserted non-null
            // because customBeat was null here.
            val name = String.format(Locale.getDefault(), context.getString(R.string.localbeat_artist_title), keak.beat!!.artist, keak.beat!!.title)
            binding.overlayKeakInfo.setBeatName(name)
        }
        // Fills author, likes and buttons right away from the bound keak. The presenter can call
        // the same method again later with refreshed data.
        keakInfosLoaded(keak)

        updateTopNavigationVisibility()
        // stats is asserted non-null here and in keakInfosLoaded.
        displayDateAndViews(keak.createdAt, keak.stats!!.viewCount)
        updateFullScreen()
    }

    /**
     * Hides the action layout at once, with no animation, and logs the switch.
     */
    fun openFullScreen() {
        binding.keakActionLayout.visibility = GONE
        mPresenter.logVideoFullscreenOn()
    }

    /**
     * Fades the actions back in over 500 ms from alpha 0. setListener(null) clears any listener
     * left on the view's reused ViewPropertyAnimator.
     */
    override fun closeFullScreen() {
        binding.keakActionLayout.visibility = VISIBLE
        binding.keakActionLayout.alpha = 0f
        binding.keakActionLayout.animate().alpha(1f).setDuration(500).setListener(null).start()
        mPresenter.logVideoFullscreenOff()
    }

    override fun reLoadInfo() {
        mPresenter.loadKeakInfos()
    }

    /**
     * keak is asserted non-null. A keak with no author is logged, and the follow and author fields
     * are left as they were.
     */
    override fun keakInfosLoaded(keak: Keak?) {
        val author = keak!!.author
        if (author != null) {
            displayAuthor(author)
        } else {
            TalrevanLog.addLog(RuntimeException("keak no author: $keak"))
        }

        binding.overlayKeakInfo.showDateAndViews(true)
        // The like button is shown unless the author is the current user. A null author counts as
        // not the current user, so the button is shown.
        binding.overlayVideoAction.showValidMode(!(author?.isMe ?: false))
        // Resets the inactive state each time because emergency mode below may set it, and the
        // view is reused.
        binding.overlayVideoAction.setValidInactive(false)

        updateLikeUI(keak.liked, keak.stats!!.likeCount)

        // prize money hiding views if presentation video
        if (keak.currentPrizeMoney != null) {
            // On the keak that presents a prize, date and views are hidden. Every other keak with
            // prize money shows them.
            if (keak.id == keak.currentPrizeMoney!!.presentationKeakId) {
                binding.overlayKeakInfo.showDateAndViews(false)
            } else {
                binding.overlayKeakInfo.showDateAndViews(true)
            }
        }

        // emergency mode
        if (mTalrevanApp.isEmergencyMode) {
            showNavigationCloseButton(false)
            showFollowButton(false)
            binding.overlayVideoAction.setValidInactive(true)
        }

        // close button
        else if (AnalyticsConstants.Origin.STREET != mPresenter.origin) {
            showNavigationCloseButton(true)
        }
    }

    /**
     * Called from keakInfosLoaded and by the presenter after a like. It sets the icon state and
     * the text produced by FormatUtils for the count.
     */
    override fun updateLikeUI(like: Boolean, nbLikes: Int) {
        binding.overlayVideoAction.setValidState(like)

        // like count
        val likeCount = FormatUtils.getFormattedNumberOrEmptyIfZero(nbLikes)
        binding.overlayVideoAction.setValidNumberText(likeCount)
    }

    override fun showNoInternetError() {
        SnackbarUtils.noInternetSnackbar(this)
    }

    /**
     * One wrapper moves between items. A View can have only one parent, and addView throws if it
     * already has one. So the wrapper's current parent is emptied first, which removes every child
     * of that container, not only the wrapper.
     */
    fun attachKeakPlayerWrapper(keakPlayerWrapper: KeakPlayerWrapper) {
        // removing the child from previous view
        if (keakPlayerWrapper.parent is ViewGroup) {
            (keakPlayerWrapper.parent as ViewGroup).removeAllViews()
        }
        mKeakPlayerWrapper = keakPlayerWrapper
        // Ties the player to this presenter's view id.
        keakPlayerWrapper.bindViewId(mPresenter.viewId)
        keakPlayerWrapper.visibility = VISIBLE
        keakPlayerWrapper.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            // Logs a full view. If auto-next is enabled and the listener takes the skip, the feed
            // moves on; otherwise the video is rewound to its start.
            override fun onVideoEnded() {
                mPresenter.logVideoViewFull()
                binding.overlayKeakInfo.pauseBeatIconRotation()
                if (!(mTalrevanApp.isEnableAutoNextVideo && mOnBindListener != null && mOnBindListener!!.skipToNextItem())) {
                    mKeakPlayerWrapper!!.seekToDefaultPosition()
                }
            }

            override fun onVideoError() {
                loadVideoError()
            }

            // The first playable state replaces both the thumbnail and the spinner.
            override fun onVideoReady() {
                hideThumbnail()
            }

            override fun onVideoPaused() {
                binding.overlayKeakInfo.pauseBeatIconRotation()
            }

            // Buffering only brings the spinner back. onVideoReady hides it again.
            override fun onVideoBuffering() {
                binding.overlayKeakInfo.pauseBeatIconRotation()
                showProgressBar()
            }

            override fun onVideoResume() {
                binding.overlayKeakInfo.startOrResumeBeatIconRotation()
            }

            // The first frame can render while paused, so rotation starts only if playback is
            // actually running.
            override fun onRenderedFirstFrame() {
                if (mKeakPlayerWrapper!!.isPlaying) {
                    binding.overlayKeakInfo.startOrResumeBeatIconRotation()
                }
            }

            // Reads the flag before flipping it. If it is false, the item opens full screen and
            // the flag then becomes true.
            override fun onVideoClick() {
                if (!isFullScreen.value) {
                    openFullScreen()
                } else {
                    closeFullScreen()
                }
                isFullScreen.value = !isFullScreen.value
            }
        })
        // Starts the presenter's progress observer once a player is available.
        mPresenter.setProgressObserver()
        // adding the video to this view
        binding.keakVideoContainer.addView(keakPlayerWrapper)
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space, so the video does not shift.
     */
    fun hideThumbnail() {
        binding.keakThumbnail.visibility = View.INVISIBLE
        binding.keakLoading.visibility = View.INVISIBLE
    }

    override fun showThumbnail() {
        binding.keakThumbnail.visibility = VISIBLE
        binding.keakLoading.visibility = VISIBLE
    }

    fun showProgressBar() {
        binding.keakLoading.visibility = VISIBLE
    }

    /**
     * Delegates the view count to the presenter.
     */
    override fun viewMediaItem() {
        mPresenter.viewKeak()
    }

    private fun showEmergencyModeActionsAlert() {
        Toast.makeText(context, R.string.emergency_forbidden_action_title, Toast.LENGTH_SHORT).show()
    }

    /**
     * In emergency mode, a toast is shown instead of the like.
     */
    fun onClickValid() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
        } else {
            validKeak()
        }
    }

    /**
     * Guards against a double tap and logs engagement. An anonymous account records a pending
     * "like" action, listens on the pending-action bus and opens the auth menu, so the like can
     * resume after login. Otherwise the like goes straight to the presenter. keak is asserted
     * non-null on the anonymous path.
     */
    fun validKeak() {
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        TalrevanLog.addLog("Clicked : valid (" + KeakExtractItemView::class.java.simpleName + ")")

        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_content")
            mPresenter.subscribeToPendingActionBus()
            if (mOnBindListener != null) mOnBindListener!!.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_VALID, mPresenter.keak!!.id, null)
        } else {
            mPresenter.likeKeak()
        }
    }

    /**
     * Opens the detail screen for the bound keak through the listener, with keak asserted
     * non-null.
     */
    fun onClickSeeVideo(view: View?) {
        ViewUtils.preventDoubleClick(view)
        if (mOnBindListener != null) mOnBindListener!!.openContentDetail(mPresenter.keak!!)
    }

    /**
     * Uses the same emergency and anonymous handling as the like button. For a signed-in user it
     * builds the action menu directly.
     */
    fun moreAction() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
        } else {
            if (PrefsManager.hasAnonymousAccount()) {
                PendingActionEventBus.updatePendingAction("action_more_button")
                if (mOnBindListener != null) mOnBindListener!!.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_MORE, mPresenter.keak!!.id, null)
                mPresenter.subscribeToPendingActionBus()
            } else {
                continueMoreButton()
            }
        }
    }

    /**
     * Does nothing without a keak and an author. Auto-next is turned off while the menu is open
     * and restored in onDismiss. Follow or unfollow appears only for other, non-isTalrevan authors
     * whose relationships are known. Block and report appear for any other non-isTalrevan author.
     */
    override fun continueMoreButton() {
        val author = mPresenter.author
        if (mPresenter.keak == null || author == null) {
            return
        }
        mTalrevanApp.isEnableAutoNextVideo = false
        val isMySelf = UserManager.isMe(author.id)
        val isTalrevan = UserManager.isTalrevan(author.id)
        val actionMenu = ActionMenu()

        // author.id is asserted non-null here because isFollowing takes a non-null id.
        if (!isMySelf && !isTalrevan && author.relationships != null) {
            if (mPresenter.isFollowing(author.id!!)) {
                actionMenu.addItem(context.getString(R.string.common_unsubscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_unsubscribe_default, TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                mPresenter.follow(false)
                            }
                        })
            } else {
                actionMenu.addItem(context.getString(R.string.common_subscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_subscribe_default, TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                mPresenter.follow(true)
                            }
                        })
            }
        }
        if (!isMySelf && !isTalrevan) {
            actionMenu.addItem(context.getString(R.string.profile_action_menu_block_user),
                    R.drawable.styleguide_icon_24_px_action_block_alert, TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            // Blocking waits for a confirmation popup and runs only on the
                            // positive button.
                            val title = context.getString(R.string.dialog_confirm_block_title, author.username)
                            val description = context.getString(R.string.dialog_confirm_block_description)
                            val positiveAction = context.getString(R.string.dialog_confirm_block_actionpositive)
                            val negativeAction = context.getString(R.string.dialog_confirm_block_actionnegative)
                            val popupTwoButton = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, title, description, positiveAction, negativeAction)
                            popupTwoButton.setOnClickListener(object : PopupClickListener {
                                override fun onPositiveClicked() {
                                    mPresenter.blockAuthor()
                                }
                            })
                            if (mOnBindListener != null) mOnBindListener!!.showPopup(popupTwoButton)
                        }
                    })
        }
        // Muting follows the presenter's own flag (see enableMaskUserOption), not the self/Talrevan
        // checks used by the other items.
        if (mPresenter.canMuteUser()) {
            actionMenu.addItem(context.getString(R.string.common_opt_out_user),
                    R.drawable.styleguide_icon_24_px_action_hide_alert, TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            // Muting also needs confirmation. The presenter runs maskUser only on
                            // the positive button.
                            val title = context.getString(R.string.alert_common_error)
                            val description = context.getString(R.string.dialog_confirm_opt_out_description_singular)
                            val positiveAction = context.getString(R.string.common_yes)
                            val negativeAction = context.getString(R.string.common_cancel)
                            val popupTwoButton = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, title, description, positiveAction, negativeAction)
                            popupTwoButton.setOnClickListener(object : PopupClickListener {
                                override fun onPositiveClicked() {
                                    mPresenter.maskUser()
                                }
                            })
                            if (mOnBindListener != null) mOnBindListener!!.showPopup(popupTwoButton)
                        }
                    })
        }
        if (!isMySelf && !isTalrevan) {
            actionMenu.addItem(context.getString(R.string.common_report_video),
                    R.drawable.styleguide_icon_24_px_action_report_alert, TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        // Stops the video and the beat icon before the presenter opens the report
                        // flow.
                        override fun onItemClick() {
                            if (mKeakPlayerWrapper != null) mKeakPlayerWrapper!!.pause()
                            binding.overlayKeakInfo.pauseBeatIconRotation()
                            mPresenter.report(context)
                        }
                    })
        }
        // Dismissing the menu by any path turns auto-next back on.
        actionMenu.show(context, object : ActionMenu.ActionMenuListener {
            override fun onDismiss() {
                mTalrevanApp.isEnableAutoNextVideo = true
            }
        })
    }

    /**
     * Called by the presenter after content is hidden. It shows the feedback message, then asks
     * the container to reload.
     */
    override fun reloadFeed() {
        if (mOnBindListener != null) {
            mOnBindListener!!.displaySuccessMessage(context.getString(R.string.hide_user_content_feedback_text))
        }
        if (mOnBindListener != null) {
            mOnBindListener!!.reload()
        }
    }

    /**
     * Only the spinner is hidden, so the thumbnail stays visible in place of the failed video.
     */
    fun loadVideoError() {
        binding.keakLoading.visibility = View.INVISIBLE
    }

    override fun onTipSuccess(amount: Int) {}
    /**
     * Lets the container handle an item that can no longer be shown.
     */
    override fun forceClose() {
        if (mOnBindListener != null) mOnBindListener!!.onBindError()
    }

    override fun displaySuccessMessage(message: String) {
        if (mOnBindListener != null) mOnBindListener!!.displaySuccessMessage(message!!)
    }

    /**
     * Sets the actions to match the flag with no animation, unlike open/closeFullScreen. It is
     * used on bind and attach.
     */
    fun updateFullScreen() {
        if (isFullScreen.value) {
            binding.keakActionLayout.alpha = 0f
            binding.keakActionLayout.visibility = GONE
        } else {
            binding.keakActionLayout.alpha = 1f
            binding.keakActionLayout.visibility = VISIBLE
        }
    }

    /**
     * Reads the Boolean tag written by showNavigationCloseButton, so one of those calls must have
     * happened first, as bindContent ensures.
     */
    fun updateTopNavigationVisibility() {
        val isNavBarEnabled = binding.shadowNavigationBar.tag as Boolean
        if (isNavBarEnabled) {
            binding.shadowNavigationBar.visibility = View.VISIBLE
        } else {
            binding.shadowNavigationBar.visibility = View.GONE
        }
    }

    /**
     * The tag records whether the close icon is wanted, so visibility can be applied later.
     */
    private fun showNavigationCloseButton(display: Boolean) {
        if (display) {
            binding.shadowNavigationBar.showLeftIcon(true)
            binding.shadowNavigationBar.setTag(true)
        } else {
            binding.shadowNavigationBar.showLeftIcon(false)
            binding.shadowNavigationBar.setTag(false)
        }
    }

    /**
     * Moves the progress bar only while playing. A paused or missing player leaves it at its last
     * value.
     */
    override fun updateProgress() {
        if (mKeakPlayerWrapper != null && mKeakPlayerWrapper!!.isPlaying()) {
            binding.extractVideoProgress.progress = mKeakPlayerWrapper?.getProgress() ?: 0
        }
    }

    /**
     * Rewinding to 0 makes repeated calls replay the sound from the start, even if it is still
     * playing.
     */
    override fun animateForce() {
        forcePlayer.seekTo(0)
        forcePlayer.start()
        if (binding.overlayVideoAction.visibility == View.VISIBLE) {
            binding.overlayVideoAction.animateValid()
        }
        binding.imgForceAnim.visibility = View.VISIBLE
        // The shake runs on the video wrapper, if one is attached.
        mKeakPlayerWrapper?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        // vibration
        vibrate()
        // display
        binding.imgForceAnim.alpha = 0f
        // The icon pops in over 100 ms after a 10 ms delay, holds for about 700 ms, then shrinks
        // out over 100 ms and is set GONE. That is about 910 ms in total.
        binding.imgForceAnim.scaleX = 0f
        binding.imgForceAnim.scaleY = 0f
        binding.imgForceAnim.animate().alpha(1f).scaleX(1f).setStartDelay(10).scaleY(1f).setDuration(100).setInterpolator(AccelerateInterpolator()).withEndAction {
            binding.imgForceAnim.animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(700).setDuration(100).setInterpolator(DecelerateInterpolator()).withEndAction { binding.imgForceAnim.visibility = View.GONE }.start()
        }.start()
    }

    /**
     * make the device vibrate
     */
    private fun vibrate() {
        // The safe cast yields null when no vibrator service exists, and the hasVibrator check
        // skips devices without one.
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        //  Android O change the vibrate API
        if (v != null && v.hasVibrator()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                v.vibrate(150) /* vibrate for 150ms */
            } else {
                v.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        }
    }

    /**
     * Lets the container turn on the mute item that continueMoreButton shows.
     */
    fun enableMaskUserOption() {
        mPresenter.enableMaskUserOption()
    }

    /**
     * Follows the same pending-action pattern as the like for anonymous accounts. Otherwise the
     * presenter follows the author.
     */
    fun subscribeToAuthor() {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_subscribe_profile")
            mPresenter.subscribeToPendingActionBus()
            if (mOnBindListener != null) mOnBindListener!!.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_SUBSCRIBE, mPresenter.keak!!.id, null)
        } else {
            mPresenter.follow(true)
        }
    }

    /**
     * Clearing the listener makes the followed label inert.
     */
    override fun updateFollowButtonTextAsFollowed() {
        binding.overlayKeakInfo.setSubscribeClickListener(null)
        binding.overlayKeakInfo.setSubscribeText(context.getString(R.string.profile_relationship_followed))
        binding.overlayKeakInfo.setSubscribeTextState(true)
    }

    override fun updateFollowButtonTextAsUnFollowed() {
        // Only the unfollowed state makes the label clickable.
        binding.overlayKeakInfo.setSubscribeClickListener { v: View? -> subscribeToAuthor() }
        binding.overlayKeakInfo.setSubscribeText(context.getString(R.string.profile_action_follow))
        binding.overlayKeakInfo.setSubscribeTextState(false)
    }

    override fun showFollowButton(show: Boolean) {
        binding.overlayKeakInfo.showSubscribeText(show)
    }

    /**
     * Locks the host to portrait. The cast requires the context to be an Activity.
     */
    override fun updateRequestedOrientation() {
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}
