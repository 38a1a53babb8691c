/*
 * Loads promotions 25 at a time from FinancialManager and tells the view what to show. Both loads
 * share one PaginationHandler: loadPromotions resets it and fetches the first page, and
 * loadMorePromotions fetches the next page while its continuationToken is non-null. A non-null
 * token after a page adds a loading row. Subscriptions go into compositeDisposable, and results
 * are observed on the main thread.
 */
package com.talrevan.ui.promote.dashboard

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class PromotionContentListPresenter @Inject constructor(
    private val financialManager: FinancialManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PromotionContentListMvpView>() {

    private val paginationHandler = PaginationHandler()

    fun loadPromotions() {
        mvpView?.showSkeleton()

        // Resetting means the request starts from the first page rather than where earlier paging
        // left off.
        paginationHandler.resetToken()

        compositeDisposable.add(
            financialManager.getPromotion(
                25,
                paginationHandler
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                mvpView?.displayPromotions(it)

                // displayPromotions runs even for an empty page, so skeletons are cleared before
                // the empty text appears.
                if (it.isEmpty()) {
                    mvpView?.displayEmpty()
                }

                if (paginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }, {
                TalrevanLog.addLog(it)

                mvpView?.showLoadError()
            })
        )
    }

    fun loadMorePromotions() {
        // A null token means there is no further page to request, so reaching the end of the list
        // does nothing.
        if (paginationHandler.continuationToken == null) {
            return
        }

        compositeDisposable.add(
            financialManager.getPromotion(
                25,
                paginationHandler
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                mvpView?.displayMorePromotions(it)

                if (paginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }, {
                TalrevanLog.addLog(it)
                // Promotions already loaded stay; only the loading row is removed.
                mvpView?.removeLoadingItem()
            })
        )
    }
}
