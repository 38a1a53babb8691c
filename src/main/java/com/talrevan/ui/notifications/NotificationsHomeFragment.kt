/*
 * Shows the user's notifications as a paged, swipe-to-delete list whose data comes from an
 * injected presenter. The presenter is injected and attached in onViewCreated, and it calls back
 * through the display, loading-item, skeleton and error methods. Every reload clears the adapter,
 * the error view and the scroll-listener state before asking the presenter for the first page;
 * scrolling near the end asks for the next page. Item taps come back through the ItemListener
 * overrides, which open child fragments, activities or MainActivity redirects. A local broadcast
 * receiver refreshes the messenger icon between onViewCreated and onDestroyView, and a flag
 * carries an app-review request until the page is next resumed.
 */
package com.talrevan.ui.notifications

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.FragmentNotificationsHomeBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Notif
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.MainActivity
import com.talrevan.ui.arena.network.ExpandNetworkFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.BaseMainPagerFragment
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.battlepending.BattlePendingActivity
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.friends.UserListFragment
import com.talrevan.ui.live_chat.LiveChatActivity
import com.talrevan.ui.main.OnReadyCallback
import com.talrevan.ui.messenger.chat.SingleChatFragment
import com.talrevan.ui.messenger.conversation.ConversationListFragment
import com.talrevan.ui.notification.BaseNotificationItemViewHolder
import com.talrevan.ui.notification.NotificationsAdapter
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.webview.WebViewFragment
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewDialog
import javax.inject.Inject

/**
 * The adapter gets this fragment both as its item listener and as its MustShowAppRating target,
 * and the presenter reaches the view through the NotificationsMvpView methods.
 */
class NotificationsHomeFragment : BaseMainPagerFragment(),
    NotificationsMvpView,
    BaseNotificationItemViewHolder.ItemListener,
    BaseNotificationItemViewHolder.MustShowAppRating {

    /**
     * Holds a value only from onCreateView until onDestroyView sets it back to null; any binding
     * access outside that window throws from the !! in the getter.
     */
    private var _binding : FragmentNotificationsHomeBinding? = null

    /**
     * Filled by injection in onViewCreated, not at construction, so every use goes through ?. and
     * does nothing while it is still null.
     */
    @JvmField
    @Inject
    var mPresenter: NotificationsPresenter? = null
    private var mAdapter: NotificationsAdapter? = null
    /**
     * Kept as a field so reload can call resetState, letting paging start again from the first
     * page after a refresh.
     */
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Set in onAttach from the host activity and used only in onNotifCenterLoaded.
     */
    private var onReadyCallback : OnReadyCallback? = null

    /**
     * Set to true by canShowAppRating and cleared by onResumeFragment when it schedules the review
     * dialog, so one request gives at most one dialog.
     */
    private var mustShowAppReview : Boolean = false

    private val binding get() = _binding!!

    /**
     * View binding names binding.fragmentContainerNotifications from this same id, so the base
     * class and the delayed review post refer to the same container view.
     */
    override val fragmentLayoutId: Int get() = R.id.fragment_container_notifications

    companion object {

        fun newInstance(): NotificationsHomeFragment
        {
            return  NotificationsHomeFragment()
        }

    }

    /**
     * Any host activity must implement OnReadyCallback; otherwise attaching this fragment throws
     * at once, before any view exists.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if(activity is OnReadyCallback) {
            onReadyCallback = activity
        } else { throw RuntimeException("${NotificationsHomeFragment::class.java.simpleName} must implement OnReadyCallback")}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentNotificationsHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The steps run in order: inject the presenter, attach it, then build the list. A presenter
     * call that arrives before the adapter is set finds mAdapter null, and its ?. calls do
     * nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)

        mPresenter?.attachView(this)

        // The refresh gesture reloads from the first page and also clears the unread notification
        // count on the presenter.
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            reload()
            mPresenter?.resetUnreadNotifCount()
        }

        // Drag directions are 0, so rows cannot be reordered; only left and right swipes are
        // enabled, and both mean delete.
        val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            // The position and item are read before removeItem, because removing a row shifts the
            // rows below it up. The presenter gets the index and notification as they were before
            // the swipe, which restoreItem takes back to reinsert the row.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                val position = viewHolder.adapterPosition
                val notif = mAdapter?.getItem(position)

                mPresenter?.deleteNotification(position, notif)
                mAdapter?.removeItem(position)

            }

        }

        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(binding.notificationsRecyclerview)


        // The same fragment instance is passed twice, once for each listener interface it
        // implements.
        mAdapter = NotificationsAdapter(this, this)
        binding.notificationsRecyclerview.adapter = mAdapter

        val layoutManager = LinearLayoutManager(activity)
        binding.notificationsRecyclerview.layoutManager = layoutManager
        // The page and totalItemsCount arguments are not used; the presenter alone decides which
        // page to fetch next.
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager){
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter?.loadMoreNotifications()
            }
        }
        binding.notificationsRecyclerview.addOnScrollListener(mLoadMoreListener!!)

        setupNotificationCenterNavigationBar()

        // The action string here must match the one checked in mBReceiver.onReceive. The receiver
        // is unregistered in onDestroyView, so registration follows the view's lifetime, not the
        // fragment's.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mBReceiver, IntentFilter("MainActivity.action.update_messenger_unread"))

        bindParent(view)

    }





    /**
     * With notifications disabled, the first resume hides the alert icon, shows the prompt and
     * records it. Later resumes show the alert icon instead. Once notifications are enabled again
     * the flag is cleared, so the next time they are disabled the prompt appears once more.
     */
    override fun onResume() {
        super.onResume()

         // Check user granted or not granted notifications
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
             // Notifications are disabled: prompt once, then show the alert icon
            if(PrefsManager.isNotifAlertShown()){
                binding.navigationBar.setRightSecondaryIcon(R.drawable.styleguide_icon_24_px_nav_alert_default)
                binding.navigationBar.showRightSecondaryIcon(true)
            } else {
                binding.navigationBar.showRightSecondaryIcon(false)
                triggerNotificationPrompt()
                PrefsManager.setNotifAlertShown(true)
            }
        } else {
            PrefsManager.setNotifAlertShown(false)
            binding.navigationBar.showRightSecondaryIcon(false)

        }
    }


    /**
     * Left icon opens the conversation list, right icon opens the expand-network screen, and the
     * secondary right icon (the alert shown by onResume) shows the notification prompt again.
     */
    private fun setupNotificationCenterNavigationBar(){
        binding.navigationBar.setLeftIconClickListener { onClickMessenger(it) }
        updateUnreadMessageIcon()
        binding.navigationBar.setRightIconClickListener { onClickExpandNetwork(it) }
        binding.navigationBar.setRightSecondaryIconClickListener { triggerNotificationPrompt() }
    }

    private fun updateUnreadMessageIcon(){
        // Reads the unread flag from PrefsManager each time, so both the page resume and the
        // broadcast receiver show the current state.
        val unreadMessageIcon = if (PrefsManager.hasUnreadMessage()) R.drawable.styleguide_icon_24_px_nav_messageunread_default else R.drawable.styleguide_icon_24_px_nav_message_default
        binding.navigationBar.setLeftIcon(unreadMessageIcon)
    }

    /**
     * The as? cast makes this do nothing when the host is not a MainActivity.
     */
    private fun triggerNotificationPrompt(){
        (activity as? MainActivity)?.showNotificationPrompt()
    }

    /**
     * Teardown order: stop broadcasts first, so no onReceive touches a binding that is about to
     * go; detach the adapter from the RecyclerView; unbind and detach the presenter so it stops
     * calling back; clear the binding last, before super.
     */
    override fun onDestroyView() {

        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mBReceiver)
        }

        binding.notificationsRecyclerview.adapter = null
        mPresenter?.unbind()
        mPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Runs when this page of the main pager comes back into view: it shows the plain menu, clears
     * the unread count and refreshes the messenger icon in case messages arrived while away.
     */
    override fun onResumeFragment() {
        showTransparentMenu(false)
        mPresenter?.resetUnreadNotifCount()
        updateUnreadMessageIcon()

        // The flag is cleared before posting, so a second resume within the 300 ms delay does not
        // post a second dialog.
        if(mustShowAppReview && activity != null){
            mustShowAppReview = false
            binding.fragmentContainerNotifications.postDelayed(
                {
                    // Checked again inside the delayed block because the fragment may be detached
                    // or hidden by the time the 300 ms post runs.
                    if(activity != null && isVisible){
                        val type : TalrevanAppReviewDialog.TYPE = TalrevanAppReviewDialog.TYPE.INTRO
                        TalrevanAppReviewDialog(requireActivity(), type)
                    }
                }, 300)
        }
    }

    /**
     * Leaving the page stops the time-spent measure on the presenter and clears the unread count
     * again.
     */
    override fun onPauseFragment() {
        mPresenter?.logNotificationCenterTimeSpentStop()
        mPresenter?.resetUnreadNotifCount()
    }

    /**
     * Each time the page is selected the list is reloaded from scratch, so the list is not kept
     * between visits.
     */
    override fun onPageSelected() {
        reload()
    }

    override fun onPageUnselected() {
        //Do nothing
    }

    fun scrollToTopAndReload() {
        binding.notificationsRecyclerview.smoothScrollToPosition(0)
        reload()
    }


    /**
     * Clears rows, hides any empty or error view and resets the scroll listener before the load.
     * Without resetState the listener could keep its old page count and skip pages of the new
     * list.
     */
    private fun reload(){

        mAdapter?.reset()

        binding.notificationMessageError.visibility = View.GONE

        mLoadMoreListener?.resetState()
        mPresenter?.loadNotifications()
    }

    private fun onClickMessenger(view: View){
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logInboxClicked()
        addChildFragment(ConversationListFragment.newInstance(), ConversationListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * Replaces the whole list and stops the refresh spinner. An empty list gets the empty-state
     * view, whose button opens the expand-network screen; any other list hides that view.
     */
    override fun displayNotifications(notifs: List<Notif>) {
        binding.swipeToRefresh.isRefreshing = false

        mAdapter?.setData(notifs)
        if(notifs.isEmpty()){
            binding.notificationMessageError.visibility = View.VISIBLE
            binding.notificationMessageError.setTitle(getString(R.string.notifs_center_empty_alert_title))
            binding.notificationMessageError.setContent(getString(R.string.notifs_center_empty_alert_main_text))
            binding.notificationMessageError.showActionButton(true)
            binding.notificationMessageError.setActionButtonText(getString(R.string.notifs_center_empty_alert_button_text))
            binding.notificationMessageError.setOnActionClickListener { onClickExpandNetwork(it) }
        } else {
            binding.notificationMessageError.visibility = View.GONE
        }

    }

    /**
     * Appends a page below the current rows; unlike displayNotifications it leaves the empty-state
     * view and spinner unchanged.
     */
    override fun displayMoreNotifications(notifs: List<Notif>) {
        mAdapter?.addData(notifs)
    }

    /**
     * isLoaded comes from the base class, so onReady is called only on the first load per fragment
     * instance, not on later reloads.
     */
    override fun onNotifCenterLoaded() {
        if(!isLoaded){
            isLoaded = true
            onReadyCallback?.onReady(0)
        }
    }

    override fun addLoadingItem(){
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem(){
        mAdapter?.removeLoadingItem()
    }

    /**
     * Three placeholder rows stand in for content until data arrives; showLoadError sets the count
     * back to 0.
     */
    override fun showSkeleton() {
        mAdapter?.setSkeletonItemCount(3)
    }

    /**
     * Clears the skeleton rows and spinner and shows the error view, whose button runs the full
     * reload sequence.
     */
    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
        binding.notificationMessageError.visibility = View.VISIBLE
        binding.notificationMessageError.setTitle(getString(R.string.error_generic_load_error_title))
        binding.notificationMessageError.setContent(getString(R.string.error_generic_load_error_content))
        binding.notificationMessageError.showActionButton(true)
        binding.notificationMessageError.setActionButtonText(getString(R.string.notifs_error_reloadButton))
        binding.notificationMessageError.setOnActionClickListener { reload() }
    }

    /**
     * The insert happens only when position is at most the current item count. With a list of 5
     * rows, positions 0 to 5 are restored and position 6 is not.
     */
    override fun restoreItem(position: Int, notifToRestore: Notif) {
        if(mAdapter != null && mAdapter!!.itemCount >= position ){
            mAdapter?.insertItem(position, notifToRestore) }
    }

    /**
     * Only a short toast is shown; the list and error view stay as they are.
     */
    override fun onInternetError() {
        Toast.makeText(context, getString(R.string.snackbar_alert_nointernet), Toast.LENGTH_SHORT).show()
    }

    override fun onDeeplinkClicked(deeplink: String?) {
        (activity as? MainActivity)?.parseDeepLink(deeplink)
    }

    /**
     * Each open* callback below adds a child fragment. Comment, like and user-list screens slide
     * left to right, and ContentFragment screens slide top to bottom.
     */
    override fun onOpenProfile(userId: String) {
        addChildFragment(ProfileFragment.newInstance(userId), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenBeatDetail(beatId: String) {
        // Every screen opened from here is given AnalyticsConstants.Origin.NOTIFICATION as its
        // origin.
        addChildFragment( BeatContentFragment .newInstance(beatId, true, AnalyticsConstants.Origin.NOTIFICATION), "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT  )
    }

    override fun onOpenBeatComment(beatId: String?, commentId: String?) {
        addChildFragment(BeatContentFragment.newInstanceComment(beatId, commentId, AnalyticsConstants.Origin.NOTIFICATION), "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenBeatComments(beatId: String?) {
        addChildFragment(BeatContentFragment.newInstanceComments(beatId, AnalyticsConstants.Origin.NOTIFICATION), "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenLiveChat(topicId: String, commentId: String?) {
        activity?.let { LiveChatActivity.startById(it, AnalyticsConstants.Origin.NOTIFICATION,  topicId, commentId) }
    }

    override fun onRedirectToPendingVideos() {
        (activity as? MainActivity)?.redirectToPendingVideos()
    }

    override fun onRedirectToBattle(battleId: String, notifId: String) {
        activity?.let { BattlePendingActivity.startActivityForResult(it, battleId, notifId) }
    }

    override fun onOpenKeakLikedUsers(keakId: String) {
        addChildFragment(UserListFragment.showKeakLikes(keakId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenBattleLikedUsers(battleId: String) {
        addChildFragment(UserListFragment.showBattleLikes(battleId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenCommentLikedUsers(commentId: String?) {
        addChildFragment(UserListFragment.showCommentLikes(commentId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenKeakSharedUsers(keakId: String) {
        addChildFragment(UserListFragment.showKeakShares(keakId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenBattleSharedUsers(battleId: String) {
        addChildFragment(UserListFragment.showBattleShares(battleId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenBeatUsedByUsers(beatId: String?) {
        addChildFragment(UserListFragment.showBeatUsedByUsers(beatId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenUsersBeatLike(beatId: String?) {
        addChildFragment(UserListFragment.showUsersLikedBeat(beatId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenKeak(keakId: String) {
        addChildFragment(ContentFragment.newInstanceKeak(keakId, AnalyticsConstants.Origin.NOTIFICATION), ContentFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun onOpenLive(keakId: String) {
        addChildFragment(ContentFragment.newInstanceLive(keakId, AnalyticsConstants.Origin.NOTIFICATION), ContentFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun onOpenBattle(battleId: String) {
        addChildFragment(ContentFragment.newInstanceBattle(battleId, AnalyticsConstants.Origin.NOTIFICATION), ContentFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun onOpenBattleComment(battleId: String, commentId: String?) {
        addChildFragment(ContentFragment.newInstanceBattleComment(battleId, commentId, AnalyticsConstants.Origin.NOTIFICATION), ContentFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)

    }

    override fun onOpenBattleComments(battleId: String) {
        addChildFragment(ContentFragment.newInstanceBattleComments(battleId, AnalyticsConstants.Origin.NOTIFICATION), ContentFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun onOpenKeakComment(keakId: String, commentId: String?) {
        addChildFragment(ContentFragment.newInstanceKeakComment(keakId, commentId, AnalyticsConstants.Origin.NOTIFICATION), ContentFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun onOpenKeakComments(keakId: String) {
        addChildFragment(ContentFragment.newInstanceKeakComments(keakId, AnalyticsConstants.Origin.NOTIFICATION), ContentFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    /**
     * All three arguments must be non-null; the !! operators throw NullPointerException if any of
     * them is null.
     */
    override fun onOpenPlaylistContent(ownerId: String?, playlistId: String?, origin: String?) {
        addChildFragment(
            PlaylistContentFragment.newInstance(ownerId!!, playlistId!!, origin!!),
            PlaylistContentFragment.TAG,TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenConversation(conversationId: String?) {
        addChildFragment( SingleChatFragment.newInstanceByConversationId(conversationId), SingleChatFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT  )
    }

    override fun onOpenMessengerUser(userId: String?, msgText: String?) {
        addChildFragment( SingleChatFragment.newInstanceByTargetId(userId, msgText), SingleChatFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT  )
    }

    override fun onOpenStudioRedirectUploadClipCard() {
        if(activity != null) {
            NewStudioActivity.startUploadClip(activity)
        }
    }

    override fun onOpenBattleVotes(battleId: String, participantId: String?) {
        addChildFragment(UserListFragment.showBattleVotes(battleId, participantId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenPlaylistSubscribedByUsers(playlistId: String?) {
        addChildFragment(UserListFragment.showPlaylistSubscribedUsers(playlistId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenKeakCommentedUsers(keakId: String) {
        addChildFragment(UserListFragment.showKeakCommentedUsers(keakId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenBattleCommentedUsers(battleId: String) {
        addChildFragment(UserListFragment.showBattleCommentedUsers(battleId), "UserListFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onRedirectToArenaHome() {
        (activity as? MainActivity)?.redirectToArenaHome()
    }

    override fun onRedirectToMyProfile() {
        (activity as? MainActivity)?.redirectToMyProfile()
    }

    override fun onOpenBeatCatalog() {
        NewStudioActivity.startBeatCatalog(activity)
    }

    override fun onRedirectToEnlargeNetwork() {
        addChildFragment(ExpandNetworkFragment.newInstance(AnalyticsConstants.Origin.NOTIFICATION), ExpandNetworkFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenStudioRedirectCollectionCard() {
        NewStudioActivity.start(activity)
    }

    /**
     * Opens the same screen with the same origin as onRedirectToEnlargeNetwork, but without the
     * click logging done by onClickExpandNetwork.
     */
    override fun setOnItemClickGoArenaEnlargeNetwork() {
        addChildFragment(ExpandNetworkFragment.newInstance(AnalyticsConstants.Origin.NOTIFICATION), ExpandNetworkFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * Public and taking a View so it can serve as the listener for both the navigation bar icon
     * and the empty-state button; preventDoubleClick is applied to that view before the presenter
     * logs the click.
     */
    fun onClickExpandNetwork(view: View){
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNotificationCenterEnlargeNetworkClicked()
        addChildFragment(ExpandNetworkFragment.newInstance(AnalyticsConstants.Origin.NOTIFICATION), ExpandNetworkFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * Only records the request; the dialog is shown by onResumeFragment, the next time this page
     * is resumed.
     */
    override fun canShowAppRating() {
        mustShowAppReview = true
    }

    /**
     * Removes the notification of a battle cancelled in the pending battle screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only request code 123 with RESULT_CANCELED is handled here; all other results go to
        // super. A missing or blank battle id leaves the list unchanged.
        if (requestCode == 123 && resultCode == Activity.RESULT_CANCELED) {
            intent?.getStringExtra("battle_id_cancel")?.run {
                if (isNotBlank()) {
                    mAdapter?.removeNotification(this)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * As a property initializer this receiver exists from construction, before onViewCreated
     * registers it.
     */
    private val mBReceiver : BroadcastReceiver =  object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.apply {
                // The action is checked again even though the IntentFilter already limits the
                // receiver to this action; a null intent is ignored.
                if (action != null && "MainActivity.action.update_messenger_unread" == action) {
                    updateUnreadMessageIcon()
                }
            }

        }
    }

    /**
     * Not an override, so no item callback reaches it here; it must be called directly on this
     * fragment.
     */
    fun onOpenHelpCenterHome() {
        addChildFragment(WebViewFragment.newInstance(getString(R.string.help_center)), WebViewFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenHelpCenterSectionBecomeATalrevan() {
        addChildFragment(WebViewFragment.newInstance(getString(R.string.help_center_section_becomeakeakr)), WebViewFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onOpenSettings() {
        (activity as? MainActivity)?.redirectToSettings()
    }

    override fun onOpenEditProfile() {
        (activity as? MainActivity)?.redirectToEditProfile()
    }

    override fun onOpenQuestDashboard() {
        (activity as? MainActivity)?.redirectToQuestDashboard()
    }

    /**
     * The quest screen is started with this fragment itself, not the activity, unlike the other
     * activity launches above.
     */
    override fun onOpenQuestDetail(questId: String) {
        QuestDetailActivity.start(this, questId, AnalyticsConstants.Origin.NOTIFICATION)
    }
}
