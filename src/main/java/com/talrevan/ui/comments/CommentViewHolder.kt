/*
 * Hands the binding's comment item view to the base holder, so a plain text comment binds through
 * the base logic alone.
 */
package com.talrevan.ui.comments

import com.talrevan.databinding.ListitemCommentBinding
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewBase

/**
 * Text comment container.
 *
 */
class CommentViewHolder(private val binding: ListitemCommentBinding) : CommentViewHolderBase(binding.root) {
    override fun provideCommentItemView(): TalrevanCommentItemViewBase {
        return binding.commentItemView
    }
}
