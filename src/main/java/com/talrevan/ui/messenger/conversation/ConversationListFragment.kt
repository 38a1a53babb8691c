/*
 * Shows the user's conversations in a paged list, acting as the view in an MVP pair with an
 * injected presenter. When the view is created, it injects dependencies, attaches itself to the
 * presenter and sets up the list and an endless-scroll listener, then asks the presenter to bind
 * the user. The presenter replies through displayConversations or displayNoConversations.
 * Scrolling near the end adds a loading row and asks for earlier conversations, and
 * removeLoadingItem takes that row away. Chat and friend search open as child fragments of the
 * enclosing ParentFragment.
 */
package com.talrevan.ui.messenger.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentConversationListBinding
import com.talrevan.models.messenger.Conversation
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.messenger.MessengerFragmentListener
import com.talrevan.ui.messenger.chat.SingleChatFragment
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.widgets.NPALinearLayoutManager
import io.realm.RealmResults
import javax.inject.Inject

class ConversationListFragment : ParentFragment(), ConversationListMvpView, MessengerFragmentListener {


    companion object {
        @JvmField
        val TAG: String = ConversationListFragment::class.java.name

        fun newInstance(): ConversationListFragment {
            return ConversationListFragment()
        }
    }

    private var _binding: FragmentConversationListBinding? = null
    /**
     * Throws if read while _binding is null, which is the case before onCreateView has run.
     */
    private val binding get() = _binding!!

    private var mAdapter: ConversationListAdapter? = null

    @JvmField
    @Inject
    var mPresenter: ConversationListPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConversationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private lateinit var mLoadMoreListener: EndlessRecyclerViewScrollListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        mPresenter?.attachView(this)

        val layoutManager = NPALinearLayoutManager(requireContext())
        binding.conversationListRecyclerview.layoutManager = layoutManager
        binding.conversationListRecyclerview.setHasFixedSize(true)

        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // The loading row is posted instead of added at once because onLoadMore runs
                // inside a scroll callback, where RecyclerView rejects adapter changes.
                binding.conversationListRecyclerview.post {
                    addLoadingItem()
                }
                mPresenter?.loadEarlierConversationsFromFirebase()
                binding.messageError.visibility = View.GONE
            }
        }

        binding.conversationListRecyclerview.addOnScrollListener(mLoadMoreListener)

        // This comes last, so the layout manager and the scroll listener already exist when
        // results reach displayConversations.
        mPresenter?.bindUserId()
    }

    override fun onResume() {
        super.onResume()
        binding.navigationBar.setLeftIconClickListener {
            onClickClose()
        }
        binding.navigationBar.setRightIconClickListener {
            onSearchFriend()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached first, so the RecyclerView lets go of it and its RealmResults
        // before the presenter unbinds and then detaches.
        binding.conversationListRecyclerview.adapter = null
        mPresenter?.unbind()
        mPresenter?.detachView()
        super.onDestroyView()
    }

    fun onClickClose() {
        activity?.onBackPressed()
    }

    /**
     * Each call builds a new adapter over the live results. Any loading row held by the previous
     * adapter is lost with it.
     */
    override fun displayConversations(conversations: RealmResults<Conversation>) {
        showProgress(false)
        mAdapter = ConversationListAdapter(conversations, this)
        binding.conversationListRecyclerview.adapter = mAdapter
    }

    override fun displayNoConversations() {
        binding.messageError.visibility = View.VISIBLE
        binding.messageError.setTitle(getString(R.string.messenger_no_conversation))
        binding.messageError.setContent(getString(R.string.messenger_no_conversation_subtitle))
        binding.messageError.showActionButton(true)
        binding.messageError.setActionButtonText(getString(R.string.messenger_no_conversation_action_write))
        binding.messageError.setOnActionClickListener {
            onSearchFriend()
        }
        showProgress(false)
    }

    fun showProgress(visible: Boolean) {
        // The skeleton placeholder is hidden on both result paths.
        binding.skeletonLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    //Helpers
    fun onSearchFriend() {
        mPresenter?.logInboxSearchFriend()
        (parentFragment as? ParentFragment)?.addChildFragment(FindChatFriendFragment.newInstance(null), FindChatFriendFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun openChatFragment(chatId: String?, userId: String?) {
        (parentFragment as? ParentFragment)?.addChildFragment(SingleChatFragment.newInstance(chatId, userId, null), SingleChatFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }


    override val fragmentLayoutId: Int get() {
        return R.id.fragment_container
    }

}
