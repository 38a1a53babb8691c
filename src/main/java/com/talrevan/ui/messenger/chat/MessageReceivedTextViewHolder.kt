/*
 * Renders a received text message row: time, an optional date header, the text and the sender's
 * avatar, whose taps open the sender's profile through ChatMessageListener. The tap handler is set
 * once but reads mPresenter when tapped, so it follows whatever message the recycled row currently
 * shows.
 */
package com.talrevan.ui.messenger.chat

import android.view.View
import com.talrevan.databinding.ListitemMessageTextReceivedBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar

internal class MessageReceivedTextViewHolder(
    itemView: View,
    private val chatMessageListener: ChatMessageListener?
) : MessageBaseViewHolder(itemView) {
    private val binding = ListitemMessageTextReceivedBinding.bind(itemView)

    init {
        binding.listitemMessageProfileAvatar.setOnClickListener { onClickAvatar() }
    }

    override val previousMargin: View
        get() = binding.previousMargin

    override fun displayTime(time: String?) {
        binding.listitemMessageTime.text = time
    }

    override fun displayDate(showDate: Boolean, date: String?) {
        // takeIf yields VISIBLE when showDate is true and null otherwise, which the elvis turns
        // into GONE so the header takes no space.
        binding.listitemMessageDate.visibility = View.VISIBLE.takeIf { showDate } ?: View.GONE
        binding.listitemMessageDate.text = date
    }

    override fun needToLoadAvatar(): Boolean {
        // An avatar is requested only when isNextSame is false.
        return !isNextSame
    }

    override fun displayAvatarFromUrl(visible: Boolean, imageUrl: String, imageSmallUrl: String) {
        if (!visible) {
            binding.listitemMessageProfileAvatar.visibility = View.GONE
        } else {
            binding.listitemMessageProfileAvatar.visibility = View.VISIBLE
            // The Avatar is built from the small URL.
            binding.listitemMessageProfileAvatar.loadAvatar(
                Avatar(
                    imageSmallUrl
                )
            )
        }
    }

    private fun onClickAvatar() {
        // A null presenter, user or profile counts as not deleted, so the click still goes through
        // and the id passed on may be null.
        val isProfileDeleted = mPresenter?.user?.profile?.isDeleted ?: false
        if (!isProfileDeleted) {
            chatMessageListener?.onProfileClickListener(mPresenter?.user?.id)
        }
    }

    override fun displayMessage(text: String?) {
        binding.listitemMessageText.visibility = View.VISIBLE
        binding.listitemMessageText.text = text
    }
}
