/*
 * Gives every carousel row holder one load call that takes the item and an optional click
 * listener, so the adapter binds all rows the same way.
 */
package com.talrevan.ui.arena.carousel

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.models.CarouselItem

abstract class BaseCarouselItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun load(carouselItem: CarouselItem, listener: CarouselClickListener?)
}
