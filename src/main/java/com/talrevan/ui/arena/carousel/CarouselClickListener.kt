/*
 * Receives row taps: custom rows pass their whole item, prize money rows only their id.
 */
package com.talrevan.ui.arena.carousel

import com.talrevan.models.CarouselItem

interface CarouselClickListener {
    fun onClickCustomItem(carouselItem: CarouselItem)
    fun onClickPrizeMoney(id: String)
}
