/*
 * Shows a people list row with an avatar, username and badges plus two optional right-side
 * elements, a text and a badge image. Each right element has its own setter for content and its
 * own show method toggling VISIBLE and GONE, so content and visibility are set independently and
 * in either order.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanVPeopleTextItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.px

class TalrevanVPeopleTextItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: TalrevanVPeopleTextItemviewBinding = TalrevanVPeopleTextItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    /**
     * Same padding as the simple row: 20.px at the sides, 10.px at top and bottom.
     */
    fun init(attrs: AttributeSet?) {
        setPadding(20.px, 10.px, 20.px, 10.px)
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

    fun setRightText(text: String) {
        binding.rightTextView.text = text
    }

    fun showRightTextView(show: Boolean) {
        binding.rightTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnAvatarClickListener(onClickListener: OnClickListener?) {
        binding.avatarView.setOnClickListener(onClickListener)
    }

    /**
     * Takes a drawable resource id; the image stays set even while showRightBadgeView(false) hides
     * the view.
     */
    fun setRightBadgeRes(resId: Int) {
        binding.rightBadgeView.setImageResource(resId)
    }

    fun showRightBadgeView(show: Boolean) {
        binding.rightBadgeView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
