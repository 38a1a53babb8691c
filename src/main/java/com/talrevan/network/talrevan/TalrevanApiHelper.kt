/*
 * Wraps a Single of Retrofit responses into a Maybe of the body and reports failures to
 * TalrevanApiErrorBus.
 */
package com.talrevan.network.talrevan

import com.talrevan.models.TalrevanApiError
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class TalrevanApiHelper @Inject constructor(private val mTalrevanApiErrorBus: TalrevanApiErrorBus) {

    companion object {
    }

    /**
     * Trace: 200 with a body emits the body; 200 with a null body completes empty; 500 posts the
     * error and fails with RXHttpException; code 403 posts and completes empty; a network
     * throwable is posted and then passed on. Because doOnError sits above doOnSuccess, an
     * RXHttpException is not posted a second time as an exception.
     */
    fun <T> call(responseObservable: Single<Response<T>>): Maybe<T> {
        return responseObservable
                .doOnError { throwable -> mTalrevanApiErrorBus.postException(throwable) }
                .doOnSuccess { response ->
                    if (!response.isSuccessful) {
                        val talrevanApiError = mTalrevanApiErrorBus.postError(response)
                        // 403 errors are only posted to the bus, not thrown
                        if (talrevanApiError.code != 403) {
                            throw RXHttpException(talrevanApiError)
                        }
                    }
                }
                .flatMapMaybe { t ->
                    if (t.isSuccessful && t.body() != null) {
                        Maybe.just(t.body())
                    } else {
                        Maybe.empty()
                    }
                }
    }

    inner class RXHttpException(val talrevanApiError: TalrevanApiError) : RuntimeException()

}
