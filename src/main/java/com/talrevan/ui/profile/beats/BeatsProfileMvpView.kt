/*
 * Defines the screen callbacks that a profile beats presenter drives: full and appended beat
 * lists, single-beat updates and removals, skeleton, empty and error states, the trailing loading
 * row, and the filter button with its count badge.
 */
package com.talrevan.ui.profile.beats

import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.ui.base.MvpView

interface BeatsProfileMvpView : MvpView {
	fun displayMoreBeats(beats : List<Beat>)

	fun displayBeats(beats : List<Beat>)
	fun showEmptyListView(isEmpty : Boolean)

	fun updateBeat(beat : Beat?)
	fun deleteBeat(beatId : String?)

	fun showSkeleton()

	fun internetError()

	fun showLoadError()

	fun removeLoadingItem()
	fun addLoadingItem()

	fun openBeatFilters(initialFacets : Facets?, currentFacets : Facets?, query : BeatQuery?)

	fun enableFilterButton(enable : Boolean)

	fun resetFilterButtonCount()
	fun displayFiltersCount(filtersCount : Int)
}
