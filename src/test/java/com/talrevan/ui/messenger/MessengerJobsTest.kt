package com.talrevan.ui.messenger

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import android.net.Uri
import android.os.Looper
import java.time.Duration
import java.util.concurrent.TimeUnit
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import android.widget.SeekBar
import android.content.ContentUris
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightTwoButtons
import com.talrevan.ui.notifications.NotificationsHomeFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.models.authen.UserSignIn
import com.talrevan.app.R
import com.talrevan.datamanagers.FirebaseMessengerManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.inputs.TalrevanMessageInput
import com.talrevan.models.messenger.firebase.ChatMessage
import com.talrevan.ui.MainActivity
import com.talrevan.ui.live_chat.LiveChatActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The messenger: a chat opened with a user sends and receives through the Firebase stand-in */
@RunWith(RobolectricTestRunner::class)
class MessengerJobsTest {
    private val driver = AppDriver()

    private fun api(token: String?, method: String, path: String, body: String? = null): JSONObject {
        val c = URL(AppDriver.backend().baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token != null) c.setRequestProperty("x-talrevan-access-token", token)
        if (body != null) { c.doOutput = true; c.setRequestProperty("content-type", "application/json"); c.outputStream.write(body.toByteArray()) }
        return c.inputStream.reader().readText().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
    }

    /** A phone where [username] (an account with e-mail and password) signs in after onboarding, through the app's own sign-in. */
    private fun signedIn(username: String) {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        api(null, "POST", "v1/account", """{"identityType": "native", "emailAddress": "$username@example.com", "password": "secret12", "username": "$username"}""")
        // the app's own sign-in, as its sign-in screen makes it
        (driver.app as TalrevanApp).component.authenticationManager().signIn(UserSignIn().apply {
            identityType = "native"; emailAddress = "$username@example.com"; password = "secret12"
        }).subscribe({}, { throw it })
        driver.settle()
        assertTrue(driver.launch() is MainActivity)
    }

    private fun read(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) { snapshot = data }
            override fun onCancelled(error: DatabaseError) {}
        })
        driver.settle()
        return snapshot!!
    }

    /** Opens the chat with [userId] the way a tapped "messenger/user" link does, and sends [text]. */
    private fun chatWith(userId: String, text: String): RecyclerView {
        driver.open(Intent(driver.app, MainActivity::class.java).setData(Uri.parse("talrevan://messenger/user?id=$userId")))
        val chat = driver.view<View>("root_layout_single_chat") // the feed's live chat card holds views of the same ids
        val input = chat.findViewById<TalrevanMessageInput>(R.id.messageInput)
        input.getInputEditext().setText(text)
        driver.click(input.findViewById<View>(R.id.messageInputSend))
        return chat.findViewById(R.id.chat_recycler_view)
    }

    @Test fun chatWithAUserSendsAndReceives() {
        val friend = api(null, "POST", "v1/account", """{"username": "mc_friend"}""").getString("userId")
        signedIn("writer")
        val me = PrefsManager.getTalrevanUserId()
        val list = chatWith(friend, "yo friend")
        val conversationId = read("conversation-users").children.first().key!!
        assertEquals("yo friend", read("direct-messages/$conversationId").children.single().child("message").value)
        val shown = list.adapter!!.itemCount

        // the friend answers from their phone
        val answer = ChatMessage(friend, "yo back", System.currentTimeMillis())
        FirebaseMessengerManager.putMessage(conversationId, "${answer.timeStamp}_$friend", answer)
        FirebaseMessengerManager.updateConversationMetaDataByMessage(conversationId, answer)
        FirebaseMessengerManager.updateUsersConversationLastUpdated(conversationId, answer.timeStamp, friend, me)
        driver.settle()
        assertEquals(shown + 1, list.adapter!!.itemCount)
        // my message keeps at its row's end the gap theirs keeps at its start
        fun text(t: String) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.listitem_message_text) }.single { it.text.toString() == t }
        val gap = text("yo back").left
        assertTrue(gap > 0 && (text("yo friend").parent as View).width - text("yo friend").right == gap)
        assertNotNull((text("yo back").parent as View).findViewById<ImageView>(R.id.listitem_message_profile_avatar).drawable) // their picture

        // a tall picture picked from the phone: its row wraps it, well within the list
        driver.click("messageInputActionPicture")
        val picture = File(driver.app.filesDir, "tall.png").also {
            ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "color=c=orange:s=600x2000", "-frames:v", "1", it.path).start().waitFor()
        }
        driver.answer(Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(driver.app, driver.app.getString(R.string.fileprovider), picture)))
        driver.settle(maxMs = 15000) // the upload
        val row = list.findViewById<View>(R.id.listitem_message_picture).parent as View
        assertTrue(row.height in 1 until list.height / 2)

        // a wide picture after it: each row takes its own picture's proportions, at most 240 dp
        driver.click("messageInputActionPicture")
        val wide = File(driver.app.filesDir, "wide.png").also {
            ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=2000x600", "-frames:v", "1", it.path).start().waitFor()
        }
        driver.answer(Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(driver.app, driver.app.getString(R.string.fileprovider), wide)))
        driver.settle(maxMs = 15000)
        val tenth = 24 * driver.app.resources.displayMetrics.density // sizes in tenths of 240 dp: 3x10 and 10x3
        val pictures = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.listitem_message_picture) }
        assertEquals(listOf(3 to 10, 10 to 3), pictures.map { Math.round(it.width / tenth) to Math.round(it.height / tenth) })
        assertTrue(pictures.all { (it.parent as View).width - it.right == gap })
    }

    @Test fun voiceMessagePickedFromThePhoneIsSentAndReceived() {
        val friend = api(null, "POST", "v1/account", """{"username": "mc_listener"}""").getString("userId")
        signedIn("singer")
        driver.open(Intent(driver.app, MainActivity::class.java).setData(Uri.parse("talrevan://messenger/user?id=$friend")))
        // the phone's picker hands back a voice note of 20 s through a content uri, sent twice; the taps below let the phone's
        // clock run for up to 5 s each, so the note outlasts the three before its end
        val note = File(driver.app.filesDir, "voice-note.m4a").also {
            ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "sine=duration=20", "-b:a", "32k", it.path).start().waitFor()
        }
        repeat(2) {
            driver.click("messageInputActionSound")
            assertEquals(Intent.ACTION_GET_CONTENT, driver.asked.last().second.action)
            driver.answer(Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(driver.app, driver.app.getString(R.string.fileprovider), note)))
            driver.settle(maxMs = 15000) // the upload
        }
        val sent = read("direct-messages").children.flatMap { it.children }.filter { it.child("senderUid").value == PrefsManager.getTalrevanUserId() }.also { assertEquals(2, it.size) }[0]
        assertEquals("AUDIO", sent.child("type").value)
        assertEquals(20000L, sent.child("mediaDurationInMillis").value)
        // the friend's phone fetches the voice note
        assertEquals(note.length().toInt(), URL(sent.child("mediaUrl").value as String).readBytes().size)
        val clock = TestScheduler() // the seek bar's ticker counts on a test clock, moved on with the phone's
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // a tap on a row plays it: the player takes the row's place (the rows rebound), its button showing pause
            driver.click("listitem_message_audio_info")
            val startStop = driver.view<ImageView>("talrevanPlayer_startStop")
            assertTrue(startStop.isShown)
            assertEquals(R.drawable.styleguide_icon_24_px_player_pause, shadowOf(startStop.drawable).createdFromResId)
            assertTrue(driver.view<View>("talrevanPlayer_seekbar").width * 2 > driver.view<View>("listitem_message_audio_player").width) // the seek bar spans the player
            // my message lies at the row's end, as far from it as a received one's avatar column (40 dp) from the start
            assertTrue(driver.view<View>("audio_layout").let { it.left > 0 && (it.parent as View).width - it.right == Math.round(40 * driver.app.resources.displayMetrics.density) })
            // paused and played again, played to its end (20 s), when its button shows play again, and replayed
            fun shows(picture: Int) = assertEquals(picture, shadowOf(startStop.drawable).createdFromResId)
            driver.click(startStop)
            shows(R.drawable.styleguide_icon_24_px_player_play)
            driver.click(startStop)
            shows(R.drawable.styleguide_icon_24_px_player_pause)
            clock.advanceTimeBy(21, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
            driver.settle()
            shows(R.drawable.styleguide_icon_24_px_player_play)
            driver.click(startStop)
            shows(R.drawable.styleguide_icon_24_px_player_pause)
            // from its start: 2 s in, the seek bar is at its fourth half-second tick
            clock.advanceTimeBy(2, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            driver.settle()
            assertEquals(3, driver.view<SeekBar>("talrevanPlayer_seekbar").progress)
            assertEquals("00:01", driver.view<TextView>("talrevanPlayer_duration").text.toString())
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        // the friend answers: their message lies at the row's start, their avatar beside it
        val answer = ChatMessage(friend, "nice one", System.currentTimeMillis())
        val conversationId = read("direct-messages").children.first { c -> c.children.any { it.key == sent.key } }.key!!
        FirebaseMessengerManager.putMessage(conversationId, "${answer.timeStamp}_$friend", answer)
        FirebaseMessengerManager.updateConversationMetaDataByMessage(conversationId, answer)
        driver.settle()
        val text = driver.view<View>("listitem_message_text")
        val avatar = (text.parent as View).findViewById<View>(R.id.listitem_message_profile_avatar)
        assertTrue(avatar.isShown && avatar.left == 0 && text.left >= avatar.right && text.top < avatar.bottom && text.right < (text.parent as View).width / 2)
        // another tap, confirmed, saves it to Downloads
        driver.click("listitem_message_audio_download")
        driver.clickText(driver.app.getString(R.string.common_yes))
        driver.settle(maxMs = 15000)
        val saved = driver.app.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!.use { it.moveToFirst(); ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, it.getLong(0)) }
        assertEquals(note.length().toInt(), driver.app.contentResolver.openInputStream(saved)!!.readBytes().size)
    }

    @Test fun conversationListOpensFromTheNotificationTabWithTheChat() {
        val friend = api(null, "POST", "v1/account", """{"username": "mc_pal"}""").getString("userId")
        signedIn("lister")
        chatWith(friend, "hi pal")
        // another user starts a conversation with me, as their chat screen does
        val caller = api(null, "POST", "v1/account", """{"username": "mc_caller"}""").getString("userId")
        val (me, hello) = PrefsManager.getTalrevanUserId() to ChatMessage(caller, "hi lister", System.currentTimeMillis())
        val conversationId = FirebaseMessengerManager.generateConversationId(caller, me)
        FirebaseMessengerManager.updateConversationUsers(conversationId, caller, me)
        FirebaseMessengerManager.putMessage(conversationId, "${hello.timeStamp}_$caller", hello)
        FirebaseMessengerManager.updateConversationMetaDataByMessage(conversationId, hello)
        FirebaseMessengerManager.updateUsersConversationLastUpdated(conversationId, hello.timeStamp, caller, me)
        driver.open(Intent(driver.app, MainActivity::class.java))
        driver.click("menuAlertIconView")
        val notifications = (driver.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NotificationsHomeFragment>().single()
        driver.click(notifications.requireView().findViewById<TalrevanNavigationBarRightTwoButtons>(R.id.navigationBar).provideLeftIcon())
        driver.settle(quietMs = 2000) // the list shows what it gathered after 1.5 s
        val list = notifications.requireView().findViewById<RecyclerView>(R.id.conversation_list_recyclerview)
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("mc_pal", "mc_caller"))) // each row names the other person
        driver.click((notifications.requireView().findViewById<View>(R.id.conversation_list_recyclerview).parent as View).findViewById<View>(R.id.rightIconView)) // the new-message icon
        assertTrue(driver.view<View>("chat_list").isShown) // opens the friend search
    }

    @Test fun aLiveSharedOnTalrevanAgainOpensTheFriendSearchWithTheNewLink() {
        val mate = api(null, "POST", "v1/account", """{"username": "mc_mate"}""")
        signedIn("sharer")
        api(PrefsManager.getTalrevanAccessToken(), "POST", "v1/following/${mate.getString("userId")}") // friends: each follows the other
        api(mate.getString("accessToken"), "POST", "v1/following/${PrefsManager.getTalrevanUserId()}")
        driver.open(Intent(driver.app, LiveChatActivity::class.java).putExtra("topicId", "1"))
        driver.clickText(driver.app.getString(R.string.commun_ok)) // the first live chat's introduction
        driver.click(driver.view<View>("navigationBar").findViewById<View>(R.id.rightIconView)) // share
        val messenger = driver.clickText(driver.app.getString(R.string.share_on_talrevan_message)) as MessengerActivity
        driver.clickText("mc_mate")
        val link = driver.view<TalrevanMessageInput>("messageInput").getInputEditext().text.toString()
        assertTrue(link, link.contains("general"))
        driver.click("messageInputSend") // sent, which empties the input
        // shared once more from a live opened over this messenger: the messenger comes forward with the friend search
        driver.open(Intent(driver.app, LiveChatActivity::class.java).putExtra("topicId", "1"))
        driver.click(driver.view<View>("navigationBar").findViewById<View>(R.id.rightIconView))
        assertSame(messenger, driver.clickText(driver.app.getString(R.string.share_on_talrevan_message)))
        assertTrue(driver.view<View>("chat_list").isShown) // the friend search, not the earlier chat
        driver.clickText("mc_mate")
        assertEquals(link, driver.view<TalrevanMessageInput>("messageInput").getInputEditext().text.toString())
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
