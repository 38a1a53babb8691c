/*
 * Runs one direct chat for its view. bind settles the conversation id. start then opens a Realm,
 * shows the stored messages and fetches both users' profiles, and only after that listens to the
 * newest Firebase page, whose added or changed children are copied into Realm by save. Older pages
 * come one at a time through loadOlderMessagesFromFirebase, guarded by two flags. Text is sent
 * directly and media after an upload on the io scheduler; both write through
 * FirebaseMessengerManager and then post a notification request. unbind removes the listener and
 * closes the Realm, after which the other calls return early until the next start.
 */
package com.talrevan.ui.messenger.chat

import android.content.Context
import android.net.Uri
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FirebaseMessengerManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.ChatManager
import com.talrevan.models.Profile
import com.talrevan.models.messenger.Message
import com.talrevan.models.messenger.firebase.ChatMessage
import com.talrevan.models.messenger.firebase.ChatMessageNotification
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.MediaUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import javax.inject.Inject

/**
 * One conversation: its messages live in Firebase under direct-messages/<conversationId> and are
 * copied into Realm, which the view shows. The newest page is watched, older pages are read on
 * demand. Sending writes the message, the conversation's users, metadata and lastUpdated, then asks
 * the backend to notify the other user.
 */
class SingleChatFragmentPresenter @Inject constructor(
    private val mUserManager: UserManager,
    private val mNotifManager: NotifManager,
    private val mFirebaseMessengerManager: FirebaseMessengerManager,
    private val mApiHelper: TalrevanApiHelper,
    private val mTalrevanService: TalrevanService,
    private val mAnalyticsManager: AnalyticsManager,
    private val mContext: Context
) : BasePresenter<SingleChatFragmentMvpView>() {

    /**
     * Each conversation is a child keyed by its id, and its children are the messages keyed by
     * message id.
     */
    private val mDirectMessagesNode = FirebaseDatabase.getInstance().reference.child("direct-messages")
    /**
     * Read only by bind, to see whether a conversation under the second id order already exists.
     */
    private val mConversationUsersNode = FirebaseDatabase.getInstance().reference.child("conversation-users")

    /**
     * Set in start and cleared in unbind; while it is null, save and loadOlderMessagesFromFirebase
     * do nothing.
     */
    private var mRealm: Realm? = null
    private var mMyUid: String? = null
    private var mTargetId: String? = null
    private var mConversationId: String? = null
    /**
     * Filled in start before listening begins, so save can attach each sender's profile; a sender
     * missing from the map is saved with a null sender.
     */
    private val mProfiles = HashMap<String, Profile>()
    /**
     * Kept together with mNewestListener so unbind can remove exactly this listener from this
     * query.
     */
    private var mNewestQuery: Query? = null
    private var mNewestListener: ChildEventListener? = null
    /**
     * mLoadingOlder blocks a second older-page read while one is in flight; mAllOlderLoaded blocks
     * all further reads once a page came back short.
     */
    private var mLoadingOlder = false
    private var mAllOlderLoaded = false

    /** Chat with a user: an existing conversation between both (in either id order) is reused. */
    fun bind(targetId: String?, conversationId: String?) {
        mMyUid = PrefsManager.getTalrevanUserId()
        mTargetId = targetId
        if (conversationId != null) {
            start(conversationId)
            return
        }
        // ids holds the two possible conversation ids for the pair. ids[1] is used only if
        // conversation-users already holds it; otherwise, and on a cancelled read, ids[0] is used.
        // The !! throws if either user id is null.
        val ids = FirebaseMessengerManager.singleChatConversationIds(mMyUid!!, targetId!!)
        mConversationUsersNode.child(ids[1]).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                start(if (dataSnapshot.exists()) ids[1] else ids[0])
            }

            override fun onCancelled(databaseError: DatabaseError) {
                start(ids[0])
            }
        })
    }

    /**
     * Used when only the conversation id is known; the other user's id is derived from the id
     * itself rather than looked up.
     */
    fun bind(conversationId: String?) {
        mMyUid = PrefsManager.getTalrevanUserId()
        mTargetId = FirebaseMessengerManager.guessSingleTargetIdFromConversationId(conversationId!!)
        start(conversationId)
    }

    private fun start(conversationId: String) {
        // If the view detached before the lookup in bind answered, nothing is opened: no Realm and
        // no listener.
        if (!isViewAttached) return
        mConversationId = conversationId
        // The instance stays in mRealm for save and is closed by unbind.
        val realm = Realm.getDefaultInstance().also { mRealm = it }
        // The header row is keyed header-<conversationId>, and the check keeps repeated starts
        // from saving it twice.
        if (ChatManager.getMessage(realm, "header-$conversationId") == null) {
            ChatManager.saveMessage(realm, Message.header(conversationId))
        }
        mvpView?.displayMessages(ChatManager.getMessages(realm, conversationId))

        // Messages are stored with their sender's profile, so both are fetched before listening.
        val uids = listOfNotNull(mMyUid, mTargetId).distinct()
        // Each profile fetch turns its error into plain completion, so one failing user doesn't
        // stop the other or skip the onComplete that starts listening. For example, if the
        // target's fetch fails, no title is set and their messages are saved with no sender.
        compositeDisposable.add(Maybe.merge(uids.map { mUserManager.getUserProfile(it).onErrorComplete() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                profile.getId()?.let { mProfiles[it] = profile }
                // In a chat with oneself both ids are equal, distinct leaves a single fetch, and
                // that profile still sets the title.
                if (profile.getId() == mTargetId) mvpView?.setTitle(profile.username)
            }, { TalrevanLog.addLog(it) }, { listenToNewestMessages(conversationId) }))
    }

    private fun listenToNewestMessages(conversationId: String) {
        // The profile fetch can finish after unbind or after start moved to another conversation;
        // in that case no listener is attached.
        if (mConversationId != conversationId || mRealm == null) return
        val listener = object : ChildEventListener {
            // Added and changed children both go through save. Removals, moves and cancellation
            // leave Realm as it is, so a message that leaves the watched window stays stored.
            override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) = save(dataSnapshot)
            override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) = save(dataSnapshot)
            override fun onChildRemoved(dataSnapshot: DataSnapshot) {}
            override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {}
            override fun onCancelled(databaseError: DatabaseError) {}
        }
        // Only the last PAGE_SIZE messages by timeStamp are watched. Firebase first reports each
        // of them as added, then reports new ones as they arrive.
        mNewestQuery = mDirectMessagesNode.child(conversationId).orderByChild("timeStamp").limitToLast(PAGE_SIZE)
        mNewestListener = mNewestQuery!!.addChildEventListener(listener)
    }

    private fun save(dataSnapshot: DataSnapshot) {
        val realm = mRealm ?: return
        // A snapshot that doesn't map to a ChatMessage is skipped.
        val chatMessage = dataSnapshot.getValue(ChatMessage::class.java) ?: return
        chatMessage.isSender = chatMessage.senderUid == mMyUid
        // The Firebase key becomes the message id, so a changed child is saved under the same id
        // as before.
        val message = Message(dataSnapshot.key)
        message.conversationId = mConversationId
        message.loadFromFirebaseMessage(chatMessage)
        // A sender whose profile wasn't fetched stays null.
        message.sender = chatMessage.senderUid?.let { mProfiles[it] }
        ChatManager.saveMessage(realm, message)
    }

    /** Reads the page before the oldest stored message, until Firebase has none older. */
    fun loadOlderMessagesFromFirebase() {
        val conversationId = mConversationId ?: return
        if (mLoadingOlder || mAllOlderLoaded || mRealm == null) return
        // The oldest stored message anchors the page; if the conversation has none, nothing is
        // read.
        val oldest = ChatManager.getOldestMessageOfConversation(conversationId) ?: return
        mLoadingOlder = true
        // endAt includes the anchor itself, so one extra child is asked for and skipped below.
        // With PAGE_SIZE 20, getting 21 children means more may exist, while 20 or fewer (19 older
        // plus the anchor) mark the start as reached.
        mDirectMessagesNode.child(conversationId).orderByChild("timeStamp")
            .endAt(oldest.timeStamp.toDouble()).limitToLast(PAGE_SIZE + 1)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // The flag is cleared on both outcomes, so a cancelled read can be tried
                    // again.
                    mLoadingOlder = false
                    if (dataSnapshot.children.count() <= PAGE_SIZE) mAllOlderLoaded = true
                    // The anchor is already stored, so it is skipped by its id.
                    for (child in dataSnapshot.children) if (child.key != oldest.messageId) save(child)
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    mLoadingOlder = false
                }
            })
    }

    fun sendMessage(text: String) {
        // Text needs no upload; the current time becomes both the timestamp and part of the
        // message id.
        send(ChatMessage(mMyUid, text, System.currentTimeMillis()), ChatMessageNotification.Type.TEXT)
    }

    fun sendPicture(uri: Uri?) {
        if (uri == null) return
        upload(uri, Message.MessageType.IMAGE, 0) { mvpView?.onImageMessageSendFailed(uri) }
    }

    fun sendAudio(uri: Uri?) {
        if (uri == null) return
        // The picker hands a content uri; the duration is read from the picked file's local copy.
        val duration = FileUtils.getFile(mContext, uri)?.let { MediaUtils.GetDuration(Uri.fromFile(it)) } ?: -1
        // A file that can't be resolved (duration -1) or a duration of zero or less rejects the
        // audio before any upload.
        if (duration <= 0) {
            mvpView?.showInvalidAudioFile()
            return
        }
        upload(uri, Message.MessageType.AUDIO, duration.toLong()) { mvpView?.onAudioMessageSendFailed(uri) }
    }

    private fun upload(uri: Uri, type: Message.MessageType, durationInMillis: Long, onFailed: () -> Unit) {
        // Input stays disabled until doFinally, which runs after success, error or empty
        // completion alike.
        mvpView?.enableEditMessageAndButtons(false)
        // uploadMedia runs on the io scheduler. A null url makes the Maybe complete empty, and
        // that, like an error, calls onFailed.
        compositeDisposable.add(Maybe.fromCallable { mFirebaseMessengerManager.uploadMedia(uri) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mvpView?.enableEditMessageAndButtons(true) }
            .subscribe({ mediaUrl ->
                val chatMessage = ChatMessage(mMyUid, "", System.currentTimeMillis())
                chatMessage.type = type
                chatMessage.mediaUrl = mediaUrl
                chatMessage.mediaDurationInMillis = durationInMillis
                // The message type's name doubles as the notification type.
                send(chatMessage, type.name)
            }, { TalrevanLog.addLog(it); onFailed() }, onFailed))
    }

    private fun send(chatMessage: ChatMessage, notificationType: String) {
        val conversationId = mConversationId ?: return
        // The id joins timestamp and sender uid: timestamp 1000 from uid u1 gives 1000_u1.
        val messageId = "${chatMessage.timeStamp}_$mMyUid"
        // onMessageSent follows as soon as these four calls return; nothing here waits for or
        // checks their outcome.
        FirebaseMessengerManager.updateConversationUsers(conversationId, mMyUid, mTargetId)
        FirebaseMessengerManager.putMessage(conversationId, messageId, chatMessage)
        FirebaseMessengerManager.updateConversationMetaDataByMessage(conversationId, chatMessage)
        FirebaseMessengerManager.updateUsersConversationLastUpdated(conversationId, chatMessage.timeStamp, mMyUid, mTargetId)
        mvpView?.onMessageSent()

        // Without a target id the Firebase writes still happen, but no notification is posted.
        val targetId = mTargetId ?: return
        val notification = ChatMessageNotification(arrayOf(targetId), chatMessage.message, conversationId, chatMessage.mediaUrl, notificationType)
        // A failed notification call is only logged; the message stays sent.
        compositeDisposable.add(mApiHelper.call(mTalrevanService.postChatNotification(notification))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { TalrevanLog.addLog(it) }))
    }

    fun setLastRead() {
        val conversationId = mConversationId ?: return
        FirebaseMessengerManager.updateUsersConversationLastReadByServerTimestamp(mMyUid, conversationId)
        // Refreshes the unread flag from ChatManager's answer over all conversations.
        mNotifManager.setHasUnreadMessage(mContext, ChatManager.hasUnreadConversations())
    }

    fun unbind() {
        // Only the newest-page listener is removed. An older-page read still in flight may answer,
        // but save then finds mRealm null and stores nothing.
        mNewestListener?.let { mNewestQuery?.removeEventListener(it) }
        mNewestListener = null
        mNewestQuery = null
        mRealm?.close()
        mRealm = null
        // With the id cleared, a pending profile fetch skips listening, and send, setLastRead and
        // older-page loads return early.
        mConversationId = null
    }

    /**
     * Each of these log calls tags the event with the other user's id.
     */
    fun logInboxWriteMessage() = mAnalyticsManager.logInboxWriteMessage(mTargetId)

    fun logInboxSendImage() = mAnalyticsManager.logInboxSendImage(mTargetId)

    fun logInboxTakePhoto() = mAnalyticsManager.logInboxTakePhoto(mTargetId)

    fun logInboxSendAudio() = mAnalyticsManager.logInboxSendAudio(mTargetId)

    companion object {
        // The number of messages per Firebase page, for both the watched newest page and each
        // older page.
        private const val PAGE_SIZE = 20
    }
}
