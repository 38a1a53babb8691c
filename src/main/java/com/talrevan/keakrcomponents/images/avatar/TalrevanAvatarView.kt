/*
 * Loads one avatar into this view. loadAvatar passes the view itself as the Glide target, so the
 * holder and the image view are the same object. The request is built the same way as in
 * AvatarSmallTwinView: a placeholder for a null URL, then a circle crop and a cross-fade.
 */
package com.talrevan.keakrcomponents.images.avatar

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R

/**
 * Circular avatar image; falls back to a placeholder when there is no URL.
 */
class TalrevanAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun loadAvatar(avatar: Avatar) {
        loadImageUrl(avatar.smallUrl, this)
    }

    /**
     * Only a null URL selects the placeholder drawable; an empty string is still sent to Glide as
     * a URL. Calling loadAvatar again replaces the earlier request for this view.
     */
    private fun loadImageUrl(mediaUrl: String?, imageView: AppCompatImageView) {
        val glideRequest = if (mediaUrl == null) {
            Glide.with(context)
                .load(R.drawable.ic_image_l_avatar_no_photo)
        } else {
            Glide.with(context).load(mediaUrl)
        }

        glideRequest
            .apply(
                RequestOptions()
                    .circleCrop()
            )
            .transition(
                DrawableTransitionOptions
                    .withCrossFade()
            )
            .into(
                imageView
            )
    }

}
