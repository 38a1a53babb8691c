package com.talrevan.ui.live_chat

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.reactivestreams.Publisher

internal class StartLoadCommentsNextRequestDelay(private val nextRequestDelay: Ref.LongRef) : Function1<Flowable<Any>, Publisher<*>> {
    /**
     * The ref is read at each completion, so a change made by the last poll sets the wait before
     * the next one.
     */
    override fun invoke(completed: Flowable<Any>) = completed.concatMap { Flowable.timer(nextRequestDelay.element, TimeUnit.MILLISECONDS) }
}
