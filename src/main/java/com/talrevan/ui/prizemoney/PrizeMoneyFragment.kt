/*
 * Shows one prize contest page whose layout follows the phase the presenter reports, and forwards
 * every user action back to that presenter. onViewCreated injects and attaches the presenter,
 * registers a local receiver, wires the listeners and calls refreshPrizePage, which loads the
 * prize by the id or slug stored in the arguments. The presenter answers through the view
 * overrides: bindPrizeMoneySetup hides every section through clearViews, and one phase method
 * (pending start, recording, vote, closed waiting, closed with winners) then shows only what that
 * phase needs. The binding, the beat MediaPlayer and the mGoToBeatTab flag are shared across these
 * callbacks. Results from phone verification (123), the studio (1) and the audio picker (3) come
 * back through onActivityResult. onDestroyView releases the player, detaches the presenter and
 * unregisters the receiver, undoing what onViewCreated set up.
 */
package com.talrevan.ui.prizemoney

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPrizeMoneyBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.images.thumbnails.KeakThumbnail
import com.talrevan.models.Beat
import com.talrevan.models.CustomBeat
import com.talrevan.models.Keak
import com.talrevan.models.PrizeMoney
import com.talrevan.models.Profile
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.prizemoney.PrizeMoneyRules.PrizeMoneyRulesFragment
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.widgets.prizemoney.PrizeMoneyPairWinner
import com.talrevan.ui.widgets.prizemoney.PrizeMoneyTripleWinner
import com.talrevan.ui.widgets.prizemoney.PrizeMoneyWinner

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

import timber.log.Timber

/**
 * Implements PrizeMoneyMvpView, so the presenter decides what is shown by calling these overrides,
 * while click and refresh handlers here only delegate to the presenter or to child fragments.
 */
class PrizeMoneyFragment : ParentFragment(), PrizeMoneyMvpView {

    /**
     * Null until the injection in onViewCreated, which is why every call goes through ?. and does
     * nothing if it runs earlier.
     */
    @JvmField
    @Inject
    var mPresenter: PrizeMoneyPresenter? = null

    /**
     * Player for the restriction beat shown in the beat cell; created in setupBeat, paused in
     * onPause and stopped and released in onDestroyView. It stays null when there is no beat or
     * when MediaPlayer.create cannot prepare the media.
     */
    private var prizeBeatPlayer: MediaPlayer? = null
    /**
     * Set to true only when the studio returns a beat result; setupViewPager then selects page 1.
     * Both pull-to-refresh handlers reset it, so a manual refresh keeps the default tab.
     */
    private var mGoToBeatTab: Boolean = false
    /**
     * Set in onCreateView; the binding getter's !! throws if a view member is touched before that.
     */
    private var _binding: FragmentPrizeMoneyBinding? = null
    private val binding get() = _binding!!

    /**
     * Gives ParentFragment the id of this page's root view.
     */
    override val fragmentLayoutId: Int
        get() = R.id.prize_root_view

    /**
     * Reloads the page when another screen broadcasts that a keak was deleted, so deleted entries
     * disappear from the grid; it is live only between registration in onViewCreated and
     * unregistration in onDestroyView.
     */
    private val mBReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "FeedFragment.keak.deleted") {
                refreshPrizePage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPrizeMoneyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)
        mPresenter?.logArenaNavigationPrizePage()
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach mBReceiver.
        activity?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mBReceiver,
                IntentFilter(
                    "FeedFragment.keak.deleted"
                )
            )
        }

        // setup tabs
        binding.talrevanTabBarPrizePage.setupWithViewPager(binding.prizeMoneyPagePager)
        // setup navbar
        binding.navigationBarPrizePage.setLeftIconClickListener { v -> back(v) }
        // The right navbar icon shares the prize; the presenter logs the click and then calls
        // sharePrize back with the loaded prize.
        binding.navigationBarPrizePage.setRightIconClickListener { v -> onShareClick(v) }
        // handle refresh
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (isVisible) {
                    // An offset of 0 means the app bar is fully expanded. Any other value, such as
                    // -120 while scrolling up, disables pull-to-refresh, so dragging the collapsed
                    // content cannot start a reload, and tells the presenter the header is
                    // collapsing.
                    if (verticalOffset == 0) {
                        binding.swipeToRefreshPrizePage.setEnabled(true)
                        mPresenter?.isCollapsing = false
                    } else {
                        binding.swipeToRefreshPrizePage.setEnabled(false)
                        mPresenter?.isCollapsing = true
                    }
                }
            }
        )

        // Manual refresh of the open layout; the isVisible guard ignores gestures while the
        // fragment is hidden.
        binding.swipeToRefreshPrizePage.setOnRefreshListener {
            if (isVisible) {
                binding.swipeToRefreshPrizePage.setRefreshing(true)
                mGoToBeatTab = false
                refreshPrizePage()
            }
        }

        // The presentation thumbnail only exists in the pending-open layout and opens the video
        // through the presenter.
        binding.presentationThumbnailPrizePagePendingOpen.setOnClickListener { onPresentationVideoClick() }
        // The main call-to-action starts participation, which may first require authentication or
        // phone verification.
        binding.keakItLargePrimaryButton.setOnClickListener { participateToPrize() }
        // Both rules entries, in the open and in the pending layout, lead to the same presenter
        // call.
        binding.drillDownRulesPrizePage.setOnClickListener { onConditionOfUseClicked() }
        binding.drillDownRulesPrizePagePendingOpen.setOnClickListener { onConditionOfUseClicked() }
        // First load; the phase callbacks arrive later from the presenter.
        refreshPrizePage()
    }

    /**
     * Builds a fresh pager adapter for the given prize 300 ms after the call. The check inside the
     * posted block skips the work if the fragment is no longer visible by then, which also avoids
     * touching the binding after the view is gone.
     */
    private fun setupViewPager(prizeMoneyPage: PrizeMoney) {
        Handler().postDelayed(
            {
                if (isVisible) {
                    binding.talrevanTabBarPrizePage.visibility = View.VISIBLE
                    val prizeMoneyPagePagerAdapter = PrizeMoneyPagerAdapter(
                        requireContext(),
                        childFragmentManager, prizeMoneyPage
                    )
                    binding.prizeMoneyPagePager.adapter = prizeMoneyPagePagerAdapter
                    // Tabs cannot be swiped when the prize allows beats or tracks; otherwise
                    // swiping is on. Each call sets the value again, so a refreshed prize with
                    // other rules takes effect.
                    if (prizeMoneyPage.allowBeat() || prizeMoneyPage.allowTrack()) {
                        // no swiping between tabs when beats or tracks are allowed
                        binding.prizeMoneyPagePager.setSwipeable(false)
                    } else {
                        binding.prizeMoneyPagePager.setSwipeable(true)
                    }
                    binding.prizeMoneyPagePager.visibility = View.VISIBLE
                    // Page 1 is the second tab; it is chosen only after a studio result reported a
                    // beat.
                    if (mGoToBeatTab) {
                        binding.prizeMoneyPagePager.currentItem = 1
                    }
                }
            },
            300
        );
    }

    /**
     * Resets the page before a phase method fills it: clearViews hides every phase section, the
     * refresh spinner stops and the navbar title shows the prize title.
     */
    override fun bindPrizeMoneySetup(prizeMoney: PrizeMoney) {
        clearViews()

        binding.swipeToRefreshPrizePage.isRefreshing = false
        binding.navigationBarPrizePage.setTitle(prizeMoney.title)
    }

    /**
     * Pending start phase: shows the separate pending-open layout with the description, an
     * optional presentation video and the opening date, and hides the main refresh container.
     */
    override fun onPrizePendingStartPhase(prizeMoney: PrizeMoney) {
        binding.labelPrizePagePendingOpen.setText(R.string.prize_page_coming_soon)
        binding.prizeMoneyDescriptionPendingOpen.setText(prizeMoney.description)

        // video section
        if (TextUtils.isEmpty(prizeMoney.presentationKeakId)) {
            binding.presentationThumbnailPrizePagePendingOpen.visibility = GONE
        } else {
            // Only the thumbnail URL is given to KeakThumbnail; the presentation flags below turn
            // off the username and streaming count.
            binding.presentationThumbnailPrizePagePendingOpen.loadThumbnail(
                KeakThumbnail(
                    null,
                    null,
                    null,
                    prizeMoney.presentationKeakThumbnailUrl,
                    false
                )
            )
            binding.presentationThumbnailPrizePagePendingOpen.isTalrevanPresentationVideo(true)
            binding.presentationThumbnailPrizePagePendingOpen.showUsername(false)
            binding.presentationThumbnailPrizePagePendingOpen.showStreamingCount(false)
        }

        // date of participation section
        val sdfDP = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Parses the ISO start date and converts it to the device time zone before formatting. For
        // example, a time of T18:30:00Z read on a device at UTC+2 gives hourOfDay 20 and
        // minuteOfHour 30. parseDateTime throws IllegalArgumentException for text that is not ISO
        // format.
        val dtfDP = ISODateTimeFormat.dateTimeParser()
        val dateTimeDP = dtfDP.withZone(DateTimeZone.getDefault())
            .parseDateTime(prizeMoney.startDate)
        binding.bodyPrizePagePendingOpen.setText(R.string.prize_page_open_participation_title)
        // The formatted date, hour and minute fill the three placeholders of the opening-time
        // string.
        binding.headingPrizePagePendingOpen.text =
            getString(
                R.string.prize_page_open_participation_time,
                sdfDP.format(dateTimeDP.toLocalDate().toDate()), dateTimeDP.hourOfDay,
                dateTimeDP.minuteOfHour
            )

        // visibility
        binding.skeletonLayoutPrizePage.visibility = GONE
        // The main container is hidden because this phase shows only the pending-open layout.
        binding.swipeToRefreshPrizePage.visibility = GONE

        // swipe to refresh
        binding.swipeRefreshPendingOpenPrizePage.setOnRefreshListener {
            if (isVisible) {
                binding.swipeRefreshPendingOpenPrizePage.isRefreshing = true
                mGoToBeatTab = false
                refreshPrizePage()
            }
        }
        binding.swipeRefreshPendingOpenPrizePage.visibility = View.VISIBLE
    }

    /**
     * Recording phase: shows the prize info, an optional beat cell, the participation countdown,
     * the grid if any entry exists, and the participate button.
     */
    override fun onPrizeRecordingPhase(prizeMoney: PrizeMoney) {
        setupPrizeInfo(prizeMoney)
        val restrictionObject = prizeMoney.restriction
        if (restrictionObject != null) {
            val type = restrictionObject.type
            // Only a "beat" restriction shows a playable beat here; a "customBeat" restriction is
            // handled when the studio is opened, in redirectToStudio.
            if (type == "beat") {
                setupBeat(restrictionObject.beat)
            }
        }

        // setup participate date
        mPresenter?.bindCounter(prizeMoney.remainingTimeForParticipation)

        // The grid is built only if at least one video, beat or single exists. With all three
        // counts at 0, the tabs and pager are made INVISIBLE, which keeps their space in the
        // layout, unlike GONE.
        if (prizeMoney.videoCount > 0 || prizeMoney.beatCount > 0 || prizeMoney.singleCount > 0) {
            // setup grid and filters
            setupViewPager(prizeMoney)
        } else {
            binding.talrevanTabBarPrizePage.visibility = View.INVISIBLE
            binding.prizeMoneyPagePager.visibility = View.INVISIBLE
        }

        // enable or disable the CTA depending on whether participation is allowed
        binding.keakItLargePrimaryButton.setActive(prizeMoney.allowToParticipate())
        binding.keakItLargePrimaryButton.setEnabled(prizeMoney.allowToParticipate())
        binding.keakItLargePrimaryButton.visibility = View.VISIBLE

        // The closing-date block is used only in the vote and closed phases, so it is hidden here.
        binding.pendingHeadingPrizePage.visibility = GONE
        binding.pendingBodyPrizePage.visibility = GONE
        binding.dividerUpPrizePage.visibility = GONE
        binding.dividerDownPrizePage.visibility = GONE
    }

    /**
     * Vote phase: the countdown uses the general remaining time, the grid is always built, and the
     * closing date of participation is shown between the two dividers.
     */
    override fun onPrizeVotePhase(prizeMoney: PrizeMoney) {
        setupPrizeInfo(prizeMoney)

        // setup participate date
        mPresenter?.bindCounter(prizeMoney.remaining)
        binding.labelPrizePage.visibility = View.VISIBLE

        setupViewPager(prizeMoney)

        // information related to the closing date of participation
        val sdfTP = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val dtfTP = ISODateTimeFormat.dateTimeParser()
        // Same parsing and time zone conversion as the start date, applied to endDate; malformed
        // text throws in the same way.
        val dateTimeTP = dtfTP.withZone(DateTimeZone.getDefault())
            .parseDateTime(prizeMoney.endDate)
        binding.pendingBodyPrizePage.setText(R.string.prize_page_close_participation_title)
        binding.pendingHeadingPrizePage.text =
            getString(
                R.string.prize_page_close_participation_time,
                sdfTP.format(dateTimeTP.toLocalDate().toDate()), dateTimeTP.hourOfDay,
                dateTimeTP.minuteOfHour
            )
        binding.pendingHeadingPrizePage.visibility = View.VISIBLE
        binding.pendingBodyPrizePage.visibility = View.VISIBLE
        binding.dividerUpPrizePage.visibility = View.VISIBLE
        binding.dividerDownPrizePage.visibility = View.VISIBLE
    }

    /**
     * Closed phase before the winners are known: the grid stays visible and the pending heading
     * announces that results are coming.
     */
    override fun onPrizeClosedWaitingWinnerPhase(prizeMoney: PrizeMoney) {
        setupPrizeInfo(prizeMoney)
        setupViewPager(prizeMoney)

        binding.pendingHeadingPrizePage.setText(R.string.prize_page_result_soon)
        binding.labelPrizePage.visibility = View.VISIBLE
        binding.pendingHeadingPrizePage.visibility = View.VISIBLE
        binding.dividerUpPrizePage.visibility = View.VISIBLE
        binding.dividerDownPrizePage.visibility = View.VISIBLE
    }

    /**
     * Closed phase with winners. It does not call setupPrizeInfo, so it shows the main containers
     * and the rules entry itself and leaves the description as earlier calls set it.
     */
    override fun onPrizeClosedWithWinnerPhase(prizeMoney: PrizeMoney) {
        setupViewPager(prizeMoney)

        // display the winners
        binding.skeletonLayoutPrizePage.visibility = GONE
        binding.swipeRefreshPendingOpenPrizePage.visibility = GONE
        binding.coordinatorLayoutPrizePage.visibility = View.VISIBLE
        binding.collapsingToolbar.visibility = View.VISIBLE
        binding.appBarLayout.visibility = View.VISIBLE
        binding.drillDownRulesPrizePage.visibility = View.VISIBLE

        val contestType = prizeMoney.contestType
        val isBeatRestriction = (prizeMoney.restriction?.type == "beat")
        val allowVideoAndBeat = prizeMoney.allowVideoAndBeat()

        // Picks which winner rows to fill from contestType. For an unmatched value, or when a
        // needed list is null or empty, no row is filled.
        when (contestType) {
            "public" -> {
                val winners = prizeMoney.publicWinners
                // The == true comparison treats a null list the same as an empty one.
                if (winners?.isNotEmpty() == true) {
                    binding.labelPrizePage.setText(R.string.prize_page_winner_contest_type_public)
                    binding.labelPrizePage.visibility = View.VISIBLE
                    binding.labelPublicPrizePage.visibility = View.GONE
                    binding.winnersRowJury.visibility = View.GONE
                    binding.winnerRowPublic.visibility = View.VISIBLE
                    // Existing child views are removed first, so a repeated bind after a refresh
                    // does not add the same winners twice.
                    binding.winnerRowPublic.removeAllViewsInLayout()
                    addWinnersToLayout(
                        winners,
                        binding.winnerRowPublic,
                        isBeatRestriction,
                        allowVideoAndBeat
                    )
                }
            }

            "jury" -> {
                val winners = prizeMoney.juryWinners
                if (winners?.isNotEmpty() == true) {
                    binding.labelPrizePage.setText(R.string.prize_page_winner_contest_type_jury)
                    binding.labelPrizePage.visibility = View.VISIBLE
                    binding.labelPublicPrizePage.visibility = View.GONE
                    binding.winnerRowPublic.visibility = View.GONE
                    binding.winnersRowJury.visibility = View.VISIBLE
                    binding.winnersRowJury.removeAllViewsInLayout()
                    addWinnersToLayout(
                        winners,
                        binding.winnersRowJury,
                        isBeatRestriction,
                        allowVideoAndBeat
                    )
                }
            }

            "both" -> {
                val juryWinners = prizeMoney.juryWinners
                val publicWinners = prizeMoney.publicWinners

                // Both lists must be non-empty; if either is null or empty, neither row is filled.
                // The main label then takes the jury text, and labelPublicPrizePage heads the
                // public row.
                if (juryWinners?.isNotEmpty() == true && publicWinners?.isNotEmpty() == true) {
                    binding.labelPrizePage.setText(R.string.prize_page_winner_contest_type_jury)
                    binding.labelPrizePage.visibility = View.VISIBLE
                    binding.labelPublicPrizePage.visibility = View.VISIBLE
                    binding.winnerRowPublic.visibility = View.VISIBLE
                    binding.winnersRowJury.visibility = View.VISIBLE
                    binding.winnerRowPublic.removeAllViewsInLayout()
                    binding.winnersRowJury.removeAllViewsInLayout()
                    addWinnersToLayout(
                        publicWinners,
                        binding.winnerRowPublic,
                        isBeatRestriction,
                        allowVideoAndBeat
                    )
                    addWinnersToLayout(
                        juryWinners,
                        binding.winnersRowJury,
                        isBeatRestriction,
                        allowVideoAndBeat
                    )
                }
            }
        }
        binding.prizeMoneyPagePager.currentItem = 0
        binding.swipeToRefreshPrizePage.visibility = View.VISIBLE
    }

    /**
     * Chooses a winner layout from the list size. With allowVideoAndBeat, 2 winners give one pair
     * view and 4 give two pair views, first [0,1] and then [2,3]. 3 winners always give one triple
     * view. Any other case, such as 1, 5, or 2 without the flag, gives one view per winner. In the
     * fixed-size branches, a winner without a profile returns before anything is added. In the
     * loop, only that winner is skipped.
     */
    private fun addWinnersToLayout(
        winners: List<IMediaItem>,
        layout: LinearLayout,
        isBeatRestriction: Boolean,
        allowVideoAndBeat: Boolean
    ) {
        when {
            winners.size == 2 && allowVideoAndBeat -> {
                val winner1 = getWinnerProfile(winners[0]) ?: return
                val winner2 = getWinnerProfile(winners[1]) ?: return

                createPairWinnerView(layout, getString(R.string.prize_page_winner_first_pair_title), winner1, winner2)
            }

            winners.size == 4 && allowVideoAndBeat -> {
                val winner1 = getWinnerProfile(winners[0]) ?: return
                val winner2 = getWinnerProfile(winners[1]) ?: return
                val winner3 = getWinnerProfile(winners[2]) ?: return
                val winner4 = getWinnerProfile(winners[3]) ?: return

                createPairWinnerView(layout, getString(R.string.prize_page_winner_first_pair_title), winner1, winner2)
                createPairWinnerView(layout, getString(R.string.prize_page_winner_second_pair_title), winner3, winner4)
            }

            winners.size == 3 -> {
                val winner1 = getWinnerProfile(winners[0]) ?: return
                val winner2 = getWinnerProfile(winners[1]) ?: return
                val winner3 = getWinnerProfile(winners[2]) ?: return

                createTripleWinnerView(layout, winner1, winner2, winner3)
            }

            else -> {
                for (winner in winners) {
                    val winnerProfile = getWinnerProfile(winner) ?: continue
                    createWinnerView(layout, winnerProfile)
                }
            }
        }
    }

    /**
     * Maps a winning item to its owner: a Keak gives its author, a Beat gives its beatMaker, and
     * any other IMediaItem gives null, which addWinnersToLayout treats as a missing winner.
     */
    private fun getWinnerProfile(winner: IMediaItem): Profile? {
        return when (winner) {
            is Keak -> {
                winner.author
            }

            is Beat -> {
                winner.beatMaker
            }

            else -> {
                null
            }
        }
    }

    /**
     * One full-width row per winner, appended after any existing rows; tapping it opens that
     * profile by id as a child fragment with a left-right transition.
     */
    private fun createWinnerView(layout: LinearLayout, winner: Profile) {
        // setup view
        val winnerView = PrizeMoneyWinner(requireContext())
        winnerView.bind(winner) {
            addChildFragment(
                ProfileFragment.newInstance(winner.id),
                ProfileFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
        winnerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.addView(winnerView)
    }

    /**
     * Pair view under a title; each of the two profiles gets its own click that opens that profile
     * by id.
     */
    private fun createPairWinnerView(
        layout: LinearLayout,
        title: String,
        winner1: Profile,
        winner2: Profile
    ) {
        // setup view
        val winnerView = PrizeMoneyPairWinner(requireContext())
        winnerView.bind(
            title,
            winner1,
            winner2,
            {
                addChildFragment(
                    ProfileFragment.newInstance(winner1.id),
                    ProfileFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
                )
            },
            {
                addChildFragment(
                    ProfileFragment.newInstance(winner2.id),
                    ProfileFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
                )
            }
        )
        winnerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.addView(winnerView)
    }

    /**
     * Triple view for exactly three winners; here ProfileFragment.newInstance receives the Profile
     * object, while the single and pair views pass its id.
     */
    private fun createTripleWinnerView(
        layout: LinearLayout,
        winner1: Profile,
        winner2: Profile,
        winner3: Profile
    ) {
        // setup view
        val winnerView = PrizeMoneyTripleWinner(requireContext())
        winnerView.bind(winner1, winner2, winner3,
            { addChildFragment(ProfileFragment.newInstance(winner1), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT) },
            { addChildFragment(ProfileFragment.newInstance(winner2), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT) },
            { addChildFragment(ProfileFragment.newInstance(winner3), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT) }
        )
        winnerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.addView(winnerView)
    }

    /**
     * Shares the prize URL as plain text through the system chooser. The chooser is given an
     * IntentSender, so after the user picks a target the system sends the broadcast held by this
     * PendingIntent to ExternalShareReceiver. FLAG_CANCEL_CURRENT replaces any earlier pending
     * intent with the same request code 0, and FLAG_IMMUTABLE marks the PendingIntent as not
     * modifiable by its sender.
     */
    override fun sharePrize(prizeMoney: PrizeMoney) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            prizeMoney.normalizedUrl
        )

        val receiverIntent = ExternalShareReceiver.createSharePrizeReceiverIntent(activity)
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            0,
            receiverIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        startActivity(
            Intent.createChooser(
                sendIntent,
                getString(R.string.common_share),
                pendingIntent.intentSender
            )
        )
    }

    /**
     * Cleanup runs in reverse of setup: the player is stopped and released before its reference is
     * dropped, and the pager adapter is cleared so its pages are not kept. The presenter is
     * detached so it stops calling back into this view, and the receiver is unregistered to match
     * its registration in onViewCreated.
     */
    override fun onDestroyView() {
        if (prizeBeatPlayer != null) {
            prizeBeatPlayer?.stop()
            prizeBeatPlayer?.release()
        }

        prizeBeatPlayer = null
        binding.prizeMoneyPagePager.adapter = null
        mPresenter?.detachView()
        activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(mBReceiver) }
        super.onDestroyView()
    }

    /**
     * Delegates to the activity's back handling, then logs the click.
     */
    fun back(v: View?) {
        activity?.onBackPressed()
        TalrevanLog.addLog("Clicked : back (" + PrizeMoneyFragment::class.java.simpleName + ")")
    }

    /**
     * Asks the user to verify a phone number. The positive button starts PhoneVerificationActivity
     * with code 123; on RESULT_OK, onActivityResult retries participation through the presenter.
     */
    override fun showVerifyNumberDialog() {
        val prizePageVerifyNumberDialog = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_valid,
            getString(R.string.prize_page_dialog_title),
            getString(R.string.prize_page_dialog_content),
            getString(R.string.prize_page_dialog_positive_button_text),
            getString(R.string.prize_page_dialog_negative_button_text)
        )
        prizePageVerifyNumberDialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                // result handled in onActivityResult with request code 123
                startActivityForResult(
                    PhoneVerificationActivity.intent(requireActivity()),
                    123
                )
            }
        })

        // Showing a dialog after the state is saved throws IllegalStateException, so in that case,
        // or when detached, the dialog is not shown at all.
        if (isAdded && !isStateSaved) {
            prizePageVerifyNumberDialog.show(
                parentFragmentManager,
                prizePageVerifyNumberDialog.tag
            )
        }
    }

    /**
     * Rules dialog shown before recording. Its text is the base rules text with the clickable
     * phrase inserted, followed by the prize rules on a new line when arguments exist. The
     * positive button continues to the studio through the presenter. A tap on the clickable phrase
     * dismisses the dialog and opens the full rules instead.
     */
    override fun showConditionOfUseDialog(prizeMoney: PrizeMoney) {
        val content = StringBuilder()
        val prizeMoneyDialogContent = String.format(
            Locale.getDefault(),
            getString(R.string.prize_page_rules_dialog_content),
            getString(R.string.prize_page_rules_dialog_content_clickable)
        )
        content.append(prizeMoneyDialogContent)
        if (arguments != null) {
            content.append("\n")
            content.append(prizeMoney.rules)
        }

        val prizeMoneyDialog = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.prize_page_rules_dialog_title),
            content.toString(),
            getString(R.string.prize_page_rules_dialog_action_understand),
            getString(R.string.prize_page_rules_dialog_cancel),
            getString(R.string.prize_page_rules_dialog_content_clickable)
        )
        prizeMoneyDialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                checkPermissionAndStartStudio()
            }

            override fun onContentClicked() {
                prizeMoneyDialog.dismiss()
                mPresenter?.displayRules()
            }
        })

        if (isAdded && !isStateSaved) {
            prizeMoneyDialog.show(parentFragmentManager, prizeMoneyDialog.tag)
        }
    }

    /**
     * Writes the formatted remaining duration into the main label; with no context the label text
     * becomes null.
     */
    override fun displayRemainingTime(duration: Long) {
        binding.labelPrizePage.text = context?.let { FormatUtils.prizeTimeLeft(it, duration) }
    }

    /**
     * Opens the presentation keak over the page with a top-bottom transition, tagged with the
     * prize origin for analytics.
     */
    override fun displayPresentationVideo(presentationKeakId: String?) {
        addChildFragment(
            ContentFragment.newInstanceKeak(presentationKeakId, AnalyticsConstants.Origin.PRIZE),
            ContentFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    /**
     * Stops the spinner and shows the error view; the sections hidden by earlier calls stay
     * hidden.
     */
    override fun showErrorCouldNotFindPrize() {
        binding.swipeToRefreshPrizePage.isRefreshing = false
        binding.prizeError.visibility = View.VISIBLE
    }

    /**
     * Only removes the skeleton and stops the spinner; no message is shown for a load error.
     */
    override fun showLoadError() {
        binding.skeletonLayoutPrizePage.visibility = GONE
        binding.swipeToRefreshPrizePage.isRefreshing = false
    }

    /**
     * Network problems are reported with a long snackbar on the root view; the page content is
     * left as it was.
     */
    override fun showNetworkError() {
        val snackbarBuilder = SnackbarBuilder(binding.prizeRootView)
        snackbarBuilder.message(getString(R.string.snackbar_alert_nointernet))
            .duration(Snackbar.LENGTH_LONG)
            .build()
            .show()
    }

    /**
     * Share failures show a snackbar and pass the throwable, which may be null, to the app log.
     */
    override fun shareNetworkError(e: Throwable?) {
        val snackbarBuilder = SnackbarBuilder(binding.prizeRootView)
        snackbarBuilder.message(getString(R.string.share_content_failure))
            .duration(Snackbar.LENGTH_LONG)
            .build()
            .show()
        TalrevanLog.addLog(e)
    }

    /**
     * Picks how to load the prize from the arguments: the id key is checked before the slug key,
     * and no arguments or neither key shows the not-found error. The factories store their key
     * even for a null value, so containsKey can be true while getString returns null, and that
     * null is passed to the presenter.
     */
    override fun refreshPrizePage() {
        if (arguments == null) {
            showErrorCouldNotFindPrize()
        } else if (requireArguments().containsKey("prize_money_page_id")) {
            mPresenter?.loadPrizeById(requireArguments().getString("prize_money_page_id"))
        } else if (requireArguments().containsKey("prize_money_page_slug")) {
            mPresenter?.loadPrizeBySlug(requireArguments().getString("prize_money_page_slug"))
        } else {
            showErrorCouldNotFindPrize()
        }
    }

    /**
     * Opens the rules screen with the prize's conditionOfUse; the !! throws if the presenter
     * passes a null prize.
     */
    override fun displayRules(prizeMoneyPage: PrizeMoney?) {
        addChildFragment(
            PrizeMoneyRulesFragment.newInstance(prizeMoneyPage!!.conditionOfUse),
            PrizeMoneyRulesFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Shows the sign-in menu as a child of this fragment; trigger names the analytics source and
     * contentId names the item being acted on.
     */
    private fun showAuthenticationMenu(trigger: String, extra: String?, contentId: String?) {
        AuthenticationMenu.display(childFragmentManager, trigger, extra, contentId)
    }

    /**
     * An anonymous account first records a pending participate action and subscribes the presenter
     * to the pending-action bus, then shows the sign-in menu. A signed-in account goes straight to
     * the presenter.
     */
    fun participateToPrize() {
        mPresenter?.logPrizePageParticipate()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_participate_prize")
            mPresenter?.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.PRIZE_PARTICIPATE, null, null)
        } else {
            mPresenter?.onParticipateToPrize()
        }
    }

    fun onConditionOfUseClicked() {
        mPresenter?.displayRules()
    }

    /**
     * Shared setup for the open and closed-waiting phases: fills the description, swaps the
     * skeleton and pending layout for the main one, and hides all winner rows, which only the
     * winners phase uses.
     */
    private fun setupPrizeInfo(prizeMoney: PrizeMoney) {
        binding.prizeMoneyDescription.setText(prizeMoney.description)
        binding.skeletonLayoutPrizePage.visibility = GONE
        binding.swipeRefreshPendingOpenPrizePage.visibility = View.GONE
        binding.appBarLayout.visibility = View.VISIBLE
        binding.coordinatorLayoutPrizePage.visibility = View.VISIBLE
        binding.prizeMoneyDescription.visibility = View.VISIBLE
        binding.labelPrizePage.visibility = View.VISIBLE
        binding.drillDownRulesPrizePage.visibility = View.VISIBLE
        binding.swipeToRefreshPrizePage.visibility = View.VISIBLE
        binding.winnersRowJury.visibility = View.GONE
        binding.winnerRowPublic.visibility = View.GONE
        binding.labelPublicPrizePage.visibility = View.GONE
    }

    /**
     * Despite its name it only asks the presenter to redirect, and the presenter answers through
     * redirectToStudio.
     */
    fun checkPermissionAndStartStudio() {
        mPresenter?.redirectToStudio()
    }

    /**
     * A "customBeat" restriction first opens the audio picker instead of the studio. Any other
     * restriction, or none, logs and opens the prize studio with no custom beat. The !! throws on
     * a null prize.
     */
    override fun redirectToStudio(prizeMoneyPage: PrizeMoney?) {
        val restrictionObject = prizeMoneyPage!!.restriction
        if (restrictionObject != null) {
            val type = restrictionObject.type
            if (type == "customBeat") {
                loadCustomBeat()
                return
            }
        }
        mPresenter?.logOpenStudio()
        NewStudioActivity.startPrizeStudio(this, prizeMoneyPage, null)
    }

    /**
     * Shows the progress view while a picked custom beat is being processed.
     */
    override fun showCustombeatTranscodeProgress(visible: Boolean) {
        binding.custombeatTranscodeProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Pauses the beat and its cell together so the cell does not show playback that has stopped;
     * nothing resumes it automatically on return.
     */
    override fun onPause() {
        super.onPause()
        if (prizeBeatPlayer != null && prizeBeatPlayer?.isPlaying == true) {
            binding.beatCellPrizePage.pause()
            prizeBeatPlayer?.pause()
        }
    }

    /**
     * Opens a system picker for any audio type with request code 3. The picked Uri is validated by
     * the presenter in onActivityResult, and goRecordingScreenWithCustomBeat opens the studio with
     * the resulting CustomBeat.
     */
    fun loadCustomBeat() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "audio/*"
        val chooser = Intent.createChooser(intent, "")
        // result handled in onActivityResult with request code 3
        startActivityForResult(chooser, 3)
        TalrevanLog.logItemClicked("custom instru (" + PrizeMoneyFragment::class.java.simpleName + ")")
    }

    /**
     * Logs the studio opening and starts the prize studio with the custom beat; both values are
     * passed on unchanged, even when null.
     */
    override fun goRecordingScreenWithCustomBeat(
        prizeMoneyPage: PrizeMoney?,
        customBeat: CustomBeat?
    ) {
        mPresenter?.logOpenStudio()
        NewStudioActivity.startPrizeStudio(this, prizeMoneyPage, customBeat)
    }

    /**
     * Binds the restriction beat to the beat cell and builds its player; a null beat leaves the
     * cell hidden as clearViews left it.
     */
    private fun setupBeat(beat: Beat?) {
        if (beat == null) {
            return
        }
        // The presenter keeps the beat, so its share and like calls below have no parameters.
        mPresenter?.beat = beat
        // MediaPlayer.create returns null when the media cannot be prepared. The ?.let in the
        // click handler then turns play/pause taps into no-ops. A player still playing is paused
        // with its cell first, so the cell does not show a release as playing.
        if (prizeBeatPlayer?.isPlaying == true) binding.beatCellPrizePage.pause()
        prizeBeatPlayer?.release()
        prizeBeatPlayer = MediaPlayer.create(context, Uri.parse(beat.mediaUrl))
        Timber.d("onBeatLiked setupBeat %s ", beat.liked)
        // The stats values are formatted from Long counts; the !! throws if the beat has no stats.
        binding.beatCellPrizePage.load(
            TalrevanCellBeatDefault.BeatData(
                title = beat.title.orEmpty(),
                beatMakerName = beat.artist.orEmpty(),
                streamNumber = FormatUtils.getFormattedNumericalValue(beat.stats!!.listeningCount.toLong()),
                genres = beat.genresList.filterNotNull(),
                isLiked = beat.liked,
                likeNumber = FormatUtils.getFormattedNumericalValue(beat.stats!!.likeCount.toLong()),
                thumbnailUrl = beat.coverUrl,
                notPublicText = null,
                certificationStatus = when {
                    // The badge is VALID for a valid beat. PENDING is shown only on the user's own
                    // beat, so other users never see a pending badge. Every other status, or none,
                    // shows no badge.
                    beat.certificationStatus?.status == "Valid" -> TalrevanCellBeatDefault.CertificationStatus.VALID
                    beat.certificationStatus?.status == "Pending" && beat.isMine -> TalrevanCellBeatDefault.CertificationStatus.PENDING
                    else -> null
                }
            )
        )
        binding.beatCellPrizePage.visibility = View.VISIBLE
        // handle playback click
        binding.beatCellPrizePage.setOnBeatOverlayClickListener {
            prizeBeatPlayer?.let {
                if (it.isPlaying) {
                    binding.beatCellPrizePage.pause()
                    it.pause()
                } else {
                    binding.beatCellPrizePage.play()
                    it.start()
                }
            }
        }
        // handle open info click
        binding.beatCellPrizePage.setOnInfoClickListener {
            addChildFragment(
                BeatContentFragment.newInstance(beat, AnalyticsConstants.Origin.PRIZE),
                "BeatContentFragment",
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
        // handle beat share
        binding.beatCellPrizePage.setOnShareClickListener {
            if (PrefsManager.hasAnonymousAccount()) {
                PendingActionEventBus.updatePendingAction("action_share_content")
                mPresenter?.subscribeToPendingActionBus()
                showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BEAT_CELL_SHARE, null, beat.id)
            } else {
                mPresenter?.shareBeat()
            }
        }
        // handle beat like
        binding.beatCellPrizePage.setOnLikeClickListener {
            if (PrefsManager.hasAnonymousAccount()) {
                PendingActionEventBus.updatePendingAction("action_like_content")
                mPresenter?.subscribeToPendingActionBus()
                showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BEAT_CELL_VALID, null, beat.id)
            } else {
                mPresenter?.onBeatLike()
            }
        }
    }

    /**
     * Opens the chooser for the share intent built by the presenter, with a beat receiver as the
     * chosen-target callback, in the same pattern as sharePrize.
     */
    override fun onBeatShare(intent: Intent) {
        val receiverIntent = ExternalShareReceiver.createShareBeatReceiverIntent(context, null)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            receiverIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.common_share),
                pendingIntent.intentSender
            )
        )
    }

    /**
     * Updates only the like state of the cell, as reported by the presenter.
     */
    override fun onBeatLiked(value: Boolean) {
        Timber.d("onBeatLiked click %s ", value)
        binding.beatCellPrizePage.setIsLiked(value)
    }

    /**
     * The presenter decides what to show and answers through displayPresentationVideo.
     */
    fun onPresentationVideoClick() {
        mPresenter?.showPresentationVideo()
    }

    /**
     * Logs the external share click, then asks the presenter to share; the view parameter is not
     * used.
     */
    fun onShareClick(v: View?) {
        mPresenter?.logPrizeExternalShareClicked()
        mPresenter?.onShare()
    }

    /**
     * Short snackbar for a picked file that cannot be used as a custom beat.
     */
    override fun showInvalidFileError() {
        val snackbarBuilder = SnackbarBuilder(binding.prizeRootView)
        snackbarBuilder.message(getString(R.string.studio_custombeat_invalid_file_generic_error))
            .duration(Snackbar.LENGTH_SHORT)
            .build()
            .show()
    }

    /**
     * Only RESULT_OK is handled, so a cancelled verification, studio or picker is ignored. 123
     * retries participation after phone verification. 3 passes the picked audio to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // phone verification
                123 -> {
                    mPresenter?.onParticipateToPrize()
                }

                // studio recording
                1 -> {
                    // A beat result reloads this page and jumps to the beat tab through
                    // mGoToBeatTab. Any other result, including a missing intent, closes this
                    // screen and opens the profile video list through a deep link.
                    if (data != null && data.getBooleanExtra("isBeat", false)) {
                        mGoToBeatTab = true
                        refreshPrizePage()
                    } else {

                        activity?.onBackPressed()
                        val talrevanIntent = Intent(activity, MainActivity::class.java)
                        // Builds the talrevan scheme URI for profile/video_list, which
                        // MainActivity receives as intent data.
                        val dataString =
                            String.format("%s%s", "talrevan://", "profile/video_list")
                        talrevanIntent.data = Uri.parse(dataString)
                        startActivity(talrevanIntent)
                    }
                }

                // custom beat audio file picked
                3 -> {
                    val beatUri = data!!.data
                    // A result without a Uri is reported as an invalid file instead of reaching
                    // the presenter.
                    if (beatUri != null) {
                        mPresenter?.validateAndSetCustomBeat(activity, beatUri)
                    } else {
                        showInvalidFileError()
                    }
                }
            }
        }
    }

    /**
     * Hides every section that the phase methods turn on, so each bind starts from the same hidden
     * state. The pending-open layout itself and the winner rows are not touched here;
     * setupPrizeInfo and the winners phase manage them.
     */
    private fun clearViews() {
        binding.swipeRefreshPendingOpenPrizePage.visibility = GONE
        binding.labelPrizePage.visibility = GONE
        binding.drillDownRulesPrizePage.visibility = View.GONE
        binding.labelPrizePage.visibility = GONE
        binding.prizeMoneyDescription.visibility = GONE
        binding.beatCellPrizePage.visibility = GONE
        binding.keakItLargePrimaryButton.visibility = GONE
        binding.dividerUpPrizePage.visibility = View.GONE
        binding.dividerDownPrizePage.visibility = View.GONE
        binding.pendingBodyPrizePage.visibility = View.GONE
        binding.pendingHeadingPrizePage.visibility = View.GONE
        binding.talrevanTabBarPrizePage.visibility = View.GONE
        binding.prizeMoneyPagePager.visibility = View.GONE
        binding.swipeToRefreshPrizePage.visibility = View.GONE
    }

    /**
     * Each factory stores exactly one argument key, and refreshPrizePage reads the id key before
     * the slug key.
     */
    companion object {

        /**
         * Opens the page by prize id; the id is stored even when null.
         */
        fun newInstanceById(
            prizeMoneyPageId: String?
        ): PrizeMoneyFragment {
            val args = Bundle()
            args.putString("prize_money_page_id", prizeMoneyPageId)
            val fragment = PrizeMoneyFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Opens the page by prize slug; the slug is stored even when null, and the id key is
         * absent.
         */
        fun newInstanceBySlug(
            prizeMoneySlug: String?
        ): PrizeMoneyFragment {
            val args = Bundle()
            args.putString("prize_money_page_slug", prizeMoneySlug)
            val fragment = PrizeMoneyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
