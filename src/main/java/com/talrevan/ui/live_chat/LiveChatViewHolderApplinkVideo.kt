/*
 * Binds a live-chat comment that carries a video applink, which applinkType splits into a single
 * video card or a two-sided battle card. The view binding is created once from the item view. The
 * provide overrides return its comment item view and response layout. bind runs the base bind
 * first, then picks the card loader and click callback by type, and last toggles the text content.
 */
package com.talrevan.ui.live_chat

import android.view.View

import com.talrevan.app.R
import com.talrevan.databinding.ListitemLiveChatApplinkVideoBinding
import com.talrevan.databinding.WidgetCommentResponseBinding
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemView
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemViewVideo
import com.talrevan.models.Comment

/**
 * The viewHolder for the video applink
 */
class LiveChatViewHolderApplinkVideo(itemView: View) : LiveChatViewHolder(itemView) {

    private val binding: ListitemLiveChatApplinkVideoBinding =
            ListitemLiveChatApplinkVideoBinding.bind(itemView)

    override fun provideCommentItemView(): TalrevanLiveChatItemView {
        return binding.commentItemView
    }

    override fun provideResponseLayoutViewBinding(): WidgetCommentResponseBinding {
        return binding.commentResponseLayout
    }

    override fun bind(comment: Comment, listener: LiveChatsAdapter.OnLiveChatClickListener?, interactor: AdapterInteractor?) {
        super.bind(comment, listener, interactor)

        val commentItemView = binding.commentItemView
        if (comment.applinkId != null) {
            // The type string chooses the card. "applink_keak" loads one thumbnail with three text
            // lines and reports clicks through onVideoClicked. "applink_battle" loads two
            // thumbnails, each with one text line, and reports clicks through onBattleClicked. Any
            // other type passes both checks, so neither a load call nor a listener call is made.
            if (comment.applinkType == "applink_keak") {
                commentItemView.loadApplink(comment.applinkThumbnailUrl1, comment.applinkText1
                        ?: "", comment.applinkText2 ?: "", comment.applinkText3 ?: "")

                commentItemView.setOnApplinkClickListener(View.OnClickListener {
                    actionListener?.onVideoClicked(comment.applinkId)
                })
            } else if (comment.applinkType == "applink_battle") {
                // Battle text 1 and text 2 sit beside thumbnail 1 and thumbnail 2. Null texts
                // become "", and the thumbnail URLs are passed as they are.
                commentItemView.loadBattleApplink(comment.applinkThumbnailUrl1, comment.applinkText1
                        ?: "", comment.applinkThumbnailUrl2, comment.applinkText2 ?: "")

                commentItemView.setOnApplinkClickListener(View.OnClickListener {
                    actionListener?.onBattleClicked(comment.applinkId)
                })
            }
        } else {
            // Display text not found if we have no applink item
            val applinkErrorText = itemView.context.getString(R.string.messenger_keak_notfound)
            val applinkErrorShortText = itemView.context.getString(R.string.messenger_link_notfound)
            commentItemView.loadEmptyApplink(applinkErrorText, applinkErrorShortText)
            // Clearing the listener stops a click handler from an earlier bind from firing on the
            // not-found card.
            commentItemView.setOnApplinkClickListener(null)
        }


        // The text part is shown only for content with a non-whitespace character.
        commentItemView.showContent(!comment.content.isNullOrBlank())
    }
}
