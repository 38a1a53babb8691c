/*
 * Shows a text-only notification row: an optional title above a body made of the message and a
 * greyed received time, plus an optional arrow. setData picks one of two setText overloads
 * depending on whether a usable title is present. The two-argument overload hides the title view,
 * and the three-argument one shows it again. Because of this, the same view can be refilled with
 * either kind of data.
 */
package com.talrevan.keakrcomponents.listitems.notification

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanNotificationIconItemviewBinding
import com.talrevan.keakrcomponents.tools.px

class TalrevanNotificationIconItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Placed above the init block so the binding is inflated before init runs, following Kotlin's
     * top-to-bottom initialisation.
     */
    private val binding = TalrevanNotificationIconItemviewBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this
    )

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setBackgroundResource(R.color.black_dark)
        minHeight = 60.px
    }

    fun setData(notificationData: TalrevanNotificationIconData) {
        // isNullOrBlank lets the compiler smart-cast title to String in this branch. A null, empty
        // or whitespace-only title takes the two-argument overload instead.
        if (!notificationData.title.isNullOrBlank()) {
            setText(
                title = notificationData.title,
                message = notificationData.message,
                receivedDate = notificationData.receivedDate
            )
        } else {
            setText(
                message = notificationData.message,
                receivedDate = notificationData.receivedDate
            )
        }
    }

    fun setText(title: String, message: String, receivedDate: String) {
        binding.titleTextView.text = title
        // Restored here because the other overload sets the title to GONE and the view may be
        // filled again later.
        binding.titleTextView.visibility = View.VISIBLE

        // Only the date after the space is tinted. For "Update ready" and "2d" the text has length
        // 15 and the span covers 13 to 15.
        val spannableText = SpannableString("$message $receivedDate")

        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_dark)),
            (message.length + 1),
            spannableText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.bodyTextView.text = spannableText
    }

    fun setText(message: String, receivedDate: String) {
        // GONE removes the title from the layout entirely, unlike the INVISIBLE used for the
        // arrow.
        binding.titleTextView.visibility = View.GONE

        val spannableText = SpannableString("$message $receivedDate")

        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_dark)),
            (message.length + 1),
            spannableText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.bodyTextView.text = spannableText
    }

    /**
     * INVISIBLE keeps the arrow's space reserved, so the text does not move when it is hidden.
     */
    fun hasArrow(visible: Boolean) {
        binding.arrowIcon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    data class TalrevanNotificationIconData(
        val message: String,
        val receivedDate: String,
        val title: String?
    )
}
