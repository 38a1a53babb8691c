/*
 * Adds the access token header to each OkHttp request whenever a non-empty token is held. The
 * token is read from PrefsManager once, when the singleton is built; setAccessToken and
 * clearAccessToken change only this in-memory copy.
 */
package com.talrevan.network.talrevan

import android.text.TextUtils
import com.talrevan.datamanagers.PrefsManager
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class TalrevanAccessTokenInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val HEADER_NAME = "X-Talrevan-Access-Token"
    }

    fun clearAccessToken() {
        this.accessToken = null
    }

    fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    /**
     * Declared after the setters but still set at construction, from the stored preference.
     */
    private var accessToken: String? = PrefsManager.getTalrevanAccessToken()

    fun isTokenSet(): Boolean {
        return this.accessToken?.isNotEmpty() ?: false
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Copied to a local so the emptiness check and the header use the same value.
        val token = accessToken
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().addHeader(HEADER_NAME, token!!).build()
        }
        return chain.proceed(request)
    }
}
