/*
 * Adds optional beat facets to paginated beat results, assignable only inside this class.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.talrevan.models.beatfacet.Facets

class BeatFacetedResults: PaginatedResults<Beat>() {

    @Expose
    var facets: Facets? = null
        private set
}
