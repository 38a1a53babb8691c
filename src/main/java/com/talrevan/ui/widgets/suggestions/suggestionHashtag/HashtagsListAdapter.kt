/*
 * Backs the hashtag list: it holds its own copy of the suggestion strings, binds each to a row
 * with the current listener and, when built with paddings, applies them to every row.
 */
package com.talrevan.ui.widgets.suggestions.suggestionHashtag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper.SuggestionSelectedListener

class HashtagsListAdapter : RecyclerView.Adapter<HashtagListItemViewHolder> {
    private val mSuggestedStrings: MutableList<String> = ArrayList()
    private var mListener: SuggestionSelectedListener? = null
    /**
     * Set only by the four-argument constructor; the no-argument one leaves rows with their layout
     * padding.
     */
    private var mOverrideTextPadding = false
    private var paddingStart = 0
    private var paddingTop = 0
    private var paddingEnd = 0
    private var paddingBottom = 0

    constructor() : super()
    constructor(paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int): this() {
        mOverrideTextPadding = true
        this.paddingStart = paddingStart
        this.paddingTop = paddingTop
        this.paddingEnd = paddingEnd
        this.paddingBottom = paddingBottom
    }

    fun setListener(listener: SuggestionSelectedListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_suggested_text, parent, false)
        return HashtagListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: HashtagListItemViewHolder, position: Int) {
        // The listener is read at bind time, so setListener affects only rows bound afterwards or
        // on the next full refresh.
        holder.bind(mSuggestedStrings[position], mListener)
        if (mOverrideTextPadding)
            holder.setTextPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    override fun onViewRecycled(holder: HashtagListItemViewHolder) {
        super.onViewRecycled(holder)
        // Disposes the row's click subscription when RecyclerView recycles it.
        holder.unBind();
    }

    override fun getItemCount(): Int {
        return mSuggestedStrings.size
    }

    fun setSuggestedStrings(strings: List<String>?) {
        // Contents are copied in, so later changes to the caller's list are not seen; a null
        // argument throws at strings!!.
        mSuggestedStrings.clear()
        mSuggestedStrings.addAll(strings!!)
        notifyDataSetChanged()
    }
}
