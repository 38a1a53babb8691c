/*
 * Emoji-capable text view that takes its color from a fixed palette enum and sets its font in
 * code. Construction reads an optional XML color attribute as an index into that enum, then
 * applies a bold font. Subclass init blocks run after this and replace size and font.
 * setupSpannableLink turns one substring into a green link that forwards taps to a listener.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.emoji.widget.EmojiAppCompatTextView

import com.talrevan.keakrcomponents.R

open class TalrevanTextView : EmojiAppCompatTextView {
    /**
     * Resource id of the last palette color applied; starts as BLACK_DARK's and is replaced by
     * init when attrs are given.
     */
    var colorResourceId = R.color.black_dark

    interface SpannableLinkClickListener {
        fun onSpannableLinkClick()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    internal fun init(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.TalrevanTextView, 0, 0)
            try {
                // The attribute's integer is used as the TextColor ordinal, defaulting to 0
                // (BLACK_DARK), so reordering the enum changes which color an XML value selects.
                setTextColor(TextColor.values()[typedArray.getInt(R.styleable.TalrevanTextView_textColor, 0)])
            } finally {
                typedArray.recycle()
            }
        }

        if (!isInEditMode) {
            // Skipped in the layout editor preview; subclass init blocks run afterwards and
            // override this typeface.
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        }
    }

    fun setTextColor(textColor: TextColor) {
        // The inherited setTextColor(Int) does not update colorResourceId; only this palette
        // overload keeps it in step.
        colorResourceId = textColor.resourceId()
        setTextColor(ContextCompat.getColor(context, textColor.resourceId()))
    }

    /**
     * Links only the first occurrence of msgClickableRes, which must appear in msgRes: "Read the
     * terms" with "terms" spans 9 to 14. A blank msgClickableRes shows plain text and leaves
     * movementMethod as it was.
     */
    fun setupSpannableLink(
            msgRes: String,
            msgClickableRes: String,
            spannableLinkClickListener: SpannableLinkClickListener
    ) {
        if (msgClickableRes.isBlank()) {
            text = msgRes
        } else {
            val spanStart = msgRes.indexOf(msgClickableRes)
            val spannable = Spannable.Factory.getInstance().newSpannable(msgRes)
            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    spannableLinkClickListener.onSpannableLinkClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super is not called, so the link is drawn green without the default
                    // underline.
                    ds.color = ContextCompat.getColor(context, R.color.green)
                }
            }
            spannable.setSpan(clickable, spanStart, spanStart + msgClickableRes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannable
            // Taps reach the ClickableSpan only with LinkMovementMethod installed.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun showShadowLayer() {
        setShadowLayer(1f, 0f, 1f, ContextCompat.getColor(context, R.color.black_dark_80))
    }

    enum class TextColor {
        BLACK_DARK {
            override fun resourceId(): Int {
                return R.color.black_dark
            }
        },
        BRAND {
            override fun resourceId(): Int {
                return R.color.green
            }
        },

        GREY {
            override fun resourceId(): Int {
                return R.color.grey
            }
        },

        WHITE {
            override fun resourceId(): Int {
                return R.color.white
            }
        },

        PINK {
            override fun resourceId(): Int {
                return R.color.pink
            }
        },

        YELLOW {
            override fun resourceId(): Int {
                return R.color.yellow
            }
        },

        GREY_DARK {
            override fun resourceId(): Int {
                return R.color.grey_dark
            }
        },

        PURPLE {
            override fun resourceId(): Int {
                return R.color.purple
            }
        },

        ORANGE {
            override fun resourceId(): Int {
                return R.color.orange
            }
        },

        RED {
            override fun resourceId(): Int {
                return R.color.red
            }
        },

        BLUE {
            override fun resourceId(): Int {
                return R.color.blue
            }
        };

        /**
         * Each constant maps to one color resource, read both by init and by setTextColor.
         */
        abstract fun resourceId(): Int
    }
}
