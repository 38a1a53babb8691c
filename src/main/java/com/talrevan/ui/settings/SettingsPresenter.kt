/*
 * Backs the settings screen: it opens support screens, signs the user out, keeps the battles
 * switch in step with the server profile, shows the coin wallet balance and forwards click events
 * to analytics. Network work runs as Rx streams added to compositeDisposable from BasePresenter.
 * Results reach the view through mvpView, which may be null, so every view call here is null-safe.
 * The two boolean fields carry state from one acceptsBattles call to the next.
 */
package com.talrevan.ui.settings

import android.app.Activity
import android.content.Context

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PlatformManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.ProfileUpdate
import com.talrevan.toolbox.GooglePlayUtils
import com.talrevan.toolbox.ZenDeskUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.zendesk.ZendeskActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

/**
 * Presenter logic for the settings view, see lifecycle in [BasePresenter]
 */

class SettingsPresenter @Inject constructor(
    private val mUserManager: UserManager,
    private val mAnalyticsManager: AnalyticsManager,
    private val mAuthenticationManager: AuthenticationManager,
    private val financialManager: FinancialManager,
    private val context: Context,
    private val platformManager: PlatformManager
) : BasePresenter<SettingsMvpView>() {

    /**
     * Set when the presenter itself reverts the switch after a failed update, so that the switch
     * callback it causes is swallowed once; the else branch of acceptsBattles clears it again.
     */
    private var ignoreNextSwitchAction = false
    /**
     * True while a profile update is in flight; reset on success and in doOnError.
     */
    private var isUpdatingProfile = false

    /**
     * Does nothing when activity is null.
     */
    public fun showZendeskRequestCreation(activity: Activity?) {
        activity?.let {
            ZendeskActivity.startZendeskActivity(it)
        }
    }

    public fun showZendeskRequestList(context: Context?) {
        ZenDeskUtils.startRequestActivity(context)
    }

    /**
     * Success needs no handling here; failures are only logged.
     */
    public fun signOut() {
        compositeDisposable.add(mAuthenticationManager.signOut()
            .subscribe({ return@subscribe }, { error ->
                TalrevanLog.addLog(error)
            }))
    }

    /**
     * Sends the new battles preference to the server and stores it locally only after the update
     * succeeds.
     */
    public fun acceptsBattles(isChecked: Boolean) {
        if (!isUpdatingProfile && !ignoreNextSwitchAction) {
            isUpdatingProfile = true
            val update = ProfileUpdate()
            update.acceptsBattles = isChecked
            compositeDisposable.add(mUserManager.updateProfile(update, null, context)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    TalrevanLog.addLog(it)
                    // Reverting the switch triggers this method again, which must be skipped
                    ignoreNextSwitchAction = true
                    mvpView?.setBattlesSwitchChecked(!isChecked)
                    mvpView?.showNoInternetError()
                    isUpdatingProfile = false
                }
                .subscribe({
                    // Written only after the server accepted the change, so a failed request
                    // leaves the stored value unchanged.
                    PrefsManager.setAcceptsBattles(isChecked)
                    isUpdatingProfile = false
                }, {
                    TalrevanLog.addLog(it)
                }))
        } else {
            if (!ignoreNextSwitchAction) {
                mvpView?.setBattlesSwitchChecked(!isChecked)
            }
            ignoreNextSwitchAction = false
        }
    }

    public fun logSettingsShareTalrevanClicked() {
        mAnalyticsManager.logSettingsShareTalrevanClicked()
    }

    public fun logSettingsFacebookClicked() {
        mAnalyticsManager.logSettingsFacebookClicked()
    }

    public fun logSettingsTwitterClicked() {
        mAnalyticsManager.logSettingsTwitterClicked()
    }

    public fun logSettingsInstagramClicked() {
        mAnalyticsManager.logSettingsInstagramClicked()
    }

    public fun logSettingsBlockedClicked() {
        mAnalyticsManager.logSettingsBlockedClicked()
    }

    public fun logSettingsPhoneVerificationClicked() {
        mAnalyticsManager.logSettingsPhoneVerificationClicked()
    }

    public fun logSettingsHelpCenterClicked() {
        mAnalyticsManager.logSettingsHelpCenterClicked()
    }

    public fun logSettingsContactUsClicked() {
        mAnalyticsManager.logSettingsContactUsClicked()
    }

    public fun logSettingsTalrevanAnswerClicked() {
        mAnalyticsManager.logSettingsTalrevanAnswerClicked()
    }

    public fun logSettingsTermsClicked() {
        mAnalyticsManager.logSettingsTermsClicked()
    }

    public fun logSettingsMyDataClicked() {
        mAnalyticsManager.logSettingsMyDataClicked()
    }

    /**
     * Picks the enable or disable event from the new switch state.
     */
    public fun logSettingsCheckBattleOption(isChecked: Boolean) {
        if (isChecked) {
            mAnalyticsManager.logSettingsEnableBattle()
        } else {
            mAnalyticsManager.logSettingsDisableBattle()
        }
    }

    public fun logWamSettingsLogout(){
        mAnalyticsManager.logWamSettingsLogout()
    }

    public fun logBoughtBeatsSee(){
        mAnalyticsManager.logBeatBoughtBeatsSee(AnalyticsConstants.Origin.PROFILE_SETTINGS)
    }

    public fun logSettingsMyPromoteClicked(){
        mAnalyticsManager.logSettingsMyPromoteClicked()
    }

    public fun checkWalletBalance() {
        mvpView?.let {
            // A null balance is shown as 0; nothing happens without a view.
            it.displayWalletBalance(financialManager.coinWalletBalance ?: 0)
        }
    }

    public fun checkUpdate() {
        GooglePlayUtils.openAppOnGooglePlay(context)
    }
}
