/*
 * Drives the app end to end under Robolectric through AppDriver. Tests also call the backend from
 * AppDriver.backend() directly over HTTP, to set up accounts, lives and comments and to read back
 * what the app stored. Each test starts with onboarding or a sign-in, opens a screen, taps views
 * by id or text, then asserts on the views and on JSON from the backend. Rx timers run on the
 * shared TestScheduler only after a helper installs it as the computation scheduler, so the
 * install must come before the screen that creates them opens; the After hook removes it. Several
 * tests add a System.nanoTime suffix to usernames and texts so each test's accounts and messages
 * differ.
 */
package com.talrevan.ui.livestream

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.util.Size
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.models.authen.UserSignIn
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.forms.comment.CommentField
import com.talrevan.keakrcomponents.generic.TalrevanReactionsPickerView
import com.talrevan.ui.MainActivity
import com.talrevan.ui.live_chat.LiveChatActivity
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionCommentInput
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.ui.livestream.program.LiveProgramActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/**
 * The broadcaster's jobs: a live started now, streamed and ended; a live planned for later; a planned live started.
 * A viewer's: like, share, comment and tip a live. The live chat's: stream, post with a mention, reply, react, delete, report, block.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppDriver and nothing
     * leaks between tests through this field.
     */
    private val driver = AppDriver()

    /**
     * A virtual clock for Rx timers: nothing scheduled on it runs until a test calls
     * advanceTimeBy, which fires every task due within the advanced span, in time order.
     */
    private val clock = TestScheduler()

    /**
     * RxJavaPlugins is global, so the handler installed by openLiveScreen, watch or a test is
     * removed after each test. Without this, a later test would keep its computation timers on a
     * clock that never advances.
     */
    @After fun realTimers() = RxJavaPlugins.setComputationSchedulerHandler(null)

    /**
     * Registers camera "0" with the camera service's shadow: one 1280x720 output size,
     * back-facing, FULL hardware level, so the live screen finds a usable camera. It runs before
     * every test, including those that never open the live screen.
     */
    @Before fun phoneWithACamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 720)).build())
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(driver.app.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager).addCamera("0", characteristics)
    }

    private fun onboard() {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        // Only the broadcaster tests use onboard; the chat and viewer tests need an account and
        // use signedIn.
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
    }

    /** A phone where [username] (an account with e-mail and password) signs in after onboarding, through the app's own sign-in. */
    private fun signedIn(username: String) {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        // The account is created over HTTP first. token falls back to whatever access token
        // PrefsManager holds at the moment of the call.
        api("POST", "v1/account", """{"identityType": "native", "emailAddress": "$username@example.com", "password": "secret12", "username": "$username"}""")
        // the app's own sign-in, as its sign-in screen makes it
        (driver.app as TalrevanApp).component.authenticationManager().signIn(UserSignIn().apply {
            identityType = "native"; emailAddress = "$username@example.com"; password = "secret12"
        }).subscribe({}, { throw it })
        driver.settle()
        // A fresh launch after sign-in must reach MainActivity, which shows the session was kept.
        assertTrue(driver.launch() is MainActivity)
    }

    /** Opens the live screen as the studio does, with its preview surface made. */
    private fun openLiveScreen(): LiveStreamMainActivityGLES {
        // The clock must be installed before the activity opens, so timers created while it
        // starts, such as the ten-second start timer, run on clock rather than in real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val live = driver.open(Intent(driver.app, LiveStreamMainActivityGLES::class.java)) as LiveStreamMainActivityGLES
        // The fake holder never creates a surface by itself; calling surfaceCreated on every
        // callback the screen registered acts as the system would, and settle lets the preview
        // start.
        val holder = shadowOf(driver.view<SurfaceView>("surfaceView")).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        driver.settle()
        return live
    }

    /** Types the title in the floating input, which hands it back to the live screen. */
    private fun enterTitle(title: String) {
        // The lookups below search the returned input, not the whole screen with driver.view, so
        // they find the field and send icon of that floating input only.
        val input = driver.click("prepareLiveTitleInput")
        input.findViewById<CommentField>(R.id.commentField).text = title
        driver.click(input.findViewById<View>(R.id.sendCommentIcon))
    }

    /** A call to the stand-in with this phone's account. */
    private fun api(method: String, path: String, body: String? = null, token: String? = PrefsManager.getTalrevanAccessToken()): JSONObject {
        val c = URL(AppDriver.backend().baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token != null) c.setRequestProperty("x-talrevan-access-token", token)
        if (body != null) { c.doOutput = true; c.setRequestProperty("content-type", "application/json"); c.outputStream.write(body.toByteArray()) }
        return JSONObject(c.inputStream.reader().readText())
    }

    /** The account of [token] sets a profile picture, as its profile editor sends it. */
    private fun withAvatar(token: String) {
        // Sends a multipart PUT to v1/profile with an empty "details" JSON part and a three-byte
        // body as the avatar file. The reply is closed unread.
        val avatar = byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(AppDriver.backend().baseUrl() + "v1/profile").header("x-talrevan-access-token", token)
            .put(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("details", "{}").addFormDataPart("avatar", "a.png", avatar).build())
            .build()).execute().close()
    }

    /**
     * Reads the signed-in user's content list with lives included and takes the first item's
     * content, treated as the live under test.
     */
    private fun myKeak(): JSONObject =
        api("GET", "v1/content/users/${PrefsManager.getTalrevanUserId()}?showLive=true").getJSONArray("items").getJSONObject(0).getJSONObject("content")

    /** The live is marked started ten seconds after the stream records (an Rx timer). */
    private fun waitTheTenSecondsBeforeTheStart() {
        // advanceTimeBy fires the start timer and anything else due within those ten seconds.
        // settle then runs the main-thread and network work that follows, so the backend holds the
        // new status.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        driver.settle()
    }

    /**
     * The confirm button of the dialog on screen; the !! fails the test at once if no dialog is
     * shown.
     */
    private fun popupButton(): View = driver.dialog()!!.requireView().findViewById(R.id.buttonPopupTwoButton)

    @Test fun liveStartedNowStreamsAndEnds() {
        onboard()
        val live = openLiveScreen()
        enterTitle("Night session")
        driver.click("prepareLiveStartNow")
        // Starting now first asks for confirmation in a PopupTwoButton; the live begins only after
        // its button is clicked.
        assertTrue(driver.dialog() is PopupTwoButton)
        driver.click(popupButton())
        assertTrue(driver.view<View>("livestreamNavigationHost").isShown)
        waitTheTenSecondsBeforeTheStart()
        assertEquals("broadcastingConnected", myKeak().getString("liveStatus"))

        // The linkButton inside the navigation host ends the live; the completed layout must then
        // show and the backend report replayReady.
        driver.click(driver.view<View>("livestreamNavigationHost").findViewById<View>(R.id.linkButton))
        assertTrue(driver.view<View>("livestreamCompletedLayout").isShown)
        assertEquals("replayReady", myKeak().getString("liveStatus"))
    }

    @Test fun theBroadcasterSeesAViewersCommentAndDeletesIt() {
        onboard()
        openLiveScreen()
        enterTitle("Talk show")
        driver.click("prepareLiveStartNow")
        driver.click(popupButton())
        waitTheTenSecondsBeforeTheStart()
        // An anonymous account for the viewer, whose token posts the comment straight to the
        // backend; the screen sees it only when it fetches comments again.
        val fan = api("POST", "v1/account", """{"username": "fan_${System.nanoTime() % 100000}"}""", token = null)
        val keak = myKeak().getString("id")
        api("POST", "v1/comments/keaks/$keak", """{"content": "hello from the crowd"}""", fan.getString("accessToken"))
        // Five virtual seconds let the screen's timed refresh pick the comment up; settle draws it
        // so clickText can find it.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        driver.settle()
        // Tapping the comment opens its menu; after the confirmed delete, the backend must list no
        // comments for the keak.
        driver.clickText("hello from the crowd")
        driver.clickText(driver.app.getString(R.string.common_delete))
        driver.click(popupButton())
        assertEquals(0, api("GET", "v1/comments/keaks/$keak").getJSONArray("items").length())
    }

    @Test fun liveProgrammedForLaterIsStoredAsPending() {
        onboard()
        val live = openLiveScreen()
        enterTitle("Sunday show")
        // Plan for later opens LiveProgramActivity with the entered title; its button stores the
        // live.
        assertTrue(driver.click("prepareLivePlanForLater") is LiveProgramActivity)
        driver.click("liveProgramButton")
        // settle may run up to 20000 ms here. By then the live screen must be finishing, and the
        // keak must hold the title with status pendingStart rather than a broadcasting status.
        driver.settle(maxMs = 20000)
        assertTrue(live.isFinishing)
        val keak = myKeak()
        assertEquals("Sunday show", keak.getString("title"))
        assertEquals("pendingStart", keak.getString("liveStatus"))
    }

    @Test fun plannedLiveIsProposedAndStartedOnTheLiveScreen() {
        onboard()
        // The planned live exists before the screen opens, with a start time far ahead. The screen
        // offers it in a PopupTwoButton, and confirming it reaches the same broadcastingConnected
        // status as a live started now.
        api("POST", "v1/keaks", """{"title": "Planned", "contentType": "live", "shouldStartAt": "2099-01-01T20:00:00.000Z"}""")
        openLiveScreen()
        assertTrue(driver.dialog() is PopupTwoButton)
        driver.click(popupButton())
        assertTrue(driver.view<View>("livestreamNavigationHost").isShown)
        waitTheTenSecondsBeforeTheStart()
        assertEquals("broadcastingConnected", myKeak().getString("liveStatus"))
    }

    @Test fun liveChatStreamsLoadsMoreAndPostsWithAMention() {
        val buddy = api("POST", "v1/account", """{"username": "mc_buddy"}""", token = null)
        withAvatar(buddy.getString("accessToken"))
        // Thirty messages, more than the 25 of the first page, so 5 remain for the load-more step.
        repeat(30) { api("POST", "v1/comments/topics/1", """{"content": "line $it"}""", buddy.getString("accessToken")) }
        signedIn("chatter")
        // Installed before the chat opens, so its polling timer runs on clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        driver.open(Intent(driver.app, LiveChatActivity::class.java).putExtra("topicId", "1"))
        driver.clickText(driver.app.getString(R.string.commun_ok)) // the first live chat's introduction
        val list = driver.view<RecyclerView>("chat_recycler_view")
        assertEquals(25 + 1, list.adapter!!.itemCount) // the newest page and a loading row

        // A huge upward scroll reaches the list's top end and loads the next page; after settle
        // all 30 messages are there and the loading row is gone (25 + 5, no extra row).
        list.scrollBy(0, -100000) // up to the oldest
        driver.settle()
        assertEquals(30, list.adapter!!.itemCount)
        // the jump to the newest floats over the list's bottom and takes the list back there
        val jump = driver.view<View>("scroll_to_bottom_button")
        // The jump button must be shown, end no lower than the list's bottom and start in its
        // lower half: for a list from top 0 to bottom 1000, the button's top must be at least 500.
        assertTrue(jump.isShown && jump.bottom <= list.bottom && jump.top >= (list.top + list.bottom) / 2)
        driver.click(jump)
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        api("POST", "v1/comments/topics/1", """{"content": "fresh one"}""", buddy.getString("accessToken"))
        // A message posted after the load reaches the list once five virtual seconds pass: 30 + 1
        // = 31.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        driver.settle()
        assertEquals(31, list.adapter!!.itemCount)

        val input = driver.view<SuggestionCommentInput>("messageInput")
        input.editText.requestFocus()
        // Typing "@mc_b" in the focused field opens the mention suggestions; the first row is
        // expected to be mc_buddy.
        input.editText.append("big up @mc_b")
        driver.settle()
        // the suggestion picked from the mention list (a row shows a user with a picture)
        val suggestions = driver.view<View>("suggestions_result_view").findViewById<RecyclerView>(R.id.widget_suggestions_recycler_view)
        driver.click(suggestions.getChildAt(0))
        // 200 virtual milliseconds let any timer due by then run before the send.
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS)
        driver.settle()
        driver.click("sendCommentIcon")
        // Sending adds one row, 31 + 1 = 32. The newest stored comment, at index 0, must hold the
        // completed name and list the buddy's id as its mention.
        assertEquals(32, list.adapter!!.itemCount)
        val posted = api("GET", "v1/topics/1/comments").getJSONObject("comments").getJSONArray("items").getJSONObject(0)
        assertEquals("big up @mc_buddy", posted.getString("content"))
        assertEquals(buddy.getString("userId"), posted.getJSONArray("mentions").getJSONObject(0).getString("id"))
    }

    @Test fun ownChatCommentGetsAReactionAndIsDeleted() {
        // A base-36 nanoTime suffix makes this test's username and message unique, so lookups by
        // text find only this test's comment.
        val n = System.nanoTime().toString(36)
        signedIn("talker$n")
        // The topic deep link must open LiveChatActivity directly.
        assertTrue(driver.launch(Uri.parse("talrevan://topic?id=1")) is LiveChatActivity)
        driver.clickText(driver.app.getString(R.string.commun_ok)) // the first live chat's introduction
        // the field with its hint at the bottom, under the messages
        assertTrue(driver.view<View>("messageInput").top >= driver.view<View>("chat_recycler_view").bottom)
        assertEquals(driver.app.getString(R.string.live_chat_input_hint), driver.view<TextView>("commentEditText").hint.toString())
        driver.type("commentEditText", "mine $n")
        driver.click("sendCommentIcon")
        // stored() fetches up to 100 topic comments and returns this test's comment, or null once
        // it is gone.
        fun stored() = api("GET", "v1/topics/1/comments?take=100").getJSONObject("comments").getJSONArray("items")
            .let { items -> (0 until items.length()).map { items.getJSONObject(it) } }.firstOrNull { it.getString("content") == "mine $n" }

        // its menu's reply: the quoted message with its author just above the field, hidden again when closed
        assertTrue(!driver.view<View>("reply_close_button").isShown)
        driver.clickText("mine $n")
        driver.clickText(driver.app.getString(R.string.comment_respond))
        val bar = driver.view<View>("replying_layout")
        assertTrue(bar.isShown && bar.top >= driver.view<View>("chat_recycler_view").bottom)
        // The reply bar sits below the list and ends exactly where the input begins.
        assertEquals(driver.view<View>("messageInput").top, bar.bottom)
        assertEquals("talker$n", driver.view<TextView>("replying_author").text.toString())
        driver.click("reply_close_button")
        assertTrue(!bar.isShown)

        // its menu's reaction picker: a fire, sent after the picker's three seconds
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // The clock was installed only after the chat opened, so only timers created from here on,
        // such as the picker's, run on it.
        driver.clickText("mine $n")
        driver.clickText(driver.app.getString(R.string.comment_react))
        // The picker shows in a PopupWindow, reached through the application shadow's latest
        // popup; the child at index 3 of its reactions layout is taken as the fire.
        val picker = shadowOf(driver.app).latestPopupWindow.contentView as TalrevanReactionsPickerView
        val fire = picker.binding.reactionsLayout.getChildAt(3)
        assertTrue(fire.isShown)
        driver.click(fire)
        // Three virtual seconds send the chosen reaction; the stored comment's first reaction code
        // must then be "fire".
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        driver.settle()
        assertEquals("fire", stored()!!.getJSONObject("stats").getJSONArray("reactions").getJSONObject(0).getString("code"))

        // its menu's delete, confirmed
        driver.clickText("mine $n")
        driver.clickText(driver.app.getString(R.string.common_delete))
        driver.click(popupButton())
        // After the confirmed delete, stored() finds nothing.
        assertEquals(null, stored())
    }

    /** Another user's live, broadcasting now. */
    private fun othersLive(title: String): String {
        // The caster is an anonymous account. Its token creates a live keak with the title, then
        // sends an empty-object PATCH to the keak's livestream path, after which the test treats
        // the live as broadcasting; that reply is closed unread.
        val caster = api("POST", "v1/account", """{"username": "caster_${System.nanoTime() % 100000}"}""", token = null).getString("accessToken")
        val live = api("POST", "v1/keaks", """{"contentType": "live", "title": "$title"}""", caster).getString("keakId")
        OkHttpClient().newCall(Request.Builder().url(AppDriver.backend().baseUrl() + "v1/keaks/livestream/$live").header("x-talrevan-access-token", caster)
            .patch("{}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        return live
    }

    /** Opens [live] as its link does, with the page's timers on [clock]. */
    private fun watch(live: String) {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        driver.open(Intent(driver.app, MainActivity::class.java).setData(Uri.parse("talrevan://content/live?id=$live")))
    }

    /** Whether a person sees [text] on the screen. */
    private fun seen(text: String): Boolean {
        // find walks the view tree depth first. A TextView matches when its text equals text, it
        // is shown and part of it lies on screen per getGlobalVisibleRect; a ViewGroup matches
        // when any child does.
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text && v.isShown && v.getGlobalVisibleRect(android.graphics.Rect()))
            || (v is android.view.ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        // The search starts at the current activity's decor view, so views in other windows, such
        // as dialogs, are not searched.
        return find(driver.activity.window.decorView)
    }

    @Test fun aViewerLikesAndSharesALive() {
        val n = System.nanoTime().toString(36)
        signedIn("fan$n")
        val live = othersLive("Open stage $n")
        watch(live)
        // like, tip and share each take a finger
        assertTrue(listOf("overlayLiveValid", "overlayLiveGift", "overlayLiveShare").map { driver.view<View>(it) }.all { minOf(it.width, it.height) >= 48 * it.resources.displayMetrics.density })
        // the tip shows the coins, the like a heart
        assertEquals(listOf(R.drawable.styleguide_icon_24_px_action_coins_default, R.drawable.styleguide_icon_20_px_misc_heart),
            listOf("overlayLiveGift", "overlayLiveValid").map { shadowOf(driver.view<ImageView>(it).drawable).createdFromResId })
        driver.click("overlayLiveValid")
        clock.advanceTimeBy(1, TimeUnit.SECONDS) // likes go out once a second
        driver.settle()
        assertEquals(1, api("GET", "v1/keaks/$live/stats").getInt("likeCount"))
        driver.click("overlayLiveValid") // on a live each like counts, a second like a second later too
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        driver.settle()
        assertEquals(2, api("GET", "v1/keaks/$live/stats").getInt("likeCount"))
        // The like histogram's counts must add up to 2, the two likes.
        val hearts = api("GET", "v1/keaks/$live/liveData").getJSONArray("likeHistogram") // both come back to the live's viewers
        assertEquals(2, (0 until hearts.length()).sumOf { hearts.getJSONObject(it).getInt("count") })

        driver.click("overlayLiveShare")
        driver.clickText(driver.app.getString(R.string.share_on_talrevan_action_menu))
        // Sharing on Talrevan from the share menu stores exactly one share for the live.
        assertEquals(1, api("GET", "v1/keaks/$live/shares").getJSONArray("items").length())
    }

    @Test fun aViewersCommentShowsOnTheLive() {
        val n = System.nanoTime().toString(36)
        signedIn("speaker$n")
        val live = othersLive("Mic check $n")
        watch(live)
        // Clicking liveCommentsWrite returns the input; after sending, the text must be on screen
        // and stored on the live.
        val input = driver.click("liveCommentsWrite")
        input.findViewById<CommentField>(R.id.commentField).text = "what a show $n"
        driver.click(input.findViewById<View>(R.id.sendCommentIcon))
        assertTrue(seen("what a show $n"))
        val stored = api("GET", "v1/comments/keaks/$live").getJSONArray("items")
        assertTrue((0 until stored.length()).any { stored.getJSONObject(it).getString("content") == "what a show $n" })
    }

    @Test fun aViewerTipsALive() {
        val n = System.nanoTime().toString(36)
        signedIn("tipper$n")
        // The tipper's e-mail is verified and 50 coins are credited directly on the backend before
        // watching.
        AppDriver.backend().verifyEmail(PrefsManager.getTalrevanUserId())
        AppDriver.backend().creditCoins(PrefsManager.getTalrevanUserId(), 50)
        watch(othersLive("Tip jar $n"))
        driver.click("overlayLiveGift")
        // The option's text is built from the same string resource with 10; once confirmed, 50 -
        // 10 = 40 coins remain.
        driver.clickText(driver.app.getString(R.string.tip_coin_count, 10))
        driver.click("curtainTipConfirmPositive")
        assertEquals(40, api("GET", "v2/account?withCoinWallet=true").getJSONObject("financialDetails").getInt("coinWalletBalance"))
    }

    @Test fun othersChatCommentIsReportedAndItsAuthorBlocked() {
        val n = System.nanoTime().toString(36)
        val troll = api("POST", "v1/account", """{"username": "troll$n"}""", token = null)
        // The troll's message is posted before the reader signs in, so it is already in the chat
        // when the chat opens.
        api("POST", "v1/comments/topics/1", """{"content": "rude $n"}""", troll.getString("accessToken"))
        signedIn("reader$n")
        assertTrue(driver.launch(Uri.parse("talrevan://topic?id=1")) is LiveChatActivity)
        driver.clickText("rude $n")
        // Report must open ReportActivity; back returns to the chat for the block.
        assertTrue(driver.clickText(driver.app.getString(R.string.common_report)) is ReportActivity)
        driver.back()

        driver.clickText("rude $n")
        driver.clickText(driver.app.getString(R.string.profile_action_menu_block_user))
        driver.click(popupButton())
        assertEquals(troll.getString("userId"), api("GET", "v1/blockedUsers").getJSONArray("items").getJSONObject(0).getString("id"))
    }

    companion object {
        /**
         * AppDriver.backend() is called once before any test of the class runs; the tests call it
         * again for the base URL and setup.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
