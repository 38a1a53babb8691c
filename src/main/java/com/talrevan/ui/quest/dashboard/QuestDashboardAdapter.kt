/*
 * Feeds a dashboard RecyclerView with quests, giving each quest one of four row layouts and
 * leaving extra rows, such as skeleton and loading rows, to the TalrevanAdapter base class. The
 * adapter keeps its own quest list. setData replaces the list and hides skeletons, addData appends
 * to it after removing the loading row, and updateData swaps in one quest matched by id. Positions
 * past the quest list belong to the base class, so getItemCount adds the base count and
 * getItemViewType defers to it for those positions.
 */
package com.talrevan.ui.quest.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemQuestDashboardDailyBinding
import com.talrevan.databinding.ListitemQuestDashboardTalrevanEventBinding
import com.talrevan.databinding.ListitemQuestDashboardUserBinding
import com.talrevan.databinding.ListitemQuestDashboardWelcomeBinding
import com.talrevan.models.quest.Quest
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import com.talrevan.ui.quest.OnQuestClickListener

class QuestDashboardAdapter(private val questClickListener: OnQuestClickListener) : TalrevanAdapter<RecyclerView.ViewHolder>() {

  private val quests = arrayListOf<Quest>()

  fun setData(data: List<Quest>) {
    quests.clear()
    quests.addAll(data)
    setShowSkeletons(false)
    notifyDataSetChanged()
  }

  /**
   * The loading row is removed first so the inserted range starts right after the last quest; for
   * example, 10 quests plus 3 new ones gives an insert at positions 10 to 12.
   */
  fun addData(data: List<Quest>) {
    removeLoadingItem()
    val positionStart = quests.size
    quests.addAll(data)
    notifyItemRangeInserted(positionStart, data.size)
  }

	fun updateData(quest: Quest) {
		// indexOfFirst returns -1 when no held quest has the same id, so an unknown quest is
		// ignored and nothing is notified.
		val index = quests.indexOfFirst { it.id == quest.id }

		if (index >= quests.size || index < 0) {
			return
		}

		this.quests[index] = quest
		notifyItemChanged(index)
	}

  override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // These type numbers match the values returned by getItemViewType; any other type falls back
    // to the event layout.
    return when (viewType) {
      0 -> ListitemQuestDashboardUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        .let { QuestDashboardViewHolderUser(it) }
      1 -> ListitemQuestDashboardTalrevanEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        .let { QuestDashboardViewHolderTalrevanEvent(it) }
      2 -> ListitemQuestDashboardWelcomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        .let { QuestDashboardViewHolderWelcome(it) }
			3 -> ListitemQuestDashboardDailyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				.let { QuestDashboardViewHolderDaily(it) }
      else             -> ListitemQuestDashboardTalrevanEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        .let { QuestDashboardViewHolderTalrevanEvent(it) }
    }
  }

  override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_quest_progress, parent, false)
    return SkeletonViewHolder(v)
  }

  override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // Holders of any other class are left unbound.
    when (viewHolder) {
      is QuestDashboardViewHolderUser   -> viewHolder.bind(quests[position], questClickListener)
      is QuestDashboardViewHolderTalrevanEvent -> viewHolder.bind(quests[position], questClickListener)
			is QuestDashboardViewHolderWelcome    -> viewHolder.bind(quests[position], questClickListener)
			is QuestDashboardViewHolderDaily      -> viewHolder.bind(quests[position], questClickListener)
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)

    // Only daily holders are given an unBind call when their view is recycled.
    if (holder is QuestDashboardViewHolderDaily) {
      holder.unBind()
    }
  }

  override fun getItemCount(): Int {
    return quests.size + super.getItemCount()
  }

  override fun setSkeletonItemCount(count: Int) {
    // Emptying the quests first means every counted row comes from the base class's skeleton
    // count.
    quests.clear()
    super.setSkeletonItemCount(count)
  }

  override fun getItemViewType(position: Int): Int {
    // Welcome quests are checked before plain Talrevan quests. A Talrevan welcome quest of type
    // "dailyLogin" gets 3, other welcome quests 2, other Talrevan quests 1, and the rest 0. A
    // position at or past quests.size, such as 5 with 5 quests, goes to the base class.
    return when {
      quests.isEmpty() -> super.getItemViewType(position)
      position > quests.size - 1 -> super.getItemViewType(position)
      else -> if (quests[position].isTalrevanQuest && quests[position].isTalrevanWelcomeQuest) {
				if (quests[position].type == "dailyLogin") 3 else 2
      } else if (quests[position].isTalrevanQuest) {
        1
      } else {
        0
      }
    }
  }

  /**
   * Empties the quests and drops both skeletons and the loading row, leaving an empty list.
   */
  fun clear() {
    quests.clear()
    setShowSkeletons(false)
    removeLoadingItem()
    notifyDataSetChanged()
  }

  companion object
}
