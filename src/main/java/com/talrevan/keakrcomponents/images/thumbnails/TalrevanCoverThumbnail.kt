package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetCoverThumbnailBinding

class TalrevanCoverThumbnail  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetCoverThumbnailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Posted because layoutParams do not exist yet during construction. It compares the declared
     * values, not measured sizes, so two matching constants such as MATCH_PARENT also pass.
     */
    init {
        post {
            if (layoutParams.height != layoutParams.width) {
                throw RuntimeException("${TalrevanCoverThumbnail::class.java.name} height and width must be identical")
            }
        }
        // The background's outline is what clipToOutline clips to, so the four images take the
        // background's shape.
        setBackgroundResource(R.drawable.thumbnail_black_background)
        clipToOutline = true
    }

    /**
     * Loads the given cover thumbnail using GLIDE library.
     *
     * Note:
     * A thumbnail square is divided into quarters and each image fills a square,
     * p = square path
     * c = center of square
     *       p      c      p
     *       |      |      |
     * p  ___|______|______|___
     *    |  |      |      |  |
     *    |  |      |      |  |
     * c  _______________________
     *    |  |      |      |  |
     *    |  |      |      |  |
     * p  __|_______|______|___
     *       |      |      |
     *
     * A bitmap with the size of medium thumbnail size will be loaded and scaled using a centerCrop,
     */
    fun loadThumbnails(thumbnail: CoverThumbnail) {
        // The dimension is used as the decode size of each quarter image, not as the view size.
        val imageSize = resources.getDimensionPixelSize(R.dimen.thumbnail_square_medium_size)
        loadThumbnails(thumbnail, imageSize)
    }

    fun loadSmallThumbnails(thumbnail: CoverThumbnail) {
        val imageSize = resources.getDimensionPixelSize(R.dimen.thumbnail_square_small_size)
        loadThumbnails(thumbnail, imageSize)
    }

    /**
     * Loads the given cover thumbnail using GLIDE library.
     *
     * Note:
     * A thumbnail square is divided into quarters and each image fills a square,
     * p = square path
     * c = center of square
     *       p      c      p
     *       |      |      |
     * p  ___|______|______|___
     *    |  |      |      |  |
     *    |  |      |      |  |
     * c  _______________________
     *    |  |      |      |  |
     *    |  |      |      |  |
     * p  __|_______|______|___
     *       |      |      |
     *
     * A bitmap with the size of imageSize will be loaded and scaled using a centerCrop,
     */
    private fun loadThumbnails(thumbnail: CoverThumbnail, imageSize: Int) {
        // Each url fills one quarter: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right.
        loadImageUrl(thumbnail.smallUrl1, imageSize, binding.topLeftImageView)
        loadImageUrl(thumbnail.smallUrl2, imageSize, binding.topRightImageView)
        loadImageUrl(thumbnail.smallUrl3, imageSize, binding.bottomLeftImageView)
        loadImageUrl(thumbnail.smallUrl4, imageSize, binding.bottomRightImageView)
    }

    /**
     * Loads the given url fitting imageSize
     *
     * @param url string comtaining the image url.
     * @param imageSize used to scale the image.
     * @param imageView the ImageView which the image is loaded in.
     */
    private fun loadImageUrl(
        url: String,
        imageSize: Int,
        imageView: AppCompatImageView
    ) {
        // override decodes a square bitmap of imageSize px; for example, 120 gives 120x120
        // whatever the source aspect. CenterCrop then fills that square by cropping the excess. A
        // new request into the same view replaces the earlier one.
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .override(imageSize, imageSize)
                    .transforms(CenterCrop())
            )
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .into(imageView)
    }
}
