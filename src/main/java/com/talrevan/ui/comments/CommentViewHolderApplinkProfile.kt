/*
 * Binds a comment that links to a profile. It follows the same path as the beat holder, but loads
 * only one text line beside the thumbnail and reports clicks as profile clicks.
 */
package com.talrevan.ui.comments

import com.talrevan.app.R
import com.talrevan.databinding.ListitemCommentApplinkProfileBinding
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewBase
import com.talrevan.models.Comment

/**
 * Profile comment container.
 *
 */
class CommentViewHolderApplinkProfile(private val binding: ListitemCommentApplinkProfileBinding) : CommentViewHolderBase(binding.root) {
    override fun provideCommentItemView(): TalrevanCommentItemViewBase {
        return binding.commentItemView
    }

    override fun bind(comment: Comment, highlighted: Boolean, listener: CommentsAdapter.OnCommentActionListener?, showDivider: Boolean) {
        super.bind(comment, highlighted, listener, showDivider)

        val itemView = binding.commentItemView

        if (comment.applinkId != null) {
            itemView.loadApplink(
                comment.applinkThumbnailUrl1,
                comment.applinkText1 ?: ""
            )

            itemView.setOnApplinkClickListener {
                actionListener?.onProfileClicked(comment.applinkId)
            }
        } else {
            // Without a link id, the placeholder shows the profile-not-found and link-not-found
            // strings instead of a preview.
            itemView.loadEmptyApplink(
                this.itemView.context.getString(R.string.messenger_profil_notfound),
                this.itemView.context.getString(R.string.messenger_link_notfound)
            )
            // Removing the listener keeps a profile click from an earlier bind from firing on the
            // placeholder.
            itemView.setOnApplinkClickListener(null)
        }

        // Blank text such as "  " hides the content area, just as null or empty text does.
        itemView.showContent(!comment.content.isNullOrBlank())
    }
}
