/*
 * Loads the user's purchases in pages of 15 from FinancialManager and hands them to the view, and
 * also queues purchased-file downloads, copies a share link and logs marketplace analytics. Both
 * page loads use one PaginationHandler. After each response the handler's continuation token
 * decides whether a trailing loading row is shown. loadMyBoughtBeats resets the handler first, and
 * loadMoreBoughtBeats sends no request while the token is null. downloadFile may park its URL in
 * pendingUrl until the view gets storage permission, and startDownload() picks it up later.
 */
package com.talrevan.ui.mypurchase

import android.content.Context
import android.os.Build
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.models.Beat
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MyBoughtBeatsPresenter @Inject constructor(
    private val context: Context,
    private val financialManager : FinancialManager,
    private val downloadManager: DownloadManager,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<MyBoughtBeatsMvp>() {

    /**
     * Shared by the first-page and load-more requests; its continuationToken is read after each
     * response to decide whether more pages remain.
     */
    private val paginationHandler = PaginationHandler()
    /**
     * Written only by downloadFile when permission is missing, and read by the public
     * startDownload().
     */
    private var pendingUrl : String? = null

    fun loadMyBoughtBeats() {
        mvpView?.showSkeleton()

        // Reset before the request so that a reload does not start from a token left by earlier
        // load-more calls.
        paginationHandler.resetToken()
        compositeDisposable.add(
            financialManager.getPurchases(paginationHandler, PAGINATION_SIZE)
            .map { response -> response.items }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cartItems ->
                    mvpView?.displayMyPurchases(cartItems)
                    // A remaining token means more purchases can be fetched, so a loading row is
                    // appended; with a null token the list ends here.
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                },
                { error ->
                    TalrevanLog.addLog(error)
                    // The error is always logged, but the error state is shown only while a view
                    // is attached.
                    if (isViewAttached()) {
                        mvpView?.showLoadError()
                    }
                })
        )

    }

    fun loadMoreBoughtBeats() {

        // With no token there is nothing further to fetch, so no request is sent and no loading
        // row changes.
        if (paginationHandler.continuationToken == null) {
            return
        }

        compositeDisposable.add(
                financialManager.getPurchases(paginationHandler, PAGINATION_SIZE)
                .map { response -> response.items }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { beats ->
                            mvpView?.displayMoreMyPurchases(beats)
                            // Same rule as the first page: the loading row comes back only while
                            // another page can be requested.
                            if (paginationHandler.continuationToken != null) {
                                mvpView?.addLoadingItem()
                            }
                        },
                        { error ->
                            TalrevanLog.addLog(error)
                            // Purchases already loaded stay; only the loading row is removed.
                            mvpView?.removeLoadingItem()
                        })
        )
    }


    fun downloadFile(url: String) {
        // Only below Android 10 does writing need the storage permission. For example, SDK 28
        // without the permission parks the URL and asks the view, while SDK 29 downloads at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionsUtils.hasWriteExternalStoragePermission(context)) {
            pendingUrl = url
            mvpView?.askWriteExternalStoragePermission()
        } else {
            startDownload(url)
        }
    }

    /**
     * Resumes the download parked by downloadFile, and does nothing if no URL was parked.
     */
    fun startDownload() {
        pendingUrl?.let {
            startDownload(it)
        }
    }

    private fun startDownload(url: String) {
        TalrevanLog.addLog("startDownload $url")
        downloadManager.queueFileDownload(url, true)
    }


    fun copyUrl(beat: Beat) {
        // The share event is logged with the copy-link platform before the link is built and
        // copied.
        analyticsManager.logBeatExternalShareDestinationClicked(AnalyticsConstants.SharePlatform.COPY_LINK, beat.questType())
        DeviceUtils.copyToClipboard(context, ShareUtils.buildShareBeatLink(beat, beat.affiliationToken))
        mvpView?.toastUrlCopied()
    }

    fun logMarketplaceDownload(fileType: String, item: PurchaseCartItem) {
        // Only Beat content is logged; a null or non-Beat item produces no event.
        if (item.content != null && item.content is Beat) {
            analyticsManager.logMarketplaceDownload(
                    "wam.boughtBeatsListCurtain",
                    fileType,
                    (item.content as Beat).id,
                    (item.content as Beat).beatMaker?.id,
                    item.toAnalyticsCartItemType())
        }
    }

    companion object {
        private const val PAGINATION_SIZE = 15
    }

}
