/*
 * Binds a comment whose preview depends on its applink type. For "applink_keak" it shows one
 * thumbnail with three text lines and reports clicks through onVideoClicked. For "applink_battle"
 * it shows two thumbnail-and-text pairs and reports clicks through onBattleClicked. With no link
 * id, a not-found placeholder appears and the click listener is cleared.
 */
package com.talrevan.ui.comments

import com.talrevan.app.R
import com.talrevan.databinding.ListitemCommentApplinkVideoBinding
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewBase
import com.talrevan.models.Comment

/**
 * Video comment container.
 *
 */
class CommentViewHolderApplinkVideo(private val binding: ListitemCommentApplinkVideoBinding) : CommentViewHolderBase(binding.root) {
    override fun provideCommentItemView(): TalrevanCommentItemViewBase {
        return binding.commentItemView
    }

    override fun bind(comment: Comment, highlighted: Boolean, listener: CommentsAdapter.OnCommentActionListener?, showDivider: Boolean) {
        super.bind(comment, highlighted, listener, showDivider)

        val itemView = binding.commentItemView

        if (comment.applinkId != null) {
            // Types are matched by exact string comparison, so a type with different casing
            // matches neither branch.
            if (comment.applinkType == "applink_keak") {
                itemView.loadApplink(
                    comment.applinkThumbnailUrl1,
                    comment.applinkText1 ?: "",
                    comment.applinkText2 ?: "",
                    comment.applinkText3 ?: ""
                )

                itemView.setOnApplinkClickListener {
                    actionListener?.onVideoClicked(comment.applinkId)
                }
            } else if (comment.applinkType == "applink_battle") {
                // Thumbnail and text are paired per side: url1 with text1, url2 with text2.
                itemView.loadBattleApplink(
                    comment.applinkThumbnailUrl1, comment.applinkText1 ?: "",
                    comment.applinkThumbnailUrl2, comment.applinkText2 ?: ""
                )

                itemView.setOnApplinkClickListener {
                    actionListener?.onBattleClicked(comment.applinkId)
                }
            }
        } else {
            itemView.loadEmptyApplink(
                this.itemView.context.getString(R.string.messenger_keak_notfound),
                this.itemView.context.getString(R.string.messenger_link_notfound)
            )
            itemView.setOnApplinkClickListener(null)
        }

        // Content is shown only when it has at least one non-whitespace character.
        itemView.showContent(!comment.content.isNullOrBlank())
    }
}
