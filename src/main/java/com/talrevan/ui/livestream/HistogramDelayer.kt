/*
 * Wraps one histogram in a single-item Flowable that emits it one second after subscription and
 * then completes.
 */
package com.talrevan.ui.livestream

import com.talrevan.models.ValueHistogram
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal object HistogramDelayer : (ValueHistogram) -> Publisher<out ValueHistogram> {

    override fun invoke(histogram: ValueHistogram) = Flowable.just(histogram).delay(1000, TimeUnit.MILLISECONDS)
}
