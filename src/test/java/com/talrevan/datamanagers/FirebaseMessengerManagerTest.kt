/*
 * Runs the messenger manager's write helpers against the Firebase database as it runs under
 * Robolectric, with two users signing in one after the other through a token service built from a
 * proxy. The database delivers each write and listener callback on the main looper, so every step
 * is followed by idle() before its effects are read. read() uses a single-value listener, while
 * the test's child listener collects messages as they land.
 */
package com.talrevan.datamanagers

import android.app.Application
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talrevan.models.messenger.Message
import com.talrevan.models.messenger.firebase.ChatMessage
import com.talrevan.models.messenger.firebase.ConversationMetadata
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Single
import java.lang.reflect.Proxy
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseMessengerManagerTest {
    private val root = FirebaseDatabase.getInstance().reference

    /**
     * Runs every task queued on the paused main looper, which is where the database delivers its
     * callbacks here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A manager whose service hands out the messenger token of [userId], signed in through it. */
    private fun signIn(userId: String): FirebaseMessengerManager {
        // The proxy answers only getFirebaseToken, with a body naming the user. Any other service
        // call throws, so a sign-in that needed more from the service would fail at once.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TalrevanService::class.java)) { _, method, _ ->
            if (method.name == "getFirebaseToken") Single.just("firebase-$userId".toResponseBody()) else throw UnsupportedOperationException(method.name)
        } as TalrevanService
        return FirebaseMessengerManager(service, RuntimeEnvironment.getApplication()).also { it.signInFirebaseDatabaseUser(); idle() }
    }

    private fun read(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        root.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) { snapshot = data }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        // Fails with a null error if the value did not arrive during idle(), for example when the
        // read was cancelled.
        return snapshot!!
    }

    private fun send(conversationId: String, messageId: String, message: ChatMessage) {
        FirebaseMessengerManager.updateConversationUsers(conversationId, "alice", "bob")
        FirebaseMessengerManager.putMessage(conversationId, messageId, message)
        // This idle lets the users and message writes run before the metadata and last-updated
        // writes are issued from the same message.
        idle()
        FirebaseMessengerManager.updateConversationMetaDataByMessage(conversationId, message)
        FirebaseMessengerManager.updateUsersConversationLastUpdated(conversationId, message.timeStamp, "alice", "bob")
        idle()
    }

    @Test
    fun twoUsersExchangeMessages() {
        val conversationId = FirebaseMessengerManager.generateConversationId("alice", "bob")
        val received = mutableListOf<String>()
        // The query is ordered by timeStamp, so received lists messages in time order, each entry
        // reading "sender: text".
        root.child("direct-messages").child(conversationId).orderByChild("timeStamp").addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                val message = snapshot.getValue(ChatMessage::class.java)!!
                received += "${message.senderUid}: ${message.message}"
            }
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {}
        })

        val alice = signIn("alice")
        assertEquals("alice", FirebaseAuth.getInstance().currentUser?.uid)
        send(conversationId, "m1", ChatMessage("alice", "hi bob", 1))
        // Alice signs out before Bob signs in, so each message is written while its own sender is
        // the current user.
        alice.signOut()

        signIn("bob")
        assertEquals("bob", FirebaseAuth.getInstance().currentUser?.uid)
        send(conversationId, "m2", ChatMessage("bob", "hi alice", 2))
        FirebaseMessengerManager.updateUsersConversationLastReadByServerTimestamp("bob", conversationId)
        // Carol is not in the conversation; the check below expects this call to create no
        // users/carol node.
        FirebaseMessengerManager.updateUsersConversationLastReadByServerTimestamp("carol", conversationId)
        idle()

        assertEquals(listOf("alice: hi bob", "bob: hi alice"), received)
        val users = read("users")
        val metadata = read("conversation-metadata/$conversationId").getValue(ConversationMetadata::class.java)!!
        // The server time replaced each client time stamp once the message was written.
        assertTrue(read("direct-messages/$conversationId").children.all { it.getValue(ChatMessage::class.java)!!.timeStamp > 2 })
        // Alice still counts as online after her sign-out.
        assertEquals(true, users.child("alice/online").getValue(Boolean::class.java))
        assertEquals(true, users.child("bob/online").getValue(Boolean::class.java))
        // lastUpdated keeps the last message's client time stamp, 2, unlike the message bodies,
        // whose time stamps the server replaced.
        assertEquals(2L, users.child("alice/conversations/$conversationId/lastUpdated").value)
        assertTrue(users.hasChild("bob/conversations/$conversationId/lastRead"))
        assertFalse(users.hasChild("alice/conversations/$conversationId/lastRead"))
        assertFalse(users.hasChild("carol"))
        assertEquals("bob", metadata.lastSenderUid)
        assertEquals(Message.MessageType.TEXT, metadata.lastMessageType)
    }
}
