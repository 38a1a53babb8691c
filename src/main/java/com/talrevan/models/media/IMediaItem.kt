package com.talrevan.models.media

import android.os.Parcelable

/**
 * Being Parcelable, a media item can be passed inside Android bundles and intents.
 */
interface IMediaItem : Parcelable {

    fun provideId(): String
    fun provideTitle(): String
    fun provideUsername(): String
    fun assignAffiliationToken(token: String)
    fun provideAffiliationToken(): String
    fun createAnalyticObject(): Map<String, Any?>
}
