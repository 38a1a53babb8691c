/*
 * Grid-layout holder for an event quest. It keeps the inflated binding and hands the base holder
 * that binding's questTalrevanEvent view whenever provideQuestItemView is asked.
 */
package com.talrevan.ui.quest.list

import com.talrevan.databinding.ListitemQuestTalrevanEventGridviewBinding
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestTalrevanEvent

class QuestTalrevanEventGridViewHolder(
    private val binding: ListitemQuestTalrevanEventGridviewBinding
) : QuestTalrevanEventBaseViewHolder(binding.root) {
    override fun provideQuestItemView(): TalrevanHQuestTalrevanEvent {
        return binding.questTalrevanEvent
    }
}
