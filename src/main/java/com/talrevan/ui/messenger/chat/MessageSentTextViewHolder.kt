/*
 * Renders a sent text message row: time, an optional date header and the text. While the message
 * is in progress, the bubble is dimmed to half opacity and the time is replaced by a sending
 * label.
 */
package com.talrevan.ui.messenger.chat

import android.view.View
import com.talrevan.app.R
import com.talrevan.databinding.ListitemMessageTextSentBinding

internal class MessageSentTextViewHolder(itemView: View) :
    MessageBaseViewHolder(itemView) {
    private val binding = ListitemMessageTextSentBinding.bind(itemView)

    override val previousMargin: View
        get() = binding.previousMargin

    override fun displayTime(time: String?) {
        binding.listitemMessageTime.text = time
    }

    override fun displayDate(showDate: Boolean, date: String?) {
        binding.listitemMessageDate.visibility = View.VISIBLE.takeIf { showDate } ?: View.GONE
        binding.listitemMessageDate.text = date
    }

    override fun displayAsInProgress(inProgress: Boolean) {
        if (inProgress) {
            binding.listitemMessageTime.setText(R.string.messenger_send_inprogress)
            // Only the alpha is reset when sending ends, and the time text returns only when
            // displayTime is called again.
            binding.listitemMessageBubble.alpha = .5f
        } else {
            binding.listitemMessageBubble.alpha = 1f
        }
    }

    override fun displayMessage(text: String?) {
        binding.listitemMessageText.visibility = View.VISIBLE
        binding.listitemMessageText.text = text
    }
}
