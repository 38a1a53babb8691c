/*
 * Drives the studio intro screen by preparing the shared StudioInteractor for the chosen content
 * type, logging analytics for selections and secondary clicks, and forwarding decisions to the
 * attached view. Before track or beat uploads it loads the user's profile and opens either the
 * conditions popup or the phone-verification dialog. A chosen file is routed to a prize, quest or
 * plain upload depending on the prizeMoney and quest currently held by the interactor. A
 * pending-action bus subscription, kept apart from compositeDisposable, resumes a studio flow when
 * a titled event arrives and is released in detachView.
 */
package com.talrevan.ui.studio.intro

import android.net.Uri
import android.text.TextUtils
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.MediaProcessing
import com.talrevan.models.Profile
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.studio.StudioInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StudioIntroPresenter @Inject constructor(private val mStudioInteractor: StudioInteractor,
                                               private val mAnalyticsManager: AnalyticsManager,
                                               private val mUserManager: UserManager) : BasePresenter<StudioIntroMvpView>() {

    /**
     * Kept outside compositeDisposable so subscribeToPendingActionBus can use null to mean "not
     * subscribed", and detachView can clear it so a later call subscribes again.
     */
    private var mPendingActionBusSubscription: Disposable? = null

    /**
     * Freestyle and dance both use the KEAK type and differ only in the content type string set
     * right after initMediaProcessing.
     */
    fun initKeakFreeStyle() {
        mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK)
        mStudioInteractor.setMediaProcessingContentType("freestyle")
    }

    fun setACapella() {
        mStudioInteractor.setMediaProcessingAcapella()
    }

    fun initBattle() {
        mStudioInteractor.initMediaProcessing(MediaProcessing.Type.BATTLE)
    }

    fun initKeakDance() {
        mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK)
        mStudioInteractor.setMediaProcessingContentType("dance")
    }

    /**
     * The completion result is ignored and errors are only logged, so the view gets no feedback
     * either way; the request runs on the io scheduler.
     */
    fun sendArtisteSpaceMail() {
        val completable = mUserManager.sendArtisteSpaceMail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(completable.subscribe({ }, { TalrevanLog.addLog(it) }))
    }

    fun logSelectKeak() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.KEAK)
    }

    fun logSelectBattle() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.BATTLE)
    }

    fun logSelectKeakDance() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.DANCE)
    }

    fun logSelectKeakClip() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.MUSICVIDEO)
    }

    fun logSelectUploadTrack() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.TRACK)
    }

    fun logSelectBeatmaker() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.BEATMAKER)
    }

    fun logBattleRulesClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.BATTLE)
    }

    fun logFreeStyleACapellaClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.KEAK)
    }

    fun logLiveStreamClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.LIVE)
    }

    fun logDanceBattleClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.DANCE)
    }

    fun checkConditionToUploadBeat() {
        // No subscribeOn here, so the fetch runs on whatever scheduler myProfile uses; only the
        // callbacks are moved to the main thread.
        val maybe = mUserManager.myProfile.observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({ profile: Profile ->
            if (profile.isPhoneNumberSet) {
                mvpView?.showBeatConditionsPop()
            } else {
                mvpView?.verifyNumberDialog()
            }
        }, { throwable: Throwable -> TalrevanLog.addLog(throwable) }))
    }

    fun checkConditionToUploadTrack() {
        val maybe = mUserManager.myProfile.observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({ profile: Profile ->
            if (profile.isPhoneNumberSet) {
                mvpView?.showTrackConditionsPop()
            } else {
                mvpView?.verifyNumberDialog()
            }
        }, { throwable: Throwable -> TalrevanLog.addLog(throwable) }))
    }

    /**
     * Unlike track and beat, clip uploads skip the profile and phone-number check.
     */
    fun checkUploadClipLimitation() {
        mvpView?.showClipConditionsPop()
    }

    fun onUploadClipFileChosen(fileUri: Uri) {
        // Prize is checked before quest, so when both have non-empty ids the clip goes to the
        // prize upload and the quest is ignored.
        when {
            isPrizeStudio -> {
                // The !! relies on isPrizeStudio having just found prizeMoney non-null, reading it
                // again from the interactor.
                mvpView?.startUploadClipForPrize(fileUri, mStudioInteractor.prizeMoney!!.id)
            }
            isQuestStudio -> {
                mvpView?.startUploadClipForQuest(fileUri, mStudioInteractor.quest!!.id)
            }
            else -> {
                mvpView?.startUploadClip(fileUri)
            }
        }
    }

    fun onUploadTrackFileChosen(fileUri: Uri) {
        // Tracks and beats only distinguish prize from plain uploads; an active quest is not
        // considered here.
        if (isPrizeStudio) {
            mvpView?.startUploadTrackForPrize(fileUri, mStudioInteractor.prizeMoney!!.id)
        } else {
            mvpView?.startUploadTrack(fileUri)
        }
    }

    fun onUploadBeatFileChosen(fileUri: Uri) {
        if (isPrizeStudio) {
            mvpView?.startUploadBeatForPrize(fileUri, mStudioInteractor.prizeMoney!!.id)
        } else {
            mvpView?.startUploadBeat(fileUri)
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a prizeMoney whose id is "" counts as no
     * prize and uploads take the plain path.
     */
    val isPrizeStudio: Boolean
        get() = mStudioInteractor.prizeMoney != null &&
                !TextUtils.isEmpty(mStudioInteractor.prizeMoney!!.id)

    val isQuestStudio: Boolean
        get() = mStudioInteractor.quest != null &&
                !TextUtils.isEmpty(mStudioInteractor.quest!!.id)

    override fun detachView() {
        // Disposed here because compositeDisposable does not hold this subscription; nulling it
        // lets subscribeToPendingActionBus subscribe again after reattaching.
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
        super.detachView()
    }

    fun subscribeToPendingActionBus() {
        // Repeated calls while subscribed do nothing, so the view never receives the same event
        // twice from stacked subscriptions.
        if (mPendingActionBusSubscription == null) {
            val observable = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // Titles other than the six listed match no branch and are dropped silently.
            mPendingActionBusSubscription = observable.subscribe({ eventTitle ->
                when (eventTitle) {
                    "action_studio_catalog" -> mvpView?.continueStudioCatalog()
                    "action_studio_battle" -> mvpView?.continueStudioBattle()
                    "action_studio_acapella" -> mvpView?.continueKeakAcapella()
                    "action_studio_upload_clip" -> mvpView?.continueUploadClip()
                    "action_studio_upload_track" -> mvpView?.continueUploadTrack()
                    "action_studio_upload_beat" -> mvpView?.continueUploadBeat()
                }
            }, { TalrevanLog.addLog(it) })
        }
    }

    fun buildIntroCards() {
        // Both values may be null; the view receives them as they are to decide which intro cards
        // to show.
        mvpView?.initIntroCardsView(mStudioInteractor.prizeMoney, mStudioInteractor.quest)
    }
}
