/*
 * Shows either one rectangle image or a four-image cover grid, chosen by how many URLs load
 * receives, and hides whichever child is not used. load sets both children's visibility before
 * passing the URLs on, so repeated calls switch cleanly between them.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanCombinedThumbnailBinding

/**
 * A [TalrevanCoverThumbnail] combined with a [TalrevanRectangleThumbnail].
 * It automatically switches between a TalrevanRectangleThumbnail and KeakCoverThumbnail
 * based on the number of thumbnails set.
 *
 * Allows easy use of getting thumbnail url from a single source
 */
class TalrevanCombinedThumbnail  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout with this view as parent, giving access to both child thumbnails.
     */
    private val binding = TalrevanCombinedThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Posting defers the check until after construction, when the parent has assigned
        // layoutParams; any height other than WRAP_CONTENT throws and stops the app.
        post {
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                throw RuntimeException("${TalrevanCombinedThumbnail::class.java.name} height and width must be identical")
            }
        }
    }

    @JvmOverloads
    fun load(smallThumbnailUrls: List<String>?, @DrawableRes placeHolder: Int, isSmall: Boolean = false) {
        when {
            // Null or empty list shows the placeholder drawable in the rectangle; this is the only
            // case that uses placeHolder.
            smallThumbnailUrls.isNullOrEmpty() -> {
                binding.talrevanRectangleCombinedThumbnail.visibility = View.VISIBLE
                binding.talrevanCoverCombinedThumbnail.visibility = View.GONE
                binding.talrevanRectangleCombinedThumbnail.setThumbnail(placeHolder)
            }
            // Exactly four URLs fill the grid in order, indexes 0 to 3 going to the cover's four
            // slots; isSmall picks the small-size loader.
            smallThumbnailUrls.size == 4 -> {
                binding.talrevanRectangleCombinedThumbnail.visibility = View.GONE
                binding.talrevanCoverCombinedThumbnail.visibility = View.VISIBLE
                if (isSmall) {
                    binding.talrevanCoverCombinedThumbnail.loadSmallThumbnails(
                        CoverThumbnail(
                            smallThumbnailUrls[0],
                            smallThumbnailUrls[1],
                            smallThumbnailUrls[2],
                            smallThumbnailUrls[3]
                        )
                    )
                } else {
                    binding.talrevanCoverCombinedThumbnail.loadThumbnails(
                        CoverThumbnail(
                            smallThumbnailUrls[0],
                            smallThumbnailUrls[1],
                            smallThumbnailUrls[2],
                            smallThumbnailUrls[3]
                        )
                    )
                }
            }
            else -> {
                // Any other count (one to three, or five or more) shows only the first URL in the
                // rectangle; a list of three, for example, shows index 0 and ignores the other
                // two.
                binding.talrevanCoverCombinedThumbnail.visibility = View.GONE
                binding.talrevanRectangleCombinedThumbnail.visibility = View.VISIBLE
                if (isSmall) {
                    binding.talrevanRectangleCombinedThumbnail.loadSmallThumbnail(
                        thumbnail = Thumbnail(smallThumbnailUrls[0])
                    )
                } else {
                    binding.talrevanRectangleCombinedThumbnail.loadThumbnail(
                        thumbnail = Thumbnail(smallThumbnailUrls[0])
                    )
                }
            }
        }
    }

    /**
     * Shorthand for load with isSmall true.
     */
    fun loadSmall(smallThumbnailUrls: List<String>?, @DrawableRes placeHolder: Int) {
        load(smallThumbnailUrls, placeHolder, true)
    }
}
