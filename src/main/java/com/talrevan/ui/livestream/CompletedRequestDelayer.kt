/*
 * Moves each completion signal later by a millisecond count held in a shared, mutable LongRef.
 */
package com.talrevan.ui.livestream

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.reactivestreams.Publisher

internal class CompletedRequestDelayer(private val nextRequestDelay: Ref.LongRef) : (Flowable<Any>) -> Publisher<*> {

    /**
     * element is read once per invoke, so a later change to the ref affects only Flowables built
     * after it.
     */
    override fun invoke(completed: Flowable<Any>): Publisher<*> = completed.delay(nextRequestDelay.element, TimeUnit.MILLISECONDS)
}
