/*
 * A plain comment bubble: it inflates its layout into itself and hands its author, badge and
 * content views to the shared bubble base, which does all the text, click and styling work through
 * them.
 */
package com.talrevan.keakrcomponents.generic.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrevan.keakrcomponents.databinding.TalrevanCommentBubbleBinding
import com.talrevan.keakrcomponents.listitems.BadgeView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCommentBubble @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanCommentBubbleBase(context, attributeSet, defStyleAttr) {

    private val binding = TalrevanCommentBubbleBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Called here rather than in the base init, because the binding field is assigned only
        // after the base constructor has run.
        onBindingInitialized()
    }

    override fun provideContentText(): TalrevanSmartTextView =
        binding.commentContentText

    override fun provideAuthBadgeView(): BadgeView =
        binding.commentAuthorBadgeView

    override fun provideAuthText(): TalrevanTextView =
        binding.commentAuthorTextView
}
