/*
 * Renders a people row with an avatar, a username, badges, a location line and an optional action
 * button. It matches TalrevanVPeopleItemView except that the text under the name is a location.
 * The action's icon, listener and visibility are set by separate calls, and no value is kept on
 * the class, so a reused row needs every setter called again.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.talrevan.keakrcomponents.databinding.TalrevanVPeopleLocationItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanVPeopleLocationItemView: ConstraintLayout {

    private val binding: TalrevanVPeopleLocationItemviewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TalrevanVPeopleLocationItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // Padding of getPx(20) horizontally and getPx(10) vertically, applied once in the
        // constructor.
        setPadding(getPx(20), getPx(10), getPx(20), getPx(10))
    }

    fun setAvatarUrl(avatarUrl: String) {
        binding.avatarView.loadAvatar(Avatar(avatarUrl))
    }

    fun setUsername(username: String) {
        binding.usernameTextView.text = username
    }

    fun setBadges(badges: List<Int>) {
        binding.badgeView.loadBadges(badges)
    }

    fun setLocation(location: String) {
        binding.locationTextView.text = location
    }

    fun setActionIcon(iconRes: Int) {
        binding.actionButton.setIcon(iconRes)
    }

    fun setOnActionClickListener(listener: OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
    }

    /**
     * false hides the button with GONE, and its icon and listener stay set while it is hidden.
     */
    fun showAction(visible: Boolean) {
        binding.actionButton.isVisible = visible
    }

    /**
     * The listener is nullable and is passed straight to the avatar view.
     */
    fun setOnAvatarClickListener(listener: OnClickListener?) {
        binding.avatarView.setOnClickListener(listener)
    }

    
}
