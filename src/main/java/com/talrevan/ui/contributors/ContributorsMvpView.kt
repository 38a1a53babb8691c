/*
 * Callbacks the contributors presenter drives: full and appended pages, a paging footer, skeleton
 * placeholders, load failure and a no-internet alert.
 */
package com.talrevan.ui.contributors

import com.talrevan.models.quest.Contributor
import com.talrevan.ui.base.MvpView

interface ContributorsMvpView:MvpView {
    fun displayContributors(contributors:List<Contributor>)
    fun displayMoreContributors(contributors:List<Contributor>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showLoadError()
    fun showSkeleton()
    fun internetError()
}
