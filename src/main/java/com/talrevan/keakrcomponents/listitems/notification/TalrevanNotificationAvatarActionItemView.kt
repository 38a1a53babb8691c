/*
 * Shows one notification row: an avatar loaded from a URL, then a message followed by its received
 * time in a dimmer colour, and an action button whose icon comes from the XML `icon` attribute.
 * The constructor inflates the layout binding first and only then runs init, which styles the row
 * and reads that attribute. setData then fills the avatar and the text. The two listener setters
 * route clicks to the avatar and to the action button separately.
 */
package com.talrevan.keakrcomponents.listitems.notification

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanNotificationAvatarActionItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.px

class TalrevanNotificationAvatarActionItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned in the init block before init(attrs) runs, because init reaches the action button
     * through it.
     */
    private val binding: TalrevanNotificationAvatarActionItemviewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = TalrevanNotificationAvatarActionItemviewBinding.inflate(inflater, this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setBackgroundResource(R.color.black_dark)
        minHeight = 60.px

        // Reads only this view's styleable set, with no default style attribute or resource, so
        // values come from the XML tag and the theme.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanNotificationAvatarActionItemView,
            0, 0
        )

        // The finally block recycles the TypedArray even if setActionIcon throws. If the attribute
        // is missing, -1 is passed on as the icon resource.
        try {
            setActionIcon(
                a.getResourceId(R.styleable.TalrevanNotificationAvatarActionItemView_icon, -1)
            )
        } finally {
            a.recycle()
        }
    }

    fun setData(notificationData: TalrevanNotificationAvatarActionData) {
        setAvatarUrl(notificationData.avatarUrl)
        setText(notificationData.message, notificationData.receivedDate)
    }


    fun setAvatarUrl(avatarUrl: String?) {
        binding.avatar.loadAvatar(Avatar(avatarUrl))
    }

    /**
     * The date follows a single space and only that part is tinted. For message "Liked" and date
     * "3m" the text is "Liked 3m", length 8, and the span covers indices 6 to 8.
     */
    fun setText(message: String, receivedDate: String) {
        val spannableText = SpannableString("$message $receivedDate")

        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_dark)),
            (message.length + 1),
            spannableText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.messageTextView.text = spannableText
    }

    fun setActionIcon(iconRes: Int) {
        binding.actionButton.setIcon(iconRes)
    }

    fun setOnAvatarClickListener(onClickListener: OnClickListener) {
        binding.avatar.setOnClickListener(onClickListener)
    }

    fun setOnActionClickListener(onClickListener: OnClickListener) {
        binding.actionButton.setOnClickListener(onClickListener)
    }

    data class TalrevanNotificationAvatarActionData(
        val avatarUrl: String?,
        val message: String,
        val receivedDate: String
    )
}
