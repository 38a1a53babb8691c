/*
 * Moves each error signal five seconds later, so whatever reacts to an error waits that long
 * before acting.
 */
package com.talrevan.ui.livestream

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal object ErrorSourceDelayer : (Flowable<Throwable>) -> Publisher<*> {

    override fun invoke(errorSource: Flowable<Throwable>): Publisher<*> = errorSource.delay(5000, TimeUnit.MILLISECONDS)
}
