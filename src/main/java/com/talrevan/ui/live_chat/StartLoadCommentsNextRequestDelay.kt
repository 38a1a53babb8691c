package com.talrevan.ui.live_chat

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.reactivestreams.Publisher

internal class StartLoadCommentsNextRequestDelay(private val nextRequestDelay: Ref.LongRef) : Function1<Flowable<Any>, Publisher<*>> {
    /**
     * The ref is read once per invoke; later changes apply only to later invocations.
     */
    override fun invoke(completed: Flowable<Any>) = completed.delay(nextRequestDelay.element, TimeUnit.MILLISECONDS)
}
