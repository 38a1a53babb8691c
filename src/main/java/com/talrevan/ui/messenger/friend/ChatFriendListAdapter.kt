/*
 * Feeds a list of friend profiles into ChatFriendItemViewHolder rows, with TalrevanAdapter adding
 * skeleton or loading placeholder rows beyond the profile count. Each data row is bound to its
 * profile when shown and unbound when recycled, which releases the row presenter's database
 * listener and Realm. The profile list passed in is changed in place by this adapter.
 */
package com.talrevan.ui.messenger.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.models.Profile
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import com.talrevan.ui.messenger.MessengerFragmentListener

class ChatFriendListAdapter(private val mProfiles: MutableList<Profile>,
                            private val mListener: MessengerFragmentListener)
    : TalrevanAdapter<ChatFriendItemViewHolder>() {

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): ChatFriendItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_conversation, parent, false)

        return ChatFriendItemViewHolder(view)
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val skeletonView = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_skeleton_user, parent, false)

        return SkeletonViewHolder(skeletonView)
    }

    override fun onBindDataViewHolder(holder: ChatFriendItemViewHolder, position: Int) {
        holder.bind(mProfiles[position], mListener, false)
    }

    override fun onDataViewRecycled(holder: ChatFriendItemViewHolder) {
        holder.unBind()
    }

    override fun getItemCount(): Int {
        // Placeholder rows counted by the base class are added to the profile count.
        return mProfiles.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(count: Int) {
        // Profiles are cleared so skeleton placeholders are not shown next to stale rows.
        mProfiles.clear()
        super.setSkeletonItemCount(count)
    }

    fun setFriends(friendProfiles: List<Profile>?) {
        mProfiles.clear()
        mProfiles.addAll(friendProfiles!!)
        // Replacing the whole list hides skeletons and redraws every row.
        setShowSkeletons(false)
        notifyDataSetChanged()
    }

    fun addFriends(friendProfiles: List<Profile>) {
        // Appends a page: the loading row goes first, then only the new range is announced,
        // starting at the old size, so 20 existing plus 10 new inserts positions 20 to 29.
        removeLoadingItem()
        val startPosition = mProfiles.size
        mProfiles.addAll(friendProfiles)
        notifyItemRangeInserted(startPosition, friendProfiles.size)
    }
}
