/*
 * Callbacks through which SuggestionInputPresenter hands suggestions and text changes to its view.
 */
package com.talrevan.ui.widgets.suggestioncommentinput

import com.talrevan.models.UserMention
import com.talrevan.ui.base.MvpView

interface SuggestionInputMvp : MvpView {
    fun onMentionSuggestionsRetrieved(usernames: List<UserMention>)
    fun onHashTagSuggestionsRetrieved(hashTags: List<String>)
    fun onTextChange(text: String)
}
