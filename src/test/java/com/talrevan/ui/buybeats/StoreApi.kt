package com.talrevan.ui.buybeats

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import com.talrevan.datamanagers.PrefsManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * Test data through the backend stand-in's HTTP API: what other users do (a beatmaker uploads a beat, posts a video)
 * and the account upgrade the sign-up screens make, so the store's tests start from a registered user.
 */
object StoreApi {
    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()

    fun call(method: String, path: String, token: String?, body: String? = null): JsonObject? {
        val request = Request.Builder().url(AppDriver.backend().baseUrl() + path)
            .method(method, body?.toRequestBody(json) ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody(json))
        token?.let { request.header("x-talrevan-access-token", it) }
        http.newCall(request.build()).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return if (text.isBlank()) null else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else null }
        }
    }

    private fun unique() = UUID.randomUUID().toString().take(8)

    /** A new registered account: its access token and user id. */
    fun account(): Pair<String, String> {
        val name = "maker" + unique()
        val session = call("POST", "v1/account", null,
            """{"identityType":"native","emailAddress":"$name@example.org","password":"secret12","username":"$name"}""")!!
        return session["accessToken"].asString to session["userId"].asString
    }

    /** The app's anonymous account becomes a registered one (as the sign-up screens do); returns its user id. */
    fun registerMe(): String {
        val name = "me" + unique()
        call("PUT", "v1/account/identityType", PrefsManager.getTalrevanAccessToken(),
            """{"identityType":"native","emailAddress":"$name@example.org","password":"secret12","username":"$name"}""")
        PrefsManager.setUserIdentityType("native")
        PrefsManager.setHasAnonymousAccount(false)
        return PrefsManager.getTalrevanUserId()
    }

    fun media(token: String): String {
        val upload = call("GET", "v1/media/uploadUrl", token)!!
        http.newCall(Request.Builder().url(upload["uploadUrl"].asString).put(com.talrevan.ui.arena.StandInMedia.audio().toRequestBody("audio/mpeg".toMediaType())).build()).execute().close()
        return upload["mediaId"].asString
    }

    /** A beat for sale (starter 300, premium 600, exclusive 3000 coins) uploaded by the token's user; its id. */
    fun beat(token: String, title: String = "Night " + unique()): String =
        call("POST", "v3/beats", token, """{"title":"$title","mediaIdForMp3":"${media(token)}","mediaIdForPoster":"${media(token)}","bpm":"90","duration":60,"genres":["g1"]}""")!!["beatId"].asString

    /** A public video made on [beatId] by the token's user; its id. */
    fun video(token: String, beatId: String? = null, title: String = "Take " + unique()): String =
        call("POST", "v1/keaks", token, """{"title":"$title","mediaId":"${media(token)}","thumbnailId":"${media(token)}","beatId":${beatId?.let { "\"$it\"" }},"duration":30}""")!!["keakId"].asString

    fun beatSeenBy(beatId: String, token: String?): JsonObject = call("GET", "v2/beats/$beatId?retrieveLatestPurchase=true", token)!!

    fun coins(token: String?): Int =
        call("GET", "v2/account?withCoinWallet=true", token)!!["financialDetails"].asJsonObject["coinWalletBalance"].asInt
}
