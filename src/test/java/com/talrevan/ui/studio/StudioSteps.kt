package com.talrevan.ui.studio

import android.Manifest
import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.ui.album.create_album.CreateAlbumActivity
import com.talrevan.ui.mediaprocessing.MediaProcessingDetailActivity
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.network.UploadJobService
import com.talrevan.keakrcomponents.dialog.PopupToggle
import com.talrevan.ui.MainActivity
import com.talrevan.ui.beatupload.BeatUploadFragment
import com.talrevan.ui.studio.catalog.StudioCatalogFragment
import com.talrevan.ui.studio.editvideo.StudioEditVideoFragment
import com.talrevan.ui.studio.publish.StudioPublishFragment
import com.talrevan.ui.studio.record.StudioRecordFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Steps of the studio jobs, shared by the studio test classes: an account that may use the studio, media, the upload jobs, the screens. */
class StudioSteps(val driver: AppDriver) {
    var made = 0
    val studio get() = driver.activity as NewStudioActivity
    val top get() = studio.studioFragmentManager.getTopFragment()

    /** An account that may use the studio: the start's anonymous one, given a phone number identity as sign-up does. */
    fun signedUp() {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        (driver.app as TalrevanApp).component.authenticationManager().updateIdentity(UpdateUserIdentity().apply {
            identityType = "phoneNumber"; phoneNumber = "+3361" + System.nanoTime().toString().takeLast(7)
        }).blockingAwait()
    }

    fun call(method: String, path: String, body: ByteArray? = null, type: String = "application/json"): String =
        (URL(if (path.startsWith("http")) path else AppDriver.backend().baseUrl() + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("x-talrevan-access-token", PrefsManager.getTalrevanAccessToken())
            if (body != null) { doOutput = true; setRequestProperty("Content-Type", type); outputStream.use { it.write(body) } }
            inputStream.bufferedReader().readText()
        }

    /** A tiny media file made with the machine's ffmpeg from a lavfi source (a tone of its own pitch, so audio is never a duplicate). */
    fun media(name: String, vararg args: String): File = File(driver.app.cacheDir, "${++made}$name").also {
        ProcessBuilder(listOf("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi") + args + it.path).start().waitFor()
    }
    fun mp3(seconds: Int = 1) = media("beat.mp3", "-i", "sine=frequency=${200 + System.nanoTime() % 2000}:duration=$seconds", "-b:a", "32k")
    fun png() = media("cover.png", "-i", "color=c=red:s=32x32", "-frames:v", "1")

    fun uploaded(file: File, type: String): String {
        val upload = JsonParser.parseString(call("GET", "v1/media/uploadUrl?type=beat")).asJsonObject
        call("PUT", upload["uploadUrl"].asString, file.readBytes(), type)
        return upload["mediaId"].asString
    }

    /** A beat of the current user, uploaded through the stand-in's API as the beat upload screen does; it lasts longer than any take. */
    fun madeBeat(title: String, single: Boolean = false): String =
        JsonParser.parseString(call("POST", "v3/beats", """{"mediaIdForMp3":"${uploaded(mp3(20), "audio/mpeg")}","mediaIdForPoster":"${uploaded(png(), "image/png")}",
            "title":"$title","bpm":90,"duration":20,"genres":["g1"],"single":$single}""".toByteArray())).asJsonObject["beatId"].asString

    /** Runs the jobs the app scheduled, as the system does once a network is there. */
    fun runUploadJobs() {
        val scheduler = driver.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        for (job in scheduler.allPendingJobs) {
            val service = Robolectric.buildService(UploadJobService::class.java).create().get()
            val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }.apply { isAccessible = true }
            val params = constructor.parameterTypes.map {
                when (it) {
                    PersistableBundle::class.java -> job.extras
                    Int::class.javaPrimitiveType -> job.id
                    Boolean::class.javaPrimitiveType -> false
                    else -> null
                }
            }
            service.onStartJob(constructor.newInstance(*params.toTypedArray()) as JobParameters)
            scheduler.cancel(job.id)
            val end = System.currentTimeMillis() + 30000
            while (!shadowOf(service).isJobFinished && System.currentTimeMillis() < end) driver.settle(quietMs = 100)
        }
    }

    fun <T : View> find(root: View, test: (View) -> Boolean): T? {
        @Suppress("UNCHECKED_CAST")
        if (test(root)) return root as T
        if (root is ViewGroup) for (i in 0 until root.childCount) find<T>(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Taps the intro's tab with this title, then the [button] (its primary one unless told) of its card. */
    fun clickCard(titleRes: Int, button: Int = R.id.studioCardPrimaryButton) {
        val title = studio.getString(titleRes)
        driver.click(find<View>(driver.view("introPagerBar")) { it is TextView && it.text.toString() == title }!!.parent as View)
        val card = find<View>(studio.window.decorView) { it is com.talrevan.ui.studio.intro.StudioIntroItemView &&
                find<TextView>(it) { t -> t is TextView && t.text.toString() == title } != null }!!
        driver.click(card.findViewById<View>(button))
    }

    /** Picks [file] in the system picker the app opened, as a person does: the phone's files app hands over its document. */
    fun pick(file: File) = driver.answer(Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(driver.app, driver.app.getString(R.string.fileprovider), file)))

    /** Taps the studio's card [titleRes] (its [button]), agrees to its conditions and picks [file] for it. */
    fun uploadFromCard(titleRes: Int, file: File, button: Int = R.id.studioCardPrimaryButton) {
        driver.click("menuStudioIconView")
        clickCard(titleRes, button)
        driver.click((driver.dialog() as PopupToggle).requireView().findViewById<View>(R.id.buttonPopupSwitch))
        pick(file)
    }

    /** The beat upload form of a beat picked from the studio's beatmaker card. */
    fun beatUploadForm(): BeatUploadFragment {
        signedUp()
        uploadFromCard(R.string.studio_intro_title_beatmaker, mp3())
        return (driver.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BeatUploadFragment>().single()
    }

    fun type(id: String, text: String) { find<EditText>(driver.view(id)) { it is EditText }!!.setText(text); driver.settle() }

    fun recordTake(ms: Long) {
        driver.click("record_button")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) // the take's time passes on the phone's clock
        driver.settle()
        // a take ends by itself at the beat's end (the editor opens), else at a second tap
        if (top !is StudioEditVideoFragment) driver.click("record_button")
        driver.settle(quietMs = 2000)
        // the editor opens under its latency tip, which a person answers first
        if (driver.dialogWindow() != null) driver.clickText(driver.app.getString(R.string.studio_replay_latency_dialog_button_understood))
    }

    /** Signs up, makes an own beat and a single, opens the studio's freestyle card and the catalog. */
    fun catalog(): RecyclerView {
        signedUp()
        madeBeat("Night drive")
        madeBeat("My single", single = true)
        driver.click("menuStudioIconView")
        clickCard(R.string.studio_intro_title_freestyle)
        return (top as StudioCatalogFragment).requireView().findViewById(R.id.studio_catalog_new_beats_recycler_view)
    }

    /** Expands the first beat row and taps its Keak It button. */
    fun keakIt(list: RecyclerView) {
        driver.click(find<View>(list) { it.id == R.id.beatTextLayout }!!)
        driver.click(find<View>(list) { it.id == R.id.beatKeakIt && it.isShown }!!)
    }

    /** From the start to the publish form: own beat, a take of [takeMs], the editor's Next. */
    fun toPublishForm(takeMs: Long = 1500) {
        keakIt(catalog())
        recordTake(takeMs)
        driver.click("edit_video_next")
        // the form makes the final video with ffmpeg in the background: a person waits for its preview before choosing from it
        val end = System.currentTimeMillis() + 120000
        while (ProcessHandle.current().children().anyMatch { it.info().command().orElse("").endsWith("ffmpeg") } && System.currentTimeMillis() < end) Thread.sleep(200)
        driver.settle(quietMs = 2000)
        assertTrue(top is StudioPublishFragment)
    }
}
