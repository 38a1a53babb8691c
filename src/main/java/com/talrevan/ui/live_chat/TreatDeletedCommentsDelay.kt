/*
 * Turns each deleted comment into a one-item Flowable that emits it 300 ms later, so handling
 * waits 300 ms after each arrives.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.DeletedComment

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

internal object TreatDeletedCommentsDelay : Function1<DeletedComment, Publisher<out DeletedComment>> {
    override fun invoke(deletedComment: DeletedComment) = Flowable.just(deletedComment).delay(300, TimeUnit.MILLISECONDS)
}
