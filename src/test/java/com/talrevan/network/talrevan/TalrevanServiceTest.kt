/*
 * Builds the app's Retrofit stack from RetrofitModule against a BackendStub server that is started
 * before and stopped after each test. It then drives account creation, sign-in and commenting
 * through TalrevanApiHelper, which turns responses into values or typed errors. setUp runs its
 * steps in order: providers and preferences first, then the server. The server's base URL goes
 * into the talrevan.api.url system property before the module builds Retrofit. The interceptor
 * placed in the client is kept, and the access token from sign-in is set on it before the comment
 * calls run.
 */
package com.talrevan.network.talrevan

import android.app.Application
import com.talrevan.app.Providers
import com.talrevan.backendstub.BackendStub
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.injection.modules.RetrofitModule
import com.talrevan.models.CommentCreate
import com.talrevan.models.UserSignUp
import com.talrevan.models.authen.UserSignIn
import io.reactivex.Single
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/** Signs up, signs in, posts a comment and reads it back through the app's own network stack and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalrevanServiceTest {
    private lateinit var backend: BackendStub
    private lateinit var service: TalrevanService
    private lateinit var apiHelper: TalrevanApiHelper
    private lateinit var interceptor: TalrevanAccessTokenInterceptor

    @Before
    fun setUp() {
        Providers.createAll()
        PrefsManager.init(RuntimeEnvironment.getApplication())
        interceptor = TalrevanAccessTokenInterceptor()
        backend = BackendStub.start()
        // Set after the server starts, since only then is its base URL known, and before the
        // module below builds Retrofit.
        System.setProperty("talrevan.api.url", backend.baseUrl())
        val module = RetrofitModule()
        // The same interceptor instance goes into the HTTP client, so the token set on it in the
        // test travels with this client.
        val retrofit = module.providesRetrofit(module.getHttpClientBuilder(interceptor, module.provideLoggingInterceptor()), module.providesGson())
        service = module.providesTalrevanService(retrofit)
        // The error bus is given the same retrofit instance that created the service.
        apiHelper = TalrevanApiHelper(TalrevanApiErrorBus(retrofit, RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signUpSignInCommentAndReadBack() {
        val signUp = UserSignUp().apply { identityType = "native"; emailAddress = "ada@example.org"; password = "s3cret!"; username = "ada" }
        // blockingGet rethrows any error, so a failed sign-up fails the test at this line.
        apiHelper.call(service.createAccount(signUp)).blockingGet()
        val wrong = UserSignIn().apply { identityType = "native"; emailAddress = "ada@example.org"; password = "nope" }
        // A wrong password must surface as RXHttpException carrying API error code 104; any other
        // exception type is not caught and fails the test.
        try { apiHelper.call(service.signIn(wrong)).blockingGet(); fail("a wrong password signs in") }
        catch (e: TalrevanApiHelper.RXHttpException) { assertEquals(104, e.talrevanApiError.code) }
        val signIn = UserSignIn().apply { identityType = "native"; emailAddress = "ada@example.org"; password = "s3cret!" }
        interceptor.setAccessToken(apiHelper.call(service.signIn(signIn)).blockingGet()!!.accessToken)
        val posted = apiHelper.call(service.commentTarget("topics", "1", CommentCreate("first!"))).blockingGet()!!
        // single() below also requires that exactly one comment comes back for topic 1.
        val comments = apiHelper.call(service.getTopicComments("1", mapOf("take" to "20"))).blockingGet()!!.comments!!.items!!
        assertEquals(posted.commentId, comments.single().id)
        assertEquals("first!", comments.single().content)
        assertEquals("ada", comments.single().author!!.username)
    }

    @Test
    fun failureWithoutMessageReachesTheCaller() {
        // An IOException with no message must still reach the subscriber as an IOException (or a
        // subtype), not be dropped.
        apiHelper.call(Single.error<Response<Unit>>(IOException())).test().assertError(IOException::class.java)
    }
}
