/*
 * Shows a list of user mentions in a RecyclerView, inflating one mention row per item. setMentions
 * replaces the whole list and redraws every row. Each bind gives the row its mention and the
 * current selection listener, then applies any padding passed to the secondary constructor.
 * Recycled rows are unbound, which ends their click subscriptions.
 */
package com.talrevan.ui.widgets.suggestions.suggestionMentions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.models.UserMention
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper

class MentionsListAdapter private constructor() : RecyclerView.Adapter<MentionsListItemViewHolder>() {

    private var mListener: SuggestionsHelper.SuggestionSelectedListener? = null
    private val mSuggestedMentions: MutableList<UserMention>

    // When set, the constructor's padding is applied to every bound item
    private var mOverrideTextPadding: Boolean
    private var paddingStart: Int = 0
    private var paddingTop: Int = 0
    private var paddingEnd: Int = 0
    private var paddingBottom: Int = 0

    /**
     * Calling this() runs the init block first, so its false flag is then overwritten with true
     * here.
     */
    constructor(
        padStart: Int,
        padTop: Int,
        padEnd: Int,
        padBottom: Int
    ) : this() {
        mOverrideTextPadding = true
        paddingStart = padStart
        paddingTop = padTop
        paddingEnd = padEnd
        paddingBottom = padBottom
    }

    /**
     * Rows take the listener when they are bound, so a new listener only reaches rows bound after
     * this call.
     */
    fun setListener(listener: SuggestionsHelper.SuggestionSelectedListener?) {
        mListener = listener
    }

    init {
        mSuggestedMentions = ArrayList()
        mOverrideTextPadding = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionsListItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_mention, parent, false)

        return MentionsListItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MentionsListItemViewHolder, position: Int) {
        holder.bind(mSuggestedMentions[position], mListener)
        // Padding is applied after bind, and a -1 on any side keeps that side's current padding.
        if (mOverrideTextPadding) {
            holder.setTextPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
    }

    override fun onViewRecycled(holder: MentionsListItemViewHolder) {
        super.onViewRecycled(holder)
        // Disposes the row's click subscription so a recycled row can no longer report its old
        // mention.
        holder.unBind()
    }

    override fun getItemCount(): Int {
        return mSuggestedMentions.size
    }

    fun setMentions(mentions: List<UserMention>?) {
        mSuggestedMentions.clear()
        // The mentions argument must be non-null, because !! throws after the list has already
        // been cleared.
        mSuggestedMentions.addAll(mentions!!)
        // Redraws every row, because the list is replaced as a whole.
        notifyDataSetChanged()
    }
}
