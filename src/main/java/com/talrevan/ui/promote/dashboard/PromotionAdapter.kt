/*
 * Shows promotions in a RecyclerView on top of TalrevanAdapter, which supplies the skeleton and
 * loading rows, while PromotionItemViewHolder builds the data rows. The promotions list is the
 * only data source: setData replaces it and hides skeletons, addData appends a page, and
 * setSkeletonItemCount empties it.
 */
package com.talrevan.ui.promote.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talrevan.databinding.ListitemPromotionDetailBinding
import com.talrevan.databinding.ListitemSkeletonPromotionProgressBinding
import com.talrevan.models.financial.Promotion
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class PromotionAdapter : TalrevanAdapter<PromotionItemViewHolder>() {

    private val promotions = mutableListOf<Promotion>()

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): PromotionItemViewHolder {
        return PromotionItemViewHolder(
            ListitemPromotionDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(
            ListitemSkeletonPromotionProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    override fun onBindDataViewHolder(viewHolder: PromotionItemViewHolder, position: Int) {
        // Data positions index promotions directly from 0.
        viewHolder.bind(promotions[position])
    }

    override fun getItemCount(): Int {
        // Rows counted by TalrevanAdapter itself are added on top of the promotions.
        return promotions.size + super.getItemCount()
    }

    /**
     * Clearing first keeps skeleton rows from sitting next to promotions from an earlier load, and
     * a count of 0 leaves the list empty.
     */
    override fun setSkeletonItemCount(count: Int) {
        promotions.clear()
        super.setSkeletonItemCount(count)
    }

    fun setData(promotions: List<Promotion>) {
        this.promotions.clear()
        this.promotions.addAll(promotions)
        setShowSkeletons(false)

        notifyDataSetChanged()
    }

    /**
     * The loading row is removed before the insert so the new rows are announced at the old size;
     * for example, 25 held plus 25 new notifies positions 25 to 49.
     */
    fun addData(promotions: List<Promotion>) {
        removeLoadingItem()
        val prevSize = this.promotions.size
        this.promotions.addAll(promotions)
        notifyItemRangeInserted(prevSize, promotions.size)

    }
}
