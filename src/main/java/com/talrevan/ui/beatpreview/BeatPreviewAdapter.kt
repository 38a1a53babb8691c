/*
 * Adapts a list of Beat items to a RecyclerView, relying on the TalrevanAdapter base to mix real
 * rows with skeleton rows. Beats are held in beatList. setBeats replaces them and hides the
 * skeletons, addBeats appends a page after removing the loading item, and clear resets the base
 * and empties the list. Row clicks are forwarded by position to the optional listener.
 */
package com.talrevan.ui.beatpreview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.models.Beat
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class BeatPreviewAdapter(
        private val context: Context,
        private val contentClickListener: OnContentClickListener?
) : TalrevanAdapter<BeatPreviewItemViewHolder>() {
    val beatList = arrayListOf<Beat>()

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BeatPreviewItemViewHolder {
        return BeatPreviewItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_beat_minified, parent, false))
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlist_content_beat, parent, false))
    }

    override fun onBindDataViewHolder(viewHolder: BeatPreviewItemViewHolder, position: Int) = viewHolder.bind(beatList[position], contentClickListener)

    /**
     * The total is the number of beats plus whatever rows the base class counts; for example, 3
     * beats and 1 base row give 4 items.
     */
    override fun getItemCount(): Int = beatList.size + super.getItemCount()

    /**
     * Drops the beats first so that skeleton rows are not shown next to stale data.
     */
    override fun setSkeletonItemCount(nb: Int) {
        beatList.clear()
        super.setSkeletonItemCount(nb)
    }

    fun setBeats(beatList: List<Beat>) {
        this.beatList.clear()
        this.beatList.addAll(beatList)
        setShowSkeletons(false)
        notifyDataSetChanged()
    }

    /**
     * Notifies only the new range, starting at the old size, so existing rows are not rebound. For
     * example, 20 existing beats plus 10 new ones notify positions 20 to 29.
     */
    fun addBeats(beats: List<Beat>) {
        removeLoadingItem()
        val before = beatList.size
        beatList.addAll(beats)
        notifyItemRangeInserted(before, beats.size)
    }

    fun clear() {
        reset()
        beatList.clear()
        notifyDataSetChanged()
    }
}
