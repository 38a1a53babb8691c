/*
 * Wires a suggestion text input and a SuggestionsResultView to each other in both directions, and
 * declares the two callback interfaces that carry suggestions and picks between them.
 */
package com.talrevan.ui.widgets.suggestions

import com.talrevan.models.UserMention
import com.talrevan.ui.widgets.suggestioncommentinput.BaseSuggestionInput

object SuggestionsHelper {

    @JvmStatic
    fun bindViews(suggestionCommentInput: BaseSuggestionInput, recyclerView: SuggestionsResultView, listener: SuggestionSelectedListener?) {
        // The input reports retrieved suggestions to the result view, and the optional outside
        // listener is passed along with it.
        suggestionCommentInput.setSuggestionRetrievedListener(recyclerView, listener)
        // The input itself receives the user's picks, so a choice made in the list goes back to
        // the input.
        recyclerView.setSuggestionSelectedListener(suggestionCommentInput)
    }

    interface SuggestionsRetrievedListener {
        fun onHashTagSuggestionsRetrieved(suggestions: List<String>?)
        fun onMentionSuggestionsRetrieved(suggestions: List<UserMention>?)
    }

    interface SuggestionSelectedListener {
        fun onSuggestionSelected(suggestion: String)
        fun onMentionSelected(mention: UserMention)
    }
}
