package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleBase
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.toCommentTimeFormat

/**
 * Base for comment rows. Each subclass inflates its own layout and returns views from it through
 * the provide methods. It must call onBindingInitialized once its binding is assigned.
 */
abstract class TalrevanCommentItemViewBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    abstract fun provideAvatarView(): TalrevanAvatarView

    abstract fun provideCommentBubble(): TalrevanCommentBubbleBase

    abstract fun provideDateText(): TalrevanTextView

    abstract fun provideLikeLabel(): TalrevanLargeIconLabel

    abstract fun provideLikeAction(): TalrevanParagraphTextView

    private var clickableHashTag = false
    private var clickableAt = false
    private var clickableUrl = false
    private var underlineHashTag = false
    private var underlineAt = false
    private var underlineUrl = false

    @ColorRes
    private var atColor: Int = R.color.white

    @ColorRes
    private var hashTagColor: Int = R.color.white

    @ColorRes
    private var urlColor: Int = R.color.green

    /**
     * This runs before any subclass init, so no child view exists yet. Attribute values are only
     * stored here and applied later in onBindingInitialized.
     */
    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanCommentItemView, 0, 0)
        try {
            attributes.apply {
                this@TalrevanCommentItemViewBase.clickableHashTag =
                    attributes.getBoolean(R.styleable.TalrevanCommentItemView_clickableHashTag, false)
                this@TalrevanCommentItemViewBase.clickableAt =
                    attributes.getBoolean(R.styleable.TalrevanCommentItemView_clickableAt, false)
                this@TalrevanCommentItemViewBase.clickableUrl =
                    attributes.getBoolean(R.styleable.TalrevanCommentItemView_clickableUrl, false)
                this@TalrevanCommentItemViewBase.underlineHashTag =
                    attributes.getBoolean(R.styleable.TalrevanCommentItemView_underlineHashTag, false)
                this@TalrevanCommentItemViewBase.underlineAt =
                    attributes.getBoolean(R.styleable.TalrevanCommentItemView_underlineAt, false)
                // URLs are underlined by default, unlike hashtags and ats, which default to false.
                this@TalrevanCommentItemViewBase.underlineUrl =
                    attributes.getBoolean(R.styleable.TalrevanCommentItemView_underlineUrl, true)
                this@TalrevanCommentItemViewBase.atColor =
                    attributes.getResourceId(R.styleable.TalrevanCommentItemView_atColor, R.color.white)
                this@TalrevanCommentItemViewBase.hashTagColor =
                    attributes.getResourceId(R.styleable.TalrevanCommentItemView_hashTagColor, R.color.white)
                this@TalrevanCommentItemViewBase.urlColor =
                    attributes.getResourceId(R.styleable.TalrevanCommentItemView_urlColor, R.color.green)
            }
        } finally {
            // The TypedArray is recycled in finally so it is returned even if a read throws.
            attributes.recycle()
        }
    }

    /**
     * Pushes the stored XML attributes onto the comment bubble. It must run after the subclass
     * binding is set, because every setter goes through provideCommentBubble().
     */
    protected open fun onBindingInitialized() {
        setClickableHashTag(clickableHashTag)
        setClickableAt(clickableAt)
        setClickableUrl(clickableUrl)
        enableUnderlineHashTag(underlineHashTag)
        enableUnderlineAt(underlineAt)
        enableUnderlineUrl(underlineUrl)
        setAtColor(atColor)
        setHashtagColor(hashTagColor)
        setUrlColor(urlColor)
    }

    /**
     * Loads a [CommentData] in the layout.
     */
    fun loadCommentData(commentData: CommentData) {
        provideAvatarView().loadAvatar(Avatar(commentData.avatarUrl))
        provideCommentBubble().apply {
            setCommentAuthor(commentData.author)
            setCommentContent(commentData.content)
        }
        // A count of zero or below hides the label and leaves its previous text in place.
        if (commentData.nbLikes > 0) {
            provideLikeLabel().apply {
                visibility = View.VISIBLE
                setText(commentData.nbLikes.toString())
            }
        } else {
            provideLikeLabel().visibility = View.GONE
        }

        // The timestamp is formatted with this view's context.
        provideDateText().setText(commentData.createdAt.toCommentTimeFormat(context))
    }

    /**
     * Sets the number of likes for the associated comment.
     * If the number of likes is 0, it will hide the like label.
     */
    fun setLikeNbr(nbr: Int) {
        provideLikeLabel().apply {
            // Unlike loadCommentData, the text is always updated, even when the label is hidden.
            // For example, 0 gives a GONE label whose text is "0".
            visibility = if (nbr > 0) View.VISIBLE else View.GONE
            setText(nbr.toString())
        }
    }

    /**
     * Sets the text of the Like Action Label.
     */
    fun setLikeActionText(likeActionText: String) {
        provideLikeAction().setText(likeActionText)
    }

    /**
     * Sets the text color of the Like Action Label.
     */
    fun setLikeActionTextColor(textColor: TalrevanTextView.TextColor) {
        provideLikeAction().setTextColor(textColor)
    }

    fun setOnAvatarClick(listener: OnClickListener?) {
        provideAvatarView().setOnClickListener(listener)
    }

    fun setOnLikeClick(listener: OnClickListener?) {
        provideLikeAction().setOnClickListener(listener)
    }

    fun setOnContentClickListener(listener: OnClickListener?) {
        provideCommentBubble().setOnContentClickListener(listener)
    }


    /**
     * Each listener is passed through as given, so a null clears that listener on the bubble.
     */
    fun setOnCommentBubbleClickListener(
        clickListener: OnClickListener?,
        urlClickListener: TalrevanSmartTextView.OnUrlClickListener?,
        hashTagClickListener: TalrevanSmartTextView.OnHashTagClickListener?,
        atClickListener: TalrevanSmartTextView.OnAtClickListener?
    ) {
        provideCommentBubble().setOnClickListener(clickListener)
        provideCommentBubble().setOnAtClickListener(atClickListener)
        provideCommentBubble().setOnHashTagClickListener(hashTagClickListener)
        provideCommentBubble().setOnUrlClickListener(urlClickListener)
    }

    /**
     * Register the specified [TalrevanSmartTextView.OnUrlClickListener] on the Comment Label.
     */
    fun setOnUrlClickListener(onUrlClickListener: TalrevanSmartTextView.OnUrlClickListener) {
        provideCommentBubble().setOnUrlClickListener(onUrlClickListener)
    }

    /**
     * Register the specified [TalrevanSmartTextView.OnAtClickListener] on the Comment Label.
     */
    fun setOnAtClickListener(onAtClickListener: TalrevanSmartTextView.OnAtClickListener) {
        provideCommentBubble().setOnAtClickListener(onAtClickListener)
    }

    /**
     * Register the specified [TalrevanSmartTextView.OnHashTagClickListener] on the Comment Label.
     */
    fun setOnHashTagClickListener(onHashTagClickListener: TalrevanSmartTextView.OnHashTagClickListener) {
        provideCommentBubble().setOnHashTagClickListener(onHashTagClickListener)
    }

    fun setMentionData(mentionsDataList: List<TalrevanSmartTextView.MentionData>) {
        provideCommentBubble().setMentionData(mentionsDataList)
    }

    /**
     * Defines if the hashtags will be clickable in the Comment Label.
     */
    fun setClickableHashTag(clickable: Boolean) {
        provideCommentBubble().setClickableHashTag(clickable)
    }

    /**
     * Defines if the references will be clickable in the Comment Label.
     */
    fun setClickableAt(clickable: Boolean) {
        provideCommentBubble().setClickableAt(clickable)
    }

    /**
     * Defines if the urls will be clickable in the Comment Label.
     */
    fun setClickableUrl(clickable: Boolean) {
        provideCommentBubble().setClickableUrl(clickable)
    }

    /**
     * Defines if hashtags will be underlined in the Comment Label.
     */
    fun enableUnderlineHashTag(underline: Boolean) {
        provideCommentBubble().enableUnderlineHashTag(underline)
    }

    /**
     * Defines if references will be underlined in the Comment Label.
     */
    fun enableUnderlineAt(underline: Boolean) {
        provideCommentBubble().enableUnderlineAt(underline)
    }

    /**
     * Defines if urls will be underlined in the Comment Label.
     */
    fun enableUnderlineUrl(underline: Boolean) {
        provideCommentBubble().enableUnderlineUrl(underline)
    }

    /**
     * Sets color of ats in the Comment Label.
     */
    fun setAtColor(@ColorRes color: Int) {
        provideCommentBubble().setAtColor(color)
    }

    /**
     * Sets color of hashtag in the Comment Label.
     */
    fun setHashtagColor(@ColorRes color: Int) {
        provideCommentBubble().setHashtagColor(color)
    }

    /**
     * Sets color of urls in the Comment Label.
     */
    fun setUrlColor(@ColorRes color: Int) {
        provideCommentBubble().setUrlColor(color)
    }

    /**
     * Sets the visibility of the content of the CommentBubble.
     */
    fun showContent(show: Boolean) {
        provideCommentBubble().showContent(show)
    }

    /**
     * Sets this view to pending state dimming everything
     */
    fun setStatePending(isPending: Boolean) {
        // Only direct children are dimmed, to 0.3 when pending and back to 1 otherwise. Any alpha
        // set on a child elsewhere is overwritten.
        children.forEach {
            it.alpha = if (isPending) 0.3f else 1f
        }
    }

    fun setAuthorBadges(badges: List<Int>) {
        provideCommentBubble().setAuthorBadges(badges)
    }

}
