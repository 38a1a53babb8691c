/*
 * Shared behaviour for comment bubbles that show an author name, author badges and linkified
 * content text. Subclasses inflate their own layout and expose its views through the three provide
 * methods. Every public setter here goes through those methods and does nothing when one returns
 * null. The translucent flag is read from XML in the constructor but applied only when a subclass
 * calls onBindingInitialized once its binding exists.
 */
package com.talrevan.keakrcomponents.generic.comment

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.listitems.BadgeView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

abstract class TalrevanCommentBubbleBase @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Holds the XML value until the subclass views exist; false means the dark bubble background.
     */
    private var isTranslucentBackground: Boolean = false

    /**
     * Runs before any subclass field is set, so it only pads and reads attributes and must not
     * call the provide methods.
     */
    init {
        // Setting padding
        setPadding(10.getPx(), 10.getPx(), 15.getPx(), 10.getPx())

        // Reading attrs from xml
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.TalrevanCommentBubble, 0, 0)
        try {
            // Defaults to false, giving the dark background, when the attribute is not set.
            isTranslucentBackground = typedArray.getBoolean(R.styleable.TalrevanCommentBubble_isTranslucentBackground, false)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Subclasses call this at the end of their own init, so applying the background can also reach
     * the author and content texts.
     */
    protected open fun onBindingInitialized() {
        setTranslucentBackground(isTranslucentBackground)
    }

    /**
     * The nullable return lets a subclass return null for any of these views; every caller below
     * then skips its step.
     */
    abstract fun provideContentText(): TalrevanSmartTextView?

    abstract fun provideAuthBadgeView(): BadgeView?

    abstract fun provideAuthText(): TalrevanTextView?

    fun setCommentAuthor(author: String) {
        provideAuthText()?.text = author
    }

    fun setCommentContent(contentText: String) {
        // A plain string is wrapped so both overloads end in the same spannable path.
        setCommentContent(SpannableString(contentText))
    }

    fun setCommentContent(spannable: SpannableString) {
        provideContentText()?.run {
            // The SPANNABLE buffer type keeps the stored text spannable, so spans can be added to
            // it after it is set.
            setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    fun setClickableHashTag(clickable: Boolean) {
        provideContentText()?.apply {
            setClickableHashTag(clickable)
        }
    }

    fun setClickableAt(clickable: Boolean) {
        provideContentText()?.apply {
            setClickableAt(clickable)
        }
    }

    fun setClickableUrl(clickable: Boolean) {
        provideContentText()?.apply {
            setClickableUrl(clickable)
        }
    }

    fun setOnContentClickListener(listener: OnClickListener?) {
        provideContentText()?.setOnClickListener(listener)
    }
    fun setOnUrlClickListener(listener: TalrevanSmartTextView.OnUrlClickListener?) {
        provideContentText()?.setOnUrlClickListener(listener)
    }

    fun setOnAtClickListener(listener: TalrevanSmartTextView.OnAtClickListener?) {
        provideContentText()?.setOnAtClickListener(listener)
    }

    fun setOnHashTagClickListener(listener: TalrevanSmartTextView.OnHashTagClickListener?) {
        provideContentText()?.setOnHashTagClickListener(listener)
    }

    fun setMentionData(mentionsDataList: List<TalrevanSmartTextView.MentionData>) {
        provideContentText()?.setMentionDataList(mentionsDataList)
    }

    fun enableUnderlineHashTag(enabled: Boolean) {
        provideContentText()?.enableUnderlineHashTag(enabled)
    }

    fun enableUnderlineAt(enabled: Boolean) {
        provideContentText()?.enableUnderlineAt(enabled)
    }

    fun enableUnderlineUrl(enabled: Boolean) {
        provideContentText()?.enableUnderlineUrl(enabled)
    }

    fun setAtColor(color: Int) {
        provideContentText()?.setAtColor(color)
    }

    fun setHashtagColor(color: Int) {
        provideContentText()?.setHashtagColor(color)
    }

    fun setUrlColor(color: Int) {
        provideContentText()?.setUrlColor(color)
    }

    fun showContent(visible: Boolean) {
        // GONE also frees the layout space, unlike INVISIBLE.
        provideContentText()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTranslucentBackground(translucent: Boolean) {
        if (translucent) {
            setBackgroundResource(android.R.color.transparent)
            // Only the transparent branch turns on shadow layers for the author and content texts.
            provideAuthText()?.showShadowLayer()
            provideContentText()?.showShadowLayer()
        } else {
            setBackgroundResource(R.drawable.bubble_black_dark_background_black_stroke)
        }
    }

    /**
     * The integers go unchanged to the badge view's loadBadges.
     */
    fun setAuthorBadges(badges: List<Int>) {
        provideAuthBadgeView()?.loadBadges(badges)
    }
}
