package com.talrevan.ui.studio.intro.light

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentIntroLightBinding
import com.talrevan.datamanagers.AnalyticsConstants.AuthenTrigger
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.PrizeMoney
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.StartSnapHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.ITalrevanFragment
import com.talrevan.ui.beatupload.BeatUploadActivity
import com.talrevan.ui.clip.UploadClipActivity
import com.talrevan.ui.dialog.CopyrightConditionDialog
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES
import com.talrevan.ui.studio.base.StudioBaseFragment
import com.talrevan.ui.studio.battle.BattleRulesActivity
import com.talrevan.ui.studio.catalog.StudioCatalogFragment
import com.talrevan.ui.studio.intro.StudioIntroItemView
import com.talrevan.ui.studio.intro.StudioIntroMvpView
import com.talrevan.ui.studio.intro.StudioIntroPresenter
import com.talrevan.ui.studio.opponentlist.OpponentListFragment
import com.talrevan.ui.track.TrackUploadActivity
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.widgets.DividerItemDecoration
import javax.inject.Inject

/**
 * Acts as the MVP view for StudioIntroPresenter and as the listener for every card button, so card
 * clicks and presenter callbacks both land in this class.
 */
class StudioIntroFragmentLight :
    StudioBaseFragment(),
    ITalrevanFragment,
    StudioIntroMvpView,
    StudioIntroItemView.StudioIntroItemListener {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: FragmentIntroLightBinding? = null

    private val binding get() = _binding!!

    /**
     * Filled from the studio activity's component in onViewCreated, not at construction, so any
     * use before onViewCreated throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: StudioIntroPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIntroLightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TalrevanLog.logPageOpen(StudioIntroFragmentLight::class.java.simpleName)
        // Injection has to come before bindPresenter and attachView, because both read mPresenter.
        this.getStudioActivity().studioComponent.inject(this)
        bindPresenter(mPresenter)
        mPresenter.attachView(this)

        binding.navigationBar.setLeftIconClickListener { activity?.finish() }
        // Cards are requested only after attachView, so the presenter has a view to deliver the
        // prize and quest data to through initIntroCardsView.
        mPresenter.buildIntroCards()
    }

    /**
     * Adds one transparent 10dp divider between cards; the adapter is created and set only while a
     * context exists, and with no context the list stays empty.
     */
    override fun initIntroCardsView(gigsPrizeMoney: PrizeMoney?, gigsQuest: Quest?) {
        binding.introList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.introList.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, R.drawable.divider_transparent_10dp))
        context?.let {
            val cardListAdapter = StudioIntroAdapter(it, this, gigsPrizeMoney, gigsQuest)

            binding.introList.adapter = cardListAdapter
            // containsKey tests only whether a key is present, not its boolean value, and the
            // branches are checked in this order, so if several keys were set the upload card
            // would win.
            if (arguments?.containsKey(ARG_IMPORT) == true) {
                val position = cardListAdapter.getCardPosition(SUGGEST_UPLOAD)
                redirectToCard(position)
            } else if (arguments?.containsKey(ARG_BEAT_UPLOAD) == true) {
                val position = cardListAdapter.getCardPosition(SUGGEST_BEAT)
                redirectToCard(position)
            } else if (arguments?.containsKey(ARG_FREESTYLE) == true) {
                val position = cardListAdapter.getCardPosition(SUGGEST_FREESTYLE)
                redirectToCard(position)
            }
        }
        binding.introList.setHasFixedSize(true)
        StartSnapHelper().attachToRecyclerView(binding.introList)
    }

    /**
     * getCardPosition returns -1 when it does not find the card; that value is skipped, so the
     * list stays at its first card. For example, position 2 scrolls straight to the third card.
     */
    private fun redirectToCard(position: Int) {
        if (position != -1) binding.introList.scrollToPosition(position)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView releases it
        // while the view is still reachable.
        binding.introList.adapter = null
        _binding = null
        super.onDestroyView()
        // The page-closed log runs after super.onDestroyView, so it is the last step of view
        // teardown.
        TalrevanLog.logPageClosed(StudioIntroFragmentLight::class.java.simpleName)
    }

    override fun onDestroyFragment() {
    }

    override fun onStopFragment() {
    }

    /**
     * Analytics run before the account check, so a tap is logged even when it only leads to the
     * sign-in menu.
     */
    override fun onFreeStyleChooseBeat() {
        TalrevanLog.logItemClicked("freestyle keak (${StudioIntroFragmentLight::class.java.simpleName})")
        mPresenter.logSelectKeak()
        if (PrefsManager.hasAnonymousAccount()) {
            // The pending action is stored and the presenter subscribes before the menu appears,
            // so the action is already recorded when sign-in finishes.
            PendingActionEventBus.updatePendingAction("action_studio_catalog")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AuthenTrigger.STUDIO_VIDEO)
        } else {
            continueStudioCatalog()
        }
    }

    /**
     * Presenter mode is set before the catalog is pushed; if studioFragmentManager is null,
     * nothing is pushed and no error is raised.
     */
    override fun continueStudioCatalog() {
        mPresenter.initKeakFreeStyle()
        studioFragmentManager?.addFragment(StudioCatalogFragment.newInstance(), StudioCatalogFragment.TAG)
    }

    override fun onFreeStyleACapella() {
        TalrevanLog.logItemClicked("freestyle acapella (${StudioIntroFragmentLight::class.java.simpleName})")
        mPresenter.logFreeStyleACapellaClick()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_acapella")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AuthenTrigger.STUDIO_ACAPELLA)
        } else {
            continueKeakAcapella()
        }
    }

    override fun continueKeakAcapella() {
        mPresenter.initKeakFreeStyle()
        // Runs after initKeakFreeStyle, so the a cappella flag is applied on top of the same setup
        // the freestyle catalog path uses.
        mPresenter.setACapella()
        getStudioActivity().goToRecordingScreen()
    }

    override fun onLiveStream() {
        TalrevanLog.logItemClicked("freestyle live stream (${StudioIntroFragmentLight::class.java.simpleName})")
        mPresenter.logLiveStreamClick()
        // Build.HARDWARE is compared to one board name, ignoring case. On a match the user gets an
        // error popup and a log entry, and the method returns before the account check or any
        // launch.
        val hardware = Build.HARDWARE

        if (hardware.equals("hi6210sft", true)) {
            val popup = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                "Device not supported",
                getString(R.string.commun_ok)
            )
            // DialogFragment.show commits a fragment transaction, which throws after the state is
            // saved, so the popup is skipped when the fragment is detached or its state is saved.
            if (isAdded && !isStateSaved) {
                popup.show(parentFragmentManager, popup.tag)
            }
            TalrevanLog.addLog("Device unsupported for GLES live stream ($hardware)")
            return
        }

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_live_stream")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AuthenTrigger.STUDIO_LIVESTREAM)
        } else {
            continueLiveStream()
        }
    }

    /**
     * Launched through livestreamLauncher so that the RESULT_OK handling there can close the
     * studio.
     */
    fun continueLiveStream() {
        livestreamLauncher.launch(
            LiveStreamMainActivityGLES.intent(this)
        )
    }

    override fun onChooseOpponent() {
        TalrevanLog.logItemClicked("battle (${StudioIntroFragmentLight::class.java.simpleName})")
        mPresenter.logSelectBattle()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_battle")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AuthenTrigger.STUDIO_BATTLE)
        } else {
            continueStudioBattle()
        }
    }

    override fun continueStudioBattle() {
        // The battle mode is set before OpponentListFragment is pushed, in the same order as the
        // freestyle catalog path.
        mPresenter.initBattle()
        studioFragmentManager?.addFragment(OpponentListFragment.newInstance(), OpponentListFragment.TAG)
    }

    override fun onBattleRules() {
        mPresenter.logBattleRulesClick()
        TalrevanLog.logItemClicked("battle rules (${StudioIntroFragmentLight::class.java.simpleName})")
        // Unlike the other card actions, there is no anonymous-account check here.
        BattleRulesActivity.startBattleRules(this.getStudioActivity())

    }

    /**
     * Has no anonymous-account check and reuses the freestyle catalog fragment; on this side, the
     * mode set by initKeakDance is the only difference.
     */
    override fun onDanceChooseBeat() {
        mPresenter.initKeakDance()
        mPresenter.logSelectKeakDance()
        TalrevanLog.logItemClicked("dance keak (${StudioIntroFragmentLight::class.java.simpleName})")
        studioFragmentManager?.addFragment(
            StudioCatalogFragment.newInstance(),
            StudioCatalogFragment.TAG
        )
    }

    override fun onDanceBattle() {
        mPresenter.logDanceBattleClick()
        TalrevanLog.logItemClicked("dance battle (${StudioIntroFragmentLight::class.java.simpleName})")
        Toast.makeText(context, "Todo: dance battle", Toast.LENGTH_SHORT).show()
    }

    override fun onUploadClip() {
        TalrevanLog.logItemClicked("upload clip (${StudioIntroFragmentLight::class.java.simpleName})")
        mPresenter.logSelectKeakClip()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_upload_clip")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AuthenTrigger.STUDIO_CLIP)
        } else {
            continueUploadClip()
        }
    }

    override fun continueUploadClip() {
        // Only asks the presenter to check the clip limit; no picker opens here, and any next step
        // comes back through view methods such as showClipConditionsPop or the startUploadClip
        // variants.
        mPresenter.checkUploadClipLimitation()
    }

    override fun onUploadTrack() {
        TalrevanLog.logItemClicked("upload track (${StudioIntroFragmentLight::class.java.simpleName})")
        mPresenter.logSelectUploadTrack()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_upload_track")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AuthenTrigger.STUDIO_TRACK)
        } else {
            continueUploadTrack()
        }
    }

    override fun continueUploadTrack() {
        // Unlike clip and beat uploads, no presenter check runs first; the audio picker opens at
        // once.
        launchUploadTrack()
    }

    /**
     * Launchers are created as property initializers, because registerForActivityResult must be
     * called before the fragment reaches CREATED. A cancelled pick, or a result with no Uri, is
     * ignored.
     */
    private val chooseClipFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { mPresenter.onUploadClipFileChosen(it) }
        }
    }

    /**
     * A finished clip upload closes the studio, and the caller sees RESULT_OK with isClip set to
     * true.
     */
    private val uploadClipLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity?.apply {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("isClip", true)
                    )
                    finish()
                }
            }
        }

    /**
     * Passes on any Uri the picker returns; unlike the beat picker, no MIME check is made here.
     */
    private val chooseTrackFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.data?.let { uri -> mPresenter.onUploadTrackFileChosen(uri) }
        }
    }

    /**
     * Shared by track and beat uploads, so both finish the activity with isBeat set to true; this
     * extra alone does not tell a track from a beat.
     */
    private val uploadTrackOrBeatLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                activity?.apply {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("isBeat", true)
                    )
                    finish()
                }
            }
        }

    private val chooseBeatFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri ->
                    val mimeType = context?.contentResolver?.getType(uri)
                    if (mimeType != null && hashSetOf("audio/mpeg", "audio/mp3").contains(mimeType)) {
                        mPresenter.onUploadBeatFileChosen(uri)
                    } else {
                        Toast.makeText(context, "Invalid file", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

    private val livestreamLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activity?.apply {
                    setResult(
                        Activity.RESULT_OK,
                        // passes on any extras returned by the live stream screen
                        (activityResult.data?.let { Intent(it) } ?: Intent())
                            .putExtra("isLivestream", true)

                    )
                    finish()
                }
            }
        }

    /**
     * ACTION_OPEN_DOCUMENT filtered to MP4 video, wrapped in a chooser with an empty title; the
     * result goes to chooseClipFileLauncher.
     */
    fun launchUploadClip() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .setType("video/mp4")
        chooseClipFileLauncher.launch(Intent.createChooser(intent, ""))
    }

    /**
     * The same picker pattern for MPEG audio; the result goes to chooseTrackFileLauncher and then
     * to the presenter.
     */
    fun launchUploadTrack() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .setType("audio/mpeg")
        chooseTrackFileLauncher.launch(Intent.createChooser(intent, ""))
    }

    override fun onBeatmakerUploadBeat() {
        TalrevanLog.logItemClicked("onBeatmakerUploadBeat (${StudioIntroFragmentLight::class.java.simpleName})")
        mPresenter.logSelectBeatmaker()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_studio_upload_beat")
            mPresenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AuthenTrigger.STUDIO_BEAT)
        } else {
            continueUploadBeat()
        }
    }

    override fun continueUploadBeat() {
        mPresenter.checkConditionToUploadBeat()
    }

    /**
     * Shows an informational popup whose clickable content line is the only action wired here; the
     * OK button has no listener set in this method.
     */
    override fun onShowBeatmakerSecondaryAction() {
        val popup = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_valid,
            getString(R.string.studio_intro_beat_upload_alert_title),
            getString(R.string.studio_intro_beat_upload_alert_message),
            getString(R.string.studio_intro_beat_upload_alert_message_clickable),
            getString(R.string.commun_ok)
        )

        popup.setOnClickListener(
            object : PopupClickListener {
                override fun onContentClicked() {
                    // dismissAllowingStateLoss is used because the click can arrive after the host
                    // state is saved, when a plain dismiss would throw.
                    popup.dismissAllowingStateLoss()
                    // For an anonymous account, or with no context, the click only closes the
                    // popup and no mail request is sent.
                    if (!PrefsManager.hasAnonymousAccount() && context != null) {
                        mPresenter.sendArtisteSpaceMail()

                        val popupVisit = PopupOneButton.newInstance(
                            R.drawable.styleguide_illustration_valid,
                            "",
                            getString(R.string.studio_intro_collection_artist_alert),
                            getString(R.string.commun_ok)
                        )
                        // The confirmation popup is shown only if the parent manager has not saved
                        // its state, for the same reason as the other dialog guards.
                        if (!parentFragmentManager.isStateSaved) {
                            popupVisit.show(parentFragmentManager, PopupOneButton.TAG)
                        }
                    }
                }
            }
        )

        if (isAdded && !isStateSaved) {
            popup.show(parentFragmentManager, PopupOneButton.TAG)
        }
    }

    override fun onResumeFragment() {
        TalrevanLog.addLog("resume ${StudioIntroFragmentLight::class.java.simpleName}")
    }

    override val transitionType: Int get() {
        return 0
    }

    /**
     * Only onConfirm is handled, and it opens the MP4 clip picker; showPopupOrStart decides
     * whether the conditions popup appears first.
     */
    override fun showClipConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(this, LINK_COPYRIGHT_CLIP, object : CopyrightConditionDialog.CopyrightConditionListener {
            override fun onConfirm() {
                launchUploadClip()
            }
        })
    }

    /**
     * On confirmation this opens the beat picker, whose result passes the MIME check in
     * chooseBeatFileLauncher.
     */
    override fun showBeatConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(this, LINK_COPYRIGHT_BEAT, object : CopyrightConditionDialog.CopyrightConditionListener {
            override fun onConfirm() {
                startSelectBeatFile()
            }
        })
    }

    /**
     * On confirmation this opens the track picker; it passes the same conditions link constant as
     * the beat flow.
     */
    override fun showTrackConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(this, LINK_COPYRIGHT_BEAT, object : CopyrightConditionDialog.CopyrightConditionListener {
            override fun onConfirm() {
                launchUploadTrack()
            }
        })
    }

    override fun verifyNumberDialog() {
        val title = getString(R.string.beat_upload_page_dialog_title)
        val content = getString(R.string.beat_upload_page_dialog_content)
        val positiveButtonText = getString(R.string.beat_upload_page_dialog_positive_button_text)
        val negativeButtonText = getString(R.string.beat_upload_page_dialog_negative_button_text)

        val popupTwoButton = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            title,
            content,
            positiveButtonText,
            negativeButtonText
        )

        // Only the positive button is handled; it starts phone verification through the fragment's
        // startActivityForResult with request code 6.
        popupTwoButton.setOnClickListener(
            object : PopupClickListener {
                override fun onPositiveClicked() {
                    startActivityForResult(PhoneVerificationActivity.intent(requireContext()), 6)
                }
            }
        )

        if (!parentFragmentManager.isStateSaved) {
            popupTwoButton.show(parentFragmentManager, popupTwoButton.tag)
        }
    }

    /**
     * If the fragment is detached, activity is null and nothing launches; otherwise the slide
     * animation is applied right after the launch.
     */
    override fun startUploadClipForPrize(fileUri: Uri, prizeInfo: String?) {
        activity?.let {
            uploadClipLauncher.launch(
                UploadClipActivity.intentForPrize(
                    this,
                    fileUri,
                    prizeInfo
                )
            )
            it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    override fun startUploadClipForQuest(fileUri: Uri, questInfo: String?) {
        activity?.let {
            uploadClipLauncher.launch(
                UploadClipActivity.intentForQuest(
                    this,
                    fileUri,
                    questInfo
                )
            )
            it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    override fun startUploadClip(fileUri: Uri) {
        activity?.let {
            uploadClipLauncher.launch(
                UploadClipActivity.intent(this, fileUri)
            )
            it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    /**
     * Track and beat launches use the activity as the Intent's context and set no custom
     * transition, unlike the clip launches.
     */
    override fun startUploadTrack(fileUri: Uri) {
        activity?.let {
            uploadTrackOrBeatLauncher.launch(
                TrackUploadActivity.intentTrackUpload(
                    it,
                    fileUri
                )
            )
        }
    }

    override fun startUploadTrackForPrize(fileUri: Uri, prizeInfo: String?) {
        activity?.let {
            uploadTrackOrBeatLauncher.launch(
                TrackUploadActivity.intentTrackUploadForPrize(
                    it,
                    fileUri,
                    prizeInfo
                )
            )
        }
    }

    override fun startUploadBeatForPrize(fileUri: Uri, prizeInfo: String?) {
        activity?.let {
            uploadTrackOrBeatLauncher.launch(
                BeatUploadActivity.intentBeatUploadForPrize(
                    it,
                    fileUri,
                    prizeInfo
                )
            )
        }
    }

    override fun startUploadBeat(fileUri: Uri) {
        activity?.let {
            uploadTrackOrBeatLauncher.launch(
                BeatUploadActivity.intentBeatUpload(
                    it,
                    fileUri
                )
            )
        }
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for Uris that can be opened as a stream,
     * and the MediaStore internal audio Uri and MPEG type narrow what is offered.
     */
    fun startSelectBeatFile() {
        TalrevanLog.logItemClicked("upload beat (${StudioIntroFragmentLight::class.java.simpleName})")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setDataAndType(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "audio/mpeg")
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        chooseBeatFileLauncher.launch(Intent.createChooser(intent, ""))
    }

    /**
     * Uses childFragmentManager, so the menu belongs to this fragment and is removed along with
     * it.
     */
    private fun showAuthenticationMenu(trigger: String) {
        AuthenticationMenu.display(childFragmentManager, trigger)
    }

    companion object {

        /**
         * Card type keys that the adapter's getCardPosition looks up when opening on a given card.
         */
        const val SUGGEST_UPLOAD = "studio_intro_type_project"
        const val SUGGEST_BEAT = "studio_intro_type_beatmaker"
        const val SUGGEST_FREESTYLE = "studio_intro_type_freestyle"

        /**
         * Argument keys that are only tested for presence; each factory below sets at most one.
         */
        private const val ARG_IMPORT = "arg_import"
        private const val ARG_BEAT_UPLOAD = "arg_beat_upload"
        private const val ARG_FREESTYLE = "arg_freestyle"

        private const val LINK_COPYRIGHT_CLIP = "https://help.app.example/hc/articles/360028324752"
        private const val LINK_COPYRIGHT_BEAT = "https://help.app.example/hc/articles/360007608392-Niveau-droits-d-auteur-pour-les-producers-c-est-comment-"

        /**
         * An empty Bundle holds none of the argument keys, so the list opens on its first card.
         */
        fun newInstance(): StudioIntroFragmentLight {
            return StudioIntroFragmentLight().apply {
                arguments = Bundle()
            }
        }

        /**
         * Opens with the list scrolled to the SUGGEST_UPLOAD card, if the adapter contains it.
         */
        fun goToUploadClipCard(): StudioIntroFragmentLight {
            return StudioIntroFragmentLight().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IMPORT, true)
                }
            }
        }

        /**
         * Opens with the list scrolled to the SUGGEST_BEAT card, if the adapter contains it.
         */
        fun goToBeatUploadCard(): StudioIntroFragmentLight {
            return StudioIntroFragmentLight().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_BEAT_UPLOAD, true)
                }
            }
        }

        /**
         * Opens with the list scrolled to the SUGGEST_FREESTYLE card, if the adapter contains it.
         */
        fun goToFreestyleCard(): StudioIntroFragmentLight {
            return StudioIntroFragmentLight().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_FREESTYLE, true)
                }
            }
        }
    }
}
