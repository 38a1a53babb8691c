/*
 * Fills a comment item view, supplied by a subclass, from a Comment and sends the user's taps to a
 * CommentsAdapter.OnCommentActionListener. bind must run before any click handler, because every
 * handler reads the comment, listener and flags that bind stores. Tapping the comment bubble opens
 * an ActionMenu whose items depend on whether the author is the current user or the Talrevan
 * account, and on the admin and isKeak flags. A like from an anonymous account is deferred: a
 * pending action is posted, the holder listens on PendingActionEventBus, and the like is sent when
 * "action_like_comment" comes back. Hashtag and mention taps stamp timeout so that the bubble
 * click fired by the same tap does not open the menu.
 */
package com.talrevan.ui.comments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.listitems.CommentData
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewBase
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView.TextColor
import com.talrevan.models.Comment
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements the three smart text listeners so that bind can pass the holder itself as the
 * hashtag, mention and URL handler of the comment bubble.
 */
abstract class CommentViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView),
        TalrevanSmartTextView.OnHashTagClickListener, TalrevanSmartTextView.OnAtClickListener,
        TalrevanSmartTextView.OnUrlClickListener {

    /**
     * Set by bind; the click handlers read it, so a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var comment: Comment

    /**
     * Used together with isAdmin only to decide whether the delete item is offered for someone
     * else's comment.
     */
    private var isKeak: Boolean = false

    private var isAdmin: Boolean = false

    /**
     * Every call goes through ?., so with a null listener the menu items and clicks do nothing.
     */
    protected var actionListener: CommentsAdapter.OnCommentActionListener? = null
        private set
    /**
     * Non-null only while a like from an anonymous account is waiting for the pending action
     * event; continueLikeComment disposes it and sets it back to null.
     */
    private var mPendingActionBusSubscription: Disposable? = null

    /**
     * Milliseconds of the last hashtag or mention tap; it starts at 0, so the first bubble click
     * is never suppressed.
     */
    private var timeout: Long = 0

    /**
     * bind calls this once per setting, so its settings all land on one view only if every call
     * returns the same instance.
     */
    abstract fun provideCommentItemView(): TalrevanCommentItemViewBase

    open fun bind(comment: Comment, isKeak: Boolean, actionListener: CommentsAdapter.OnCommentActionListener?, isAdmin: Boolean) {
        this.isKeak = isKeak
        this.actionListener = actionListener
        this.isAdmin = isAdmin
        this.comment = comment

        // A mention with no profileId gets an empty id, and the flag marks mentions of the current
        // user. With no mentions, an empty list is still passed.
        val mentionDatas = ArrayList<TalrevanSmartTextView.MentionData>()
        if (comment.mentions != null) {
            for (mention in comment.mentions!!) {
                mentionDatas.add(TalrevanSmartTextView.MentionData(mention.profileId
                        ?: "", mention.offset, mention.length, UserManager.isMe(mention.profileId)))
            }
        }
        provideCommentItemView().setMentionData(mentionDatas)

        // Null author, content or date fields are replaced by empty strings before they reach the
        // view.
        provideCommentItemView().loadCommentData(CommentData(
                avatarUrl = comment.author?.pictureUrl ?: "",
                author = comment.author?.username ?: "",
                content = comment.content ?: "",
                nbLikes = comment.stats.likeCount,
                createdAt = comment.createdAt ?: ""))

        provideCommentItemView().setOnCommentBubbleClickListener(
                clickListener = View.OnClickListener { onContentClick() },
                urlClickListener = this,
                atClickListener = this,
                hashTagClickListener = this)

        // sendInProgress is checked first, so a comment flagged both in progress and failed is
        // shown as pending. While pending, the count shows 0 and avatar and like taps are removed.
        if (comment.sendInProgress) {// in progress
            provideCommentItemView().setStatePending(true)
            provideCommentItemView().setLikeActionTextColor(TalrevanTextView.TextColor.WHITE)
            provideCommentItemView().setLikeActionText(itemView.context.getString(R.string.comment_publishing_text))
            provideCommentItemView().setLikeNbr(0)
            provideCommentItemView().setOnAvatarClick(null)
            provideCommentItemView().setOnLikeClick(null)

        } else if (comment.sendFailed) {
            // error sending
            provideCommentItemView().setStatePending(false)
            // For a failed send, the like action becomes a resend action and the like count is
            // hidden as 0.
            provideCommentItemView().setLikeActionTextColor(TalrevanTextView.TextColor.PINK)
            provideCommentItemView().setLikeActionText(itemView.context.getString(R.string.comment_error_text))
            provideCommentItemView().setLikeNbr(0)
            provideCommentItemView().setOnAvatarClick(null)
            provideCommentItemView().setOnLikeClick(View.OnClickListener { actionListener?.onResendComment(comment) })

        } else {
            // success
            provideCommentItemView().setStatePending(false)
            // A sent comment shows the liked text in the brand colour, or the like text in white,
            // and its real like count.
            provideCommentItemView().setLikeActionTextColor(if (comment.liked) TalrevanTextView.TextColor.BRAND else TalrevanTextView.TextColor.WHITE)
            provideCommentItemView().setLikeActionText(if (comment.liked) itemView.context.getText(R.string.comment_liked_text).toString() else itemView.context.getText(R.string.comment_like_text).toString())
            provideCommentItemView().setLikeNbr(comment.stats.likeCount)
            provideCommentItemView().setOnAvatarClick(View.OnClickListener { openAuthorProfile(it) })
            provideCommentItemView().setOnLikeClick(View.OnClickListener { onLikeClicked(it) })
        }

        // A coin given to the current maker takes precedence over any coin given. The empty list
        // in the last branch clears badges left from an earlier bind.
        if (comment.author?.stats?.hasGivenTalrevanCoinToCurrentMaker==true) {
            provideCommentItemView().setAuthorBadges(listOf(R.drawable.styleguide_icon_24_px_action_coins_default))
        } else if (comment.author?.stats?.hasGivenTalrevanCoin == true) {
            provideCommentItemView().setAuthorBadges(listOf(R.drawable.styleguide_icon_24_px_action_coins_beginner))
        } else {
            provideCommentItemView().setAuthorBadges(listOf())
        }
    }

    fun onContentClick() {
        // Example: a hashtag tap at 1000 ms sets timeout to 1000, so a bubble click at 1300 is
        // dropped (1500 > 1300), while one at 1600 opens the menu.
        if (timeout + 500 > System.currentTimeMillis()) {
            return
        }

        // No menu is shown for a comment that is still being sent.
        if (comment.sendInProgress) {
            return
        }

        val isMe = UserManager.isMe(comment.author?.id)
        val isTalrevan = UserManager.isTalrevan(comment.author?.id)
        val actionMenu = ActionMenu()

        // Copy is the one item added for every comment; it puts the content on the clipboard and
        // shows a confirmation toast.
        actionMenu.addItem(itemView.context.getString(R.string.comment_copy_text),
                R.drawable.styleguide_icon_24_px_action_copytext_default,
                TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText(comment.content, comment.content)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(itemView.context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
            }
        })


        // Blocking is offered neither for the user's own comments nor for the Talrevan account.
        // Reporting below is hidden only for own comments.
        if (!isMe && !isTalrevan) {
            // Blocking goes through a confirmation popup, and only its positive button forwards
            // the block to the listener.
            actionMenu.addItem(itemView.context.getString(R.string.profile_action_menu_block_user),
                    R.drawable.styleguide_icon_24_px_action_block_alert,
                    TextColor.PINK, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    val popup = PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            itemView.context.getString(R.string.dialog_confirm_block_title, comment.author?.username ?: ""),
                            itemView.context.getString(R.string.dialog_confirm_block_description),
                            itemView.context.getString(R.string.dialog_confirm_block_actionpositive),
                            itemView.context.getString(R.string.dialog_confirm_block_actionnegative))

                    popup.setOnClickListener(object : PopupClickListener {
                        override fun onPositiveClicked() {
                            actionListener?.onBlockComment(comment)
                        }
                    })
                    actionListener?.showPopup(popup)
                }
            })
        }

        // Reporting is offered for any author other than the current user, including the Talrevan
        // account.
        if (!UserManager.isMe(comment.author?.id)) {
            actionMenu.addItem(itemView.context.getString(R.string.common_report),
                    R.drawable.styleguide_icon_24_px_action_report_alert, TextColor.PINK, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    actionListener?.onReportComment(comment)
                }
            })
        }

        // Delete is offered for the user's own comment, or for any comment when both isAdmin and
        // isKeak are set; it also asks for confirmation first.
        if (UserManager.isMe(comment.author?.id) || (isAdmin && isKeak)) {
            actionMenu.addItem(itemView.context.getString(R.string.common_delete),
                    R.drawable.styleguide_icon_24_px_action_trash_alert, TextColor.PINK, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    val popup = PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            itemView.context.getString(R.string.common_delete),
                            itemView.context.getString(R.string.confirm_comment_delete),
                            itemView.context.getString(R.string.common_yes),
                            itemView.context.getString(R.string.common_cancel))

                    popup.setOnClickListener(object : PopupClickListener {
                        override fun onPositiveClicked() {
                            actionListener?.onDeleteComment(comment)
                        }
                    })

                    actionListener?.showPopup(popup)
                }
            })

        }

        actionMenu.show(itemView.context)
    }

    //--------------------------------------------------------------
    // LIKE
    //--------------------------------------------------------------

    private fun onLikeClicked(v: View) {
        // An anonymous account cannot like straight away: the action is recorded, the holder
        // subscribes for its completion, and the authentication menu is shown. Other accounts like
        // at once.
        ViewUtils.preventDoubleClick(v)
        TalrevanLog.addLog("Clicked : like comment (${javaClass.simpleName})")
        //check account
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_comment")
            subscribeToPendingActionBus()
            actionListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.COMMENTS_LIKE)
        } else {
            continueLikeComment()
        }
    }

    private fun continueLikeComment() {
        // Disposing right after the like ensures that a later pending like event does not send the
        // like again from this holder.
        actionListener?.onLikeComment(comment)
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
    }

    fun openAuthorProfile(v: View) {
        ViewUtils.preventDoubleClick(v)
        // A null or blank author id, or the current user's own id, opens no profile.
        val isValid = !comment.author?.id.isNullOrBlank()
        if (isValid && !UserManager.isMe(comment.author?.id)) {
            actionListener?.onProfileClicked(comment.author?.id)
        }
    }

    //--------------------------------------------------------------
    //region URL, hashtag, @ click
    //--------------------------------------------------------------

    override fun onHashTagClick(hashtag: String) {
        // The stamp makes onContentClick ignore the bubble click that follows this tap.
        timeout = System.currentTimeMillis()
        actionListener?.hashTagClicked(hashtag)
    }

    override fun onAtClick(mentionDataId: String) {
        // Stamped before the checks, so even an empty or own-id mention suppresses the menu for
        // 500 ms.
        timeout = System.currentTimeMillis()
        if (!TextUtils.isEmpty(mentionDataId) && !UserManager.isMe(mentionDataId)) {
            actionListener?.onProfileMentionClicked(mentionDataId)
            // The slide transition is applied only when the view's context is a BaseActivity.
            val activity = itemView.context as? BaseActivity
            activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    /**
     * Unlike hashtag and mention taps, a URL tap does not stamp timeout; the URL is handed to
     * whatever activity handles ACTION_VIEW.
     */
    override fun onUrlClick(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        itemView.context.startActivity(intent)
    }

    //endregion

    //----------------------------------------------------------
    // PENDING ACTION SUBSCRIPTION
    //----------------------------------------------------------

    /**
     * Subscribes to the pending action bus to continue a comment like when the pending like action is received.
     */
    fun subscribeToPendingActionBus() {
        // The guard keeps repeated anonymous like taps from creating more than one subscription.
        if (null == mPendingActionBusSubscription) {

            // Events are received on the io scheduler and handled on the main thread. Any other
            // event string is ignored, and errors are only logged.
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if ("action_like_comment" == it) {
                                    continueLikeComment()
                                }
                            },
                            { throwable -> TalrevanLog.addLog(throwable) }
                    )
        }
    }
}
