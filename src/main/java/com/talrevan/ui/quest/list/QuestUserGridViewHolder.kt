/*
 * Grid-layout holder for a user quest; provideQuestItemView returns the binding's questUser view
 * for the base holder to use.
 */
package com.talrevan.ui.quest.list

import com.talrevan.databinding.ListitemQuestUserGridviewBinding
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestUser

class QuestUserGridViewHolder(
    private val binding: ListitemQuestUserGridviewBinding
) : QuestUserBaseViewHolder(binding.root) {
    override fun provideQuestItemView(): TalrevanHQuestUser {
        return binding.questUser
    }
}
