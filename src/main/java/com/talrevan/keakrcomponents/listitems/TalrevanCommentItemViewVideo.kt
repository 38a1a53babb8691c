/*
 * Video variant of the comment item, wiring the base class's provide hooks to views of its own
 * inflated binding. Besides the shared empty applink and click listener, it forwards two applink
 * forms to its bubble: a single-user one with an optional subtitle and a battle one naming two
 * users with an optional title.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrevan.keakrcomponents.databinding.TalrevanCommentItemviewVideoBinding
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleBase
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCommentItemViewVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanCommentItemViewBase(context, attrs, defStyleAttr) {

    /**
     * Written once in init; the provide overrides return its views, so calling them before the
     * inflate below would fail.
     */
    private val binding: TalrevanCommentItemviewVideoBinding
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
        binding = TalrevanCommentItemviewVideoBinding.inflate(inflater, this)
        // Last step of construction: copies the attribute-derived link settings into the bubble
        // now that provideCommentBubble can return a view.
        onBindingInitialized()
    }

    fun loadApplink(applink: String?, usernameText: String, titleText: String, subtitleText: String?) {
        binding.commentBubbleView.loadApplink(applink, usernameText, titleText, subtitleText)
    }

    /**
     * Unlike loadApplink, the title here may be null while both usernames are required.
     */
    fun loadBattleApplink(applink: String?, usernameText1: String, titleText: String?, usernameText2: String) {
        binding.commentBubbleView.loadBattleApplink(applink, usernameText1, titleText, usernameText2)
    }

    fun loadEmptyApplink(emptyTitleText: String, emptyBodyText: String) {
        binding.commentBubbleView.loadEmptyApplink(emptyTitleText, emptyBodyText)
    }

    fun setOnApplinkClickListener(listener: OnClickListener?) {
        binding.commentBubbleView.setOnApplinkClickListener(listener)
    }
}
