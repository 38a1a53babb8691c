package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanProgressThumbnailBinding
import timber.log.Timber

/**
 * A widget used to show upload progress or other processing bound actions.
 * It provides loading state, progress problem and pending states.
 * Background bitmap can be changed.
 */
class TalrevanProgressThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The state in which the thumbnail overlay is */
    enum class State {
        PENDING,
        PROBLEM,
        LOADING,
        UNDEFINED
    }

    /**
     * Starts UNDEFINED, so setText only logs until setState is called with another state.
     */
    private var thumbnailState = State.UNDEFINED

    val binding = TalrevanProgressThumbnailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sets the state of the thumbnail's overlay.
     * Use together with setText
     */
    fun setState(state: State) {
        // Stored even for UNDEFINED, which leaves the current visibilities unchanged and makes
        // later setText calls only log.
        thumbnailState = state
        when (state) {
            State.PENDING -> {
                binding.talrevanOverlayProgressLoading.visibility = View.GONE
                binding.talrevanOverlayProgressPending.visibility = View.VISIBLE
                binding.talrevanOverlayProgressProblem.visibility = View.GONE
            }
            State.PROBLEM -> {
                binding.talrevanOverlayProgressLoading.visibility = View.GONE
                binding.talrevanOverlayProgressPending.visibility = View.GONE
                binding.talrevanOverlayProgressProblem.visibility = View.VISIBLE
            }
            State.LOADING -> {
                binding.talrevanOverlayProgressLoading.visibility = View.VISIBLE
                binding.talrevanOverlayProgressPending.visibility = View.GONE
                binding.talrevanOverlayProgressProblem.visibility = View.GONE
            }
            else -> {
                Timber.e("state  $thumbnailState is ${State.UNDEFINED} or unknown")
            }
        }
    }

    var text: String
        get() = when (thumbnailState) {
            State.PENDING -> binding.talrevanOverlayProgressPending.text
            State.PROBLEM -> binding.talrevanOverlayProgressProblem.text
            else -> binding.talrevanOverlayProgressLoading.text
        }
        @JvmName("setTextProperty") set(value) = setText(value)

    /**
     * Sets the text to show in the thumbnail's overlay.
     * State needs to be set before calling for text to show
     *
     * @param text the text to show.
     */
    fun setText(text: String) {
        // Writes only to the overlay of the current state. Text set on another overlay earlier
        // stays on that view.
        when (thumbnailState) {
            State.PENDING -> binding.talrevanOverlayProgressPending.text = text
            State.PROBLEM -> binding.talrevanOverlayProgressProblem.text = text
            // For example, "42" is shown as "42 %". The caller passes the number without a percent
            // sign.
            State.LOADING -> binding.talrevanOverlayProgressLoading.text = "$text %"

            // Not possible to set text in the undefined state
            else -> Timber.e("Can't set text for ${State.UNDEFINED} state ")
        }
    }

    /**
     * Shows a progress bar
     *
     * @param row the amount of progress
     */
    fun setProgress(row: Int) {
        // Applied whatever the current state is, so it can change while the loading overlay is
        // hidden.
        binding.talrevanOverlayProgressLoading.progress = row
    }

    fun load(bitmap: Bitmap) {
        binding.rectangleThumbnailProgress.setImageBitmap(bitmap)
    }

    fun load(imageUri: Uri) {
        binding.rectangleThumbnailProgress.setImageUri(imageUri)
    }

    fun setImageBitmapNull() {
        binding.rectangleThumbnailProgress.setImageBitmap(null)
    }
}
