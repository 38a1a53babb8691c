/*
 * Declares the view callbacks for the keak extract screen, a smaller set than the keak screen's,
 * with no share, tip or donation callbacks.
 */
package com.talrevan.ui.keakextract

import com.talrevan.models.Keak
import com.talrevan.ui.base.MvpView

interface KeakExtractMvpView : MvpView {
    fun reloadFeed()
    fun continueMoreButton()
    fun forceClose()
    /**
     * The keak is nullable here, unlike in KeakMvpView, so implementations must handle a load with
     * no keak.
     */
    fun keakInfosLoaded(keak: Keak?)
    fun updateProgress()
    fun showFollowButton(show: Boolean)
    fun showNoInternetError()
    fun updateFollowButtonTextAsFollowed()

    fun updateFollowButtonTextAsUnFollowed()

    fun updateLikeUI(liked: Boolean, likes: Int)

    fun displaySuccessMessage(message: String)
    fun animateForce()
}
