/*
 * Supplies a RecyclerView with purchased-item rows, built on TalrevanAdapter, which also provides
 * skeleton placeholder rows. setSkeletonItemCount empties the data list before placeholders are
 * set. setPurchaseCartItems replaces the whole list and turns skeletons off, while
 * addPurchaseCartItems appends a page after removing the loading row. Each bound row gets the
 * shared item listener plus a play handler that reports its beat id, and recycled rows drop their
 * listener.
 */
package com.talrevan.ui.mypurchase

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatDownloadBinding
import com.talrevan.models.Beat
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class MyBoughtBeatsAdapter(
    private val context: Context,
    private val myBoughtBeatItemListener: MyBoughtBeatItemListener
) : TalrevanAdapter<MyBoughtBeatItemViewHolder>() {

    /**
     * Holds the data rows, read by adapter position in onBindDataViewHolder.
     */
    private val purchaseCartItemList = ArrayList<PurchaseCartItem>()
    private var currentItemPosition = -1

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyBoughtBeatItemViewHolder {
        return MyBoughtBeatItemViewHolder(
            ListitemBeatDownloadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_skeleton_playlist_content_beat,
                parent,
                false
            )
        )
    }

    override fun onBindDataViewHolder(viewHolder: MyBoughtBeatItemViewHolder, position: Int) {
        val purchaseCartItem = purchaseCartItemList[position]
        viewHolder.run {
            // The play handler captures this row's item; for Beat content it reports the id, which
            // must be non-null or the !! throws.
            bind(purchaseCartItem, myBoughtBeatItemListener) {
                if (purchaseCartItem.content is Beat) {
                    myBoughtBeatItemListener.onClickItem((purchaseCartItem.content as Beat).id!!)
                }
            }
        }
    }

    override fun onDataViewRecycled(viewHolder: MyBoughtBeatItemViewHolder) {
        viewHolder.unbind()
    }

    override fun getItemCount(): Int {
        // The data rows are added to whatever count the base adapter reports for its own rows.
        return purchaseCartItemList.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        // Clearing first drops stale data rows before the placeholders are set.
        purchaseCartItemList.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    fun setPurchaseCartItems(purchaseCartItems: List<PurchaseCartItem>) {
        purchaseCartItemList.clear()
        purchaseCartItemList.addAll(purchaseCartItems)
        setShowSkeletons(false)
        // The whole list may differ from before, so every row is refreshed.
        notifyDataSetChanged()
    }

    fun addPurchaseCartItems(purchaseCartItems: List<PurchaseCartItem>) {
        removeLoadingItem()
        // The insert starts at the old size: with 20 rows and 10 new items,
        // notifyItemRangeInserted(20, 10) covers positions 20 to 29.
        val positionStart: Int = purchaseCartItemList.size
        purchaseCartItemList.addAll(purchaseCartItems)
        notifyItemRangeInserted(positionStart, purchaseCartItems.size)
    }

}
