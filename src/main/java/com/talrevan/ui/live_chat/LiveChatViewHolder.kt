/*
 * Binds one live chat Comment into a list row and routes the row's taps back to the adapter's
 * OnLiveChatClickListener. bind turns the comment's mentions, reactions, moderation, send state
 * and reply target into calls on a TalrevanLiveChatItemView and a reply-preview layout, and wires
 * every click. The click handlers read the comment and listener that bind stored, so bind must run
 * before any tap. Content and reaction taps first check for an anonymous account; content taps
 * then build an ActionMenu whose items depend on whether the author is the current user or a
 * Talrevan member. Hashtag and mention taps record a timestamp that suppresses a content tap
 * arriving within 500 ms.
 */
package com.talrevan.ui.live_chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemLiveChatBinding
import com.talrevan.databinding.WidgetCommentResponseBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemView
import com.talrevan.keakrcomponents.listitems.LiveChatData
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Comment
import com.talrevan.models.Reaction
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity

/**
 * Open so a subclass can override the two provide methods and point bind at other views. The
 * holder itself serves as the hashtag, mention and URL listener for the smart text.
 */
open class LiveChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    TalrevanSmartTextView.OnHashTagClickListener,
    TalrevanSmartTextView.OnAtClickListener,
    TalrevanSmartTextView.OnUrlClickListener {

    // Time of the last hashtag or mention click; a content click shortly after it is ignored
    private var timeout: Long = 0
    /**
     * Created once per holder and reused by every bind as the holder is recycled.
     */
    private val binding = ListitemLiveChatBinding.bind(itemView)
    /**
     * Set by bind; every click handler reads it, so a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var comment: Comment
    /**
     * Replaced on each bind and may be null; every callback goes through a safe call, so a null
     * listener silently drops the action.
     */
    protected var actionListener: LiveChatsAdapter.OnLiveChatClickListener? = null
        private set

    /**
     * Holders are recycled, so most view state is set on every call in each branch, so values from
     * the previous comment do not linger.
     */
    open fun bind(comment: Comment, actionListener: LiveChatsAdapter.OnLiveChatClickListener?, interactor: AdapterInteractor?) {
        this.actionListener = actionListener
        this.comment = comment

        // Each mention keeps its offset and length into the text; a null profileId becomes an
        // empty string, which onAtClick ignores.
        val mentionsInfo: ArrayList<TalrevanSmartTextView.MentionData> = arrayListOf()
        comment.mentions?.forEach { mention ->
            val profileId = mention.profileId ?: ""
            val mentionData = TalrevanSmartTextView.MentionData(
                profileId,
                mention.offset,
                mention.length,
                UserManager.isMe(mention.profileId)
            )

            mentionsInfo.add(mentionData)
        }

        provideCommentItemView().setMentionData(mentionsInfo)
        // With no interactor, links are clickable only in comments by Talrevan authors.
        provideCommentItemView().setClickableUrl(interactor?.isUrlsEnabled() == true || comment.author?.isTalrevan == true)

        val emojiMap: ArrayList<Int> = arrayListOf()
        // A missing author yields an empty avatar URL and an empty name.
        val avatarUrl: String = comment.author?.pictureUrl ?: ""
        val authorName: String = comment.author?.username ?: ""
        // A moderated comment shows a localized placeholder instead of its content and, below,
        // gets no reaction icons.
        val commentContent: String = if (comment.isModerated) {
            itemView.context.getString(R.string.live_chat_moderated_message_title)
        } else {
            comment.content ?: ""
        }
        val commentDate: String = comment.createdAt ?: ""

        if (!comment.isModerated) {
            // Reactions are sorted by count, with null counted as 0, zero counts are dropped,
            // codes become drawable ids and unknown codes (-1) are dropped. Example: fire 5, heart
            // 0, unknown 2 sorts to fire, unknown, heart; heart is filtered out; unknown maps to
            // -1 and is removed, leaving only the fire icon.
            emojiMap.addAll(
                comment.stats.reactions
                    .sortedByDescending { it.count ?: 0 }
                    .filter { it.count != 0 }
                    .map { reaction -> Reaction.reactionCodeToResId(reaction.code) }
                    .filter { it != -1 }
            )
        }

        // The total counts every reaction, including unknown codes and those on moderated
        // comments, with null as 0; in the example above it is 7 though one icon shows.
        var totalReactions = 0

        comment.stats.reactions.forEach { reaction ->
            totalReactions += reaction.count ?: 0
        }

        val reactionCountTooltip = FormatUtils.getFormattedNumericalValue(totalReactions.toLong())

        provideCommentItemView().loadCommentData(
            LiveChatData(
                avatarUrl, authorName, commentContent, commentDate, emojiMap, reactionCountTooltip
            )
        )

        provideCommentItemView().markContentAsModerated(comment.isModerated)
        // The first listener handles content taps and the last handles taps on the reactions
        // layout; this is passed once for each smart-text callback the holder implements.
        provideCommentItemView().setOnCommentClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onContentClick()
            }
        }, this, this, this, object : View.OnClickListener {
            override fun onClick(v: View?) {
                onReactionsLayoutClick()
            }
        })
        // The long-click handler always returns true, so the event is consumed.
        provideCommentItemView().setOnAvatarLongClick { onAvatarLongClick() }

        // Pending sends are dimmed in the reply preview, shown as pending, and have no avatar
        // action.
        if (comment.sendInProgress) {
            provideResponseLayoutViewBinding().root.alpha = 0.3f
            provideCommentItemView().setStatePending(true)
            provideCommentItemView().setBackgroundResource(R.color.transparent)
            provideCommentItemView().setOnAvatarClick(null)
        } else if (comment.sendFailed) {
            provideResponseLayoutViewBinding().root.alpha = 1f
            provideCommentItemView().setStatePending(false)
            provideCommentItemView().setBackgroundResource(R.color.red)
            provideCommentItemView().setOnAvatarClick(null)
            provideCommentItemView().setOnClickListener {
                this.actionListener?.onResendMessage(comment)
            }
        } else {
            provideResponseLayoutViewBinding().root.alpha = 1f
            provideCommentItemView().setStatePending(false)
            provideCommentItemView().setBackgroundResource(R.color.transparent)
            provideCommentItemView().setOnAvatarClick { view ->
                openAuthorProfile(view)
            }
        }

        // Badges are always cleared on bind.
        provideCommentItemView().setAuthorBadges(listOf())

        // The preview shows only for a reply that is not itself moderated; its click is cleared
        // first so a recycled row does not keep the previous comment's jump handler.
        if (comment.inReplyTo != null && !comment.isModerated) {
            provideResponseLayoutViewBinding().root.visibility = View.VISIBLE
            provideResponseLayoutViewBinding().root.setOnClickListener(null)

            // Moderated is checked before deleted, so a parent that is both shows the moderated
            // text.
            if (comment.inReplyTo!!.isModerated) {
                provideResponseLayoutViewBinding().commentAuthorTextView.visibility = View.GONE
                provideResponseLayoutViewBinding().commentContentText.text = itemView.context.getString(R.string.live_chat_moderated_message_title)
            } else if (comment.inReplyTo!!.isDeleted) {
                provideResponseLayoutViewBinding().commentAuthorTextView.visibility = View.GONE
                provideResponseLayoutViewBinding().commentContentText.text = itemView.context.getString(R.string.live_chat_deleted_message_title)
            } else {
                provideResponseLayoutViewBinding().commentAuthorTextView.visibility = View.VISIBLE
                provideResponseLayoutViewBinding().commentAuthorTextView.text = comment.inReplyTo!!.author?.username
                provideResponseLayoutViewBinding().commentContentText.text = comment.inReplyTo!!.content
                // Only a readable parent gets a jump handler; it reads the parent when tapped, and
                // a null correlationId makes the tap do nothing.
                provideResponseLayoutViewBinding().root.setOnClickListener {
                    comment.inReplyTo?.correlationId?.let { id ->
                        this.actionListener?.findOriginalMessageToHighlight(id)
                    }
                }
            }
        } else {
            provideResponseLayoutViewBinding().root.visibility = View.GONE
        }

        // The highlight uses the holder's current absolute position. The background turns
        // black_blue, is cleared to none after 1500 ms, and resetHighlight then runs so the effect
        // plays once.
        if (interactor?.isHighlighted(absoluteAdapterPosition) == true) {
            provideCommentItemView().animate()
                .withStartAction {
                    provideCommentItemView().setBackgroundResource(R.color.black_blue)
                }
                .setDuration(1500)
                .withEndAction {
                    provideCommentItemView().setBackgroundResource(0)
                    interactor.resetHighlight()
                }
                .start()
        }
    }

    /**
     * Hook a subclass can override to supply its own item view.
     */
    open fun provideCommentItemView(): TalrevanLiveChatItemView {
        return binding.commentItemView
    }

    /**
     * Hook a subclass can override to supply its own reply-preview binding.
     */
    open fun provideResponseLayoutViewBinding(): WidgetCommentResponseBinding {
        return binding.commentResponseLayout
    }

    /**
     * Moderated and deleted comments ignore taps. Anonymous users get the authentication menu with
     * a pending action and the TOPIC_MORE trigger instead of the action menu.
     */
    fun onContentClick() {
        if (comment.isModerated || comment.isDeleted) {
            return
        }

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_nothing")
            actionListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.TOPIC_MORE)
        } else {
            continueContentClick()
        }
    }

    /**
     * Content taps within 500 ms of a hashtag or mention tap are dropped: a hashtag at t=1000
     * makes a tap at 1400 return (1500 > 1400) while one at 1600 proceeds. Comments still sending
     * get no menu.
     */
    private fun continueContentClick() {
        if (timeout + 500 > System.currentTimeMillis()) {
            return
        }

        if (comment.sendInProgress) {
            return
        }

        // Copy, respond and react are always added; block, report and delete are added after them
        // by author.
        val isMe = UserManager.isMe(comment.author?.id)
        val isTalrevanMember = UserManager.isTalrevan(comment.author?.id)
        val actionMenu = ActionMenu()

        actionMenu.addItem(itemView.context.getString(R.string.comment_copy_text),
            R.drawable.styleguide_icon_24_px_action_copytext_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    // If the clipboard service is not a ClipboardManager, nothing is copied, but
                    // the toast still shows.
                    val clipboard =
                        itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = ClipData.newPlainText(comment.content, comment.content)
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(
                        itemView.context,
                        R.string.share_copy_success_text,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })

        actionMenu.addItem(itemView.context.getString(R.string.comment_respond),
            R.drawable.styleguide_icon_24_px_action_share_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    // Hands the comment to the listener to start a reply.
                    actionListener?.onReplyMessage(comment)
                }
            })

        actionMenu.addItem(itemView.context.getString(R.string.comment_react),
            R.drawable.styleguide_icon_20_px_misc_fire,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    showReactionsPicker()
                }
            })

        // Blocking is not offered for your own comments or those of Talrevan members.
        if (!isMe && !isTalrevanMember) {
            actionMenu.addItem(itemView.context.getString(R.string.profile_action_menu_block_user),
                R.drawable.styleguide_icon_24_px_action_block_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        // The title embeds the author's username, or an empty string with no
                        // author.
                        val confirmDialog = PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            itemView.context.getString(
                                R.string.dialog_confirm_block_title,
                                comment.author?.username ?: ""),
                            itemView.context.getString(R.string.dialog_confirm_block_description),
                            itemView.context.getString(R.string.dialog_confirm_block_actionpositive),
                            itemView.context.getString(R.string.dialog_confirm_block_actionnegative)
                        )

                        // Blocking happens only on the positive button; the dialog is shown
                        // through the listener.
                        confirmDialog.setOnClickListener(object : PopupClickListener {
                            override fun onPositiveClicked() {
                                actionListener?.onBlockMessage(comment)
                            }
                        })

                        actionListener?.showPopup(confirmDialog)
                    }
                })
        }

        // Report is offered for any author other than the current user, Talrevan members included.
        if (!UserManager.isMe(comment.author?.id)) {
            actionMenu.addItem(itemView.context.getString(R.string.common_report),
                R.drawable.styleguide_icon_24_px_action_report_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        actionListener?.onReportMessage(comment)
                    }
                })
        }

        // Delete is offered only for the current user's own comments and, like block, needs
        // confirmation.
        if (UserManager.isMe(comment.author?.id)) {
            actionMenu.addItem(itemView.context.getString(R.string.common_delete),
                R.drawable.styleguide_icon_24_px_action_trash_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        val confirmDialog = PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            itemView.context.getString(R.string.common_delete),
                            itemView.context.getString(R.string.confirm_comment_delete),
                            itemView.context.getString(R.string.common_yes),
                            itemView.context.getString(R.string.common_cancel)
                        )
                        confirmDialog.setOnClickListener(object : PopupClickListener {
                            override fun onPositiveClicked() {
                                actionListener?.onDeleteMessage(comment)
                            }
                        })

                        actionListener?.showPopup(confirmDialog)
                    }
                })
        }

        // The menu shows the items in the order they were added.
        actionMenu.show(itemView.context)
    }

    /**
     * Double tap protection runs before any check. Authors with a null or blank id, and the
     * current user, open nothing.
     */
    fun openAuthorProfile(view: View?) {
        ViewUtils.preventDoubleClick(view)

        if (comment.author?.id.isNullOrBlank()) {
            return
        }

        if (!UserManager.isMe(comment.author?.id)) {
            actionListener?.onProfileClicked(comment.author?.id)
        }
    }

    /**
     * Decides from the author's own isMe and isTalrevan flags rather than UserManager, and does
     * nothing when there is no author.
     */
    fun onAvatarLongClick(): Boolean {
        // Own and Talrevan authors get no long-click action.
        comment.author?.takeIf { !it.isMe }?.takeIf { !it.isTalrevan }?.let {
            actionListener?.onProfileLongClicked(it)
        }

        return true
    }

    /**
     * Stamping timeout here keeps the content tap that may follow from opening the action menu.
     */
    override fun onHashTagClick(hashtag: String) {
        timeout = System.currentTimeMillis()
        actionListener?.hashTagClicked(hashtag)
    }

    /**
     * Empty ids, from null profileIds, and the current user's id are ignored; the slide transition
     * applies only when the context is a BaseActivity.
     */
    override fun onAtClick(mentionDataId: String) {
        timeout = System.currentTimeMillis()

        if (mentionDataId.isNotEmpty() && !UserManager.isMe(mentionDataId)) {
            actionListener?.onProfileMentionClicked(mentionDataId)
            (itemView.context as? BaseActivity)?.overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }

    /**
     * Opens the link through an ACTION_VIEW intent; it does not stamp timeout, unlike the other
     * smart-text callbacks.
     */
    override fun onUrlClick(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        itemView.context.startActivity(intent)
    }

    /**
     * Same moderation and anonymous checks as onContentClick, but it opens the picker directly,
     * with no 500 ms guard or pending-send check.
     */
    private fun onReactionsLayoutClick() {
        if (comment.isModerated || comment.isDeleted) {
            return
        }

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_nothing")
            actionListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.TOPIC_MORE)
        } else {
            showReactionsPicker()
        }
    }

    /**
     * Passes the row's top-left screen coordinates, filled in by getLocationOnScreen, with the
     * comment.
     */
    private fun showReactionsPicker() {
        val location = intArrayOf(0, 0)
        itemView.getLocationOnScreen(location)
        actionListener?.showReactionPicker(comment, location)
    }

    /**
     * Lets the adapter decide which position is highlighted, clear it once the animation ends, and
     * enable links for all comments.
     */
    interface AdapterInteractor {
        fun isHighlighted(position: Int): Boolean
        fun resetHighlight()
        fun isUrlsEnabled(): Boolean
    }
}
