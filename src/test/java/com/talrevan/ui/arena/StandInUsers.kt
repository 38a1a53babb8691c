package com.talrevan.ui.arena

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** Other people on the backend stand-in, acting through its HTTP API: sign up, upload, publish, follow, go live. */
class StandInUser(name: String) {
    val id: String
    private val token: String

    init {
        val session = call("POST", "v1/account", """{"identityType":"native","emailAddress":"$name@example.org","password":"pw","username":"$name"}""", null)
        id = session["userId"].asString
        token = session["accessToken"].asString
    }

    private fun upload(media: ByteArray = StandInMedia.video, type: String = "video/mp4"): String {
        val target = call("GET", "v1/media/uploadUrl", null, token)
        http.newCall(Request.Builder().url(target["uploadUrl"].asString).put(media.toRequestBody(type.toMediaType())).build()).execute().close()
        return target["mediaId"].asString
    }

    fun video(title: String): String = call("POST", "v1/keaks", """{"title":"$title","mediaId":"${upload()}"}""", token)["keakId"].asString

    fun beat(title: String, single: Boolean = false, genres: String = "[]", moods: String = "[]", categories: String = "[]"): String =
        call("POST", "v3/beats", """{"title":"$title","mediaIdForMp3":"${upload(StandInMedia.audio(), "audio/mpeg")}","mediaIdForPoster":"${upload(StandInMedia.picture, "image/png")}","single":$single,"bpm":"90","duration":60,"genres":$genres,"moods":$moods,"categories":$categories}""", token)["beatId"].asString

    fun album(title: String, beatId: String): String {
        val id = call("POST", "v2/playlists", """{"title":"$title","album":true}""", token)["playlistId"].asString
        call("PUT", "v1/playlists/$id/content", """{"contentType":"beats","contentId":"$beatId"}""", token)
        return id
    }

    fun live(title: String): String {
        val id = call("POST", "v1/keaks", """{"contentType":"live","title":"$title"}""", token)["keakId"].asString
        call("PATCH", "v1/keaks/livestream/$id", "{}", token)
        return id
    }

    /** A battle against [opponent], answered by them, so it is live. */
    fun battle(title: String, opponent: StandInUser) {
        val battleId = call("POST", "v1/battles", """{"title":"$title","targetUserIds":["${opponent.id}"],"mediaId":"${upload()}"}""", token)["battleId"].asString
        call("PUT", "v1/battles/$battleId", """{"mediaId":"${opponent.upload()}"}""", opponent.token)
    }

    fun follow(user: String) { call("POST", "v1/following/$user", null, token) }

    /** The usernames of this user's followers, as the stand-in stores them. */
    fun followers(): List<String> = call("GET", "v1/users/$id/followers?take=100", null, token)["items"].asJsonArray
        .map { it.asJsonObject["username"]?.asString ?: "" }

    fun likeVideo(keakId: String) { call("POST", "v1/social/keaks/$keakId/like", null, token) }

    companion object {
        private val http = OkHttpClient()

        private fun call(method: String, path: String, body: String?, token: String?): JsonObject {
            val url = if (path.startsWith("http")) path else AppDriver.backend().baseUrl() + path
            val payload = if (method == "GET") null else (body ?: "").toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url(url).method(method, payload)
            token?.let { request.header("X-Talrevan-Access-Token", it) }
            http.newCall(request.build()).execute().use { response ->
                val text = response.body?.string() ?: ""
                check(response.isSuccessful) { "$method $path: ${response.code} $text" }
                return if (!text.trim().startsWith("{")) JsonObject() else JsonParser.parseString(text).asJsonObject
            }
        }
    }
}

/**
 * Real media for other people's uploads, made once per JVM with the machine's ffmpeg: a 60 s 64x64 video with sound
 * (MP4; as long as a clip people post, since the feed moves on to the next video when one ends), a 60 s tone (MP3; a
 * track's length, since the player moves on to the next track when one ends) and a cover (PNG). Each [audio] carries an ID3 tag of its own length, so no two beats sound alike
 * to the stand-in's fingerprint.
 */
object StandInMedia {
    val video by lazy { make("mp4", "-f", "lavfi", "-i", "testsrc=s=64x64:r=10:d=60", "-f", "lavfi", "-i", "sine=duration=60", "-pix_fmt", "yuv420p") }
    val picture by lazy { make("png", "-f", "lavfi", "-i", "color=c=red:s=32x32", "-frames:v", "1") }
    private val tone by lazy { make("mp3", "-f", "lavfi", "-i", "sine=duration=60", "-b:a", "32k") }
    private var made = 0

    @Synchronized fun audio(): ByteArray = (++made).let { n -> byteArrayOf(73, 68, 51, 3, 0, 0, 0, 0, (n shr 7).toByte(), (n and 127).toByte()) + ByteArray(n) + tone }

    private fun make(ext: String, vararg args: String): ByteArray {
        val file = File.createTempFile("standin", ".$ext").apply { deleteOnExit() }
        ProcessBuilder(listOf("ffmpeg", "-nostdin", "-v", "error", "-y") + args + file.path).start().waitFor()
        return file.readBytes()
    }
}
