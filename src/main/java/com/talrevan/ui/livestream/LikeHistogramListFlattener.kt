/*
 * Returns a histogram list unchanged as an Iterable, so a stream of lists can be flattened into
 * single histograms.
 */
package com.talrevan.ui.livestream

import com.talrevan.models.ValueHistogram

internal object LikeHistogramListFlattener : (List<ValueHistogram>) -> Iterable<ValueHistogram> {

    override fun invoke(it: List<ValueHistogram>) = it
}
