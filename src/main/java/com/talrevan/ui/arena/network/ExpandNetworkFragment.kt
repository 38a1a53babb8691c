/*
 * Shows the arena screen for growing a user's network: a paged list of suggested users plus entry
 * points to invite friends and to search phone or Facebook contacts. The presenter is injected and
 * attached in onViewCreated, and onResume requests the first page. A nested scroll listener asks
 * it for further pages, and it calls back through the ExpandNetworkMvpView methods to fill the
 * adapter. Follow and unfollow events from list rows are logged through the presenter and
 * broadcast on ProfileEventBus. Facebook login results reach mFacebookCallback only because
 * onActivityResult forwards them to the callback manager.
 */
package com.talrevan.ui.arena.network

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.talrevan.app.R
import com.talrevan.databinding.FragmentExpandNetworkBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.IProfileBase
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.friends.UserListAdapter
import com.talrevan.ui.friends.UserListFragment
import com.talrevan.ui.friends.UserListItemViewHolder
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.profile.ProfileFragment

import javax.inject.Inject

import timber.log.Timber

class ExpandNetworkFragment : ParentFragment(), ExpandNetworkMvpView,
    UserListItemViewHolder.UserItemListener, UserListItemViewHolder.ProfileClickListener {

    companion object {
        @JvmField
        val TAG: String = ExpandNetworkFragment::class.java.simpleName

        /**
         * Stores origin under the "origin" key; onViewCreated reads it back and passes it to the
         * presenter only when it is non-null.
         */
        fun newInstance(origin: String?): ExpandNetworkFragment {
            val fragment = ExpandNetworkFragment()
            val bundle = Bundle()
            bundle.putString("origin", origin)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentExpandNetworkBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!
    private var mNestedScrollViewLoadMoreListener: EndlessParentScrollListener? = null
    private var mCallbackManager: CallbackManager? = null

    @JvmField
    @Inject
    var mPresenter: ExpandNetworkPresenter? = null

    //Adapters
    private var mAdapter: UserListAdapter? = null

    /**
     * On a successful login it opens the Facebook contacts list as a child fragment. Cancel and
     * error only log.
     */
    private val mFacebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            Timber.e("onSuccess")
            addChildFragment(
                UserListFragment.showFacebookContacts(),
                "UserListFragment",
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }

        override fun onCancel() {
            Timber.e("onCancel")
        }

        override fun onError(error: FacebookException) {
            Timber.e("onError")
        }
    }

    /**
     * Created while the fragment is being constructed, so the launcher already exists when a click
     * asks for the contacts permission. When the callback fires, it opens the contacts list.
     */
    private val contactPermissionLauncher: ActivityResultLauncher<String> =
        PermissionsUtils.registerPermissionRequest(this) { startReadContacts() }

    // ----------------------------------------------------------------------------------------------------------------
    // LIFECYCLE METHODS
    // ----------------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExpandNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity?)!!.activityComponent().inject(this)
        // Attached only after injection; before that mPresenter is null and every mPresenter?.
        // call does nothing.
        mPresenter?.attachView(this)

        // Init adapter and recyclerView
        val layoutManager = LinearLayoutManager(activity)
        binding.suggestionsRecyclerView.layoutManager = layoutManager
        mAdapter = UserListAdapter(this, this, "list_contact_suggested")
        binding.suggestionsRecyclerView.adapter = mAdapter

        // Listen for scrolling for pagination
        val recyclerViewLayoutManager = binding.suggestionsRecyclerView.layoutManager
        // Any further page goes through getSuggestedUsers(true), which makes displayUserList
        // append rather than replace.
        mNestedScrollViewLoadMoreListener = object : EndlessParentScrollListener(recyclerViewLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter?.getSuggestedUsers(true)
            }
        }
        // The nested scroll view, not the RecyclerView, receives the scroll events, so pagination
        // is driven from the parent scroll position.
        binding.nestedScrollView.setOnScrollChangeListener(mNestedScrollViewLoadMoreListener as EndlessParentScrollListener)

        // Track origin
        arguments?.getString("origin")?.let {
            mPresenter?.setOrigin(it)
        }

        mCallbackManager = CallbackManager.Factory.create()
        // Each onViewCreated creates a new CallbackManager and registers mFacebookCallback with
        // the shared LoginManager. onActivityResult must use this same instance.
        LoginManager.getInstance().registerCallback(mCallbackManager, mFacebookCallback)

        // Toolbar listeners
        binding.navigationBar.setLeftIconClickListener { activity!!.onBackPressed() }

        // Click listeners
        binding.inviteFriend.setOnClickListener { v -> onClickInvite(v) }

        binding.networkPhoneContacts.setOnClickListener { v -> onClickPhoneContacts(v) }

        binding.networkFacebookContacts.setOnClickListener { v -> onClickFacebookContacts(v) }

        binding.ambassadorLayout.setOnClickListener { v -> onAmbassadorLayoutClick(v)}
    }

    override fun onResume() {
        super.onResume()

        // Configure UI
        binding.ambassadorLayout.visibility = View.GONE

        // Resets the scroll listener's paging state before the first-page request, so paging
        // starts over each time the screen resumes.
        mNestedScrollViewLoadMoreListener?.resetState()
        mPresenter?.getSuggestedUsers(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls the callback directly; onCancel only logs.
        mFacebookCallback.onCancel()
        // Detaching the adapter before the binding is cleared lets the RecyclerView release it
        // while the view is torn down.
        binding.suggestionsRecyclerView.adapter = null
        mPresenter?.detachView()
        mNestedScrollViewLoadMoreListener = null
        _binding = null
    }

    // ----------------------------------------------------------------------------------------------------------------
    // UserListItemViewHolder.UserItemListener Methods
    // ----------------------------------------------------------------------------------------------------------------

    override fun onFollow(userId: String) {
        mPresenter?.logArenaEnlargeNetworkSubscribed(userId)
        // Follow sends 0 and unfollow sends 1 on ProfileEventBus, after the presenter logs the
        // user id.
        ProfileEventBus.sendEvent(0)
    }

    override fun onUnfollow(userId: String) {
        mPresenter?.logArenaEnlargeNetworkUnsubscribe(userId)
        ProfileEventBus.sendEvent(1)
    }

    override fun refreshButNotReloadUserList() {
        // Redraws the current items without asking the presenter for new data.
        mAdapter?.notifyDataSetChanged()
    }

    override fun reloadUserList() {
        // Same sequence as onResume: the paging state is reset, then the first page is requested
        // again.
        mNestedScrollViewLoadMoreListener?.resetState()
        mPresenter?.getSuggestedUsers(false)
    }

    override fun showNoInternetSnackbar() {
        SnackbarUtils.noInternetSnackbar(binding.suggestionsRecyclerView)
    }

    // ----------------------------------------------------------------------------------------------------------------
    // ExpandNetworkMvpView Methods
    // ----------------------------------------------------------------------------------------------------------------

    override fun displayUserList(profiles: List<IProfileBase>, isMore: Boolean) {
        // isMore is true for pages requested by the scroll listener, which are appended; the first
        // page replaces the adapter's data.
        if (isMore) {
            mAdapter?.addData(profiles)
        } else {
            mAdapter?.setData(profiles)
        }
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Shows three placeholder rows while the first page loads; showLoadError sets the count
        // back to 0.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun showNoInternetError() {
        SnackbarUtils.noInternetSnackbar(binding.suggestionsRecyclerView)
    }

    // ----------------------------------------------------------------------------------------------------------------
    // FB BtnClick and Logic
    // ----------------------------------------------------------------------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the Facebook callback manager. It needs onViewCreated
        // to have run first, because the manager is created there.
        mCallbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    fun onClickInvite(v: View) {
        ViewUtils.preventDoubleClick(v)

        mPresenter?.logEnlargeNetworkInviteClicked()

        // Share
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.friends_invitation_v2, ShareUtils.buildShareDomainWithAffiliation())
        )

        // Track the sharing method
        val receiverIntent = ExternalShareReceiver.createShareInvitationReceiverIntent(activity)

        // FLAG_CANCEL_CURRENT replaces any earlier pending broadcast for the same receiver intent,
        // so each invite click gets a fresh one.
        val pendingIntent = PendingIntent.getBroadcast(activity, 0, receiverIntent,  PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The chooser sends the share target the user picks to that broadcast.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.friends_invitation_hint), pendingIntent.intentSender))

        TalrevanLog.addLog("Clicked : invite friends (" + ExpandNetworkFragment::class.java.simpleName + ")")
    }

    /**
     * Reached either directly when the contacts permission is already granted, or through
     * contactPermissionLauncher after a permission request.
     */
    private fun startReadContacts() {
        // Continue with loading contacts
        addChildFragment(UserListFragment.showContacts(), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    fun onClickPhoneContacts(v: View) {
        ViewUtils.preventDoubleClick(v)

        mPresenter?.logArenaEnlargeNetworkOpenPhonebook()

        // Without the permission, the contacts list is not opened here; it opens from the launcher
        // callback instead.
        if (PermissionsUtils.hasContactsReadPermissions(activity)) {
            startReadContacts()
        } else {
            // Acquire read permissions first
            PermissionsUtils.askContactsReadPermission(contactPermissionLauncher)
        }

        TalrevanLog.addLog("Clicked : find contacts (" + ExpandNetworkFragment::class.java.simpleName + ")")
    }

    fun onClickFacebookContacts(v: View) {
        ViewUtils.preventDoubleClick(v)

        mPresenter?.logArenaEnlargeNetworkOpenFacebook()

        // Ask for permission
        val permissions = ArrayList<String>()
        // The read permissions requested from Facebook, including user_friends. The login result
        // returns through onActivityResult to mFacebookCallback.
        permissions.add("public_profile")
        permissions.add("email")
        permissions.add("user_friends")
        LoginManager.getInstance().logInWithReadPermissions(this, permissions)
        TalrevanLog.addLog("Clicked : find facebook friends (" + ExpandNetworkFragment::class.java.simpleName + ")")
    }

    fun onAmbassadorLayoutClick(v: View) {
        ViewUtils.preventDoubleClick(v)
        addChildFragment(UserListFragment.showAmbassadors(), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    // ----------------------------------------------------------------------------------------------------------------
    // UserListItemViewHolder.ProfileClickListener Methods
    // ----------------------------------------------------------------------------------------------------------------

    override fun onProfilePictureClicked(userId: String) {
        // A tap on the signed-in user's own picture opens nothing; any other user id opens that
        // user's profile as a child fragment.
        if (userId != PrefsManager.getTalrevanUserId()) {
            addChildFragment(ProfileFragment.newInstance(userId), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        // Uses the child fragment manager, so the menu belongs to this fragment rather than to the
        // activity.
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    // *****************************
    // Pull up navigation
    // *****************************

    override val fragmentLayoutId: Int get() {
        // The layout id this fragment reports through the fragmentLayoutId property it overrides
        // from ParentFragment.
        return R.id.root_layout_arena_expand
    }
}
