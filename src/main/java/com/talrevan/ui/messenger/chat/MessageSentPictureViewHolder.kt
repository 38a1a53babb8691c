/*
 * Renders a sent picture message row: time, an optional date header, a half-transparent bubble
 * while sending, and the picture loaded with Glide. Taps on the picture go to
 * onClickMessagePicture.
 */
package com.talrevan.ui.messenger.chat

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.talrevan.app.R
import com.talrevan.databinding.ListitemMessagePictureSentBinding
import com.talrevan.toolbox.logging.TalrevanLog

internal class MessageSentPictureViewHolder(itemView: View) :
    MessageBaseViewHolder(itemView) {
    private val binding = ListitemMessagePictureSentBinding.bind(itemView)

    init {
        binding.listitemMessagePicture.setOnClickListener { onClickMessagePicture(it) }
    }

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
            binding.listitemMessageBubble.alpha = .5f
        } else {
            binding.listitemMessageBubble.alpha = 1f
        }
    }

    override fun displayContentPicture(uri: Uri?) {
        binding.listitemMessagePicture.visibility = View.VISIBLE
        // Clips the picture to the view's outline, such as a rounded background.
        binding.listitemMessagePicture.clipToOutline = true
        // The URI is kept as a string tag under R.id.photo_view, and a null URI is stored as the
        // text "null".
        binding.listitemMessagePicture.setTag(R.id.photo_view, "$uri")
        try {
            // override caps the decoded size at the view's maxWidth and maxHeight.
            Glide.with(itemView.context).load(uri).override(binding.listitemMessagePicture.maxWidth, binding.listitemMessagePicture.maxHeight).into(binding.listitemMessagePicture)
        } catch (e: IllegalArgumentException) {
            TalrevanLog.addLog(e)
        }
    }

}
