/*
 * Renders a people row with an avatar, a username, badges, a description and an optional action
 * button. The button's icon, listener and visibility are set by separate calls. The setters write
 * directly to the binding and keep no state, so showAction decides visibility whether or not an
 * icon or listener was set.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.talrevan.keakrcomponents.databinding.TalrevanVPeopleItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanVPeopleItemView :ConstraintLayout {

    private val binding: TalrevanVPeopleItemviewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TalrevanVPeopleItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // Equal horizontal padding of getPx(20) and vertical padding of getPx(10).
        setPadding(getPx(20), getPx(10), getPx(20), getPx(10))
    }

    fun setAvatarUrl(avatarUrl: String) {
        binding.avatarView.loadAvatar(Avatar(avatarUrl))
    }

    fun setUsername(userName: String) {
        binding.usernameTextView.text = userName
    }

    fun setBadges(badges: List<Int>) {
        binding.badgeView.loadBadges(badges)
    }

    fun setDescription(text: String) {
        binding.descriptionTextView.text = text
    }

    /**
     * iconRes is a resource id passed to the action button's setIcon.
     */
    fun setActionIcon(iconRes: Int) {
        binding.actionButton.setIcon(iconRes)
    }

    fun setOnActionClickListener(listener: OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
    }

    /**
     * false sets the button to GONE, so it takes no layout space.
     */
    fun showAction(visible: Boolean) {
        binding.actionButton.isVisible = visible
    }

    fun setOnAvatarClickListener(listener: OnClickListener?) {
        binding.avatarView.setOnClickListener(listener)
    }
}
