/*
 * Callbacks the performers presenter uses for the first page, later pages, the footer loading
 * item, skeleton, load errors and connectivity errors.
 */
package com.talrevan.ui.arena.performers

import com.talrevan.models.Profile
import com.talrevan.ui.base.MvpView

interface PerformersMvpView : MvpView {
    fun displayUserList(profiles: List<Profile>)
    fun displayMoreUserList(profiles: List<Profile>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
    fun internetError()
}
