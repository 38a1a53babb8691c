/*
 * Shows a label over a background image that Glide loads with center-crop and rounded corners, on
 * a transparent rectangle. Both come from XML attributes once at construction, and setText or
 * setImage can be called again later to replace either one in its view.
 */
package com.talrevan.keakrcomponents.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanImageButtonBinding

class TalrevanImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanImageButtonBinding.inflate(LayoutInflater.from(context), this)

    init {

        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanImageButton, 0, 0).run {
            // The TypedArray is recycled in finally, so it is released even if reading or applying
            // an attribute throws.
            try {
                // Text & image
                setText(getString(R.styleable.TalrevanImageButton_text) ?: "")
                setImage(getResourceId(R.styleable.TalrevanImageButton_backgroundImage, -1))
            } finally {
                recycle()
            }
        }

        // Transparent rectangle background
        setBackgroundResource(R.drawable.background_rectangle_transparent)
    }

    fun setText(text: String) {
        binding.imageButtonText.text = text
    }

    fun setImage(drawableResourceId: Int) {
        // Transforms run in order: the image is first cropped to fill the view, then its corners
        // are rounded by the rounded_corner_size dimension in pixels. The request is tied to this
        // view's context through Glide.with.
        Glide.with(context)
                .load(drawableResourceId)
                .apply(RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.rounded_corner_size)))
                ).into(binding.imageButtonBackground)
    }
}
