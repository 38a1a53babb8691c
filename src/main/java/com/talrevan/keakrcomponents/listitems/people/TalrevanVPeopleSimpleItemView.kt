/*
 * Shows a people list row with an avatar, username, badges and an optional action button, inflated
 * into this ConstraintLayout with 20.px horizontal and 10.px vertical padding. The setters write
 * directly into the bound child views; showAction switches the button between VISIBLE and GONE, so
 * a hidden button takes no layout space.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanVPeopleSimpleItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.px

class TalrevanVPeopleSimpleItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: TalrevanVPeopleSimpleItemviewBinding = TalrevanVPeopleSimpleItemviewBinding.inflate(LayoutInflater.from(context), this)
    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setPadding(20.px, 10.px, 20.px, 10.px)
    }

    fun setAvatarUrl(avatarUrl : String) {
        binding.avatarView.loadAvatar(Avatar(avatarUrl))
    }

    fun setUsername(username: String) {
        binding.usernameTextView.text = username
    }

    fun setBadges(badges: List<Int>) {
        binding.badgeView.loadBadges(badges)
    }

    /**
     * The icon is passed to the action button as given; hiding the button with showAction only
     * changes visibility and leaves the icon set.
     */
    fun setActionIcon(icon: Int) {
        binding.actionButton.setIcon(icon)
    }

    fun setOnActionClickListener(onClickListener: OnClickListener?) {
        binding.actionButton.setOnClickListener(onClickListener)
    }

    fun showAction(show: Boolean) {
        binding.actionButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnAvatarClickListener(onClickListener: OnClickListener?) {
        binding.avatarView.setOnClickListener(onClickListener)
    }
}
