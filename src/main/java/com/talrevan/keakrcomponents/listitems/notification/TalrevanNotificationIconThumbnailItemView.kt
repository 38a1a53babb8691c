/*
 * Renders one notification row: an optional title, a body that joins the message and the received
 * date with the date tinted grey, and a thumbnail loaded from a URL. Callers normally pass a
 * TalrevanNotificationIconData to setData, which picks the one- or two-line setText variant and
 * then loads the thumbnail. The setters can also be called on their own. The title's visibility is
 * state kept on the view, so every setText call sets it, and a reused row never keeps a title from
 * earlier data.
 */
package com.talrevan.keakrcomponents.listitems.notification

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanNotificationIconThumbItemviewBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanNotificationIconThumbnailItemView: ConstraintLayout {


    private val binding: TalrevanNotificationIconThumbItemviewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this as the parent puts the layout's views inside this row, and the
        // binding keeps the references that the setters use.
        binding = TalrevanNotificationIconThumbItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setBackgroundResource(R.color.black_dark)
        minHeight = getPx(60)
    }

    fun setData(notificationData: TalrevanNotificationIconData) {
        // A null, empty or whitespace-only title goes to the variant that hides the title view.
        if (notificationData.title.isNullOrBlank()) {
            setText(notificationData.message, notificationData.receivedDate)
        } else {
            setText(notificationData.title, notificationData.message, notificationData.receivedDate)
        }
        setThumbnailUrl(notificationData.thumbnailUrl)
    }

    fun setThumbnailUrl(url: String?) {
        binding.talrevanThumbnailView.loadThumbnail(Thumbnail(url))
    }

    fun setThumbnailClickListener(onClickListener: OnClickListener) {
        binding.talrevanThumbnailView.setOnClickListener(onClickListener)
    }

    fun setText(title: String, message: String, receivedDate: String) {
        binding.titleTextView.text = title
        // Visibility is set back here because the two-argument setText may have hidden the title
        // on an earlier bind.
        binding.titleTextView.visibility = View.VISIBLE

        val bodyText = SpannableString("$message $receivedDate")
        // The span starts at message.length + 1 to skip the joining space, so only the date is
        // grey; for message "Hi" and date "3h" the text is "Hi 3h" and the span covers indices 3
        // to 5.
        bodyText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_dark)), message.length + 1, bodyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.bodyTextView.text = bodyText
    }

    fun setText(message: String, receivedDate: String) {
        // Only visibility changes here, so the old title text stays in the view but is not shown.
        binding.titleTextView.visibility = View.GONE

        val bodyText = SpannableString("$message $receivedDate")
        bodyText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_dark)), message.length + 1, bodyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.bodyTextView.text = bodyText
    }

    /**
     * title is nullable and drives the choice in setData; thumbnailUrl is passed to Thumbnail even
     * when null.
     */
    data class TalrevanNotificationIconData(val message: String, val receivedDate: String, val thumbnailUrl: String?, val title: String?)
}
