/*
 * Defines the calls the purchases presenter makes on its view: replace or append pages, loading
 * and skeleton rows, error state, link-copied toast, permission request.
 */
package com.talrevan.ui.mypurchase

import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.ui.base.MvpView

interface MyBoughtBeatsMvp: MvpView {

    fun displayMyPurchases(lists: List<PurchaseCartItem>)
    fun displayMoreMyPurchases(lists: List<PurchaseCartItem>)

    fun toastUrlCopied()

    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()

    fun askWriteExternalStoragePermission()


}
