/*
 * Drives a beat search filter screen by keeping one mutable BeatQuery and showing it two ways: as
 * removable tags for each active filter, and as main sections (licence choices, range sliders,
 * genre and mood tags) built from facets. bind must run first because it sets the lateinit fields
 * that every other method reads. Each update or remove method changes beatQuery in place, rebuilds
 * the tags, then runs a search whose returned facets redraw the main sections. A request counter
 * makes only the newest search update the view. prepareQueryAndReturn passes the same query object
 * back with its tag count.
 */
package com.talrevan.ui.beatfilter

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.keakrcomponents.generic.filter.TalrevanMultiChoiceFilterView
import com.talrevan.keakrcomponents.generic.filter.TalrevanTagsFilterView
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.models.beatfacet.Genre
import com.talrevan.models.beatfacet.Mood
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class BeatFilterPresenter  @Inject constructor(
    private val context: Context,
    private val beatsDataManager: BeatsDataManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<BeatFilterMvpView>() {

    /**
     * Facets given to bind; they fix the upper bound of every range slider and are what
     * resetToInitial redraws from, so they never change after bind.
     */
    private lateinit var initialFacets: Facets
    /**
     * Shared query object mutated in place by all update and remove methods; the same instance is
     * handed to setResultAndFinish.
     */
    private lateinit var beatQuery: BeatQuery
    /**
     * Cleared and refilled on every buildCheckedFiltersSection call, so it always mirrors
     * beatQuery; its size becomes checkedFiltersCount.
     */
    private val checkedFiltersTagDataList = ArrayList<TalrevanTagsFilterView.TagData>()
    private lateinit var origin: String
    /**
     * Incremented once per search; each response compares it with the id it captured.
     */
    private var searchRequestId = 0

    /**
     * The fields are assigned before the build calls because both builders read beatQuery and
     * initialFacets.
     */
    fun bind(initialFacets: Facets, currentFacets: Facets, beatQuery: BeatQuery, origin: String) {
        this.initialFacets = initialFacets
        this.beatQuery = beatQuery
        this.origin = origin
        buildCheckedFiltersSection()
        buildMainFilterSections(currentFacets)
    }

    /**
     * Clears the query and redraws from initialFacets without running a search, so the result
     * count shown is the one from the initial facets.
     */
    fun resetToInitial() {
        beatQuery.clearFilterParams()
        buildCheckedFiltersSection()
        buildMainFilterSections(initialFacets)
    }

    /**
     * Tags are added in a fixed order: licence, price, genre, mood, BPM, duration; a range gives a
     * tag only when both of its ends are set.
     */
    private fun buildCheckedFiltersSection() {
        checkedFiltersTagDataList.clear()

        // Query types are folded back into choices, so ["starter", "premium"] yields a single
        // "lease" tag.
        beatQuery.licenceTypes?.let { licenceTypes ->
            queryToLicenceChoice(licenceTypes).forEach {
                checkedFiltersTagDataList.add(buildLicenceTypeTagData(it))
            }
        }

        val priceRangeStart = beatQuery.priceRangeStart
        val priceRangeEnd = beatQuery.priceRangeEnd
        if (priceRangeStart != null && priceRangeEnd != null)
            checkedFiltersTagDataList.add(buildPriceRangeTagData(priceRangeStart, priceRangeEnd))

        beatQuery.genres?.forEach {
            checkedFiltersTagDataList.add(buildFilteredGenreTagData(it))
        }

        beatQuery.moods?.forEach {
            checkedFiltersTagDataList.add(buildFilteredMoodTagData(it))
        }

        val bpmRangeStart = beatQuery.bpmRangeStart
        val bpmRangeEnd = beatQuery.bpmRangeEnd
        if (bpmRangeStart != null && bpmRangeEnd != null)
            checkedFiltersTagDataList.add(buildBpmRangeTagData(bpmRangeStart, bpmRangeEnd))

        val durationSecondsRangeStart = beatQuery.durationSecondsRangeStart
        val durationSecondsRangeEnd = beatQuery.durationSecondsRangeEnd
        if (durationSecondsRangeStart != null && durationSecondsRangeEnd != null)
            checkedFiltersTagDataList.add(buildDurationRangeTagData(durationSecondsRangeStart, durationSecondsRangeEnd))

        mvpView?.displaySelectedFiltersByData(checkedFiltersTagDataList)
        // The clear button is enabled only while at least one tag exists.
        mvpView?.enableClearButton(checkedFiltersTagDataList.isNotEmpty())
    }

    private fun buildMainFilterSections(facets: Facets) {
        buildLicenceSection()

        // If either the current or the initial facets lack maxes, all three sliders are hidden;
        // otherwise each range section below decides on its own.
        if (facets.maxes == null || initialFacets.maxes == null) {
            mvpView?.hideBpmFilter()
            mvpView?.hideDurationFilter()
            mvpView?.hidePriceFilter()
        }
        facets.maxes?.let {
            initialFacets.maxes?.let { initialMaxes ->
                buildBpmRangeSection(it.maxBpm, initialMaxes.maxBpm)
                buildDurationRangeSection(it.maxDuration, initialMaxes.maxDuration)
                buildPriceRangeSection(it.maxPrice, initialMaxes.maxPrice)
            }
        }

        // Without facets.faces both tag sections are hidden; with them, each hides itself when its
        // list is null or empty.
        if (facets.faces == null) {
            mvpView?.hideGenreFilter()
            mvpView?.hideMoodFilter()
        }
        facets.faces?.let {
            buildGenreSection(it.genres)
            buildMoodSection(it.moods)
        }

        val resultCount = facets.resultCount
        // A null or zero count shows the no-result text and disables the show-results button.
        if (resultCount != null && resultCount > 0) {
            mvpView?.showResultCountText(resultCount)
            mvpView?.enableShowResultButton(true)
        } else {
            mvpView?.showNoResultText()
            mvpView?.enableShowResultButton(false)
        }
    }

    /**
     * The three choices are always shown; only their checked state comes from the query.
     */
    private fun buildLicenceSection() {
        val freeChoice = buildLicenceTypeChoiceData("free")
        val leaseChoice = buildLicenceTypeChoiceData("lease")
        val exclusiveChoice = buildLicenceTypeChoiceData("exclu")

        mvpView?.showLicenceFilter(listOf(freeChoice, leaseChoice, exclusiveChoice))
    }

    /**
     * The slider is hidden only when a max is zero and no full price range is set, so a range the
     * user already chose stays editable. The slider bounds are always 0..initialMax rather than
     * currentMax, so they do not shrink as filters narrow the results. Example: currentMax 0,
     * initialMax 150, range "10" to "50" gives a slider 0..150 with handles at 10 and 50.
     */
    private fun buildPriceRangeSection(currentMax: Int, initialMax: Int) {
        if (currentMax == 0 || initialMax == 0) {
            if (beatQuery.priceRangeStart == null || beatQuery.priceRangeEnd == null) {
                mvpView?.hidePriceFilter()
                return
            }
        }

        // A missing or non-numeric end falls back to the full bound: 0 for the start, initialMax
        // for the end.
        val rangeStart = beatQuery.priceRangeStart?.toIntOrNull() ?: 0
        val rangeEnd = beatQuery.priceRangeEnd?.toIntOrNull() ?: initialMax
        mvpView?.showPriceFilter(0, initialMax, rangeStart, rangeEnd)
    }

    /**
     * Same hide and bound rules as the price section, applied to the BPM range.
     */
    private fun buildBpmRangeSection(currentMax: Int, initialMax: Int) {
        if (currentMax == 0 || initialMax == 0) {
            if (beatQuery.bpmRangeStart == null || beatQuery.bpmRangeEnd == null) {
                mvpView?.hideBpmFilter()
                return
            }
        }

        val rangeStart = beatQuery.bpmRangeStart?.toIntOrNull() ?: 0
        val rangeEnd = beatQuery.bpmRangeEnd?.toIntOrNull() ?: initialMax
        mvpView?.showBpmFilter(0, initialMax, rangeStart, rangeEnd)
    }

    /**
     * Same hide and bound rules as the price section, applied to the duration range in seconds.
     */
    private fun buildDurationRangeSection(currentMax: Int, initialMax: Int) {
        if (currentMax == 0 || initialMax == 0) {
            if (beatQuery.durationSecondsRangeStart == null || beatQuery.durationSecondsRangeEnd == null) {
                mvpView?.hideDurationFilter()
                return
            }
        }

        val rangeStart = beatQuery.durationSecondsRangeStart?.toIntOrNull() ?: 0
        val rangeEnd = beatQuery.durationSecondsRangeEnd?.toIntOrNull() ?: initialMax
        mvpView?.showDurationFilter(0, initialMax, rangeStart, rangeEnd)
    }

    /**
     * A null list and an empty list both hide the section.
     */
    private fun buildGenreSection(genres: List<Genre>?) {
        val genresTagData = genres?.map {
            buildMainGenreTagData(it)
        }

        if (genresTagData.isNullOrEmpty())
            mvpView?.hideGenreFilter()
        else
            mvpView?.showGenreFilter(genresTagData)
    }

    private fun buildMoodSection(moods: List<Mood>?) {
        val moodsTagData = moods?.map {
            buildMainMoodTagData(it)
        }

        if (moodsTagData.isNullOrEmpty())
            mvpView?.hideMoodFilter()
        else
            mvpView?.showMoodFilter(moodsTagData)
    }

    /**
     * A choice is checked only when the query holds every type it stands for, so "lease" needs
     * both "starter" and "premium".
     */
    private fun buildLicenceTypeChoiceData(licenceChoice: String): TalrevanMultiChoiceFilterView.ChoiceData {
        val choiceLabel = when (licenceChoice) {
            "free" -> {
                context.getString(R.string.beat_filter_tab_free)
            }
            "lease" -> {
                context.getString(R.string.beat_filter_tab_lease)
            }
            "exclu" -> {
                context.getString(R.string.beat_filter_tab_exclu)
            }
            else -> {
                licenceChoice
            }
        }
        return TalrevanMultiChoiceFilterView.ChoiceData(
            choiceLabel,
            licenceChoice,
            beatQuery.licenceTypes?.containsAll(licenceChoiceToTypes(licenceChoice)) ?: false
        )
    }

    /**
     * The third flag is true when the genre key is selected in the query; the last flag is set
     * when the facet count is zero.
     */
    private fun buildMainGenreTagData(genre: Genre): TalrevanTagsFilterView.TagData {
        return TalrevanTagsFilterView.TagData(genre.label, genre.key,
            beatQuery.genres?.contains(genre.key) ?: false, genre.count == 0)
    }

    private fun buildMainMoodTagData(mood: Mood): TalrevanTagsFilterView.TagData {
        return TalrevanTagsFilterView.TagData(mood.label, mood.key,
            beatQuery.moods?.contains(mood.key) ?: false, mood.count == 0)
    }

    /**
     * The value encodes type and choice, for example "LICENCE||lease", which removeSelectedFilter
     * splits apart again.
     */
    private fun buildLicenceTypeTagData(licenceChoice: String): TalrevanTagsFilterView.TagData {
        val choiceLabel = when (licenceChoice) {
            "free" -> {
                context.getString(R.string.beat_filter_tab_free)
            }
            "lease" -> {
                context.getString(R.string.beat_filter_tab_lease)
            }
            "exclu" -> {
                context.getString(R.string.beat_filter_tab_exclu)
            }
            else -> {
                licenceChoice
            }
        }

        return TalrevanTagsFilterView.TagData(
            choiceLabel, generateFilterTypeValue(FilterType.LICENCE, licenceChoice), true,
            false)
    }

    /**
     * The label uses the stored strings as they are; in the value, only the PRICE part is read on
     * removal.
     */
    private fun buildPriceRangeTagData(rangeStart: String, rangeEnd: String) : TalrevanTagsFilterView.TagData {
        return TalrevanTagsFilterView.TagData("${rangeStart}-${rangeEnd}€",
            generateFilterTypeValue(FilterType.PRICE, "range"), true, false
        )
    }

    private fun buildBpmRangeTagData(rangeStart: String, rangeEnd: String) : TalrevanTagsFilterView.TagData {
        return TalrevanTagsFilterView.TagData("BPM ${rangeStart}-${rangeEnd}",
            generateFilterTypeValue(FilterType.BPM, "range"), true, false
        )
    }

    private fun buildDurationRangeTagData(rangeStart: String, rangeEnd: String) : TalrevanTagsFilterView.TagData {
        return TalrevanTagsFilterView.TagData("${rangeStart}-${rangeEnd} sec",
            generateFilterTypeValue(FilterType.DURATION, "range"), true, false
        )
    }

    /**
     * The label comes from genreKeyLabelMap and falls back to the raw key when there is no entry.
     */
    private fun buildFilteredGenreTagData(genreKey: String): TalrevanTagsFilterView.TagData {
        return TalrevanTagsFilterView.TagData(BeatsDataManager.genreKeyLabelMap[genreKey] ?: genreKey,
            generateFilterTypeValue(FilterType.GENRE, genreKey), true, false)
    }

    private fun buildFilteredMoodTagData(moodKey: String): TalrevanTagsFilterView.TagData {
        return TalrevanTagsFilterView.TagData(BeatsDataManager.moodKeyLabelMap[moodKey] ?: moodKey,
            generateFilterTypeValue(FilterType.MOOD, moodKey), true, false)
    }

    /**
     * Checking creates the list when it is null, or adds only the missing types so none are
     * duplicated. Unchecking removes every type of the choice and does nothing if the list is
     * null. A search always follows.
     */
    fun updateLicenceChoice(licenceChoice: String, checked: Boolean) {
        val licenceTypes = licenceChoiceToTypes(licenceChoice)
        if (checked) {
            if (beatQuery.licenceTypes == null) {
                beatQuery.licenceTypes = ArrayList(licenceTypes)
            } else {
                licenceTypes.forEach { licenceType ->
                    beatQuery.licenceTypes?.apply {
                        if (!this.contains(licenceType))
                            add(licenceType)
                    }
                }
            }
        } else {
            beatQuery.licenceTypes?.removeAll(licenceChoiceToTypes(licenceChoice))
        }
        updateFiltersAndSearch()
    }

    /**
     * The ints are stored as strings in the query; the tag and slider builders read them back with
     * toIntOrNull.
     */
    fun updateBpmRange(rangeStart: Int, rangeEnd: Int) {
        beatQuery.bpmRangeStart = "$rangeStart"
        beatQuery.bpmRangeEnd = "$rangeEnd"
        updateFiltersAndSearch()
    }

    fun updatePriceRange(rangeStart: Int, rangeEnd: Int) {
        beatQuery.priceRangeStart = "$rangeStart"
        beatQuery.priceRangeEnd = "$rangeEnd"
        updateFiltersAndSearch()
    }

    fun updateDurationRange(rangeStart: Int, rangeEnd: Int) {
        beatQuery.durationSecondsRangeStart = "$rangeStart"
        beatQuery.durationSecondsRangeEnd = "$rangeEnd"
        updateFiltersAndSearch()
    }

    /**
     * A key is added only if absent, so repeated checks do not duplicate it; unchecking a key that
     * is absent has no effect.
     */
    fun updateGenreCheck(genreKey: String, checked: Boolean) {
        if (checked) {
            if (beatQuery.genres == null) {
                beatQuery.genres = arrayListOf(genreKey)
            } else if (beatQuery.genres?.contains(genreKey) == false) {
                beatQuery.genres?.add(genreKey)
            }
        } else {
            beatQuery.genres?.remove(genreKey)
        }
        updateFiltersAndSearch()
    }

    fun updateMoodCheck(moodKey: String, checked: Boolean) {
        if (checked) {
            if (beatQuery.moods == null) {
                beatQuery.moods = arrayListOf(moodKey)
            } else if (beatQuery.moods?.contains(moodKey) == false) {
                beatQuery.moods?.add(moodKey)
            }
        } else {
            beatQuery.moods?.remove(moodKey)
        }
        updateFiltersAndSearch()
    }

    fun prepareQueryAndReturn() {
        // A lease choice or a whole range counts as one tag, so this can be smaller than the
        // number of query values.
        beatQuery.checkedFiltersCount = checkedFiltersTagDataList.size
        mvpView?.setResultAndFinish(beatQuery)
    }

    fun removeSelectedFilter(typeValue: String) {
        // "GENRE||trap" splits into ["GENRE", "trap"]; valueOf matches the first part against the
        // enum names written by generateFilterTypeValue. For range types the second part is not
        // used.
        val type = parseFilterTypeValue(typeValue)
        when (FilterType.valueOf(type[0])) {
            FilterType.LICENCE -> {
                beatQuery.licenceTypes?.removeAll(licenceChoiceToTypes(type[1]))
            }
            FilterType.PRICE -> {
                beatQuery.priceRangeStart = null
                beatQuery.priceRangeEnd = null
            }
            FilterType.GENRE -> {
                beatQuery.genres?.remove(type[1])
            }
            FilterType.MOOD -> {
                beatQuery.moods?.remove(type[1])
            }
            FilterType.BPM -> {
                beatQuery.bpmRangeStart = null
                beatQuery.bpmRangeEnd = null
            }
            FilterType.DURATION -> {
                beatQuery.durationSecondsRangeStart = null
                beatQuery.durationSecondsRangeEnd = null
            }
        }
        updateFiltersAndSearch()
    }

    /**
     * Tags update at once from the local query, while the main sections wait for the search
     * response.
     */
    private fun updateFiltersAndSearch() {
        buildCheckedFiltersSection()

        mvpView?.showLoading(true)
        // Example: two quick slider moves start requests 1 and 2; if response 1 arrives after
        // request 2 began, it is ignored, so older facets cannot overwrite newer ones.
        val requestId = ++searchRequestId
        // Only the facets of the result are used; page 0 and a fresh PaginationHandler are passed
        // on each call.
        val searchBeatsObservable = beatsDataManager.searchBeats(beatQuery, 0, PaginationHandler())
            .map { it.facets }
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(
            searchBeatsObservable.subscribe({
                if (requestId == searchRequestId) {
                    mvpView?.showLoading(false)
                    // Null facets leave the sections as they were, apart from the loading
                    // indicator.
                    it?.let { facets ->
                        buildMainFilterSections(facets)
                    }
                }
            }, {
                // On error only the loading indicator is cleared, and only for the newest request.
                if (requestId == searchRequestId) {
                    mvpView?.showLoading(false)
                }
            })
        )
    }

    /**
     * Duplicate choices are skipped, because several query types can map to the same choice.
     */
    private fun queryToLicenceChoice(queryLicenceType: List<String>): ArrayList<String> {
        val queryLicenceChoices = ArrayList<String>()

        queryLicenceType.forEach {
            val choice = licenceTypeToChoice(it)
            if (!queryLicenceChoices.contains(choice)) {
                queryLicenceChoices.add(choice)
            }
        }

        return queryLicenceChoices
    }

    /**
     * "starter" and "premium" both collapse to "lease", and unknown types map to "".
     */
    private fun licenceTypeToChoice(queryLicenceType: String): String {
        return when (queryLicenceType) {
            "starter" -> {
                "lease"
            }
            "premium" -> {
                "lease"
            }
            "exclusive" -> {
                "exclu"
            }
            "free" -> {
                "free"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The reverse of licenceTypeToChoice: "lease" expands to two query types, and unknown choices
     * map to an empty list.
     */
    private fun licenceChoiceToTypes(licenceChoice: String): List<String> {
        return when (licenceChoice) {
            "free" -> {
                listOf("free")
            }
            "lease" -> {
                listOf("starter", "premium")
            }
            "exclu" -> {
                listOf("exclusive")
            }
            else -> {
                listOf()
            }
        }
    }

    private fun generateFilterTypeValue(type: FilterType, value: String) : String {
        // The enum name is used as the type, giving values such as "BPM||range".
        return "$type${TYPE_VALUE_SEPARATOR}$value"
    }

    private fun parseFilterTypeValue(typeValue: String) : List<String> {
        return typeValue.split(TYPE_VALUE_SEPARATOR)
    }

    /**
     * The confirm event logs the whole query with origin; the cleared and closed events log only
     * the origin.
     */
    fun logSearchFiltersConfirmed() {
        analyticsManager.logSearchFiltersConfirmed(beatQuery, origin)
    }

    fun logSearchFiltersCleared() {
        analyticsManager.logSearchFiltersCleared(origin)
    }

    fun logSearchFiltersClosed() {
        analyticsManager.logSearchFiltersClosed(origin)
    }

    companion object {
        /**
         * Separator between the filter type and its value in tag values; it must match in both
         * generateFilterTypeValue and parseFilterTypeValue.
         */
        private const val TYPE_VALUE_SEPARATOR = "||"
        enum class FilterType {
            LICENCE, PRICE, GENRE, MOOD, BPM, DURATION
        }
    }

}
