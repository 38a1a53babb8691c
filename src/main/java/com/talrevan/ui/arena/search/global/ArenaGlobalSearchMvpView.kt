/*
 * Lists the calls the global search presenter makes on its view: show skeletons, show a result, or
 * report a load or connection error.
 */
package com.talrevan.ui.arena.search.global

import com.talrevan.models.SearchGlobalContent
import com.talrevan.ui.base.MvpView

interface ArenaGlobalSearchMvpView : MvpView {

    fun showSkeleton()

    fun displayGlobalSearchResult(result: SearchGlobalContent)

    fun showLoadError()

    fun internetError()

}
