/*
 * Defines the application-wide component. Getters hand out the shared managers, network helpers
 * and the application object to any caller holding the component. Inject overloads fill the
 * application class and its background services. The interface carries the javax.inject Singleton
 * scope, which marks scoped bindings behind these getters to be created once per component
 * instance rather than once per call. Unlike the activity-level interface, it exposes getters, so
 * other code can read these objects directly without an inject overload of its own.
 */
package com.talrevan.injection.components

import android.content.Context

import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.FeedManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.datamanagers.SessionManager
import com.talrevan.datamanagers.SuggestionsManager
import com.talrevan.datamanagers.UploadManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.network.EventService
import com.talrevan.network.QueuedActionsService
import com.talrevan.network.UploadJobService
import com.talrevan.network.talrevan.TalrevanApiErrorBus
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.network.notification.MyFcmListenerService
import com.talrevan.ui.player.service.listmedia.PlayerService
import com.talrevan.ui.player.service.singlemedia.PlayerHolderService

import javax.inject.Singleton

@Singleton
interface ApplicationComponent {
    /**
     * Exposes both a plain Context and TalrevanApp. Callers needing members specific to TalrevanApp use
     * application().
     */
    fun context(): Context

    fun application(): TalrevanApp
    fun talrevanService(): TalrevanService
    fun talrevanApiHelper(): TalrevanApiHelper
    fun authenticationManager(): AuthenticationManager
    fun uploadManager(): UploadManager
    fun userDataManager(): UserManager
    fun beatsDataManager(): BeatsDataManager
    fun playlistManager(): PlaylistManager
    fun smartFeedSessionManager(): SessionManager
    fun feedManager(): FeedManager
    fun contentSingleton(): ContentSingleton
    fun downloadManager(): DownloadManager
    fun notifManager(): NotifManager
    fun liveSteamManager(): LiveStreamManager
    fun analyticsManager(): AnalyticsManager
    fun talrevanApiErrorBus(): TalrevanApiErrorBus
    fun cacheManager(): CacheManager
    fun prizeMoneyManager(): PrizeMoneyManager
    fun financialManager(): FinancialManager
    fun suggestionsManager(): SuggestionsManager

//injection
    fun inject(talrevanApp: TalrevanApp)
    /**
     * Each inject overload takes a concrete class. A subclass passed with a wider static type
     * would resolve to a matching supertype's overload, and a type with no matching overload would
     * not compile.
     */
    fun inject(eventService: EventService)
    fun inject(queuedActionsService: QueuedActionsService)
    fun inject(uploadJobService: UploadJobService)
    fun inject(myFcmListenerService: MyFcmListenerService)

//services
    fun inject(playerService: PlayerService)
    fun inject(playerHolderService: PlayerHolderService)
}
