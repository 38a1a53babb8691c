/*
 * Fills one conversation row from a Conversation and keeps its online indicator live. bind drops
 * any earlier listener, resolves the other user's id, pushes the cached fields to the attached
 * view, and then listens to that user's online value under the users node. The view must be
 * attached before bind, and unBind must run when the row is recycled so that a stale row stops
 * getting updates.
 */
package com.talrevan.ui.messenger.conversation

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FirebaseMessengerManager
import com.talrevan.models.messenger.Conversation
import com.talrevan.models.messenger.Message
import com.talrevan.toolbox.FormatUtils
import com.talrevan.ui.base.BasePresenter
import org.joda.time.DateTime
import javax.inject.Inject

class ConversationItemPresenter @Inject constructor(private val mContext: Context,
                                                    private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ConversationItemMvpView>() {

    private val mUserNode: DatabaseReference = FirebaseDatabase.getInstance().reference.child("users")
    /**
     * Only one listener exists per presenter. Each bind replaces it, and unBind removes it using
     * the targetId it was registered on.
     */
    private var mOnlineListener: ValueEventListener? = null
    var conversationId: String? = null
        private set
    var targetId: String? = null
        private set

    fun bind(conversation: Conversation) {
        // This runs while targetId still holds the previous conversation's user, so the old online
        // listener is removed before targetId is overwritten.
        unBind()
        conversationId = conversation.conversationId

        if (conversation.profile != null) {
            targetId = conversation.profile!!.id
        } else {
            // Without a profile, the target id is derived from the conversation id alone.
            targetId = FirebaseMessengerManager.guessSingleTargetIdFromConversationId(conversationId!!)
        }

        mvpView?.resetAllViews()
        mvpView?.displayLoading()
        mvpView?.displayIfRead(conversation.isRead)

        if (conversation.profile != null) {
            mvpView?.displayName(conversation.profile!!.username)
            mvpView?.displayAvatarFromUrl(conversation.profile!!.pictureUrl, conversation.profile!!.smallPictureUrl)
        }

        mvpView?.displayOnline(conversation.online)
        mvpView?.displayLastUpdate(FormatUtils.formatRelativeTimeSpan(mContext, DateTime(conversation.lastUpdated)))

        // Image and audio messages show a localized label instead of the stored lastMessage text.
        // Any other type, or a missing type, shows the text as it is.
        if (conversation.lastMessageTypeObject != null) {
            when (conversation.lastMessageTypeObject) {
                Message.MessageType.IMAGE -> mvpView?.displayLastMessage(mContext.getString(R.string.messenger_last_message_image))
                Message.MessageType.AUDIO -> mvpView?.displayLastMessage(mContext.getString(R.string.messenger_last_message_audio))
                else -> mvpView?.displayLastMessage(conversation.lastMessage)
            }
        } else {
            mvpView?.displayLastMessage(conversation.lastMessage)
        }

        mvpView?.onBindConversationData()

        mOnlineListener = object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A null value means no online value is stored, and it leaves the indicator as
                // bind set it from conversation.online.
                val isOnline = dataSnapshot.getValue(Boolean::class.java)
                if (isOnline != null) {
                    mvpView?.displayOnline(isOnline)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }

        if (targetId != null) {
            mUserNode.child(targetId!!).child("online").removeEventListener(mOnlineListener!!)
            mUserNode.child(targetId!!).child("online").addValueEventListener(mOnlineListener!!)
        }
    }

    fun unBind() {
        if (targetId != null && mOnlineListener != null) {
            mUserNode.child(targetId!!).child("online").removeEventListener(mOnlineListener!!)
        }
    }

    fun logInboxSelectChat() {
        mAnalyticsManager.logInboxSelectChat(targetId)
    }
}
