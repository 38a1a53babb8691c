/*
 * Feeds a list of comments through TalrevanAdapter: the comments held here fill the first rows,
 * and the base class supplies any rows after them. setData, add, addAtStart, updateData and the
 * delete methods change that list and send the matching notify call. getItemViewType picks a
 * number from each comment's applink type, and onCreateDataViewHolder turns that number into one
 * of four bindings and holders. Each bind passes the comment, the isKeak and isAdmin flags and the
 * current listener, which resetListener can clear.
 */
package com.talrevan.ui.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.ListitemCommentApplinkBeatBinding
import com.talrevan.databinding.ListitemCommentApplinkProfileBinding
import com.talrevan.databinding.ListitemCommentApplinkVideoBinding
import com.talrevan.databinding.ListitemCommentBinding
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.models.Comment
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

/**
 * Adapter for comment rows. The view type depends on each comment's applink type, and rows beyond
 * the comments list are handled by TalrevanAdapter.
 */
class CommentsAdapter(
    private val isKeak: Boolean, private var mListener: OnCommentActionListener?, private val isAdmin: Boolean
) : TalrevanAdapter<CommentViewHolderBase>() {

    /**
     * Callbacks for the holders; the adapter never calls them itself and only hands the reference
     * to bind.
     */
    interface OnCommentActionListener {
        fun onLikeComment(comment: Comment)
        fun onDeleteComment(comment: Comment)
        fun onReportComment(comment: Comment)
        fun onBlockComment(comment: Comment)
        fun showPopup(popup: BasePopup)
        fun onResendComment(comment: Comment)

        fun onVideoClicked(videoId: String?)
        fun onBeatClicked(beatId: String?)
        fun onBattleClicked(battleId: String?)
        fun onProfileClicked(profileId: String?)

        fun onProfileMentionClicked(profileMentionName: String?)
        fun showAuthenticationMenu(comment: String?)
        fun hashTagClicked(hashTag: String?)
    }
    /**
     * Data rows in display order, so a position below comments.size shows comments at that index.
     */
    private val comments: ArrayList<Comment> = ArrayList()

    /**
     * Replaces the whole list and leaves skeleton mode, then redraws every row because any
     * position may have changed.
     */
    fun setData(newComments: List<Comment>) {
        this.comments.clear()
        this.comments.addAll(newComments)
        setShowSkeletons(false)
        notifyDataSetChanged()
    }
    fun add(newComments: List<Comment>) {
        // Drops the loading row first so the inserted range starts right after the last comment.
        removeLoadingItem()
        val initSize = this.comments.size
        this.comments.addAll(newComments)
        // Example: 10 comments plus 5 new gives notifyItemRangeInserted(10, 5), and an empty list
        // notifies a range of 0.
        notifyItemRangeInserted(initSize, this.comments.size - initSize)
    }

    fun addAtStart(comment: Comment) {
        comments.add(0, comment)
        notifyItemInserted(0)
    }

    /**
     * Only rebinds the row with a matching id and keeps the stored entry, so the argument serves
     * just to find the index; an unknown id gives -1 and nothing happens.
     */
    fun updateData(comment: Comment) {
        val initSize = comments.size
        val commentPosition = comments.indexOfFirst { it.id == comment.id }
        if (commentPosition < initSize && commentPosition >= 0) {
            notifyItemChanged(commentPosition)
        }
    }

    fun deleteData(commentId: String) {
        val initSize = comments.size
        // Only the first comment with this id is removed, and a missing id changes nothing.
        val commentPosition = comments.indexOfFirst { it.id == commentId }
        if (commentPosition < initSize && commentPosition >= 0) {
            comments.removeAt(commentPosition)
            notifyItemRemoved(commentPosition)
        }

    }

    fun deleteAllCommentsOfUser(authorId: String?) {
        // A null authorId also matches comments whose author or author id is null.
        comments.removeAll { authorId == it.author?.id }
        notifyDataSetChanged()
    }

    /**
     * Empties the data rows, skeletons and loading row together, leaving only what the base class
     * still counts.
     */
    fun clear() {
        comments.clear()
        setShowSkeletons(false)
        removeLoadingItem()
        notifyDataSetChanged()
    }

    /**
     * These numbers must match getItemViewType: 1 is a beat, 3 a video for keak and battle links,
     * 2 a profile, and any other value the plain comment row.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolderBase {
        return when (viewType) {
            1 -> {
                val binding =
                    ListitemCommentApplinkBeatBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CommentViewHolderApplinkBeat(binding)
            }
            3 -> {
                val binding =
                    ListitemCommentApplinkVideoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CommentViewHolderApplinkVideo(binding)
            }
            2 -> {
                val binding =
                    ListitemCommentApplinkProfileBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CommentViewHolderApplinkProfile(binding)
            }
            else -> {
                val binding =
                    ListitemCommentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CommentViewHolder(binding)
            }
        }
    }


    /**
     * Every skeleton row uses the same comment placeholder layout, whatever its view type.
     */
    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_skeleton_comment,
                parent,
                false
            )
        )
    }

    /**
     * Position is used directly as a comments index, which holds because data rows come first.
     */
    override fun onBindDataViewHolder(viewHolder: CommentViewHolderBase, position: Int) {
        val comment = comments[position]
        viewHolder.bind(comment, isKeak, mListener, isAdmin)
    }

    override fun getItemCount(): Int {
        return comments.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        // Emptying comments first makes every row a base-class row, so getItemViewType defers to
        // the base for each position.
        comments.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    fun resetListener() {
        mListener = null
    }

    companion object {
        private const val applinkType_Battle = "applink_battle"
        private const val applinkType_Keak = "applink_keak"
        private const val applinkType_Beat = "applink_beat"
        private const val applinkType_Profile = "applink_profile"
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 comments, positions 0 to 2 are typed by applink (beat 1, keak or battle
        // 3, profile 2, else 0) and position 3 goes to the base class.
        if (comments.size > 0 && position <= comments.size - 1) {
            // Set viewType to dataViewType in case comments is not empty and not in skeleton mode
            return when (comments[position].applinkType) {
                applinkType_Beat -> 1
                applinkType_Keak, applinkType_Battle -> 3
                applinkType_Profile -> 2
                else -> 0
            }
        }
        return super.getItemViewType(position)
    }
}
