/*
 * Shows a paged list of a prize's beats or tracks and starts playback from it. After injection,
 * the fragment attaches to its presenter, passes in the prize id, sort key and track flag from the
 * arguments, and asks for the first page. The presenter then pushes results back through the view
 * methods, which forward them to a BeatsAdapter. Scrolling near the end requests more pages, and
 * taps hand the whole list to the hosting activity's PlayerListener. Detail, playlist and share
 * screens are pushed through the parent fragment.
 */
package com.talrevan.ui.prizemoney.contentbeat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPrizemoneyContentBeatBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.Beat
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.studio.beat.BeatItemListener
import com.talrevan.ui.studio.beat.BeatsAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class PrizeMoneyContentBeatFragment : RxFragment(), PrizeMoneyContentBeatMvpView, BeatItemListener {
    private var _binding: FragmentPrizemoneyContentBeatBinding? = null
    private val binding get() = _binding!!

    @JvmField
    @Inject
    var presenter: PrizeMoneyContentBeatPresenter? = null
    /**
     * Created in onViewCreated and released in onDestroyView. Every view callback reaches it
     * through a null check.
     */
    private var mAdapter: BeatsAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Set from the host activity in onAttach.
     */
    private var playerListener: PlayerListener? = null

    companion object {
        /**
         * Leaves out the track flag, so getBoolean reads false for these lists.
         */
        fun newInstance(prizeMoneyId: String?, sortBy: String?): PrizeMoneyContentBeatFragment {
            val args = Bundle()
            args.putString("args_sort_by", sortBy)
            args.putString("args_prize_money_id", prizeMoneyId)
            val fragment = PrizeMoneyContentBeatFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Same arguments as newInstance, plus the track flag that is passed to
         * presenter.setIsTrack.
         */
        fun newInstanceTracks(prizeMoneyId: String?, sortBy: String?): PrizeMoneyContentBeatFragment {
            val args = Bundle()
            args.putString("args_sort_by", sortBy)
            args.putString("args_prize_money_id", prizeMoneyId)
            args.putBoolean("args_is_track", true)
            val fragment = PrizeMoneyContentBeatFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PlayerListener, or attaching throws.
        if (context is PlayerListener) {
            playerListener = context as PlayerListener
        } else {
            throw RuntimeException("Must implement " + PlayerListener::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPrizemoneyContentBeatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        // binding args
        arguments?.let {
            // Binding runs before loadContents so the first request already knows the prize id and
            // sort key.
            presenter?.bind(it.getString("args_prize_money_id"), it.getString("args_sort_by"))
            presenter?.setIsTrack(it.getBoolean("args_is_track"))
        }

        // load initial contents
        presenter?.loadContents()

        // setup adapter for beats
        context?.let {
            // Starts empty and is filled by showBeats once the presenter delivers results.
            mAdapter = BeatsAdapter(
                it,
                ArrayList(),
                this,
                AnalyticsConstants.Origin.PRIZE
            )
        }
        binding.recyclerView.adapter = mAdapter
        ViewUtils.addItemDivider(activity, binding.recyclerView, R.drawable.divider_transparent_5dp)

        // add our load more listening logic
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The page arguments are ignored, and the presenter tracks paging itself.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreContents()
            }
        }
        binding.recyclerView.addOnScrollListener(mLoadMoreListener!!)
    }

    /**
     * The adapter is cleared and released, and the presenter detached, before super, so no results
     * reach a destroyed view.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        mAdapter?.deInit()
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun showBeats(beats: List<Beat>, playerContext: String) {
        // Replaces the whole list and stores the player context on the adapter.
        mAdapter?.setBeats(beats)
        mAdapter?.playerContext = playerContext
    }

    override fun addBeats(beats: List<Beat>) {
        mAdapter?.addBeats(beats)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun updateBeat(beat: Beat) {
        mAdapter?.updateBeat(beat)
    }

    override fun deleteBeat(beatId: String) {
        mAdapter?.deleteBeat(beatId)
    }

    override fun showError() {
        // Nothing to do here
    }

    /**
     * Does nothing unless the parent fragment is a ParentFragment.
     */
    override fun onOpenBeatContent(beat: Beat) {
        (parentFragment as? ParentFragment)?.addChildFragment(
            BeatContentFragment.newInstance(beat, AnalyticsConstants.Origin.PRIZE),
            "BeatContentFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun onValidClick(beat: Beat) {
        beat?.let { presenter?.logBeatValid(it) }
    }

    /**
     * Tapping position 3 scrolls to it, logs the play, and starts the player with every adapter
     * item and index 3. The play runs only when the presenter, listener, adapter and context are
     * all present.
     */
    override fun onBeatClicked(position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)

        presenter?.let { presenter ->
            playerListener?.let { playerListener ->
                mAdapter?.let { adapter ->
                    context?.let {
                        val beat = adapter.items[position]
                        // The last argument is true when no player is active yet.
                        presenter.logBeatPlay(it, beat, !playerListener.isPlayerActive())
                        val playerContext = presenter.playerContext
                        val items = adapter.items
                        playerListener.onStartPlayer(playerContext, items, position, presenter.playerRequestInfo)
                    }
                }
            }
        }
    }

    /**
     * Opens the playlist picker for this beat inside the parent fragment.
     */
    override fun onAddToPlaylist(beat: Beat) {
        beat ?: return
        (parentFragment as? ParentFragment)?.addChildFragment(
            AddContentToPlaylistFragment.newInstance(
                "beat",
                beat.id,
                beat.artist,
                AnalyticsConstants.Origin.PRIZE,
                "",
                false
            ),
            AddContentToPlaylistFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    /**
     * Opens friend selection so the message can be sent in chat.
     */
    override fun internalShare(shareMessage: String) {
        (parentFragment as? ParentFragment)?.addChildFragment(
            FindChatFriendFragment.newInstance(shareMessage),
            FindChatFriendFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    override fun goToBuyBeat(beat: Beat) {
        // Needs the fragment to be attached to an activity.
        BuyBeatsActivity.startBuyBeatsActivity(activity!!, beat, AnalyticsConstants.Origin.PRIZE)
    }
}
