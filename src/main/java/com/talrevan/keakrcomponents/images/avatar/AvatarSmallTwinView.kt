/*
 * Shows two avatar images inside one frame layout. loadAvatars sends each Avatar's smallUrl
 * through loadImageUrl. That method builds a Glide request for the URL, or for a placeholder
 * drawable when the URL is null, then circle-crops the image and cross-fades it into the matching
 * image view. The binding is created once, at construction, so loadAvatars can be called again to
 * swap both images.
 */
package com.talrevan.keakrcomponents.images.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetAvatarSmallTwinBinding

class AvatarSmallTwinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this frame as
     * soon as the binding is built.
     */
    private var binding: WidgetAvatarSmallTwinBinding =
        WidgetAvatarSmallTwinBinding.inflate(LayoutInflater.from(context), this, true)


    fun loadAvatars(primaryAvatar: Avatar, secondaryAvatar: Avatar) {
        loadImageUrl(primaryAvatar.smallUrl, binding.avatarPrimaryImageView)
        loadImageUrl(secondaryAvatar.smallUrl, binding.avatarSecondaryImageView)
    }

    /**
     * Only null selects the placeholder. An empty string still goes to Glide as a URL. A new load
     * into the same image view replaces any earlier request for that view.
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
