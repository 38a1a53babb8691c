/*
 * View contract for the reorder screen: loading, skeleton, error and empty states, element
 * display, enabling the link button and finishing on success.
 */
package com.talrevan.ui.playlist.content.modify_order

import com.talrevan.models.PlaylistElement
import com.talrevan.ui.base.MvpView

interface PlaylistContentModifyOrderMvpView : MvpView {

    fun showLoading(show: Boolean)

    fun showSkeleton()

    fun showLoadError()

    fun displayElements(elements: List<PlaylistElement>)

    fun addLoadingItem()

    fun displayEmpty()

    fun toastError(message: String)

    fun enableLinkButton()

    fun finishWithSuccess()

}
