/*
 * A list row with one thumbnail, a title and a body, padded with getPx(20) on the left and
 * getPx(10) on the other sides. Its more icon takes a click listener, and showDragMode swaps that
 * icon for a drag icon and attaches a touch listener to it.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanVKeakItemviewBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanVKeakItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = TalrevanVKeakItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setPadding(getPx(20), getPx(10), getPx(10), getPx(10))
    }

    fun setKeakThumbnailUrl(url: String?) {
        // A null URL is still wrapped in a Thumbnail and passed on, so loadThumbnail decides what
        // to show for it.
        binding.keakThumbnail.loadThumbnail(Thumbnail(url))
    }

    fun setText(title: String, body: String) {
        binding.titleTextView.text = title
        binding.bodyTextView.text = body
    }

    fun setOnMoreClickListener(onClickListener: View.OnClickListener) {
        binding.moreIcon.setOnClickListener(onClickListener)
    }

    fun showDragMode(onTouchListener: View.OnTouchListener) {
        binding.moreIcon.setDefaultIcon(R.drawable.styleguide_icon_24_px_action_drag_default)
        binding.moreIcon.setOnTouchListener(onTouchListener)
    }

}
