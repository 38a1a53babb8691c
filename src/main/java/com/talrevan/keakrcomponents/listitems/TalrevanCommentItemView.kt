/*
 * A comment list row that inflates its own layout and gives the base class its like label, date
 * text, like action, avatar and bubble views through the provide overrides. Those overrides read
 * the binding, which is only assigned when this class's initializers run, after the base
 * constructor has finished.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrevan.keakrcomponents.databinding.TalrevanCommentItemviewBinding
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleBase
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCommentItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TalrevanCommentItemViewBase(context, attrs, defStyleAttr) {

    private val binding = TalrevanCommentItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {

        // This block runs after binding is assigned because the property is declared above it. The
        // base class hook therefore sees real views from the provide overrides.
        onBindingInitialized()
    }

    override fun provideLikeLabel(): TalrevanLargeIconLabel = binding.likeLabel

    override fun provideDateText(): TalrevanTextView = binding.commentDateTextView

    override fun provideLikeAction(): TalrevanParagraphTextView = binding.likeAction

    override fun provideAvatarView(): TalrevanAvatarView = binding.avatarView

    override fun provideCommentBubble(): TalrevanCommentBubbleBase = binding.commentBubbleView

}
