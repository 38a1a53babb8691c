/*
 * Profile variant of the comment item: it inflates its own layout and maps each provide hook of
 * TalrevanCommentItemViewBase to a view in that binding. Its applink method takes only a username
 * besides the nullable applink and forwards both to the binding's bubble.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrevan.keakrcomponents.databinding.TalrevanCommentItemviewProfileBinding
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleBase
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCommentItemViewProfile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanCommentItemViewBase(context, attrs, defStyleAttr) {

    /**
     * Unset until init runs, which happens only after the base constructor has finished; every
     * override below depends on it.
     */
    private val binding: TalrevanCommentItemviewProfileBinding
    override fun provideAvatarView(): TalrevanAvatarView {
        return binding.avatarView
    }

    override fun provideCommentBubble(): TalrevanCommentBubbleBase {
        return binding.commentBubbleView
    }

    override fun provideLikeLabel(): TalrevanLargeIconLabel {
        return binding.likeLabel
    }

    override fun provideDateText(): TalrevanTextView {
        return binding.commentDateTextView
    }

    override fun provideLikeAction(): TalrevanParagraphTextView {
        return binding.likeAction
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = TalrevanCommentItemviewProfileBinding.inflate(inflater, this)
        // Applies the clickable, underline and color values the base constructor read from XML; it
        // has to run after the binding exists.
        onBindingInitialized()
    }

    fun loadApplink(applink: String?, usernameText: String) {
        binding.commentBubbleView.loadApplink(applink, usernameText)
    }

    fun loadEmptyApplink(emptyTitleText: String, emptyBodyText: String) {
        binding.commentBubbleView.loadEmptyApplink(emptyTitleText, emptyBodyText)
    }

    fun setOnApplinkClickListener(listener: OnClickListener?) {
        binding.commentBubbleView.setOnApplinkClickListener(listener)
    }
}
