/*
 * Backs a RecyclerView list of live chat comments, held in an in-memory list that callers change
 * through add, update, moderation and deletion methods, each followed by the matching RecyclerView
 * notify call. Most lookups match a comment by either its id or its correlationId, so either
 * identifier can be passed in. Rows past the end of the comment list are counted and typed by the
 * TalrevanAdapter base class. View holders are chosen by applink type and call back into this
 * adapter for highlight and URL state.
 */
package com.talrevan.ui.live_chat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.ListitemLiveChatApplinkBeatBinding
import com.talrevan.databinding.ListitemLiveChatApplinkProfileBinding
import com.talrevan.databinding.ListitemLiveChatApplinkVideoBinding
import com.talrevan.databinding.ListitemLiveChatBinding
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.models.Comment
import com.talrevan.models.CommentReactions
import com.talrevan.models.Profile
import com.talrevan.models.Reaction
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class LiveChatsAdapter(private val onItemClickListener: OnLiveChatClickListener) : TalrevanAdapter<LiveChatViewHolder>(), LiveChatViewHolder.AdapterInteractor {

    private val comments: MutableList<Comment> = ArrayList()
    /**
     * -1 means no row is highlighted, because no adapter position is negative.
     */
    private var highlightPosition: Int = -1
    private var enableUrls = true

    fun setEnableUrls(enableUrls: Boolean) {
        this.enableUrls = enableUrls
    }

    /**
     * Appends at the end after removeLoadingItem. For example, 5 existing comments plus 3 new ones
     * gives notifyItemRangeInserted(5, 3).
     */
    fun add(newComments: List<Comment>) {
        removeLoadingItem()
        val sizeBefore = this.comments.size
        this.comments.addAll(newComments)
        notifyItemRangeInserted(sizeBefore, this.comments.size - sizeBefore)
    }

    fun addAtStart(comment: Comment) {
        comments.add(0, comment)
        notifyItemInserted(0)
    }

    /**
     * Prepends the whole batch in its given order, which shifts every existing row down by
     * newComments.size.
     */
    fun addAtStart(newComments: List<Comment>) {
        this.comments.addAll(0, newComments)
        notifyItemRangeInserted(0, newComments.size)
    }

    /**
     * The passed comment is used only for its correlationId. The stored entry is not replaced, so
     * the row is rebound with whatever the list already holds.
     */
    fun refreshData(comment: Comment) {
        val position = comments.indexOfFirst {
            it.correlationId == comment.correlationId
        }
        // indexOfFirst returns -1 when nothing matches, and this check then skips the notify.
        if (position < comments.size && position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Replaces the stored reaction list of the matching comment with the incoming one, rather than
     * merging them.
     */
    fun updateReactions(commentReactions: CommentReactions) {
        val position = findPosition(commentReactions.correlationId)
        if (position < comments.size && position >= 0) {
            comments[position].stats.reactions.clear()
            comments[position].stats.reactions.addAll(commentReactions.reactions)
            notifyItemChanged(position)
        }
    }

    fun updateReactionCheckedAndCount(commentId: String, reaction: Reaction, isChecked: Boolean) {
        val position = findPosition(commentId)
        if (position < comments.size && position >= 0) {
            val existingReaction = comments[position].stats.reactions.find { it.code == reaction.code }

            // Unchecking a reaction that is not present changes no data, but the row is still
            // rebound.
            if (existingReaction == null) {
                // reaction not found - add a new one
                if (isChecked) {
                    // The caller's Reaction object itself is changed and stored, not a copy.
                    reaction.count = 1
                    reaction.issuerReacted = true
                    comments[position].stats.reactions.add(reaction)
                }
            } else {
                existingReaction.issuerReacted = isChecked
                // A null count stays null, since plus and minus are only called through ?.
                // operators.
                existingReaction.count = if (isChecked) existingReaction.count?.plus(1) else existingReaction.count?.minus(1)
            }

            notifyItemChanged(position)
        }
    }

    fun markModerated(correlationId: String?) {
        val index = findPosition(correlationId)
        if (index in 0 until comments.size) {
            comments[index].isModerated = true
            notifyItemChanged(index)
        }
    }

    fun markAllModeratedReplyTo(correlationId: String?) {
        // Matches replies whose inReplyTo points at the target by either id or correlationId. Only
        // the quoted reply data is flagged, not the replies themselves.
        val replies = comments.filter { it.inReplyTo?.id == correlationId || it.inReplyTo?.correlationId == correlationId }
        replies.forEach { comment ->
            comment.inReplyTo?.isModerated = true
            notifyItemChanged(comments.indexOf(comment))
        }
    }

    fun deleteData(correlationId: String?) {
        val index = findPosition(correlationId)
        if (index in 0 until comments.size) {
            comments.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Same matching as markAllModeratedReplyTo, but flags the quoted message as deleted so the
     * replies can show it that way.
     */
    fun markAllDeletedReplyTo(correlationId: String?) {
        val replies = comments.filter { it.inReplyTo?.id == correlationId || it.inReplyTo?.correlationId == correlationId }
        replies.forEach { comment ->
            comment.inReplyTo?.isDeleted = true
            notifyItemChanged(comments.indexOf(comment))
        }
    }

    fun deleteAllCommentsOfUser(authorId: String?) {
        // Removes every comment by this author. A null authorId also removes comments whose author
        // or author id is null. The whole list is refreshed because the removed rows need not be
        // contiguous.
        comments.removeAll { it.author?.id == authorId }
        notifyDataSetChanged()
    }

    /**
     * Returns the first comment whose id or correlationId equals the argument, or -1 if none does.
     */
    fun findPosition(correlationId: String?): Int = comments.indexOfFirst {
        it.id == correlationId || it.correlationId == correlationId
    }

    /**
     * The second parameter is compared against the TYPE_ constants, so it carries a view type, not
     * a row index.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, position: Int): LiveChatViewHolder = when (position) {
        TYPE_BEAT -> {
            val binding = ListitemLiveChatApplinkBeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiveChatViewHolderApplinkBeat(binding.root)
        }
        TYPE_PROFILE -> {
            val binding = ListitemLiveChatApplinkProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiveChatViewHolderApplinkProfile(binding.root)
        }
        TYPE_VIDEO -> {
            val binding = ListitemLiveChatApplinkVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiveChatViewHolderApplinkVideo(binding.root)
        }
        else -> {
            val binding = ListitemLiveChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiveChatViewHolder(binding.root)
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder = SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_conversation, parent, false))

    override fun onBindDataViewHolder(holder: LiveChatViewHolder, position: Int) {
        holder.bind(comments[position], onItemClickListener, this)
    }

    /**
     * Adds the base class's own row count to the comments, so extra rows come after the last
     * comment.
     */
    override fun getItemCount(): Int = comments.size + super.getItemCount()

    /**
     * A comment with a null id maps to 0.
     */
    override fun getItemId(position: Int): Long = comments[position].id?.hashCode()?.toLong() ?: 0

    override fun getItemViewType(position: Int): Int {
        // True only for positions that hold a comment. All other positions take the base class's
        // view type.
        if (comments.isNotEmpty() && position <= comments.size - 1) {
            // moderated comments are shown with the default layout
            if (comments[position].isModerated) return TYPE_DEFAULT
            // For example, "applink_battle" and "applink_keak" both map to TYPE_VIDEO, and an
            // unknown or null type maps to TYPE_DEFAULT.
            return when (comments[position].applinkType) {
                "applink_profile" -> TYPE_PROFILE
                "applink_beat" -> TYPE_BEAT
                "applink_keak", "applink_battle" -> TYPE_VIDEO
                else -> TYPE_DEFAULT
            }
        }
        return super.getItemViewType(position)
    }

    override fun isHighlighted(adapterPosition: Int): Boolean = adapterPosition == highlightPosition

    /**
     * Does not notify, so a highlighted row keeps its look until it is next rebound.
     */
    override fun resetHighlight() {
        highlightPosition = -1
    }

    override fun isUrlsEnabled(): Boolean = enableUrls

    /**
     * Only the new position is rebound. A previously highlighted row is not notified.
     */
    fun highlightItem(position: Int) {
        highlightPosition = position
        notifyItemChanged(position)
    }

    interface OnLiveChatClickListener {
        fun onProfileClicked(id: String?)
        fun onVideoClicked(keakId: String?)
        fun onProfileMentionClicked(userId: String?)
        fun onBattleClicked(keakId: String?)
        fun hashTagClicked(hashtag: String?)
        fun onProfileLongClicked(profile: Profile?)
        fun onBeatClicked(beatId: String?)
        fun onResendMessage(comment: Comment)
        fun onReportMessage(comment: Comment)
        fun onBlockMessage(comment: Comment)
        fun onReplyMessage(comment: Comment)
        fun onDeleteMessage(comment: Comment)
        fun showReactionPicker(commentModel: Comment, positionRange: IntArray)
        fun findOriginalMessageToHighlight(correlationId: String)
        fun showPopup(popup: BasePopup)
        fun showAuthenticationMenu(screenId: String)
    }

    companion object {
        private const val TYPE_DEFAULT = 0
        private const val TYPE_BEAT = 1
        private const val TYPE_PROFILE = 2
        private const val TYPE_VIDEO = 3
    }
}
