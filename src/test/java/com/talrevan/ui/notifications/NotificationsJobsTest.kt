/*
 * Robolectric tests that drive the app through AppDriver and a backend it reaches over HTTP,
 * checking the notification centre and the system notifications that MyFcmListenerService posts.
 * Each test signs in or registers, then uses backend calls made as other accounts (follows, likes,
 * playlist subscriptions, mentions) to create notifications for that user. It then opens the
 * centre and checks rows, taps, swipes and the dialogs or screens they open. The signed-in user's
 * token and id are read back from PrefsManager. The suffix n keeps usernames apart between tests,
 * because the backend is started once for the whole class.
 */
package com.talrevan.ui.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.models.authen.UserSignIn
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.PlatformConfig
import com.talrevan.network.notification.MyFcmListenerService
import com.talrevan.network.notification.NotifsFactory
import com.talrevan.ui.MainActivity
import com.talrevan.ui.battlepending.BattlePendingActivity
import com.talrevan.ui.feed.Api
import com.talrevan.ui.friends.UserListFragment
import com.talrevan.ui.live_chat.LiveChatActivity
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewDialog
import com.talrevan.ui.zendesk.ZendeskActivity
import org.joda.time.DateTimeUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The notification centre (list, follow back, mark read on open, delete) and pushes shown as system notifications. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own driver and its own
     * suffix n.
     */
    private val driver = AppDriver()

    @Before fun onboard() {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        // click returns the activity now showing, so this proves onboarding ends on the main
        // screen before any test body runs.
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
    }

    /** [username] (an account with e-mail and password) signs in through the app's own sign-in. */
    private fun signedIn(username: String) {
        // Creates the account anonymously with a null token, since it does not exist yet; the
        // response is ignored and only the credentials are reused below.
        api(null, "POST", "v1/account", """{"identityType": "native", "emailAddress": "$username@example.com", "password": "secret12", "username": "$username"}""")
        // the app's own sign-in, as its sign-in screen makes it
        (driver.app as TalrevanApp).component.authenticationManager().signIn(UserSignIn().apply {
            identityType = "native"; emailAddress = "$username@example.com"; password = "secret12"
        }).subscribe({}, { throw it })
        driver.settle()
        // The relaunch comes after settle and must land on MainActivity now that the account is
        // signed in.
        assertTrue(driver.launch() is MainActivity)
    }

    /** A call to the stand-in as the account with [token]. */
    private fun api(token: String?, method: String, path: String, body: String? = null): JSONObject {
        // The path is appended directly to the base URL, so callers pass paths without a leading
        // slash.
        val c = URL(AppDriver.backend().baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // A null token sends no access header, which is how new accounts are created.
        if (token != null) c.setRequestProperty("x-talrevan-access-token", token)
        // doOutput is set before the body is written, and the content type marks it as JSON.
        if (body != null) { c.doOutput = true; c.setRequestProperty("content-type", "application/json"); c.outputStream.write(body.toByteArray()) }
        // An empty reply becomes an empty object, so calls whose result is ignored (follow,
        // delete) don't fail to parse. An error status makes HttpURLConnection throw when the
        // input stream is read.
        return c.inputStream.reader().readText().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
    }

    /**
     * Reads the signed-in user's notifications with the token the app stored, returning the items
     * array.
     */
    private fun myNotifications() = api(PrefsManager.getTalrevanAccessToken(), "GET", "v1/platform/notifications").getJSONArray("items")

    @Test fun notificationCentreFollowsBackMarksReadAndDeletes() {
        signedIn("star")
        // The inner call creates fan_one and yields its token; the outer call makes fan_one follow
        // star. fan_one follows first, so fan_two's notification is the newer one.
        api(api(null, "POST", "v1/account", """{"username": "fan_one"}""").getString("accessToken"), "POST", "v1/following/${PrefsManager.getTalrevanUserId()}")
        // fan_two's response is kept because its token is needed later to read fan_two's own
        // notifications.
        val fan = api(null, "POST", "v1/account", """{"username": "fan_two"}""")
        api(fan.getString("accessToken"), "POST", "v1/following/${PrefsManager.getTalrevanUserId()}")

        driver.click("menuAlertIconView")
        val list = driver.view<RecyclerView>("notifications_recyclerview")
        // Two follows give two rows, one per fan.
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView // the newest: fan_two
        // The row's action button is the follow-back control.
        driver.click(row.findViewById<View>(R.id.actionButton))
        // following back tells the fan
        assertEquals("userFollowedBack", api(fan.getString("accessToken"), "GET", "v1/platform/notifications")
            .getJSONArray("items").getJSONObject(0).getString("type"))

        driver.click(row.findViewById<View>(R.id.talrevanNotificationAvatarActionItemView))
        // the tap opens its target, the fan's profile, over the list
        assertTrue(driver.view<ViewGroup>("fragment_container_notifications").getChildAt(0)?.isShown == true)
        // Opening the row must have marked at least one of the user's notifications read on the
        // backend.
        val notifs = myNotifications()
        assertTrue((0 until notifs.length()).any { notifs.getJSONObject(it).getBoolean("read") })

        // back on the list, a swipe deletes it
        driver.back()
        // The holder is looked up again after back instead of reusing the earlier row view.
        driver.swipe(list.findViewHolderForAdapterPosition(0)!!.itemView, "left")
        // One of the two remains, so the swipe deleted exactly one on the backend.
        assertEquals(1, myNotifications().length())
    }

    @Test fun pushMessagesBecomeSystemNotificationsOnTheirFamilyChannel() {
        val service = Robolectric.buildService(MyFcmListenerService::class.java).create().get()
        // Every data push also carries the same two-string bodyArgs array.
        fun push(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("talrevan").setData(mapOf(*data, "bodyArgs" to """["rapper","hello"]""")).build())
        push("notificationType" to "chatTextMessageReceived", "conversationId" to "c1")
        push("notificationType" to "userTipCreated", "userId" to "u1")
        push("notificationType" to "livestreamStarted", "keakId" to "k1")
        push("notificationType" to "keakLikeCreated", "keakId" to "k2")
        push("notificationType" to "userInvitedToBattle", "battleId" to "b1")
        // a notification payload is shown as a direct notification
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.notification.title", "Hi"); putString("gcm.notification.body", "Yo") }))

        // Reads posted notifications through the Robolectric shadow of the system
        // NotificationManager.
        val notifications = shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Notifications are looked up by the push's target id as tag and by the type's hashCode as
        // id. The direct notification has a null tag and the type directNotificationReceived. The
        // !! fails the test if none was posted.
        fun shown(tag: String?, type: String) = notifications.getNotification(tag, type.hashCode())!!
        // The saved intent is what the notification's tap would start.
        fun target(tag: String?, type: String) = shadowOf(shown(tag, type).contentIntent).savedIntent
        assertEquals(NotifsFactory.CHANNEL_ID_MESSAGE, shown("c1", "chatTextMessageReceived").channelId)
        assertEquals("talrevan://messenger/conversation?id=c1", target("c1", "chatTextMessageReceived").dataString)
        assertEquals(NotifsFactory.CHANNEL_ID_TIP, shown("u1", "userTipCreated").channelId)
        assertEquals(NotifsFactory.CHANNEL_ID_LIVE, shown("k1", "livestreamStarted").channelId)
        assertEquals("talrevan://content/live?id=k1", target("k1", "livestreamStarted").dataString)
        assertEquals(NotifsFactory.CHANNEL_ID_DEFAULT, shown("k2", "keakLikeCreated").channelId)
        assertEquals("talrevan://content/keak?id=k2", target("k2", "keakLikeCreated").dataString)
        // The battle invite opens BattlePendingActivity by component instead of through a
        // deep-link URI.
        assertEquals(BattlePendingActivity::class.java.name, target("b1", "userInvitedToBattle").component!!.className)
        assertEquals("Yo", shadowOf(shown(null, "directNotificationReceived")).contentText)
        // Six is the five data pushes plus the direct one, so each push raised the unread count by
        // one.
        assertEquals(6, PrefsManager.getUnreadNotifCount())
    }

    /**
     * Base-36 of the current nanosecond clock, appended to usernames and titles so accounts from
     * different tests on the shared backend don't collide.
     */
    private val n = System.nanoTime().toString(36)

    /** The notification centre, opened from the main screen's bell. */
    private fun openNotifications(): RecyclerView {
        driver.click("menuAlertIconView")
        return driver.view("notifications_recyclerview")
    }

    /** The centre's row that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.first { v -> texts(v).any { it.contains(text) } }

    /**
     * Collects text depth-first from visible TextViews only. A hidden view or group contributes
     * nothing, so hidden text never matches.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A person's tap on a view they can see. */
    private fun tap(v: View) { driver.click(v) }

    /** The system notification that [push], delivered by FCM, shows. */
    private fun shown(push: Map<String, String>, tag: String): android.app.Notification {
        // A fresh service instance handles each push. The lookup uses the same tag and type-hash
        // key as the earlier test. A missing notification makes the non-null return type throw.
        Robolectric.buildService(MyFcmListenerService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("talrevan").setData(push).build())
        return shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(tag, push["notificationType"].hashCode())
    }

    /** The user list opened over the centre. */
    private fun userList(): View {
        // Flattens fragments depth-first, each parent before its children, so nested fragments are
        // found too.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // The last UserListFragment in that order is taken; requireView throws if it has no view.
        return all((driver.activity as FragmentActivity).supportFragmentManager).filterIsInstance<UserListFragment>().last().requireView()
    }

    /** The usernames the user list shows. */
    private fun usersListed(): List<String> {
        val list = userList().findViewById<RecyclerView>(R.id.userlist_recyclerView)
        // Unlike row, positions without a laid-out holder are skipped here rather than failing.
        return (0 until list.adapter!!.itemCount).flatMap { texts(list.findViewHolderForAdapterPosition(it)?.itemView ?: return@flatMap emptyList()) }
    }

    @Test fun playlistSubscribedRowOpensTheSubscribers() {
        Api.registerApp("curator$n")
        val playlist = Api.call("POST", "v2/playlists", """{"title": "Mix $n"}""")!!["playlistId"].asString
        for (fan in listOf("subA$n", "subB$n")) Api.call("POST", "v1/playlists/$playlist/subscription", token = Api.user(fan).first)
        // one row for both, naming them and the playlist, showing their two pictures, which open who subscribed
        tap(row(openNotifications(), driver.app.getString(R.string.playlistSubscribed_Body, "subB$n, subA$n", "Mix $n")).findViewById(R.id.avatarTwin))
        // Each subscriber's name must appear somewhere in the listed rows' text.
        assertTrue(listOf("subA$n", "subB$n").all { u -> usersListed().any { it.contains(u) } })
    }

    @Test fun likeAndMentionRowsShowTheirText() {
        Api.registerApp("poet$n")
        val video = Api.keak(PrefsManager.getTalrevanAccessToken()!!, "Verse $n")
        val reader = Api.user("reader$n").first
        Api.call("POST", "v1/social/keaks/$video/like", token = reader)
        // The mention points at the signed-in poet by user id, which is what produces a mention
        // notification.
        Api.call("POST", "v1/comments/keaks/$video", """{"content": "@poet$n nice", "mentions": [{"id": "${PrefsManager.getTalrevanUserId()}"}]}""", reader)
        val list = openNotifications()
        // row throws if the text is absent, so these two calls are the checks.
        row(list, driver.app.getString(R.string.keakLikeCreated_Body, "reader$n", "Verse $n"))
        row(list, driver.app.getString(R.string.userMentioned_Body, "reader$n"))
    }

    @Test fun topicMentionRowAndPushOpenTheLiveChat() {
        Api.registerApp("guest$n")
        Api.call("POST", "v1/comments/topics/1", """{"content": "@guest$n join us", "mentions": [{"id": "${PrefsManager.getTalrevanUserId()}"}]}""", Api.user("host$n").first)
        val list = openNotifications()
        // The row's text must name topic 1 as "General".
        tap(row(list, driver.app.getString(R.string.userTopicMentioned_Body, "host$n", "General")).findViewById(R.id.talrevanNotificationAvatarItemView))
        assertEquals("1", (driver.activity as LiveChatActivity).presenter.topic?.id)

        // the same mention as a push: a system notification whose tap opens the chat
        val shown = shown(AppDriver.backend().pushes(PrefsManager.getTalrevanUserId()).last(), "topics/1")
        assertEquals("1", (driver.open(shadowOf(shown.contentIntent).savedIntent) as LiveChatActivity).presenter.topic?.id)
    }

    @Test fun groupedLikeRowAndPushNameTheLikersAndTheRowOpensThem() {
        Api.registerApp("idol$n")
        val video = Api.keak(PrefsManager.getTalrevanAccessToken()!!, "Hit $n")
        for (fan in listOf("likerA$n", "likerB$n")) Api.call("POST", "v1/social/keaks/$video/like", token = Api.user(fan).first)
        val text = driver.app.getString(R.string.keakLikeCreated_Body, "likerB$n, likerA$n", "Hit $n")
        // The push is tagged with the video id, and its text matches the row's text built above.
        assertEquals(text, shadowOf(shown(AppDriver.backend().pushes(PrefsManager.getTalrevanUserId()).last(), video)).contentText)
        tap(row(openNotifications(), text).findViewById(R.id.avatarTwin))
        assertTrue(listOf("likerA$n", "likerB$n").all { u -> usersListed().any { it.contains(u) } })
        // each liker's row: the avatar at the start, the name beside it
        val liker = row(userList().findViewById(R.id.userlist_recyclerView), "likerA$n")
        // The avatar's right edge lies before the username's left edge, so the avatar comes first
        // in left-to-right layout.
        assertTrue(liker.findViewById<View>(R.id.avatarView).right < liker.findViewById<View>(R.id.usernameTextView).left)
        // its bar without an icon at the end, and no search bar
        assertTrue(listOf(R.id.rightIconView, R.id.searchBar).none { userList().findViewById<View>(it).isShown })
    }

    @Test fun reviewPromptShowsOnceTheOperatorActivatesIt() {
        // a regular: four videos, more than twenty sign-ins, back on the app eleven days after joining
        Api.registerApp("regular$n")
        repeat(4) { Api.keak(PrefsManager.getTalrevanAccessToken()!!, "Take $it $n") }
        // Twenty-one sign-ins, one more than twenty.
        repeat(21) { Api.call("POST", "v1/session", """{"identityType": "native", "emailAddress": "regular$n@x.org", "password": "pw123456"}""", null) }
        Api.call("POST", "v1/following/${PrefsManager.getTalrevanUserId()}", token = Api.user("follower$n").first)
        AppDriver.backend().setActivatedFeatures("quests", "tips", "sponsoring", "lives", PlatformConfig.ENABLE_APP_RATING)
        // Moves Joda time forward by 11 × 24 × 3600 × 1000 = 950,400,000 ms, i.e. eleven days.
        DateTimeUtils.setCurrentMillisOffset(11 * 24 * 3600 * 1000L)
        // The finally block restores the real clock and the default features, so later tests on
        // the shared backend don't inherit the rating feature or the shifted time.
        try {
            // The app is relaunched after the features and clock change.
            driver.launch()
            // following the follower back, then coming back to the centre
            tap(row(openNotifications(), "follower$n").findViewById(R.id.actionButton))
            // Leaving for search and returning to the centre is the step after which the prompt is
            // expected.
            driver.click("menuSearchIconView")
            driver.click("menuAlertIconView")
            assertTrue(ShadowDialog.getLatestDialog().let { it is TalrevanAppReviewDialog && it.isShowing })
            // not enjoying it: the prompt asks for feedback, which opens the support requests
            driver.clickText(driver.app.getString(R.string.app_review_intro_no))
            assertTrue(driver.clickText(driver.app.getString(R.string.app_review_feedback_button)) is ZendeskActivity)
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
            AppDriver.backend().setActivatedFeatures("quests", "tips", "sponsoring", "lives")
        }
    }

    @Test fun theLastRowSwipedAwayComesBackWhenItsDeleteFails() {
        Api.registerApp("host$n")
        // fanA follows first, so its row is the older, last one.
        for (fan in listOf("fanA$n", "fanB$n")) Api.call("POST", "v1/following/${PrefsManager.getTalrevanUserId()}", token = Api.user(fan).first)
        val list = openNotifications()
        assertEquals(2, list.adapter!!.itemCount)
        // the last row, fanA's, was already deleted on another phone: the app's delete of it fails
        val notifs = myNotifications()
        val gone = (0 until notifs.length()).map { notifs.getJSONObject(it) }.first { it.toString().contains("fanA$n") }
        // Deletes fanA's notification on the backend first, so the app's own delete of it fails.
        Api.call("DELETE", "v1/platform/notifications/${gone.getString("id")}")
        driver.swipe(row(list, "fanA$n"), "left")
        // The failed delete puts the swiped row back, so the count stays at two.
        assertEquals(2, list.adapter!!.itemCount)
        row(list, "fanA$n")
    }

    companion object {
        /**
         * Runs once before any test, so every test shares one backend.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
