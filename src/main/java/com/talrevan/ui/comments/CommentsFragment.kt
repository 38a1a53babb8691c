/*
 * Shows the comment thread for one keak, battle or beat in a bottom-anchored list with a text
 * input. It acts as the view for CommentsPresenter, which loads, posts and moderates comments and
 * calls back through the CommentsMvpView methods to fill, extend or empty the adapter. The
 * companion factories pack the content into arguments, and onViewCreated unpacks them into the
 * presenter before the first load. Row actions from CommentsAdapter come back through
 * OnCommentActionListener and are either forwarded to the presenter or open another screen through
 * the parent ParentFragment. A local comment count follows posts and deletes, drives the title,
 * and is sent with lifecycle events over ContentDetailEventBus to the screen identified by
 * mOriginInstanceId.
 */
package com.talrevan.ui.comments

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.widget.RxTextView
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCommentsBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.Comment
import com.talrevan.models.Keak
import com.talrevan.models.UserMention
import com.talrevan.models.report.data.ReportComment
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ContentDetailEventBus
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.base.ReversedEndlessRecyclerViewScrollListener
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.tagdetail.TagDetailFragment
import com.talrevan.ui.widgets.PullBackLayout
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper
import com.trello.rxlifecycle3.components.support.RxFragment
import timber.log.Timber
import javax.inject.Inject

/**
 * The presenter is attached in onViewCreated and detached in onDestroyView, so presenter callbacks
 * only reach this view while the binding exists.
 */
class CommentsFragment : RxFragment(),
    CommentsMvpView,
    CommentsAdapter.OnCommentActionListener,
    PullBackLayout.Callback {

    /**
     * Created in onViewCreated and asks the presenter for the next page when the reversed list
     * nears its end.
     */
    private var mLoadMoreListener: ReversedEndlessRecyclerViewScrollListener? = null
    //adapter
    private var mCommentsAdapter: CommentsAdapter? = null

    private var contentType: String? = null
    /**
     * Starts from the count passed in the arguments, rises by one per posted comment and falls by
     * one per deletion, so it may go below zero; updateActivityTitle clamps it for display.
     */
    private var commentsCount = 0
    /**
     * Read from KEY_AUTHOR_ID, which the factories fill with whether the current user made the
     * content; it is passed to the adapter.
     */
    private var isAdmin = false
    /**
     * Set true in each onResume and set false whenever this screen opens another child fragment,
     * so onStart and onPause only send events to the originating screen while nothing else has
     * been opened from here.
     */
    private var mCanControlVideoPlaying = false
    /**
     * When null, no event of any kind is sent over ContentDetailEventBus.
     */
    private var mOriginInstanceId: String? = null
    private var mVideoWasPlaying = false

    /**
     * Field injection only happens in onViewCreated, so both injected fields are null before that
     * and every use goes through ?. calls.
     */
    @JvmField
    @Inject
    var mPresenter: CommentsPresenter? = null
    @JvmField
    @Inject
    var mUserManager: UserManager? = null
    /**
     * Set once by onPullComplete so the fade and the back press cannot run a second time during
     * the same pull.
     */
    private var isFinishing = false

    private var _binding: FragmentCommentsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Injection and attachView must come before reading arguments, because the presenter receives
     * the content and comment ids here, and the adapter must exist before the first load so the
     * presenter's callbacks have a list to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)

        mPresenter?.attachView(this)

        // Without arguments both ids stay empty, so the empty-commentId branch below falls through
        // to loadComments.
        var contentId: String? = ""
        var origin: String? = null
        var commentId: String? = ""
        val arguments = arguments
        if (arguments != null) {
            contentId = arguments.getString(CONTENT_ID_KEY)
            commentId = arguments.getString(COMMENT_ID_KEY)
            origin = arguments.getString(ORIGIN_KEY)
            isAdmin = arguments.getBoolean(KEY_AUTHOR_ID, false)
            contentType = arguments.getString(CONTENT_TYPE_KEY)
            commentsCount = arguments.getInt(COMMENT_COUNT_KEY, 0)
            mOriginInstanceId = arguments.getString(ORIGIN_INSTANCE_ID_KEY)
            mVideoWasPlaying = arguments.getBoolean(VIDEO_WAS_PLAYING_KEY, false)
            mPresenter?.setContentId(contentId, contentType, origin)
            mPresenter?.setCommentId(commentId)
        }

        // Initialize recyclerview
        binding.commentsRecyclerview.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL,  /* reverse layout */true
        )

        //create endless scroll listener
        mLoadMoreListener =
            object : ReversedEndlessRecyclerViewScrollListener(
                binding.commentsRecyclerview.layoutManager as LinearLayoutManager?,
            ) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    Timber.d("onLoadMore: page: %d, totalItemsCount: %d", page, totalItemsCount)
                    mPresenter?.loadMore()
                }
            }
        mLoadMoreListener?.let { binding.commentsRecyclerview.addOnScrollListener(it) }
        // isAdmin has already been read from the arguments at this point, which the adapter
        // constructor needs.
        initAdapter()
        mPresenter?.let {
            // The input's text changes are handed to the presenter as a stream, and
            // bindToLifecycle ends that subscription together with the fragment.
            it.setupCommentObserver(
                RxTextView.textChanges(binding.commentsInput.editText).compose(bindToLifecycle()),
            )
        }
        // A plain suggestion choice does nothing here; choosing a mention only logs the mentioned
        // user's id.
        SuggestionsHelper.bindViews(
            binding.commentsInput, binding.suggestionsResultView,
            object : SuggestionsHelper.SuggestionSelectedListener {
                override fun onSuggestionSelected(suggestion: String) {}

                override fun onMentionSelected(mention: UserMention) {
                    mPresenter?.logVideoCommentMention(mention.id)
                }
            },
        )
        // A non-empty commentId makes the presenter search for that comment instead of loading the
        // first page.
        if (!TextUtils.isEmpty(commentId)) {
            mPresenter?.setCommentId(commentId)
            mPresenter?.findComment()
        } else {
            mPresenter?.loadComments()
        }
        // Devices on API 23 or lower get the text without emoji.
        binding.tvEmptyComments.text = getString(
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) R.string.comment_empty_message_no_emoji else R.string.comment_empty_message,
        )
        binding.commentsInput.setSendClick { v: View -> onSendClick(v) }

        binding.puller.setCallback(this)
    }

    /**
     * Re-checked on every resume, so after an anonymous user signs in the input becomes editable
     * the next time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        setupHomepageNavigationBar()
        mCanControlVideoPlaying = true
        // For anonymous accounts the input cannot take focus, and tapping it opens the
        // authentication menu with an "action_nothing" pending action.
        if (PrefsManager.hasAnonymousAccount()) {
            binding.commentsInput.editText.setOnClickListener {
                PendingActionEventBus.updatePendingAction(
                    "action_nothing",
                )
                AuthenticationMenu.display(
                    childFragmentManager,
                    AnalyticsConstants.AuthenTrigger.COMMENTS_TEXT_BOX,
                )
            }
            binding.commentsInput.editText.isFocusable = false
        } else {
            binding.commentsInput.editText.setOnClickListener(null)
            binding.commentsInput.editText.isFocusable = true
            binding.commentsInput.editText.isFocusableInTouchMode = true
        }
    }

    override fun onPause() {
        super.onPause()
        // isRemoving is false when the fragment stays in place, for example when the app goes to
        // the background; closing this screen sends nothing.
        if (!isRemoving && mCanControlVideoPlaying && mOriginInstanceId != null) {
            // pause the originating video
            ContentDetailEventBus.sendEvent(0, mOriginInstanceId!!)
        }
    }

    /**
     * The adapter listener and RecyclerView adapter are released before the presenter detaches,
     * and _binding is cleared last because the lines above still use it. The adapter object itself
     * stays in mCommentsAdapter and is reused by initAdapter if a new view is created.
     */
    override fun onDestroyView() {
        mCommentsAdapter?.resetListener()
        binding.commentsRecyclerview.adapter = null
        mPresenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The first onStart runs before the first onResume has set mCanControlVideoPlaying, so
        // nothing is sent then. After a trip to the background it is true again, and the event
        // goes out if the video was playing when comments opened. After opening a profile from
        // here it is false, so coming back sends nothing.
        if (mCanControlVideoPlaying && mVideoWasPlaying && mOriginInstanceId != null) {
            // resume the originating video
            ContentDetailEventBus.sendEvent(1, mOriginInstanceId!!)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The count shown is the current commentsCount, not the value first passed in the arguments.
     */
    fun setupHomepageNavigationBar() {
        binding.navigationBar.setLeftIconClickListener { onBackClicked() }
        updateActivityTitle(commentsCount)
    }

    /**
     * The send button is disabled before posting, which blocks a second submit; commentPosted
     * turns it back on.
     */
    private fun onSendClick(view: View) {
        TalrevanLog.addLog(
            "Clicked : send comment (" + CommentsFragment::class.java.simpleName + ")",
        )
        enableButton(false)
        if (binding.commentsInput.editText.text != null) {
            mPresenter?.postCommentWithMentions(
                binding.commentsInput.editText.text.toString(),
                binding.commentsInput.mentionArrayList,
            )
        }
    }

    /**
     * The analytics call reads the input text, so it has to run before the input is cleared below.
     * comment must be non-null, because both the mention check and addAtStart dereference it with
     * !!.
     */
    override fun commentPosted(comment: Comment?) {
        if (binding.commentsInput.editText.text != null && mPresenter != null) {
            mPresenter?.logVideoCommentPost(
                com.talrevan.toolbox.TextUtils.containHashTag(binding.commentsInput.editText.text.toString()),
                comment!!.mentions?.isNotEmpty() ?: false,
            )
        }
        addCommentAtStart(comment)
        binding.commentsInput.setText("")
        binding.commentsInput.clearMentions()
        binding.commentsRecyclerview.smoothScrollToPosition(0)
        enableButton(true)
    }

    /**
     * Both clickability and the send icon state follow the same flag.
     */
    override fun enableButton(enable: Boolean) {
        binding.commentsInput.isClickable = enable
        binding.commentsInput.setSendState(
            if (enable) TalrevanIconTwoStateView.State.DEFAULT else TalrevanIconTwoStateView.State.INACTIVE,
        )
    }

    /**
     * Replaces the adapter contents and swaps out the empty message and the skeleton input for the
     * real list and input.
     */
    override fun displayCommentsList(comments: List<Comment>) {
        binding.tvEmptyComments.visibility = View.GONE
        binding.skeletonCommentsInput.visibility = View.GONE
        binding.commentsRecyclerview.visibility = View.VISIBLE
        binding.commentsInput.visibility = View.VISIBLE
        mCommentsAdapter?.setData(comments)
    }

    /**
     * Appends a further page after the rows already loaded.
     */
    override fun displayMoreComments(comments: List<Comment>) {
        mCommentsAdapter?.add(comments)
    }

    /**
     * The input stays visible so the first comment can still be written.
     */
    override fun displayEmptyLayout() {
        binding.commentsRecyclerview.visibility = View.GONE
        binding.skeletonCommentsInput.visibility = View.GONE
        binding.tvEmptyComments.visibility = View.VISIBLE
        binding.commentsInput.visibility = View.VISIBLE
        mCommentsAdapter?.clear()
    }

    /**
     * The plural resource both picks the wording for the count and holds the placeholder that
     * String.format fills. For example, -1 is clamped to 0, and both the form and the number shown
     * are those for 0.
     */
    fun updateActivityTitle(count: Int) {
        var commentCount = count
        if (commentCount < 0) {
            commentCount = 0
        }
        val commentTitle = resources.getQuantityString(
            R.plurals.comments_page_title,
            commentCount,
        )
        val title = String.format(commentTitle, commentCount)
        binding.navigationBar.setTitle(title)
    }

    /**
     * comments must not be null. The list jumps to the found comment's index without animation.
     */
    override fun setDataAndScrollTo(comments: List<Comment>?, indexOfFindComments: Int) {
        mCommentsAdapter?.setData(comments!!)
        binding.commentsRecyclerview.scrollToPosition(indexOfFindComments)
        binding.commentsRecyclerview.visibility = View.VISIBLE
        binding.commentsInput.visibility = View.VISIBLE
        binding.skeletonCommentsInput.visibility = View.GONE
        binding.tvEmptyComments.visibility = View.GONE
    }

    /**
     * The prefix increment changes the field before it is used, so a count of 4 shows a title for
     * 5 and sends 5 to the originating screen.
     */
    private fun addCommentAtStart(comment: Comment?) {
        binding.tvEmptyComments.visibility = View.GONE
        binding.skeletonCommentsInput.visibility = View.GONE
        binding.commentsRecyclerview.visibility = View.VISIBLE
        binding.commentsInput.visibility = View.VISIBLE
        mCommentsAdapter?.addAtStart(comment!!)
        updateActivityTitle(++commentsCount)
        if (mOriginInstanceId != null) {
            // notify the originating content of the new comment count
            ContentDetailEventBus.sendEvent(
                2,
                mOriginInstanceId!!,
                commentsCount,
            )
        }
    }

    override fun addLoadingItem() {
        mCommentsAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mCommentsAdapter?.removeLoadingItem()
    }

    /**
     * The adapter shows a single placeholder row while the first page loads.
     */
    override fun showSkeleton() {
        mCommentsAdapter?.setSkeletonItemCount(1)
    }

    /**
     * On a load error the placeholder row goes away and both inputs are hidden, so no comment can
     * be written.
     */
    override fun showLoadError() {
        mCommentsAdapter?.setSkeletonItemCount(0)
        binding.skeletonCommentsInput.visibility = View.GONE
        binding.commentsInput.visibility = View.GONE
    }

    override fun showNoInternetError() {
        //do nothing
    }

    private fun onBackClicked() {
        DeviceUtils.hideSoftKeyboard(activity)
        TalrevanLog.logPageClosed(CommentsFragment::class.java.simpleName)
        activity?.onBackPressed()
    }

    override fun updateComment(comment: Comment?) {
        mCommentsAdapter?.updateData(comment!!)
    }

    /**
     * The count drops before the empty check, so deleting the only comment (1 → 0) switches to the
     * empty layout. The popup is skipped when the fragment is detached or its state is saved,
     * because showing a dialog after state is saved raises an IllegalStateException.
     */
    override fun onCommentDeleted(commentAuthorId: String?) {
        commentsCount = commentsCount - 1
        mCommentsAdapter?.deleteData(commentAuthorId!!)
        if (commentsCount <= 0) {
            displayEmptyLayout()
        }
        updateActivityTitle(commentsCount)
        if (mOriginInstanceId != null) {
            // notify the originating content of the new comment count
            ContentDetailEventBus.sendEvent(
                2,
                mOriginInstanceId!!,
                commentsCount,
            )
        }
        if (isAdded && !isStateSaved) {
            val popupMessage = getString(R.string.success_comment_delete)
            PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                popupMessage,
                parentFragmentManager,
            )
        }
    }

    /**
     * Removes from the list every comment whose author matches the given id.
     */
    override fun onCommentBlocked(commentAuthorId: String) {
        mCommentsAdapter?.deleteAllCommentsOfUser(commentAuthorId)
    }

    /**
     * Needs an attached activity, and comment must not be null.
     */
    override fun startReportComment(comment: ReportComment?) {
        activity?.let {
            ReportActivity.startReport(
                it,
                ReportActivity.ReportType.COMMENT,
                comment!!,
            )
        }
    }

    /**
     * The adapter row actions below only forward the comment to the presenter, which decides what
     * to do next.
     */
    override fun onResendComment(comment: Comment) {
        mPresenter?.resendComment(comment)
    }

    override fun onLikeComment(comment: Comment) {
        mPresenter?.likeComment(comment)
    }

    override fun onDeleteComment(comment: Comment) {
        mPresenter?.deleteComment(comment)
    }

    override fun onReportComment(comment: Comment) {
        mPresenter?.reportComment(comment)
    }

    override fun onBlockComment(comment: Comment) {
        mPresenter?.blockComment(comment)
    }

    override fun showPopup(popup: BasePopup) {
        // Uses the same detached and saved-state guard as the deletion popup.
        if (isAdded && !isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    // Initialize mCommentsAdapter
    private fun initAdapter() {
        // The adapter is built once per fragment instance and reattached to each new RecyclerView.
        // The keak flag is false both for other content types and when no presenter was injected.
        if (mCommentsAdapter == null) {
            mCommentsAdapter = CommentsAdapter(
                mPresenter?.contentType == "keak",
                this,
                isAdmin,
            )
            binding.commentsRecyclerview
                .adapter = mCommentsAdapter
        } else {
            binding.commentsRecyclerview
                .adapter = mCommentsAdapter
        }
    }

    //--------------------------------------------------
    //profile listener
    //--------------------------------------------------
    override fun onProfileClicked(authorId: String?) {
        // Navigation only happens when the parent is a ParentFragment, but mCanControlVideoPlaying
        // is cleared either way.
        DeviceUtils.hideSoftKeyboard(activity)
        val fragment = parentFragment as? ParentFragment
        if (fragment != null) {
            val profileFragment = ProfileFragment.newInstance(authorId)
            fragment.addChildFragment(
                profileFragment,
                ProfileFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT,
            )
        }
        mCanControlVideoPlaying = false
        TalrevanLog.addLog(
            "Clicked : open profile (" + CommentsFragment::class.java.simpleName + ")",
        )
    }

    /**
     * Does the same as onProfileClicked, and also logs the clicked mention.
     */
    override fun onProfileMentionClicked(userId: String?) {
        mPresenter?.logVideoCommentMentionClicked(userId)
        DeviceUtils.hideSoftKeyboard(activity)
        val fragment = parentFragment as? ParentFragment
        if (fragment != null) {
            val profileFragment = ProfileFragment.newInstance(userId)
            fragment.addChildFragment(
                profileFragment,
                ProfileFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT,
            )
        }
        mCanControlVideoPlaying = false
        TalrevanLog.addLog(
            "Clicked : open profile (" + CommentsFragment::class.java.simpleName + ")",
        )
    }

    /**
     * tag must not be null for the analytics call.
     */
    override fun hashTagClicked(tag: String?) {
        mPresenter?.logVideoCommentHashTagClicked(tag!!)
        val fragment = parentFragment as? ParentFragment
        fragment?.addChildFragment(
            TagDetailFragment.newInstance(tag), "TagDetailFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT,
        )
        mCanControlVideoPlaying = false
    }

    override fun showAuthenticationMenu(screenName: String?) {
        AuthenticationMenu.display(childFragmentManager, screenName!!)
    }

    /**
     * Any video id is opened as a keak, using the origin the presenter holds.
     */
    override fun onVideoClicked(videoId: String?) {
        DeviceUtils.hideSoftKeyboard(activity)
        val fragment = parentFragment as? ParentFragment
        if (fragment != null) {
            val contentFragment = ContentFragment.newInstanceKeak(videoId, mPresenter?.origin)
            fragment.addChildFragment(
                contentFragment, ContentFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT,
            )
        }
        mCanControlVideoPlaying = false
    }

    override fun onBattleClicked(battleId: String?) {
        DeviceUtils.hideSoftKeyboard(activity)
        val fragment = parentFragment as? ParentFragment
        fragment?.addChildFragment(
            ContentFragment.newInstanceBattle(battleId, mPresenter?.origin),
            ContentFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT,
        )
        mCanControlVideoPlaying = false
    }

    override fun onBeatClicked(beatId: String?) {
        DeviceUtils.hideSoftKeyboard(activity)
        val fragment = parentFragment as? ParentFragment
        // Both beatId and the presenter's origin must be non-null, otherwise !! throws before any
        // navigation.
        fragment?.addChildFragment(
            BeatContentFragment.newInstance(beatId!!, mPresenter?.origin!!),
            "BeatContentFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT,
        )
        mCanControlVideoPlaying = false
    }

    //--------------------------------------------------
    //pullback listener
    //--------------------------------------------------
    override fun onPull(progress: Float) {
        // Opacity falls in step with the pull progress; a progress of 0.25 leaves an alpha of
        // 0.75.
        if (!isFinishing) {
            binding.puller.alpha = 1 - progress
        }
    }

    override fun onPullCancel() {}

    override fun onPullStart() {}

    /**
     * The first completion hides the layout and removes this callback, so later pull events no
     * longer reach this fragment and back is pressed only once.
     */
    override fun onPullComplete() {
        if (activity != null && !isFinishing) {
            isFinishing = true
            binding.puller.alpha = 0f
            binding.puller.clearCallback()
            activity?.onBackPressed()
        }
    }

    companion object {
        private const val CONTENT_ID_KEY = "contenId"
        private const val CONTENT_TYPE_KEY = "contentType"
        private const val ORIGIN_KEY = "origin"
        /**
         * Holds a boolean, whether the content's author is the current user, not an id.
         */
        private const val KEY_AUTHOR_ID = "keak_author_id"
        private const val COMMENT_COUNT_KEY = "comment_count"
        private const val ORIGIN_INSTANCE_ID_KEY = "origin_instance_id"
        private const val VIDEO_WAS_PLAYING_KEY = "video_was_playing"
        private const val COMMENT_ID_KEY = "commentId"

        /**
         * Keak content gets the "keak" type, which also switches the adapter's keak mode; a
         * missing stats object counts as zero comments.
         */
        fun newInstance(
            keak: Keak,
            commentId: String?,
            origin: String?,
            mOriginInstanceId: String?,
            videoWasPlaying: Boolean,
        ): CommentsFragment {
            val fragment = CommentsFragment()
            val args = Bundle()
            args.putString(CONTENT_ID_KEY, keak.id)
            args.putString(CONTENT_TYPE_KEY, "keak")
            args.putString(ORIGIN_KEY, origin)
            args.putInt(COMMENT_COUNT_KEY, keak.stats?.commentCount ?: 0)
            args.putBoolean(KEY_AUTHOR_ID, keak.author?.isMe == true)
            args.putString(ORIGIN_INSTANCE_ID_KEY, mOriginInstanceId)
            args.putBoolean(VIDEO_WAS_PLAYING_KEY, videoWasPlaying)
            args.putString(COMMENT_ID_KEY, commentId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Battles never set KEY_AUTHOR_ID, so isAdmin stays false for them.
         */
        fun newInstance(
            battle: Battle,
            commentId: String?,
            origin: String?,
            mOriginInstanceId: String?,
            videoWasPlaying: Boolean,
        ): CommentsFragment {
            val fragment = CommentsFragment()
            val args = Bundle()
            args.putString(CONTENT_ID_KEY, battle.id)
            args.putString(CONTENT_TYPE_KEY, "battle")
            args.putString(ORIGIN_KEY, origin)
            args.putInt(COMMENT_COUNT_KEY, battle.stats?.commentCount ?: 0)
            args.putString(ORIGIN_INSTANCE_ID_KEY, mOriginInstanceId)
            args.putBoolean(VIDEO_WAS_PLAYING_KEY, videoWasPlaying)
            args.putString(COMMENT_ID_KEY, commentId)
            fragment.arguments = args
            return fragment
        }

        /**
         * For beats the beat maker, not an author, decides isAdmin.
         */
        fun newInstance(
            beat: Beat,
            commentId: String?,
            origin: String?,
            mOriginInstanceId: String?,
            videoWasPlaying: Boolean,
        ): CommentsFragment {
            val fragment = CommentsFragment()
            val args = Bundle()
            args.putString(CONTENT_ID_KEY, beat.id)
            args.putString(CONTENT_TYPE_KEY, "beat")
            args.putString(ORIGIN_KEY, origin)
            args.putInt(COMMENT_COUNT_KEY, beat.stats?.commentCount ?: 0)
            args.putBoolean(KEY_AUTHOR_ID, beat.beatMaker?.isMe == true)
            args.putString(ORIGIN_INSTANCE_ID_KEY, mOriginInstanceId)
            args.putBoolean(VIDEO_WAS_PLAYING_KEY, videoWasPlaying)
            args.putString(COMMENT_ID_KEY, commentId)
            fragment.arguments = args
            return fragment
        }
    }
}
