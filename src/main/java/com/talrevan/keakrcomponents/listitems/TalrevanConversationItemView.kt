package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanConversationItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar

/**
 * Only the two-argument constructor exists, so code that creates this view must pass an
 * AttributeSet, which may be null.
 */
class TalrevanConversationItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: TalrevanConversationItemviewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The two-argument inflate attaches the inflated layout directly to this view.
        binding =  TalrevanConversationItemviewBinding.inflate(inflater, this)
        // Runs after the binding is set because init touches the unread views.
        this.init(attrs)
    }

    /**
     * The attrs argument is not read. Calling this again resets the row to its read state.
     */
    fun init(attrs: AttributeSet?) {
        setUnread(false)
    }

    /**
     * Loads the [avatarUrl] in the Avatar image view.
     */
    fun loadAvatar(avatarUrl: String) {
        binding.avatar.loadAvatar(Avatar(avatarUrl))
    }

    /**
     * Sets the [username] value in the UsernameTextView.
     */
    fun setUsername(username: String) {
        binding.usernameTextView.text = username
    }

    /**
     * Sets the [lastMessage] value in the LastMessageTextView.
     */
    fun setLastMessage(lastMessage: String) {
        binding.lastMessageTextView.text = lastMessage
    }

    /**
     * Sets the [date] value in the DateTextView.
     */
    fun setDate(date: String) {
        binding.dateTextView.text = date
    }

    /**
     * Show or hide the online dot.
     */
    fun isOnline(online: Boolean) {
        // GONE also removes the dot's space from the layout.
        binding.onlineDot.visibility = if (online) VISIBLE else GONE
    }

    /**
     * Show or hide unread styling for message.
     */
    fun setUnread(unread: Boolean) {
        // The dot and the background always switch together, so a row never shows only one of
        // them.
        binding.unreadDot.visibility = if (unread) VISIBLE else GONE
        binding.unreadBackground.visibility = if (unread) VISIBLE else GONE
    }

}
