/*
 * Renders a people item with an avatar, a username, a beatmaker icon, badges and a live state,
 * shown by a ring around the avatar plus a small live label. The constructor sets the live state
 * to NONE, so the ring and label stay hidden until setLiveLabelState is called with LIVE or
 * LIVE_FINISHED. setUser sets avatar, name and icon together, while setAvatarUrl and setUsername
 * update the same views one at a time.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanHPeopleItemviewBinding
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel
import com.talrevan.keakrcomponents.images.avatar.Avatar

class TalrevanHPeopleItemView : ConstraintLayout {

    private val binding: TalrevanHPeopleItemviewBinding

    /**
     * Each value maps to a ring colour and to the small label's own state; NONE hides both.
     */
    enum class State {
        LIVE, LIVE_FINISHED, NONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TalrevanHPeopleItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setLiveLabelState(State.NONE)
    }

    fun setUser(url: String, username: String, isBeatmaker: Boolean) {
        binding.avatarView.loadAvatar(Avatar(url))
        binding.usernameTextView.text = username
        // isVisible set to false makes the icon GONE, not INVISIBLE.
        binding.beatmakerIconView.isVisible = isBeatmaker
    }

    fun setBadges(badges: List<Int>) {
        binding.badgeView.loadBadges(badges)
    }

    fun setAvatarUrl(url: String) {
        binding.avatarView.loadAvatar(Avatar(url))
    }

    fun setUsername(username: String) {
        binding.usernameTextView.text = username
    }

    fun setOnAvatarClickListener(onClickListener: OnClickListener) {
        binding.avatarView.setOnClickListener(onClickListener)
    }


    /**
     * Each branch sets both the ring and the label, so a new state fully replaces the previous
     * one. NONE only hides the ring and keeps its last image, which is why the two visible
     * branches set the image every time.
     */
    fun setLiveLabelState(liveLabelState: State) {
        when (liveLabelState) {
            State.LIVE -> {
                binding.avatarInnerBoarder.isVisible = true
                binding.avatarInnerBoarder.setImageResource(R.drawable.ring_red)
                binding.liveLabel.isVisible = true
                binding.liveLabel.setState(TalrevanSmallLiveLabel.State.LIVE)
            }
            State.LIVE_FINISHED -> {
                binding.avatarInnerBoarder.isVisible = true
                binding.avatarInnerBoarder.setImageResource(R.drawable.ring_grey)
                binding.liveLabel.isVisible = true
                binding.liveLabel.setState(TalrevanSmallLiveLabel.State.LIVE_FINISHED)
            }
            State.NONE -> {
                binding.avatarInnerBoarder.isVisible = false
                binding.liveLabel.isVisible = false
            }
        }
    }

    fun setLiveLabelText(text: String?) {
        // A null text clears the label instead of being passed through.
        binding.liveLabel.text = text ?: ""
    }
}
