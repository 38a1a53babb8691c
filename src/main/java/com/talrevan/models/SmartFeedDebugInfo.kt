/*
 * Carries three optional debug strings for a feed item and prints them on one readable line.
 */
package com.talrevan.models

class SmartFeedDebugInfo(var section: String? = null,
                         var relevance: String? = null,
                         var distanceInKm: String? = null) {

    override fun toString(): String {
        return "SmartFeedDebugInfo{section='$section', relevance='$relevance', distanceInKm='$distanceInKm'}"
    }
}
