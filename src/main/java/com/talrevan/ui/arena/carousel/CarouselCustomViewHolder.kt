/*
 * Binds a custom carousel row by showing the item's image and making the row tappable only when
 * the item has a non-blank target.
 */
package com.talrevan.ui.arena.carousel

import com.talrevan.databinding.ListitemCarouselCustomBinding
import com.talrevan.models.CarouselItem

class CarouselCustomViewHolder(
    private val binding: ListitemCarouselCustomBinding
) : BaseCarouselItemViewHolder(binding.root) {

    override fun load(carouselItem: CarouselItem, listener: CarouselClickListener?) {
        binding.root.run {
            loadImage(carouselItem.image)
            // Clears the old listener because holders are reused; otherwise a rebound row with a
            // null or blank target would still fire the previous item's click.
            setOnClickListener(null)
            carouselItem.target?.let { target ->
                if (target.isNotBlank())
                    setOnClickListener { listener?.onClickCustomItem(carouselItem) }
            }
        }
    }
}
