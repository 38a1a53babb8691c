package com.talrevan.injection.modules

import android.content.Context
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.SessionManager
import com.talrevan.network.talrevan.TalrevanApiErrorBus
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * This is the Module from Dagger injection
 */
@Module
class ApplicationModule (private val mApp: TalrevanApp) {

    /**
     * Provide TalrevanApp instance
     * @return TalrevanApp
     */
    @Provides
    @Singleton
    fun provideApplication(): TalrevanApp = mApp

    /**
     * Provide the Application Context instance from the TalrevanApp instance
     * @return Context
     */
    @Provides
    fun provideApplicationContext(): Context = mApp

    /**
     * Provide TalrevanApiErrorBus instance
     * @constraint Retrofit component needs to be initialized
     * @return TalrevanApiErrorBus
     */
    @Provides
    @Singleton
    fun providesTalrevanApiErrorBus(retrofit: Retrofit, context: Context) =
        TalrevanApiErrorBus(retrofit, context)

    /**
     * Provide SessionManager instance
     * @return SessionManager
     */
    @Singleton
    @Provides
    fun providesSessionManager(talrevanApiHelper: TalrevanApiHelper, talrevanService: TalrevanService) =
        SessionManager(talrevanApiHelper, talrevanService)


    /**
     * One DownloadManager per component, built from the Context bound above, which is always the
     * TalrevanApp instance, so it holds no Activity. The TalrevanService it shares with SessionManager
     * must also be bound in this graph, or Dagger fails the build.
     */
    @Singleton
    @Provides
    fun providesDownloadManager(context: Context, talrevanService: TalrevanService) =
        DownloadManager(context, talrevanService)

}
