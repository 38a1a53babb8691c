/*
 * Declares the row callbacks for purchased items: download, more, and opening an item by id.
 */
package com.talrevan.ui.mypurchase

import com.talrevan.models.financial.PurchaseCartItem

interface MyBoughtBeatItemListener {
    fun onClickDownload(purchaseCartItem: PurchaseCartItem)
    fun onClickMore(purchaseCartItem: PurchaseCartItem)
    fun onClickItem(id: String)
}
