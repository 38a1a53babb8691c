/*
 * Drives a paged list of one user's quests and the claiming of quest rewards. loadQuests restarts
 * paging and shows the first page, and loadMoreQuests appends later pages while the shared
 * PaginationHandler still holds a continuation token. A reward claim first checks verification,
 * using the cached profile and falling back to a fetched one, and only then calls questGetReward.
 * After the first page arrives, a quest event bus subscription keeps visible quests updated until
 * detachView disposes it.
 */
package com.talrevan.ui.quest.dashboard

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.SocialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.quest.Quest
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.quest.QuestEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class QuestDashboardPresenter @Inject constructor(
        private val socialManager: SocialManager,
        private val analyticsManager: AnalyticsManager,
        private val userManager: UserManager
) : BasePresenter<QuestDashboardMvpView>() {

    /**
     * getQuestsByUser is given this handler, and its continuationToken is read after each page. A
     * null token means no further page, so no loading footer is added.
     */
    private val paginationHandler = PaginationHandler()
    /**
     * Kept outside compositeDisposable and disposed in detachView. A non-null value means the bus
     * is already being observed, so repeated loadQuests calls do not stack subscriptions.
     */
    private var questBusSubscription: Disposable? = null
    /**
     * Null until bindTypeTalrevan or bindTypeUsers is called, and passed unchanged to
     * getQuestsByUser, so one of them should run before loading.
     */
    private var questType: String? = null

    fun bindTypeTalrevan() {
        questType = "talrevan"
    }

    fun bindTypeUsers() {
        questType = "users"
    }

    fun loadQuests() {
        mvpView?.showSkeleton()

        // Resetting makes this a first-page request that replaces the list, rather than continuing
        // from the last page.
        paginationHandler.resetToken()
        val maybe = socialManager.getQuestsByUser(PrefsManager.getTalrevanUserId(), questType, 25, paginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({ quests ->
            mvpView?.displayQuests(quests.toMutableList())
            if (quests.isEmpty()) {
                mvpView?.displayEmpty()
            }
            if (paginationHandler.continuationToken != null) {
                mvpView?.addLoadingItem()
            }
            subscribeToQuestBus()
        }) { throwable ->
            TalrevanLog.addLog(throwable)
            mvpView?.showLoadError()
        })
    }

    fun loadMoreQuests() {
        // Without a token there is no next page to ask for, so the call does nothing.
        if (paginationHandler.continuationToken == null) {
            return
        }
        val maybe = socialManager.getQuestsByUser(PrefsManager.getTalrevanUserId(), questType, 25, paginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({ quests ->
            mvpView?.displayMoreQuests(quests)
            if (paginationHandler.continuationToken != null) {
                mvpView?.addLoadingItem()
            }
        }) { throwable ->
            TalrevanLog.addLog(throwable)
            // Quests already loaded stay. Without this, the footer loader would stay on screen
            // after the failed page.
            mvpView?.removeLoadingItem()
        })
    }

    private fun questGetReward(quest: Quest) {
        // Set before the request so the view can show the claim in progress. It is cleared on both
        // success and failure.
        quest.isRewarding = true
        mvpView?.updateQuest(quest)
        val completable = socialManager.questGetReward(quest.id)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(completable.subscribe({
            quest.isRewarding = false
            quest.markRewardedLocally()
            mvpView?.updateQuest(quest)
            mvpView?.showGetRewardSuccessAlert(quest.reward)
        }) { throwable ->
            TalrevanLog.addLog(throwable)
            // Only errors of this HTTP exception type carry a server message to toast. Other
            // failures are just logged.
            val talrevanApiError = (throwable as? TalrevanApiHelper.RXHttpException)?.talrevanApiError
            talrevanApiError?.message?.let { mvpView?.toastError(it) }
            quest.isRewarding = false
            // On failure the list is reloaded from the first page, so the shown quest reflects
            // server state instead of local edits.
            loadQuests()
        })
    }

    override fun detachView() {
        // Nulling the field lets subscribeToQuestBus subscribe again after the view is reattached
        // and quests are reloaded.
        questBusSubscription?.dispose()
        questBusSubscription = null
        super.detachView()
    }

    private fun subscribeToQuestBus() {
        // Guard against a second subscription, since this runs after every successful first-page
        // load.
        if (questBusSubscription == null) {
            val observable = QuestEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            questBusSubscription = observable.subscribe({ questEvent: QuestEventBus.QuestEvent ->
                when (questEvent.event) {
                    // Only events with code 0 that carry a quest update the view. All other codes
                    // are ignored.
                    0 ->
                        questEvent.quest?.let { mvpView?.updateQuest(it) }
                }
            }) { throwable -> TalrevanLog.addLog(throwable) }
        }
    }

    private fun logDealGetReward(quest: Quest, isProfileComplete: Boolean) {
        analyticsManager.logDealGetReward(quest.type, quest.id, quest.reward, isProfileComplete)
    }

    fun onQuestGetReward(quest: Quest) {
        // dailyLogin quests require a phone number on the profile, and every other type requires a
        // verified account.
        if (quest.type == "dailyLogin") {
            checkPhoneVerifiedToGetReward(quest)
        } else {
            checkVerifiedAccountToGetReward(quest)
        }
    }

    private fun checkVerifiedAccountToGetReward(quest: Quest) {
        // A verified cached profile skips the network. Otherwise the profile is fetched before
        // deciding, so a recent verification is still seen.
        if (UserManager.getMyCachedProfile()?.profile?.isVerifiedAccount == true) {
            logDealGetReward(quest, true)
            questGetReward(quest)
        } else {
            val maybe = userManager.myProfile
                    .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(maybe.subscribe({ myProfile ->
                if (myProfile.profile?.isVerifiedAccount == true) {
                    logDealGetReward(quest, true)
                    questGetReward(quest)
                } else {
                    // The analytics event records false when the check fails, and the user is then
                    // prompted to verify their email.
                    logDealGetReward(quest, false)
                    mvpView?.showEmailVerification(myProfile.emailAddress)
                }
            }) { throwable -> TalrevanLog.addLog(throwable) })
        }
    }

    private fun checkPhoneVerifiedToGetReward(quest: Quest) {
        if (UserManager.getMyCachedProfile()?.isPhoneNumberSet == true) {
            logDealGetReward(quest, true)
            questGetReward(quest)
        } else {
            val maybe = userManager.myProfile
                    .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(maybe.subscribe({ profile ->
                if (profile.isPhoneNumberSet) {
                    logDealGetReward(quest, true)
                    questGetReward(quest)
                } else {
                    logDealGetReward(quest, false)
                    mvpView?.showVerifyNumberDialog()
                }
            }) { throwable -> TalrevanLog.addLog(throwable) })
        }
    }

    /**
     * Failures are only logged, and the view receives no error callback.
     */
    fun sendEmailVerification() {
        val completable = userManager.requestEmailVerification()
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(completable.subscribe({
            mvpView?.showEmailSent()
        }) { throwable -> TalrevanLog.addLog(throwable) })
    }
}
