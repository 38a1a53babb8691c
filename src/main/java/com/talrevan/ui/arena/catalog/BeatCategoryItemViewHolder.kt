/*
 * Binds one catalog grid cell by loading the category's background image, icon and name into its
 * thumbnail view and reporting taps by position. setWidthByScreenWidth sizes the cell as a
 * fraction of the screen width.
 */
package com.talrevan.ui.arena.catalog

import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemBeatCategoryBinding
import com.talrevan.keakrcomponents.images.thumbnails.BeatCategoryData
import com.talrevan.models.BeatCategory
import com.talrevan.toolbox.ViewUtils

class BeatCategoryItemViewHolder (
    private val binding: ListitemBeatCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(beatCategory: BeatCategory, listener: OnItemClickListener?, position: Int) {
        binding.beatCategoryThumbnail.load(
            BeatCategoryData(
                beatCategory.backgroundImageUrl,
                beatCategory.iconUrl,
                beatCategory.name
            )
        )

        // The position is fixed at bind time, and with a null listener taps do nothing.
        itemView.setOnClickListener { listener?.onItemClick(position) }
    }

    fun setWidthByScreenWidth(ratio : Double) = ViewUtils.setViewWidthByScreenWidth(itemView, ratio)
}
