/*
 * Binds a comment that links to a beat. The base bind runs first. The beat preview is then filled
 * from the comment's applink fields, or a not-found placeholder is shown when the comment has no
 * link id.
 */
package com.talrevan.ui.comments

import com.talrevan.app.R
import com.talrevan.databinding.ListitemCommentApplinkBeatBinding
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewBase
import com.talrevan.models.Comment

/**
 * Beat comment container.
 *
 */
class CommentViewHolderApplinkBeat(private val binding: ListitemCommentApplinkBeatBinding) : CommentViewHolderBase(binding.root) {
    override fun provideCommentItemView(): TalrevanCommentItemViewBase {
        return binding.commentItemView
    }

    override fun bind(comment: Comment, highlighted: Boolean, listener: CommentsAdapter.OnCommentActionListener?, showDivider: Boolean) {
        super.bind(comment, highlighted, listener, showDivider)

        val itemView = binding.commentItemView

        // Missing applink texts become empty strings, never null.
        if (comment.applinkId != null) {
            itemView.loadApplink(
                comment.applinkThumbnailUrl1,
                comment.applinkText1 ?: "",
                comment.applinkText2 ?: ""
            )

            itemView.setOnApplinkClickListener {
                // Nothing happens on click when actionListener is null.
                actionListener?.onBeatClicked(comment.applinkId)
            }
        } else {
            itemView.loadEmptyApplink(
                this.itemView.context.getString(R.string.messenger_beat_notfound),
                this.itemView.context.getString(R.string.messenger_link_notfound)
            )
            // Cleared so that a click set by an earlier bind of this same view does not stay
            // attached.
            itemView.setOnApplinkClickListener(null)
        }

        itemView.showContent(!comment.content.isNullOrBlank())
    }
}
