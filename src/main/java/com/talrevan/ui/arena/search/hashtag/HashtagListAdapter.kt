/*
 * Holds the hashtags of the search screen and binds them to rows, while TalrevanAdapter handles
 * skeleton placeholders and the loading row. Replacing, appending, changing skeletons and clearing
 * each update mHashtags and then notify the RecyclerView.
 */
package com.talrevan.ui.arena.search.hashtag

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.ListitemSearchHashtagBinding
import com.talrevan.models.Hashtag
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

/**
 * Row count is the hashtags plus whatever TalrevanAdapter counts, such as skeletons or a loading row.
 */
class HashtagListAdapter(private val mListener: HashtagClickListener) : TalrevanAdapter<HashTagItemViewHolder>() {

    private val mHashtags = ArrayList<Hashtag>()

    fun setData(items: List<Hashtag>) {
        // Real rows replace the placeholders, so skeletons are turned off before the list is
        // refilled.
        setShowSkeletons(false)
        mHashtags.clear()
        mHashtags.addAll(items)
        notifyDataSetChanged()
    }

    fun addData(items: List<Hashtag>) {
        // The loading row is removed before appending. previousSize then marks where the new rows
        // start: with 20 rows and 10 new ones, positions 20 to 29 are reported as inserted.
        removeLoadingItem()
        val previousSize = mHashtags.size
        mHashtags.addAll(items)
        notifyItemRangeInserted(previousSize, items.size)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): HashTagItemViewHolder {
        val binding = ListitemSearchHashtagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HashTagItemViewHolder(binding)
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_hashtag, parent, false))
    }

    override fun onBindDataViewHolder(viewHolder: HashTagItemViewHolder, position: Int) {
        val hashtag = mHashtags[position]
        viewHolder.bind(hashtag, mListener)
    }

    override fun getItemCount(): Int {
        return mHashtags.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        // Any change of skeleton count empties the hashtags, so showing or hiding skeletons always
        // starts from a blank list.
        mHashtags.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    fun clear() {
        mHashtags.clear()
        setShowSkeletons(false)
        removeLoadingItem()
        notifyDataSetChanged()
    }
}
