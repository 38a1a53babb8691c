package com.talrevan.datamanagers

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.net.Uri
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.talrevan.TalrevanApp
import com.talrevan.backendstub.BackendStub
import com.talrevan.db.migration.TalrevanRealmMigration
import com.talrevan.injection.modules.RetrofitModule
import com.talrevan.models.authen.IdentityType
import com.talrevan.models.authen.UserSignIn
import com.talrevan.models.UserSignUp
import com.talrevan.network.talrevan.TalrevanAccessTokenInterceptor
import com.talrevan.network.talrevan.TalrevanApiErrorBus
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.LatencyCsvReader
import com.talrevan.toolbox.TextUtils
import com.talrevan.toolbox.TimeSpentHelper
import io.realm.DynamicRealm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The managers as the app joins them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagersTest {
    private lateinit var backend: BackendStub
    private lateinit var interceptor: TalrevanAccessTokenInterceptor
    private lateinit var userManager: UserManager
    private lateinit var auth: AuthenticationManager

    @Before
    fun setUp() {
        backend = BackendStub.start()
        System.setProperty("talrevan.api.url", backend.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        PrefsManager.init(context)
        // The error path logs to Crashlytics, as the app does once Firebase is set up.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("talrevan").setApiKey("AIzaSy" + "0".repeat(33)).build())
        val module = RetrofitModule()
        interceptor = TalrevanAccessTokenInterceptor()
        val retrofit = module.providesRetrofit(module.getHttpClientBuilder(interceptor, module.provideLoggingInterceptor()), module.providesGson())
        val service = module.providesTalrevanService(retrofit)
        val helper = TalrevanApiHelper(TalrevanApiErrorBus(retrofit, context))
        userManager = UserManager(service, helper, context, FinancialManager(context, helper, service))
        auth = AuthenticationManager(context, helper, service, interceptor, userManager,
                AnalyticsManager(context, TimeSpentHelper()), FirebaseMessengerManager(service, context),
                CacheManager(), SessionManager(helper, service), TalrevanApp())
    }

    @After
    fun tearDown() = backend.stop()

    private fun account(name: String) = auth.createAccount(UserSignUp().apply {
        identityType = IdentityType.NATIVE
        emailAddress = "$name@example.org"
        password = "secret-$name"
        username = name
    }).blockingGet()!!

    /**
     * Returns the call without waiting, so each test blocks on it itself and can catch its error.
     */
    private fun signIn(name: String, password: String) = auth.signIn(UserSignIn().apply {
        identityType = IdentityType.NATIVE
        emailAddress = "$name@example.org"
        this.password = password
    })

    @Test
    fun signInStoresTheSessionAndSignsTheNextRequests() {
        val created = account("ada")
        // Dropping both the stored token and the interceptor's token makes the sign-in below start
        // with no session, so the token asserted afterwards is the one it stored.
        PrefsManager.setTalrevanAccessToken(null)
        interceptor.clearAccessToken()

        val session = signIn("ada", "secret-ada").blockingGet()!!

        assertTrue(session.accessToken!!.isNotEmpty())
        assertEquals(session.accessToken, PrefsManager.getTalrevanAccessToken())
        assertEquals(created.userId, PrefsManager.getTalrevanUserId())
        assertEquals(IdentityType.NATIVE, PrefsManager.getUserIdentityType())
        // Fetching the profile with the new token shows that later requests are signed as the
        // created user.
        assertEquals(created.userId, userManager.myProfile.blockingGet()!!.id)
    }

    @Test
    fun failedSignInReportsTheServerCodeAndKeepsNoToken() {
        account("bob")
        PrefsManager.setTalrevanAccessToken(null)
        try {
            signIn("bob", "wrong").blockingGet()
            fail("sign-in with a wrong password succeeded")
        } catch (e: TalrevanApiHelper.RXHttpException) {
            assertEquals(104, e.talrevanApiError.code)
        }
        // A token stored as null reads back as an empty string, and the failed sign-in left it
        // that way.
        assertEquals("", PrefsManager.getTalrevanAccessToken())
    }

    @Test
    fun discoverUsersLoadsPageAfterPage() {
        (1..26).forEach { account("user$it") }
        // One handler serves both calls: the first call leaves its continuation token in it, and
        // the second picks up the next page from there.
        val handler = PaginationHandler()

        val first = userManager.getDiscoverUsers(null, handler).blockingGet()!!
        val second = userManager.getDiscoverUsers(null, handler).blockingGet()!!

        // The 25 other accounts and the official one, each once, the signed-in user left out.
        assertEquals(25, first.size)
        assertEquals(1, second.size)
        assertEquals(26, (first + second).map { it.id }.toSet().size)
        assertNull(handler.continuationToken)
    }

    @Test
    fun toolboxTakesAnEmptyLatencyCellANullTextAndASizelessDrawable() {
        // The latency column is optional: a row without it is passed over, the next one counts.
        val build = "Android ${Build.VERSION.RELEASE} (${Build.ID} ${Build.VERSION.INCREMENTAL})"
        LatencyCsvReader.readLatencyWithCsvListReader("build,type,buffer,latency\n\"$build\",,,\n\"$build\",,,42 ms\n".byteInputStream())
        assertEquals(42, PrefsManager.getPreferredLatency())
        assertEquals("", TextUtils.findHashtags(null))
        // ColorDrawable has no intrinsic size, yet the bitmap comes out one pixel wide.
        assertEquals(1, GraphicUtils.drawableToBitmap(ColorDrawable(Color.RED)).width)
    }

    @Test
    fun deepLinksWithoutAnIdAreTurnedDownAndFrenchLinksAreFound() {
        for (link in listOf("keak", "battle/", "profile"))
            // Each link is its own assertion message, so a failure names the link that parsed.
            assertNull(link, TalrevanDeepLinkFactory.parseDeepLink(Uri.parse("https://www.app.example/$link")))
        assertTrue(Regex(TalrevanDeepLinkFactory.PATTERN_KEAK).matches("https://www.app.example/fr/keak/1"))
    }

    @Test
    fun storeUpgradeMergesRepeatedStringsAndKeepsEachProfilesRoles() {
        // A version 59 store: two profiles, each with its own "artist" row, as Realm saved them.
        val realm = DynamicRealm()
        val strings = realm.schema.create("RealmString").addField("value", String::class.java)
        realm.schema.create("ProfileBase").addRealmListField("roles", strings).addRealmListField("activatedAbTests", strings)
        val beat = realm.schema.create("Beat")
        // These classes are declared with only the links shown; only the two profiles and their
        // strings get rows.
        for (name in listOf("BattleEngage", "BeatGenre", "BeatMood", "BeatStats")) realm.schema.create(name)
        for (name in listOf("MediaProcessingKeak", "MediaProcessingBattle", "MediaProcessingClip")) realm.schema.create(name).addRealmObjectField("beat", beat)
        realm.schema.get("MediaProcessingBattle").addRealmListField("targetUserIds", strings)
        repeat(2) { realm.createObject("ProfileBase", null).getList("roles").add(realm.createObject("RealmString", null).apply { setString("value", "artist") }) }

        TalrevanRealmMigration().migrate(realm, 59, 60)

        // One RealmString row is left after the step, and each profile's single role still reads
        // artist.
        assertEquals(listOf("artist"), realm.where("RealmString").findAll().map { it.getString("value") })
        assertEquals(listOf("artist", "artist"), realm.where("ProfileBase").findAll().map { it.getList("roles").single().getString("value") })
    }

    @Test
    fun clearedSearchHistoryStaysCleared() {
        PrefsManager.saveToSearchHistory("drill")
        PrefsManager.clearSearchHistory()
        // Clearing after a save must leave an empty history, not the saved term.
        assertTrue(PrefsManager.getSearchHistories().isEmpty())
    }
}
