/*
 * Thin presenter behind the search results screen: each tab-click and search-input method forwards
 * straight to the injected analytics manager, and saveToSearchHistory hands the text to
 * PrefsManager. It keeps no state of its own beyond that manager.
 */
package com.talrevan.ui.arena.search

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class ArenaSearchResultsPresenter @Inject constructor(
    private val mAnalyticsManager: AnalyticsManager,
) : BasePresenter<Any>() {

    fun logSearchClickedTabPeople() {
        mAnalyticsManager.logSearchClickedTabPeople()
    }

    fun logSearchClickedTabPlaylist() {
        mAnalyticsManager.logSearchClickedTabPlaylist()
    }

    fun logSearchClickedTabHashtag() {
        mAnalyticsManager.logSearchClickedTabHashtag()
    }

    fun logSearchClickedTabBeats() {
        mAnalyticsManager.logSearchClickedTabBeats()
    }

    fun logSearchClickedTabVideos() {
        mAnalyticsManager.logSearchClickedTabVideos()
    }

    fun logSearchInput(query: String) {
        mAnalyticsManager.logSearchInput(query)
    }

    fun logSearchClickedTabTracks() {
        mAnalyticsManager.logSearchClickedTabTracks()
    }

    fun logSearchClickedTabAlbum() {
        mAnalyticsManager.logSearchClickedTabAlbum()
    }

    /**
     * History goes through PrefsManager directly rather than through an injected instance.
     */
    fun saveToSearchHistory(text: String) {
        PrefsManager.saveToSearchHistory(text)
    }
}
