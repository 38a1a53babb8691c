/*
 * Display callbacks the beat presenter drives: full list, appended page, empty state, footer
 * loader, placeholders and load error.
 */
package com.talrevan.ui.promote.beat

import com.talrevan.models.Beat
import com.talrevan.ui.base.MvpView

interface PromoteChooseBeatMvpView : MvpView {
    fun displayBeats(beats: List<Beat>)
    fun displayMoreBeats(beats: List<Beat>)
    fun displayEmpty()
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
}
