/*
 * Body text view that rebuilds every text it receives as a SpannableString with ClickableSpans for
 * hashtags, caller-supplied mentions and web URLs, each kind switched on by an XML attribute or a
 * setter. setText is the single path: it runs the finders on one copy, installs LinkMovementMethod
 * so span clicks fire, and hands the result to the parent. Spans read colors and underline flags
 * from this view when drawn and report clicks through the listener fields. dispatchTouchEvent lets
 * touches outside any span pass through when the view has no click listener.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import java.util.regex.Pattern

/**
 * Body text that can turn hashtags, mentions and URLs into clickable spans.
 */
open class TalrevanSmartTextView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0
) :
    TalrevanBodyTextView(context, attrs, defStyleAttr) {

    /**
     * setText reads these flags to decide which spans to build, so a change affects only text set
     * afterwards.
     */
    private var clickableHashTag: Boolean = false
    private var clickableAt: Boolean = false
    private var clickableUrl: Boolean = false
    /**
     * These flags and the colors are read in each span's updateDrawState, so a change restyles
     * existing spans at the next redraw.
     */
    private var underlineHashTag: Boolean = false
    private var underlineAt: Boolean = false
    private var underlineUrl: Boolean = false
    /**
     * Holds a resolved color int once a setter has run; init always calls all three color setters,
     * which replaces these starting values.
     */
    private var hashTagColor = TextColor.WHITE.resourceId()
    private var aTColor = TextColor.WHITE.resourceId()
    private var urlColor = TextColor.WHITE.resourceId()
    private var onHashTagClickListener: OnHashTagClickListener? = null
    private var onAtClickListener: OnAtClickListener? = null
    private var onUrlClickListener: OnUrlClickListener? = null
    /**
     * Null until init assigns it; setText reads it through a safe call because setText can run
     * from a superclass constructor before that.
     */
    private var mentionArrayList: MutableList<MentionData>?

    init {
        mentionArrayList = ArrayList()

        // With defStyleAttr and defStyleRes both 0, values come from the XML attributes and the
        // theme; missing flags default to false, except underlineUrl, which defaults to true, and
        // missing colors default to colorResourceId.
        val style = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanSmartTextView,
            0, 0
        )
        try {
            this.setClickableHashTag(style.getBoolean(R.styleable.TalrevanSmartTextView_clickableHashTag, false))
            this.setClickableAt(style.getBoolean(R.styleable.TalrevanSmartTextView_clickableAt, false))
            this.setClickableUrl(style.getBoolean(R.styleable.TalrevanSmartTextView_clickableUrl, false))
            this.enableUnderlineHashTag(style.getBoolean(R.styleable.TalrevanSmartTextView_underlineHashTag, false))
            this.enableUnderlineAt(style.getBoolean(R.styleable.TalrevanSmartTextView_underlineAt, false))
            this.enableUnderlineUrl(style.getBoolean(R.styleable.TalrevanSmartTextView_underlineUrl, true))
            this.setAtColor(style.getResourceId(R.styleable.TalrevanSmartTextView_atColor, colorResourceId))
            this.setHashtagColor(style.getResourceId(R.styleable.TalrevanSmartTextView_hashTagColor, colorResourceId))
            this.setUrlColor(style.getResourceId(R.styleable.TalrevanSmartTextView_urlColor, colorResourceId))
        } finally {
            // The finally block returns the TypedArray even if a setter throws.
            style.recycle()
        }
        // Hides the highlight that LinkMovementMethod draws over a pressed span.
        highlightColor = Color.TRANSPARENT
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the touch unconsumed, so parent views receive it when the view
        // has no click listener and links and all span kinds are off.
        if (!hasOnClickListeners() && !linksClickable && !clickableHashTag && !clickableAt && !clickableUrl) {
            return false
        }

        if (event != null && layout != null) {
            // current line
            val line: Int = layout.getLineForVertical(event.y.toInt() - totalPaddingTop + scrollY)
            val offset: Int = layout.getOffsetForHorizontal(line, event.x - totalPaddingLeft + scrollX)

            if (text != null && text is Spanned) {

                // An empty range at offset returns the spans that cover or border that character.
                val clickableSpans: Array<out ClickableSpan> =
                    (text as Spanned).getSpans(offset, offset, ClickableSpan::class.java)

                // touches outside a clickable span are not handled unless the view has a click listener
                if (clickableSpans.isEmpty() && !hasOnClickListeners()) {
                    return false
                }
            }
        }
        // Every other case, including a null event or layout, gets normal TextView handling, where
        // the movement method fires the touched span.
        return super.dispatchTouchEvent(event)
    }

    fun setClickableHashTag(clickableHashTag: Boolean) {
        this.clickableHashTag = clickableHashTag
    }

    fun setClickableAt(clickableAt: Boolean) {
        this.clickableAt = clickableAt
    }

    fun setClickableUrl(clickableUrl: Boolean) {
        this.clickableUrl = clickableUrl
    }

    fun enableUnderlineHashTag(underlineHashTag: Boolean) {
        this.underlineHashTag = underlineHashTag
    }

    fun enableUnderlineAt(underlineAt: Boolean) {
        this.underlineAt = underlineAt
    }

    fun enableUnderlineUrl(underlineUrl: Boolean) {
        this.underlineUrl = underlineUrl
    }

    /**
     * Resolves the resource to a color int at once, so the id must name a color resource.
     */
    fun setAtColor(@ColorRes colorRes: Int) {
        this.aTColor = ContextCompat.getColor(context, colorRes)
    }

    fun setHashtagColor(@ColorRes colorRes: Int) {
        this.hashTagColor = ContextCompat.getColor(context, colorRes)
    }

    fun setUrlColor(@ColorRes colorRes: Int) {
        this.urlColor = ContextCompat.getColor(context, colorRes)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Null becomes empty; SpannableString keeps spans already on the incoming text, so the
        // span from setClickableText survives.
        val spanText = SpannableString(text ?: "")
        if (clickableHashTag) {
            findHashTag(spanText)
        }

        if (clickableAt) {
            // Mentions apply only if setMentionDataList supplied entries before this call; their
            // offsets are used as given, not searched for.
            mentionArrayList?.apply {
                if (isNotEmpty()) {
                    addMentions(spanText, this)
                }
            }
        }

        if (clickableUrl) {
            findUrl(spanText)
        }

        // ClickableSpan.onClick only fires when LinkMovementMethod handles the touches. Set once:
        // a new movement method makes TextView call setText again.
        if (movementMethod !is LinkMovementMethod) movementMethod = LinkMovementMethod.getInstance()
        super.setText(spanText, type)
    }

    fun setClickableText(content: String, sub: String, clickListener: View.OnClickListener?) {
        val spanText = SpannableString(content)
        // Only the first occurrence is spanned, and nothing is spanned if sub is absent: content
        // Read the terms with sub terms gives index 9 and a span from 9 to 14.
        val index = content.indexOf(sub)
        if (index >= 0) {
            spanText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.green)
                    ds.isUnderlineText = true
                }
            }, index, index + sub.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        movementMethod = LinkMovementMethod.getInstance()
        // This goes through the override, so hashtags, mentions and URLs are also spanned when
        // their flags are on.
        setText(spanText, BufferType.SPANNABLE)
    }

    private fun addMentions(message: SpannableString, mentionList: List<MentionData>) {
        mentionList.forEach { mentionData ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onAtClickListener?.onAtClick(mentionData.id)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)

                    textPaint.color = aTColor
                    textPaint.isUnderlineText = underlineAt
                }
            }

            // An out-of-range mention is skipped; the mentions after it still get spans.
            if (mentionData.offset > message.length ||
                (mentionData.offset + mentionData.length) > message.length
            ) {
                return@forEach
            }

            // The span starts one character before offset unless offset is 0, and ends exclusive
            // at offset + length: offset 5 and length 4 give 4 to 9. An end equal to the text
            // length passes the check above.
            message.setSpan(
                clickableSpan,
                if (mentionData.offset > 0) mentionData.offset - 1 else 0,
                mentionData.offset + mentionData.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Mentions marked isMe also get a green_40 background over the same range.
            if (mentionData.isMe) {
                val backgroundColorSpan = BackgroundColorSpan(
                    ContextCompat.getColor(context, R.color.green_40)
                )
                message.setSpan(
                    backgroundColorSpan,
                    if (mentionData.offset > 0) mentionData.offset - 1 else 0,
                    (mentionData.offset + mentionData.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun findHashTag(spanString: SpannableString) {
        val matcher = HASHTAG_PATTERN.matcher(spanString)
        while (matcher.find()) {
            // Group 1 drops the '#', but the span covers it: in Hi #café2! the tag is café2,
            // spanned from 3 to 9; an underscore ends a tag.
            val suggestion = matcher.group(1)
            spanString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onHashTagClickListener?.onHashTagClick(suggestion)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    ds.color = hashTagColor
                    ds.isUnderlineText = underlineHashTag
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun findUrl(spanString: SpannableString) {
        val matcher = Patterns.WEB_URL.matcher(spanString)
        while (matcher.find()) {
            // The start > 0 and end < length checks run before the neighbouring characters are
            // read, so a sticker at either edge of the text is spanned as a URL.
            var groupUrl = matcher.group(0)
            // stickers written as [talrevan.stickers.xxx] are not links
            if (groupUrl.matches(EXCLUDE_STICKER_FROM_WEB_PATTERN.toRegex()) &&
                matcher.start() > 0 && matcher.end() < spanString.length &&
                spanString[matcher.start() - 1] == '[' && spanString[matcher.end()] == ']') {
                continue
            }

            groupUrl = if (groupUrl.startsWith("http://") || groupUrl.startsWith("https://")) {
                groupUrl
            } else {
                "http://$groupUrl"
            }
            val finalUrl = groupUrl
            spanString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onUrlClickListener?.onUrlClick(finalUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    ds.color = urlColor
                    ds.isUnderlineText = underlineUrl
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun setMentionDataList(mentionsDataList: List<MentionData>) {
        // Copies the list, so later changes to the caller's list do not reach the view; the new
        // mentions show after the next setText.
        mentionArrayList = ArrayList(mentionsDataList)
    }

    fun setOnUrlClickListener(onUrlClickListener: OnUrlClickListener?) {
        this.onUrlClickListener = onUrlClickListener
    }

    fun setOnAtClickListener(onAtClickListener: OnAtClickListener?) {
        this.onAtClickListener = onAtClickListener
    }

    fun setOnHashTagClickListener(onHashTagClickListener: OnHashTagClickListener?) {
        this.onHashTagClickListener = onHashTagClickListener
    }

    /**
     * offset and length count characters of the text later passed to setText; id is the value
     * onAtClick reports.
     */
    data class MentionData(val id: String, val offset: Int, val length: Int, val isMe: Boolean)

    interface OnUrlClickListener {
        fun onUrlClick(url: String)
    }

    interface OnAtClickListener {
        fun onAtClick(id: String)
    }

    interface OnHashTagClickListener {
        fun onHashTagClick(hashTag: String)
    }

    companion object {
        private val HASHTAG_PATTERN = Pattern.compile("#([0-9\\p{L}]+)")
        private val STICKER_PATTERN = Pattern.compile("\\[keakr\\.stickers\\..+]")
        private val EXCLUDE_STICKER_FROM_WEB_PATTERN = Pattern.compile("keakr\\.stickers\\..+")
    }
}
