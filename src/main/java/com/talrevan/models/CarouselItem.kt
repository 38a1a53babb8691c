/*
 * Carousel entry with name, image, target and type; currentPrizeMoney sits outside the
 * constructor, so equals, hashCode and copy ignore it.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class CarouselItem(
    @Expose var name: String?,
    @Expose var image: String?,
    @Expose var target: String?,
    @Expose var type: String
) {
    var currentPrizeMoney: PrizeMoney? = null

    companion object {
        const val TYPE_CUSTOM = "custom"
        const val TYPE_PRIZE_MONEY = "currentPrizeMoney"
    }

}
