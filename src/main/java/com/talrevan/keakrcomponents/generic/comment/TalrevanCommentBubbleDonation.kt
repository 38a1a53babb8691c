/*
 * A donation comment bubble built as a standalone layout, not on the shared bubble base. It sets
 * author and content text directly on its inflated views and loads an avatar from a URL. This
 * class sets no padding, background or XML attributes of its own.
 */
package com.talrevan.keakrcomponents.generic.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanCommentBubbleDonationBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar

class TalrevanCommentBubbleDonation @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = TalrevanCommentBubbleDonationBinding.inflate(LayoutInflater.from(context), this)

    fun setCommentAuthor(author: String) {
        binding.commentAuthorTextView.text = author
    }

    fun setCommentContent(contentText: String) {
        binding.commentContentText.text = contentText
    }

    fun setAvatarUrl(url: String?) {
        // The URL, possibly null, is wrapped in an Avatar before loading.
        binding.commentBubbleAvatar.loadAvatar(Avatar(url))
    }

    fun setOnAvatarClick(listener: OnClickListener?) {
        binding.commentBubbleAvatar.setOnClickListener(listener)
    }
}
