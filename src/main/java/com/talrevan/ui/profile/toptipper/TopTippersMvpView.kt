/*
 * Callbacks the presenter uses to drive the tipper list: full and paged rows, loading row,
 * skeletons, errors.
 */
package com.talrevan.ui.profile.toptipper

import com.talrevan.models.financial.Tipper
import com.talrevan.ui.base.MvpView

interface TopTippersMvpView : MvpView {

    fun displayTippers(tippers: List<Tipper>)
    fun displayMoreTippers(tippers: List<Tipper>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
    fun internetError()

}
