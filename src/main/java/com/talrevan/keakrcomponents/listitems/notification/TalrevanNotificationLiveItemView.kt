/*
 * Renders a notification row for a live event: an avatar loaded from a URL, a message and a text
 * label. setData fills all three parts from a TalrevanNotificationLiveItemViewData in one call,
 * and the single setters let a caller update one part. The avatar click listener is set separately
 * and is not part of the data.
 */
package com.talrevan.keakrcomponents.listitems.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanNotificationLiveItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanNotificationLiveItemView: ConstraintLayout {


    private val binding: TalrevanNotificationLiveItemviewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TalrevanNotificationLiveItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setBackgroundResource(R.color.black_dark)
        // The row gets a dark background and a minimum height of getPx(60), both set once in the
        // constructor.
        minHeight = getPx(60)
    }

    fun setData(notificationData: TalrevanNotificationLiveItemViewData) {
        setAvatarUrl(notificationData.avatarUrl)
        setText(notificationData.message)
        setLiveLabelText(notificationData.liveLabelText)
    }

    fun setAvatarUrl(url: String?) {
        binding.avatar.loadAvatar(Avatar(url))
    }

    fun setText(message: String) {
        binding.messageTextView.text = message
    }

    fun setOnAvatarClickListener(onClickListener: OnClickListener) {
        binding.avatar.setOnClickListener(onClickListener)
    }

    fun setLiveLabelText(liveLabelText: String) {
        binding.liveLabel.text = liveLabelText
    }

    /**
     * avatarUrl may be null and is passed as it is to Avatar; message and liveLabelText are
     * required.
     */
    data class TalrevanNotificationLiveItemViewData(val avatarUrl: String?, val message: String, val liveLabelText: String)
}
