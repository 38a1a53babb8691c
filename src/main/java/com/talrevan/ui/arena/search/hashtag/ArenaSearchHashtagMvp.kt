/*
 * Callbacks the presenter uses to drive the hashtag search screen: first and next pages, the
 * loading row, skeletons, errors and the empty state.
 */
package com.talrevan.ui.arena.search.hashtag

import com.talrevan.models.Hashtag
import com.talrevan.ui.base.MvpView

interface ArenaSearchHashtagMvp : MvpView {
    fun displayHashtagList(hashtags: List<Hashtag>)

    fun displayMoreHashtagList(hashtags: List<Hashtag>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()

    fun internetError()

    fun displayEmpty()
}
