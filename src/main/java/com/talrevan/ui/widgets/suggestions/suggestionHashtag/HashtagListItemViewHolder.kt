/*
 * Renders one hashtag row and relays its clicks: binding shows the text with a leading # and opens
 * a click subscription, which the adapter's recycle step later disposes. Padding can be overridden
 * per side.
 */
package com.talrevan.ui.widgets.suggestions.suggestionHashtag

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.talrevan.databinding.ListitemSuggestedTextBinding
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper.SuggestionSelectedListener
import io.reactivex.disposables.Disposable

class HashtagListItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    private val binding: ListitemSuggestedTextBinding
    private var itemClickSubscription: Disposable? = null
    /**
     * The listener gets the bare text without the # shown in the row; errors from the click stream
     * are logged instead of reaching RxJava's default error handler.
     */
    fun bind(text: String, listener: SuggestionSelectedListener?) {

        binding.talrevanSimpleSelectItemViewHashTag.bindView("#" + text, "")
        itemClickSubscription = binding.talrevanSimpleSelectItemViewHashTag.clicks()
                .subscribe({
                    listener?.onSuggestionSelected(text)
                }, {
                    TalrevanLog.addLog(it)
                })

    }

    /*
    Set the padding to the text view; -1 keeps the current padding.
     */
    fun setTextPaddingRelative(paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int) {
        // For example (24, -1, -1, -1) sets the start padding to 24 px and keeps the other three
        // sides as they are.
        binding.talrevanSimpleSelectItemViewHashTag.setPaddingRelative(
                if (paddingStart == -1) binding.talrevanSimpleSelectItemViewHashTag.paddingStart else paddingStart,
                if (paddingTop == -1) binding.talrevanSimpleSelectItemViewHashTag.paddingTop else paddingTop,
                if (paddingEnd == -1) binding.talrevanSimpleSelectItemViewHashTag.paddingEnd else paddingEnd,
                if (paddingBottom == -1) binding.talrevanSimpleSelectItemViewHashTag.paddingBottom else paddingBottom)
    }

    fun unBind() {
        binding.talrevanSimpleSelectItemViewHashTag.bindView("", "")
        // Disposing drops the click subscription, so a recycled row no longer reports clicks for
        // its old text.
        itemClickSubscription?.dispose()
    }

    init {
        // Throws if itemView is null, as the superclass call does.
        binding = ListitemSuggestedTextBinding.bind(itemView!!)
    }
}
