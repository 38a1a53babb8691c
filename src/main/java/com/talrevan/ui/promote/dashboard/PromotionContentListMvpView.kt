/*
 * Callbacks the presenter uses to drive the promotion list: first page, further pages, empty
 * state, loading row, skeletons and load error.
 */
package com.talrevan.ui.promote.dashboard

import com.talrevan.models.financial.Promotion
import com.talrevan.ui.base.MvpView

interface PromotionContentListMvpView : MvpView {
    fun addLoadingItem()
    fun displayEmpty()
    fun displayMorePromotions(promotions: List<Promotion>)
    fun displayPromotions(promotions: List<Promotion>)
    fun removeLoadingItem()
    fun showLoadError()
    fun showSkeleton()
}
