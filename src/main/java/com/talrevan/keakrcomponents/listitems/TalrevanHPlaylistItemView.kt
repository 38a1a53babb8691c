/*
 * Acts as a playlist row that satisfies IPlaylistItemview by forwarding each interface call to a
 * child of a layout inflated into itself. Callers may set the thumbnail, text and beat marker in
 * any order, and setIcon reuses the thumbnail path.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanHPlaylistItemviewBinding

class TalrevanHPlaylistItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    IPlaylistItemview {
    private val binding: TalrevanHPlaylistItemviewBinding

    init {
        // Passing this as the parent places the inflated children under this ConstraintLayout, so
        // every binding field points at a view inside it.
        binding = TalrevanHPlaylistItemviewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setPlaylistThumbnailUrl(playlistThumbnail: List<String>?, placeholderImage: Int) {
        binding.playlistThumbnail.load(playlistThumbnail, placeholderImage)
    }

    override fun setText(title: String, body: String?) {
        binding.titleTextView.text = title
        binding.bodyTextView.text = body
    }

    override fun showBeat(show: Boolean) {
        binding.playlistBeat.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setIcon(playlistPlaceholderIcon: Int) {
        setPlaylistThumbnailUrl(mutableListOf(), playlistPlaceholderIcon)
    }
}
