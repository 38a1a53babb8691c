/*
 * Shows the header of a chat: the other participant's avatar, a "started conversation" line and an
 * online dot, all drawn from a locally stored Conversation. bind opens a Realm; if the
 * conversation is not stored yet, it creates one and fills it from Firebase. It does a one-shot
 * read of conversation-users to find the other user, loads their profile, and attaches a live
 * listener on that user's online flag. A Realm flowable on the conversation then pushes each
 * change to the view. unbind must follow every bind, to dispose the subscription, remove the
 * Firebase listener and close the Realm.
 */
package com.talrevan.ui.messenger.chat

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.ChatManager
import com.talrevan.models.messenger.Conversation
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.RealmObject
import javax.inject.Inject

class MessageHeaderPresenter @Inject
constructor(private val mContext: Context, private val mUserManager: UserManager) : BasePresenter<MessageHeaderMvpView>() {

    private val mConversationUsersNode: DatabaseReference = FirebaseDatabase.getInstance().reference.child("conversation-users")
    internal val mUserNode: DatabaseReference = FirebaseDatabase.getInstance().reference.child("users")

    var conversation: Conversation? = null
        private set
    // Opened by each bind and closed by unbind; Firebase callbacks also write through it, so they
    // must not run after unbind.
    internal var mRealm: Realm? = null
    var subscription: Disposable? = null
        private set
    private var mOnlineRef: DatabaseReference? = null
    private var mOnlineListener: ValueEventListener? = null

    fun bind(conversationId: String?) {
        mRealm = Realm.getDefaultInstance()

        // A stored conversation skips the whole Firebase setup below, so its profile and online
        // flag are only refreshed when something else writes them.
        var conversation = ChatManager.getConversation(mRealm, conversationId)

        if (conversation == null) {
            conversation = ChatManager.saveConversation(mRealm, Conversation(conversationId))

            // Built once and handed to the profile callback, where it becomes a live listener;
            // each update is merged into the stored conversation so the flowable below re-emits.
            // Null values are ignored.
            val onlineListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val online = dataSnapshot.getValue(Boolean::class.java)
                    if (online != null) {
                        var localConversation = ChatManager.getConversation(conversationId)
                        if (localConversation == null) {
                            localConversation = Conversation(conversationId)
                        }
                        localConversation.online = online
                        ChatManager.saveConversation(mRealm, localConversation)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            }

            // conversationId must be non-null on this path, or this throws. The single-value read
            // lists participant ids as child keys.
            mConversationUsersNode.child(conversationId!!).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    for (snapshot in dataSnapshot.children) {
                        // Skips the current user's own entry, so the saved profile is the other
                        // participant's.
                        if (snapshot.key != PrefsManager.getTalrevanUserId()) {
                            mUserManager.getUserProfile(snapshot.key).subscribe({ user ->
                                var localConversation = ChatManager.getConversation(conversationId)
                                if (localConversation == null) {
                                    localConversation = Conversation(conversationId)
                                }
                                localConversation.profile = user
                                ChatManager.saveConversation(mRealm, localConversation)

                                // The reference and listener are stored in fields so unbind can
                                // detach them.
                                mOnlineRef = mUserNode.child(snapshot.key!!).child("online")
                                mOnlineListener = onlineListener
                                mOnlineRef!!.addValueEventListener(onlineListener)
                            }) { throwable -> TalrevanLog.addLog(throwable) }
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
        }

        // Emits the conversation now and after each Realm change; unloaded emissions are filtered
        // out, and nothing is drawn while profile is still null.
        subscription = conversation!!.asFlowable<RealmObject>()
                .filter { it.isLoaded }
                .map { realmObject -> realmObject as Conversation }
                .subscribe({ conversation ->
                    this@MessageHeaderPresenter.conversation = conversation

                    val userProfile = conversation.profile
                    if (userProfile != null) {
                        if (mvpView != null) {
                            mvpView!!.displayAvatarFromUrl(userProfile.pictureUrl, userProfile.smallPictureUrl)
                        }

                        if (mvpView != null) {
                            mvpView!!.displayStartedText(mContext.getString(R.string.messenger_header_started_conversation,
                                    userProfile.username))
                        }

                        // With no nested profile, the header hides both the online dot and the
                        // started text.
                        if (userProfile.profile != null) {
                            if (mvpView != null) {
                                // The dot shows only when both hold: for example, online true with
                                // isDeleted true gives false.
                                mvpView!!.displayOnline(conversation.online && !userProfile.profile!!.isDeleted)
                            }
                            if (mvpView != null) {
                                mvpView!!.showStartedText(!userProfile.profile!!.isDeleted)
                            }
                        } else {
                            if (mvpView != null) {
                                mvpView!!.displayOnline(false)
                            }
                            if (mvpView != null) {
                                mvpView!!.showStartedText(false)
                            }
                        }
                    }
                }) { throwable -> TalrevanLog.addLog(throwable) }
    }

    fun unbind() {

        if (subscription != null) {
            subscription!!.dispose()
            subscription = null
        }

        if (mOnlineListener != null) {
            mOnlineRef?.removeEventListener(mOnlineListener!!)
            mOnlineListener = null
            mOnlineRef = null
        }

        // mRealm is not set to null here; the next bind replaces it with a fresh instance.
        if (mRealm != null) {
            mRealm!!.close()
        }
    }
}
