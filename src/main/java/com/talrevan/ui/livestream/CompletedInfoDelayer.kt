/*
 * Moves each signal of the completion stream ten seconds later, so whatever reacts to a completion
 * waits that long first.
 */
package com.talrevan.ui.livestream

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal object CompletedInfoDelayer : (Flowable<Any>) -> Publisher<*> {

    override fun invoke(completed: Flowable<Any>): Publisher<*> = completed.delay(10_000, TimeUnit.MILLISECONDS)
}
