/*
 * Screen contract for the discover presenter: skeleton, first and appended user pages, errors, and
 * a trailing loading row.
 */
package com.talrevan.ui.arena.discover

import com.talrevan.models.Profile
import com.talrevan.ui.base.MvpView

interface DiscoverMvpView : MvpView {
    fun showSkeleton()
    fun displayUserList(list: List<Profile>)
    fun showLoadError()
    fun internetError()
    fun displayMoreUserList(list: List<Profile>)
    fun addLoadingItem()
    fun removeLoadingItem()
}
