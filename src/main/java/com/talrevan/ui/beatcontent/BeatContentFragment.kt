/*
 * Shows one beat's detail page and acts as the view side of a presenter pair. onViewCreated
 * injects BeatContentPresenter, attaches itself, binds whichever of a Beat, slug or id the
 * arguments hold and asks the presenter to load. The presenter then calls the BeatContentMvpView
 * methods here to fill the header, pager, prices, stats, genres and cover. A local
 * SimpleAudioManager plays the preview: the isPlaying flag gates play, pause and stop, and the
 * seek bar both follows audio progress and seeks when released. Like, share, add to playlist and
 * choose beat first check for an anonymous account, and in that case park a pending action and
 * show the authentication menu instead.
 */
package com.talrevan.ui.beatcontent

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.talrevan.app.R
import com.talrevan.databinding.FragmentBeatContentBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.SimpleAudioManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeSecondaryLabel
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.toolbox.px
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.MenuParentFragment
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatupload.BeatUploadActivity
import com.talrevan.ui.beatupload.BeatsEventBus
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.comments.CommentsFragment
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileActivity
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.promote.PromoteContentActivity
import com.talrevan.ui.quest.curtain.QuestCurtain
import com.talrevan.ui.quest.curtain.QuestCurtainInteractionListener
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.stats.StatsActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.track.TrackUploadActivity
import com.talrevan.ui.track.TracksEventBus

import java.util.Locale
import java.util.UUID

import javax.inject.Inject

/**
 * One object receives events from several sources: the presenter through the view contract, the
 * seek bar, the audio manager, pager content clicks and the quest curtain.
 */
class BeatContentFragment : MenuParentFragment(), BeatContentMvpView,
    SeekBar.OnSeekBarChangeListener, SimpleAudioManager.AudioManagerListener,
    OnContentClickListener, QuestCurtainInteractionListener {

    /**
     * Set in onCreateView and read through binding, whose !! throws if a view is touched before
     * inflation.
     */
    private var _binding: FragmentBeatContentBinding? = null
    private val binding get() = _binding!!

    /**
     * Injected in onViewCreated from the host BaseActivity's component, so any use before that
     * call throws the lateinit exception.
     */
    @Inject
    lateinit var mPresenter: BeatContentPresenter

    /**
     * True only between a playPlayer call that actually started audio and the next pausePlayer or
     * stopPlayer. Those methods test it first, so a repeated call does nothing.
     */
    private var isPlaying: Boolean = false

    /**
     * Replaced by a fresh instance in initAudioManager before any audio source is set, so the
     * initial value is never played.
     */
    private var audioManager = SimpleAudioManager()

    /**
     * Exposes the id of the root layout to the MenuParentFragment base.
     */
    override val fragmentLayoutId: Int get() = R.id.rootLayoutBeatContentBeatPage

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Whenever PermissionsUtils invokes the callback, the
     * presenter's download resumes.
     */
    private val writePermissionLauncher = PermissionsUtils.registerPermissionRequest(this) {
        mPresenter.startDownload()
    }

    /**
     * Handles the beat editor's result. Only RESULT_OK with a Beat parcel under EXTRA_BEAT is
     * acted on: the edited beat is posted on BeatsEventBus and reloaded into this page. Any other
     * result is ignored.
     */
    private val editBeatLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<Beat>(EXTRA_BEAT)?.let { beat ->
                BeatsEventBus.sendEvent(0, beat)
                mPresenter.reloadBeatData(beat)
            }
        }
    }

    /**
     * Handles the track editor's result in the same way as editBeatLauncher. It reads EXTRA_TRACK,
     * posts on TracksEventBus, and reloads the track, which is still a Beat, through the same
     * presenter call.
     */
    private val editTrackLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<Beat>(EXTRA_TRACK)?.let { track ->
                TracksEventBus.sendEvent(0, track)
                mPresenter.reloadBeatData(track)
            }
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned root to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBeatContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. Injection must come before attachView and before any presenter call.
     * initAudioManager runs before loadBeat, so the manager exists before updateBeatInfo can hand
     * it the media URL.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter.attachView(this)

        initAudioManager()

        // With no arguments bundle nothing is bound and no load starts.
        arguments?.apply {
            // Only the first matching key is used, in the order Beat parcel, slug, id. A bundle
            // holding both a Beat and an id uses the parcel. Each branch unwraps with !!, so a key
            // stored with a null value throws.
            when {
                containsKey(ARG_BEAT) -> mPresenter.bindBeat(getParcelable<Beat>(ARG_BEAT)!!)
                containsKey(ARG_BEAT_SLUG) -> mPresenter.bindBeatSlug(getString(ARG_BEAT_SLUG)!!)
                containsKey(ARG_BEAT_ID) -> mPresenter.bindBeatId(getString(ARG_BEAT_ID)!!)
            }
            // Always passed. For bundles built without a token, getString yields null and the
            // presenter receives null.
            mPresenter.bindAffiliationToken(getString(ARG_AFFILIATION_TOKEN))
            if (containsKey(ARG_ORIGIN)) getString(ARG_ORIGIN)?.let { mPresenter.setOrigin(it) }
            // Jumping to comments takes precedence: when ARG_GO_TO_COMMENT is true, any
            // ARG_COMMENT_ID is not read.
            if (getBoolean(ARG_GO_TO_COMMENT, false)) {
                mPresenter.setGoToComments()
            } else {
                if (containsKey(ARG_COMMENT_ID)) getString(ARG_COMMENT_ID)?.let { mPresenter.setCommentIdToLaunch(it) }
            }
            // Loading starts only after the origin, comment target and affiliation token are
            // bound, so they are in place when the data arrives.
            mPresenter.loadBeat()
        }



        // Uses the activity's back handling instead of popping this fragment directly.
        binding.navigationBarBeatPage.setLeftIconClickListener { activity?.onBackPressed() }
        TalrevanLog.addLog("Opened : ${BeatContentFragment::class.java.simpleName}")

        // The retry action repeats the same loadBeat call used for the first load.
        binding.beatPageMessageError.setOnActionClickListener { reload() }

        binding.currentQuestMiniBeatPage.setOnClickListener { onClickCurrentQuest() }

        // Each header button passes its own AuthenTrigger so that authentication, if required,
        // records which control started it.
        binding.beatContentHead.beatChooseButtonBeatPage.setOnClickListener {
            onChooseBeat(AnalyticsConstants.AuthenTrigger.BEAT_INFO_PAGE_KEAK_IT)
        }
        binding.beatContentHead.validButtonBeatPage.setOnClickListener { onBeatLike(AnalyticsConstants.AuthenTrigger.BEAT_INFO_PAGE_VALID) }
        binding.beatContentHead.commentButtonBeatPage.setOnClickListener { onCommentClick() }
        binding.beatContentHead.shareButtonBeatPage.setOnClickListener { onShareClick() }
        binding.beatContentHead.addToPlaylistButtonBeatPage.setOnClickListener {
            onAddBeatToPlaylist(
                AnalyticsConstants.AuthenTrigger.BEAT_INFO_PAGE_ADD_TO_PLAYLIST
            )
        }
        binding.beatContentHead.beatPricePrimaryBeatPage.setOnClickListener { onPriceClick() }
        binding.beatContentHead.beatPriceSecondaryBeatPage.setOnClickListener { onPriceClick() }
        binding.beatContentHead.talrevanBeatOverlayBeatContent.setOnClickListener { onPlayPauseClick() }

        //-- Set background of TabLayout
        binding.beatContentTabLayoutBeatPage.setBackgroundTransparent()

        // Shows zero elapsed time until the first progress update, after which onProgressChanged
        // keeps the label current.
        binding.beatContentHead.beatTimeProgressBeatPage.text = FormatUtils.formatDurationMs(0)


        // Beat-bus events are subscribed for the whole view lifetime. The pending-action
        // subscription, by contrast, starts only when an anonymous user triggers an action.
        mPresenter.subscribeToBeatBus()
    }

    /**
     * Engagement is logged before the account check, so anonymous attempts count too. For an
     * anonymous account the share is stored as PENDING_ACTION_SHARE, the presenter listens on the
     * pending-action bus, and the authentication menu opens. Otherwise the menu comes straight
     * from continueShare.
     */
    override fun shareMedia(trigger: String, beatID: String) {
        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction(PENDING_ACTION_SHARE)
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(trigger, beatID)
        } else {
            continueShare()
        }
    }

    /**
     * Builds a four-item menu: share in the app, share externally, send in a message, and copy the
     * link. Each item hands off to the presenter. The copy-link item also shows a confirmation
     * toast right after calling shareCopyUrl.
     */
    override fun continueShare() {
        val menu = ActionMenu()
        menu.addItem(
            getString(R.string.share_on_talrevan_action_menu),
            R.drawable.styleguide_icon_24_px_action_send_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.logAudioShareConfirm()
                    mPresenter.instantShareBeat()
                }
            })
        menu.addItem(
            getString(R.string.share_ext_action_menu),
            R.drawable.styleguide_icon_24_px_action_share_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.externalShareBeat()
                }
            })
        menu.addItem(
            getString(R.string.share_on_talrevan_message),
            R.drawable.styleguide_icon_24_px_nav_message_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.generateInternalShareBeat()
                }
            })
        menu.addItem(
            getString(R.string.share_copy_link),
            R.drawable.styleguide_icon_24_px_social_link_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.shareCopyUrl()
                    Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
                }
            })

        // Skipped once the fragment is no longer added, because parentFragmentManager throws for a
        // fragment that is not attached to a manager.
        if (isAdded) menu.show(parentFragmentManager)
    }

    /**
     * Pushes the friend picker as a child fragment, carrying the message the presenter prepared.
     */
    override fun internalShare(shareMessage: String) {
        addChildFragment(
            FindChatFriendFragment.newInstance(shareMessage),
            FindChatFriendFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    /**
     * Sends the text as ACTION_SEND with a plain-text type, so any app that accepts text can
     * receive it.
     */
    override fun actionExternalShare(shareText: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)

        }

        // Create a PendingIntent to be triggered when the user shares
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            activity, 0,
            ExternalShareReceiver.createShareBeatReceiverIntent(
                activity,
                mPresenter.getBeat()?.questType()
            ),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Passing the pending intent's IntentSender makes the system broadcast to
        // ExternalShareReceiver once the user picks a target, rather than when the sheet merely
        // opens. FLAG_CANCEL_CURRENT replaces an earlier pending intent with request code 0, so
        // the current beat's quest type is the one delivered. Recent Android releases require an
        // explicit mutability flag.
        val shareIntent = Intent.createChooser(
            sendIntent, getString(R.string.common_share),
            pendingIntent.intentSender
        )
        startActivity(shareIntent)
    }

    /**
     * Inflated with attachToRoot false so that showGenres decides where each tag goes and adds it
     * itself.
     */
    private fun createGenreView(genre: String, parent: ViewGroup): View {
        val genreView = LayoutInflater.from(context).inflate(R.layout.widget_beat_genre, parent, false)
        genreView.findViewById<TalrevanLargeSecondaryLabel>(R.id.tv_hashtag_trending_arena_item).text = genre
        return genreView
    }

    /**
     * Pausing comes first, while the overlay still exists. Then the references that point back
     * here are dropped: the audio listener, the seek bar listener and the pager adapter. The
     * presenter detaches only after that, and super runs last.
     */
    override fun onDestroyView() {
        pausePlayer()
        audioManager.setPlayerListener(null)
        binding.beatContentHead.beatSeekBarBeatPage.setOnSeekBarChangeListener(null)
        binding.beatContentPagerBeatPage.adapter = null
        mPresenter.detachView()
        super.onDestroyView()
    }

    /**
     * Switches to the normal layout (not the purchase one) and attaches a pager adapter for this
     * beat id. The adapter is skipped when no activity is available.
     */
    override fun initContentAdapter(beatId: String) {
        binding.beatBoughtActionsLayout.visibility = View.GONE
        binding.beatContentLayout.visibility = View.VISIBLE

        activity?.let {
            binding.beatContentPagerBeatPage.adapter = BeatContentPagerAdapter(it, childFragmentManager, beatId)
        }

        //-- Tab Layout
        if (binding.beatContentPagerBeatPage != null) {
            binding.beatContentTabLayoutBeatPage.visibility = View.VISIBLE
            binding.beatContentTabLayoutBeatPage.setupWithViewPager(binding.beatContentPagerBeatPage)
            // Posted so it runs after setupWithViewPager and the adapter's first layout. Page 1 is
            // selected only when ARG_TAB_RECENT was stored as true, which only the tabRecent
            // factory does. A missing key reads as false, so the pager stays on page 0.
            binding.beatContentTabLayoutBeatPage.post {
                if (arguments?.getBoolean(ARG_TAB_RECENT) != null
                    && arguments!!.getBoolean(ARG_TAB_RECENT)
                ) {
                    binding.beatContentPagerBeatPage.currentItem = 1
                }
            }
        }
    }

    /**
     * Replaces the pager and tabs with purchase actions. The listeners capture the beat passed in,
     * so fresh purchase data needs another call to this method.
     */
    override fun showBoughtBeatActions(beat: Beat) {
        binding.beatContentLayout.visibility = View.GONE
        binding.beatContentTabLayoutBeatPage.visibility = View.GONE
        binding.beatBoughtActionsLayout.visibility = View.VISIBLE

        // A missing beat maker username becomes an empty name in the label.
        binding.beatBoughtContact.setText(getString(
            R.string.my_purchases_action_contact_beatmaker,
            beat.beatMaker?.username ?: ""
        ))

        // Builds a mailto URI for the purchase's contact email, empty when unknown. The string
        // held in subject becomes the chooser's title; no subject extra is put on the mail intent.
        binding.beatBoughtContact.setOnClickListener {
            val beatMakerName = beat.beatMaker?.username ?: ""
            val subject = getString(R.string.my_purchases_action_contact_beatmaker, beatMakerName)
            val beatMakerContactEmail = beat.lastPurchase?.beatmakerContactEmail ?: ""
            val uri = Uri.fromParts("mailto", beatMakerContactEmail, null)
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), subject))
        }

        // A purchase with no download URLs leaves the click doing nothing. Otherwise there is one
        // menu item per URL, and each logs the marketplace download before asking the presenter to
        // fetch that URL.
        binding.beatBoughtDownloadFiles.setOnClickListener {
            val downloadUrls = beat.lastPurchase?.downloadUrls
            if (downloadUrls.isNullOrEmpty()) return@setOnClickListener

            val menu = ActionMenu()
            downloadUrls.forEach { downloadUrl ->
                menu.addItem(
                    getString(R.string.my_purchases_action_download_media, downloadUrl.name),
                    R.drawable.styleguide_icon_24_px_action_save_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            mPresenter.logMarketplaceDownload("Beat", beat.lastPurchase)
                            mPresenter.downloadFile(downloadUrl.url)
                        }
                    })
            }

            if (isAdded) menu.show(parentFragmentManager)
        }

        // The invoice and contract downloads are left entirely to the presenter, which knows the
        // current purchase.
        binding.beatBoughtDownloadInvoice.setOnClickListener { mPresenter.downloadInvoice() }
        binding.beatBoughtDownloadContract.setOnClickListener { mPresenter.downloadContract() }
    }

    /**
     * Hides the pager, tabs, purchase actions, header buttons and video count, and leaves the rest
     * of the header as it is.
     */
    override fun showAsTrack(track: Beat) {
        binding.beatContentLayout.visibility = View.GONE
        binding.beatContentTabLayoutBeatPage.visibility = View.GONE
        binding.beatBoughtActionsLayout.visibility = View.GONE
        binding.beatContentHead.beatButtonsLayout.visibility = View.GONE
        binding.beatContentHead.beatVideoLayoutBeatPage.visibility = View.GONE
    }

    override fun showProgress(show: Boolean) {
        // Used with showMainLayouts and showRetry to switch between loading, content and error
        // states.
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showMainLayouts(show: Boolean) {
        // Root and coordinator are toggled together. showRetry calls this with the opposite of its
        // error flag.
        binding.rootLayoutBeatContentBeatPage.visibility = if (show) View.VISIBLE else View.GONE
        binding.coordinatorLayoutBeatPage.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun askWriteExternalStoragePermission() {
        // The request goes through the launcher registered above, whose callback starts the
        // download.
        PermissionsUtils.askWriteExternalStoragePermission(writePermissionLauncher)
    }

    override fun showDownloadingMessage() {
        Toast.makeText(
            context, R.string.downloadManager_notification_downloading,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * An anonymous user is sent to authentication with the id from ARG_BEAT_ID. That id is null
     * when the page was opened by Beat parcel or by slug.
     */
    fun onChooseBeat(trigger: String) {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction(PENDING_ACTION_KEAK)
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(trigger, arguments?.getString(ARG_BEAT_ID))
        } else {
            continueChooseBeat()
        }
    }

    override fun continueChooseBeat() {
        // The presenter resolves the current beat and calls back goToStudioIfNotYetIn.
        mPresenter.goToStudioIfNotYetIn()
    }

    private fun onShareClick() {
        mPresenter.onShareClick()
    }

    private fun onCommentClick() {
        mPresenter.onCommentClick()
    }

    fun onPriceClick() {
        // Both price labels and the overflow menu's purchase item lead here.
        mPresenter.onBuyButtonClick()
    }

    override fun startToBuyBeat(beat: Beat) {
        // The preview is paused before the purchase screen opens.
        pausePlayer()
        activity?.let { BuyBeatsActivity.startBuyBeatsActivity(it, beat, AnalyticsConstants.Origin.BEAT_DETAILS) }
    }

    /**
     * When this page was opened from the studio, it finishes with RESULT_OK and returns there
     * instead of starting a second studio. Any other host logs the event, pauses the preview and
     * starts a recording with this beat.
     */
    override fun goToStudioIfNotYetIn(beat: Beat) {
        val currentActivity = activity
        if (currentActivity is BeatContentActivity) {
            if (currentActivity.isFromStudio) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
                return
            }
        }

        mPresenter.logOpenStudio()
        pausePlayer()
        NewStudioActivity.startRecordWithBeatChosen(activity, beat)
    }

    /**
     * Stops the preview rather than pausing it, since the beat no longer exists. The deleted id is
     * posted and the page closes through back handling, but only while an activity is attached.
     */
    override fun beatDeleted(beat: Beat) {
        stopPlayer()
        if (activity != null) {
            BeatsEventBus.sendEvent(1, beat.id)
            requireActivity().onBackPressed()
        }
    }

    /**
     * Builds the overflow menu from the beat's flags. Example: another user's beat that has a
     * sellable offer, an unsold exclusive, is neither free nor owned, and has a known beat maker
     * gets promote, buy, add to playlist, show profile, share and report, in that order.
     */
    private fun moreClicked(beat: Beat) {
        val menu = ActionMenu()

        // -- Promote
        if (beat.sellable != null && !beat.exclusiveVersionSold) {
            val labelPromote =
                if (beat.isMine) R.string.promote_beat_title else R.string.promote_other_beat_title
            menu.addItem(
                getString(labelPromote),
                R.drawable.styleguide_icon_24_px_action_promote_default,
                TalrevanTextView.TextColor.BRAND,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        promoteBeat(beat)
                    }
                })
        }

        // Editing is offered only for the user's own beat and pauses the preview first. Singles
        // open the track editor and all others the beat editor, and each returns through its
        // launcher above.
        if (beat.isMine) {
            menu.addItem(
                getString(R.string.beat_menu_edit),
                R.drawable.styleguide_icon_24_px_misc_edit_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.logBeatEditClick()
                        pausePlayer()
                        activity?.let {
                            if (beat.single) {
                                editTrackLauncher.launch(TrackUploadActivity.intentTrackEdit(it, beat))
                            } else {
                                editBeatLauncher.launch(BeatUploadActivity.intentBeatEdit(it, beat))
                            }
                        }
                    }
                })
        }
        // Choosing the beat for a recording is offered for free beats open to keak or for owned
        // beats, and never for singles.
        if (((beat.freebeat && beat.keakable) || beat.owned) && !beat.single) {
            menu.addItem(
                getString(R.string.beat_page_menu_choose_beat),
                R.drawable.styleguide_icon_24_px_action_audio_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        onChooseBeat(AnalyticsConstants.AuthenTrigger.BEAT_INFO_PAGE_MORE_KEAK_IT)
                    }
                })
        }

        if (beat.sellable != null && !beat.exclusiveVersionSold) {
            menu.addItem(
                getString(R.string.buy_beats_choose_licence_action_purchase),
                R.drawable.styleguide_icon_24_px_action_cart_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        onPriceClick()
                    }
                })
        }

        // Add to playlist is always present and goes through the same anonymous-account check as
        // the header button.
        menu.addItem(
            getString(R.string.common_add_to_playlist),
            R.drawable.styleguide_icon_24_px_action_playlistadd_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    onAddBeatToPlaylist(AnalyticsConstants.AuthenTrigger.BEAT_INFO_PAGE_MORE_ADD_TO_PLAYLIST)
                }
            })

        if (beat.beatMaker != null) {
            menu.addItem(
                getString(R.string.beat_page_menu_show_profile, beat.artist ?: ""),
                R.drawable.styleguide_icon_24_px_nav_profile_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        // This is let, not ?.let, so the block always runs. Inside a
                        // ParentFragment the profile is pushed onto that parent's child stack. Any
                        // other parent, or no parent at all, opens ProfileActivity instead.
                        parentFragment.let {
                            if (it is ParentFragment) {
                                it.addChildFragment(
                                    ProfileFragment.newInstance(beat.beatMaker?.id),
                                    ProfileFragment.TAG,
                                    TransitionHelper.TRANSITION_LEFT_RIGHT
                                )
                            } else {
                                context?.let { showProfileContext ->
                                    ProfileActivity.show(beat.beatMaker?.id, showProfileContext)
                                }
                            }
                        }
                        pausePlayer()
                    }
                })
        }

        // Sharing is dropped after an exclusive sale, in line with updateBeatInfo disabling the
        // share button in that case.
        if (!beat.exclusiveVersionSold) {
            menu.addItem(
                getString(R.string.player_more_share_beat),
                R.drawable.styleguide_icon_24_px_action_share_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.onShareClick()
                    }
                })
        }

        // The owner gets stats and delete; everyone else gets report.
        if (beat.isMine) {
            menu.addItem(
                getString(R.string.common_display_stats),
                R.drawable.styleguide_icon_24_px_show_stats,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        showStats(beat)
                    }
                })
            menu.addItem(
                getString(R.string.beat_menu_delete),
                R.drawable.styleguide_icon_24_px_action_trash_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        // The confirmation is skipped when no activity is attached. It is also
                        // skipped when the manager has saved state, because committing a dialog
                        // then throws.
                        if (activity == null) return

                        val title = getString(R.string.beat_menu_delete)
                        val message = getString(R.string.beat_delete_alert_message)
                        val buttonText = getString(R.string.common_yes)
                        val secondButtonText = getString(R.string.common_cancel)

                        val popup = PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            title,
                            message,
                            buttonText,
                            secondButtonText
                        )
                        popup.setOnClickListener(object : PopupClickListener {
                            override fun onPositiveClicked() {
                                // Deletion is requested only from the positive button. Cancel just
                                // closes the popup.
                                mPresenter.deleteBeat()
                            }
                        })
                        if (parentFragmentManager.isStateSaved.not()) popup.show(
                            parentFragmentManager,
                            popup.tag
                        )
                    }
                })
        } else {
            menu.addItem(
                getString(R.string.common_report_beat),
                R.drawable.styleguide_icon_24_px_action_report_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.report(activity!!)
                    }
                })
        }

        // The menu is shown only while the fragment is added, as in continueShare.
        if (isAdded) menu.show(parentFragmentManager)
        TalrevanLog.addLog("Clicked : more (${BeatContentFragment::class.java.simpleName})")
    }

    /**
     * Opens the statistics screen for the beat
     */
    fun showStats(beat: Beat) {
        // Pauses first. Without a beat id no stats screen opens.
        pausePlayer()
        beat.id?.let { StatsActivity.start(this, "beats", it) }
    }

    private fun onPlayPauseClick() {
        // Pausing here passes true as the first argument to a PlayerListener host's showPlayer.
        if (isPlaying) {
            pausePlayer()
            val activity = activity
            if (activity is PlayerListener) {
                activity.showPlayer(true, true)
            }
        } else {
            // Even when playPlayer declines because the view is not visible, the service pause and
            // the host call below still run.
            playPlayer()

            //-- Pause service audio
            PlayerEventBus.sendServiceEvent(3)
            val activity = activity
            if (activity is PlayerListener) {
                activity.showPlayer(false, true)
            }
        }
    }

    override fun updateBeatInfo(beat: Beat) {
        // The more menu is rebound on every update, so it always reflects the latest beat flags.
        binding.navigationBarBeatPage.setRightIconClickListener { moreClicked(beat) }
        // Share is disabled once the exclusive version is sold, matching the overflow menu.
        binding.beatContentHead.shareButtonBeatPage.isEnabled = !beat.exclusiveVersionSold

        // Hands the preview URL to the manager, whose autoplay was turned off in initAudioManager.
        audioManager.setAudio(context, beat.mediaUrl)
        updateBeatLikeBtn(beat.liked)
        binding.beatContentHead.tvBeatNameBeatPage.text = beat.title
        binding.beatContentHead.subtitleBeatNameBeatPage.text = beat.title
        binding.beatContentHead.beatTimeBeatPage.text = FormatUtils.formatDuration(beat.duration)

        // Valid shows both protection icons in the default state and makes them open the
        // certification popup. Pending shows them inactive and without a click handler, and only
        // to the owner. Any other status, including null, hides them.
        when (beat.certificationStatus?.status) {
            "Valid" -> {
                binding.beatContentHead.beatProtectionIconView.visibility = View.VISIBLE
                binding.beatContentHead.beatProtectionIconView.setState(TalrevanIconTwoStateView.State.DEFAULT)
                binding.beatContentHead.beatProtectionIconView.setOnClickListener {
                    onCertificationIconClick()
                }
                binding.beatContentHead.beatSubtitleProtectionIconView.visibility = View.VISIBLE
                binding.beatContentHead.beatSubtitleProtectionIconView.setState(TalrevanIconTwoStateView.State.DEFAULT)
                binding.beatContentHead.beatSubtitleProtectionIconView.setOnClickListener {
                    onCertificationIconClick()
                }

            }
            "Pending" -> {
                if (beat.isMine) {
                    binding.beatContentHead.beatProtectionIconView.visibility = View.VISIBLE
                    binding.beatContentHead.beatProtectionIconView.setState(TalrevanIconTwoStateView.State.INACTIVE)
                    binding.beatContentHead.beatProtectionIconView.setOnClickListener(null)
                    binding.beatContentHead.beatSubtitleProtectionIconView.visibility = View.VISIBLE
                    binding.beatContentHead.beatSubtitleProtectionIconView.setState(TalrevanIconTwoStateView.State.INACTIVE)
                    binding.beatContentHead.beatSubtitleProtectionIconView.setOnClickListener(null)
                } else {
                    binding.beatContentHead.beatProtectionIconView.visibility = View.GONE
                    binding.beatContentHead.beatProtectionIconView.setOnClickListener(null)
                    binding.beatContentHead.beatSubtitleProtectionIconView.visibility = View.GONE
                    binding.beatContentHead.beatSubtitleProtectionIconView.setOnClickListener(null)
                }
            }
            else -> {
                binding.beatContentHead.beatProtectionIconView.visibility = View.GONE
                binding.beatContentHead.beatProtectionIconView.setOnClickListener(null)
                binding.beatContentHead.beatSubtitleProtectionIconView.visibility = View.GONE
                binding.beatContentHead.beatSubtitleProtectionIconView.setOnClickListener(null)
            }
        }

        // Listening is logged only while a context is available.
        context?.let { mPresenter.logBeatListened(it, beat.id) }

        // The branches are tested in order. A free beat therefore ignores its offer and sold flag,
        // and an owned beat shows the secondary price even if the exclusive has sold. Example: not
        // free, not owned, exclusive unsold, offer present leads to the last branch, with the
        // primary price shown and the choose button hidden. When no branch matches, the earlier
        // visibilities stay unchanged.
        if (beat.freebeat) {
            binding.beatContentHead.beatChooseButtonBeatPage.visibility = View.VISIBLE
            //-- If beat active for keak
            binding.beatContentHead.beatChooseButtonBeatPage.setActive(beat.keakable)
            binding.beatContentHead.beatChooseButtonBeatPage.setEnable(beat.keakable)

            // hide price
            binding.beatContentHead.beatPricePrimaryBeatPage.visibility = View.GONE
            binding.beatContentHead.beatPriceSecondaryBeatPage.visibility = View.GONE
            //-- SOLD layout
            binding.beatContentHead.beatSoldButtonBeatPage.visibility = View.GONE
        } else if (beat.owned) {
            binding.beatContentHead.beatChooseButtonBeatPage.visibility = View.VISIBLE

            binding.beatContentHead.beatPricePrimaryBeatPage.visibility = View.GONE
            binding.beatContentHead.beatPriceSecondaryBeatPage.visibility = View.VISIBLE
            // When no lowest price is available, the label keeps its previous text.
            beat.sellable?.lowestPrice()?.let {
                binding.beatContentHead.beatPriceSecondaryBeatPage.text = it
            }
            //-- SOLD layout
            binding.beatContentHead.beatSoldButtonBeatPage.visibility = View.GONE
        } else if (beat.exclusiveVersionSold) {
            binding.beatContentHead.beatChooseButtonBeatPage.visibility = View.GONE
            binding.beatContentHead.beatPricePrimaryBeatPage.visibility = View.GONE
            binding.beatContentHead.beatPriceSecondaryBeatPage.visibility = View.GONE
            //-- SOLD layout
            binding.beatContentHead.beatSoldButtonBeatPage.visibility = View.VISIBLE
        } else if (beat.sellable != null) {
            binding.beatContentHead.beatChooseButtonBeatPage.visibility = View.GONE

            binding.beatContentHead.beatPricePrimaryBeatPage.visibility = View.VISIBLE
            beat.sellable?.lowestPrice()?.let {
                binding.beatContentHead.beatPricePrimaryBeatPage.text = it
            }
            binding.beatContentHead.beatPriceSecondaryBeatPage.visibility = View.GONE
            //-- SOLD layout
            binding.beatContentHead.beatSoldButtonBeatPage.visibility = View.GONE
        }
    }

    /**
     * Creates a new manager each time and registers this fragment as both the audio listener and
     * the seek bar listener. It reads binding, so it must run after onCreateView.
     */
    fun initAudioManager() {
        audioManager = SimpleAudioManager()
        audioManager.init(context)
        audioManager.setPlayerListener(this)
        //-- Disable autoplay
        audioManager.enableAutoPlay = false
        binding.beatContentHead.beatSeekBarBeatPage.setOnSeekBarChangeListener(this)
    }

    override fun updateBeatLikeBtn(isFav: Boolean) {
        // Re-enables the button that onBeatLike disabled during the request, then picks the active
        // or default icon from the liked flag.
        enableBeatLikeBtn(true)
        binding.beatContentHead.validButtonBeatPage.setIcon(
            if (isFav) R.drawable.styleguide_icon_30_px_nav_valid_filled_active
            else R.drawable.styleguide_icon_30_px_nav_valid_filled_default
        )
    }

    override fun enableBeatLikeBtn(isEnabled: Boolean) {
        // Only clickability changes; the icon is left as it is.
        binding.beatContentHead.validButtonBeatPage.isClickable = isEnabled
    }

    private fun updatePlayingState(isPlaying: Boolean) {
        // Keeps the cover overlay's play or pause look in step with the audio state.
        binding.beatContentHead.talrevanBeatOverlayBeatContent?.let {
            if (isPlaying) {
                it.play()
            } else {
                it.pause()
            }
        }
    }

    private fun playPlayer() {
        if (!isPlaying) {
            // Starts only when part of the fragment's view is on screen. getGlobalVisibleRect
            // returns false for a hidden or detached view, so isPlaying stays false and nothing
            // plays.
            if (view?.getGlobalVisibleRect(Rect()) == true) {
                isPlaying = true

                audioManager.play()
                updatePlayingState(true)
            }
        }
    }

    private fun pausePlayer() {
        // Also forces autoplay off again before pausing the manager and switching the overlay to
        // its paused look.
        if (isPlaying) {
            isPlaying = false

            audioManager.enableAutoPlay = false
            audioManager.pause()
            updatePlayingState(false)
        }
    }

    fun stopPlayer() {
        // Unlike pausePlayer, this stops the manager without changing the overlay or the autoplay
        // flag.
        if (isPlaying) {
            isPlaying = false
            audioManager.stop()
        }
    }

    private fun onBeatLike(trigger: String) {
        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction(PENDING_ACTION_LIKE)
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(trigger, arguments?.getString(ARG_BEAT_ID))
        } else {
            // The button stays unclickable until updateBeatLikeBtn runs, so repeated taps do not
            // send duplicate like requests.
            enableBeatLikeBtn(false)
            mPresenter.beatLike()
        }
    }

    private fun onAddBeatToPlaylist(trigger: String) {
        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction(PENDING_ACTION_PLAYLIST)
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(trigger, arguments?.getString(ARG_BEAT_ID))
        } else {
            // Anonymous users are parked as PENDING_ACTION_PLAYLIST. Signed-in users go straight
            // to the presenter, which later calls showAddBeatToPlaylist.
            mPresenter.addBeatToPlaylist()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Fires for both user drags and onAudioProgress updates. The bar's value is formatted as
        // milliseconds, so the label follows the thumb while dragging.
        binding.beatContentHead.beatTimeProgressBeatPage.text = FormatUtils.formatDurationMs(seekBar.progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // canSeek stays false for the whole drag. onStopTrackingTouch sets it back right before
        // seeking to the released position.
        audioManager.canSeek = false
    }

    /**
     * Seek to progress
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        audioManager.canSeek = true
        // The release position is in the same units as max, which onPrepared takes from the
        // manager's duration.
        audioManager.seekTo(seekBar.progress)
    }

    override fun onPrepared(isFirstStart: Boolean) {
        if (binding.beatContentHead.beatSeekBarBeatPage != null) {
            // The bar's range is the manager's duration. Progress updates and seekTo use the same
            // scale, which onProgressChanged formats as milliseconds.
            binding.beatContentHead.beatSeekBarBeatPage.max = audioManager.duration
        }
        if (isFirstStart) {
            // On the first start only the overlay is switched to its playing look.
            updatePlayingState(true)
        }
    }

    override fun onAudioProgress(progress: Int) {
        // Setting progress also triggers onProgressChanged, which refreshes the elapsed-time
        // label.
        binding.beatContentHead.beatSeekBarBeatPage.progress = progress
    }

    override fun onAudioEnd() {
        // Loops the preview by playing again when it ends. isPlaying is left as it was.
        audioManager.play()
    }

    /**
     * Palette extraction runs in the background and its callback returns on the main thread. The
     * gradient runs top to bottom from the cover's dark muted color to the app background; with no
     * dark muted swatch, both ends are the background color. The view starts fully transparent and
     * fades in over 300 ms.
     */
    fun applyGradient(context: Context, resource: Bitmap) {
        val defaultColor = ContextCompat.getColor(context, R.color.background_app)
        try {
            Palette.from(resource).generate { palette: Palette? ->
                palette?.let {
                    val colors = intArrayOf(palette.getDarkMutedColor(defaultColor), defaultColor)

                    val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                    binding.dominantColorBeatPage?.let {
                        // Posting defers the background change to the view's message queue.
                        it.post {
                            binding.dominantColorBeatPage?.let { dominantColor ->
                                dominantColor.alpha = 0f
                                dominantColor.background = gd
                                // -- Animate color transition
                                dominantColor.animate().alpha(1.0f)
                                    .setInterpolator(AccelerateInterpolator())
                                    .setDuration(300)
                                    .start()
                            }
                        }
                    }
                }
            }
        } catch (ex: NoSuchMethodError) {
            //-- Ignored: the background keeps its current color
        }

    }

    override fun showDenyBeatDeletePop() {
        // Shown in place of the delete confirmation when deletion is not allowed. As elsewhere,
        // the popup is skipped once the manager's state is saved.
        if (activity == null) return
        val title = getString(R.string.beat_menu_delete)
        val message = getString(R.string.beat_delete_alert_restriction)
        val okBtnText = getString(R.string.commun_ok)

        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem, title, message, okBtnText)
        if (parentFragmentManager.isStateSaved.not()) popup.show(parentFragmentManager, popup.tag)
    }

    override fun updateBeatStats(beatStreamCount: Int, beatVideoCount: Int, beatLikeCount: Int) {
        // Each count picks its plural form and also fills the format argument; for example, a
        // stream count of 1 picks the singular form with 1 inserted. The stream and video texts
        // get a trailing space, the likes text does not.
        context?.run {
            binding.beatContentHead.beatStreamLayoutBeatPage.text =
                String.format(Locale.getDefault(), "%s ",
                    resources.getQuantityString(R.plurals.beat_streams, beatStreamCount, beatStreamCount))

            binding.beatContentHead.beatVideoLayoutBeatPage.text =
                String.format(Locale.getDefault(), "%s ",
                    resources.getQuantityString(R.plurals.beat_maker_videos, beatVideoCount, beatVideoCount))

            binding.beatContentHead.beatLikesLayoutBeatPage.text =
                String.format(Locale.getDefault(), "%s", resources.getQuantityString(R.plurals.beat_likes, beatLikeCount, beatLikeCount))
        }
    }

    override fun showCoverImage(resource: Bitmap) {
        // With a decoded bitmap, the thumbnail and the palette-derived gradient both come from the
        // same image.
        context?.let { ctx ->
            binding.beatContentHead.talrevanBeatOverlayBeatContent?.run {
                loadThumbnail(resource)
                applyGradient(ctx, resource)
            }
        }
    }

    override fun showCoverImage(beat: Beat) {
        context?.run {
            // Without a bitmap, the gradient starts from the beat's stored dominant color, which
            // must be a string Color.parseColor accepts, such as #RRGGBB.
            val colors = intArrayOf(Color.parseColor(beat.dominantColor), ContextCompat.getColor(this@run, R.color.background_app))
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            binding.dominantColorBeatPage?.background = drawable
            // The thumbnail is then loaded from the beat's cover URL.
            binding.beatContentHead.talrevanBeatOverlayBeatContent.loadThumbnail(beat.getCoverUrl(false, true))
        }
    }

    override fun showGenres(genres: List<String>) {
        context?.run {
            // The row is rebuilt from scratch on every call. The first element is read without a
            // size check, so callers pass a non-empty list. Three genres give tag, spacer, tag,
            // spacer, tag, with each spacer 10.px wide.
            binding.beatContentHead.genresLayout.removeAllViews()
            binding.beatContentHead.genresLayout.addView(createGenreView(genres[0], binding.beatContentHead.genresLayout))
            for (i in 1 until genres.size) {
                //-- Spacing between tags
                val spaceBetweenTag = View(this)
                spaceBetweenTag.layoutParams = LinearLayout.LayoutParams(10.px, 0)
                binding.beatContentHead.genresLayout.addView(spaceBetweenTag)
                binding.beatContentHead.genresLayout.addView(createGenreView(genres[i], binding.beatContentHead.genresLayout))
            }
        }
    }

    override fun showBeatMakerInfo(beatMaker: Profile) {

        binding.beatContentHead.beatmakerTextView.text = beatMaker.username
        // Badges come from the profile's official badge resource.
        binding.beatContentHead.beatmakerBadgeView.loadBadges(beatMaker.getResourceForBadges(IProfileBase.Badge.OFFICIAL) )
    }

    override fun showAddBeatToPlaylist(beatId: String) {
        // Each call passes a new random UUID string, so two opened sheets never share one.
        addChildFragment(
            AddContentToPlaylistFragment.newInstance(
                "beat",
                beatId,
                resources.getString(R.string.playlist_prefilled_title_beats),
                AnalyticsConstants.Origin.BEAT_DETAILS,
                UUID.randomUUID().toString(), false
            ),
            AddContentToPlaylistFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    override fun onContentClick(index: Int) {
        // Any click in the pager content pauses the preview.
        pausePlayer()
    }


    // region error message
    override fun showRetry(retry: Boolean) {
        // The error message and the main layouts are mutually exclusive: true shows the error and
        // hides the content.
        binding.beatPageMessageError.visibility = if (retry) View.VISIBLE else View.GONE
        showMainLayouts(!retry)
    }

    fun reload() {
        // Used by the error message's retry action and repeats the initial load.
        mPresenter.loadBeat()
    }

    private fun showAuthenticationMenu(trigger: String, id: String?) {
        // Shown in the child fragment manager, with no second argument and the given id, which may
        // be null.
        AuthenticationMenu.display(childFragmentManager, trigger, null, id)
    }

    private fun promoteBeat(beat: Beat) {
        TalrevanLog.addLog("Clicked : promote (${BeatContentFragment::class.java.simpleName})")
        // A beat that is already sponsored gets an informational popup instead of the promote
        // flow.
        if (beat.sponsored) {
            val title = getString(R.string.promote_content_error_already_in_promotion_title)
            val message = getString(R.string.promote_content_error_already_in_promotion_message)
            val buttonText = getString(R.string.alert_common_confirm)
            val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, buttonText)
            // Checks the fragment's own isAdded and isStateSaved before showing.
            if (isAdded && isStateSaved.not())
                popup.show(parentFragmentManager, popup.tag)
        } else {
            mPresenter.logContentPromoteClicked()
            pausePlayer()
            // Otherwise the engagement is logged, the preview paused, and the promote screen
            // started with RC_PROMOTE_ACTIVITY.
            PromoteContentActivity.startForResult(this, beat, AnalyticsConstants.Origin.BEAT_DETAILS, RC_PROMOTE_ACTIVITY)
        }
    }

    private fun onClickCurrentQuest() {
        // Used both by the quest mini view's click and by showQuestCurtain.
        QuestCurtain.display(this, false, AnalyticsConstants.Origin.BEAT_DETAILS)
    }

    override fun showQuestMiniView(questMiniData: TalrevanQuestMini.QuestMiniData) {
        binding.currentQuestMiniBeatPage.visibility = View.VISIBLE
        // Made visible before build, so the view is shown with the given data.
        binding.currentQuestMiniBeatPage.build(questMiniData)
    }

    override fun hideQuestMiniView() {
        binding.currentQuestMiniBeatPage.visibility = View.GONE
    }

    /**
     * Answers the quest curtain's query by delegating to the presenter.
     */
    override fun getCurrentQuest() = mPresenter.getCurrentQuest()

    override fun openQuestDetail(questId: String) {
        // The preview is paused before the quest detail screen opens.
        pausePlayer()
        QuestDetailActivity.start(this, questId, AnalyticsConstants.Origin.BEAT_DETAILS)
    }

    override fun showQuestCurtain() = onClickCurrentQuest()

    override fun openComments(beat: Beat) {
        openCommentsWithCommentId(beat, null)
    }

    /**
     * A null comment id opens the list without targeting any comment, which is how openComments
     * uses it.
     */
    override fun openCommentsWithCommentId(beat: Beat, commentId: String?) {
        addChildFragment(
            CommentsFragment.newInstance(beat, commentId, AnalyticsConstants.Origin.BEAT_DETAILS, null, false),
            "CommentsFragment", TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }


    override fun sharedSuccessFull() {
        // Returns early when detached or after state is saved, since the popup is shown through
        // parentFragmentManager.
        if (!isAdded || isStateSaved) return

        val message = getString(R.string.share_successfull_action_menu)
        PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, message, parentFragmentManager)
    }

    private fun onCertificationIconClick() {
        // The click is logged before the attachment check, so it is counted even when the popup is
        // then not shown.
        mPresenter.logCertifInfoClicked()

        val title = getString(R.string.beat_blockchain_certif_alert_title)
        val message = getString(R.string.beat_blockchain_certif_alert_text)
        val buttonText = getString(R.string.commun_ok)

        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, buttonText)
        if (!isAdded || isStateSaved) return
        popup.show(parentFragmentManager, popup.tag)
    }

    companion object {
        /**
         * Argument keys read in onViewCreated. ARG_BEAT, ARG_BEAT_SLUG and ARG_BEAT_ID are
         * alternatives tested in that order.
         */
        const val ARG_BEAT = "beat"
        const val ARG_BEAT_ID = "beatId"
        const val ARG_COMMENT_ID = "commentId"
        const val ARG_ORIGIN = "origin"
        const val ARG_GO_TO_COMMENT = "go_to_comment"
        const val ARG_TAB_RECENT = "tab_recent"
        const val ARG_AFFILIATION_TOKEN = "arg_affiliation_token"
        const val ARG_BEAT_SLUG = "ARG_BEAT_SLUG"

        /**
         * Request code passed when starting the promote screen.
         */
        const val RC_PROMOTE_ACTIVITY = 22

        /**
         * Names stored on PendingActionEventBus while an anonymous user goes through
         * authentication.
         */
        const val PENDING_ACTION_LIKE: String = "action_like_content"
        const val PENDING_ACTION_KEAK: String = "action_keak_beat"
        const val PENDING_ACTION_PLAYLIST: String = "action_add_content_to_playlist"
        const val PENDING_ACTION_SHARE: String = "action_share_content"

        /**
         * Extra keys used to read the edited item from the editors' result intents.
         */
        const val EXTRA_BEAT = "extras_beat"
        const val EXTRA_TRACK = "extras_track"

        /**
         * Opens the page straight on the comments. beatId must be non-null in practice, because
         * onViewCreated unwraps ARG_BEAT_ID with !! once the key exists.
         */
        fun newInstanceComments(beatId: String?, origin: String?) : BeatContentFragment {
            val fragment = BeatContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BEAT_ID, beatId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putBoolean(ARG_GO_TO_COMMENT, true)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Targets one comment; ARG_GO_TO_COMMENT is not set, so onViewCreated passes commentId to
         * the presenter when it is non-null.
         */
        fun newInstanceComment(beatId: String?, commentId: String?, origin: String?) : BeatContentFragment {
            val fragment = BeatContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BEAT_ID, beatId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_COMMENT_ID, commentId)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Starts from a full Beat parcel, which onViewCreated prefers over any other key.
         */
        fun newInstance(beat: Beat, origin: String?) : BeatContentFragment {
            val fragment = BeatContentFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARG_BEAT, beat)
            arguments.putString(ARG_ORIGIN, origin)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Same as the three-argument id factory with a null affiliation token.
         */
        fun newInstance(beatId: String, origin: String?) = newInstance(beatId, null, origin)

        /**
         * Binds by id and stores the token, which the presenter receives even when null.
         */
        fun newInstance(beatId: String, affiliationToken: String?, origin: String?) : BeatContentFragment {
            val fragment = BeatContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BEAT_ID, beatId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_AFFILIATION_TOKEN, affiliationToken)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Binds by slug. onViewCreated tests this key after ARG_BEAT and before ARG_BEAT_ID.
         */
        fun newInstanceBySlug(beatSlug: String, affiliationToken: String?, origin: String?) : BeatContentFragment {
            val fragment = BeatContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BEAT_SLUG, beatSlug)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_AFFILIATION_TOKEN, affiliationToken)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * The only factory that sets ARG_TAB_RECENT; true makes initContentAdapter open pager page
         * 1.
         */
        fun newInstance(beatId: String, tabRecent: Boolean , origin: String?) : BeatContentFragment {
            val fragment = BeatContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BEAT_ID, beatId)
            arguments.putBoolean(ARG_TAB_RECENT, tabRecent)
            arguments.putString(ARG_ORIGIN, origin)
            fragment.arguments = arguments
            return fragment
        }
    }

}
