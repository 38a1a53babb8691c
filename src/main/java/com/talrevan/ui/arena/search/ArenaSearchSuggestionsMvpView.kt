/*
 * Calls a presenter can make on the search suggestions screen: show or hide history strings,
 * replace or extend the suggested users, add or remove their loading row, and report load or
 * offline errors.
 */
package com.talrevan.ui.arena.search

import com.talrevan.models.IProfileBase
import com.talrevan.ui.base.MvpView

interface ArenaSearchSuggestionsMvpView : MvpView {
    fun displaySearchHistories(searchHistories: List<String>)
    fun hideSearchHistories()
    fun displaySuggestedUserList(users: List<IProfileBase>)
    fun displayMoreUserList(users: List<IProfileBase>)
    fun addSuggestedUserLoadingItem()
    fun removeSuggestedUserLoadingItem()
    fun showLoadError()
    fun showNoInternetError()
}
