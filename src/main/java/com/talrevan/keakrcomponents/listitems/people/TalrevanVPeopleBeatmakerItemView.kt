/*
 * Renders a beatmaker row: an avatar, a username, badges, a secondary line and a drill-down button
 * with its own text and click listener. Each setter writes one view in the binding and nothing is
 * stored on this class, so a caller reusing the row must set each field again. The avatar and the
 * drill-down button take separate listeners.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanVPeopleBeatmakerItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanVPeopleBeatmakerItemView: ConstraintLayout {

    private val binding: TalrevanVPeopleBeatmakerItemviewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TalrevanVPeopleBeatmakerItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // Right padding of getPx(16) is smaller than the getPx(20) on the left; vertical padding
        // is getPx(10).
        setPadding(getPx(20), getPx(10), getPx(16), getPx(10))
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

    fun setSecondaryText(text: String) {
        binding.secondaryTextView.text = text
    }

    fun setDrillDownText(text: String) {
        binding.beatDrillDownButton.text = text
    }

    /**
     * Accepts null, which is passed straight to the button.
     */
    fun setOnDrillDownClickListener(listener: OnClickListener?) {
        binding.beatDrillDownButton.setOnClickListener(listener)
    }

    fun setOnAvatarClickListener(listener: OnClickListener?) {
        binding.avatarView.setOnClickListener(listener)
    }



}
