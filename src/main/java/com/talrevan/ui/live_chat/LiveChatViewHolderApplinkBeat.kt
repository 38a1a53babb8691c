/*
 * Binds a live-chat comment that carries a beat applink into its list item layout. The view
 * binding is created once from the item view. The two provide overrides return its comment item
 * view and its response layout. bind runs the base bind first, then fills the applink card and its
 * click target, and finally decides whether the text content is shown.
 */
package com.talrevan.ui.live_chat

import android.view.View

import com.talrevan.app.R
import com.talrevan.databinding.ListitemLiveChatApplinkBeatBinding
import com.talrevan.databinding.WidgetCommentResponseBinding
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemView
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemViewBeat
import com.talrevan.models.Comment

/**
 * The viewHolder for the beat applink
 */
class LiveChatViewHolderApplinkBeat(itemView: View) : LiveChatViewHolder(itemView) {

    private val binding: ListitemLiveChatApplinkBeatBinding =
            ListitemLiveChatApplinkBeatBinding.bind(itemView)

    override fun provideCommentItemView(): TalrevanLiveChatItemView {
        return binding.commentItemView
    }

    override fun provideResponseLayoutViewBinding(): WidgetCommentResponseBinding {
        return binding.commentResponseLayout
    }

    override fun bind(comment: Comment, listener: LiveChatsAdapter.OnLiveChatClickListener?, interactor: AdapterInteractor?) {
        super.bind(comment, listener, interactor)

        val commentItemView = binding.commentItemView
        // When an id is present, the card gets the thumbnail and two text lines, with a null text
        // becoming an empty string. A click reports that id to actionListener if one is set.
        if (comment.applinkId != null) {
            commentItemView.loadApplink(comment.applinkThumbnailUrl1, comment.applinkText1
                    ?: "", comment.applinkText2 ?: "")

            commentItemView.setOnApplinkClickListener(View.OnClickListener {
                actionListener?.onBeatClicked(comment.applinkId)
            })
        } else {
            // Display text not found if we have no applink item
            val applinkErrorText = itemView.context.getString(R.string.messenger_beat_notfound)
            val applinkErrorShortText = itemView.context.getString(R.string.messenger_link_notfound)
            commentItemView.loadEmptyApplink(applinkErrorText, applinkErrorShortText)
            // Clearing the listener stops a listener set by an earlier bind of this holder from
            // firing on the not-found card.
            commentItemView.setOnApplinkClickListener(null)
        }
        // Content is shown only when it holds a non-whitespace character, so null, "" and "  " all
        // hide it.
        commentItemView.showContent(!comment.content.isNullOrBlank())
    }
}
