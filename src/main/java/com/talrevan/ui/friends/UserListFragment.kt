package com.talrevan.ui.friends

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrevan.app.R
import com.talrevan.databinding.FragmentUserListBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive
import com.talrevan.models.IProfileBase
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment

import timber.log.Timber

import javax.inject.Inject

/**
 * Fragment to display a list of users of some type (friends, contacts, shares, comments, likes,
 * etc).
 */
class UserListFragment : RxFragment(), UserListMvpView, UserListItemViewHolder.UserItemListener, UserListItemViewHolder.ProfileClickListener {

    private var _binding: FragmentUserListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var mEndlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener? = null

    @JvmField
    @Inject
    var mPresenter: UserListPresenter? = null

    private var mUserAdapter: UserListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentUserListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        // Injection only happens when hosted by a BaseActivity. Otherwise mPresenter stays null
        // and every presenter call in this fragment does nothing.
        mPresenter?.attachView(this)

        TalrevanLog.logPageOpen(UserListFragment::class.java.simpleName)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        // Without arguments no adapter or scroll listener is set, so later adapter calls do
        // nothing and only back navigation works.
        if (arguments == null) {
            return
        }

        // These keys must match the ones written by the companion factories. A missing string
        // arrives as null and a missing "userCount" as 0.
        mPresenter?.bindListType(requireArguments().getString("listType"))
        mPresenter?.bindContentId(requireArguments().getString("contentId"))
        mPresenter?.bindBattleParticipantId(requireArguments().getString("participantId"))
        mPresenter?.bindUserCount(requireArguments().getInt("userCount"))
        // All bindings come before initUI so the presenter has list type, ids and count when it
        // sets up the screen.
        mPresenter?.initUI()

        // The same list type is handed to every row holder the adapter creates.
        mUserAdapter = UserListAdapter(this, this, requireArguments().getString("listType"))

        binding.userlistRecyclerView.adapter = mUserAdapter

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.userlistRecyclerView.layoutManager = linearLayoutManager
        // Paging is left entirely to the presenter; page and totalItemsCount are only logged.
        mEndlessRecyclerViewScrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                Timber.d("onLoadMore: page: %d, totalItemsCount: %d", page, totalItemsCount)
                mPresenter?.loadMore()
            }
        }
        binding.userlistRecyclerView.addOnScrollListener(mEndlessRecyclerViewScrollListener!!)

        // The first load starts only after the adapter and scroll listener are attached.
        mPresenter?.load(true)
    }

    override fun addLoadingItem() {
        mUserAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mUserAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows; this also clears any profiles already shown.
        mUserAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Zero skeletons removes placeholders and profiles alike, leaving an empty list.
        mUserAdapter?.setSkeletonItemCount(0)
    }

    override fun onFollow(userId: String) {
        mPresenter?.onFollow(userId)
    }

    override fun onUnfollow(userId: String) {
        mPresenter?.onUnfollow(userId)
    }

    override fun refreshButNotReloadUserList() {
        // Rebinds visible rows while keeping the current items and scroll listener state.
        binding.userlistRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun reloadUserList() {
        // The scroll listener is reset along with the fresh load so its page tracking starts over.
        mEndlessRecyclerViewScrollListener?.resetState()
        mPresenter?.load(true)
    }

    override fun onDestroyView() {
        // The adapter is detached before the view goes away so the RecyclerView releases it. The
        // presenter is detached so it stops calling into this view.
        binding.userlistRecyclerView.adapter = null
        mPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayUserList(profiles: List<IProfileBase>, isLoadMore: Boolean) {
        // Any successful result hides the no-internet message.
        binding.userListNointernet.setVisibility(View.INVISIBLE)

        if (isLoadMore) {
            mUserAdapter?.addData(profiles)
        } else {
            mUserAdapter?.setData(profiles)
        }
        // The empty message appears only when a first load returns nothing. An empty load-more
        // page keeps the existing rows and hides it.
        if (profiles.isEmpty() && !isLoadMore) {
            binding.userListEmpty.setVisibility(View.VISIBLE)
        } else {
            // hide the empty message in case it is being shown
            binding.userListEmpty.setVisibility(View.GONE)
        }
    }

    override fun showNoInternetError() {
        if (mUserAdapter != null && mUserAdapter != null) {
            // Clearing removes rows, skeletons and the loading item so the no-internet message is
            // not shown over stale content.
            mUserAdapter!!.clear()
        }
        binding.userListNointernet.setVisibility(View.VISIBLE)
    }

    override fun showNoInternetSnackbar() {
        SnackbarUtils.noInternetSnackbar(binding.userlistRecyclerView)
    }

    override fun onProfilePictureClicked(userId: String) {
        // Tapping the signed-in user's own picture does nothing.
        if (userId == PrefsManager.getTalrevanUserId()) {
            return
        }
        (parentFragment as? ParentFragment)?.let { parent ->
            val profileFragment = ProfileFragment.newInstance(userId)
            // The profile opens only when the parent is a ParentFragment; otherwise the tap is
            // ignored.
            parent.addChildFragment(profileFragment, ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    override fun hideNavigationBarForBlocked() {
        // Blocked and masked lists also hide the navigation bar completely.
        binding.userListEmpty.setText(R.string.userlist_blocked_empty)
        binding.navigationBar.setVisibility(View.GONE)
    }

    override fun hideNavigationBarForMasked() {
        binding.userListEmpty.setText(R.string.userlist_masked_empty)
        binding.navigationBar.setVisibility(View.GONE)
    }

    override fun setupFacebookContact() {
        binding.userListEmpty.setText(R.string.userlist_facebook_contacts_empty)
        binding.navigationBar.setTitle(R.string.userlist_facebook_contacts_title)
    }

    override fun setupPhoneContact() {
        binding.userListEmpty.setText(R.string.userlist_phone_contacts_empty)
        binding.navigationBar.setTitle(R.string.userlist_phone_contacts_title)
    }

    override fun setupAmbassadors() {
        binding.navigationBar.setTitle(R.string.userlist_ambassador_page_title)
    }

    override fun setupFollower(count: Int) {
        binding.userListEmpty.setText(R.string.userlist_followers_empty)
        if (count > 0) {
            // A positive count prefixes the title, e.g. 12 gives "12 " followed by the followers
            // title. A count of 0, including a missing argument, shows the title alone.
            binding.navigationBar.setTitle(count.toString() + " " +
                    getString(R.string.userlist_followers_title))
        } else {
            binding.navigationBar.setTitle(R.string.userlist_followers_title)
        }
    }

    override fun setupFollowing(count: Int) {
        binding.userListEmpty.setText(R.string.userlist_followings_empty)
        if (count > 0) {
            // Same rule as followers: a count of 0 shows the plain title.
            binding.navigationBar.setTitle(count.toString() + " " +
                    getString(R.string.userlist_followings_title))
        } else {
            binding.navigationBar.setTitle(R.string.userlist_followings_title)
        }
    }

    override fun setupSearchNavigationBar() {
        // Searches go to the presenter through performSearch.
        binding.searchBar.setOnPerformSearchListener(object : TalrevanSearchBarActive.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                this@UserListFragment.performSearch(searchText)
            }
        })
        binding.searchBar.enableAutoSearch(true)

        // The text icon closes the bar through cancelSearch, which clears the text and hides the
        // keyboard.
        binding.searchBar.setOnTextIconClickedListener { cancelSearch() }
        binding.navigationBar.setRightIcon(R.drawable.styleguide_icon_24_px_nav_search_default)
        binding.navigationBar.setRightIconClickListener { showSearchBar() }
    }

    private fun showSearchBar() {
        binding.searchBar.setVisibility(View.VISIBLE)
    }

    private fun cancelSearch() {
        // The keyboard is hidden only while the fragment is attached to an activity.
        if (activity != null) DeviceUtils.hideSoftKeyboard(activity)

        // Text is cleared so the bar opens empty the next time it is shown.
        if (!TextUtils.isEmpty(binding.searchBar.getSearchText())) {
            binding.searchBar.setSearchText("")
        }
        binding.searchBar.setVisibility(View.GONE)
    }

    private fun performSearch(searchText: String) {
        mPresenter?.onSearch(searchText)
    }

    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        // Uses the child fragment manager so the menu belongs to this fragment.
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    companion object {

        /**
         * Return a new [UserListFragment] set to show a list of contacts from
         * Facebook
         */
        fun showFacebookContacts(): UserListFragment {
            // Every factory sets "listType"; the others may also set "contentId", "participantId"
            // or "userCount", all read in onViewCreated.
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_contact_facebook")
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show a list of all Ambassadors
         */
        fun showAmbassadors(): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_ambassadors")
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show a list of contacts from the
         * phone
         */
        fun showContacts(): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_contact_phone")
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show a list of people that the given user
         * is following
         */
        fun showFollowing(userId: String?, userCount: Int): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    // The user count becomes the number in the title; a null id is stored as-is.
                    putString("contentId", userId)
                    putString("listType", "list_following")
                    putInt("userCount", userCount)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show a list of people that are following
         * the given user
         */
        fun showFollowers(userId: String?, userCount: Int): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("contentId", userId)
                    putString("listType", "list_follower")
                    putInt("userCount", userCount)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that are blocked by current
         * logged in user
         */
        fun showMyBlockedUsers(): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_blocked_user")
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that are masked by current
         * logged in user
         */
        fun showMaskedUsers(): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_masked_user")
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have liked a particular keak
         *
         * @param contentId id of keak that all users in the list must have liked
         */
        fun showKeakLikes(contentId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_likes_keak")
                    putString("contentId", contentId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have liked a particular battle
         *
         * @param contentId id of battle that all users in the list must have liked
         */
        fun showBattleLikes(contentId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_likes_battle")
                    putString("contentId", contentId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have liked a particular comment
         *
         * @param contentId id of comment that all users in the list must have liked
         */
        fun showCommentLikes(contentId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_likes_comment")
                    putString("contentId", contentId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have shared a particular keak
         *
         * @param contentId id of keak that all users in the list must have shared
         */
        fun showKeakShares(contentId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_shares_keak")
                    putString("contentId", contentId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have shared a particular battle
         *
         * @param contentId id of battle that all users in the list must have shared
         */
        fun showBattleShares(contentId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_shares_battle")
                    putString("contentId", contentId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that has voted for a particular
         * battle participant
         *
         * @param contentId id of the battle that contains the particular battle participant
         * @param participantId id of the particular battle participant
         */
        fun showBattleVotes(contentId: String?, participantId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    // Battle votes need both the battle id and the participant id.
                    putString("listType", "list_battle_vote")
                    putString("contentId", contentId)
                    putString("participantId", participantId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that has used a particular beat
         *
         * @param contentId id of beat that users in the list must have used
         */
        fun showBeatUsedByUsers(contentId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_beat_used")
                    putString("contentId", contentId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have liked a particular beat
         *
         * @param contentId id of beat that all users in the list must have liked
         */
        fun showUsersLikedBeat(contentId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_beat_like")
                    putString("contentId", contentId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have subscribed a particular playlist
         *
         * @param playListId id of playlist that all users in the list must have subscribed
         */
        fun showPlaylistSubscribedUsers(playListId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_playlist_subscribed")
                    // The playlist id is stored under "contentId" like every other content id.
                    putString("contentId", playListId)
                }
            }
        }
        
        /**
         * Return a new [UserListFragment] set to show users that have commented a particular keak
         *
         * @param keakId id of keak that all users in the list must have commented on
         */
        fun showKeakCommentedUsers(keakId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_commented_users_keak")
                    putString("contentId", keakId)
                }
            }
        }

        /**
         * Return a new [UserListFragment] set to show users that have commented a particular battle
         *
         * @param battleId id of battle that all users in the list must have commented on
         */
        fun showBattleCommentedUsers(battleId: String?): UserListFragment {
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putString("listType", "list_commented_users_battle")
                    putString("contentId", battleId)
                }
            }
        }
    }
}
