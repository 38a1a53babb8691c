/*
 * Re-emits each error item 5000 ms late, so a retryWhen using it resubscribes five seconds after
 * each failure, with no limit.
 */
package com.talrevan.ui.live_chat

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

internal object StartLoadCommentsRetryDelay : Function1<Flowable<Throwable>, Publisher<*>> {
    override fun invoke(errorSource: Flowable<Throwable>) = errorSource.delay(5000, TimeUnit.MILLISECONDS)
}
