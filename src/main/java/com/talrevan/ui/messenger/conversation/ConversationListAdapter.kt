/*
 * Feeds conversations from a live Realm collection into a RecyclerView, with an optional loading
 * row appended at the end while more items are fetched. Each conversation row gets a
 * ConversationItemViewHolder, which is bound when shown and unbound when recycled so that its
 * online listener is dropped.
 */
package com.talrevan.ui.messenger.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.models.messenger.Conversation
import com.talrevan.ui.LoadingViewHolder
import com.talrevan.ui.messenger.MessengerFragmentListener
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class ConversationListAdapter(data: OrderedRealmCollection<Conversation>, private val mListener: MessengerFragmentListener
) : RealmRecyclerViewAdapter<Conversation, RecyclerView.ViewHolder>(data, true) {

    /**
     * When this is true, itemCount is one more than the data size and the last position holds the
     * loading row.
     */
    private var mLoadMore = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_LOADING) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_loading, parent, false)
            LoadingViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_conversation, parent, false)
            ConversationItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows need no binding.
        when (holder) {
            is ConversationItemViewHolder -> {
                val conversation = data!![position]
                holder.bind(conversation, mListener)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ConversationItemViewHolder) {
            // Stops the row's online listener and detaches its presenter.
            holder.unBind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mLoadMore && position >= itemCount - 1) {
            ITEM_LOADING
        } else super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        val size = super.getItemCount()
        return if (mLoadMore) size + 1 else size
    }

    fun addLoadingItem() {
        // This is read before the flag is set, so it is the old size. With 10 conversations, the
        // loading row is inserted at 10.
        val position = itemCount
        mLoadMore = true
        notifyItemInserted(position)
    }

    fun removeLoadingItem() {
        if (mLoadMore) {
            // This is read while the flag is still set, so it counts the loading row. A count of
            // 11 here gives a removal at index 10.
            val position = itemCount
            mLoadMore = false
            notifyItemRemoved(position - 1)
        }
    }

    companion object {
        private const val ITEM_LOADING = -99
    }
}
