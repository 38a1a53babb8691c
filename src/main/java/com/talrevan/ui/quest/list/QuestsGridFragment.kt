/*
 * Shows a paged grid of quests for one user or for everyone, and passes load, refresh and
 * scroll-to-end events to QuestsPresenter. The presenter calls back through QuestsMvpView to fill
 * the grid. Setup order in onViewCreated matters: inject, attach the view, bind the user id, build
 * the adapter, wire the listeners, then start the first load. onDestroyView detaches the presenter
 * before dropping the binding, so callbacks only reach the binding while it exists.
 */
package com.talrevan.ui.quest.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentQuestsGridBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.quest.OnQuestClickListener
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class QuestsGridFragment : RxFragment(), QuestsMvpView, SwipeRefreshLayout.OnRefreshListener, OnQuestClickListener {

    companion object {
        private const val ARG_USER_ID = "arg_user_id"

        /**
         * A null id is stored as is and read back as null, which puts the presenter in all-quests
         * mode.
         */
        fun newInstance(userId: String?): QuestsGridFragment {
            val fragment = QuestsGridFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Leaves ARG_USER_ID out, so getString returns null and the grid lists all quests.
         */
        fun newInstance(): QuestsGridFragment {
            val fragment = QuestsGridFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentQuestsGridBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var adapter: QuestsAdapter? = null
    private var loadMoreListener: EndlessParentScrollListener? = null

    @Inject
    @JvmField
    var presenter: QuestsPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentQuestsGridBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        // Injection only happens when the host is a BaseActivity; otherwise presenter stays null,
        // every presenter call is skipped and nothing loads.
        presenter?.attachView(this)
        TalrevanLog.addLog("Opened : ${QuestsGridFragment::class.java.simpleName}")

        // Must follow attachView, because bindUserId pushes the title and header visibility to the
        // view and sets the origin used by onQuestClick.
        presenter?.bindUserId(arguments?.getString(ARG_USER_ID))

        adapter = QuestsAdapter(
                if (UserManager.isMe(arguments?.getString(ARG_USER_ID))) {
                    QuestsAdapter.Style.MY_PROFILE_GRID
                } else {
                    QuestsAdapter.Style.GRID
                },
                this
        )
        binding.allQuestsRecyclerView.adapter = adapter

        // page and totalItemsCount are ignored because the presenter tracks its position through
        // its own continuation token.
        loadMoreListener = object : EndlessParentScrollListener(binding.allQuestsRecyclerView.layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreProfileQuests()
            }
        }
        binding.nestedScrollView.setOnScrollChangeListener(loadMoreListener)
        adapter?.setupViewSpanSize(binding.allQuestsRecyclerView.layoutManager as GridLayoutManager, 2)
        binding.swipeToRefresh.setOnRefreshListener(this)
        presenter?.loadProfileQuests()
        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        presenter?.detachView()
        // Detaches the adapter before the binding is dropped, so the old view hierarchy stops
        // referencing it.
        binding.allQuestsRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun updateTitle(title: String) {
        binding.navigationBar.setTitle(title)
    }

    override fun showMyCreationsHeaderLayout(visible: Boolean) {
        binding.myCreationsHeaderLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun displayQuests(quests: List<Quest>) {
        // Ends any refresh spinner and hides the empty text before the data is replaced.
        binding.swipeToRefresh.isRefreshing = false
        binding.noItemText.visibility = View.GONE
        adapter?.setData(quests)
    }

    override fun displayMoreQuests(quests: List<Quest>) {
        adapter?.addData(quests)
    }

    override fun displayEmpty() {
        binding.noItemText.visibility = View.VISIBLE
        adapter?.clear()
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        adapter?.setSkeletonItemCount(4)
    }

    override fun showLoadError() {
        binding.swipeToRefresh.isRefreshing = false
        // Removes skeleton placeholders but keeps whatever quests the adapter already holds.
        adapter?.setSkeletonItemCount(0)
    }

    override fun internetError() {
        SnackbarBuilder(binding.swipeToRefresh)
                .message(getString(R.string.snackbar_alert_nointernet))
                // Snackbar.LENGTH_LONG
                .duration(0)
                .build().show()
    }

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        // Resetting the listener lets load-more fire again for the fresh first page; displayQuests
        // or showLoadError later clears the spinner.
        loadMoreListener?.resetState()
        presenter?.loadProfileQuests()
    }

    override fun onQuestClick(quest: Quest) {
        // The welcome quest has no detail screen here, so clicks on it are ignored.
        if (quest.isTalrevanWelcomeQuest) {
            return
        }
        // origin is null if bindUserId never ran.
        QuestDetailActivity.start(this, quest.id, presenter?.origin)
    }
}
