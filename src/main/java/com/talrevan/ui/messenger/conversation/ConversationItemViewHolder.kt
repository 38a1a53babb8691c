/*
 * Binds one conversation row's views and routes clicks to the chat screen. Each holder gets its
 * own injected presenter. It attaches itself as the presenter's view on bind and detaches on
 * unBind, and between those calls the presenter drives the display methods below.
 */
package com.talrevan.ui.messenger.conversation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemConversationBinding
import com.talrevan.models.messenger.Conversation
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.messenger.MessengerFragmentListener
import javax.inject.Inject

class ConversationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ConversationItemMvpView {

    private val binding: ListitemConversationBinding = ListitemConversationBinding.bind(itemView)

    @JvmField
    @Inject
    var mPresenter: ConversationItemPresenter? = null

    private var mListener: MessengerFragmentListener? = null

    /**
     * The item view's context must be a BaseActivity, because any other context makes this cast
     * throw.
     */
    init {
        (itemView.context as BaseActivity).activityComponent().inject(this)
    }

    fun bind(conversation: Conversation, listener: MessengerFragmentListener?) {
        // Clears text left over from the conversation this recycled holder showed before.
        resetAllViews()
        mListener = listener
        mPresenter?.attachView(this)
        mPresenter?.bind(conversation)
    }

    fun unBind() {
        mPresenter?.unBind()
        mPresenter?.detachView()
    }

    override fun resetAllViews() {
        displayIfRead(true)
        displayLastMessage("")
        displayLastUpdate("")
        displayName("")
        displayOnline(false)
    }

    override fun onBindConversationData() {
        // Opening the chat needs a connection and a resolved target id. Otherwise the no-internet
        // snackbar is shown.
        binding.listItem.setOnClickListener {
            if (DeviceUtils.hasInternetConnection(itemView.context)
                && mPresenter?.targetId != null) {
                mPresenter?.logInboxSelectChat()
                mListener!!.openChatFragment(mPresenter?.targetId, mPresenter?.conversationId)
            } else {
                SnackbarUtils.noInternetSnackbar(itemView)
            }
        }
    }

    override fun displayName(name: String?) = binding.listItem.setUsername(name!!)
    override fun displayAvatarFromUrl(url: String?, smallUrl: String?) = binding.listItem.loadAvatar(url!!)
    override fun displayLastUpdate(date: String?) = binding.listItem.setDate(date!!)
    override fun displayOnline(online: Boolean) = binding.listItem.isOnline(online)
    override fun displayLoading() {}

    /**
     * A null message is skipped, so the row keeps whatever text it already shows.
     */
    override fun displayLastMessage(message: String?) {
        message?.let {
            binding.listItem.setLastMessage(it)
        }
    }

    /**
     * The row widget takes an unread flag, so read is inverted.
     */
    override fun displayIfRead(read: Boolean) = binding.listItem.setUnread(!read)
}
