/*
 * Draws one mention row and reports clicks on it. bind fills the avatar and username, hides the
 * action, and subscribes to clicks. Each click goes through a debounce and then reaches the
 * listener on the main thread. Padding can be overridden side by side. The adapter calls unBind
 * when the row is recycled; it clears the name and disposes the subscription.
 */
package com.talrevan.ui.widgets.suggestions.suggestionMentions

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.talrevan.databinding.ListitemMentionBinding
import com.talrevan.models.UserMention
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MentionsListItemViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    private val binding = ListitemMentionBinding.bind(itemView)
    private var itemClickSubscription: Disposable? = null

    fun bind(userMention: UserMention?, listener: SuggestionsHelper.SuggestionSelectedListener?) {
        // A row is filled only when the mention has both a picture URL and a username. Otherwise
        // the views stay as they were and no click subscription is made.
        if (userMention != null && !TextUtils.isEmpty(userMention.pictureUrl) && !TextUtils.isEmpty(userMention.username)) {
            with(binding) {
                talrevanVPeopleEmptyItemViewMention.setAvatarUrl(userMention.pictureUrl!!)
                talrevanVPeopleEmptyItemViewMention.setUsername(userMention.username!!)
                talrevanVPeopleEmptyItemViewMention.showAction(false)

                // A click is passed on only after 200 ms with no further click, so a quick double
                // tap gives one selection. debounce emits off the main thread, so observeOn brings
                // the callback back to it. Errors are logged.
                itemClickSubscription = talrevanVPeopleEmptyItemViewMention.clicks()
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { listener?.onMentionSelected(userMention) }, { e: Throwable -> TalrevanLog.addLog(e) }
                    )
            }
        }

    }

    // A value of -1 keeps the view's current padding on that side
    fun setTextPaddingRelative(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        // For example, (8, -1, 8, -1) sets the start and end to 8 and keeps the current top and
        // bottom.
        with(binding.talrevanVPeopleEmptyItemViewMention) {
            setPaddingRelative(
                if (start == -1) paddingStart else start,
                if (top == -1) paddingTop else top,
                if (end == -1) paddingEnd else end,
                if (bottom == -1) paddingBottom else bottom
            )
        }
    }

    fun unBind() {
        binding.talrevanVPeopleEmptyItemViewMention.setUsername("")
        // Disposing also drops a click that is still waiting in the debounce window.
        itemClickSubscription?.dispose()
    }
}
