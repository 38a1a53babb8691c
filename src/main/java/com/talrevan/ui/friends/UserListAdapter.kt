/*
 * Keeps the profiles of a user list on top of a base adapter that also contributes its own rows,
 * such as skeleton placeholders and a loading item. A first page replaces the list and hides
 * skeletons, later pages are appended after the loading item is removed, and clear resets
 * everything. Profile rows and skeleton rows are inflated from separate layouts.
 */
package com.talrevan.ui.friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrevan.app.R
import com.talrevan.models.IProfileBase
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class UserListAdapter( private val mListener: UserListItemViewHolder.UserItemListener,
                       private val profileClickListener: UserListItemViewHolder.ProfileClickListener,
                       private val itemType: String?
)
    : TalrevanAdapter<UserListItemViewHolder>() {

    private var mProfiles = ArrayList<IProfileBase>()

    /**
     * Load data into the adapter
     *
     * @param profiles data to load
     */
    fun setData(profiles: List<IProfileBase>?) {
        mProfiles.clear()
        if (profiles != null) {
            mProfiles.addAll(profiles)
        }
        // Skeletons are turned off before the full refresh, so the new count holds the loaded
        // profiles plus only what the base adapter still adds.
        super.setShowSkeletons(false)
        notifyDataSetChanged()
    }

    /**
     * Add data items to the adapter
     *
     * @param profiles data to load
     */
    fun addData(profiles: List<IProfileBase>?) {
        super.removeLoadingItem()

        val currentSize = mProfiles.size
        if (profiles != null) {
            mProfiles.addAll(profiles)
        }

        // Only the appended range is announced: with 20 profiles and a page of 10 this is
        // notifyItemRangeInserted(20, 10), and a null page inserts 0 items.
        notifyItemRangeInserted(currentSize, mProfiles.size - currentSize)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): UserListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_arena_user, parent, false)
        return UserListItemViewHolder(view, mListener, itemType)
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_user, parent, false)
        return SkeletonViewHolder(view)
    }

    override fun onBindDataViewHolder(holder: UserListItemViewHolder, position: Int) {
        val profile = mProfiles[position]
        holder.bind(profile)
        // The profile click listener is set again on each bind, so a recycled holder still carries
        // it.
        holder.setProfileClickListener(profileClickListener)
    }

    override fun getItemCount(): Int {
        return mProfiles.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        // Profiles are dropped first so the count comes only from what the base adapter reports
        // for the skeletons.
        mProfiles.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    /**
     * Clear all data in the adapter and reset states
     */
    fun clear() {
        mProfiles.clear()
        super.setShowSkeletons(false)
        super.removeLoadingItem()

        notifyDataSetChanged()
    }
}
