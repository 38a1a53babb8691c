/*
 * View contract for the arena beat list: opening and counting beat filters, updating or deleting a
 * single beat, the title, the bottom loading row, empty and error states, and replacing versus
 * appending beats.
 */
package com.talrevan.ui.arena.arenabeats

import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.ui.base.MvpView

interface ArenaBeatListMvpView : MvpView {
    fun openBeatFilters(
        languageFacets: Facets,
        selectedFacets: Facets,
        beatQuery: BeatQuery
    )

    fun displayFiltersCount(filtersSelected: Int)

    fun enableFilterButton(enable: Boolean)

    fun resetFilterButtonCount()

    fun deleteBeat(beatId: String)
    fun updateBeat(beat: Beat)

    fun showTitle(resId: Int)

    fun showTitle(title: String)

     fun removeLoadingItem()
    fun addLoadingItem()

    fun showEmptyListView()

    fun showLoadError()

    fun showInternetError()

     fun showSkeleton()

    fun showBeats(beats: List<Beat>)

    fun addBeats(beats: List<Beat>)
}
