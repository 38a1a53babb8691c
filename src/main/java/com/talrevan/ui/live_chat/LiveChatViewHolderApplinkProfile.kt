/*
 * Binds a live-chat comment that carries a profile applink into its list item layout. The view
 * binding is made once from the item view. The provide overrides return its comment item view and
 * response layout. bind runs the base bind, then fills the applink card with one text line and its
 * click target, and then toggles the text content.
 */
package com.talrevan.ui.live_chat

import android.view.View

import com.talrevan.app.R
import com.talrevan.databinding.ListitemLiveChatApplinkProfileBinding
import com.talrevan.databinding.WidgetCommentResponseBinding
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemView
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemViewProfile
import com.talrevan.models.Comment

/**
 * The viewHolder for the profile applink
 */
class LiveChatViewHolderApplinkProfile(itemView: View) : LiveChatViewHolder(itemView) {

    private val binding: ListitemLiveChatApplinkProfileBinding =
            ListitemLiveChatApplinkProfileBinding.bind(itemView)

    override fun provideCommentItemView(): TalrevanLiveChatItemView {
        return binding.commentItemView
    }

    override fun provideResponseLayoutViewBinding(): WidgetCommentResponseBinding {
        return binding.commentResponseLayout
    }

    override fun bind(comment: Comment, listener: LiveChatsAdapter.OnLiveChatClickListener?, interactor: AdapterInteractor?) {
        super.bind(comment, listener, interactor)

        val commentItemView = binding.commentItemView
        // When an id is present, the card shows the thumbnail and a single text line, using "" if
        // that text is null. A click passes the id to actionListener's onProfileClicked if a
        // listener is set.
        if (comment.applinkId != null) {
            commentItemView.loadApplink(comment.applinkThumbnailUrl1, comment.applinkText1
                    ?: "")

            commentItemView.setOnApplinkClickListener(View.OnClickListener {
                actionListener?.onProfileClicked(comment.applinkId)
            })
        } else {
            // Display text not found if we have no applink item
            val applinkErrorText = itemView.context.getString(R.string.messenger_profil_notfound)
            val applinkErrorShortText = itemView.context.getString(R.string.messenger_link_notfound)
            commentItemView.loadEmptyApplink(applinkErrorText, applinkErrorShortText)
            // The null listener keeps a click handler left over from an earlier bind from acting
            // on the not-found card.
            commentItemView.setOnApplinkClickListener(null)
        }
        // Blank or null content hides the text part, and any other content shows it.
        commentItemView.showContent(!comment.content.isNullOrBlank())
    }
}
