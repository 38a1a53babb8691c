/*
 * Callbacks QuestsPresenter uses to drive the quest grid: title and header, full and appended
 * data, empty state, loading row, skeleton and errors.
 */
package com.talrevan.ui.quest.list

import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.MvpView

interface QuestsMvpView : MvpView {
    fun updateTitle(title: String)
    fun showMyCreationsHeaderLayout(visible: Boolean)
    fun displayQuests(quests: List<Quest>)
    fun displayMoreQuests(quests: List<Quest>)
    fun displayEmpty()
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
    fun internetError()
}
