/*
 * Exercises ChatManager's Realm cache on one default Realm instance, which `use` closes at the
 * end. Three conversations are saved and read back, one is overwritten, then messages for
 * conversation a_b are saved and queried, and finally all chat data is cleared. The list returned
 * by getConversations at the start is asserted again after later writes and after clearing, so the
 * test expects that list to follow the writes, and its steps must stay in this order.
 */
package com.talrevan.datamanagers.modelmanagers

import android.app.Application
import com.talrevan.models.messenger.Conversation
import com.talrevan.models.messenger.Message
import com.talrevan.models.messenger.firebase.ChatMessage
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatManagerTest {

    private fun conversation(id: String, lastUpdated: Long, lastRead: Long) =
        Conversation(id).apply { this.lastUpdated = lastUpdated; this.lastRead = lastRead }

    /**
     * Every message built here belongs to conversation a_b, the one the message queries below ask
     * for.
     */
    private fun message(id: String, timeStamp: Long) = Message(id).apply { conversationId = "a_b"; this.timeStamp = timeStamp }

    @Test
    fun conversationsAndMessagesAreCachedUpdatedAndQueriedBack() {
        Realm.getDefaultInstance().use { realm ->
            ChatManager.saveConversation(realm, conversation("a_b", 20, 20))
            ChatManager.saveConversation(realm, conversation("a_c", 30, 10))
            ChatManager.saveConversation(realm, conversation("a_d", 0, 0))
            // Expected newest first by lastUpdated: a_c at 30, a_b at 20, a_d at 0.
            val newestFirst = ChatManager.getConversations(realm)
            assertEquals(listOf("a_c", "a_b", "a_d"), newestFirst.map { it.conversationId })
            // Only a_c has a lastUpdated (30) above its lastRead (10); the other two rows have the
            // two values equal.
            assertTrue(ChatManager.hasUnreadConversations())

            // Saved again under the same id: the cached row is updated, not duplicated.
            ChatManager.saveConversation(realm, conversation("a_c", 5, 5))
            // This is the same list object, now expected as a_b (20), a_c (5), a_d (0). After this
            // save, lastRead equals lastUpdated in every row, so no conversation is expected to be
            // unread.
            assertEquals(listOf("a_b", "a_c", "a_d"), newestFirst.map { it.conversationId })
            assertEquals(5L, ChatManager.getConversation("a_c")!!.lastUpdated)
            assertEquals("a_c", ChatManager.getEarliestConversation()!!.conversationId)
            assertFalse(ChatManager.hasUnreadConversations())

            ChatManager.saveMessage(realm, message("m2", 2))
            ChatManager.saveMessage(realm, message("m1", 1))
            ChatManager.saveMessage(realm, Message.header("a_b"))
            // m2 is saved before m1, yet they come back ordered by timeStamp with the header
            // first. The oldest and newest lookups are expected to return m1 and m2, not the
            // header.
            assertEquals(listOf("header-a_b", "m1", "m2"), ChatManager.getMessages(realm, "a_b").map { it.messageId })
            assertEquals("m1", ChatManager.getOldestMessageOfConversation("a_b")!!.messageId)
            assertEquals("m2", ChatManager.getNewestMessageOfConversation(realm, "a_b")!!.messageId)
            // A stored message without a type loads with no type.
            assertNull(Message("m3").apply { loadFromFirebaseMessage(ChatMessage()) }.messageTypeObject)

            // Clearing is expected to empty both the kept conversation list and a fresh message
            // query.
            ChatManager.clearAllChatDataFromRealm()
            assertTrue(newestFirst.isEmpty())
            assertTrue(ChatManager.getMessages(realm, "a_b").isEmpty())
        }
    }
}
