package com.talrevan.models

import android.os.Parcelable
import androidx.annotation.StringDef

/**
 * An interface for anything that serves as content.
 */
interface IContent : Parcelable {

    /**
     * Types of content the application will receive.
     *
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(CONTENT_TYPE_KEAK, CONTENT_TYPE_BATTLE, CONTENT_TYPE_BEAT, CONTENT_TYPE_PLAYLIST)
    annotation class ContentType

    fun getId(): String?

    companion object {
        // ContentType allows only these strings, and lint checks only the uses that carry the
        // annotation.
        const val CONTENT_TYPE_KEAK = "keak"
        const val CONTENT_TYPE_BATTLE = "battle"
        const val CONTENT_TYPE_BEAT = "beat"
        const val CONTENT_TYPE_PLAYLIST = "playlist"
    }
}
