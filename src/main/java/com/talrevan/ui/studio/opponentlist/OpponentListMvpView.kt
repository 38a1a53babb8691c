/*
 * Contract the opponent list presenter uses to drive its screen: loading state, errors, recent and
 * suggested opponents, search results with paging and their loading rows, empty text, and closing
 * the studio.
 */
package com.talrevan.ui.studio.opponentlist

import com.talrevan.models.Profile
import com.talrevan.ui.base.MvpView

interface OpponentListMvpView : MvpView {

    fun showProgressBar(visible: Boolean)

    fun showInternetError()

    fun showOpponents(recentProfiles: List<Profile>, suggestedProfiles: List<Profile>)

    fun addOpponents(suggestedProfiles: List<Profile>)

    fun addSuggestedLoadingItem()

    fun removeSuggestedLoadingItem()

    fun showEmptyListText(visible: Boolean)

    fun showSearchResults(profiles: List<Profile>)

    fun showMoreSearchResults(profiles: List<Profile>)

    fun addSearchLoadingItem()

    fun removeSearchLoadingItem()

    fun closeStudio()

}
