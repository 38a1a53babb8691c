/*
 * Callbacks the user search presenter uses to show the skeleton, result pages, the paging loading
 * row, the empty state and errors.
 */
package com.talrevan.ui.arena.search.user

import com.talrevan.models.IProfileBase
import com.talrevan.ui.base.MvpView

interface ArenaSearchUsersMvpView : MvpView {

	fun showNoInternetError()

	fun showLoadError()

	fun displayUserList(profiles: List<IProfileBase>)

	fun displayMoreUserList(profiles: List<IProfileBase>)

	fun showSkeleton()

	fun removeLoadingItem()

	fun displayEmpty()

	fun addLoadingItem()
}
