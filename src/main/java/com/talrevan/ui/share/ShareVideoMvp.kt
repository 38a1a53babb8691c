/*
 * Contract the share presenter uses to drive the share screen: enabling the link-based and social
 * target groups, switching between the two progress views, reporting failures or copy success, and
 * launching share intents.
 */
package com.talrevan.ui.share

import android.content.Intent
import com.talrevan.ui.base.MvpView

interface ShareVideoMvp : MvpView {

    fun enableSocialMedia(enable: Boolean)

    fun showProgress(show: Boolean)

    fun onFilePrepareFailed()

    fun onShareCopied()

    fun onDownloadFailed()

    fun showAlertDialog(resId: Int)

    fun showProgressView(show: Boolean)

    fun showDownloadingProgressView()

    fun showWatermarkProgressView()

    fun updateProgress(progress: Float)

    fun keakLoadError()

    fun enableUrlShares(enable: Boolean)

    fun startIntent(intent: Intent)
}
