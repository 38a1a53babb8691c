/*
 * Drives the arena carousel. setData replaces skeleton placeholders with real items.
 * getItemViewType maps each item's type string to a row kind, and onCreateDataViewHolder builds
 * the matching holder. That holder's load call then binds the item and the shared click listener.
 * The attach and detach callbacks start and stop the prize money countdown, so a timer runs only
 * while its row is on screen.
 */
package com.talrevan.ui.arena.carousel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.databinding.ListitemCarouselCustomBinding
import com.talrevan.databinding.ListitemCarouselPrizemoneyBinding
import com.talrevan.models.CarouselItem
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class CarouselAdapter(private val listener: CarouselClickListener) : TalrevanAdapter<BaseCarouselItemViewHolder>() {

    /**
     * Holds the data rows only; setSkeletonItemCount empties it.
     */
    private val carouselItems = ArrayList<CarouselItem>()

    fun setData(items: List<CarouselItem>) {
        // Skeletons are turned off before the list is refilled, so the notifyDataSetChanged below
        // redraws with the new items.
        setShowSkeletons(false)
        carouselItems.clear()
        carouselItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseCarouselItemViewHolder {
        // Unmapped view types fall back to the custom layout, so every type still gets a holder.
        return when (viewType) {
            CAROUSEL_TYPE_PRIZEMONEY -> CarouselPrizeMoneyViewHolder(
                ListitemCarouselPrizemoneyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            CAROUSEL_TYPE_CUSTOM -> CarouselCustomViewHolder(
                ListitemCarouselCustomBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> CarouselCustomViewHolder(
                ListitemCarouselCustomBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_skeleton_carousel_item, parent, false
            )
        )
    }

    override fun onBindDataViewHolder(viewHolder: BaseCarouselItemViewHolder, position: Int) {
        // Position indexes carouselItems directly, so data rows are assumed to start at position
        // 0.
        viewHolder.load(carouselItems[position], listener)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Restarts the countdown when a prize money row comes back on screen, because detaching
        // cancelled its timer.
        if (holder is CarouselPrizeMoneyViewHolder) {
            holder.updateCounter()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Stops the timer while the row is off screen, so a hidden or recycled row gets no label
        // updates.
        if (holder is CarouselPrizeMoneyViewHolder) {
            holder.cancelCounter()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Adds the data rows to whatever count the base adapter reports, for example 3 items plus the
     * base count.
     */
    override fun getItemCount(): Int = carouselItems.size + super.getItemCount()

    override fun setSkeletonItemCount(count: Int) {
        // Old data rows are cleared first so they are not counted alongside the requested
        // skeletons.
        carouselItems.clear()
        super.setSkeletonItemCount(count)
    }

    override fun getItemViewType(position: Int): Int {
        // Only positions inside carouselItems are looked up by type. With 3 items, positions 0 to
        // 2 map by type string, while position 3 or later, and any unknown type string, use the
        // base adapter's view type.
        if (carouselItems.isNotEmpty() && position <= carouselItems.size - 1) {
            return when (carouselItems[position].type) {
                "custom" -> CAROUSEL_TYPE_CUSTOM
                "currentPrizeMoney" -> CAROUSEL_TYPE_PRIZEMONEY
                else -> super.getItemViewType(position)
            }
        }
        return super.getItemViewType(position)
    }

    companion object {
        /**
         * PRIZEMONEY is 1 and CUSTOM is 0; any other value that reaches onCreateDataViewHolder
         * builds a custom row.
         */
        private const val CAROUSEL_TYPE_PRIZEMONEY = 1
        private const val CAROUSEL_TYPE_CUSTOM = 0
    }
}
