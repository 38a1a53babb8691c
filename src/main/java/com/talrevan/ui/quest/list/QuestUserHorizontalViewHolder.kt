/*
 * Supplies the horizontal user layout's quest view to QuestUserBaseViewHolder, which does all the
 * binding.
 */
package com.talrevan.ui.quest.list

import com.talrevan.databinding.ListitemQuestUserHorizontalBinding
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestUser

class QuestUserHorizontalViewHolder(
    private val binding: ListitemQuestUserHorizontalBinding
) : QuestUserBaseViewHolder(binding.root) {
    override fun provideQuestItemView(): TalrevanHQuestUser {
        return binding.questUser
    }
}
