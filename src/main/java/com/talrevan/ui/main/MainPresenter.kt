/*
 * Presenter for the main screen that turns start-up work, incoming intents, deep links and stored
 * state into calls on a MainMvpView. Most public methods call one injected manager, subscribe to
 * its Rx stream, add the subscription to the base class's compositeDisposable and report back
 * through mvpView, logging failures with TalrevanLog. Intents go through parseIntent, which checks
 * a fixed list of extras in order and otherwise parses the data URI with TalrevanDeepLinkFactory
 * before dispatching on the link type. init() cleans up the current user's media processings
 * stored in Realm and picks the first home layout from the preloaded feed. Mutable state here is
 * the tooltip timer, the pending-action bus subscription and the first-page-ready flag; detachView
 * disposes the first two.
 */
package com.talrevan.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.FeedManager
import com.talrevan.datamanagers.FirebaseMessengerManager
import com.talrevan.datamanagers.TalrevanDeepLinkFactory
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.PlatformManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.SocialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.TalrevanDeepLink
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.PlatformConfig
import com.talrevan.models.Profile
import com.talrevan.models.authen.UserSignIn
import com.talrevan.toolbox.SimpleFS
import com.talrevan.toolbox.ZenDeskUtils
import com.talrevan.toolbox.encryption.DeCryptor
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.inject.Inject

import kotlin.TypeCastException
import kotlin.io.use

import timber.log.Timber

/**
 * MainActivity MVP Presenter class
 * Handle business logic related to MainActivity
 */
class MainPresenter @Inject constructor(
        private val mContext: Context,
        private val talrevanApp: TalrevanApp,
        private val mCacheManager: CacheManager,
        private val mAnalyticsManager: AnalyticsManager,
        private val mFirebaseDatabaseManager: FirebaseMessengerManager,
        private val mNotificationManager: NotifManager,
        private val mPlatformManager: PlatformManager,
        private val mBeatsDataManager: BeatsDataManager,
        private val mUserManager: UserManager,
        private val mAuthenticationManager: AuthenticationManager,
        private val mFeedManager: FeedManager,
        private val mSocialManager: SocialManager) : BasePresenter<MainMvpView>() {

    /**
     * Subscription to PendingActionEventBus, created by subscribeToPendingActionBus and disposed
     * in detachView; it is never set back to null.
     */
    private var mPendingActionBusSubscription: Disposable? = null

    /**
     * Pending tooltip auto-dismiss timer, replaced on each setupTooltipAutoDismiss call and
     * disposed by cancelTooltipAutoDismiss, which detachView also calls.
     */
    private var tooltipFeedDisposable : Disposable? = null

    /**
     * Runs once when the presenter is built. A stored user id tags Crashlytics reports and is
     * written to the app log. TextUtils.isEmpty treats null and empty alike, so in neither case
     * does anything get tagged.
     */
    init {
        val userId = PrefsManager.getTalrevanUserId()
        if (!TextUtils.isEmpty(userId)) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
            TalrevanLog.addLog("Current userId : $userId")
        }
    }

    /**
     * Only one dismissal can be pending, because the previous timer is disposed before a new one
     * starts. After 4000 ms, on the main thread, the pop-up is logged as closed with
     * isProfilePicSet false and the view hides the tooltips. The lifecycle transformer ends the
     * timer early when its lifecycle event arrives, and then neither action runs.
     */
    fun setupTooltipAutoDismiss(transformer: LifecycleTransformer<Long>){
        cancelTooltipAutoDismiss()
        tooltipFeedDisposable = Single.timer(4000, TimeUnit.MILLISECONDS)
            .compose(transformer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                       logOnboardingPopUpClose(false)
                       getMvpView()?.hideTooltips()
                   },{
                       TalrevanLog.addLog(it)
                   }
            )
    }

    /**
     * Can be called when no timer was ever started, since the safe call skips null. It can also be
     * called after the timer has fired, because disposing a finished Disposable has no effect.
     */
    fun cancelTooltipAutoDismiss(){
        tooltipFeedDisposable?.dispose()
    }

    /**
     * The Firebase chat setup in googlePlayServicesUpToDate is reached only when the availability
     * check returns SUCCESS. A resolvable failure hands the API instance and result code to the
     * view so it can prompt for an update. A non-resolvable failure ends here with nothing logged
     * and no chat setup.
     */
    fun registerUserWithExternalServices() {
        // Check that Google Play services is available
        val googleAPI = GoogleApiAvailability.getInstance()

        val resultCode = googleAPI.isGooglePlayServicesAvailable(mContext)

        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(resultCode)) {
                // Prompt user to update Google Play services.
                mvpView?.promptGooglePlayServicesUpdate(googleAPI, resultCode)
            }
        } else {
            // Google Play services is updated.
            googlePlayServicesUpToDate()
        }
    }

    /**
     * Does not check Play services itself. With no current FirebaseAuth user it starts a Firebase
     * sign-in; otherwise it only marks the signed-in user online.
     */
    fun googlePlayServicesUpToDate() {
        // Firebase chat
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser == null) {
            // User is not signed into firebase, sign in now
            mFirebaseDatabaseManager.signInFirebaseDatabaseUser()
        } else {
            // User is already logged in, just set "online" flag
            mFirebaseDatabaseManager.setUserOnline()
        }
    }

    /**
     * Counterpart to the setUserOnline call in googlePlayServicesUpToDate.
     */
    fun chatOffline() {
        mFirebaseDatabaseManager.setUserOffline()
    }

    /**
     * Receives the config on the main thread and compares the installed version code with the
     * minimum and current Android versions, so at most one update pop-up is shown before the
     * config is stored. On error the failure is only logged: no pop-up appears and nothing is
     * stored.
     */
    fun getPlatformConfig() {
        val clientVersionObs: Maybe<PlatformConfig> = mPlatformManager.getConfig()
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(clientVersionObs.subscribe({ platformConfig ->
            val mandatoryUpdateVersionCode = platformConfig.clientVersions?.androidVersions?.minimum?.toInt()
                    ?: 0
            val latestVersionCode = platformConfig.clientVersions?.androidVersions?.current?.toInt() ?: 0
            // toInt keeps only the lower 32 bits of the long version code that PackageInfoCompat
            // returns.
            val currentVersionCode = PackageInfoCompat.getLongVersionCode(
                    mContext.packageManager.getPackageInfo(mContext.packageName, 0)).toInt()

            // Missing minimum or current values default to 0, so no popup is shown. Example with
            // an installed version code of 599: a minimum of 600 forces the mandatory popup. A minimum of 500
            // with a current of 610 shows only the optional one. Mandatory takes priority over
            // optional.
            if (currentVersionCode < mandatoryUpdateVersionCode) {
                mvpView?.showMandatoryUpdateAppPopup()
            } else if (currentVersionCode < latestVersionCode) {
                mvpView?.showOptionalUpdateAppPopup()
            }

            Timber.d("chat media upload url: %s", platformConfig.chatMediaUploadUrl)

            // save config to a global place
            (mContext as? TalrevanApp)?.platformConfig = platformConfig
            // The upload URL is persisted even when the safe cast above yields null. The config
            // itself is kept on the application object only when the injected context is a
            // TalrevanApp.
            PrefsManager.setChatMediaUploadUrl(platformConfig.chatMediaUploadUrl)
        }, (fun(error: Throwable) {
            TalrevanLog.addLog(error)
        })))
    }

    /**
     * Fire-and-forget: the success handler is empty and errors are only logged. signBackIn calls
     * this whenever the stored credentials cannot be used.
     */
    fun signOut() {
        compositeDisposable.add(mAuthenticationManager.signOut()
                .subscribe({
                }, { error ->
                            TalrevanLog.addLog(error)
                        }))
    }

    /**
     * No condition is checked here: every call empties all four folders through SimpleFS.
     */
    fun cleanFoldersIfNeeded() {
        SimpleFS.clearFolder(FSManager.getSuperpoweredWorkingFolder())
        SimpleFS.clearFolder(FSManager.getBeatsFolder())
        SimpleFS.clearFolder(FSManager.getCustomBeatsFolder())
        SimpleFS.clearFolder(FSManager.getTmpFolder())
    }

    /**
     * Returns null without redirecting in three cases: the view is detached, the URI is null, or
     * parsing fails. Only the last two log an exception. A non-null result means the overload
     * below has already dispatched the link. parseIntent relies on a null result to fall back to
     * the street page.
     */
    fun redirectFromDeepLink(data: Uri?, finishOnCancel: Boolean) : TalrevanDeepLink?{
        if (!isViewAttached) {
            return null
        }

        if (null == data) {
            TalrevanLog.addLog(Exception("deep link uri null"))
            return null
        }

        val talrevanDeepLink = TalrevanDeepLinkFactory.parseDeepLink(data)
        if (null == talrevanDeepLink) {
            TalrevanLog.addLog(Exception("deep link parse failed: $data"))
            return null
        }

        redirectFromDeepLink(talrevanDeepLink, finishOnCancel)
        return talrevanDeepLink
    }

    /**
     * When finishOnCancel is true, most branches first request a base screen (arena home, the
     * user's own profile or the notification center) and then the target. Several types ignore the
     * flag. A branch that reads values[n] as a String needs the parser to have supplied at least
     * n+1 String values; otherwise the index or the cast throws.
     */
    fun redirectFromDeepLink(talrevanDeepLink: TalrevanDeepLink, finishOnCancel: Boolean) {
        // The token is null when the link has no query. Only KEAK, BATTLE, BEAT_DETAIL and TRACK
        // log it, and only when it is non-empty. KEAK, BEAT_DETAIL and TRACK also pass it on to
        // the view.
        val affiliationToken = talrevanDeepLink.query?.affiliationToken

        when(talrevanDeepLink.type) {
            TalrevanDeepLink.Type.STREET -> {
                mvpView?.redirectToStreet()
            }
            TalrevanDeepLink.Type.NOTIFICATION_CENTER -> {
                mvpView?.redirectToNotificationCenter()
            }
            // With finishOnCancel true, the user's own profile is requested first and the edit
            // screen is requested on top of it.
            TalrevanDeepLink.Type.PROFILE_EDIT -> {
                if (finishOnCancel)
                    mvpView?.redirectToMyProfile()
                mvpView?.redirectToEditProfile()
            }
            TalrevanDeepLink.Type.PROFILE_VIDEO_LIST -> {
                mvpView?.redirectMyVideoListProfile()
            }
            TalrevanDeepLink.Type.PROFILE_BOUGHT_LIST -> {
                mvpView?.redirectToMyProfileBoughtList()
            }
            TalrevanDeepLink.Type.PROFILE -> {
                // redirectToProfileById chooses between the user's own profile and another user's,
                // and applies finishOnCancel only in the second case.
                redirectToProfileById(talrevanDeepLink.values[0] as String, finishOnCancel)
            }
            TalrevanDeepLink.Type.PROFILE_SLUG -> {
                // Same choice as above, but matching by slug against the cached own profile.
                redirectToProfileBySlug(talrevanDeepLink.values[0] as String, finishOnCancel)
            }
            TalrevanDeepLink.Type.STUDIO_HOME -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToHomeStudio()
            }
            TalrevanDeepLink.Type.STUDIO_RECORD_BEAT -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()

                // The base page is requested immediately. The record screen opens only after
                // getBeat emits the beat for values[0]. On error the failure is logged and only
                // the base page, if any, is shown.
                compositeDisposable.add(
                    mBeatsDataManager.getBeat(talrevanDeepLink.values[0] as String).subscribe({
                        mvpView?.redirectToRecordBeat(it)
                    }, {
                        TalrevanLog.addLog(it)
                    })
                )
            }
            TalrevanDeepLink.Type.STUDIO_RECORD_ACAPELLA -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToRecordACappela()
            }
            TalrevanDeepLink.Type.STUDIO_BEATS_LOCAL -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToStudioLocalBeats()
            }
            TalrevanDeepLink.Type.STUDIO_BEATS_CATEGORY -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToStudioBeatsCategory(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.STUDIO_BEAT_CATALOG -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToStudioBeatCatalog()
            }
            TalrevanDeepLink.Type.STUDIO_UPLOAD_CLIP -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToUploadClip()
            }
            TalrevanDeepLink.Type.STUDIO_BEAT_UPLOAD -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToBeatUpload()
            }
            TalrevanDeepLink.Type.BEATMAKERS -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToBeatmakers()
            }
            TalrevanDeepLink.Type.SETTINGS -> {
                if (finishOnCancel)
                    mvpView?.redirectToMyProfile()
                mvpView?.redirectToSettings()
            }
            TalrevanDeepLink.Type.ZENDESK -> {
                if (finishOnCancel)
                    mvpView?.redirectToMyProfile()
                mvpView?.redirectToZendesk()
            }
            TalrevanDeepLink.Type.ARENA_HOME -> {
                mvpView?.redirectToArenaHome()
            }
            TalrevanDeepLink.Type.ARENA_REZO -> {
                mvpView?.redirectToArenaRezo()
            }
            TalrevanDeepLink.Type.ARENA_SEARCH -> {
                mvpView?.redirectToArenaSearch()
            }
            TalrevanDeepLink.Type.ARENA_TOP_KEAKRZ -> {
                mvpView?.redirectToArenaDiscover()
            }
            TalrevanDeepLink.Type.ARENA_TOP_CONTENT -> {
                mvpView?.redirectToArenaTopContent()
            }
            TalrevanDeepLink.Type.ARENA_TOP_BEATS -> {
                mvpView?.redirectToArenaTopBeats()
            }
            TalrevanDeepLink.Type.ARENA_PLAYLISTS -> {
                mvpView?.redirectToArenaPlaylists()
            }
            TalrevanDeepLink.Type.ARENA_SHOP -> {
                mvpView?.redirectToArenaShop()
            }
            TalrevanDeepLink.Type.ARENA_ONGOING_BATTLES -> {
                mvpView?.redirectToArenaOnGoingBattle()
            }
            TalrevanDeepLink.Type.ARENA_LAST_CONTENT -> {
                mvpView?.redirectToArenaLastContent()
            }
            TalrevanDeepLink.Type.ARENA_BEATS_CATEGORY -> {
                // beatQuery is forwarded only when both the query and its beatQuery are non-null;
                // otherwise null is passed. Both calls pass the same category id from values[0].
                if (null != talrevanDeepLink.query && null != talrevanDeepLink.query!!.beatQuery) {
                    mvpView?.redirectToArenaBeatsCategory(talrevanDeepLink.values[0] as String, talrevanDeepLink.query!!.beatQuery)
                } else {
                    mvpView?.redirectToArenaBeatsCategory(talrevanDeepLink.values[0] as String, null)
                }
            }
            TalrevanDeepLink.Type.ARENA_BEATS_CATEGORY_BY_SLUG -> {
                if (null != talrevanDeepLink.query && null != talrevanDeepLink.query!!.beatQuery) {
                    mvpView?.redirectToArenaBeatsCategoryBySlug(talrevanDeepLink.values[0] as String, talrevanDeepLink.query!!.beatQuery)
                } else {
                    mvpView?.redirectToArenaBeatsCategoryBySlug(talrevanDeepLink.values[0] as String, null)
                }
            }
            TalrevanDeepLink.Type.ARENA_BEATMAKERS -> {
                mvpView?.redirectToArenaBeatmakers()
            }
            TalrevanDeepLink.Type.ZENDESK_CONTACT_US -> {
                // For this type and HELP_CENTER, the base screen is the notification center, not
                // arena home.
                if (finishOnCancel) {
                    mvpView?.redirectToNotificationCenter()
                }
                mvpView?.redirectToZendeskContactUs()
            }
            TalrevanDeepLink.Type.HELP_CENTER -> {
                if (finishOnCancel) {
                    mvpView?.redirectToNotificationCenter()
                }
                mvpView?.redirectToHelpCenter()
            }
            TalrevanDeepLink.Type.NOTIF_PROMPT -> {
                mvpView?.showNotificationPrompt()
            }
            TalrevanDeepLink.Type.NOTIF_SETTINGS -> {
                mvpView?.redirectToDeviceNotificationSettings()
            }
            TalrevanDeepLink.Type.PURCHASES -> {
                // Unlike the other branches, arena home is requested whether or not finishOnCancel
                // is set.
                mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.redirectToBuyBeatConfirmed(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.PROFILE_BEATS -> {
                if (finishOnCancel)
                    mvpView?.redirectToMyProfile()
                mvpView?.openProfileBeats(talrevanDeepLink.values[0] as String)
            }
            // A numeric id together with a second value opens the share screen with values[1] and
            // no affiliation token. A numeric id alone opens the keak by id, and any other id
            // opens it by slug. Example: ["123","x"] calls openKeakShare("123","x"), while
            // ["my-keak"] calls openKeakBySlug.
            TalrevanDeepLink.Type.KEAK -> {
                if (!TextUtils.isEmpty(affiliationToken)) {
                    mAnalyticsManager.logOpenAffiliationToken(AnalyticsConstants.ContentType.KEAK)
                }
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()

                val id = talrevanDeepLink.values[0] as String
                // matches() must cover the whole string, so any character other than an ASCII
                // digit sends the id down the slug path.
                if (id.matches(Regex("^[0-9]*$"))) {
                    if (talrevanDeepLink.values.size > 1) {
                        val postBattle = (talrevanDeepLink.values[1] as String)
                        mvpView?.openKeakShare(id, postBattle)
                    } else {
                        mvpView?.openKeak(id, affiliationToken)
                    }
                } else {
                    mvpView?.openKeakBySlug(id, affiliationToken)
                }
            }
            TalrevanDeepLink.Type.LIVE -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()

                val id = talrevanDeepLink.values[0] as String
                if (id.matches(Regex("^[0-9]*$"))) {
                    mvpView?.openLive(id)
                } else {
                    mvpView?.openLiveBySlug(id)
                }
            }
            TalrevanDeepLink.Type.BATTLE -> {
                if (!TextUtils.isEmpty(affiliationToken)) {
                    mAnalyticsManager.logOpenAffiliationToken(AnalyticsConstants.ContentType.BATTLE)
                }
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openBattle(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.BEAT_DETAIL -> {
                if (!TextUtils.isEmpty(affiliationToken)) {
                    mAnalyticsManager.logOpenAffiliationToken(AnalyticsConstants.ContentType.BEAT)
                }
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                val id = talrevanDeepLink.values[0] as String
                if (id.matches(Regex("^[0-9]*$"))) {
                    mvpView?.openBeatDetail(id, affiliationToken)
                } else {
                    mvpView?.openBeatDetailBySlug(id, affiliationToken)
                }
            }
            // Opens the same beat detail screens as BEAT_DETAIL; the two types differ only in the
            // analytics content type they log.
            TalrevanDeepLink.Type.TRACK -> {
                if (!TextUtils.isEmpty(affiliationToken)) {
                    mAnalyticsManager.logOpenAffiliationToken(AnalyticsConstants.ContentType.TRACK)
                }
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                val id = talrevanDeepLink.values[0] as String
                if (id.matches(Regex("^[0-9]*$"))) {
                    mvpView?.openBeatDetail(id, affiliationToken)
                } else {
                    mvpView?.openBeatDetailBySlug(id, affiliationToken)
                }
            }
            TalrevanDeepLink.Type.HASHTAG -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openHashtag(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.PLAYLIST -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                // Exactly one value opens the playlist by id. With two or more values, the first
                // two go to openPlaylistContent and any extra values are ignored.
                if (talrevanDeepLink.values.size == 1) {
                    mvpView?.openPlaylistContentById(talrevanDeepLink.values[0] as String)
                } else {
                    mvpView?.openPlaylistContent(talrevanDeepLink.values[0] as String, talrevanDeepLink.values[1] as String)
                }
            }
            TalrevanDeepLink.Type.PLAYLIST_BY_SLUG -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openPlaylistContentBySlug(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.ALBUM -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()

                val id = talrevanDeepLink.values[0] as String
                if (id.matches(Regex("^[0-9]*$"))) {
                    mvpView?.openPlaylistContentById(id)
                } else {
                    mvpView?.openPlaylistContentBySlug(id)
                }
            }
            TalrevanDeepLink.Type.PRIZEMONEY_BY_ID -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openPrizeMoneyById(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.PRIZEMONEY_BY_SLUG -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openPrizeMoneyBySlug(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.COMMENT_CONTENT_KEAK -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openKeakComment(talrevanDeepLink.values[0] as String, talrevanDeepLink.values[1] as String)
            }
            TalrevanDeepLink.Type.COMMENT_CONTENT_BATTLE -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openBattleComment(talrevanDeepLink.values[0] as String, talrevanDeepLink.values[1] as String)
            }
            TalrevanDeepLink.Type.COMMENT_CONTENT_BEAT -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openBeatComment(talrevanDeepLink.values[0] as String, talrevanDeepLink.values[1] as String)
            }
            TalrevanDeepLink.Type.MESSENGER_CONVERSATION-> {
                // Messenger links use the notification center as their base screen.
                if (finishOnCancel)
                    mvpView?.redirectToNotificationCenter()
                mvpView?.openConversation(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.MESSENGER_USER -> {
                if (finishOnCancel)
                    mvpView?.redirectToNotificationCenter()
                mvpView?.openConversationByUserId(talrevanDeepLink.values[0] as String, talrevanDeepLink.values[1] as String)
            }
            TalrevanDeepLink.Type.BEAT_BUY -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                val id = talrevanDeepLink.values[0] as String
                if (id.matches(Regex("^[0-9]*$"))) {
                    mvpView?.openBeatBuyById(id)
                } else {
                    mvpView?.openBeatBuyBySlug(id)
                }
            }
            TalrevanDeepLink.Type.BUY_BUNDLE -> {
                if (finishOnCancel)
                    mvpView?.redirectToMyProfile()
                mvpView?.openBuyCoins()
            }
            TalrevanDeepLink.Type.QUEST -> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                mvpView?.openQuestDetails(talrevanDeepLink.values[0] as String)
            }
            TalrevanDeepLink.Type.QUEST_DASHBOARD -> {
                mvpView?.redirectToQuestDashboard()
            }
            TalrevanDeepLink.Type.TOPIC-> {
                if (finishOnCancel)
                    mvpView?.redirectToArenaHomeAsFirstPage()
                val id = talrevanDeepLink.values[0] as String
                // The second value is optional content; it is null when the link carries only the
                // id.
                val content = if(talrevanDeepLink.values.size > 1) (talrevanDeepLink.values[1] as String) else null
                if (id.matches(Regex("^[0-9]*$"))) {
                    mvpView?.openLiveChatById(id, content)
                } else {
                    mvpView?.openLiveChatBySlug(id, content)
                }
            }
            else-> {
                // A type without a branch is only logged, and the view is not called.
                Timber.e("talrevan deep link type unsupported")
            }
        }
    }

    /**
     * Handles the keak, battle and clip processings owned by the stored user id. Each one is
     * removed when its video file is missing or its state is UPLOADED; otherwise markAsFailed
     * runs. The Realm instance is closed when the use block ends. After the cleanup, the preloaded
     * feed decides between the onboarding layout and the loader.
     */
    fun init() {
        // clean up media processings left from previous sessions, or mark them as failed
        Realm.getDefaultInstance().use { realm ->

            val keakProcessings = realm.where(MediaProcessingKeak::class.java)
                    .equalTo("ownerId", PrefsManager.getTalrevanUserId())
                    .findAll()
            // These results stay readable only while the Realm instance opened by use is still
            // open.
            for (mediaProcessingKeak in keakProcessings) {
                if (!deleteInvalidOrUploaded(mediaProcessingKeak)) {
                    markAsFailed(mediaProcessingKeak)
                }
            }

            val battleProcessings = realm.where(MediaProcessingBattle::class.java)
                    .equalTo("ownerId", PrefsManager.getTalrevanUserId())
                    .findAll()

            for (item in battleProcessings) {
                if (!deleteInvalidOrUploaded(item)) {
                    markAsFailed(item)
                }
            }

            val clipProcessings = realm.where(MediaProcessingClip::class.java)
                    .equalTo("ownerId", PrefsManager.getTalrevanUserId())
                    .findAll()

            for (item in clipProcessings) {
                if (!deleteInvalidOrUploaded(item)) {
                    markAsFailed(item)
                }
            }
        }

        //initialize home page logic: if first page ready then start onboarding tooltips, if not start loader till fetching the first page
        if(mFeedManager.preloadFeedItems.isNotEmpty()){
            mvpView?.showOnboardingReadyLayout()
        }else{
            mvpView?.startPunchlineLoader()
        }
    }

    /**
     * if video is invalid or uploaded; local files will be deleted
     * @param item
     * @return true if it's invalid or uploaded
     */
    private fun deleteInvalidOrUploaded(item: MediaProcessing): Boolean {
        // The file check runs first. A null path skips it, so an item with no local video is
        // removed only if its state is UPLOADED.
        if (item.localVideoPath != null) {
            // A missing file removes the item whatever its state, including PUBLISH_LATER.
            if (!File(item.localVideoPath!!).exists()) {
                // invalid media processing
                item.deleteLocalFromRealm()
                return true
            }
        }

        if (item.state === MediaProcessing.State.UPLOADED) {
            // uploaded process: clean junks
            item.deleteLocalFromRealm()
            return true
        }

        // A false result leaves the item in place for markAsFailed to handle.
        return false
    }

    /**
     * Items already in PUBLISH_LATER or FAILED are left as they are. The id is read up front
     * because the async transaction runs with its own Realm instance (it), where the object passed
     * in cannot be used. The row is therefore looked up again by id, in the class that matches its
     * type.
     */
    private fun markAsFailed(mediaProcessing: MediaProcessing) {
        val mediaProcessingId = mediaProcessing.id
        if (mediaProcessing.state === MediaProcessing.State.PUBLISH_LATER
                || mediaProcessing.state === MediaProcessing.State.FAILED) {
            return
        }
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransactionAsync {
                val storedMediaProcessing = when(mediaProcessing.type) {
                    MediaProcessing.Type.KEAK -> it.where(MediaProcessingKeak::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                    MediaProcessing.Type.BATTLE -> it.where(MediaProcessingBattle::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                    // BATTLE and BATTLE_RESPONSE are both stored as MediaProcessingBattle, so both
                    // query that class.
                    MediaProcessing.Type.BATTLE_RESPONSE -> it.where(MediaProcessingBattle::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                    MediaProcessing.Type.CLIP -> it.where(MediaProcessingClip::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                }
                // The row may no longer exist when the async transaction runs; in that case
                // nothing is written.
                if (storedMediaProcessing != null) {
                    storedMediaProcessing.setState(MediaProcessing.State.FAILED)
                }
            }
        }
    }

    /**
     * Stops the app's daily login timer, the pending-action bus subscription and the tooltip
     * timer, then hands over to the base class.
     */
    override fun detachView() {
        talrevanApp.cancelDailyLoginTimer()
        mPendingActionBusSubscription?.dispose()
        cancelTooltipAutoDismiss()
        super.detachView()
    }

    /**
     * Delegates entirely to CacheManager.clear.
     */
    fun cleanCache() {
        mCacheManager.clear()
    }

    fun logStreetClicked() {
        mAnalyticsManager.logStreetClicked()
    }

    fun logGameClicked() {
        mAnalyticsManager.logGameClicked()
    }

    fun logStudioClicked() {
        mAnalyticsManager.logStudioClicked()
    }

    fun logNotificationCenterClicked() {
        mAnalyticsManager.logNotificationCenterClicked()
    }

    fun logProfileClicked() {
        mAnalyticsManager.logProfileClicked()
    }

    /**
     * get Profile
     */
    fun getProfile() {
        // Loads the user's profile together with the coin wallet, on the main thread. On success
        // it logs the profile to analytics, notifies the view, and may upload the app log when the
        // server has asked for it.
        val profileObs: Maybe<Profile> = mUserManager.loadMyProfileCoinWallet()
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(profileObs.subscribe({ profile ->
            mAnalyticsManager.logProfile(profile)
            mvpView?.profileLoaded()

            // log
            val now: Long = Calendar.getInstance().timeInMillis
            // The window is 10 * 60 * 1000 = 600000 ms. Example: with a last upload at 1000000 and
            // now at 1500000, 1600000 < 1500000 is false, so nothing is uploaded. At now = 1700000
            // the upload goes ahead and the stored time becomes 1700000.
            if (profile.isLogUploadRequested && PrefsManager.getLastLogUploadTime() + (10 * 60 * 1000) < now) {
                // debounce in 10 minutes
                PrefsManager.setLastLogUploadTime(now)

                uploadLogFile(profile.id)
            }
        }, (fun(error: Throwable) {
            TalrevanLog.addLog(error)
            // The view gets profileLoaded on failure as well, so it is notified however the load
            // ends.
            mvpView?.profileLoaded()
        })))
    }

    /**
     * The !! requires TalrevanLog's internal log file to exist. The file is reset only in the
     * completion callback; when the upload fails, it is kept.
     */
    private fun uploadLogFile(userId: String?) {
        val logFile: File = TalrevanLog.internalLogFile!!

        compositeDisposable.add(mUserManager.uploadLogFile(userId, logFile).subscribe({
        }, { error ->
            TalrevanLog.addLog(error)
        }, {
            // reset log file once the upload completes
            TalrevanLog.resetLogFile(mContext)
        }))
    }

    /**
     * Logs the open to analytics (entityId is the first argument), then reports it to
     * NotifManager. Errors are only logged.
     */
    fun notificationSystemOpen(notificationId: String?, entityId: String?) {
        mAnalyticsManager.logNotificationSystemOpen(entityId, notificationId)
        val obs: Completable = mNotificationManager.notificationSystemOpen(notificationId)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(obs.subscribe({}) { error ->
            TalrevanLog.addLog(error)
        })
    }

    /**
     * sign back in with the stored credentials
     * @return false if signing in is impossible (the user is then signed out)
     */
    fun signBackIn(): Boolean {
        // Returns true as soon as the sign-in request has been started, not when it succeeds. A
        // later failure signs out from the error handler. It returns false, after signing out,
        // when the identity type is neither facebook nor native, or when one of the caught
        // exceptions is thrown.
        val signIn = UserSignIn()
        try {
            val dECryptor = DeCryptor()
            // The facebook path sends the stored token unchanged. The native path decrypts two
            // stored values with DeCryptor, each under its own alias.
            if ("facebook" == PrefsManager.getUserIdentityType()) {
                signIn.identityType = "facebook"
                signIn.facebookAccessToken = PrefsManager.getFacebookToken()
            } else if ("native" == PrefsManager.getUserIdentityType()) {
                // Email and password are stored encrypted. The !! on each stored value requires
                // that value to be present.
                val email: String?
                val password: String?
                email = dECryptor.decryptData("secua", PrefsManager.getSecuAData()!!)
                password = dECryptor.decryptData("secub", PrefsManager.getSecuBData()!!)
                signIn.identityType = "native"
                signIn.emailAddress = email
                signIn.password = password
            } else {
                // inconsistent
                signOut()
                return false
            }

            // Applies to both identity types: reactivation is off and the stored device id is
            // sent.
            signIn.isReactivate = false
            signIn.deviceId = PrefsManager.getDeviceId()

            compositeDisposable.add(mAuthenticationManager.signIn(signIn).subscribe({
            }, (fun(error: Throwable) {
                TalrevanLog.addLog(error)
                signOut()
            })))
        } catch (tce: TypeCastException) {
            TalrevanLog.addLog(tce)
            signOut()
            return false
        } catch (ce: javax.security.cert.CertificateException) {
            TalrevanLog.addLog(ce)
            signOut()
            return false
        } catch (nsaex: NoSuchAlgorithmException) {
            TalrevanLog.addLog(nsaex)
            signOut()
            return false
        } catch (ioe: IOException) {
            TalrevanLog.addLog(ioe)
            signOut()
            return false
        } catch (kse: KeyStoreException) {
            TalrevanLog.addLog(kse)
            signOut()
            return false
        } catch (ikex: InvalidKeyException) {
            TalrevanLog.addLog(ikex)
            signOut()
            return false
        } catch (iapex: InvalidAlgorithmParameterException) {
            TalrevanLog.addLog(iapex)
            signOut()
            return false
        } catch (urex: UnrecoverableEntryException) {
            TalrevanLog.addLog(urex)
            signOut()
            return false
        } catch (nspex: NoSuchPaddingException) {
            TalrevanLog.addLog(nspex)
            signOut()
            return false
        } catch (nspex: NoSuchProviderException) {
            TalrevanLog.addLog(nspex)
            signOut()
            return false
        } catch (bpex: BadPaddingException) {
            TalrevanLog.addLog(bpex)
            signOut()
            return false
        } catch (ibsex: IllegalBlockSizeException) {
            TalrevanLog.addLog(ibsex)
            signOut()
            return false
        }

        return true
    }

    /**
     * The user's own id opens their own profile with no base page. Any other id gets arena home as
     * the base, when finishOnCancel is set, before the user's profile opens.
     */
    private fun redirectToProfileById(userId: String, finishOnCancel: Boolean) {
        if (UserManager.isMe(userId)) {
            mvpView?.redirectToMyProfile()
        } else {
            if (finishOnCancel)
                mvpView?.redirectToArenaHomeAsFirstPage()
            mvpView?.openUserProfile(userId)
        }
    }

    private fun redirectToProfileBySlug(slug: String, finishOnCancel: Boolean) {
        // With no cached profile, the safe call yields null, which never equals the non-null slug,
        // so the link opens as another user's profile.
        if (UserManager.getMyCachedProfile()?.slug == slug) {
            mvpView?.redirectToMyProfile()
        } else {
            if (finishOnCancel)
                mvpView?.redirectToArenaHomeAsFirstPage()
            mvpView?.openUserProfileBySlug(slug)
        }
    }

    /**
     * Extras are checked in a fixed order, and only the first one found acts. A null intent, or an
     * intent with none of these extras and no data, makes street the first page.
     */
    fun parseIntent(intent: Intent?) {
        if (null != intent && intent.hasExtra("MainActivity.extra.open_zendesk")) {
            ZenDeskUtils.startRequestActivity(mContext)
        } else if (null != intent && intent.hasExtra("MainActivity.extra.open_notifs")) {
            mvpView?.redirectToNotificationCenter()
        } else if (null != intent && intent.hasExtra("MainActivity.extra.open_profile_pending_videos")) {
            mvpView?.redirectToPendingVideos()
        } else if (null != intent && intent.hasExtra("MainActivity.extra.open_from_player_beat") &&
                !intent.getStringExtra("MainActivity.extra.open_from_player_beat").isNullOrEmpty()) {
            // Reached only when the beat extra holds a non-empty string. An empty value falls
            // through to the keak check and then to the data URI.
            mAnalyticsManager.logBackgroundPlayerOpenApp(AnalyticsConstants.ContentType.BEAT,
                    intent.getStringExtra("MainActivity.extra.open_from_player_beat"))
            mvpView?.expandPlayer()
        } else if (null != intent && intent.hasExtra("MainActivity.extra.open_from_player_keak")) {
            // Unlike the beat case, this branch only logs and does not expand the player.
            mAnalyticsManager.logBackgroundPlayerOpenApp(AnalyticsConstants.ContentType.KEAK,
                    intent.getStringExtra("MainActivity.extra.open_from_player_keak"))
        } else {
            if (intent?.data != null) {
                // The notification open is reported before the deep link is dispatched.
                notificationSystemOpen(intent)

                // deep link
                if (redirectFromDeepLink(intent.data, true) == null) {
                    // Reached when the view is detached or the URI cannot be parsed.
                    mvpView?.redirectToStreetAsFirstPage()
                }
            } else {
                mvpView?.redirectToStreetAsFirstPage()
            }
        }
    }

    /**
     * Both extras must be present. The notification_type extra is passed as the entityId argument.
     */
    private fun notificationSystemOpen(intent: Intent) {
        if (intent.hasExtra("notificationId")
                && intent.hasExtra("notification_type")) {
            // this happens when user tap on notifications that will open the app
            notificationSystemOpen(intent.getStringExtra("notificationId"),
                    intent.getStringExtra("notification_type"))
        }
    }

    /**
     * Calls popBackStack once per entry counted at the start. popBackStack enqueues each pop
     * rather than running it at once. The transaction opened above is then committed empty with
     * commitAllowingStateLoss.
     */
    private fun removeAllChildFragmentOf(parentFragment: Fragment) {
        val childFragmentManager = parentFragment.childFragmentManager
        val transaction = childFragmentManager.beginTransaction()

        // loop to pop all the back stacks
        for (i in 0 until childFragmentManager.backStackEntryCount) {
            childFragmentManager.popBackStack()
        }

        transaction.commitAllowingStateLoss()
    }

    /**
     * Acts only when the back stack is non-empty, the parent is visible and the child manager has
     * not saved its state. FragmentManager throws IllegalStateException when popping after its
     * state is saved.
     */
    fun shouldRemoveChildFragment(parentFragment: Fragment) {
        val childFragmentManager = parentFragment.childFragmentManager

        if (childFragmentManager.backStackEntryCount > 0) {
            if (parentFragment.isVisible && !childFragmentManager.isStateSaved) {
                removeAllChildFragmentOf(parentFragment)
            }
        }
    }

    /** **********************************************************
     *
     * On Ready callback
     *
     */
    private var isFirstPageReady: Boolean = false

    /**
     * Only item 0 sets the flag, and nothing ever clears it. Every later call, with any item,
     * calls onDataLoaded again. Example: onReady(1) does nothing, onReady(0) calls onDataLoaded,
     * and a following onReady(2) calls it a second time.
     */
    fun onReady(item: Int) {
        if (item == 0) {
            isFirstPageReady = true
        }

        checkDataLoaded()
    }

    private fun checkDataLoaded() {
        if (isFirstPageReady) {
            mvpView?.onDataLoaded()
        }
    }

    /**
     * Opt-out is logged only on a change from enabled to disabled. Example: stored true and system
     * false logs the opt-out and stores false. Stored false and system true stores true without
     * logging.
     */
    fun checkSystemNotificationEnabled() {
        val isSystemNotificationEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled()

        if (PrefsManager.isSystemNotificationEnabled() != isSystemNotificationEnabled) {
            if (PrefsManager.isSystemNotificationEnabled()) {
                mAnalyticsManager.logNotificationOptOut()
            }

            PrefsManager.setSystemNotificationEnabled(isSystemNotificationEnabled)
        }
    }

    fun logAudioOutputBluetooth() {
        mAnalyticsManager.logAudioOutputChanged(AnalyticsConstants.AudioOutputType.BLUETOOTH)
    }

    fun logAudioOutputWiredHeadset() {
        mAnalyticsManager.logAudioOutputChanged(AnalyticsConstants.AudioOutputType.WIRED_HEADSET)
    }

    fun logAudioOutputSpeaker() {
        mAnalyticsManager.logAudioOutputChanged(AnalyticsConstants.AudioOutputType.PHONE_SPEAKER)
    }

    fun subscribeToPendingActionBus() {
        // Subscribes at most once per presenter instance, because the field stays set even after
        // detachView disposes it. Later calls then do nothing. Events are listened for on the io
        // scheduler and handled on the main thread. Only the two action strings below act; any
        // other string is ignored.
        if (mPendingActionBusSubscription == null) {

            val busObservable: Observable<String> = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            mPendingActionBusSubscription = busObservable
                    .subscribe({ action ->
                        if(action == "action_notif_center") {
                            mvpView?.redirectToNotificationCenter()
                        } else if(action == "action_my_profile") {
                            mvpView?.redirectToMyProfile()
                        }
                    },
                            { error ->
                                TalrevanLog.addLog(error)
                            })
        }
    }

    fun logOnboardingPopUpShow(type: String?) {
        mAnalyticsManager.logOnboardingPopUpShow(type)
    }

    fun logOnboardingPopUpClose(isProfilePicSet: Boolean) {
        mAnalyticsManager.logOnboardingPopUpClose(isProfilePicSet)
    }

    fun logOnboardingSwipeUp() {
        mAnalyticsManager.logOnboardingSwipeUp()
    }

    companion object
}
