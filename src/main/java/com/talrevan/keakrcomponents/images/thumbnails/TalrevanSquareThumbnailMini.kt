/*
 * Square thumbnail view that differs from its parent only in the corner rounding it supplies.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talrevan.keakrcomponents.R

class TalrevanSquareThumbnailMini @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : TalrevanSquareThumbnail(context, attrs, defStyleAttr) {

    /**
     * RoundedCorners takes pixels, so the dimension resource is read as a whole pixel size.
     */
    override fun provideCornerTransform(): RoundedCorners =
            RoundedCorners(resources.getDimensionPixelSize(R.dimen.rounded_corner_size_mini))
}
