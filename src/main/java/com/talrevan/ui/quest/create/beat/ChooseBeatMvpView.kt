/*
 * Callbacks through which the presenter drives the beat list: pages, loading row, skeleton, error,
 * empty state.
 */
package com.talrevan.ui.quest.create.beat

import com.talrevan.models.Beat
import com.talrevan.ui.base.MvpView

interface ChooseBeatMvpView : MvpView {
    fun displayBeats(beats: List<Beat>)

    fun displayMoreBeats(beats: List<Beat>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()

    fun displayEmpty()
}
