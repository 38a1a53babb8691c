/*
 * The presenter uses this contract to drive the beat search screen. It covers full and paged
 * result lists, empty, skeleton and error states, single-beat updates and removals, the footer
 * loading item, and the filter button's count, enabled state and filter sheet.
 */
package com.talrevan.ui.arena.search.beat

import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.ui.base.MvpView

interface ArenaSearchBeatMvpView : MvpView {

    fun displayBeats(data: List<Beat>)

    fun displayMoreBeats(data: List<Beat>)

    fun displayEmpty()

    fun showLoadError()

    fun showSkeleton()

    fun showInternetError()

    fun deleteBeat(beatId: String)

    fun updateBeat(beat: Beat)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun displayFiltersCount(filterCount: Int)

    fun resetFilterButtonCount()

    fun enableFilterButton(enable: Boolean)

    fun openBeatFilters(availableFilters: Facets, selectedFilters: Facets, selectedQuery: BeatQuery)
}
