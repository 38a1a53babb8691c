package com.talrevan.ui.arena.search.hashtag

import com.talrevan.models.Hashtag

/**
 * Implemented by the fragment, which logs the click and opens tag detail.
 */
interface HashtagClickListener {
    /**
     * onHashtagClickListener: Triggered when we hashtag object is clicked.
     *
     * @param hashtag: Hashtag that has been clicked
     * @return Nothing
     */
    fun onHashtagClickListener(hashtag: Hashtag)
}
