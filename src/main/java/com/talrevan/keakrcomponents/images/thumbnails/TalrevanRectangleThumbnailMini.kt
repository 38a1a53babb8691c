/*
 * Same rectangular thumbnail as its parent, with only the corner radius changed:
 * provideCornerTransform returns the mini dimension, so every non-landscape load rounds its
 * center-cropped image with that smaller radius.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talrevan.keakrcomponents.R

class TalrevanRectangleThumbnailMini @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanRectangleThumbnail(context, attrs, defStyleAttr) {

    override fun provideCornerTransform(): RoundedCorners {
        val radius = resources.getDimensionPixelSize(R.dimen.rounded_corner_size_mini)
        return RoundedCorners(radius)
    }
}
