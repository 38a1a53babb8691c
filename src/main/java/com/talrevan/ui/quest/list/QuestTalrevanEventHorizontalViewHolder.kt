/*
 * Supplies the horizontal event layout's quest view to the shared binding in
 * QuestTalrevanEventBaseViewHolder, which does all the binding.
 */
package com.talrevan.ui.quest.list

import com.talrevan.databinding.ListitemQuestTalrevanEventHorizontalBinding
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestTalrevanEvent

class QuestTalrevanEventHorizontalViewHolder(
    private val binding: ListitemQuestTalrevanEventHorizontalBinding
) : QuestTalrevanEventBaseViewHolder(binding.root) {
    override fun provideQuestItemView(): TalrevanHQuestTalrevanEvent {
        return binding.questTalrevanEvent
    }
}
