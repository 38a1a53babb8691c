/*
 * Renders one live chat message inside a ConstraintLayout, with an avatar, author name, badges,
 * date, reaction summary and rich content text. Construction inflates the layout first and then
 * applies the styled attributes. Every later call reaches child views only through the open
 * provide accessors, so a subclass that overrides inflateLayout and those accessors reuses all the
 * data loading, listener wiring and styling against its own layout. Callers fill the row with
 * loadCommentData and attach handlers with the setOn methods.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLiveChatItemviewBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.toCommentTimeFormat

open class TalrevanLiveChatItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only by this class's inflateLayout. When a subclass overrides that method, this
     * field stays unset and the base accessors must not be called.
     */
    private lateinit var binding: TalrevanLiveChatItemviewBinding

    init {
        // Must run before the attribute block, because each setter below reaches the content text
        // through provideContentText, which reads the binding set by inflation. The call is
        // virtual, so a subclass override runs here, before that subclass's own initializers.
        inflateLayout()
        
        // Initialize style properties from attributes
        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanCommentItemView, 0, 0).apply {
            try {
                setClickableHashTag(getBoolean(R.styleable.TalrevanCommentItemView_clickableHashTag, false))
                setClickableAt(getBoolean(R.styleable.TalrevanCommentItemView_clickableAt, false))
                setClickableUrl(getBoolean(R.styleable.TalrevanCommentItemView_clickableUrl, false))
                enableUnderlineHashTag(getBoolean(R.styleable.TalrevanCommentItemView_underlineHashTag, false))
                enableUnderlineAt(getBoolean(R.styleable.TalrevanCommentItemView_underlineAt, false))
                enableUnderlineUrl(getBoolean(R.styleable.TalrevanCommentItemView_underlineUrl, true))
                setAtColor(getResourceId(R.styleable.TalrevanCommentItemView_atColor, R.color.white))
                setHashtagColor(getResourceId(R.styleable.TalrevanCommentItemView_hashTagColor, R.color.white))
                setUrlColor(getResourceId(R.styleable.TalrevanCommentItemView_urlColor, R.color.green))
            } finally {
                recycle()
            }
        }
    }

    open fun inflateLayout() {
        // Inflates with this view as the parent, so the layout's views are attached to it.
        binding = TalrevanLiveChatItemviewBinding.inflate(LayoutInflater.from(context), this)
    }

    // Accessors that subclasses override to provide their own bindings
    open fun provideRoot(): View = binding.root
    open fun provideContentText(): TalrevanSmartTextView = binding.commentContentText
    open fun provideAvatarView(): TalrevanAvatarView = binding.avatarView
    open fun provideAuthorText(): TalrevanTextView = binding.commentAuthorTextView
    open fun provideDateText(): TalrevanTextView = binding.commentDateTextView
    open fun provideAuthorBadgeView(): BadgeView = binding.commentAuthorBadgeView
    open fun provideReactionsLabel(): TalrevanLargeIconLabel = binding.commentReactionsLabel

    /**
     * Load comment data into the view
     */
    fun loadCommentData(commentData: LiveChatData) {
        provideAvatarView().loadAvatar(Avatar(commentData.avatarUrl))
        provideAuthorText().text = commentData.author
        provideContentText().text = commentData.content
        
        // If toCommentTimeFormat rejects createdAt with IllegalArgumentException, the date is left
        // blank instead of failing the whole bind; other exceptions still propagate.
        try {
            provideDateText().text = commentData.createdAt.toCommentTimeFormat(context)
        } catch (e: IllegalArgumentException) {
            provideDateText().text = ""
        }

        // The label shows only for a non-null, non-empty icon list; null or an empty list sets it
        // GONE so it takes no space. Icons with a null reactionCountText show with empty text.
        if (!commentData.reactionsIconResIds.isNullOrEmpty() ) {
            provideReactionsLabel().visibility = VISIBLE
            provideReactionsLabel().setIcons(commentData.reactionsIconResIds)
            provideReactionsLabel().text = commentData.reactionCountText ?: ""
        } else {
            provideReactionsLabel().visibility = GONE
        }
    }
    
    fun setOnAvatarClick(listener: OnClickListener?) {
        provideAvatarView().setOnClickListener(listener)
    }

    fun setOnCommentClickListener(
        onClickListener: OnClickListener?,
        onUrlClickListener: TalrevanSmartTextView.OnUrlClickListener?,
        onHashTagClickListener: TalrevanSmartTextView.OnHashTagClickListener?,
        onAtClickListener: TalrevanSmartTextView.OnAtClickListener?,
        onReactionClickListener: OnClickListener?
    ) {
        provideRoot().setOnClickListener(onClickListener)
        // A long press is forwarded to the same click listener and consumed. With a null listener
        // it returns false, so the press is not consumed.
        provideRoot().setOnLongClickListener {
            if (onClickListener != null) {
                onClickListener.onClick(it)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false

        }
        provideContentText().setOnAtClickListener(onAtClickListener)
        provideContentText().setOnHashTagClickListener(onHashTagClickListener)
        provideContentText().setOnUrlClickListener(onUrlClickListener)
        provideReactionsLabel().setOnClickListener(onReactionClickListener)
    }
    
    fun setOnContentClickListener(onClickListener: OnClickListener?) {
        // Replaces only the root click listener. A long-press handler set by
        // setOnCommentClickListener stays in place and still calls the earlier listener.
        provideRoot().setOnClickListener(onClickListener)
    }

    fun setOnUrlClickListener(onUrlClickListener: TalrevanSmartTextView.OnUrlClickListener) {
        provideContentText().setOnUrlClickListener(onUrlClickListener)
    }

    fun setOnAtClickListener(onAtClickListener: TalrevanSmartTextView.OnAtClickListener) {
        provideContentText().setOnAtClickListener(onAtClickListener)
    }

    fun setOnHashTagClickListener(onHashTagClickListener: TalrevanSmartTextView.OnHashTagClickListener) {
        provideContentText().setOnHashTagClickListener(onHashTagClickListener)
    }

    fun setMentionData(mentionsDataList: List<TalrevanSmartTextView.MentionData>) {
        provideContentText().setMentionDataList(mentionsDataList)
    }

    // Styling methods

    fun setClickableHashTag(clickable: Boolean) {
        // Like the other styling setters, this acts on whatever provideContentText returns, so in
        // a subclass it styles that subclass's content view.
        provideContentText().setClickableHashTag(clickable)
    }

    fun setClickableAt(clickable: Boolean) {
        provideContentText().setClickableAt(clickable)
    }

    fun setClickableUrl(clickable: Boolean) {
        provideContentText().setClickableUrl(clickable)
    }

    fun enableUnderlineHashTag(underline: Boolean) {
        provideContentText().enableUnderlineHashTag(underline)
    }

    fun enableUnderlineAt(underline: Boolean) {
        provideContentText().enableUnderlineAt(underline)
    }

    fun enableUnderlineUrl(underline: Boolean) {
        provideContentText().enableUnderlineUrl(underline)
    }

    fun setAtColor(@ColorRes color: Int) {
        provideContentText().setAtColor(color)
    }

    fun setHashtagColor(@ColorRes color: Int) {
        provideContentText().setHashtagColor(color)
    }

    fun setUrlColor(@ColorRes color: Int) {
        provideContentText().setUrlColor(color)
    }

    // Consolidated state methods

    fun showContent(show: Boolean) {
        provideContentText().visibility = if (show) VISIBLE else GONE
    }


    fun markContentAsModerated(moderated: Boolean) {
            // Moderated content is drawn grey and other content white; the text itself is not
            // changed.
            provideContentText().setTextColor(if (moderated) TalrevanTextView.TextColor.GREY else TalrevanTextView.TextColor.WHITE)
    }



    fun setStatePending(isPending: Boolean) {
        // Dims each direct child of this layout to 0.3 alpha while pending and restores 1
        // otherwise. This view's own alpha is not touched.
        children.forEach {
            it.alpha = if (isPending) 0.3f else 1f
        }
    }

    fun setAuthorBadges(badges: List<Int>) {
        provideAuthorBadgeView().loadBadges(badges)
    }

    fun setOnAvatarLongClick(l: OnLongClickListener) {
        provideAvatarView().setOnLongClickListener(l)
    }
}
