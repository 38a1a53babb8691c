/*
 * Feeds a list of prize money entries to a RecyclerView through TalrevanAdapter, which also
 * manages skeleton placeholders and a loading row. setData replaces the list and hides skeletons.
 * addData appends a page after dropping the loading row, and clear empties everything. Each of
 * them ends with the matching change notification.
 */
package com.talrevan.ui.arena.event

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.ListitemEventBinding
import com.talrevan.models.PrizeMoney
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class EventsAdapter(private val listener: EventClickListener) : TalrevanAdapter<EventItemViewHolder>() {
  private val events = ArrayList<PrizeMoney>()
  init {
    // Stable ids let RecyclerView match rows across notifyDataSetChanged, using the values from
    // getItemId.
    setHasStableIds(true)
  }
  override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
    val view = ListitemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return EventItemViewHolder(view)
  }

  override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_event_item, parent, false)
    return SkeletonViewHolder(view)
  }

  override fun onBindDataViewHolder(viewHolder: EventItemViewHolder, position: Int) {
    viewHolder.load(events[position], listener)
  }

  override fun getItemId(position: Int): Long {
    // An entry with a null id gets id 0.
    return events[position].id?.hashCode()?.toLong()?:0
  }

  override fun getItemCount(): Int {
    return events.size
  }

  fun setData(items: List<PrizeMoney>) {
    setShowSkeletons(false)
    events.clear()
    events.addAll(items)
    notifyDataSetChanged()
  }

  fun addData(items: List<PrizeMoney>) {
    removeLoadingItem()
    // Taken after removeLoadingItem. With 10 entries and 5 new ones, the insert is reported at
    // position 10 for 5 rows.
    val initialSize = events.size
    events.addAll(items)
    notifyItemRangeInserted(initialSize, items.size)
  }

  fun clear() {
    this.events.clear()
    setShowSkeletons(false)
    removeLoadingItem()
    notifyDataSetChanged()
  }
}
