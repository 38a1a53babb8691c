/*
 * Shows a pending battle invitation and lets the invited user accept or refuse it. A video player
 * is created and placed in a container supplied by the host activity, and the injected presenter
 * is asked to load the battle whose id is in the arguments. The presenter then drives the screen
 * through the MvpView methods: it binds the battle, ticks the countdown, opens the studio or shows
 * alerts. The presenter is attached in onViewCreated and detached in onDestroyView, and the player
 * plays on resume, stops on pause and is released with the view.
 */
package com.talrevan.ui.battlepending

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPendingBattleBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Battle
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class BattlePendingFragment : RxFragment(), BattlePendingFragmentMvpView {
    private var _binding: FragmentPendingBattleBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    // injections
    @JvmField
    @Inject
    var battlePendingFragmentPresenter: BattlePendingFragmentPresenter? = null

    /**
     * Host activity seen as FragmentInteractor; it stays null when the activity does not implement
     * it, and each use checks for that.
     */
    private var mListener: FragmentInteractor? = null
    private var keakPlayerWrapper: KeakPlayerWrapper? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a FragmentInteractor is only logged. With no listener, the player
            // gets no container, and setBattle and showCancelledFragment are skipped.
            mListener = context as FragmentInteractor
        } catch (e: ClassCastException) {
            TalrevanLog.addLog(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPendingBattleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as BaseActivity
        // Injection has to happen before attachView and bindBattle below, because the presenter
        // field is null until then.
        activity.activityComponent().inject(this)
        battlePendingFragmentPresenter?.attachView(this)

        TalrevanLog.logPageOpen(BattlePendingFragment::class.java.simpleName)

        // Thumbnail and spinner cover the player until onVideoReady hides them; buffering brings
        // the spinner back.
        binding!!.pendingBattleVideoThumbnail.visibility = View.VISIBLE
        binding!!.progressBar.visibility = View.VISIBLE

        keakPlayerWrapper = KeakPlayerWrapper(getActivity())
        keakPlayerWrapper!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        keakPlayerWrapper!!.initPlayer()
        keakPlayerWrapper!!.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            override fun onVideoReady() {
                binding!!.pendingBattleVideoThumbnail.visibility = View.GONE
                binding!!.progressBar.visibility = View.GONE
            }

            override fun onVideoBuffering() {
                binding!!.progressBar.visibility = View.VISIBLE
            }
        })

        // The player view goes into the host's container, not this fragment's layout, so without a
        // listener or container it is never shown.
        if (mListener != null) {
            val vgContainer: FrameLayout? = mListener?.battleVideoContainer

            vgContainer?.addView(keakPlayerWrapper)
        }

        setupNavigationBar()

        binding!!.pendingBattleAccept.setOnClickListener { onAcceptBattle() }
        binding!!.pendingBattleRefuse.setOnClickListener { onRefuseBattle() }

        // Beat info starts hidden until bindBattle finds a beat with an artist.
        binding!!.overlayBattleInfo.showBeatInfoLayout(false)

        // Sends the battle id stored by showPendingBattle to the presenter; with no arguments
        // nothing is loaded.
        val args = arguments
        if (args != null) {
            battlePendingFragmentPresenter?.bindBattle(args.getString(FRAG_EXTRA_CONTENT_ID))
        }
    }

    /**
     * Playback restarts on every resume and stops as soon as the fragment pauses.
     */
    override fun onResume() {
        super.onResume()
        if (keakPlayerWrapper != null) {
            keakPlayerWrapper!!.play()
        }
    }

    override fun onPause() {
        if (keakPlayerWrapper != null) {
            keakPlayerWrapper!!.stop()
        }
        super.onPause()
    }

    /**
     * Detaches the presenter and releases the player that was created in onViewCreated.
     */
    override fun onDestroyView() {
        if (battlePendingFragmentPresenter != null) {
            battlePendingFragmentPresenter!!.detachView()
        }
        if (keakPlayerWrapper != null) {
            keakPlayerWrapper!!.releasePlayer()
        }
        super.onDestroyView()
    }

    /**
     * Shares the battle with the host first, then requires it to be non-null, which the !! below
     * enforces.
     */
    override fun bindBattle(battle: Battle?) {
        if (mListener != null) {
            mListener?.setBattle(battle)
        }

        val keak = battle!!.creator?.keak

        // Without a creator keak the thumbnail stays empty and autoplay is never enabled, so the
        // spinner keeps showing.
        if (keak != null) {
            ThumbnailUtils.loadThumbnail(keak.thumbnailUrl, binding!!.pendingBattleVideoThumbnail, null, getContext())
            keakPlayerWrapper!!.configurePlayer(keak)
            keakPlayerWrapper!!.setPlayKeakWhenReady(true)
        }

        binding!!.overlayBattleInfo.showDateAndViews(false)

        val beat = battle.beat

        if (beat != null) {
            // The beat line is shown only for a beat whose artist is non-empty; a missing beat or
            // an empty artist hides it.
            if (!TextUtils.isEmpty(beat.artist)) {
                binding!!.overlayBattleInfo.showBeatInfoLayout(true)
                val artist = beat.artist
                val title = beat.title

                if (TextUtils.isEmpty(artist) && TextUtils.isEmpty(title)) {
                    binding!!.overlayBattleInfo.setBeatName(getString(R.string.localbeat_unknown))
                } else {
                    // Artist and title are filled into the localbeat_artist_title string using the
                    // device locale.
                    binding!!.overlayBattleInfo.setBeatName(String.format(
                            Locale.getDefault(),
                            getString(R.string.localbeat_artist_title), artist, title))
                }
            } else {
                binding!!.overlayBattleInfo.showBeatInfoLayout(false)
            }
        } else {
            binding!!.overlayBattleInfo.showBeatInfoLayout(false)
        }

        val challenger = battle.creator
        if (challenger != null) {
            val challengerProfile = challenger.profile
            // The avatar uses the small picture and falls back to the full picture when
            // smallPictureUrl is null or empty; a creator without a profile throws at the !!.
            binding!!.overlayBattleInfo.setAvatarUrl(
                    if (!TextUtils.isEmpty(challengerProfile!!.smallPictureUrl))
                        challengerProfile.smallPictureUrl
                    else
                        challengerProfile.pictureUrl)
            binding!!.overlayBattleInfo.setKeakAuthorUsername(challengerProfile.username)
            binding!!.overlayBattleInfo.setBadges(challengerProfile.allBadges())

            // With no opponent yet, the current user's cached profile fills the second name; if
            // that cache is empty the names are left unset.
            val defender = battle.opponent
            if (null != defender) {
                binding!!.overlayBattleInfo.setParticipantsName(challengerProfile.username, defender.profile!!.username)
            } else {
                val myProfile = UserManager.getMyCachedProfile()
                if (myProfile != null) {
                    binding!!.overlayBattleInfo.setParticipantsName(challengerProfile.username, myProfile.username)
                }
            }
        }
    }

    /**
     * Logs the accept, pauses playback, asks the presenter for the studio redirect, then finishes
     * the host activity with no transition animation (0, 0).
     */
    private fun onAcceptBattle() {
        battlePendingFragmentPresenter?.logBattleInvitationClicked(true)
        keakPlayerWrapper!!.pause()
        battlePendingFragmentPresenter?.redirectToStudio()
        getActivity()?.finish()
        getActivity()?.overridePendingTransition(0, 0)
        TalrevanLog.addLog("Clicked : accept battle (" + BattlePendingFragment::class.java.getSimpleName() + ")")
    }

    /**
     * Refusal needs confirmation: only the positive button logs it, tells the presenter and sets
     * the result, while cancel does nothing.
     */
    private fun onRefuseBattle() {
        TalrevanLog.addLog("Clicked : refuse battle (" + BattlePendingFragment::class.java.getSimpleName() + ")")
        val popup = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.battle_pending_refuse_title),
                getString(R.string.battle_pending_refuse_message),
                getString(R.string.common_yes),
                getString(R.string.common_cancel))
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                battlePendingFragmentPresenter?.logBattleInvitationClicked(false)
                battlePendingFragmentPresenter?.refuseInvitation()
                val args = arguments
                // Returns the cancel id from showPendingBattle under the same key with
                // RESULT_CANCELED; the activity is not finished here.
                if (args != null) {
                    val resultIntent = Intent()
                    resultIntent.putExtra(FRAG_EXTRA_BATTLE_ID_CANCEL, args.getString(FRAG_EXTRA_BATTLE_ID_CANCEL))
                    getActivity()?.setResult(Activity.RESULT_CANCELED, resultIntent)
                }
            }
        })
        // Showing a dialog after the state is saved would throw, so the popup is skipped in that
        // case.
        if (!parentFragmentManager.isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun showCancelledScreen(battle: Battle?) {
        mListener?.showCancelledFragment(battle)
    }

    fun setupNavigationBar() {
        // preventDoubleClick guards the back arrow, then the host's back handling runs with a
        // left-to-right slide.
        binding!!.navigationBar.setLeftIconClickListener { view: View ->
            ViewUtils.preventDoubleClick(view)
            getActivity()?.onBackPressed()
            getActivity()?.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }
    }

    /**
     * Once time runs out the closed label is shown and both answer buttons are hidden, so the
     * battle can no longer be answered.
     */
    override fun showCountDownFinish() {
        binding!!.battlePendingCountdown.setText(R.string.prize_closed)
        binding!!.pendingBattleRefuse.visibility = View.GONE
        binding!!.pendingBattleAccept.visibility = View.GONE
    }

    /**
     * FormatUtils.prizeTimeLeft formats the remaining time; with no context attached, the text is
     * set to null.
     */
    override fun updateCountdownTime(timeLeft: Long) {
        binding!!.battlePendingCountdown.text = getContext()?.let { FormatUtils.prizeTimeLeft(it, timeLeft) }
    }

    override fun goToStudio(battle: Battle?) {
        battlePendingFragmentPresenter?.logOpenStudio()
        NewStudioActivity.startBattleResponseStudio(getActivity(), battle)
    }

    override fun showDeclinedAlertAndClose() {
        val popup = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.battle_pending_already_declined_title),
                getString(R.string.battle_pending_already_declined_message),
                getString(R.string.common_yes))
        // Not cancelable, so only the button closes it, and pressing it finishes the activity.
        popup.setCancelable(false)
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                getActivity()?.finish()
            }
        })
        if (!parentFragmentManager.isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    /**
     * Contract the host activity must implement: take the battle, switch to the cancelled screen,
     * and supply the container for the player view.
     */
    interface FragmentInteractor {
        fun setBattle(battle: Battle?)
        fun showCancelledFragment(battle: Battle?)
        val battleVideoContainer: FrameLayout?
    }

    companion object {
        private val TAG: String = BattlePendingFragment::class.java.getSimpleName()

        private const val FRAG_EXTRA_CONTENT_ID = "contentId"
        private const val FRAG_EXTRA_BATTLE_ID_CANCEL = "battle_id_cancel"

        /**
         * Stores both ids in the arguments: battleId is sent to the presenter when the view is
         * created, and battleIdCancel is returned in the refuse result. Either id may be null.
         */
        fun showPendingBattle(battleId: String?, battleIdCancel: String?): BattlePendingFragment {
            val args = Bundle()
            args.putString(FRAG_EXTRA_CONTENT_ID, battleId)
            args.putString(FRAG_EXTRA_BATTLE_ID_CANCEL, battleIdCancel)
            val fragment = BattlePendingFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
