/*
 * Stores a picked media item on the presenter as its Keak and turns on URL sharing; null items are
 * ignored.
 */
package com.talrevan.ui.share

import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem

internal class KeakSelectedHandler(
    private val presenter: ShareVideoPresenter
) : Function1<IMediaItem?, Unit> {
    override fun invoke(item: IMediaItem?) {
        item?.let {
            presenter.keak = it as Keak
            presenter.mvpView?.enableUrlShares(true)
        }
    }
}
