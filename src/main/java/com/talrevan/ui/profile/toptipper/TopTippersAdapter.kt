/*
 * Feeds a RecyclerView with a ranked list of tippers, each row showing avatar, username, badges, a
 * space-grouped coin amount and a 1-based rank. The fragment calls setData for a first page or a
 * refresh and addData for later pages, while skeleton and loading rows come from TalrevanAdapter
 * and sit after the data rows. A row click reports the tipper's user id through
 * ProfileClickListener.
 */
package com.talrevan.ui.profile.toptipper

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemTopDonatedUserBinding
import com.talrevan.models.financial.Tipper
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import java.util.Locale

/**
 * Rows are mData followed by whatever extra rows TalrevanAdapter counts (skeletons, loading item).
 * Data rows must come first, because positions and rankings use mData indices directly.
 */
class TopTippersAdapter(private val profileClickListener: ProfileClickListener?) : TalrevanAdapter<TopTippersAdapter.TopDonatedUserViewHolder>() {

    /**
     * Backing list for the data rows; index i here is adapter position i.
     */
    private val mData = ArrayList<Tipper>()

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): TopDonatedUserViewHolder {
        val binding = ListitemTopDonatedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopDonatedUserViewHolder(binding)
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_ranking_user, parent, false)
        return SkeletonViewHolder(view)
    }

    override fun onBindDataViewHolder(viewHolder: TopDonatedUserViewHolder, position: Int) {
        viewHolder.bind(mData[position], profileClickListener)
    }

    /**
     * Hides skeletons and replaces every row, so a refresh never leaves rows from the earlier list
     * behind.
     */
    fun setData(tippers: List<Tipper>) {
        setShowSkeletons(false)
        mData.clear()
        mData.addAll(tippers)
        notifyDataSetChanged()
    }

    /**
     * The loading row sits right after the data, so it is removed before inserting; with 25 rows
     * shown, a new page of 25 lands at positions 25 to 49.
     */
    fun addData(tippers: List<Tipper>) {
        removeLoadingItem()
        val startPosition = mData.size
        mData.addAll(tippers)
        notifyItemRangeInserted(startPosition, tippers.size)
    }

    override fun getItemCount(): Int {
        // Data rows plus any skeleton or loading rows counted by the base class.
        return mData.size + super.getItemCount()
    }

    /**
     * Dropping the data means skeleton rows are shown on their own; a count of 0 leaves the list
     * empty.
     */
    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        mData.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    class TopDonatedUserViewHolder(private val binding: ListitemTopDonatedUserBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tipper: Tipper, listener: ProfileClickListener?) {
            val user = tipper.user
            // Clears any listener kept from an earlier binding of this recycled holder; a listener
            // is set again only when the user has an id.
            binding.topDonatedUserItemView.setOnClickListener(null)
            if (user != null) {
                // Falls back to pictureUrl when smallPictureUrl is null or empty.
                binding.topDonatedUserItemView.setAvatarUrl(if (!TextUtils.isEmpty(user.smallPictureUrl)) user.smallPictureUrl else user.pictureUrl)
                binding.topDonatedUserItemView.setUsername(user.username)
                binding.topDonatedUserItemView.setBadges(user.allBadges())

                val userId = user.id
                if (userId != null) {
                    binding.topDonatedUserItemView.setOnClickListener {
                        listener?.onProfileClick(userId)
                    }
                }
            } else {
                binding.topDonatedUserItemView.setAvatarUrl("")
                binding.topDonatedUserItemView.setUsername("")
            }

            val amount = tipper.amount
            if (amount != null) {
                // Thousands are grouped with spaces instead of commas
                var amountText = String.format(Locale.US, "%,d", amount)
                // For example, 1234567 is formatted as "1,234,567" and becomes "1 234 567";
                // Locale.US makes the separator a comma, so the replace catches it.
                amountText = amountText.replace(",", " ")
                binding.topDonatedUserItemView.setCoinsAmountText(amountText)
            } else {
                binding.topDonatedUserItemView.setCoinsAmountText("")
            }
            // The rank comes from the row position, so the first row shows 1; this holds only
            // because data rows start at position 0.
            binding.topDonatedUserItemView.setRanking(bindingAdapterPosition + 1)
        }
    }

    /**
     * Implemented by the fragment; it only ever receives non-null user ids.
     */
    interface ProfileClickListener {
        fun onProfileClick(userId: String)
    }
}
