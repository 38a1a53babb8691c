/*
 * Shows the hashtag results of a search as a list and serves as the view of
 * ArenaSearchHashtagPresenter. The fragment reads the starting query from its arguments and asks
 * the presenter for the first page. The presenter answers through the display methods, which pass
 * rows, skeletons and the loading row on to HashtagListAdapter. Scrolling the enclosing
 * NestedScrollView asks for further pages, and search() from the parent starts over with a new
 * query. The presenter is injected in onViewCreated and must be attached before any load starts.
 */
package com.talrevan.ui.arena.search.hashtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSearchHashtagBinding
import com.talrevan.models.Hashtag
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.SearchFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.tagdetail.TagDetailFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ArenaSearchHashtagFragment : RxFragment(), ArenaSearchHashtagMvp, HashtagClickListener, SearchFragmentListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: FragmentSearchHashtagBinding? = null
    private val binding get() = _binding!!

    private var mAdapter: HashtagListAdapter? = null

    @JvmField
    @Inject
    var mPresenter: ArenaSearchHashtagPresenter? = null

    private var mLoadMoreListener: EndlessParentScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchHashtagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TalrevanLog.logPageOpen(ArenaSearchHashtagFragment::class.java.simpleName)
        (activity as BaseActivity).activityComponent().inject(this)
        // Runs after injection, since mPresenter is null before it and every ?. call here would do
        // nothing.
        mPresenter?.attachView(this)
        // The query must be set before loadResults because the presenter builds each request from
        // it; a missing argument becomes an empty query.
        mPresenter?.setQuery(arguments?.getString(ARG_QUERY) ?: "")
        mAdapter = HashtagListAdapter(this)
        binding.searchHashtagRecyclerView?.adapter = mAdapter

        // The listener watches the outer scroll view but measures with the list's layout manager.
        // Each onLoadMore only asks the presenter, which ignores the call when there is no next
        // page or one is already loading.
        mLoadMoreListener = object : EndlessParentScrollListener(binding.searchHashtagRecyclerView?.layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter?.loadMoreHashtags(bindToLifecycle())
            }
        }

        binding.nestedScrollView.setOnScrollChangeListener(mLoadMoreListener)
        mPresenter?.loadResults(bindToLifecycle())
    }

    override fun onDestroyView() {
        // The adapter is dropped and the presenter detached before the binding is cleared, since
        // the display methods read binding.
        binding.searchHashtagRecyclerView.adapter = null
        mPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun search(query: String) {
        // Restores the list section in case an earlier empty result hid it behind the no-result
        // message.
        binding.hashtagSection.visibility = View.VISIBLE
        binding.noResultMessage.visibility = View.GONE
        mPresenter?.setQuery(query)
        // Restarts the listener's page count so the new query pages from the beginning.
        mLoadMoreListener?.resetState()
        mPresenter?.loadResults(bindToLifecycle())
    }

    override fun onHashtagClickListener(hashtag: Hashtag) {
        mPresenter?.logSearchHashtagClicked(hashtag.name)
        // Only an ArenaSearchResultsFragment parent can push the tag detail screen; under any
        // other parent the click is only logged.
        if (parentFragment is ArenaSearchResultsFragment) {
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(TagDetailFragment.newInstance(hashtag.name), "TagDetailFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    override fun displayHashtagList(hashtags: List<Hashtag>) {
        binding.hashtagSection.visibility = View.VISIBLE
        binding.noResultMessage.visibility = View.GONE
        mAdapter?.setData(hashtags)
    }

    override fun displayMoreHashtagList(hashtags: List<Hashtag>) {
        mAdapter?.addData(hashtags)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Shows three placeholder rows; the adapter's override of this method also empties the
        // hashtag list.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // A count of zero removes the placeholders and, through the adapter override, any shown
        // hashtags, so the list is left blank.
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun displayEmpty() {
        binding.hashtagSection.visibility = View.GONE
        binding.noResultMessage.visibility = View.VISIBLE
        // Also drops the skeletons and the loading row, so nothing is left in the list behind the
        // message.
        mAdapter?.clear()
    }

    override fun internetError() {
        SnackbarBuilder(binding.rootLayout)
                .message(getString(R.string.snackbar_alert_nointernet))
                .duration(0)
                .build().show()
    }

    companion object {
        private const val ARG_QUERY = "arg_query"

        /**
         * The query travels in the arguments so that onViewCreated can read it, including after
         * the fragment is recreated.
         */
        fun newInstance(query: String): ArenaSearchHashtagFragment {
            val args = Bundle()
            args.putString(ARG_QUERY, query)
            val frag = ArenaSearchHashtagFragment()
            frag.arguments = args
            return frag
        }
    }

}
