/*
 * Unwraps a faceted beat search result into its item list, dropping the facet data.
 */
package com.talrevan.ui.player.service.listmedia

import com.talrevan.models.Beat
import com.talrevan.models.BeatFacetedResults

internal class FacetedResultsToBeats : (BeatFacetedResults) -> List<Beat> {
    override fun invoke(facetedResults: BeatFacetedResults): List<Beat> {
        return facetedResults.items
    }
}
