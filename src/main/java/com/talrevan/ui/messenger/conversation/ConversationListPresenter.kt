/*
 * Keeps a local Realm copy of the signed-in user's conversation list in sync with Firebase
 * Realtime Database and feeds it to the view. bindUserId opens Realm, builds a child listener for
 * the user's "conversations" node and starts a one-second writer; each accepted entry goes through
 * updateAndWatch, which reads the participants once and keeps a live metadata listener. Those
 * callbacks put pending Conversation objects into a shared buffer keyed by conversation id and
 * queue profile ids; the writer drains both into async Realm transactions and a batched user
 * search. bindUserId must run first, because the load and unbind methods dereference the uid and
 * listener with !!, and unbind must run last to detach listeners, stop the writer and close Realm.
 */
package com.talrevan.ui.messenger.conversation

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.ChatManager
import com.talrevan.models.Profile
import com.talrevan.models.messenger.Conversation
import com.talrevan.models.messenger.firebase.ConversationMetadata
import com.talrevan.models.messenger.firebase.UserConversation
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The user manager is used only for the batched profile search and the analytics manager only for
 * one log call.
 */
class ConversationListPresenter @Inject constructor(private val mUserManager: UserManager, private val mAnalyticsManager: AnalyticsManager) : BasePresenter<ConversationListMvpView>() {

    private val mConversationUsersNode = FirebaseDatabase.getInstance().reference.child("conversation-users")
    private val mConversationMetadataNode = FirebaseDatabase.getInstance().reference.child("conversation-metadata")
    private val mUserNode = FirebaseDatabase.getInstance().reference.child("users")

    private var mConversationListListener: ChildEventListener? = null
    private var mRealm: Realm? = null
    private var mMyUid: String? = null
    /**
     * lastUpdated of the oldest stored conversation, set by loadEarlierConversationsFromFirebase;
     * zero means no boundary is known yet, so the paging query runs without endAt.
     */
    private var mEarliestTimestamp: Long = 0
    private var mRealmWriter: Disposable? = null

    /**
     * Pending conversation writes keyed by id, filled by Firebase callbacks and drained by the
     * writer on the io scheduler; compound read-modify-put and copy-then-remove steps lock on the
     * map itself so they do not interleave.
     */
    private val mUpdatedConversationsBufferingPool = ConcurrentHashMap<String, Conversation>()
    /**
     * Plain list guarded by synchronizing on itself; the same id can be queued many times, since
     * each participants read queues it again.
     */
    private val mProfileIdsToQuery = ArrayList<String>()
    /**
     * At most one live metadata listener per conversation id; unbind detaches every entry and
     * clears the map.
     */
    private val mMetadataListeners = HashMap<String, ValueEventListener>()

    fun bindUserId() {
        mRealm = Realm.getDefaultInstance()

        mMyUid = PrefsManager.getTalrevanUserId()

        mConversationListListener = object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                if (!isViewAttached) return
                mvpView?.removeLoadingItem()

                val userConversation = dataSnapshot.getValue(UserConversation::class.java)

                // Accepts only keys whose text contains the own uid and entries not marked
                // blocked; the !! throws if the key or the uid is null.
                if (userConversation != null && dataSnapshot.key!!.contains(mMyUid!!) && !userConversation.blocked) {
                    // endAt is inclusive, so a paging query bounded at the oldest stored
                    // timestamp, say 1000, returns that boundary conversation again; equal
                    // timestamps are dropped here so it is not reprocessed.
                    if (userConversation.lastUpdated == mEarliestTimestamp) {
                        return // same timestamp as the earliest loaded conversation; skip
                    }

                    userConversation.conversationId = dataSnapshot.key

                    updateAndWatch(userConversation)
                }
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
                if (!isViewAttached) return

                val userConversation = dataSnapshot.getValue(UserConversation::class.java)
                // Same uid and blocked filters as onChildAdded. The boundary-timestamp skip applies
                // only to added children.
                if (userConversation != null && dataSnapshot.key!!.contains(mMyUid!!) && !userConversation.blocked) {
                    userConversation.conversationId = dataSnapshot.key

                    updateAndWatch(userConversation)
                }
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        }

        // Shows whatever Realm holds after 1.5 seconds, by which time the one-second writer has
        // had one tick to flush the first buffered batch.
        Single.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ignored ->
                    if (mvpView != null) {
                        val conversations = ChatManager.getConversations(mRealm)
                        mvpView!!.displayConversations(conversations)
                    }
                }) { throwable -> TalrevanLog.addLog(throwable) }

        // Must follow the listener's creation, because the query attaches
        // mConversationListListener with !!.
        loadConversationFromFirebase()

        //Periodically fetch the queued profiles and flush the buffered conversation updates to realm
        mRealmWriter = Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.io()).subscribe(
                        { ignored ->
                            // Conversations first: their placeholder profiles would otherwise overwrite the profiles fetched below.
                            if (!mUpdatedConversationsBufferingPool.isEmpty()) {
                                // Copy and removal happen under one lock, so no callback can add
                                // to or change a buffered conversation between them; entries added
                                // after the lock is released wait for the next tick.
                                val conversationsToUpdate = ArrayList<Conversation>()
                                synchronized(mUpdatedConversationsBufferingPool) {
                                    conversationsToUpdate.addAll(mUpdatedConversationsBufferingPool.values)
                                    mUpdatedConversationsBufferingPool.values.removeAll(conversationsToUpdate)
                                }

                                // Upserts by primary key; because the buffer is drained before the
                                // profile fetch starts, a placeholder profile inside a
                                // conversation cannot be written after the real profile fetched in
                                // the same tick.
                                Realm.getDefaultInstance().use { realm -> realm.executeTransactionAsync { transactionRealm -> for (conversation in conversationsToUpdate) transactionRealm.copyToRealmOrUpdate(conversation) } }
                            }

                            if (!mProfileIdsToQuery.isEmpty()) {
                                // Copy and removal use two separate locks; removeAll drops every
                                // occurrence of a copied id, including a duplicate queued in
                                // between.
                                val profileIds = synchronized(mProfileIdsToQuery) { ArrayList(mProfileIdsToQuery) }

                                synchronized(mProfileIdsToQuery) { mProfileIdsToQuery.removeAll(profileIds) }

                                // Passes the id count as the page size so every queued id is
                                // requested in one page.
                                mUserManager.searchUsersByIds(profileIds, PaginationHandler(), profileIds.size)
                                        .subscribe(
                                                { profiles ->
                                                    Realm.getDefaultInstance().use { realm -> realm.executeTransactionAsync { transactionRealm -> for (profile in profiles) transactionRealm.copyToRealmOrUpdate(profile) } }
                                                }) { throwable -> TalrevanLog.addLog(throwable) }
                            }
                        }) { throwable -> TalrevanLog.addLog(throwable) }
    }

    private fun updateAndWatch(userConversation: UserConversation) {
        // Starts from the stored conversation, or a new one with only the id, and takes lastRead
        // and lastUpdated from the user's list entry.
        val conversation = ChatManager.getConversation(userConversation.conversationId)
                ?: Conversation(userConversation.conversationId)
        conversation.lastRead = userConversation.lastRead
        conversation.lastUpdated = userConversation.lastUpdated

        /* Details */
        mConversationUsersNode.child(userConversation.conversationId!!).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (dataSnapshot1 in dataSnapshot.children) {
                    if (dataSnapshot1.key != null && dataSnapshot1.key != mMyUid) {
                        //Queue the user for the batched profile fetch
                        synchronized(mProfileIdsToQuery) { mProfileIdsToQuery.add(dataSnapshot1.key!!) }

                        //Attempt to get a version of the user locally, otherwise build dummy one with client side default pic
                        var otherConversationUser: Profile? = null
                        // copyFromRealm detaches the profile so it can still be used after this
                        // Realm instance is closed by use.
                        Realm.getDefaultInstance().use { realm ->
                            val profile = realm.where(Profile::class.java)
                                    .equalTo("id", dataSnapshot1.key)
                                    .findFirst()
                            otherConversationUser = if (profile != null) realm.copyFromRealm(profile) else null
                        }

                        // Without a stored profile, a placeholder with only the id and the default
                        // picture is used until the batched fetch stores the real one.
                        if (otherConversationUser == null) {
                            otherConversationUser = Profile()
                            otherConversationUser!!.id = dataSnapshot1.key!!
                            otherConversationUser!!.pictureUrl = Profile.DEFAULT_PICTURE_URL
                        }

                        // A conversation still pending in the buffer gets only its profile
                        // changed; otherwise it is reloaded from storage so fields written by
                        // earlier flushes are kept.
                        synchronized(mUpdatedConversationsBufferingPool) {
                            val currentConversationInBufferingPool = mUpdatedConversationsBufferingPool[userConversation.conversationId]
                            if (currentConversationInBufferingPool != null) {
                                currentConversationInBufferingPool.profile = otherConversationUser
                            } else {
                                val conversationFromDisk = ChatManager.getConversation(userConversation.conversationId)
                                        ?: Conversation(userConversation.conversationId)
                                conversationFromDisk.profile = otherConversationUser
                                mUpdatedConversationsBufferingPool.put(conversationFromDisk.conversationId!!, conversationFromDisk)
                            }
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })

        /* Metadata */
        val conversationMetadataChangeListener = object : ValueEventListener {
            // Fires once on attach and again on every metadata change; the metadata's lastUpdate
            // overwrites the timestamp taken from the user's entry.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val conversationMetadata = dataSnapshot.getValue(ConversationMetadata::class.java)

                if (isViewAttached && conversationMetadata != null) {

                    synchronized(mUpdatedConversationsBufferingPool) {
                        val currentConversationInBufferingPool = mUpdatedConversationsBufferingPool[userConversation.conversationId]
                        if (currentConversationInBufferingPool != null) {
                            currentConversationInBufferingPool.lastMessage = conversationMetadata.lastMessage
                            currentConversationInBufferingPool.lastMessageTypeObject = conversationMetadata.lastMessageType
                            currentConversationInBufferingPool.lastSenderUid = conversationMetadata.lastSenderUid
                            currentConversationInBufferingPool.lastUpdated = conversationMetadata.lastUpdate
                        } else {
                            val conversationFromDisk = ChatManager.getConversation(userConversation.conversationId)
                                    ?: Conversation(userConversation.conversationId)
                            conversationFromDisk.lastMessage = conversationMetadata.lastMessage
                            conversationFromDisk.lastMessageTypeObject = conversationMetadata.lastMessageType
                            conversationFromDisk.lastSenderUid = conversationMetadata.lastSenderUid
                            conversationFromDisk.lastUpdated = conversationMetadata.lastUpdate

                            mUpdatedConversationsBufferingPool.put(conversationFromDisk.conversationId!!, conversationFromDisk)
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }

        // put returns the listener it replaces; that one is detached so repeated added or changed
        // events for the same conversation do not stack listeners.
        mMetadataListeners.put(conversation.conversationId!!, conversationMetadataChangeListener)?.let { mConversationMetadataNode.child(conversation.conversationId!!).removeEventListener(it) }

        mConversationMetadataNode.child(conversation.conversationId!!).addValueEventListener(conversationMetadataChangeListener)

        // Replaces any pending buffer entry for this id with this object, which carries the list
        // entry's lastRead and lastUpdated.
        mUpdatedConversationsBufferingPool.put(conversation.conversationId!!, conversation)
    }

    private fun loadConversationFromFirebase() {
        // A one-shot read of the whole user node decides between attaching the live query for the
        // 25 most recent conversations by lastUpdated and showing the empty state.
        mUserNode.child(mMyUid!!).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChild("conversations")) {
                    mUserNode.child(mMyUid!!).child("conversations")
                            .orderByChild("lastUpdated")
                            .limitToLast(25)
                            .addChildEventListener(mConversationListListener!!)
                } else {
                    mvpView?.displayNoConversations()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    /**
     * Detaches the listener from the unfiltered "conversations" reference, then every metadata
     * listener, then stops the writer before closing Realm.
     */
    fun unbind() {
        if (mConversationListListener != null)
            mUserNode.child(mMyUid!!).child("conversations")
                    .removeEventListener(mConversationListListener!!)

        for ((conversationId, listener) in mMetadataListeners)
            mConversationMetadataNode.child(conversationId).removeEventListener(listener)
        mMetadataListeners.clear()

        mRealmWriter?.dispose()
        mRealm?.close()
    }

    fun logInboxSearchFriend() {
        mAnalyticsManager.logInboxSearchFriend()
    }

    fun loadEarlierConversationsFromFirebase() {
        // If nothing is stored, the timestamp keeps its previous value, so while it is still zero
        // the query falls back to the latest 25 conversations.
        val earliestConversation = ChatManager.getEarliestConversation()
        if (earliestConversation != null) {
            mEarliestTimestamp = earliestConversation.lastUpdated
        }

        if (mEarliestTimestamp != 0L) {
            // Returns up to 25 entries at or before the boundary through the shared listener, so
            // they take the same filter and buffering path as the first page.
            mUserNode.child(mMyUid!!).child("conversations")
                    .orderByChild("lastUpdated")
                    .endAt(mEarliestTimestamp.toDouble())
                    .limitToLast(25)
                    .addChildEventListener(mConversationListListener!!)
        } else {
            mUserNode.child(mMyUid!!).child("conversations")
                    .orderByChild("lastUpdated")
                    .limitToLast(25)
                    .addChildEventListener(mConversationListListener!!)
        }

    }

    companion object
}
