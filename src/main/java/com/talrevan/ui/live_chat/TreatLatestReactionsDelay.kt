/*
 * Wraps each reactions value in a one-item Flowable that emits it after 300 milliseconds, for use
 * wherever a value-to-Publisher function is expected.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.CommentReactions

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

internal object TreatLatestReactionsDelay : Function1<CommentReactions, Publisher<out CommentReactions>> {
    override fun invoke(reactions: CommentReactions): Publisher<out CommentReactions> {
        return Flowable.just(reactions).delay(300, TimeUnit.MILLISECONDS)
    }
}
