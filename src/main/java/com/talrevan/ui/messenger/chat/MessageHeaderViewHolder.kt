/*
 * Binds one chat-header list row to a MessageHeaderPresenter and renders what it pushes into the
 * row's views. The adapter calls bind and unBind, and avatar taps are forwarded to the
 * ChatMessageListener.
 */
package com.talrevan.ui.messenger.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemMessageHeaderBinding
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.base.BaseActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MessageHeaderViewHolder(itemView: View, private val chatMessageListener: ChatMessageListener?) : RecyclerView.ViewHolder(itemView),
    MessageHeaderMvpView {
    @JvmField
    @Inject
    var mPresenter: MessageHeaderPresenter? = null

    private val binding: ListitemMessageHeaderBinding

    /**
     * Injection only happens when the row's context is a BaseActivity; otherwise mPresenter stays
     * null and every presenter call below does nothing.
     */
    init {

        (itemView.context as? BaseActivity)?.activityComponent()?.inject(this)

        binding = ListitemMessageHeaderBinding.bind(itemView)

        binding.listitemMessageHeaderAvatar.setOnClickListener { onClickAvatar() }
    }

    fun bind(conversationId: String?) {

        // The view is attached before bind, so the flowable's first emission already finds it.
        mPresenter?.attachView(this)
        mPresenter?.bind(conversationId)
    }

    fun unBind() {
        // Unbinding before detaching releases the presenter's Realm and listeners while the view
        // is still attached.
        mPresenter?.unbind()
        mPresenter?.detachView()
    }

    val subscription: Disposable?
        get() = mPresenter?.subscription

    override fun displayAvatarFromUrl(imageUrl: String, imageSmallUrl: String) {
        ViewUtils.loadCircularProfileImage(itemView.context, binding.listitemMessageHeaderAvatar, imageUrl, imageSmallUrl)
    }

    override fun displayStartedText(text: String?) {
        binding.listitemMessageHeaderStarted.text = text
    }

    override fun showStartedText(show: Boolean) {
        binding.listitemMessageHeaderStarted.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun displayOnline(online: Boolean) {
        binding.listitemMessageHeaderOnline.visibility = if (online) View.VISIBLE else View.GONE
    }

    fun onClickAvatar() {
        val profile = mPresenter?.conversation?.profile ?: return
        // A null nested profile counts as not deleted, so the click still goes through in that
        // case.
        if (profile.profile?.isDeleted != true) {
            chatMessageListener?.onProfileClickListener(profile.id)
        }
    }
}
