/*
 * Holds a beat search query plus its filter choices and turns them into three outputs: a string
 * map of request parameters, an analytics map, and a count of checked filters. It also implements
 * Parcelable so a query can be passed between Android components, with the Parcel constructor
 * reading fields in exactly the order writeToParcel writes them. Filter fields can be replaced
 * from another query, cleared, or tested for presence. generateFiltersCount must be called after
 * the filter fields change, because checkedFiltersCount is stored state and nothing else
 * recomputes it.
 */
package com.talrevan.models.beatfacet

import android.os.Parcel
import android.os.Parcelable
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager

data class BeatQuery(
    var q: String? = null,
    var beatmakerId: String? = null,
    var categoryId: String? = null,
    var licenceTypes: ArrayList<String>? = null,
    var moods: ArrayList<String>? = null,
    var genres: ArrayList<String>? = null,
    var durationSecondsRangeStart: String? = null,
    var durationSecondsRangeEnd: String? = null,
    var priceRangeStart: String? = null,
    var priceRangeEnd: String? = null,
    var bpmRangeStart: String? = null,
    var bpmRangeEnd: String? = null,
    var checkedFiltersCount: Int = 0,
    var singles: Boolean? = null,
    var enabledOnly: Boolean? = null
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, so adding, removing or reordering
     * a field in one place without the other shifts every later read. The two Booleans go through
     * readValue so a written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    /**
     * The two nullable Booleans use writeValue rather than a primitive write, which keeps null
     * distinct from false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(q)
        parcel.writeString(beatmakerId)
        parcel.writeString(categoryId)
        parcel.writeStringList(licenceTypes)
        parcel.writeStringList(moods)
        parcel.writeStringList(genres)
        parcel.writeString(durationSecondsRangeStart)
        parcel.writeString(durationSecondsRangeEnd)
        parcel.writeString(priceRangeStart)
        parcel.writeString(priceRangeEnd)
        parcel.writeString(bpmRangeStart)
        parcel.writeString(bpmRangeEnd)
        parcel.writeInt(checkedFiltersCount)
        parcel.writeValue(singles)
        parcel.writeValue(enabledOnly)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only non-null scalar fields become entries, keyed by the companion constants. licenceTypes,
     * moods, genres and checkedFiltersCount never appear in the map, and an all-null query yields
     * an empty map.
     */
    fun toMapQuery(): Map<String, String> {
        val mapQuery = HashMap<String, String>()
        q?.let { mapQuery[KEY_QUERY] = it }
        beatmakerId?.let { mapQuery[KEY_BEATMAKER_ID] = it }
        categoryId?.let { mapQuery[KEY_CATEGORY_ID] = it }
        durationSecondsRangeStart?.let { mapQuery[KEY_DURATION_RANGE_START] = it }
        durationSecondsRangeEnd?.let { mapQuery[KEY_DURATION_RANGE_END] = it }
        priceRangeStart?.let { mapQuery[KEY_PRICE_RANGE_START] = it }
        priceRangeEnd?.let { mapQuery[KEY_PRICE_RANGE_END] = it }
        bpmRangeStart?.let { mapQuery[KEY_BPM_RANGE_START] = it }
        bpmRangeEnd?.let { mapQuery[KEY_BPM_RANGE_END] = it  }
        singles?.let { mapQuery[KEY_SINGLES] = it.toString() }
        enabledOnly?.let { mapQuery[KEY_ENABLED_ONLY] = it.toString() }
        return mapQuery
    }

    /**
     * Builds analytics entries from the filters only; q, beatmakerId, categoryId and enabledOnly
     * are not included.
     */
    fun createAnalyticObject(): HashMap<String, Any?> {
        val analyticsMap = HashMap<String, Any?>()
        licenceTypes?.let {
            // Each licence is mapped and joined with ", ", and unknown values become empty
            // strings, so ["starter","exclusive","gold"] gives "starter, exclu, ".
            val licences = it.joinToString { licence ->
                when (licence) {
                    "starter" -> "starter"
                    "premium" -> "premium"
                    "free" -> "free"
                    "exclusive" -> "exclu"
                    else -> ""
                }
            }
            analyticsMap["licence"] = licences
        }
        // A range is recorded only when both ends are set, e.g. start "10" and end "50" give
        // "10-50". A one-sided range is dropped.
        if (priceRangeStart != null && priceRangeEnd != null) {
            val priceRange = "$priceRangeStart-$priceRangeEnd"
            analyticsMap["price"] = priceRange
        }
        genres?.let {
            // Genre and mood keys are translated through BeatsDataManager's label maps, and a key
            // missing from the map contributes an empty string to the join.
            val listGenres = it.joinToString { genreKey ->
                BeatsDataManager.genreKeyLabelMap[genreKey] ?: ""
            }
            analyticsMap["genre"] = listGenres
        }
        moods?.let {
            val listMoods = it.joinToString { key -> BeatsDataManager.moodKeyLabelMap[key] ?: "" }
            analyticsMap["mood"] = listMoods
        }
        if (bpmRangeStart != null && bpmRangeEnd != null) {
            val bpmRange = "$bpmRangeStart-$bpmRangeEnd"
            analyticsMap["bpm"] = bpmRange
        }
        if (durationSecondsRangeStart != null && durationSecondsRangeEnd != null) {
            val durationRange = "$durationSecondsRangeStart-$durationSecondsRangeEnd"
            analyticsMap["duration"] = durationRange
        }
        singles?.let { analyticsMap["singles"] = it.toString() }
        return analyticsMap
    }

    /**
     * Copies only the filter fields and the count. q, beatmakerId, categoryId, singles and
     * enabledOnly keep their current values. A null newModel clears every filter field and sets
     * the count to 0.
     */
    fun updateFilters(newModel: BeatQuery?) {
        // The list fields are assigned by reference, so this query and newModel end up sharing the
        // same ArrayList instances.
        licenceTypes = newModel?.licenceTypes
        genres = newModel?.genres
        moods = newModel?.moods
        bpmRangeStart = newModel?.bpmRangeStart
        bpmRangeEnd = newModel?.bpmRangeEnd
        priceRangeStart = newModel?.priceRangeStart
        priceRangeEnd = newModel?.priceRangeEnd
        durationSecondsRangeStart = newModel?.durationSecondsRangeStart
        durationSecondsRangeEnd = newModel?.durationSecondsRangeEnd
        checkedFiltersCount = newModel?.checkedFiltersCount ?: 0
    }

    /**
     * Resets the same fields that updateFilters copies, leaving the search text, ids, singles and
     * enabledOnly untouched.
     */
    fun clearFilterParams() {
        licenceTypes = null
        genres = null
        moods = null

        bpmRangeStart = null
        bpmRangeEnd = null
        priceRangeStart = null
        priceRangeEnd = null
        durationSecondsRangeStart = null
        durationSecondsRangeEnd = null
        checkedFiltersCount = 0
    }

    /**
     * A single range end or a non-null but empty list is enough to return true. This is looser
     * than generateFiltersCount, which needs both range ends before it counts a range.
     */
    fun hasFilter(): Boolean {
        return licenceTypes != null ||
                genres != null ||
                moods != null ||
                bpmRangeStart != null ||
                bpmRangeEnd != null ||
                priceRangeStart != null ||
                priceRangeEnd != null ||
                durationSecondsRangeStart != null ||
                durationSecondsRangeEnd != null
    }

    /**
     * Recomputes the count from scratch. Example: licences [starter, premium, free] add 2, two
     * genres add 2, one mood adds 1, and full bpm and duration ranges add 1 each, for a total of
     * 6.
     */
    fun generateFiltersCount() {
        checkedFiltersCount = 0
        licenceTypes?.let {
            var totalLicence = it.size
            // starter and premium together count as a single filter
            if (it.contains("starter") && it.contains("premium")) {
                totalLicence--
            }
            checkedFiltersCount += totalLicence
        }

        genres?.let {
            checkedFiltersCount += it.size
        }

        moods?.let {
            checkedFiltersCount += it.size
        }

        // Like the duration check below, this adds one per complete range regardless of its
        // bounds.
        if (bpmRangeStart != null && bpmRangeEnd != null) {
            checkedFiltersCount++
        }

        if (durationSecondsRangeStart != null && durationSecondsRangeEnd != null) {
            checkedFiltersCount++
        }
        /* price is not counted */
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<BeatQuery> {

        /**
         * These strings are the parameter names used by toMapQuery.
         */
        private const val KEY_QUERY = "q"
        private const val KEY_BEATMAKER_ID = "beatmakerId"
        private const val KEY_CATEGORY_ID = "categoryId"
        private const val KEY_DURATION_RANGE_START = "durationSecondsRangeStart"
        private const val KEY_DURATION_RANGE_END = "durationSecondsRangeEnd"
        private const val KEY_PRICE_RANGE_START = "priceRangeStart"
        private const val KEY_PRICE_RANGE_END = "priceRangeEnd"
        private const val KEY_BPM_RANGE_START = "bpmRangeStart"
        private const val KEY_BPM_RANGE_END = "bpmRangeEnd"
        private const val KEY_SINGLES = "singles"
        private const val KEY_ENABLED_ONLY = "enabledOnly"

        override fun createFromParcel(parcel: Parcel): BeatQuery {
            return BeatQuery(parcel)
        }

        /**
         * The array is filled with nulls, and the framework fills in the elements afterwards.
         */
        override fun newArray(size: Int): Array<BeatQuery?> {
            return arrayOfNulls(size)
        }
    }
}
