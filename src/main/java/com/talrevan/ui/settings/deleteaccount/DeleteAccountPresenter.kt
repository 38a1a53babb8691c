/*
 * Runs the account suspension request and the local sign-out for the deletion screen, and logs the
 * analytics events for its two buttons. suspendUserAccount subscribes to the user manager's
 * request and adds the subscription to compositeDisposable. On success it calls back the attached
 * view, and errors are only logged. The view then calls signOut, which clears preferences and the
 * cache.
 */
package com.talrevan.ui.settings.deleteaccount

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.Prefs
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class DeleteAccountPresenter @Inject constructor(
    private val mUserManager: UserManager,
    private val mCacheManager: CacheManager,
    private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<DeleteAccountMvpView>() {

    fun suspendUserAccount() {
        compositeDisposable.add(
            mUserManager.suspendUserAccount()
                .subscribe({
                               // If no view is attached when the result arrives, the success is
                               // dropped and no sign-out follows.
                               mvpView?.suspendAccountSuccessful() },
                           {error -> TalrevanLog.addLog(error)}
                )
        )
    }

    fun signOut() {
        // The cleared preferences are applied before the cache is cleared.
        val preferencesEditor = Prefs.clear()
        preferencesEditor.apply()
        mCacheManager.clear()
    }

    fun logSettingsMyDataDeletionCloseAccountClicked() {
        mAnalyticsManager.logSettingsMyDataDeletionCloseAccountClicked()
    }

    fun logSettingsMyDataDeletionWriteToUsClicked() {
        mAnalyticsManager.logSettingsMyDataDeletionWriteToUsClicked()
    }
}
