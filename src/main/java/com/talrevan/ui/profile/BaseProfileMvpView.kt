/*
 * Declares what a profile screen offers its presenter beyond MvpView: redirects to the beat or
 * video lists, intent launching, error and loading display, adding child fragments, a continuation
 * token and live status.
 */
package com.talrevan.ui.profile

import android.content.Intent

import androidx.fragment.app.Fragment

import com.talrevan.ui.base.MvpView

interface BaseProfileMvpView : MvpView {
    fun redirectToProfileBeatList()
    fun redirectToProfileVideoList()
    fun launchIntent(intent: Intent?)
    fun showLoadError()
    fun showNoInternetError()
    fun updateLoadingUi(isLoading: Boolean)
    fun onRefresh()
    fun addChildFragment(fragment: Fragment?, tag: String?, transitionType: IntArray?)
    /**
     * A null token is allowed by the signature.
     */
    fun setContinuationToken(token: String?)
    fun showIsInLive(isInLive: Boolean)
}
