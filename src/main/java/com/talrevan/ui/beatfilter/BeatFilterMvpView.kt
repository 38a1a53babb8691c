/*
 * Declares the view contract that a beat filter presenter drives. The view shows or hides each
 * filter section with its choices or numeric bounds, reports the result count, toggles the apply,
 * clear and loading states, and finally returns a BeatQuery through setResultAndFinish.
 */
package com.talrevan.ui.beatfilter

import com.talrevan.keakrcomponents.generic.filter.TalrevanMultiChoiceFilterView
import com.talrevan.keakrcomponents.generic.filter.TalrevanTagsFilterView
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.ui.base.MvpView

interface BeatFilterMvpView : MvpView {
    fun showLicenceFilter(licences: List<TalrevanMultiChoiceFilterView.ChoiceData>)

    fun showGenreFilter(genres: List<TalrevanTagsFilterView.TagData>)

    fun showMoodFilter(moods: List<TalrevanTagsFilterView.TagData>)

    /**
     * The first two values are the full range bounds and the last two are the currently selected
     * range; the price and duration filters use the same order.
     */
    fun showBpmFilter(min: Int, max: Int, selectedMin: Int, selectedMax: Int)

    fun showPriceFilter(min: Int, max: Int, selectedMin: Int, selectedMax: Int)

    fun showDurationFilter(min: Int, max: Int, selectedMin: Int, selectedMax: Int)

    fun hideGenreFilter()

    fun hideMoodFilter()

    fun hideBpmFilter()

    fun hidePriceFilter()

    fun hideDurationFilter()

    fun showResultCountText(nb: Int)

    fun showNoResultText()

    fun enableShowResultButton(enable: Boolean)

    fun enableClearButton(enable: Boolean)

    fun showLoading(loading: Boolean)

    fun setResultAndFinish(query: BeatQuery)

    fun displaySelectedFiltersByData(selectedData: List<TalrevanTagsFilterView.TagData>)
}
