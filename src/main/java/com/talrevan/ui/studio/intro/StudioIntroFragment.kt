/*
 * Shows a swipeable pager of studio intro cards over a crossfading background, and routes each
 * card's actions to sign-in, the beat catalog, recording, battles, live stream or a file picker.
 * The injected presenter builds the cards and calls back initIntroCardsView. It also runs the
 * upload checks and then calls this view's start* and show*ConditionsPop methods. The page-change
 * callbacks share a set of flags that choose which neighbour's image fades in during a drag.
 * Activity-result launchers, registered as fields, pass picked files to the presenter; when an
 * upload or live stream screen returns OK, they set the host activity's result with a flag extra
 * and finish it.
 */
package com.talrevan.ui.studio.intro

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.app.R
import com.talrevan.databinding.FragmentStudioIntroBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.PrizeMoney
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.ITalrevanFragment
import com.talrevan.ui.battle.BattleDisabledDialog
import com.talrevan.ui.beatupload.BeatUploadActivity
import com.talrevan.ui.clip.UploadClipActivity
import com.talrevan.ui.dialog.CopyrightConditionDialog
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES
import com.talrevan.ui.studio.base.StudioBaseFragment
import com.talrevan.ui.studio.battle.BattleRulesActivity
import com.talrevan.ui.studio.catalog.StudioCatalogFragment
import com.talrevan.ui.studio.opponentlist.OpponentListFragment
import com.talrevan.ui.track.TrackUploadActivity
import com.talrevan.ui.verification.PhoneVerificationActivity

import javax.inject.Inject

/**
 * Acts as the presenter's view, the listener for the card items and the pager's page listener all
 * at once, so cards and pager call straight into this instance.
 */
class StudioIntroFragment : StudioBaseFragment(),
    ITalrevanFragment, StudioIntroMvpView, StudioIntroItemView.StudioIntroItemListener,
    ViewPager.OnPageChangeListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentStudioIntroBinding? = null
    /**
     * Throws if read outside that window, so every caller must run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Injected in onViewCreated through the studio component, so it cannot be used before that
     * call.
     */
    @Inject
    lateinit var mPresenter: StudioIntroPresenter
    /**
     * Stays null until initIntroCardsView runs; many methods dereference it with !!, so they
     * assume the presenter has already built the cards.
     */
    private var mPagerAdapter: StudioIntroPagerAdapter? = null
    /**
     * Last page passed to onPageSelected; onResumeFragment reloads the background from it.
     */
    private var mCurrentScrollPosition = 0
    /**
     * Gate for the crossfade: onPageSelected closes it and a new drag reopens it. While it is
     * closed, the settle-scroll callbacks after a selection cannot change the alphas.
     */
    private var mAllowBackgroundTransition = true
    /**
     * Drag direction, worked out once per drag or per new scroll position, not on every scroll
     * frame.
     */
    private var mIsScrollingToRight = true
    /**
     * Raised when a drag starts or a new position is seen; the next onPageScrolled uses it to
     * recompute the direction and load the neighbour's image, then clears it.
     */
    private var mNeedCheckingDirection = false
    /**
     * Starts at -1 so that the first scroll callback, even at position 0, counts as a new
     * position.
     */
    private var mPreviousScrollPosition = -1

    /**
     * Shared by track and beat uploads, so both kinds of success report "isBeat" = true to the
     * host activity before it finishes; a cancel leaves everything as it was.
     */
    private val uploadTrackOrBeatLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("isBeat", true))
            activity?.finish()
        }
    }
    /**
     * Forwards the picked file only when the content resolver reports audio/mpeg or audio/mp3. A
     * null or any other type shows a toast, and a cancel or a missing URI does nothing.
     */
    private val chooseBeatFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            val audio = it.data?.data
            if (audio != null) {
                val mimeType = requireContext().contentResolver.getType(audio)
                if (mimeType != null && setOf("audio/mpeg", "audio/mp3").contains(mimeType)) {
                    mPresenter.onUploadBeatFileChosen(audio)
                } else {
                    Toast.makeText(context, "Invalid file", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Unlike the beat picker, this one applies no MIME check; any returned URI goes to the
     * presenter.
     */
    private val chooseTrackFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val audio = result.data?.data
            if (audio != null) {
                mPresenter.onUploadTrackFileChosen(audio)
            }
        }
    }

    /**
     * Same shape as the track picker: any returned URI goes to the presenter and a cancel is
     * ignored.
     */
    private val chooseClipFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val video = result.data?.data
            if (video != null) {
                mPresenter.onUploadClipFileChosen(video)
            }
        }
    }

    /**
     * Success marks the host activity's result with "isClip" = true and closes it.
     */
    private val uploadClipLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("isClip", true))
            activity?.finish()
        }
    }

    /**
     * Copies whatever extras the live stream screen returned into a new intent, or starts from an
     * empty one, then adds "isLivestream" before finishing the host.
     */
    private val livestreamLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            val intent = if (result.data == null) {
                Intent()
            } else {
                Intent(result.data)
            }
            intent.putExtra("isLivestream", true)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    /**
     * Registered as a field because AndroidX requires launchers to be registered before the
     * fragment is created. Its callback re-enters continueLiveStream, which checks the permissions
     * again before launching.
     */
    private val livePermissionLauncher = PermissionsUtils.registerStudioPermissionsRequest(this) {
        continueLiveStream()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStudioIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before bindPresenter and attachView. buildIntroCards comes last
        // because it calls back initIntroCardsView, which needs both the binding and the attached
        // view.
        TalrevanLog.logPageOpen(StudioIntroFragment::class.java.simpleName)
        studioActivity.studioComponent.inject(this)
        bindPresenter(mPresenter)
        mPresenter.attachView(this)
        binding.navigationBar.setLeftIconClickListener { activity?.finish() }
        mPresenter.buildIntroCards()
    }

    override fun initIntroCardsView(
        money: PrizeMoney?,
        quest: Quest?,
    ) {
        // The adapter receives the presenter's prize money and quest, either of which may be null,
        // and this fragment as the card listener.
        mPagerAdapter = StudioIntroPagerAdapter(studioActivity, this, money, quest)
        binding.introPager.adapter = mPagerAdapter
        // Keeps two pages on each side alive, so nearby cards are not rebuilt during a swipe.
        binding.introPager.offscreenPageLimit = 2
        binding.introPager.addOnPageChangeListener(this)
        // An empty adapter hides the page indicator and shows a generic error toast instead of an
        // empty strip.
        if (mPagerAdapter!!.count > 0) {
            binding.introPagerBar.visibility = View.VISIBLE
            binding.introPagerBar.setupWithViewPager(binding.introPager)
        } else {
            binding.introPagerBar.visibility = View.GONE
            Toast.makeText(context, R.string.alert_common_error, Toast.LENGTH_SHORT).show()
        }

        //pager visible part screen (not a full width) + prev & next cards have little offset
        binding.introPager.clipToPadding = false
        // The side padding, together with clipToPadding = false, leaves the edges of the
        // neighbouring cards in view; the page margin spaces them apart.
        var padding = resources.getDimensionPixelOffset(R.dimen.studio_intro_card_padding)
        binding.introPager.setPadding(padding, 0, padding, 0)
        padding = resources.getDimensionPixelOffset(R.dimen.studio_intro_card_margin)
        binding.introPager.pageMargin = padding

        //open the card requested in the arguments, or the start card
        binding.introPager.post {
            if (isVisible) {
                if (arguments != null && requireArguments().containsKey(ARG_IMPORT)) {
                    redirectToImportProjectCard()
                } else if (arguments != null && requireArguments().containsKey(ARG_BEAT_UPLOAD)) {
                    redirectToBeatUploadCard()
                } else if (arguments != null && requireArguments().containsKey(ARG_FREESTYLE)) {
                    redirectToVideoCard()
                } else {
                    // ViewPager only reports a page selection when the item actually changes, so
                    // onPageSelected is called by hand. Without it a start position of 0 would
                    // never load a background.
                    binding.introPager.currentItem = mPagerAdapter!!.startPosition
                    // set background for default card
                    onPageSelected(mPagerAdapter!!.startPosition)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped, so its pages are released along with
        // the view.
        binding.introPager.adapter = null
        _binding = null
        super.onDestroyView()
        TalrevanLog.logPageClosed(StudioIntroFragment::class.java.simpleName)
    }

    //---- ViewPager listener ----
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Ignores the settle-scroll frames that follow a selection until the next drag reopens the
        // gate.
        if (!mAllowBackgroundTransition) return

        //first calling after allow
        if (position != mPreviousScrollPosition) {
            mNeedCheckingDirection = true
            mPreviousScrollPosition = position
        }

        //calling multiple times for scrolling
        if (mNeedCheckingDirection) {
            // An offset below 0.5 at the first frame means the drag started leftward from the
            // current page, so the next page is to the right. In the example above, 0.98 gives
            // false, so the left neighbour is loaded.
            mIsScrollingToRight = positionOffset < 0.5
            mNeedCheckingDirection = false
            setNextBackgroundImage()
        }

        //show transition
        if (mIsScrollingToRight) {
            // Moving right: the current image fades out as the offset grows. At an offset of 0.3,
            // the current image has alpha 0.7 and the next image 0.3.
            binding.introBackground.alpha = 1 - positionOffset
            binding.introBackgroundNext.alpha = positionOffset
        } else {
            // Moving left: the current page is the right one of the pair, so the roles swap. At an
            // offset of 0.98, the current image has alpha 0.98 and the next image 0.02; as the
            // offset shrinks, the next image takes over.
            binding.introBackground.alpha = positionOffset
            binding.introBackgroundNext.alpha = 1 - positionOffset
        }
    }

    private fun setNextBackgroundImage() {
        //get resource id of the moving next card
        val pos = if (mIsScrollingToRight) binding.introPager.currentItem + 1 else binding.introPager.currentItem - 1
        val nextResId = mPagerAdapter!!.getIntroBackgroundResource(pos)

        //set next card background as an image background
        if (nextResId != 0 && context is Activity) {
            if ((context as Activity?)!!.isDestroyed) return
            // Glide loads the image asynchronously, so the next-background view keeps its old
            // drawable until this target receives the new one.
            Glide.with(requireContext()).load(nextResId).into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?,
                ) {
                    binding.introBackgroundNext.setImageDrawable(resource)
                }
            })
        }
    }

    private fun setBackgroundImage(position: Int) {
        //get resource id of the card at this position
        val nextResId = mPagerAdapter!!.getIntroBackgroundResource(position)

        //set card background as the image background
        if (nextResId != 0 && context is Activity) {
            // Same activity guard as setNextBackgroundImage.
            if ((context as Activity?)!!.isDestroyed) return
            Glide.with(requireContext()).load(nextResId).into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?,
                ) {
                    binding.introBackground.setImageDrawable(resource)
                    // Resets the crossfade so the selected card's image is fully shown and the
                    // neighbour layer is hidden.
                    binding.introBackground.alpha = 1.0f
                    binding.introBackgroundNext.alpha = 0.0f
                }
            })
        }
    }

    override fun onPageSelected(position: Int) {
        //set current card position, stop background transition and set background for current card
        mAllowBackgroundTransition = false
        mCurrentScrollPosition = position
        setBackgroundImage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        //allow background transition after scrolling start/resume
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            //enable setting next background img in onPageScrolled() call
            mNeedCheckingDirection = true
            mAllowBackgroundTransition = true
        }
    }

    override fun onFreeStyleChooseBeat() {
        TalrevanLog.logItemClicked("freestyle keak (${StudioIntroFragment::class.java.simpleName})")
        mPresenter.logSelectKeak()
        // Anonymous users have the action key stored on the pending-action bus, the presenter
        // subscribes to that bus, and the authentication menu opens with a matching trigger. The
        // card handlers below follow the same pattern.
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_catalog")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_VIDEO)
        } else {
            continueStudioCatalog()
        }
    }

    override fun continueStudioCatalog() {
        // The presenter is set up for a freestyle before the catalog is pushed; if there is no
        // studio fragment manager, the setup still happens but no screen opens.
        mPresenter.initKeakFreeStyle()
        with(studioFragmentManager) {
            if (this != null) {
                addFragment(StudioCatalogFragment.newInstance(), StudioCatalogFragment.TAG)
            }
        }
    }

    override fun onFreeStyleACapella() {
        TalrevanLog.logItemClicked("freestyle acapella (${StudioIntroFragment::class.java.simpleName})")
        mPresenter.logFreeStyleACapellaClick()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_acapella")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_ACAPELLA)
        } else {
            continueKeakAcapella()
        }
    }

    override fun continueKeakAcapella() {
        mPresenter.initKeakFreeStyle()
        // setACapella runs after initKeakFreeStyle.
        mPresenter.setACapella()
        studioActivity.goToRecordingScreen()
    }

    override fun onLiveStream() {
        TalrevanLog.logItemClicked("freestyle live stream (${StudioIntroFragment::class.java.simpleName})")
        mPresenter.logLiveStreamClick()

        // A case-insensitive match on this hardware name stops the live stream here, before any
        // sign-in check. The log line and the return happen even when the popup cannot be shown
        // because the state is already saved.
        if (Build.HARDWARE.equals("hi6210sft", true)) {
            val popup = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                "Device not supported",
                getString(R.string.commun_ok)
            )
            if (isAdded && !isStateSaved) {
                popup.show(parentFragmentManager, popup.tag)
            }

            TalrevanLog.addLog("Device unsupported for GLES live stream (${Build.HARDWARE})")
            return
        }
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_live_stream")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_LIVESTREAM)
        } else {
            continueLiveStream()
        }
    }

    /**
     * Public and free of sign-in checks, because the permission callback calls it directly.
     */
    fun continueLiveStream() {
        if (PermissionsUtils.hasStudioPermissions(context)) {
            livestreamLauncher.launch(LiveStreamMainActivityGLES.intent(this))
        } else {
            PermissionsUtils.askStudioPermissions(livePermissionLauncher)
        }
    }

    override fun onChooseOpponent() {
        // The battle-disabled check comes before logging and sign-in. With no activity attached,
        // the check is skipped and the normal flow continues.
        if (!PrefsManager.acceptsBattles() && activity != null) {
            BattleDisabledDialog.show(requireActivity())
            return
        }
        TalrevanLog.logItemClicked("battle (${StudioIntroFragment::class.java.simpleName})")
        mPresenter.logSelectBattle()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_battle")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_BATTLE)
        } else {
            continueStudioBattle()
        }
    }

    override fun continueStudioBattle() {
        // The presenter is set up for a battle before the opponent list is pushed; as with the
        // catalog, a null fragment manager pushes nothing.
        mPresenter.initBattle()
        with(studioFragmentManager) {
            if (this != null) {
                addFragment(OpponentListFragment.newInstance(), OpponentListFragment.TAG)
            }
        }
    }

    /**
     * Opens the rules screen without any sign-in check.
     */
    override fun onBattleRules() {
        mPresenter.logBattleRulesClick()
        TalrevanLog.logItemClicked("battle rules (${StudioIntroFragment::class.java.simpleName})")

        BattleRulesActivity.startBattleRules(studioActivity)
    }

    /**
     * Unlike the freestyle path, dance goes straight to the catalog with no anonymous-account
     * check.
     */
    override fun onDanceChooseBeat() {
        mPresenter.initKeakDance()
        mPresenter.logSelectKeakDance()
        TalrevanLog.logItemClicked("dance keak (${StudioIntroFragment::class.java.simpleName})")

        with(studioFragmentManager) {
            if (this != null) {
                addFragment(StudioCatalogFragment.newInstance(), StudioCatalogFragment.TAG)
            }
        }
    }

    override fun onDanceBattle() {
        mPresenter.logDanceBattleClick()
        TalrevanLog.logItemClicked("dance battle (${StudioIntroFragment::class.java.simpleName})")

        // TODO: handle launching dance battle
        Toast.makeText(context, "Todo: dance battle", Toast.LENGTH_SHORT).show()
    }

    override fun onUploadClip() {
        mPresenter.logSelectKeakClip()
        TalrevanLog.logItemClicked("upload clip (${StudioIntroFragment::class.java.simpleName})")
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_upload_clip")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_CLIP)
        } else {
            continueUploadClip()
        }
    }

    override fun continueUploadClip() {
        // Only asks the presenter to check the clip upload limit; no picker opens here, and what
        // follows depends on what the presenter calls back.
        mPresenter.checkUploadClipLimitation()
    }

    override fun onUploadTrack() {
        mPresenter.logSelectUploadTrack()
        TalrevanLog.logItemClicked("upload track (${StudioIntroFragment::class.java.simpleName})")
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_upload_track")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_TRACK)
        } else {
            continueUploadTrack()
        }
    }

    override fun continueUploadTrack() {
        // Delegates to the presenter's upload conditions check; this method opens no picker
        // itself.
        mPresenter.checkConditionToUploadTrack()
    }

    override fun onBeatmakerUploadBeat() {
        mPresenter.logSelectBeatmaker()
        TalrevanLog.logItemClicked("onBeatmakerUploadBeat (${StudioIntroFragment::class.java.simpleName})")
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_upload_beat")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_BEAT)
        } else {
            continueUploadBeat()
        }
    }

    override fun continueUploadBeat() {
        // Delegates to the presenter's beat upload conditions check.
        mPresenter.checkConditionToUploadBeat()
    }

    //---- Redirect ----
    //redirect to the import project card, or to the clip card when there is none
    fun redirectToImportProjectCard() {
        // Posted again, so the page change happens on a later frame. getCardPosition returns -1
        // for a card type that is absent; if neither the project card nor the clip card exists,
        // the pager stays where it is.
        binding.introPager.post {
            val pos: Int
            if (mPagerAdapter != null && mPagerAdapter!!.getCardPosition("studio_intro_type_project") != -1) {
                pos = mPagerAdapter!!.getCardPosition("studio_intro_type_project")
                binding.introPager.currentItem = pos
            } else if (mPagerAdapter != null && mPagerAdapter!!.getCardPosition("studio_intro_type_clip") != -1) {
                pos = mPagerAdapter!!.getCardPosition("studio_intro_type_clip")
                binding.introPager.currentItem = pos
            }
        }
    }

    fun redirectToBeatUploadCard() {
        binding.introPager.post {
            // Moves only when a beatmaker card exists; otherwise the current page is kept.
            if (mPagerAdapter != null && mPagerAdapter!!.getCardPosition("studio_intro_type_beatmaker") != -1) {
                val pos = mPagerAdapter!!.getCardPosition("studio_intro_type_beatmaker")
                binding.introPager.currentItem = pos
            }
        }
    }

    fun redirectToVideoCard() {
        binding.introPager.post {
            // Moves only when a freestyle card exists.
            if (mPagerAdapter != null && mPagerAdapter!!.getCardPosition("studio_intro_type_freestyle") != -1) {
                val pos = mPagerAdapter!!.getCardPosition("studio_intro_type_freestyle")
                binding.introPager.currentItem = pos
            }
        }
    }

    override fun showClipConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(
            this, "https://help.music-app.example/hc/articles/360028324752",
            object : CopyrightConditionDialog.CopyrightConditionListener {
                override fun onConfirm() {
                    launchUploadClip()
                }
            }
        )
    }

    fun launchUploadClip() {
        // Uses the system document picker filtered to MP4 video; the result arrives in
        // chooseClipFileLauncher.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            setDataAndType(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "video/mp4")
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        chooseClipFileLauncher.launch(
            Intent.createChooser(
                intent,  ""
            )
        )
    }

    fun launchUploadTrack() {
        // Same as the clip picker, filtered to MPEG audio; the result arrives in
        // chooseTrackFileLauncher, which applies no further type check.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            setDataAndType(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "audio/mpeg")
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        chooseTrackFileLauncher.launch(
            Intent.createChooser(
                intent, ""
            )
        )
    }

    override fun onShowBeatmakerSecondaryAction() {
        val title = getString(R.string.studio_intro_beat_upload_alert_title)
        val message = getString(R.string.studio_intro_beat_upload_alert_message)
        val messageClickable = getString(R.string.studio_intro_beat_upload_alert_message_clickable)
        val buttonPositiveText = getString(R.string.commun_ok)

        val popup = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_info,
            title, message, messageClickable, buttonPositiveText
        )
        // Tapping the clickable part of the message always dismisses the popup. Only signed-in
        // users then trigger the presenter's mail request and get a confirmation popup, which is
        // skipped if the state is already saved.
        popup.setOnClickListener(object : PopupClickListener {
            override fun onContentClicked() {
                popup.dismissAllowingStateLoss()
                if (!PrefsManager.hasAnonymousAccount()) {
                    mPresenter.sendArtisteSpaceMail()
                    val message = getString(R.string.studio_intro_collection_artist_alert)
                    val okText = getString(R.string.commun_ok)

                    val confirmationPopup = PopupOneButton.newInstance(
                        R.drawable.styleguide_illustration_valid,
                        "",
                        message,
                        okText
                    )
                    if (!parentFragmentManager.isStateSaved) {
                        confirmationPopup.show(parentFragmentManager, PopupOneButton.TAG)
                    }
                }
            }
        })

        // Shown only while the fragment is added and its state is not saved, to avoid a state-loss
        // exception from the fragment manager.
        if (isAdded && !isStateSaved) {
            popup.show(parentFragmentManager, PopupOneButton.TAG)
        }
    }

    override fun verifyNumberDialog() {
        val title = getString(R.string.beat_upload_page_dialog_title)
        val text = getString(R.string.beat_upload_page_dialog_content)
        val positiveButtonText = getString(R.string.beat_upload_page_dialog_positive_button_text)
        val negativeButtonText = getString(R.string.beat_upload_page_dialog_negative_button_text)

        val dialog = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            title,
            text,
            positiveButtonText,
            negativeButtonText
        )
        // Only the positive button is handled; it opens phone verification through the fragment's
        // own activity-result path, not through one of the launchers above.
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                startActivityForResult(
                    PhoneVerificationActivity.intent(requireContext()),
                    6
                )
            }
        })
        if (!parentFragmentManager.isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override val transitionType: Int get() {
        return 0
    }

    override fun onDestroyFragment() {
    }

    override fun onStopFragment() {
        // Releases both background images and the adapter's resources while the fragment is
        // stopped; onResumeFragment reloads them.
        binding.introBackground.setImageBitmap(null)
        binding.introBackgroundNext.setImageBitmap(null)
        mPagerAdapter?.unBindResources()
    }

    override fun onResumeFragment() {
        TalrevanLog.addLog("resume ${StudioIntroFragment::class.java.simpleName}")
        // Reloads the selected card's image, then the neighbour in the last drag direction, so the
        // crossfade layers are ready before the adapter rebinds.
        setBackgroundImage(mCurrentScrollPosition)
        setNextBackgroundImage()
        mPagerAdapter?.reBindResources()
    }

    override fun startUploadClipForPrize(fileUri: Uri, prizeId: String?) {
        if (activity != null) {
            // The slide animation is applied right after the launch so it affects the upload
            // screen's entry. Nothing happens when no activity is attached.
            uploadClipLauncher.launch(
                UploadClipActivity.intentForPrize(this, fileUri, prizeId)
            )
            requireActivity().overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }

    override fun startUploadClipForQuest(fileUri: Uri, questId: String?) {
        if (activity != null) {
            uploadClipLauncher.launch(
                UploadClipActivity.intentForQuest(this, fileUri, questId)
            )
            requireActivity().overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }

    override fun startUploadClip(fileUri: Uri) {
        if (activity != null) {
            uploadClipLauncher.launch(
                UploadClipActivity.intent(this, fileUri)
            )
            requireActivity().overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }

    override fun startUploadTrack(fileUri: Uri) {
        if (activity != null) {
            // Track and beat starts all use uploadTrackOrBeatLauncher, so any of them reports
            // "isBeat" on success.
            uploadTrackOrBeatLauncher.launch(
                TrackUploadActivity.intentTrackUpload(requireActivity(), fileUri)
            )
        }
    }

    override fun startUploadTrackForPrize(fileUri: Uri, prizeId: String?) {
        if (activity != null) {
            uploadTrackOrBeatLauncher.launch(
                TrackUploadActivity.intentTrackUploadForPrize(requireActivity(), fileUri, prizeId)
            )
        }
    }

    override fun startUploadBeatForPrize(fileUri: Uri, prizeId: String?) {
        if (activity != null) {
            uploadTrackOrBeatLauncher.launch(
                BeatUploadActivity.intentBeatUploadForPrize(requireActivity(), fileUri, prizeId)
            )
        }
    }

    override fun startUploadBeat(fileUri: Uri) {
        if (activity != null) {
            uploadTrackOrBeatLauncher.launch(
                BeatUploadActivity.intentBeatUpload(requireActivity(), fileUri)
            )
        }
    }

    fun startSelectBeatFile() {
        // The beat upload click is logged here, when the picker opens, rather than when the card
        // is tapped.
        TalrevanLog.logItemClicked("upload beat (${StudioIntroFragment::class.java.simpleName})")
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            setDataAndType(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "audio/mpeg")
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        chooseBeatFileLauncher.launch(
            Intent.createChooser(
                intent,  ""
            )
        )
    }

    private fun showAuthenticationMenu(trigger: String) {
        // Uses the child fragment manager, so the menu belongs to this fragment and goes away with
        // it.
        AuthenticationMenu.display(childFragmentManager, trigger, null, null)
    }

    override fun showBeatConditionsPop() {
        val studioCopyrightConditionsLink =
            "https://help.music-app.example/hc/articles/360007608392-Niveau-droits-d-auteur-pour-les-producers-c-est-comment-"

        // The beat picker opens only after the conditions are confirmed.
        CopyrightConditionDialog.showPopupOrStart(
            this,
            studioCopyrightConditionsLink,
            object : CopyrightConditionDialog.CopyrightConditionListener {
                override fun onConfirm() {
                    startSelectBeatFile()
                }
            }
        )
    }

    override fun showTrackConditionsPop() {
        val link =
            "https://help.music-app.example/hc/articles/360007608392-Niveau-droits-d-auteur-pour-les-producers-c-est-comment-"
        // Uses the same conditions page as showBeatConditionsPop; confirming opens the track
        // picker.
        CopyrightConditionDialog.showPopupOrStart(
            this,
            link,
            object : CopyrightConditionDialog.CopyrightConditionListener {
                override fun onConfirm() {
                    launchUploadTrack()
                }
            }
        )
    }

    companion object {
        @JvmField
        val TAG: String = StudioIntroFragment::class.java.simpleName
        /**
         * Only whether each key is present is checked in initIntroCardsView; the stored boolean
         * value is never read.
         */
        private const val ARG_IMPORT = "arg_import"
        private const val ARG_BEAT_UPLOAD = "arg_beat_upload"
        private const val ARG_FREESTYLE = "arg_freestyle"

        @JvmStatic
        fun newInstance(): StudioIntroFragment {
            val fragment = StudioIntroFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun goToUploadClipCard(): StudioIntroFragment {
            val fragment = StudioIntroFragment()
            val args = Bundle()
            args.putBoolean(ARG_IMPORT, true)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun goToBeatUploadCard(): StudioIntroFragment {
            val fragment = StudioIntroFragment()
            val args = Bundle()
            args.putBoolean(ARG_BEAT_UPLOAD, true)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun goToFreestyleCard(): Fragment {
            val fragment = StudioIntroFragment()
            val args = Bundle()
            args.putBoolean(ARG_FREESTYLE, true)
            fragment.arguments = args
            return fragment
        }
    }
}
