/*
 * Stateless view helpers: they size spacer views from dimension resources, load circular profile
 * pictures with Glide, add list dividers, tint images, fit a view to the screen by aspect ratio,
 * and turn part of a string resource into a green clickable span. Each call works only on the
 * views passed in.
 */
package com.talrevan.toolbox

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.app.R
import com.talrevan.models.Profile
import com.talrevan.ui.webview.WebViewActivity
import com.talrevan.ui.widgets.DividerItemDecoration

object ViewUtils {

    fun preventDoubleClick(view: View?) {
        // Clicks are disabled and re-enabled 300 ms later through the view's message queue, so a
        // second tap inside that window is ignored.
        view?.isClickable = false
        view?.postDelayed({ view.isClickable = true }, 300L)
    }

    fun generateFeedTopSpacing(context: Context, spaceView: View?, hasBanner: Boolean, isFullHeight: Boolean) {
        spaceView?.apply {
            val layoutParams = layoutParams.also {
                // A banner with full height takes precedence over a banner alone, and without a
                // banner the spacer collapses to a height of 0.
                when {
                    hasBanner && isFullHeight -> it.height = context.resources.getDimension(R.dimen.feed_top_space_full_height).toInt()
                    hasBanner -> it.height = context.resources.getDimension(R.dimen.feed_top_space_banner_height).toInt()
                    else -> it.height = 0
                }
            }
            // Assigning the params back is what makes the view request a new layout, because
            // editing their fields in place does not.
            setLayoutParams(layoutParams)
        }
    }

    fun generateBottomSpacing(context: Context, spaceView: View?, showMainMenu: Boolean) {
        spaceView?.apply {
            val layoutParams = layoutParams.also {
                // The spacer matches the main menu height when the menu shows and is 0 otherwise.
                it.height = when {
                    showMainMenu -> context.resources.getDimension(R.dimen.main_menu_height).toInt()
                    else -> 0
                }
            }
            setLayoutParams(layoutParams)
        }
    }

    fun loadCircularProfileImage(context: Context?, imageView: ImageView, pictureUrl: String, smallPictureUrl: String?, listener: ImageLoadedListener? = null) {
        context?.apply {
            // The load is skipped for a finishing or destroyed Activity, since Glide.with throws
            // for a destroyed one.
            if (this is Activity && isFinishing) return
            if (this is Activity && isDestroyed) return
            val requestBuilder: RequestBuilder<Drawable>
            // Source order: the small picture if it is non-empty, then the full picture unless it
            // is empty or equal to the profile default, and otherwise the bundled default
            // drawable.
            requestBuilder = if (!smallPictureUrl.isNullOrEmpty()) {
                Glide.with(context).load(smallPictureUrl)
            } else if (!pictureUrl.isNullOrEmpty() && Profile.DEFAULT_PICTURE_URL != pictureUrl) {
                Glide.with(context).load(pictureUrl)
            } else {
                Glide.with(context).load(R.drawable.default_profile_small)
            }

            // A custom target lets the listener fire on every outcome (ready, cleared or failed),
            // so callers are notified whether or not an image appeared.
            requestBuilder
                    .apply(RequestOptions().circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            imageView.setImageDrawable(resource)
                            listener?.onImageLoaded()
                        }

                        // Clearing and failure both empty the view but still notify the listener.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            imageView.setImageDrawable(null)
                            listener?.onImageLoaded()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            imageView.setImageDrawable(null)
                            listener?.onImageLoaded()
                        }
                    })
        }
    }

    /**
     * Adds one horizontal and one vertical decoration of the same size, so each further call on
     * the same RecyclerView adds another pair.
     */
    fun addItemDivider(activity: Activity?, recyclerView: RecyclerView, dividerSize: Int) {
        // Add horizontal decoration
        recyclerView.addItemDecoration(DividerItemDecoration(activity, LinearLayout.HORIZONTAL, dividerSize))

        // Add vertical decoration
        recyclerView.addItemDecoration(DividerItemDecoration(activity, LinearLayout.VERTICAL, dividerSize))
    }

    @JvmStatic
    fun setTint(view: ImageView?, tintColor: Int) {
        view ?: return
        // mutate() gives this view's drawable its own state, so the tint does not spread to other
        // views sharing the same drawable resource.
        val drawable = view.drawable.mutate()
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, tintColor)
        // MULTIPLY combines the tint with the image's own pixels, keeping its shading instead of
        // filling it flat.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.MULTIPLY)
    }

    fun resizeViewByRatioAndFillScreen(context: Context?, contentView: View, ratio: Float) {
        val devicePoint = DeviceUtils.getAppUsableScreenSize(context!!)
        val maxHeight = devicePoint.y
        val maxWidth = devicePoint.x

        val height = maxHeight.toFloat()
        val width = maxWidth.toFloat()
        val layoutParams = contentView.layoutParams

        // Compares the requested height/width ratio with the screen's, so the view covers the
        // whole usable screen and overflows along one axis. On a 1080x1920 screen (ratio 1.78), a
        // ratio of 2.0 gives 1080x2160, and a ratio of 1.0 gives 1920x1920.
        if (ratio > height/width) {
            // Resize the view with fullscreen height/width
            layoutParams.apply {
                this.width = maxWidth
                this.height = (maxWidth * ratio).toInt()
                contentView.layoutParams = this
            }
        } else {
            layoutParams.apply {
                this.width = (maxHeight / ratio).toInt()
                this.height = maxHeight
                contentView.layoutParams = this
            }
        }

        contentView.requestLayout()
        contentView.invalidate()
    }

    fun setupSpannableLink(activity: Activity?, textView: TextView, messageRes: Int, msgClickableRes: Int, linkRes: Int) {
        activity ?: return
        val msgClickable = activity.getString(msgClickableRes)
        val message = activity.getString(messageRes)
        // Only the first occurrence of the clickable string in the message is spanned, and tapping
        // it opens the link resource in WebViewActivity.
        val indexOfMsgClickable = message.indexOf(msgClickable)
        val spannableString = Spannable.Factory.getInstance().newSpannable(message)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = WebViewActivity.start(activity, activity.getString(linkRes))
            override fun updateDrawState(ds: TextPaint) {
                // Not calling super leaves out the default link colour and underline, so the span
                // is only recoloured green.
                with(ds) {
                    color = activity.resources.getColor(R.color.green)
                }
            }

        }, indexOfMsgClickable, indexOfMsgClickable + msgClickable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannableString
        // LinkMovementMethod is what routes taps on the TextView to the span's onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setupSpannableText(activity: Activity?, textView: TextView, messageRes: Int, msgClickableRes: Int, listener: View.OnClickListener?) {
        activity ?: return
        val msgClickable = activity.getString(msgClickableRes)
        val message = activity.getString(messageRes)
        val indexOfMsgClickable = message.indexOf(msgClickable)
        val spannableString = Spannable.Factory.getInstance().newSpannable(message)
        spannableString.setSpan(object : ClickableSpan() {
            // With a null listener the tap does nothing, and the elvis operator yields Unit to
            // match the override's return type.
            override fun onClick(widget: View) = listener?.onClick(widget) ?: Unit
            override fun updateDrawState(ds: TextPaint) {
                with(ds) {
                    color = activity.resources.getColor(R.color.green)
                }
            }

        }, indexOfMsgClickable, indexOfMsgClickable + msgClickable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setViewWidthByScreenWidth(view: View, ratio: Double) {
        view.layoutParams = view.layoutParams.also {
            // The width is a fraction of the device width, so a ratio of 0.5 with a device width
            // of 1080 gives 540. The height is left untouched.
            it.width = (ratio * DeviceUtils.getDeviceWidth(view.context)).toInt()
        }
    }

    /**
     * Called by loadCircularProfileImage once its target is ready, cleared or failed.
     */
    interface ImageLoadedListener {
        fun onImageLoaded()
    }
}
