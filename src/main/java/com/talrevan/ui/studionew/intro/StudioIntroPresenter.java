/*
 * Backs the studio intro screen by starting media-processing sessions on the shared
 * StudioInteractor, sending analytics events, checking the user's profile before beat and track
 * uploads, and routing chosen files to the view's upload starters. The route depends on whether
 * the interactor holds a prize, a quest or neither. Results from Rx streams can land after the
 * view is gone, so every view call is guarded by isViewAttached(). subscribeToPendingActionBus
 * opens a subscription to PendingActionEventBus that turns action strings into the view's continue
 * callbacks, and detachView closes it.
 */
package com.talrevan.ui.studionew.intro;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.LiveStreamManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.models.MediaProcessing;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.authen.PendingActionEventBus;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studionew.StudioInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class StudioIntroPresenter extends BasePresenter<StudioIntroMvpView> {

    /**
     * Null means no bus subscription is open; subscribeToPendingActionBus only subscribes while
     * this is null, and detachView resets it to null after disposing.
     */
    private Disposable mPendingActionBusSubscription;
    private final StudioInteractor mStudioInteractor;
    private final AnalyticsManager mAnalyticsManager;
    private final UserManager mUserManager;

    @Inject
    StudioIntroPresenter(
            Context context,
            StudioInteractor studioInteractor,
            AnalyticsManager analyticsManager,
            UserManager userManager,
            LiveStreamManager liveStreamManager
    ) {
        mStudioInteractor = studioInteractor;
        mAnalyticsManager = analyticsManager;
        mUserManager = userManager;
    }

    /**
     * Freestyle and dance both start a KEAK session; only the content type string set afterwards
     * ("freestyle" here, "dance" in initKeakDance) tells them apart.
     */
    public void initKeakFreeStyle() {
        mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK);
        mStudioInteractor.setMediaProcessingContentType("freestyle");
    }

    public void setACapella() {
        mStudioInteractor.setMediaProcessingAcapella();
    }

    public void initBattle() {
        mStudioInteractor.initMediaProcessing(MediaProcessing.Type.BATTLE);
    }

    public void initKeakDance() {
        mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK);
        mStudioInteractor.setMediaProcessingContentType("dance");
    }

    /**
     * Runs the request on the io scheduler and observes it on the main thread; completion does
     * nothing, and an error is only passed to TalrevanLog.addLog.
     */
    public void sendArtisteSpaceMail() {
        mUserManager.sendArtisteSpaceMail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            // Do nothing
                        },
                        TalrevanLog::addLog
                );
    }

    /**
     * The logSelect methods report a primary type choice through logStudioSelectType; the clip
     * choice is reported as MUSICVIDEO.
     */
    public void logSelectKeak() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.KEAK);
    }

    public void logSelectBattle() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.BATTLE);
    }

    public void logSelectKeakDance() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.DANCE);
    }

    public void logSelectKeakClip() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.MUSICVIDEO);
    }

    public void logSelectUploadTrack() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.TRACK);
    }

    public void logSelectBeatmaker() {
        mAnalyticsManager.logStudioSelectType(AnalyticsConstants.StudioContentType.BEATMAKER);
    }

    /**
     * These report secondary clicks through logSecondaryClick, using the same content-type
     * constants as the select events.
     */
    public void logBattleRulesClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.BATTLE);
    }

    public void logFreeStyleACapellaClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.KEAK);
    }

    public void logLiveStreamClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.LIVE);
    }

    public void logDanceBattleClick() {
        mAnalyticsManager.logSecondaryClick(AnalyticsConstants.StudioContentType.DANCE);
    }

    /**
     * Loads the profile and handles it on the main thread: with a phone number set, the beat
     * conditions popup opens, otherwise the verify-number dialog opens; a profile error is only
     * logged.
     */
    public void checkConditionToUploadBeat() {
        mUserManager.getMyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myProfile -> {
                    // Both branches check isViewAttached(), so a view that detached while the
                    // profile was loading gets neither the popup nor the dialog.
                    if (myProfile.isPhoneNumberSet() && isViewAttached()) {
                        getMvpView().showBeatConditionsPop();
                    } else if (isViewAttached()) {
                        getMvpView().verifyNumberDialog();
                    }
                }, TalrevanLog::addLog);
    }

    public void checkConditionToUploadTrack() {
        mUserManager.getMyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myProfile -> {
                    if (myProfile.isPhoneNumberSet() && isViewAttached()) {
                        getMvpView().showTrackConditionsPop();
                    } else if (isViewAttached()) {
                        getMvpView().verifyNumberDialog();
                    }
                }, TalrevanLog::addLog);
    }

    /**
     * Unlike beats and tracks, clips open their conditions popup with no profile or phone check.
     */
    public void checkUploadClipLimitation() {
        if (isViewAttached()) {
            getMvpView().showClipConditionsPop();
        }
    }

    /**
     * Prize is checked before quest, so if the interactor holds both a prize id and a quest id,
     * the clip is uploaded for the prize.
     */
    public void onUploadClipFileChosen(Uri uri) {
        if (isViewAttached()) {
            if (isPrizeStudio()) {
                getMvpView().startUploadClipForPrize(uri, mStudioInteractor.getPrizeMoney().getId());
            } else if (isQuestStudio()) {
                getMvpView().startUploadClipForQuest(uri, mStudioInteractor.getQuest().getId());
            } else {
                getMvpView().startUploadClip(uri);
            }
        }
    }

    public void onUploadTrackFileChosen(Uri uri) {
        if (isViewAttached()) {
            getMvpView().startUploadTrack(uri);
        }
    }

    /**
     * Beats have only a prize variant; a quest on the interactor is ignored and the plain beat
     * upload starts.
     */
    public void onUploadBeatFileChosen(Uri uri) {
        if (isViewAttached()) {
            if (isPrizeStudio()) {
                getMvpView().startUploadBeatForPrize(uri, mStudioInteractor.getPrizeMoney().getId());
            } else {
                getMvpView().startUploadBeat(uri);
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a prize whose id is null or empty does
     * not count as a prize studio.
     */
    public boolean isPrizeStudio() {
        return mStudioInteractor != null && mStudioInteractor.getPrizeMoney() != null && !TextUtils.isEmpty(mStudioInteractor.getPrizeMoney().getId());
    }

    public boolean isQuestStudio() {
        return mStudioInteractor != null && mStudioInteractor.getQuest() != null && !TextUtils.isEmpty(mStudioInteractor.getQuest().getId());
    }

    @Override
    public void detachView() {
        // Disposing here stops bus events from reaching a detached view; resetting to null lets
        // the next subscribeToPendingActionBus call subscribe again.
        if (mPendingActionBusSubscription != null && !mPendingActionBusSubscription.isDisposed()) {
            mPendingActionBusSubscription.dispose();
        }
        mPendingActionBusSubscription = null;

        super.detachView();
    }

    public void subscribeToPendingActionBus() {
        // Repeated calls while a subscription is open do nothing, so each event is delivered to
        // the view once.
        if(mPendingActionBusSubscription == null) {
            mPendingActionBusSubscription = PendingActionEventBus.INSTANCE.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action -> {
                        // Action strings that match no case fall through the switch and are
                        // ignored.
                        switch (action) {
                            case "action_studio_acapella":
                                if (isViewAttached()) {
                                    getMvpView().continueKeakAcapella();
                                }
                                break;
                            case "action_studio_battle":
                                if (isViewAttached()) {
                                    getMvpView().continueStudioBattle();
                                }
                                break;
                            case "action_studio_upload_clip":
                                if (isViewAttached()) {
                                    getMvpView().continueUploadClip();
                                }
                                break;
                            case "action_studio_upload_track":
                                if (isViewAttached()) {
                                    getMvpView().continueUploadTrack();
                                }
                                break;
                            case "action_studio_upload_beat":
                                if (isViewAttached()) {
                                    getMvpView().continueUploadBeat();
                                }
                                break;
                            case "action_studio_catalog":
                                if (isViewAttached()) {
                                    getMvpView().continueStudioCatalog();
                                }
                                break;
                        }
                    }, TalrevanLog::addLog);
        }
    }

    /**
     * Either argument may be null; the view receives whatever the interactor currently holds.
     */
    public void buildIntroCards() {
        if (isViewAttached()) {
            getMvpView().initIntroCardsView(
                    mStudioInteractor.getPrizeMoney(),
                    mStudioInteractor.getQuest()
            );
        }
    }
}
