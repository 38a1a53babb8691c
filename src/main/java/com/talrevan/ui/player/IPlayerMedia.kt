package com.talrevan.ui.player

import android.os.Parcelable
import com.talrevan.models.ProfileBase

/**
 * Parcelable, so media lists can travel in Bundles and Intents.
 */
interface IPlayerMedia : Parcelable {
    fun getCoverUrl(): String
    fun provideId(): String
    fun provideTitle(): String
    fun provideMediaUrl(): String
    fun getArtistProfile(): ProfileBase
    fun provideDuration(): Int
    fun provideIsLiked(): Boolean
    fun assignLiked(isLiked: Boolean)
}
