/*
 * Runs the live chat screen for one topic. The activity resolves the topic from its launch intent,
 * hands work to an injected presenter and draws whatever the presenter sends back through the view
 * callbacks. Messages sit in a LiveChatsAdapter where position 0 holds the newest one: fresh
 * comments go in at the start and older pages are appended as the user scrolls. The presenter is
 * attached in onCreate before any call to it, comment loading runs only between onResume and
 * onPause, and the view is detached in onDestroy. Anonymous users get the authentication menu
 * before they can type or share.
 */
package com.talrevan.ui.live_chat

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.RxTextView
import com.talrevan.app.R
import com.talrevan.databinding.ActivityLiveChatBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.TalrevanReactionsPickerView
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Comment
import com.talrevan.models.CommentReactions
import com.talrevan.models.Profile
import com.talrevan.models.Reaction
import com.talrevan.models.Topic
import com.talrevan.models.UserMention
import com.talrevan.models.report.data.ReportComment
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.getPx
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ReversedEndlessRecyclerViewScrollListener
import com.talrevan.ui.beatcontent.BeatContentActivity
import com.talrevan.ui.content.VideoContentActivity
import com.talrevan.ui.messenger.MessengerActivity
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileActivity
import com.talrevan.ui.promote.PromoteContentActivity
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.tagdetail.TagDetailActivity
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper
import javax.inject.Inject

class LiveChatActivity : BaseActivity(), LiveChatMvpView, LiveChatsAdapter.OnLiveChatClickListener {

    /**
     * View binding inflated in onCreate; being lateinit, any access before that throws.
     */
    private lateinit var binding: ActivityLiveChatBinding
    /**
     * Created in onCreate; callers use safe calls, so list updates are skipped while it is null.
     */
    private var adapter: LiveChatsAdapter? = null
    private lateinit var loadMoreListener: ReversedEndlessRecyclerViewScrollListener

    /**
     * Filled by activityComponent().inject(this) in onCreate; it must not be read before
     * injection.
     */
    @Inject
    lateinit var presenter: LiveChatPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLiveChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection has to come before attachView and before every presenter access below it.
        activityComponent().inject(this)
        presenter.attachView(this)

        TalrevanLog.logPageOpen(LiveChatActivity::class.java.simpleName)

        adapter = LiveChatsAdapter(this)

        // The origin is stored on the presenter before any of the topic load calls below run.
        presenter.origin = intent?.getStringExtra(KEY_ORIGIN)

        // bind topic info
        if (intent?.hasExtra(KEY_TOPIC_ID) == true) {
            // Extras are checked in order: id, then slug, then a whole Topic, and only the first
            // one present is used. startById always puts the id key, even with a null value, so
            // such an intent takes this branch with a null argument.
            presenter.loadTopicById(intent?.getStringExtra(KEY_TOPIC_ID))
        } else if (intent?.hasExtra(KEY_TOPIC_SLUG) == true) {
            presenter.loadTopicBySlug(intent?.getStringExtra(KEY_TOPIC_SLUG))
        } else if (intent?.hasExtra(KEY_TOPIC) == true) {
            // A passed Topic needs no loading: it is set on the presenter, logged and shown at
            // once. A null parcelable leaves the header empty.
            intent?.getParcelableExtra<Topic>(KEY_TOPIC)?.let {
                presenter.topic = it
                presenter.logTopicOpen()
                updateTopicInfo(it)
            }
        }

        // bind comment id to highlight
        presenter.pendingHighlightCommentId = intent?.getStringExtra(KEY_COMMENT_ID)

        binding.navigationBar.setLeftIconClickListener { finish() }

        binding.navigationBar.setRightIconClickListener { onClickShare(it) }

        binding.chatRecyclerView.setAdapter(adapter)

        // The text-change stream is bound to the activity lifecycle, so it stops with the screen;
        // the presenter subscribes to it.
        val commentObservable = RxTextView.textChanges(binding.messageInput.editText)
                .compose(bindToLifecycle())
        presenter.setupCommentObserver(commentObservable)

        binding.messageInput.setSendClick {
            onSendClick()
        }

        // Suggestions and mentions are shown under the input, and both selection callbacks do
        // nothing here.
        SuggestionsHelper.bindViews(binding.messageInput, binding.suggestionsResultView, object : SuggestionsHelper.SuggestionSelectedListener {
            override fun onSuggestionSelected(suggestion: String) {}

            override fun onMentionSelected(mention: UserMention) {}
        })

        // With the newest message at position 0, older pages lie at the far end of the list;
        // reaching them asks the presenter for the next page.
        loadMoreListener = object : ReversedEndlessRecyclerViewScrollListener(binding.chatRecyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter.loadMore()
            }
        }
        binding.chatRecyclerView.addOnScrollListener(loadMoreListener)
        // Shows the jump button whenever position 0 has scrolled out of view. For example, a first
        // visible position of 3 shows it and 0 hides it. Without a LinearLayoutManager nothing
        // changes.
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = binding.chatRecyclerView.layoutManager as? LinearLayoutManager ?: return
                if (lm.findFirstVisibleItemPosition() > 0) {
                    binding.scrollToBottomButton.visibility = View.VISIBLE
                } else {
                    binding.scrollToBottomButton.visibility = View.GONE
                }
            }
        })

        // Position 0 is the newest message.
        binding.scrollToBottomButton.setOnClickListener {
            binding.chatRecyclerView.smoothScrollToPosition(0)
        }

        binding.replyCloseButton.setOnClickListener {
            closeAndClearReplying()
        }

        // Starts with no reply target. Before layout the bar height is 0, so the slide is empty
        // and the end action only sets GONE.
        closeAndClearReplying()
    }

    private fun onSendClick() {
        // Trimming drops every character up to a space, which covers whitespace and control
        // characters.
        val text = binding.messageInput.editText.text.toString().trim { it <= ' ' }
        if (text.isNotEmpty()) {
            // Only non-empty text is posted, together with the mentions collected in the input.
            presenter.postCommentWithMentions(text, binding.messageInput.mentionArrayList)
        }
        // The button stays disabled until commentPosted turns it back on.
        enableButton(false)
    }

    override fun onResume() {
        super.onResume()
        // Loading starts on every resume and stops again in onPause.
        presenter.startLoadComments()

        // Account state is checked on every resume, so a login made on another screen takes effect
        // when the user comes back.
        if (PrefsManager.hasAnonymousAccount()) {
            binding.messageInput.editText.setOnClickListener {
                PendingActionEventBus.updatePendingAction("action_nothing")
                showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.COMMENTS_TEXT_BOX)
            }
            // Because it cannot take focus, a tap opens no keyboard and goes to the click
            // listener, which stores a no-op pending action and shows the authentication menu.
            binding.messageInput.editText.isFocusable = false
        } else {
            binding.messageInput.editText.setOnClickListener(null)
            binding.messageInput.editText.isFocusable = true
            // setFocusable(false) also clears focusable-in-touch-mode, so both flags have to be
            // set back.
            binding.messageInput.editText.isFocusableInTouchMode = true
        }

        // Brings the reply bar back in line with the presenter's reply target, with no animation.
        if (presenter.inReplyTo != null) {
            binding.replyingLayout.visibility = View.VISIBLE
        } else {
            binding.replyingLayout.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.stopLoadComments()
    }

    override fun onDestroy() {
        // The adapter is detached from the list first, then the presenter drops its view.
        binding.chatRecyclerView.setAdapter(null)
        presenter.detachView()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Plays the exit counterpart of the enter_from_bottom animation used by the companion
        // start methods.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    private fun onClickShare(view: View?) {
        ViewUtils.preventDoubleClick(view)

        // Anonymous users get a pending share action and a presenter subscription to the bus.
        // continueShare belongs to the view interface, so the presenter can resume the share
        // later.
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")
            presenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.TOPIC_SHARE)
        } else {
            continueShare()
        }
    }

    /**
     * Each of the three menu items only calls the presenter. The menu is not shown once the
     * activity is finishing.
     */
    override fun continueShare() {
        val menu = ActionMenu()
        menu.addItem(getString(R.string.share_ext_action_menu), R.drawable.styleguide_icon_24_px_action_share_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                presenter.generateExternalShareTopic()
            }
        })
        menu.addItem(getString(R.string.share_on_talrevan_message), R.drawable.styleguide_icon_24_px_nav_message_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                presenter.generateInternalShareTopic()
            }
        })
        menu.addItem(getString(R.string.share_copy_link), R.drawable.styleguide_icon_24_px_social_link_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                presenter.shareCopyUrl()
            }
        })
        if (!isFinishing) {
            menu.show(supportFragmentManager)
        }
    }

    override fun updateTopicInfo(topic: Topic) {
        binding.navigationBar.setTitle(topic.name)

        // A null or empty description hides the text view entirely.
        if (topic.description.isNullOrEmpty()) {
            binding.topicDescriptionText.visibility = View.GONE
        } else {
            binding.topicDescriptionText.visibility = View.VISIBLE
            binding.topicDescriptionText.text = topic.description
        }

        // The first-time popup is shown at most once. The flag is cleared even when the popup was
        // skipped because state had already been saved.
        if (PrefsManager.isFirstLiveChat() && !isFinishing) {
            val popup = PopupOneButton.newInstance(
                    R.drawable.styleguide_illustration_valid,
                    getString(R.string.live_chat_title),
                    getString(R.string.live_chat_accompanying_comment_text),
                    getString(R.string.commun_ok)
            )

            if (!supportFragmentManager.isStateSaved) {
                popup.show(supportFragmentManager, popup.tag)
            }

            PrefsManager.setFirstLiveChat(false)
        }

        // Links stay enabled unless linkDisabled is exactly true; a null value gives
        // setEnableUrls(true).
        adapter?.setEnableUrls(topic.linkDisabled != true)
    }

    override fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun addComments(comments: List<Comment>?) {
        // A null or empty list changes nothing.
        if (!comments.isNullOrEmpty()) {
            adapter?.addAtStart(comments)

            val lm = binding.chatRecyclerView.layoutManager as? LinearLayoutManager
            // The list only follows new comments when the user is already at position 0, so
            // reading older messages is not interrupted. Without a LinearLayoutManager the value
            // is null and no scroll happens.
            val firstVisibleItem = lm?.findFirstVisibleItemPosition()
            if (firstVisibleItem == 0) {
                binding.chatRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun addOldComments(comments: List<Comment>) {
        // Older comments are appended at the far end of the list.
        adapter?.add(comments)
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun enableButton(enable: Boolean) {
        // Sets both the clickability of the whole input and the send icon state.
        binding.messageInput.setClickable(enable)
        binding.messageInput.setSendState(if (enable) TalrevanIconTwoStateView.State.DEFAULT else TalrevanIconTwoStateView.State.INACTIVE)
    }

    override fun commentPosted(newComment: Comment?) {
        // A null comment skips the insert, but the input, mentions and reply state are still reset
        // and the button is re-enabled.
        newComment?.let { adapter?.addAtStart(it) }
        binding.chatRecyclerView.smoothScrollToPosition(0)
        binding.messageInput.setText("")
        binding.messageInput.clearMentions()
        closeAndClearReplying()
        enableButton(true)
    }

    override fun updateComment(comment: Comment) {
        adapter?.refreshData(comment)
    }

    override fun updateReactions(commentReactions: CommentReactions?) {
        commentReactions?.let { adapter?.updateReactions(it) }
    }

    override fun onCommentDeleted(commentId: String?) {
        // Removes the comment, then marks every reply pointing at it as deleted.
        adapter?.deleteData(commentId)
        adapter?.markAllDeletedReplyTo(commentId)
    }

    override fun markCommentModerated(commentId: String?) {
        // Same pattern as deletion: the comment is marked, and so is every reply to it.
        adapter?.markModerated(commentId)
        adapter?.markAllModeratedReplyTo(commentId)
    }

    override fun onProfileClicked(profileId: String?) {
        // The keyboard is hidden before leaving for the profile.
        DeviceUtils.hideSoftKeyboard(this)
        ProfileActivity.show(profileId, this)
    }

    override fun onProfileMentionClicked(profileId: String?) {
        DeviceUtils.hideSoftKeyboard(this)
        ProfileActivity.show(profileId, this)
    }

    override fun hashTagClicked(hashTag: String?) {
        TagDetailActivity.start(this, hashTag)
    }

    override fun onVideoClicked(videoId: String?) {
        // Videos and battles open the same screen and differ only in the type string.
        VideoContentActivity.start(this, videoId, "keaks", AnalyticsConstants.Origin.ARENA)
    }

    override fun onBattleClicked(battleId: String?) {
        VideoContentActivity.start(this, battleId, "battles", AnalyticsConstants.Origin.ARENA)
    }

    override fun onBeatClicked(beatId: String?) {
        BeatContentActivity.start(this, beatId, AnalyticsConstants.Origin.ARENA)
    }

    /**
     * The next four callbacks hand the comment straight to the presenter.
     */
    override fun onResendMessage(comment: Comment) {
        presenter.resendComment(comment)
    }

    override fun onDeleteMessage(comment: Comment) {
        presenter.deleteComment(comment)
    }

    override fun onReportMessage(comment: Comment) {
        presenter.reportComment(comment)
    }

    override fun onBlockMessage(comment: Comment) {
        presenter.blockComment(comment)
    }

    override fun startReportComment(reportComment: ReportComment?) {
        // The report screen opens only for a non-null report.
        reportComment?.let { ReportActivity.startReport(this, ReportActivity.ReportType.COMMENT, it) }
    }

    override fun onCommentBlocked(commentAuthorId: String?) {
        // Every comment by the blocked author is removed from the list before the confirmation is
        // shown.
        adapter?.deleteAllCommentsOfUser(commentAuthorId)
        PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, getString(R.string.success_user_block), supportFragmentManager)
    }

    override fun onProfileLongClicked(profile: Profile?) {
        // Inserts the mention at the end of the current text. A null profile yields a mention
        // whose fields are all null.
        binding.messageInput.addMention(binding.messageInput.editText.length(), UserMention(profile?.id, profile?.username, profile?.pictureUrl))
    }

    override fun toastError(errorMessage: String?) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun externalShare(shareText: String?) {
        val textIntent = Intent(Intent.ACTION_SEND)
        textIntent.type = "text/plain"
        textIntent.putExtra(Intent.EXTRA_TEXT, shareText)

        // The chooser gets the IntentSender of this broadcast, so ExternalShareReceiver learns
        // which target was picked. FLAG_CANCEL_CURRENT replaces any earlier pending intent, and
        // FLAG_IMMUTABLE is required on recent Android versions.
        val pendingIntent = PendingIntent.getBroadcast(this, 0,
                ExternalShareReceiver.createShareTopicReceiverIntent(this),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        startActivity(Intent.createChooser(textIntent, getString(R.string.common_share), pendingIntent.intentSender))
    }

    override fun internalShare(shareText: String?) {
        // A null share text opens nothing.
        MessengerActivity.startToFindFriend(this, shareText ?: return)
    }

    override fun toastUrlCopied() {
        Toast.makeText(this, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
    }

    override fun showReactionPicker(comment: Comment, location: IntArray) {
        // Always offers five reactions, in this fixed order.
        val reactionsData = arrayListOf(
                reactionCodeToData(comment, "like"),
                reactionCodeToData(comment, "funny"),
                reactionCodeToData(comment, "heart"),
                reactionCodeToData(comment, "fire"),
                reactionCodeToData(comment, "music"),
        )

        val reactionsPickerView = TalrevanReactionsPickerView(this)
        reactionsPickerView.setData(reactionsData)
        reactionsPickerView.bindListener(object : TalrevanReactionsPickerView.OnReactionTapListener {
            override fun onReactionTap(code: String, type: String, isReacted: Boolean) {
                // A tap is forwarded only when the comment has a correlationId, which then serves
                // as its id.
                comment.correlationId?.let {
                    this@LiveChatActivity.onReactionTap(code, type, isReacted, it)
                }
            }
        })
        // The focusable flag lets a tap outside close the popup. The popup is placed getPx(20) to
        // the right of and getPx(64) above the given location.
        val popupWindow = PopupWindow(reactionsPickerView, WRAP_CONTENT, WRAP_CONTENT, true)
        popupWindow.showAtLocation(binding.chatRecyclerView, Gravity.NO_GRAVITY, location[0] + getPx(20), location[1] - getPx(64))
    }

    private fun reactionCodeToData(comment: Comment, id: String): TalrevanReactionsPickerView.ReactionsData {
        val resId = Reaction.reactionCodeToResId(id)
        // isReacted is true only when the comment has this code and issuerReacted is true. For
        // example, a comment with no "fire" entry gives false.
        val reaction = comment.stats.reactions.firstOrNull { it.code == id }
        val isReacted = reaction?.issuerReacted == true
        return TalrevanReactionsPickerView.ReactionsData(
                id,
                "talrevan",
                resId,
                isReacted
        )
    }

    /**
     * The adapter updates the checked state and count first, so the tap shows at once; then the
     * presenter is told. Each gets its own Reaction with the same code and type.
     */
    fun onReactionTap(code: String, type: String, isReacted: Boolean, commentId: String) {
        adapter?.updateReactionCheckedAndCount(commentId, Reaction(code, type), isReacted)
        presenter.onReactionTap(commentId, Reaction(code, type), isReacted)
    }

    override fun findOriginalMessageToHighlight(originCommentId: String) {
        // A missing adapter counts as not found, and so gives -1.
        val index = adapter?.findPosition(originCommentId) ?: -1
        if (index == -1) {
            // load more
            presenter.loadMoreAndFind(originCommentId)
        } else {
            showLoading(false)
            // Finding the comment resets the presenter's retry counter. For example, an index of
            // 12 scrolls to 12 and highlights that row.
            presenter.retryForLoadMoreAndFind = 0
            // scroll to position
            binding.chatRecyclerView.smoothScrollToPosition(index)
            adapter?.highlightItem(index)
        }
    }

    override fun tryToHighlightComment(commentId: String?) {
        // A null id is ignored.
        findOriginalMessageToHighlight(commentId ?: return)
    }

    override fun onReplyMessage(comment: Comment) {
        binding.replyingAuthor.text = comment.author?.username
        binding.replyingContent.text = comment.content

        // The bar starts pushed down by its own height and slides to 0 over 300 ms.
        binding.replyingLayout.animate()
                .withStartAction {
                    binding.replyingLayout.visibility = View.VISIBLE
                    binding.replyingLayout.translationY = binding.replyingLayout.height.toFloat()
                }
                .translationY(0f)
                .setDuration(300)
                .start()

        presenter.inReplyTo = comment

        // Focuses the input and opens the keyboard so the reply can be typed at once.
        binding.messageInput.requestFocus()
        DeviceUtils.showSoftKeyboard(this)
    }

    private fun closeAndClearReplying() {
        // Slides the bar down by its height and sets GONE only after the animation ends.
        binding.replyingLayout.animate()
                .translationY(binding.replyingLayout.height.toFloat())
                .withEndAction { binding.replyingLayout.visibility = View.GONE }
                .setDuration(300)
                .start()

        // The reply target is cleared at once, not when the animation finishes.
        presenter.inReplyTo = null
    }

    override fun showAuthenticationMenu(trigger: String) {
        AuthenticationMenu.display(supportFragmentManager, trigger)
    }

    override fun showPopup(popup: BasePopup) {
        // Showing a dialog fragment after state is saved throws, so the popup is skipped then.
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    /**
     * Matches alertDisabledLinkPromoVideo except for the content type opened by the positive
     * button; the negative button has no action here.
     */
    override fun alertDisabledLinkPromoBeat() {
        val popup = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.live_chat_disabled_link_alert_title),
                getString(R.string.live_chat_disabled_link_alert_message),
                getString(R.string.live_chat_disabled_link_alert_positive_button),
                getString(R.string.live_chat_disabled_link_alert_negative_button)
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                PromoteContentActivity.start(this@LiveChatActivity, "beats", AnalyticsConstants.Origin.TOPIC)
            }
        })
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    /**
     * Opens the "keaks" promotion on confirm.
     */
    override fun alertDisabledLinkPromoVideo() {
        val popup = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.live_chat_disabled_link_alert_title),
                getString(R.string.live_chat_disabled_link_alert_message),
                getString(R.string.live_chat_disabled_link_alert_positive_button),
                getString(R.string.live_chat_disabled_link_alert_negative_button)
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                PromoteContentActivity.start(this@LiveChatActivity, "keaks", AnalyticsConstants.Origin.TOPIC)
            }
        })
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    companion object {

        private val TAG = LiveChatActivity::class.java.simpleName

        /**
         * Intent keys. Each start method sets the origin plus exactly one topic key.
         */
        private const val KEY_TOPIC_ID = "topicId"
        private const val KEY_TOPIC_SLUG = "topicSlug"
        private const val KEY_TOPIC = "topic"
        private const val KEY_COMMENT_ID = "commentId"
        private const val KEY_ORIGIN = "origin"

        /**
         * The optional comment id is later highlighted, with more pages loaded if needed.
         */
        fun startById(activity: Activity, origin: String, topicId: String?, commentId: String?) {
            activity.startActivity(Intent(activity, LiveChatActivity::class.java).apply {
                putExtra(KEY_ORIGIN, origin)
                putExtra(KEY_TOPIC_ID, topicId)
                putExtra(KEY_COMMENT_ID, commentId)
            })
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        fun startBySlug(activity: Activity, origin: String, topicSlug: String?, commentId: String?) {
            activity.startActivity(Intent(activity, LiveChatActivity::class.java).apply {
                putExtra(KEY_ORIGIN, origin)
                putExtra(KEY_TOPIC_SLUG, topicSlug)
                putExtra(KEY_COMMENT_ID, commentId)
            })
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        /**
         * No comment id is set here, so the highlight target comes out null.
         */
        fun start(activity: Activity, origin: String, topic: Topic?) {
            activity.startActivity(Intent(activity, LiveChatActivity::class.java).apply {
                putExtra(KEY_ORIGIN, origin)
                putExtra(KEY_TOPIC, topic)
            })
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
