/*
 * Callbacks the catalog presenter uses to drive the screen: full and appended lists, loading row,
 * skeleton placeholders and errors.
 */
package com.talrevan.ui.arena.catalog

import com.talrevan.models.BeatCategory
import com.talrevan.ui.base.MvpView

interface ArenaCatalogMvpView : MvpView {
    fun displayCategories(beatCategories: List<BeatCategory>)
    fun displayMoreCategories(beatCategories: List<BeatCategory>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showLoadError()
    fun noConnectionError()
    fun showSkeleton()
}
