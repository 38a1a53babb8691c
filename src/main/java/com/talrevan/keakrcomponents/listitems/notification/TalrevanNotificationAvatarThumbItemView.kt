/*
 * Shows a notification row with one or two avatars, a thumbnail, and a message followed by a
 * greyed received time. setData first checks the avatar URL count and chooses between the single
 * and twin avatar views, hiding the other. It then loads the thumbnail and builds the coloured
 * text. The avatar, twin avatar and thumbnail each get their own click setter. A URL list outside
 * one to two entries leaves every part of the row unchanged.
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
import com.talrevan.keakrcomponents.databinding.TalrevanNotificationAvatarThumbnailItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail
import com.talrevan.keakrcomponents.tools.px

class TalrevanNotificationAvatarThumbItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Kept above the init block so the binding exists, by Kotlin's declaration-order
     * initialisation, before init runs.
     */
    private val binding = TalrevanNotificationAvatarThumbnailItemviewBinding.inflate(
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

    fun setData(notificationData: TalrevanNotificationAvatarThumbData) {
        // Returns before the thumbnail and text are set too, so a rejected list updates nothing in
        // the row.
        if (notificationData.avatarsUrls.isEmpty() || notificationData.avatarsUrls.size > 2) return

        // With the guard above, this branch handles exactly one URL.
        if (notificationData.avatarsUrls.size <= 1) {
            setAvatarUrl(notificationData.avatarsUrls[0])
        } else {
            setAvatarUrl(notificationData.avatarsUrls)
        }
        setThumbnailUrl(notificationData.thumbnailUrl)
        setText(notificationData.message, notificationData.receivedDate)
    }

    fun setAvatarUrl(avatarUrl: String?) {
        binding.avatar.visibility = View.VISIBLE
        binding.avatarTwin.visibility = View.GONE
        binding.avatar.loadAvatar(Avatar(avatarUrl))
    }

    /**
     * Reads indices 0 and 1 without checks, so callers must pass at least two URLs; any extra
     * entries are not shown.
     */
    fun setAvatarUrl(avatarsUrls: List<String>) {
        binding.avatar.visibility = View.GONE
        binding.avatarTwin.visibility = View.VISIBLE
        binding.avatarTwin.loadAvatars(Avatar(avatarsUrls[0]), Avatar(avatarsUrls[1]))
    }

    /**
     * The nullable URL goes to Thumbnail with no check here.
     */
    fun setThumbnailUrl(thumbnailUrl: String?) {
        binding.thumbnailView.loadThumbnail(Thumbnail(thumbnailUrl))
    }

    /**
     * The greyed span starts after the joining space. For "Shared a clip" plus "1h" the text has
     * length 16 and the span covers 14 to 16.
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

    fun setOnAvatarClickListener(onClickListener: OnClickListener) {
        binding.avatar.setOnClickListener(onClickListener)
    }

    fun setOnTwinAvatarClickListener(onClickListener: OnClickListener) {
        binding.avatarTwin.setOnClickListener(onClickListener)
    }

    /**
     * A third click target, independent of the avatar listeners.
     */
    fun setOnThumbnailClickListener(onClickListener: OnClickListener) {
        binding.thumbnailView.setOnClickListener(onClickListener)
    }

    data class TalrevanNotificationAvatarThumbData(
        val avatarsUrls: List<String>,
        val message: String,
        val receivedDate: String,
        val thumbnailUrl: String?
    )
}
