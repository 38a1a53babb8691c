/*
 * Shows the user's friends as a searchable, paged list and opens a chat with the one picked.
 * onCreateView inflates the binding, then onViewCreated injects the presenter through the hosting
 * BaseActivity, attaches this view, wires the search bar and list, and asks for the first page.
 * The presenter sends all state back through the FindChatFriendMvpView callbacks, which change the
 * adapter contents and the message view. Scrolling to the end asks for the next page, and each
 * search restarts from the first page. The binding and the presenter's link to this view last only
 * from onViewCreated to onDestroyView.
 */
package com.talrevan.ui.messenger.friend

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.FragmentMessengerFindFriendBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive
import com.talrevan.models.Profile
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.arena.network.ExpandNetworkFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.messenger.MessengerFragmentListener
import com.talrevan.ui.messenger.chat.SingleChatFragment
import javax.inject.Inject

class FindChatFriendFragment : ParentFragment(), FindChatFriendMvpView, MessengerFragmentListener {
    companion object {
        @JvmField
        val TAG: String = FindChatFriendFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(msg_text: String?): FindChatFriendFragment {
            val fragment = FindChatFriendFragment()

            val args = Bundle()
            // The message text is read back only in openChatFragment and passed to the chat
            // screen; a null msg_text is stored as is.
            args.putString("arg_msg_text", msg_text)
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: FragmentMessengerFindFriendBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView; reading it outside that span throws because
     * _binding is null.
     */
    private val binding: FragmentMessengerFindFriendBinding
        get() = _binding!!

    /**
     * Stays null if the host activity is not a BaseActivity, and then every presenter call below
     * is skipped by the safe calls.
     */
    @JvmField
    @Inject
    var mFindChatFriendPresenter: FindChatFriendPresenter? = null

    private var mAdapter: ChatFriendListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMessengerFindFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = (activity as? BaseActivity)?.activityComponent()
        component?.inject(this)

        // Must come after injection, or the presenter has no view to report results to.
        mFindChatFriendPresenter?.attachView(this)


        binding.searchBar.setHint(getString(R.string.messenger_find_friend_hint_search))

        // setup adapter
        mAdapter = ChatFriendListAdapter(ArrayList(), this)

        // setup list
        binding.chatList.setAdapter(mAdapter)
        binding.chatList.setLayoutManager(LinearLayoutManager(context))
        // Each time this listener asks for more, the presenter is asked for the next page appended
        // to the current list; it returns early once no continuation token remains.
        binding.chatList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(binding.chatList.layoutManager as LinearLayoutManager?) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mFindChatFriendPresenter?.getSearchResults(true)
            }
        })

        binding.chatList.setHasFixedSize(true)
        binding.chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only the start of a drag hides the keyboard; flings and idle states leave it
                // alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DeviceUtils.hideSoftKeyboard(activity)
                }
            }
        })

        binding.searchBar.serSearchInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        binding.searchBar.enableAutoSearch(true)
        // With auto-search on, each search the bar performs goes to the presenter, which disposes
        // the running request and starts again from the first page.
        binding.searchBar.setOnPerformSearchListener(object : TalrevanSearchBarActive.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                performSearch(searchText)
            }
        })

        // The bar's text icon acts as back: the keyboard is hidden first, then the activity
        // handles the back press.
        binding.searchBar.setOnTextIconClickedListener {
            val activity = this@FindChatFriendFragment.activity
            if (activity != null) {
                DeviceUtils.hideSoftKeyboard(activity)
                activity.onBackPressed()
            }
        }

        // Initial load with no query, which resets pagination and shows skeleton rows.
        mFindChatFriendPresenter?.getSearchResults(false)
    }

    override fun onStop() {
        super.onStop()
        DeviceUtils.hideSoftKeyboard(activity)
    }

    /**
     * The adapter is detached and the presenter released while the binding still exists; the
     * binding is cleared last.
     */
    override fun onDestroyView() {
        binding.chatList.setAdapter(null)
        mFindChatFriendPresenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    /**
     * showList(true) hides the message view first, so an empty-state message the presenter posts
     * right after an empty first page stays visible.
     */
    override fun displayFriends(friends: List<Profile>, addToCurrentList: Boolean) {
        showList(true)
        if (addToCurrentList) {
            mAdapter?.addFriends(friends)
        } else {
            mAdapter?.setFriends(friends)
        }
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    /**
     * Three placeholder rows stand in while a fresh load is pending; showLoadError sets the count
     * back to zero.
     */
    override fun showSkeleton() {
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
    }

    /**
     * Hiding the list leaves the message view as it is; only showing the list hides the message.
     */
    override fun showList(visible: Boolean) {
        if (visible) binding.messageError.visibility = View.GONE
        binding.chatList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shown when the unfiltered friend list is empty, with a button that opens the expand-network
     * screen; unlike the other states it sets no content text, so text set earlier stays.
     */
    override fun showFriendsEmpty() {
        binding.messageError.visibility = View.VISIBLE
        binding.messageError.setTitle(getString(R.string.userlist_friends_empty))
        binding.messageError.showActionButton(true)
        binding.messageError.setActionButtonText(getString(R.string.notifs_center_empty_alert_button_text))
        binding.messageError.setOnActionClickListener(View.OnClickListener { v: View? -> onExpandNetwork(v) })
    }

    override fun showSearchResultEmpty() {
        binding.messageError.visibility = View.VISIBLE
        binding.messageError.setTitle(getString(R.string.beatmaker_user_not_found))
        binding.messageError.setContent(getString(R.string.messenger_friends_notfound_subtitle))
        binding.messageError.showActionButton(false)
    }

    /**
     * Also hides the list, so the offline message replaces any page already shown.
     */
    override fun showInternetError() {
        binding.messageError.visibility = View.VISIBLE
        binding.chatList.visibility = View.GONE
        binding.messageError.setTitle(getString(R.string.common_no_internet))
        binding.messageError.setContent(getString(R.string.snackbar_alert_nointernet))
        binding.messageError.showActionButton(false)
    }

    /**
     * The screen is added as a child fragment with the left-right transition.
     */
    fun onExpandNetwork(view: View?) {
        // Prevent double click
        ViewUtils.preventDoubleClick(view)

        // Open the expand network screen
        val fragment = ExpandNetworkFragment.newInstance(AnalyticsConstants.Origin.NOTIFICATION)
        addChildFragment(fragment, ExpandNetworkFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * Nothing opens when the fragment has no arguments; otherwise the chat gets the friend's id
     * and name plus the message text from newInstance, which may be null.
     */
    override fun openChatFragment(id: String?, name: String?) {
        val arguments = arguments
        if (arguments != null){
            val fragment = SingleChatFragment.newInstance(id,name, arguments.getString("arg_msg_text"))
            addChildFragment(fragment, SingleChatFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    /** Search the friend list */
    private fun performSearch(query: String?) {
        mFindChatFriendPresenter?.onSearch(query)
    }

    override val fragmentLayoutId: Int get() {
        return R.id.main_content
    }

}
