/*
 * Binds a tip comment row: author name, content and avatar, with an empty string standing in for a
 * missing name or content.
 */
package com.talrevan.ui.livestream

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemCommentLiveDonationBinding
import com.talrevan.models.Comment

class LiveCommentDonationViewHolder(
        private val binding: ListitemCommentLiveDonationBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(comment: Comment, onLiveItemTouchListener: LiveCommentsAdapter.OnLiveItemTouchListener?) {
        with(binding.root) {
            setCommentAuthor(comment.author?.username ?: "")
            setCommentContent(comment.content ?: "")
            // The small picture is preferred over the full one, and the value is null when the
            // author is missing.
            setAvatarUrl(comment.author?.smallPictureUrl ?: (comment.author?.pictureUrl))

            onLiveItemTouchListener?.also {
                // On ACTION_UP the row fires performClick, so click handling still runs. The
                // listener's return value then decides whether the event is consumed. Tip rows get
                // no comment click callback.
                setOnTouchListener { view, event ->
                    if (MotionEvent.ACTION_UP == event.action) {
                        view.performClick()
                    }
                    onLiveItemTouchListener.onTouch(view, event)
                }
            }
        }
    }

}
