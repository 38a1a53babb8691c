/*
 * Lists the users who tipped, one row per Tipper, on top of TalrevanAdapter, which creates and
 * counts its own skeleton and loading rows while this class supplies the tipper rows. setData
 * replaces the whole list and turns skeletons off, while addData appends a page after dropping the
 * loading row. onBindDataViewHolder then hands each Tipper to DonatedUserViewHolder.bind, which
 * fills one row view.
 */
package com.talrevan.ui.livestream

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemDonatedUserBinding
import com.talrevan.models.financial.Tipper
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class DonatedUserListAdapter :
    TalrevanAdapter<DonatedUserListAdapter.DonatedUserViewHolder>() {
    /**
     * Holds only tipper rows. getItemCount adds TalrevanAdapter's own count on top of these.
     */
    private val mData = ArrayList<Tipper>()

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): DonatedUserViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            ListitemDonatedUserBinding.inflate(layoutInflater, parent, false)
        return DonatedUserViewHolder(binding)
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder =
        SkeletonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_skeleton_search_history, parent, false)
        )

    override fun onBindDataViewHolder(holder: DonatedUserViewHolder, position: Int) {
        holder.bind(mData[position], null)
    }

    override fun getItemCount() = super.getItemCount().plus(mData.size)

    class DonatedUserViewHolder(private val binding: ListitemDonatedUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Clears the click listener, avatar and username first because holders are reused, so a
        // tipper with no user keeps these blanks instead of an earlier row's values.
        fun bind(tipper: Tipper, listener: ProfileClickListener?) {
            binding.donatedUserItemView.setOnClickListener(null)
            binding.donatedUserItemView.setAvatarUrl("")
            binding.donatedUserItemView.setUsername("")
            tipper.user?.let { profile ->
                val avatarUrl = if (TextUtils.isEmpty(profile.smallPictureUrl))
                    profile.pictureUrl
                else
                    profile.smallPictureUrl
                binding.donatedUserItemView.setAvatarUrl(avatarUrl)
                binding.donatedUserItemView.setUsername(profile.username)
                profile.id?.let { safeId ->
                    binding.donatedUserItemView.setOnClickListener { listener?.onProfileClick(safeId) }
                }
            }

            // A null amount hides the right-hand text; otherwise the amount is formatted through
            // the tip_coin_count string and shown.
            tipper.amount
                ?.let {
                    val tipAmountStr =
                        itemView.context.getString(
                            R.string.tip_coin_count,
                            it
                        )
                    binding.donatedUserItemView.setRightText(tipAmountStr)
                    binding.donatedUserItemView.showRightTextView(true)
                } ?: binding.donatedUserItemView.showRightTextView(false)
        }
    }


    fun setData(tippers: List<Tipper>) {
        // Replacing the list also ends the skeleton state, and the full refresh redraws every row.
        setShowSkeletons(false)
        mData.clear()
        mData.addAll(tippers)
        notifyDataSetChanged()
    }

    fun addData(tippers: List<Tipper>) {
        // The insert position is read after the loading row is removed; with 10 rows and 5 new
        // tippers, notifyItemRangeInserted gets (10, 5).
        removeLoadingItem()
        val position = mData.size
        mData.addAll(tippers)
        notifyItemRangeInserted(position, tippers.size)
    }

    interface ProfileClickListener {
        fun onProfileClick(profileId: String)
    }
}
