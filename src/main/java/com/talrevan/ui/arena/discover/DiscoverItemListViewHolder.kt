/*
 * Binds one discover Profile into a list row and turns its taps into profile opens or follow
 * changes. bind stores the profile and listener that every later click handler reads, so it must
 * run before any tap. A follow tap calls UserManager, and on success the row updates CacheManager
 * and the profile's relationships in place. It then asks the listener to refresh the list, so the
 * next bind shows the new icon. Unfollow goes through a confirmation popup that the listener is
 * asked to show.
 */
package com.talrevan.ui.arena.discover

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.databinding.ListitemDiscoverUserBinding
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Profile
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class DiscoverItemListViewHolder(private val binding: ListitemDiscoverUserBinding) : RecyclerView.ViewHolder(binding.root) {
    @Inject lateinit var mUserManager: UserManager
    @Inject lateinit var mCacheManager: CacheManager

    private var mDiscoverItemListener: DiscoverItemListener? = null
    private var mProfile: Profile? = null

    init {
        // Injection goes through the hosting activity, so the row's view must be inflated with a
        // BaseActivity context or this cast throws ClassCastException.
        val context = itemView.context
        (context as BaseActivity).activityComponent().inject(this)
    }

    fun bind(profile: Profile, discoverItemListener: DiscoverItemListener?) {
        mProfile = profile
        mDiscoverItemListener = discoverItemListener

        // TextUtils.isEmpty treats null and "" alike, so a profile with a null or blank
        // smallPictureUrl falls back to pictureUrl.
        binding.peopleLocationListItem.setAvatarUrl(if (!TextUtils.isEmpty(profile.smallPictureUrl)) profile.smallPictureUrl
        else profile.pictureUrl)
        binding.peopleLocationListItem.setUsername(profile.username)
        binding.peopleLocationListItem.setBadges(profile.allBadges())
        binding.peopleLocationListItem.setLocation(profile.city?:"")
        binding.peopleLocationListItem.setOnAvatarClickListener { onProfileClicked(it)}
        binding.peopleLocationListItem.setOnClickListener { onProfileClicked(it) }
        binding.peopleLocationListItem.setOnActionClickListener {
            onClickFollow(it)
        }

        // Your own row hides the action button. For other users the icon is a check only when
        // relationships exists and isFollowing is true, and the subscribe icon otherwise,
        // including when relationships is null.
        if (UserManager.isMe(profile.id)) {
            binding.peopleLocationListItem.showAction(false)
        } else {
            binding.peopleLocationListItem.showAction(true)

            if (profile.relationships != null) {
                val relationships = profile.relationships
                if (relationships!!.isFollowing) {
                    binding.peopleLocationListItem.setActionIcon(R.drawable.styleguide_icon_24_px_misc_check_default)
                } else {
                    binding.peopleLocationListItem.setActionIcon(R.drawable.styleguide_icon_24_px_action_subscribe_default)
                }
            } else {
                binding.peopleLocationListItem.setActionIcon(R.drawable.styleguide_icon_24_px_action_subscribe_default)
            }
        }
    }

    fun onProfileClicked(view: View?) {
        mDiscoverItemListener?.let {
            mProfile?.let { profile ->
                it.onProfileClickListener(profile.id)
            }
        }
    }

    /**
     * Follow needs no confirmation, and onFollow fires as soon as the request is started, before
     * its result arrives. Unfollow waits for the popup. When relationships is null the tap does
     * nothing.
     */
    private fun onClickFollow(itemView: View) {
        if (mProfile!!.relationships != null) {
            if (!mProfile!!.relationships!!.isFollowing) {
                performFollow()
                mDiscoverItemListener!!.onFollow(mProfile!!.id)
            } else {
                showConfirmUnfollow()
            }
        }
    }

    private fun refreshButNotReloadUserList() {
        mDiscoverItemListener?.refreshButNotReloadUserList()
    }

    private fun showConfirmUnfollow() {
        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            itemView.context.getString(R.string.common_unsubscribe_to_this_user),
            itemView.context.getString(R.string.friends_unsubscribe_confirm, mProfile!!.username),
            itemView.context.getString(R.string.common_yes),
            itemView.context.getString(R.string.common_cancel)
        )

        // Only the positive button starts the unfollow request and the onUnfollow callback.
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                performUnfollow()
                mDiscoverItemListener!!.onUnfollow(mProfile!!.id)
            }
        })

        mDiscoverItemListener?.showPopup(popup)
    }

    /**
     * The success handler runs on the main thread. It sets the cache and the in-memory flag to
     * following before the refresh, so the rebound row shows the check icon. A failure is only
     * logged, and the row keeps its subscribe icon.
     */
    private fun performFollow() {
        val profile = mProfile!!
        mUserManager.startFollowing(profile.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mCacheManager.addOrUpdateUser(profile.id!!, CacheManager.State.FOLLOWING)
                profile.relationships!!.isFollowing = true
                refreshButNotReloadUserList()
            }, {
                TalrevanLog.addLog(it)
            })
    }

    /**
     * Mirrors performFollow: success records NOTFOLLOWING and clears isFollowing before the
     * refresh, and a failure is only logged.
     */
    private fun performUnfollow() {
        val profile = mProfile!!
        mUserManager.stopFollowing(profile.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            mCacheManager.addOrUpdateUser(profile.id!!, CacheManager.State.NOTFOLLOWING)
            profile.relationships!!.isFollowing = false
            refreshButNotReloadUserList()
        }, {
            TalrevanLog.addLog(it)
        })
    }
}
