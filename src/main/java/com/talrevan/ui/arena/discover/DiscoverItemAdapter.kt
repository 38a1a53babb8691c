/*
 * Holds the profiles for the discover list and builds one of two row layouts, chosen by the
 * listener's getDiscoverItemStyle. "horizontal_preview" gives horizontal rows and skeletons sized
 * to a fraction of the screen width; "list_enter" and any other value give the vertical list row
 * and its skeleton. setData replaces the list and hides skeletons, while addData appends a page
 * after removing the loading row. setSkeletonItemCount also empties the profiles, so showing
 * skeletons or a load error leaves no data rows.
 */
package com.talrevan.ui.arena.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemDiscoverUserBinding
import com.talrevan.databinding.ListitemDiscoverUserHorizontalBinding
import com.talrevan.models.Profile
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

/**
 * Item count is the profiles plus the extra rows TalrevanAdapter tracks, such as skeletons and the
 * loading row.
 */
class DiscoverItemAdapter(private val mProfileClickListener: DiscoverItemListener) : TalrevanAdapter<RecyclerView.ViewHolder>() {

    /**
     * Data rows are counted from this list; the base class adds its own rows on top in
     * getItemCount.
     */
    private val mProfiles = ArrayList<Profile>()

    fun setData(newProfiles: List<Profile>) {
        mProfiles.clear()
        mProfiles.addAll(newProfiles)
        // Skeletons are hidden before the single full notify, so one redraw covers both the new
        // data and the removed placeholders.
        setShowSkeletons(false)
        notifyDataSetChanged()
    }

    fun addData(newProfiles: List<Profile>) {
        // The loading row goes first, so the inserted range starts right after the last profile.
        removeLoadingItem()
        val from = mProfiles.size
        mProfiles.addAll(newProfiles)
        // With 20 profiles held and 10 added, from is 20 and rows 20 to 29 are announced; an empty
        // page announces a range of zero.
        notifyItemRangeInserted(from, mProfiles.size - from)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The style is queried on every row creation, so changing the listener's answer affects
        // only newly created rows.
        when (mProfileClickListener.getDiscoverItemStyle()) {
            "horizontal_preview" -> {
                val binding = ListitemDiscoverUserHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DiscoverItemHorizontalViewHolder(binding)
            }
            "list_enter" -> {
                val binding = ListitemDiscoverUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DiscoverItemListViewHolder(binding)
            }
            else -> {
                val binding = ListitemDiscoverUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DiscoverItemListViewHolder(binding)
            }
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        when (mProfileClickListener.getDiscoverItemStyle()) {
            "horizontal_preview" -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_discover_user_horizontal, parent, false)
                return SkeletonViewHolder(itemView)
            }
            "list_enter" -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_discover_user, parent, false)
                return SkeletonViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_discover_user, parent, false)
                return SkeletonViewHolder(itemView)
            }
        }
    }

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DiscoverItemHorizontalViewHolder -> {
                // position indexes mProfiles directly.
                val profile = mProfiles[position]
                holder.bind(profile, mProfileClickListener)
                // Item width as a fraction of the screen width
                holder.setWidthByScreenWidth(0.21333334f.toDouble())
            }
            is DiscoverItemListViewHolder -> {
                val profile = mProfiles[position]
                holder.bind(profile, mProfileClickListener)
            }
        }
    }

    override fun onBindSkeletonViewHolder(vh: SkeletonViewHolder) {
        when (mProfileClickListener.getDiscoverItemStyle()) {
            "horizontal_preview" -> {
                val layoutParams = vh.itemView.layoutParams
                val context = vh.itemView.context
                // On a 1080 px wide screen this gives 1080 × 0.21333334 ≈ 230.4, truncated to 230
                // px.
                val widthPx = DeviceUtils.getDeviceWidth(context) * 0.21333334f
                layoutParams.width = widthPx.toInt()
                // Reassigning the params is needed for the new width to be applied to the view.
                vh.itemView.layoutParams = layoutParams
            }
            "list_enter" -> super.onBindSkeletonViewHolder(vh)
            else -> super.onBindSkeletonViewHolder(vh)
        }
    }

    override fun getItemCount() = mProfiles.size + super.getItemCount()

    override fun setSkeletonItemCount(count: Int) {
        // Profiles are cleared before the base class changes its count, so any count it then
        // reports covers only the extra rows.
        mProfiles.clear()
        super.setSkeletonItemCount(count)
    }

    companion object
}
