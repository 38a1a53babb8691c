/*
 * Binds one profile to the horizontal people item view: avatar, username and official badges, and
 * an avatar tap that reports the profile id to the listener. bind stores the profile and listener
 * so that later taps can use them. The small picture is used when it is non-empty; when it is null
 * or empty, the full picture is used. bind expects a non-null profile, since the !! throws
 * otherwise.
 */
package com.talrevan.ui.arena.discover

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemDiscoverUserHorizontalBinding
import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile
import com.talrevan.toolbox.ViewUtils

class DiscoverItemHorizontalViewHolder(private val binding: ListitemDiscoverUserHorizontalBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private var mProfile: Profile? = null
    private var mDiscoverItemListener: DiscoverItemListener? = null

    fun bind(profile: Profile?, mDiscoverItemListener: DiscoverItemListener?) {
        mProfile = profile
        this.mDiscoverItemListener = mDiscoverItemListener

        binding.talrevanHPeopleItemView.setAvatarUrl(if (!TextUtils.isEmpty(profile!!.smallPictureUrl))
            profile.smallPictureUrl
        else
            profile.pictureUrl)
        binding.talrevanHPeopleItemView.setUsername(profile.username)
        binding.talrevanHPeopleItemView.setOnAvatarClickListener(View.OnClickListener { onProfileClicked() })
        binding.talrevanHPeopleItemView.setBadges(profile.getResourceForBadges(IProfileBase.Badge.OFFICIAL))
    }

    fun onProfileClicked() {
        val listener = mDiscoverItemListener
        val profile = mProfile
        // A tap before bind, or with a null listener, is ignored.
        if (listener != null && profile != null) {
            listener.onProfileClickListener(profile.id)
        }
    }

    fun setWidthByScreenWidth(widthPercent: Double) {
        // widthPercent is a fraction of the screen width, such as the 0.21333334 passed by the
        // adapter.
        ViewUtils.setViewWidthByScreenWidth(itemView, widthPercent)
    }
}
