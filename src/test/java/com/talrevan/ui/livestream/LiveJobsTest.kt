package com.talrevan.ui.livestream

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.util.Size
import android.view.SurfaceView
import android.view.View
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.forms.comment.CommentField
import com.talrevan.ui.MainActivity
import com.talrevan.ui.livestream.program.LiveProgramActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The broadcaster's jobs: a live started now, streamed and ended; a live planned for later; a planned live started. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    private val driver = AppDriver()

    private val clock = TestScheduler()

    @After fun realTimers() = RxJavaPlugins.setComputationSchedulerHandler(null)

    @Before fun phoneWithACameraAndAnAccount() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 720)).build())
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(driver.app.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager).addCamera("0", characteristics)
        driver.launch()
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
    }

    /** Opens the live screen as the studio does, with its preview surface made. */
    private fun openLiveScreen(): LiveStreamMainActivityGLES {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val live = driver.open(Intent(driver.app, LiveStreamMainActivityGLES::class.java)) as LiveStreamMainActivityGLES
        val holder = shadowOf(driver.view<SurfaceView>("surfaceView")).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        driver.settle()
        return live
    }

    /** Types the title in the floating input and hands its result back to the live screen. */
    private fun enterTitle(live: Activity, title: String) {
        val input = driver.click("prepareLiveTitleInput")
        input.findViewById<CommentField>(R.id.commentField).text = title
        input.findViewById<View>(R.id.sendCommentIcon).performClick()
        returnResult(input, live)
    }

    private fun returnResult(from: Activity, to: Activity) {
        val shadow = shadowOf(from)
        shadowOf(to).receiveResult(from.intent, shadow.resultCode, shadow.resultIntent)
        driver.settle()
    }

    /** A call to the stand-in with this phone's account. */
    private fun api(method: String, path: String, body: String? = null): JSONObject {
        val c = URL(AppDriver.backend().baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("x-talrevan-access-token", PrefsManager.getTalrevanAccessToken())
        if (body != null) { c.doOutput = true; c.setRequestProperty("content-type", "application/json"); c.outputStream.write(body.toByteArray()) }
        return JSONObject(c.inputStream.reader().readText())
    }

    private fun myKeak(): JSONObject =
        api("GET", "v1/content/users/${PrefsManager.getTalrevanUserId()}?showLive=true").getJSONArray("items").getJSONObject(0).getJSONObject("content")

    /** The live is marked started ten seconds after the stream records (an Rx timer). */
    private fun waitTheTenSecondsBeforeTheStart() {
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        driver.settle()
    }

    private fun popupButton(): View = driver.dialog()!!.requireView().findViewById(R.id.buttonPopupTwoButton)

    @Test fun liveStartedNowStreamsAndEnds() {
        val live = openLiveScreen()
        enterTitle(live, "Night session")
        driver.click("prepareLiveStartNow")
        assertTrue(driver.dialog() is PopupTwoButton)
        popupButton().performClick()
        driver.settle()
        assertTrue(driver.view<View>("livestreamNavigationHost").isShown)
        waitTheTenSecondsBeforeTheStart()
        assertEquals("broadcastingConnected", myKeak().getString("liveStatus"))

        driver.view<View>("livestreamNavigationHost").findViewById<View>(R.id.linkButton).performClick()
        driver.settle()
        assertTrue(driver.view<View>("livestreamCompletedLayout").isShown)
        assertEquals("replayReady", myKeak().getString("liveStatus"))
    }

    @Test fun liveProgrammedForLaterIsStoredAsPending() {
        val live = openLiveScreen()
        enterTitle(live, "Sunday show")
        val program = driver.click("prepareLivePlanForLater") as LiveProgramActivity
        driver.click("liveProgramButton")
        driver.settle(maxMs = 20000)
        returnResult(program, live)
        assertTrue(live.isFinishing)
        val keak = myKeak()
        assertEquals("Sunday show", keak.getString("title"))
        assertEquals("pendingStart", keak.getString("liveStatus"))
    }

    @Test fun plannedLiveIsProposedAndStartedOnTheLiveScreen() {
        api("POST", "v1/keaks", """{"title": "Planned", "contentType": "live", "shouldStartAt": "2099-01-01T20:00:00.000Z"}""")
        openLiveScreen()
        assertTrue(driver.dialog() is PopupTwoButton)
        popupButton().performClick()
        driver.settle()
        assertTrue(driver.view<View>("livestreamNavigationHost").isShown)
        waitTheTenSecondsBeforeTheStart()
        assertEquals("broadcastingConnected", myKeak().getString("liveStatus"))
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
