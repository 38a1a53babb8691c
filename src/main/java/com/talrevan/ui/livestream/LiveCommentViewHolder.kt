/*
 * Binds a regular live comment row with its author, content and coin badges, and routes taps to
 * the adapter's listeners.
 */
package com.talrevan.ui.livestream

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemCommentLiveBinding
import com.talrevan.models.Comment

class LiveCommentViewHolder(
        private val binding: ListitemCommentLiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(comment: Comment, onLiveItemTouchListener: LiveCommentsAdapter.OnLiveItemTouchListener?, onLiveCommentClickListener: LiveCommentsAdapter.OnLiveCommentClickListener?) {
        with(binding.root) {
            setCommentAuthor(comment.author?.username ?: "")
            setCommentContent(comment.content ?: "")

            // The current-maker badge takes precedence, so an author with both flags gets only
            // that badge. Neither flag gives an empty list, which clears a badge left on a
            // recycled row.
            if (comment.author?.stats?.hasGivenTalrevanCoinToCurrentMaker == true) {
                setAuthorBadges(listOf(R.drawable.styleguide_icon_24_px_action_coins_default))
            } else if (comment.author?.stats?.hasGivenTalrevanCoin == true) {
                setAuthorBadges(listOf(R.drawable.styleguide_icon_24_px_action_coins_beginner))
            } else {
                setAuthorBadges(listOf())
            }

            onLiveItemTouchListener?.also {
                // On ACTION_UP the row reports the comment click as well as performing the view
                // click. The touch listener's return value decides whether the event is consumed.
                setOnTouchListener { view, event ->
                    if (MotionEvent.ACTION_UP == event.action) {
                        view.performClick()
                        onLiveCommentClickListener?.onCommentClicked(comment)
                    }
                    onLiveItemTouchListener.onTouch(view, event)
                }
            }
                // Without a touch listener (the broadcaster's own list) a tap on the comment is a plain click.
                ?: setOnClickListener { onLiveCommentClickListener?.onCommentClicked(comment) }
        }
    }
}
