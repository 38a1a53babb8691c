/*
 * Contract a network-suggestions screen implements so its presenter can show skeleton, errors,
 * user pages and a trailing loading row.
 */
package com.talrevan.ui.arena.network

import com.talrevan.models.IProfileBase
import com.talrevan.ui.base.MvpView

interface ExpandNetworkMvpView : MvpView {

    // suggestions displaying and pagination
    fun showSkeleton()
    fun showLoadError()
    fun showNoInternetError()
    fun displayUserList(networkProfiles: List<IProfileBase>, addToCurrentList: Boolean)

    fun addLoadingItem()
    fun removeLoadingItem()
}
