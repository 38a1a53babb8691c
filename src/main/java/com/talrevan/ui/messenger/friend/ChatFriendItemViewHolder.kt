/*
 * Shows one friend row and acts as the view for ChatFriendItemPresenter, which is injected from
 * the hosting activity's component when the holder is created. bind attaches the holder to the
 * presenter before binding the profile so the display callbacks land here, and unBind blanks the
 * row, lets the presenter release its listener and Realm, then detaches. A tap on the row opens
 * that friend's chat through the fragment listener, or shows a no-internet snackbar.
 */
package com.talrevan.ui.messenger.friend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemConversationBinding
import com.talrevan.models.Profile
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.messenger.MessengerFragmentListener
import com.talrevan.ui.messenger.conversation.ConversationItemMvpView
import javax.inject.Inject

class ChatFriendItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ConversationItemMvpView {

    private var mListener: MessengerFragmentListener? = null

    @JvmField
    @Inject
    var mPresenter: ChatFriendItemPresenter? = null

    private val binding: ListitemConversationBinding

    /**
     * The item view's context must be a BaseActivity for injection; the cast fails otherwise.
     */
    init {
        this.binding = ListitemConversationBinding.bind(itemView)
        (itemView.context as BaseActivity).activityComponent().inject(this)
    }

    fun bind(profile: Profile, listener: MessengerFragmentListener?, isRead: Boolean) {
        mPresenter?.attachView(this)
        mListener = listener
        mPresenter?.bind(profile)
    }

    fun unBind() {
        // Views are blanked first, while the presenter is still attached and bound.
        resetAllViews()
        mPresenter?.unBind()
        mPresenter?.detachView()
    }

    override fun displayAvatarFromUrl(avatarUrl: String?, smallUrl: String?) {
        binding.listItem.loadAvatar(avatarUrl!!)
    }

    override fun displayName(name: String?) {
        binding.listItem.setUsername(name!!)
    }

    override fun displayLastMessage(message: String?) {
        if (message != null) {
            binding.listItem.setLastMessage(message)
        }
    }

    override fun displayLastUpdate(lastUpdate: String?) {
        binding.listItem.setDate(lastUpdate!!)
    }

    override fun displayOnline(isOnline: Boolean) {
        binding.listItem.isOnline(isOnline)
    }

    override fun displayIfRead(isRead: Boolean) {
        if (isRead) {
            itemView.background = null
        } else {
            // Unread rows get a green background, while read rows drop their background entirely.
            itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.green_40))
        }
    }

    /**
     * Returns the row to an empty, read, offline state so a recycled holder shows nothing from its
     * previous friend.
     */
    override fun resetAllViews() {
        displayIfRead(true)
        displayLastMessage("")
        displayLastUpdate("")
        displayName("")
        displayOnline(false)
    }

    override fun onBindConversationData() {
        // The click handler reads targetId and conversationId at tap time, so they reflect the
        // friend bound at that moment.
        binding.listItem.setOnClickListener { v ->
            if (DeviceUtils.hasInternetConnection(itemView.context)
                && mPresenter?.targetId != null) {
                mPresenter?.logInboxSelectChat()
                // conversationId is null when no local chat with this friend exists.
                mListener?.openChatFragment(mPresenter?.targetId, mPresenter?.conversationId)
            } else {
                // Also reached when no friend is bound, even with a working connection.
                SnackbarUtils.noInternetSnackbar(itemView)
            }
        }
    }

    override fun displayLoading() {}
}
