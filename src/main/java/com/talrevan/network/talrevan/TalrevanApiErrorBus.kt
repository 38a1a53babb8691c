/*
 * Turns failed Retrofit responses and transport exceptions into TalrevanApiError objects and
 * broadcasts them to observers. postError parses the error body with Retrofit's converter, then
 * stamps URL, status code and message. It falls back to a bare error when there is no body or it
 * cannot be parsed. A PublishProcessor is used, so subscribers see only errors posted after they
 * subscribe.
 */
package com.talrevan.network.talrevan

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.TalrevanApiError
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import retrofit2.Retrofit

@Singleton
class TalrevanApiErrorBus @Inject constructor(private val mRetrofit: Retrofit, private val mContext: Context) {

    private val sErrorBus = PublishProcessor.create<TalrevanApiError>()

    fun <T> postError(response: Response<T>): TalrevanApiError {
        val talrevanApiError = parseError(response)
        sErrorBus.onNext(talrevanApiError)
        return talrevanApiError
    }

    /**
     * Observes all errors from the API.
     *
     * @return An [Observable] of [TalrevanApiError]
     */
    fun observeErrors(): Observable<TalrevanApiError> {
        // When a subscriber has not requested more items, errors are dropped rather than buffered.
        return sErrorBus.onBackpressureDrop().toObservable()
    }

    private fun parseError(response: Response<*>): TalrevanApiError {
        val converter = mRetrofit.responseBodyConverter<TalrevanApiError>(TalrevanApiError::class.java, arrayOfNulls<Annotation>(0))
        val error: TalrevanApiError?
        error = if (response.errorBody() != null) {
            try {
                val converted = converter.convert(response.errorBody()!!)
                converted?.httpUrl = response.raw().request.url
                converted?.httpCode = response.code()
                converted?.httpMessage = response.message()
                converted
            } catch (e: Exception) {
                // An unparseable body yields the same status-only error as a missing one.
                TalrevanApiError(response.raw().request.url, response.code(), response.message())
            }
        } else {
            TalrevanApiError(response.raw().request.url, response.code(), response.message())
        }
        TalrevanLog.addLog("Error parsed : $error")

        return error!!
    }

    fun postException(throwable: Throwable) {
        val error = TalrevanApiError()
        // httpCode 0 marks an error with no HTTP response; the shown message is the no-network
        // string, and the throwable text is kept in httpMessage.
        error.httpCode = 0
        error.httpMessage = throwable.message ?: throwable.toString()
        error.message = mContext.getString(R.string.error_noNetwork)
        sErrorBus.onNext(error)
    }

}
