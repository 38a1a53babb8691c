/*
 * Shows the video results of an arena search in a list, backed by ArenaSearchVideoPresenter, which
 * it injects and attaches once its view exists. The presenter calls back through the view
 * interface to show skeletons, a first page, appended pages, a loading row or the empty message.
 * The fragment turns the adapter's item events into navigation. A new query arrives through
 * search(), which resets the scroll listener before reloading. Paging follows the scrolling of the
 * parent NestedScrollView rather than the RecyclerView, and every screen it opens is pushed onto
 * the enclosing ArenaSearchResultsFragment.
 */
package com.talrevan.ui.arena.search.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSearchVideoBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.SearchFragmentListener
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ArenaSearchVideoFragment : RxFragment(), ArenaSearchVideoMvpView, ArenaSearchVideoItemListener, SearchFragmentListener {

    /**
     * Filled by the activity component in onViewCreated and null until then, which is why every
     * use goes through ?.
     */
    @Inject
    @JvmField
    var mPresenter: ArenaSearchVideoPresenter? = null

    /**
     * Created in onViewCreated; presenter callbacks reach the list only through it, so any that
     * arrive before it exists are dropped by the ?. calls.
     */
    private var mAdapter: VideoContentAdapter? = null
    /**
     * Kept as a field so search() can reset its page state when the query changes.
     */
    private var mLoadMoreListener: EndlessParentScrollListener? = null

    private var _binding: FragmentSearchVideoBinding? = null
    /**
     * Non-null access to _binding; it throws if read while _binding is null, so it is only usable
     * once onCreateView has run.
     */
    private val binding: FragmentSearchVideoBinding
        get() = _binding!!

    // ----------------------------------------------------------------------------------------------------------
    // Instance
    // ----------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        _binding = FragmentSearchVideoBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TalrevanLog.logPageOpen(TAG)

        (activity as BaseActivity).activityComponent().inject(this)
        // Injection has to come first: attachView and setQuery run on the presenter just injected,
        // and without it every later presenter call would be skipped.
        mPresenter?.attachView(this)
        // A missing argument becomes an empty query rather than null.
        mPresenter?.setQuery(arguments?.getString(ARG_QUERY) ?: "")

        // Posted so it runs after the rest of this method: loadResults calls showSkeleton
        // synchronously, and that needs mAdapter, which is only assigned below.
        binding.searchVideoRecyclerView?.post {
            mPresenter?.loadResults(bindToLifecycle())
        }

        mAdapter = VideoContentAdapter(this)
        binding.searchVideoRecyclerView?.adapter = mAdapter

        // The RecyclerView must not be scrollable to enable smooth interaction between parent and child scroll
        binding.searchVideoRecyclerView?.isNestedScrollingEnabled = false

        // Measures progress with the recycler's layout manager but is attached to the outer scroll
        // view, because with nested scrolling off the outer view is the one that scrolls.
        mLoadMoreListener = object : EndlessParentScrollListener(binding.searchVideoRecyclerView?.layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int) {
                // The presenter returns at once when it holds no continuation token, so reaching
                // the end of the last page fetches nothing.
                mPresenter?.loadMore(bindToLifecycle())
            }
        }

        binding.nestedScrollView.setOnScrollChangeListener(mLoadMoreListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Reduce memory leak
        binding.searchVideoRecyclerView?.adapter = null
        // Detaches the presenter from this fragment once its view is gone; the presenter reaches
        // the view only through a nullable reference.
        mPresenter?.detachView()
    }

    // ----------------------------------------------------------------------------------------------------------

    override fun search(query: String) {
        // Restores the list section in case an earlier query left the no-result message showing.
        binding.videoSection?.visibility = View.VISIBLE
        binding.noResultMessage?.visibility = View.GONE
        mPresenter?.setQuery(query)
        // Resets the endless listener's page counting so the first page of the new query can
        // trigger load-more again.
        mLoadMoreListener?.resetState()
        mPresenter?.loadResults(bindToLifecycle())
    }

    override fun displayVideo(items: List<IMediaItem>) {
        binding.videoSection?.visibility = View.VISIBLE
        binding.noResultMessage?.visibility = View.GONE
        // Replaces the whole list; later pages go through displayMoreVideo and are appended
        // instead.
        mAdapter?.setData(items)
    }

    override fun displayMoreVideo(items: List<IMediaItem>) {
        mAdapter?.addData(items)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows while the first page loads; showLoadError sets the count back to
        // zero.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun displayEmpty() {
        binding.videoSection?.visibility = View.GONE
        binding.noResultMessage?.visibility = View.VISIBLE
        // Clears the adapter so rows from a previous query do not stay behind the message.
        mAdapter?.clear()
    }

    override fun internetError() {
        // The presenter calls this only when a request fails with UnknownHostException.
        SnackbarBuilder(binding.rootLayout).message(getString(R.string.snackbar_alert_nointernet)).duration(Snackbar.LENGTH_LONG).build().show()
    }

    override fun onContentClick(contentType: String, contentId: String) {
        // Logged for every click before the type check, so a click on an unknown type is still
        // recorded but opens nothing.
        mPresenter?.logSearchVideoClicked(contentId)
        // Only "battle" and "keak" open a ContentFragment, each through its own factory; any other
        // type stops after logging.
        if (contentType == "battle") {
            // Navigation goes through the enclosing results fragment; if this fragment sits
            // anywhere else, the click does nothing.
            if (parentFragment is ArenaSearchResultsFragment) {
                val contentFragment = ContentFragment.newInstanceBattle(contentId, AnalyticsConstants.Origin.SEARCH_PAGE)
                (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                        contentFragment,
                        ContentFragment.TAG,
                        TransitionHelper.TRANSITION_TOP_BOTTOM
                )
            }
        } else if (contentType == "keak") {
            if (parentFragment is ArenaSearchResultsFragment) {
                val contentFragment = ContentFragment.newInstanceKeak(contentId, AnalyticsConstants.Origin.SEARCH_PAGE)
                (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                        contentFragment,
                        ContentFragment.TAG,
                        TransitionHelper.TRANSITION_TOP_BOTTOM
                )
            }
        }
    }

    override fun onSeeProfile(profileId: String) {
        // Profiles use the left-right transition, while content and playlist screens use
        // top-bottom.
        if (parentFragment is ArenaSearchResultsFragment) {
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                    ProfileFragment.newInstance(profileId),
                    ProfileFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun onAddToPlaylist(contentType: String, contentId: String, presetNewPlaylistTitle: String) {
        if (parentFragment is ArenaSearchResultsFragment) {
            val playlistFragment = AddContentToPlaylistFragment.newInstance(
                    contentType,
                    contentId,
                    presetNewPlaylistTitle,
                    AnalyticsConstants.Origin.SEARCH_PAGE,
                    "",
                    false
            )
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                    playlistFragment,
                    AddContentToPlaylistFragment.TAG,
                    TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun showAuthenticationMenu(trigger: String) {
        // Shown on the child fragment manager, so the menu is hosted inside this fragment.
        AuthenticationMenu.display(childFragmentManager, trigger)
    }

    companion object {
        private val TAG = ArenaSearchVideoFragment::class.java.simpleName

        private const val ARG_QUERY = "arg_query"

        /**
         * The query is stored in the arguments bundle, and onViewCreated reads it back as the
         * first query; search() supplies later ones.
         */
        fun newInstance(query: String): ArenaSearchVideoFragment {
            val fragment = ArenaSearchVideoFragment()

            val arg = Bundle()
            arg.putString(ARG_QUERY, query)
            fragment.arguments = arg

            return fragment
        }
    }
}
