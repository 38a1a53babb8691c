/*
 * Shows a notification row with either one avatar or a pair of avatars, then the message with a
 * greyed received time and an optional arrow. setData picks the single or twin avatar view from
 * the URL count and toggles visibility so only one of them shows. The two click setters attach to
 * those views separately, so a caller wanting clicks in both layouts must set both. URL lists
 * outside one to two entries are ignored.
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
import com.talrevan.keakrcomponents.databinding.TalrevanNotificationAvatarItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.px

class TalrevanNotificationAvatarItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Declared above the init block so that, since Kotlin initialises top to bottom, the layout is
     * inflated into this view before init runs.
     */
    private val binding = TalrevanNotificationAvatarItemviewBinding.inflate(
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

    fun setData(notificationData: TalrevanNotificationItemViewData) {
        // Returns before any view is touched, so an empty list or one with three or more URLs
        // leaves the row showing whatever it held before, text included.
        if (notificationData.avatarsUrls.isEmpty() || notificationData.avatarsUrls.size > 2) return

        // After the guard above, this branch only ever sees exactly one URL.
        if (notificationData.avatarsUrls.size <= 1) {
            setAvatarUrl(notificationData.avatarsUrls[0])
        } else {
            setAvatarUrl(notificationData.avatarsUrls)
        }
        setText(notificationData.message, notificationData.receivedDate)
    }

    fun setAvatarUrl(avatarUrl: String?) {
        binding.avatar.visibility = View.VISIBLE
        binding.avatarTwin.visibility = View.GONE
        binding.avatar.loadAvatar(Avatar(avatarUrl))
    }

    /**
     * Indexes the first two entries directly, so the list needs at least two. Any further entries
     * are not shown.
     */
    fun setAvatarUrl(avatarsUrls: List<String>) {
        binding.avatar.visibility = View.GONE
        binding.avatarTwin.visibility = View.VISIBLE
        binding.avatarTwin.loadAvatars(Avatar(avatarsUrls[0]), Avatar(avatarsUrls[1]))
    }

    /**
     * Only the date after the joining space is greyed. For "New post" and "5m" the text is "New
     * post 5m", length 11, and the span covers 9 to 11.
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

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the text layout does not shift when
     * it is toggled.
     */
    fun hasArrow(visible: Boolean) {
        binding.arrowIcon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOnAvatarClickListener(onClickListener: OnClickListener) {
        binding.avatar.setOnClickListener(onClickListener)
    }

    fun setOnTwinAvatarClickListener(onClickListener: OnClickListener) {
        binding.avatarTwin.setOnClickListener(onClickListener)
    }

    data class TalrevanNotificationItemViewData(
        val avatarsUrls: List<String>,
        val message: String,
        val receivedDate: String
    )
}
