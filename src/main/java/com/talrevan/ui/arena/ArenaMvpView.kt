/*
 * Declares what an arena screen must offer its presenter: skeleton, loaded and error states,
 * homepage content, a paged list of PrizeMoney events with a loading footer and an empty state,
 * per-Beat update or removal by id, and a battle-creation continuation.
 */
package com.talrevan.ui.arena

import com.talrevan.models.Beat
import com.talrevan.models.GamesHomepageContent
import com.talrevan.models.PrizeMoney
import com.talrevan.ui.base.MvpView

interface ArenaMvpView : MvpView {
    fun showSkeleton()
    fun displayHomepageContent(gamesHomepageContent: GamesHomepageContent)
    fun onArenaLoaded()
    fun showLoadError()
    fun showTooltipGameTab()
    fun scrollCarouselToNext()
    fun displayEvents(events: List<PrizeMoney>)
    fun displayMoreEvents(events: List<PrizeMoney>)
    fun displayEventsEmpty()
    fun addEventsLoadingItem()
    fun removeEventsLoadingItem()
    fun updateBeat(beat: Beat)
    fun deleteBeat(beatId: String)
    fun continueCreateBattle()
}
