/*
 * A playlist row implementing IPlaylistItemview. It shows a small multi-image thumbnail, a title,
 * an optional body, and an arrow icon and beat indicator that switch between visible and gone.
 * Padding is getPx(20) on both sides and getPx(10) on top and bottom.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanVPlaylistItemviewBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanVPlaylistItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), IPlaylistItemview {

    private val binding = TalrevanVPlaylistItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setPadding(getPx(20), getPx(10), getPx(20), getPx(10))
    }

    override fun setPlaylistThumbnailUrl(urls: List<String>?, itemCount: Int) {
        binding.playlistThumbnail.loadSmall(urls, itemCount)
    }

    override fun setText(title: String, body: String?) {
        binding.titleTextView.text = title
        binding.bodyTextView.text = body
    }

    fun showArrowIcon(show: Boolean) {
        binding.arrowIcon.visibility = if (show) VISIBLE else GONE
    }

    override fun showBeat(show: Boolean) {
        binding.playlistBeat.visibility = if (show) VISIBLE else GONE
    }

    override fun setIcon(iconRes: Int) {
        // Passes an empty URL list with the icon resource id as itemCount, so the icon reaches
        // loadSmall only through its count argument.
        setPlaylistThumbnailUrl(ArrayList(), itemCount = iconRes)
    }

}
