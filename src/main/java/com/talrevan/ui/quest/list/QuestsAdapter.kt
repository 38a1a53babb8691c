/*
 * Keeps the quest rows at the first positions, and TalrevanAdapter's own rows follow after them.
 * getItemViewType maps each quest to the user or event type by isTalrevanQuest.
 * onCreateDataViewHolder then picks a holder class for that type and the style.
 * onBindDataViewHolder binds by holder class and attaches a click that reports the quest. setData
 * replaces the rows and turns skeletons off. addData appends after dropping the loading row.
 * setSkeletonItemCount and clear empty the quest list first.
 */
package com.talrevan.ui.quest.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemQuestTalrevanEventGridviewBinding
import com.talrevan.databinding.ListitemQuestTalrevanEventHorizontalBinding
import com.talrevan.databinding.ListitemQuestMyProfileGridviewBinding
import com.talrevan.databinding.ListitemQuestUserGridviewBinding
import com.talrevan.databinding.ListitemQuestUserHorizontalBinding
import com.talrevan.models.quest.Quest
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import com.talrevan.ui.quest.OnQuestClickListener

/**
 * Combines quest rows with the skeleton and loading rows managed by TalrevanAdapter. Style picks the
 * layouts.
 */
class QuestsAdapter @JvmOverloads constructor(private val style: Style, private var questClickListener: OnQuestClickListener? = null) :
  TalrevanAdapter<RecyclerView.ViewHolder>() {

  /**
   * Backs positions 0 to size-1; any later position is delegated to the base adapter.
   */
  private val quests = mutableListOf<Quest>()

  /**
   * The click lambda reads this field when a click happens, so a replacement also applies to rows
   * that are already bound.
   */
  fun setQuestClickListener(questClickListener: OnQuestClickListener?) {
    this.questClickListener = questClickListener
  }

  fun setData(data: List<Quest>) {
    quests.clear()
    quests.addAll(data)
    // Skeleton rows are turned off so the real rows replace them on the following full refresh.
    setShowSkeletons(false)
    notifyDataSetChanged()
  }

  fun addData(data: List<Quest>) {
    // The loading row comes after the quests, so it is dropped before inserting. For example, with
    // 10 quests plus a loading row, adding 5 inserts the range starting at 10 with count 5.
    removeLoadingItem()
    val startPos = quests.size
    quests.addAll(data)
    notifyItemRangeInserted(startPos, data.size)
  }

  override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      ITEM_VIEW_TYPE_QUEST_TALREVAN_EVENT -> {
        // Any style other than GRID, including MY_PROFILE_GRID, uses the horizontal event layout.
        if (style == Style.GRID) {
          QuestTalrevanEventGridViewHolder(
            ListitemQuestTalrevanEventGridviewBinding.inflate(
              LayoutInflater.from(parent.context), parent, false
            )
          )
        } else {
          QuestTalrevanEventHorizontalViewHolder(
            ListitemQuestTalrevanEventHorizontalBinding.inflate(
              LayoutInflater.from(
                parent.context
              ), parent, false
            )
          )
        }
      }
      ITEM_VIEW_TYPE_QUEST_USER -> {
        when (style) {
          Style.GRID -> {
            QuestUserGridViewHolder(
              ListitemQuestUserGridviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
              )
            )
          }
          Style.MY_PROFILE_GRID -> {
            QuestMyProfileGridViewHolder(
              ListitemQuestMyProfileGridviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
              )
            )
          }
          else -> {
            // Reached by HORIZONTAL.
            QuestUserHorizontalViewHolder(
              ListitemQuestUserHorizontalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
              )
            )
          }
        }
      }
      else -> {
        // Any other view type falls back to the horizontal user holder.
        QuestUserHorizontalViewHolder(
          ListitemQuestUserHorizontalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
          )
        )
      }
    }
  }

  override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
    // Both grid styles share the grid skeleton layout.
    return if (style == Style.GRID || style == Style.MY_PROFILE_GRID) {
      val skeletonItemView =
        LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_quest_item_gridview, parent, false)
      SkeletonViewHolder(skeletonItemView)
    } else {
      val skeletonItemView =
        LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_quest_item_horizontal, parent, false)
      SkeletonViewHolder(skeletonItemView)
    }
  }

  override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    if (viewHolder is QuestUserBaseViewHolder) {
      viewHolder.bind(quests[position])
    } else if (viewHolder is QuestMyProfileGridViewHolder) {
      viewHolder.bind(quests[position])
    } else if (viewHolder is QuestTalrevanEventBaseViewHolder) {
      viewHolder.bind(quests[position])
    }
    // Every data row gets the listener, including holders that matched no bind branch above.
    viewHolder.itemView.setOnClickListener {
      questClickListener?.onQuestClick(quests[position])
    }
  }

  override fun getItemCount(): Int {
    // For example, 8 quests plus one loading row gives 9.
    return quests.size + super.getItemCount()
  }

  override fun setSkeletonItemCount(count: Int) {
    // With quests emptied, getItemViewType sends every position to the base adapter while the
    // skeletons show.
    quests.clear()
    super.setSkeletonItemCount(count)
  }

  override fun getItemViewType(position: Int): Int {
    return when {
      // Positions inside quests map by isTalrevanQuest. Later positions are the base adapter's rows,
      // so the base types must never equal 0 or 1.
      quests.isNotEmpty() && position <= quests.size - 1 -> {
        // A true value gives type 1, the event type, and a false value gives type 0, the user
        // type.
        when (quests[position].isTalrevanQuest) {
          true -> ITEM_VIEW_TYPE_QUEST_TALREVAN_EVENT
          false -> ITEM_VIEW_TYPE_QUEST_USER
        }
      }
      else -> {
        super.getItemViewType(position)
      }
    }
  }

  fun clear() {
    quests.clear()
    setShowSkeletons(false)
    // Unlike setData, this also drops any loading row.
    removeLoadingItem()
    notifyDataSetChanged()
  }

  companion object {
    const val ITEM_VIEW_TYPE_QUEST_USER = 0
    const val ITEM_VIEW_TYPE_QUEST_TALREVAN_EVENT = 1
  }

  enum class Style {
    GRID, HORIZONTAL, MY_PROFILE_GRID
  }

}
