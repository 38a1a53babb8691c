/*
 * Holds the live comment list for a RecyclerView and maps each comment to one of two row types.
 * Comments of type "keakrcoin.tip" get tip rows and all others get regular rows. Each mutator
 * edits the backing list and then issues the matching notify call, keeping adapter positions in
 * step with the list. The constructor's listeners are handed to the holders on every bind.
 */
package com.talrevan.ui.livestream

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemCommentLiveBinding
import com.talrevan.databinding.ListitemCommentLiveDonationBinding
import com.talrevan.models.Comment

class LiveCommentsAdapter(
        private val onItemTouchListener: OnLiveItemTouchListener?,
        private val onItemClickListener: OnLiveCommentClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the only list the adapter reads; every position refers to it.
     */
    private val comments = ArrayList<Comment>()

    fun setData(newComments: List<Comment>) {
        comments.clear()
        comments.addAll(newComments)
        notifyDataSetChanged()
    }

    fun addData(newComments: List<Comment>) {
        val previousSize = comments.size
        comments.addAll(newComments)
        // The inserted range starts at the old end. For example, size 5 plus 3 new comments
        // notifies an insert at 5 with count 3.
        notifyItemRangeInserted(previousSize, comments.size - previousSize)
    }

    fun addDataAtStart(newComments: List<Comment>) {
        comments.addAll(0, newComments)
        // Existing rows shift down by the number of new comments, so a prepend of 4 moves the old
        // position 0 to 4.
        notifyItemRangeInserted(0, newComments.size)
    }

    /**
     * The first comment with the same id is replaced in place. With no match, nothing changes and
     * nothing is notified.
     */
    fun updateData(comment: Comment) {
        var index = -1
        var commentExists = false
        for (i in comments.indices) {
            if (comment.id == comments[i].id) {
                commentExists = true
                index = i
                break
            }
        }
        if (commentExists && index < comments.size) {
            comments[index] = comment
            notifyItemChanged(index)
        }
    }

    /**
     * Any unknown view type falls back to a regular comment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_COMMENT -> {
            val binding = ListitemCommentLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiveCommentViewHolder(binding)
        }
        TYPE_TIP -> {
            val binding = ListitemCommentLiveDonationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiveCommentDonationViewHolder(binding)
        }
        else -> {
            val binding = ListitemCommentLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiveCommentViewHolder(binding)
        }
    }

    /**
     * Each holder type gets the listeners that its bind accepts. Only regular rows receive the
     * click listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveCommentViewHolder -> {
                holder.bind(comments[position], onItemTouchListener, onItemClickListener)
            }
            is LiveCommentDonationViewHolder -> {
                holder.bind(comments[position], onItemTouchListener)
            }
        }
    }

    override fun getItemCount(): Int = comments.size

    /**
     * Type strings decide the row kind. A position outside the list falls back to the default view
     * type, 0, which equals TYPE_COMMENT.
     */
    override fun getItemViewType(position: Int): Int {
        if (!comments.isEmpty() && position <= comments.size - 1) {
            return if (comments[position].type == "keakrcoin.tip") TYPE_TIP else TYPE_COMMENT
        }
        return super.getItemViewType(position)
    }

    /**
     * Removes the first comment with a matching id and animates just that row. An unknown id is
     * ignored.
     */
    fun deleteData(commentId: String?) {
        var index = -1
        var commentExists = false
        for (i in comments.indices) {
            if (commentId == comments[i].id) {
                commentExists = true
                index = i
                break
            }
        }
        if (commentExists && index < comments.size) {
            comments.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Removes every comment by that author and redraws the whole list. A null authorId also
     * matches comments whose author or author id is null.
     */
    fun deleteAllCommentsOfUser(authorId: String?) {
        comments.removeAll { comment -> authorId == comment.author?.id }
        notifyDataSetChanged()
    }

    /**
     * The returned Boolean becomes the row's touch result, so true consumes the event.
     */
    interface OnLiveItemTouchListener {
        fun onTouch(view: View, event: MotionEvent): Boolean
    }

    interface OnLiveCommentClickListener {
        fun onCommentClicked(comment: Comment)
    }

    companion object {
        const val TYPE_COMMENT = 0
        const val TYPE_TIP = 1
    }
}
