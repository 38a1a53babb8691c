/*
 * Connects the app's messenger to Firebase and Azure blob storage. Sign-in takes a custom token
 * from talrevanService, then sets a per-user "online" flag under users/<uid>. uploadMedia copies a
 * content Uri into a blob and returns the blob's URL. The companion helpers read and write
 * conversation data under the "users", "conversation-users", "direct-messages" and
 * "conversation-metadata" nodes, keyed by conversation ids made of two user ids joined with "_".
 * The presence setters act only while FirebaseAuth has a current user, so they do nothing until a
 * sign-in has finished.
 */
package com.talrevan.datamanagers

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.ArrayMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.talrevan.models.messenger.firebase.ChatMessage
import com.talrevan.models.messenger.firebase.ConversationMetadata
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.toolbox.TypeUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.microsoft.azure.storage.StorageException
import com.microsoft.azure.storage.blob.CloudBlobContainer
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds no state of its own: every Firebase call goes through the FirebaseAuth and
 * FirebaseDatabase singletons, and context is used only to resolve content Uris.
 */
class FirebaseMessengerManager @Inject constructor(
        private val talrevanService: TalrevanService,
        private val context: Context) {

    /**
     * Fetches a token from talrevanService and signs into Firebase with it. If fetching or reading
     * the token fails, the error is only logged and onCompleteListener is never called.
     */
    fun signInWithCustomToken(onCompleteListener: OnCompleteListener<AuthResult>) {
        talrevanService.getFirebaseToken().subscribe(
                {
                    try {
                        val token = it.string()
                        FirebaseAuth.getInstance().signInWithCustomToken(token)
                                .addOnCompleteListener(onCompleteListener)
                    } catch (e: IOException) {
                        TalrevanLog.addLog(e)
                    }
                },
                { error -> TalrevanLog.addLog(error) })
    }

    fun signInFirebaseDatabaseUser() {
        // On a successful sign-in the uid comes from the AuthResult rather than currentUser, and
        // that user is marked online. A failed sign-in is logged and writes nothing.
        signInWithCustomToken(OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        task.result?.user?.uid?.let {
                            FirebaseDatabase.getInstance().reference
                                    .child("users")
                                    .child(it)
                                    .child("online")
                                    .setValue(true)
                            Timber.d("register firebase database user success")
                        }
                    } else {
                        TalrevanLog.addLog(Exception("register firebase database user failed"))
                    }
                })
    }

    fun setUserOnline() {
        // Does nothing when no user is signed in. Otherwise the write is queued by the Firebase
        // client without waiting for the server.
        FirebaseAuth.getInstance().currentUser?.uid?.let {
            FirebaseDatabase.getInstance().reference
                    .child("users")
                    .child(it)
                    .child("online")
                    .setValue(true)
        }
    }

    fun setUserOffline() {
        FirebaseAuth.getInstance().currentUser?.uid?.let {
            FirebaseDatabase.getInstance().reference
                .child("users")
                .child(it)
                .child("online")
                .setValue(false)
        }
    }

    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * upload media with uri and return the uri of the uploaded blob
     * @param fileUri uri of file
     * @return uri of the uploaded file, or null if the upload did not happen
     */
    fun uploadMedia(fileUri: Uri): String? {
        // Declared outside the try so that the finally block can close whatever was opened before
        // an exception was thrown.
        var inputStream: InputStream? = null
        var cursor: Cursor? = null
        // Stays null unless the cursor yields a row and the upload finishes, so a null result
        // covers both the no-row case and the caught exceptions.
        var mediaUrl: String? = null

        try {
            val uploadUrl = PrefsManager.getChatMediaUploadUrl()
            Timber.d("upload url: $uploadUrl")

            val blobContainer = CloudBlobContainer(URI.create(uploadUrl))
            // Names the blob after the local user id and the current epoch millis, for example
            // "42_1700000000000". Two uploads by the same user in the same millisecond would get
            // the same name.
            val blob = blobContainer.getBlockBlobReference(PrefsManager.getTalrevanUserId() + "_" + Calendar.getInstance().timeInMillis)
            blob.properties.contentType = TypeUtils.getMimeType(context, fileUri)
            // The cursor is read only for the file size. The bytes themselves come from a separate
            // openInputStream on the same Uri.
            cursor = context.contentResolver.query(fileUri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val indexedSize = cursor.getColumnIndex(OpenableColumns.SIZE)
                // The size column tells the blob client how many bytes to read from the stream.
                val size = cursor.getLong(indexedSize)
                inputStream = context.contentResolver.openInputStream(fileUri)
                // Runs the whole upload on the calling thread, so this method blocks until it
                // completes or throws.
                blob.upload(inputStream, size)
                mediaUrl = blob.uri.toString()
                Timber.d("file upload: $mediaUrl")
            }
        } catch (e: StorageException) {
            TalrevanLog.addLog(e)
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
        } catch (e: URISyntaxException) {
            TalrevanLog.addLog(e)
        } finally {
            // Closes the stream and the cursor whatever the outcome. A failed stream close is
            // logged so that the cursor close still runs.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                TalrevanLog.addLog(e)
            }
            cursor?.close()
        }
        return mediaUrl
    }

    companion object {
        /**
         * Splits the id on "_" and returns the first part that is not the local user id. For
         * "42_77" with local id "42" it returns "77". For "42_42" it returns null.
         */
        fun guessSingleTargetIdFromConversationId(conversationId: String): String? {
            val subIds = conversationId.split("_".toRegex())
            for (id in subIds) {
                if (PrefsManager.getTalrevanUserId() != id) {
                    return id
                }
            }
            return null
        }

        /**
         * Returns both orderings because generateConversationId keeps the arguments in the order
         * given. For ("a", "b") the result is ["a_b", "b_a"], so a lookup can try either.
         */
        fun singleChatConversationIds(userId1: String, userId2: String): Array<String> {
            val A_TO_B = "" + userId1 + "_" + userId2
            val B_TO_A = "" + userId2 + "_" + userId1
            return arrayOf(A_TO_B, B_TO_A)
        }

        fun generateConversationId(userId1: String, userId2: String): String {
            return userId1 + "_" + userId2
        }

        fun updateConversationUsers(conversationId: String?, vararg userIds: String?) {
            if (conversationId != null) {
                // Each uid is stored as both key and value, so duplicate ids collapse into one
                // entry. setValue replaces the whole conversation-users node, which drops any
                // users not passed in this call.
                val uidsSets: MutableMap<String?, String?> = ArrayMap()
                for (uid in userIds) {
                    uidsSets[uid] = uid
                }
                FirebaseDatabase.getInstance().reference
                        .child("conversation-users")
                        .child(conversationId)
                        .setValue(uidsSets)
            }
        }

        /**
         * Reads the conversation once and writes metadata only if at least one message already
         * exists there, overwriting the stored metadata with this message's sender, text, type and
         * timestamp.
         */
        fun updateConversationMetaDataByMessage(conversationId: String?, chatMessage: ChatMessage) {
            if (conversationId != null) {
                FirebaseDatabase.getInstance().reference
                        .child("direct-messages")
                        .child(conversationId)
                        .addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(dataSnapshot: DataSnapshot) {
                                // If the conversation node is missing, nothing is written and no
                                // error is reported.
                                if (dataSnapshot.exists()) {
                                    val conversationMetadata = ConversationMetadata(
                                            "",
                                            chatMessage.senderUid,
                                            chatMessage.message,
                                            chatMessage.type,
                                            chatMessage.timeStamp)

                                    FirebaseDatabase.getInstance().reference
                                            .child("conversation-metadata")
                                            .child(conversationId)
                                            .setValue(conversationMetadata)
                                }
                            }

                            override fun onCancelled(databaseError: DatabaseError) {}
                        })
            }
        }

        /**
         * Sets users/<uid>/conversations/<id>/lastUpdated for each listed user, but only after a
         * one-time read confirms the conversation exists under direct-messages.
         */
        fun updateUsersConversationLastUpdated(conversationId: String, lastUpdated: Long, vararg userIds: String?) {
            FirebaseDatabase.getInstance().reference
                    .child("direct-messages")
                    .child(conversationId)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            if (dataSnapshot.exists()) {
                                for (uid in userIds) {
                                    // A uid qualifies only when the conversation id contains it as
                                    // a substring. For "42_77" the uids "42" and "77" both pass.
                                    if (uid != null && conversationId.contains(uid)) {
                                        FirebaseDatabase.getInstance().reference
                                                .child("users")
                                                .child(uid)
                                                .child("conversations")
                                                .child(conversationId)
                                                .child("lastUpdated")
                                                .setValue(lastUpdated)
                                    } else {
                                        // Stops at the first null or non-matching uid, so any uids
                                        // after it in the vararg are not written even if they
                                        // would match.
                                        break
                                    }
                                }
                            }
                        }

                        override fun onCancelled(databaseError: DatabaseError) {}
                    })
        }

        fun updateUsersConversationLastReadByServerTimestamp(userId: String?,
                                                             conversationId: String) {
            // Like the check above, this is a substring test on the conversation id, and it
            // returns silently when the test fails.
            if (userId == null || !conversationId.contains(userId)) {
                //user can only update his own conversations
                return
            }

            FirebaseDatabase.getInstance().reference
                    .child("users")
                    .child(userId)
                    .child("conversations")
                    .child(conversationId)
                    .child("lastRead")
                    .setValue(ServerValue.TIMESTAMP)
        }

        fun putMessage(conversationId: String?,
                       messageId: String?,
                       message: ChatMessage?) {
            // A null id on either side makes the call a no-op with no error or log.
            if (conversationId != null && messageId != null) {
                val reference = FirebaseDatabase.getInstance().reference.child("direct-messages")
                reference.child(conversationId).child(messageId).runTransaction(object : Transaction.Handler {
                    override fun doTransaction(mutableData: MutableData): Transaction.Result {
                        // Ignores the current value and always replaces it with the given message,
                        // so the transaction commits on the first attempt unless the client aborts
                        // it.
                        mutableData.value = message
                        return Transaction.success(mutableData)
                    }

                    override fun onComplete(databaseError: DatabaseError?, b: Boolean, dataSnapshot: DataSnapshot?) {
                        // The flag is true only when the transaction committed. A second write
                        // then replaces the message's timeStamp field with the server time, so the
                        // stored time may differ from the one sent in the message.
                        if (b) {
                            reference
                                    .child(conversationId)
                                    .child(messageId)
                                    .child("timeStamp")
                                    .setValue(ServerValue.TIMESTAMP)
                        }
                    }
                })
            }
        }
    }
}
