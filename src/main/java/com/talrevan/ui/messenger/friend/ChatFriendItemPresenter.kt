/*
 * Supplies one friend row in the messenger list with its content: bind looks up a locally stored
 * single chat with the given profile, pushes name, avatar, last-message preview and relative date
 * to the attached view, and subscribes to the friend's users node in the realtime database to
 * report online status. A Realm instance is opened and a listener registered on each bind, and
 * unBind closes and removes them, so every bind should be paired with an unBind. The view should
 * be attached before bind so the mvpView calls reach it.
 */
package com.talrevan.ui.messenger.friend

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FirebaseMessengerManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.modelmanagers.ChatManager
import com.talrevan.models.Profile
import com.talrevan.models.messenger.Conversation
import com.talrevan.models.messenger.Message
import com.talrevan.toolbox.FormatUtils
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.messenger.conversation.ConversationItemMvpView
import io.realm.Realm
import javax.inject.Inject
import org.joda.time.DateTime

class ChatFriendItemPresenter
@Inject constructor(
    private val mContext: Context,
    private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ConversationItemMvpView>() {

    /** User update listener */
    private var mUserListener: ValueEventListener? = null

    /** Firebase data references */
    private val mUsersNode: DatabaseReference

    // Opened by bind and closed in unBind; the conversation lookup reads from it.
    private var mRealm: Realm? = null

    // Local single chat with the bound friend, or null when none is stored; conversationId is
    // derived from it.
    private var mConversation: Conversation? = null

    // Id of the bound profile; unBind still needs it to find the node its listener was added to.
    var targetId: String? = null
        private set

    init {
        mUsersNode = FirebaseDatabase.getInstance().reference.child("users")
    }

    val conversationId: String?
        get() = mConversation?.conversationId

     fun bind(profile: Profile) {
        mRealm = Realm.getDefaultInstance()
        // Reset so a previous friend's conversation is not kept when no match is found below.
        mConversation = null
        targetId = profile.id

        mvpView?.displayName(profile.username)

        mvpView?.displayAvatarFromUrl(profile.pictureUrl, profile.smallPictureUrl)

        val myUserId = PrefsManager.getTalrevanUserId()

        // Query all possible conversation ids, as the order of the ids in a single chat
        // conversation id can't be determined locally
        for (potentialConversationId in FirebaseMessengerManager.singleChatConversationIds(myUserId, targetId!!)) {
            // The first candidate id with a stored conversation wins, and later candidates are not
            // checked.
            val conversation = ChatManager.getConversation(mRealm, potentialConversationId)
            if (conversation != null) {
                mConversation = conversation
                break
            }
        }

        //Check id any conversation to be able to display contents
        if (mConversation != null) {

            // Last message
            if (mConversation!!.lastMessageTypeObject != null) {
                // Image and audio messages show a fixed label instead of their stored text.
                when (mConversation!!.lastMessageTypeObject) {
                    Message.MessageType.IMAGE -> mvpView?.displayLastMessage(mContext.getString(R.string.messenger_last_message_image))
                    Message.MessageType.AUDIO -> mvpView?.displayLastMessage(mContext.getString(R.string.messenger_last_message_audio))
                    else -> mvpView?.displayLastMessage(mConversation!!.lastMessage)
                }
            } else {
                mvpView?.displayLastMessage(mConversation!!.lastMessage)
            }

            // Date
            mvpView?.displayLastUpdate(FormatUtils.formatRelativeTimeSpan(mContext, DateTime(mConversation!!.lastUpdated)))
        } else {
            // No conversation
            mvpView?.displayLastMessage(mContext.getString(R.string.messenger_conversation_no_last_message))
            // An empty date means no time is shown for a friend without a chat.
            mvpView?.displayLastUpdate("")
        }

         mUserListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val onlineItem = dataSnapshot.child("online")
                // A missing online child yields null, and then the view keeps whatever status it
                // already shows.
                val onlineStatus = onlineItem.getValue(Boolean::class.java)
                if (onlineStatus != null) {
                    mvpView?.displayOnline(onlineStatus)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }

        // addValueEventListener reports the node's current data once and again on every change,
        // until unBind removes it.
        mUsersNode.child(targetId!!).addValueEventListener(mUserListener as ValueEventListener)
         // Called last so the click handler it sets up sees targetId and conversationId already
         // filled in.
         mvpView?.onBindConversationData()
    }

    fun unBind() {
        if (mUserListener != null) {
            // Removal uses the same child path as registration, which is why targetId is cleared
            // only afterwards.
            mUsersNode.child(targetId!!).removeEventListener(mUserListener!!)
        }
        mUserListener = null
        targetId = null
        mConversation = null

        mRealm?.close()
    }

    fun logInboxSelectChat() {
        mAnalyticsManager.logInboxSelectChat(targetId)
    }
}
