/*
 * Binds one user row of a list and runs its action button. The itemType string passed at
 * construction decides both which icon bind shows and what a tap on that button does: follow or
 * unfollow, unblock, or unmask. Dependencies are injected from the hosting BaseActivity when the
 * holder is built, and bind must run before any action, because the actions read the stored
 * profile with !!. On success, network calls through UserManager update CacheManager and the
 * profile's relationships flag, then ask the UserItemListener owner to refresh or reload the list.
 * Anonymous users are sent to authentication first, and the follow resumes when
 * PendingActionEventBus emits the pending action.
 */
package com.talrevan.ui.friends

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemArenaUserBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UserListItemViewHolder(
    itemView: View,
    listener: UserItemListener,
    private val itemType: String?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the init block injects it. The !! uses below rely on that injection having run.
     */
    @Inject
    @JvmField
    var mCacheManager: CacheManager? = null

    @Inject
    @JvmField
    var mUserManager: UserManager? = null

    @Inject
    @JvmField
    var mAnalyticsManager: AnalyticsManager? = null

    /**
     * Bound once to the row view and reused across every rebind when the holder is recycled.
     */
    private val binding: ListitemArenaUserBinding = ListitemArenaUserBinding.bind(itemView)

    /**
     * The profile from the latest bind. It is replaced whenever a recycled holder is rebound, so
     * click handlers act on whatever row is shown at tap time.
     */
    private var mProfileBase: IProfileBase? = null
    /**
     * Non-null only while this holder waits for the pending-action event after sending an
     * anonymous user to authentication.
     */
    private var mPendingActionBusSubscription: Disposable? = null

    /**
     * Optional. While it is null, tapping the row does nothing.
     */
    private var profileClickListener : ProfileClickListener? = null

    /**
     * The row's context must be a BaseActivity, or this cast throws while the holder is being
     * created.
     */
    init {
        (itemView.context as BaseActivity).activityComponent().inject(this)
    }

    private val mUserItemListener: UserItemListener = listener

    /**
     * Listeners are set again on every bind. They capture no profile and read mProfileBase when
     * tapped.
     */
    fun bind(profileBase: IProfileBase) {
        mProfileBase = profileBase
        binding.peopleSimpleListItem.setAvatarUrl(profileBase.getPictureUrl())
        binding.peopleSimpleListItem.setUsername(profileBase.getUsername())
        binding.peopleSimpleListItem.setOnClickListener{ onProfilePictureClicked() }
        binding.peopleSimpleListItem.setOnActionClickListener{ bindClick() }
        binding.peopleSimpleListItem.setBadges(profileBase.allBadges())
        // Must come after mProfileBase is set, because the icon depends on this profile's id and
        // follow state.
        bindActions(profileBase)
    }


    /**
     * Dispatches by the same itemType values as bindActions. A null or unlisted type makes the tap
     * a no-op.
     */
    private fun bindClick() {
        when (itemType) {
            "list_blocked_user" -> {
                logSettingsUnblockClicked()
                showConfirmUnblock()
            }
            // Show a confirmation dialog before unmasking
            "list_masked_user" -> {
                showConfirmUnmask()
            }
            "list_follower",
            "list_contact_facebook",
            "list_search",
            "list_contact_phone",
            "list_following",
            "list_ambassadors",
            "list_contact_suggested" -> {
                onSubscribeClicked()
            }
        }
    }

    private fun bindActions(base: IProfileBase) {
        // Your own row never gets an action button, whatever the list type.
        val isMe = UserManager.isMe(base.getId())
        when (itemType) {
            "list_masked_user" -> {
                // Do not show action for self
                if (isMe) {
                    binding.peopleSimpleListItem.showAction(false)
                } else {
                    binding.peopleSimpleListItem.showAction(true)
                    binding.peopleSimpleListItem.setActionIcon(R.drawable.styleguide_icon_24_px_action_showpassword_default)
                }
            }
            "list_follower",
            "list_contact_facebook",
            "list_search",
            "list_contact_phone",
            "list_following",
            "list_ambassadors",
            "list_contact_suggested" -> {
                if (isMe) {
                    binding.peopleSimpleListItem.showAction(false)
                } else {
                    binding.peopleSimpleListItem.showAction(true)
                    // Only a full Profile with relationships can show the check icon. Any other
                    // IProfileBase always shows the subscribe icon, even if it is followed. For
                    // example, a Profile with isFollowing true shows the check icon, and with
                    // false or null it shows subscribe.
                    if (base is Profile && base.relationships != null) {
                        val relationships = base.relationships
                        if (relationships?.isFollowing == true) {
                            binding.peopleSimpleListItem.setActionIcon(R.drawable.styleguide_icon_24_px_misc_check_default)
                        } else {
                            binding.peopleSimpleListItem.setActionIcon(R.drawable.styleguide_icon_24_px_action_subscribe_default)
                        }
                    } else {
                        binding.peopleSimpleListItem.setActionIcon(R.drawable.styleguide_icon_24_px_action_subscribe_default)
                    }
                }
            }
            "list_blocked_user" -> {
                if (isMe) {
                    binding.peopleSimpleListItem.showAction(false)
                } else {
                    binding.peopleSimpleListItem.showAction(true)
                    binding.peopleSimpleListItem.setActionIcon(R.drawable.styleguide_icon_24_px_misc_unlock_default)
                }
            }
            else -> {
                // A null or unknown itemType hides the action button.
                binding.peopleSimpleListItem.showAction(false)
            }
        }

    }

    private fun onSubscribeClicked() {
        TalrevanLog.addLog("Clicked : follow (" + UserListItemViewHolder::class.java.simpleName + ")")
        // Add action to the bus. Anonymous user will then be prompted to login/signup.
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_subscribe_profile")
            subscribeToPendingActionBus()
            mUserItemListener.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.USER_SUBSCRIBE, null, null)
        } else {
            continueSubscribeProfile()
        }
    }

    /**
     * Reached either directly from a tap or from the bus after authentication. A non-Profile base
     * counts as not followed, so it is always followed. Unfollowing asks for confirmation first.
     */
    fun continueSubscribeProfile() {
        // Follow/Unfollow
        val isFollowing = (mProfileBase as? Profile)?.relationships?.isFollowing == true
        if (!isFollowing) {
            performFollow()
            mProfileBase?.id?.let { mUserItemListener.onFollow(it) }
        } else {
            showConfirmUnfollow()
        }
        // Ends any wait on the bus, so a later event cannot repeat this follow.
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
    }

    private fun showConfirmUnmask() {
        // Throws if no profile was bound.
        val title = itemView.resources.getString(
            R.string.dialog_confirm_opt_in_title,
            mProfileBase!!.getUsername()
        )
        val description = itemView.resources.getString(R.string.dialog_confirm_opt_in_description)
        val actionPositive = itemView.context.getString(R.string.dialog_confirm_unblock_actionpositive)
        val actionNegative = itemView.context.getString(R.string.dialog_confirm_unblock_actionnegative)

        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            title,
            description,
            actionPositive,
            actionNegative
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                performUnmask()
            }
        })
        // If the context is not an AppCompatActivity, the dialog is built but never shown.
        val activity = itemView.context as? AppCompatActivity ?: return
        val fm = activity.supportFragmentManager
        // The dialog is skipped rather than shown after the activity has saved its state.
        if (!fm.isStateSaved) {
            popup.show(fm, popup.tag)
        }
    }



    /**
     * Used after follow changes that are applied in place. Unblock and unmask use reloadUserList
     * instead.
     */
    fun refreshButNotReloadUserList() {
        mUserItemListener.refreshButNotReloadUserList()
    }

    fun reloadUserList() {
        mUserItemListener.reloadUserList()
    }

    fun showConfirmUnfollow() {
        // The id is captured now, so onUnfollow reports the profile the dialog was opened for.
        val userId = mProfileBase?.id ?: return
        val title = itemView.context.getString(R.string.common_unsubscribe_to_this_user)
        val description = itemView.resources.getString(R.string.friends_unsubscribe_confirm, mProfileBase!!.getUsername())
        val actionPositive = itemView.context.getString(R.string.common_yes)
        val actionNegative = itemView.context.getString(R.string.common_cancel)
        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            title,
            description,
            actionPositive,
            actionNegative
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                performUnfollow()
                mUserItemListener.onUnfollow(userId)
            }
        })
        val activity = itemView.context as? AppCompatActivity ?: return
        val fm = activity.supportFragmentManager
        if (!fm.isStateSaved) {
            popup.show(fm, popup.tag)
        }
    }

    private fun showConfirmUnblock() {
        val title = itemView.resources.getString(
            R.string.dialog_confirm_unblock_title,
            mProfileBase!!.getUsername()
        )
        val description = itemView.context.getString(R.string.dialog_confirm_unblock_description)
        val actionPositive = itemView.context.getString(R.string.dialog_confirm_unblock_actionpositive)
        val actionNegative = itemView.context.getString(R.string.dialog_confirm_unblock_actionnegative)
        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            title,
            description,
            actionPositive,
            actionNegative
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                performUnblock()
            }
        })
        val activity = itemView.context as? AppCompatActivity ?: return
        val fm = activity.supportFragmentManager
        if (!fm.isStateSaved) {
            popup.show(fm, popup.tag)
        }
    }

    fun showNoInternetError() {
        mUserItemListener.showNoInternetSnackbar()
    }

    /**
     * Does nothing when no listener is set or the bound profile has no id.
     */
    fun onProfilePictureClicked() {
        if (profileClickListener != null) {
            mProfileBase?.id?.let { profileClickListener!!.onProfilePictureClicked(it) }
        }
    }

    fun setProfileClickListener(profileClickListener: ProfileClickListener?) {
        this.profileClickListener = profileClickListener
    }

    /**
     * The subscription is not kept, so it runs to completion even if the holder is rebound. It
     * captures the profile at call time. An error is only logged: no cache update and no refresh.
     */
    fun performFollow() {
        val profile = mProfileBase!!
        mUserManager!!.startFollowing(profile.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Marks the user as followed in the cache and on the profile, so the next
                // bindActions shows the check icon.
                mCacheManager!!.addOrUpdateUser(profile.id!!, CacheManager.State.FOLLOWING)
                (profile as? Profile)?.relationships?.isFollowing = true
                refreshButNotReloadUserList()
            }, { TalrevanLog.addLog(it) })
    }

    fun performUnfollow() {
        val profile = mProfileBase!!
        // Mirrors performFollow with the NOTFOLLOWING state. Errors are likewise only logged.
        mUserManager!!.stopFollowing(profile.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mCacheManager!!.addOrUpdateUser(profile.id!!, CacheManager.State.NOTFOLLOWING)
                (profile as? Profile)?.relationships?.isFollowing = false
                refreshButNotReloadUserList()
            }, { TalrevanLog.addLog(it) })
    }

    fun performUnblock() {
        // Any failure, of whatever cause, is reported to the user as missing internet.
        mUserManager!!.unblockUser(mProfileBase!!.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Unblocked successfully. Refresh.
                reloadUserList()
            }, {
                TalrevanLog.addLog(it)
                showNoInternetError()
            })
    }

    fun logSettingsUnblockClicked() {
        // Requires a bound profile. It runs before the confirmation dialog, so it records the tap
        // even if the dialog is cancelled.
        mAnalyticsManager!!.logSettingsUnblockClicked(mProfileBase!!.id)
    }

    fun performUnmask() {
        // The unmask action calls unmuteUser. Like performUnblock, it reloads on success and shows
        // the no-internet snackbar on any error.
        mUserManager!!.unmuteUser(mProfileBase!!.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Unmasked successfully. Refresh.
                reloadUserList()
            }, {
                TalrevanLog.addLog(it)
                showNoInternetError()
            })
    }

    /**
     * Attaches at most one listener while the field is non-null, so one event cannot run
     * continueSubscribeProfile twice. The listener ends at the next event, and only the row
     * tapped last continues, with the profile it shows.
     */
    fun subscribeToPendingActionBus() {
        // Written by every call, so the shared id always belongs to the most recent anonymous tap
        // in any list.
        pendingProfileId = mProfileBase?.id
        if (mPendingActionBusSubscription == null) {
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event: String ->
                    mPendingActionBusSubscription?.dispose()
                    mPendingActionBusSubscription = null
                    // Every waiting holder drops its listener on the first event, whatever it is.
                    // A holder continues only if it now shows the recorded profile, so a holder
                    // recycled to another user does not follow it.
                    if ("action_subscribe_profile" == event && pendingProfileId == mProfileBase?.id) {
                        // Cleared before continuing, so a second holder showing the same profile
                        // cannot repeat the follow.
                        pendingProfileId = null
                        continueSubscribeProfile()
                    }
                },  { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Implemented by the list owner. Follow, unfollow and list refreshes are reported through it.
     */
    interface UserItemListener {
        /**
         * Called here with videoId and beatId always null.
         */
        fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?)
        fun onFollow(userId: String)
        fun onUnfollow(userId: String)
        fun refreshButNotReloadUserList()
        fun reloadUserList()
        fun showNoInternetSnackbar()
    }

    interface ProfileClickListener {
        fun onProfilePictureClicked(id: String)
    }

    /**
     * One value shared by all instances of this holder across every list. It holds the profile id
     * awaiting a follow after authentication.
     */
    private companion object {
        private var pendingProfileId: String? = null
    }


}
