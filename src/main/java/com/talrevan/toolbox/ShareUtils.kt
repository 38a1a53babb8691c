/*
 * Builds the public web links the app shares: each method parses DOMAIN_URL, appends path segments
 * for the shared item and, where a token is given or cached, an affiliationToken query parameter.
 * The builders keep no state, and when the id, username or slug is null or empty they return the
 * bare domain instead of a partial link. Segments and parameters go through Uri.Builder, which
 * percent-encodes them, so an id with spaces or slashes stays inside one segment.
 */
package com.talrevan.toolbox

import android.net.Uri

import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Beat
import com.talrevan.models.Playlist

import java.util.Locale

/**
 * Utils for share feature
 */
object ShareUtils {

    private const val DOMAIN_URL = "https://www.talrevan.com/"

    @JvmStatic
    fun buildShareDomainWithAffiliation(): String {
        // The language segment is "fr" only when the default locale equals Locale.FRANCE exactly;
        // fr_CA or fr_BE gives "en".
        val builder = Uri.parse(DOMAIN_URL).buildUpon().appendPath(if (Locale.getDefault() == Locale.FRANCE) "fr" else "en")
        val token = UserManager.getMyCachedProfile()?.profile?.affiliationToken
        return if (token.isNullOrBlank()) {
            builder.build().toString()
        } else {
            builder.appendQueryParameter("affiliationToken", token).build().toString()
        }
    }

    @JvmStatic
    fun buildShareKeakLink(id: String?, affiliationToken: String?): String {
        if (id.isNullOrEmpty()) return DOMAIN_URL
        val builder = Uri.parse(DOMAIN_URL).buildUpon()
                .appendPath("keak")
                .appendPath(id)

        return if (affiliationToken.isNullOrBlank()) {
            builder.build().toString()
        } else {
            builder.appendQueryParameter("affiliationToken", affiliationToken).build().toString()
        }
    }


    fun buildShareKeakLinkById(id: String?): String {
        if (id.isNullOrEmpty()) return DOMAIN_URL
        return Uri.parse(DOMAIN_URL)
                .buildUpon()
                .appendPath("keak")
                .appendPath(id)
                .build().toString()
    }

    @JvmStatic
    fun buildShareProfileLink(username: String?): String {
        if (username.isNullOrEmpty()) return DOMAIN_URL
        return Uri.parse(DOMAIN_URL)
                .buildUpon()
                .appendPath("profile")
                .appendPath(username)
                .build().toString()
    }

    @JvmStatic
    fun buildShareBeatLink(beat: Beat?, affiliationToken: String?): String {
        val slug = beat?.slug
        if (slug.isNullOrEmpty()) return DOMAIN_URL

        val builder = Uri.parse(DOMAIN_URL)
                .buildUpon()
                .appendPath(if (beat!!.single) "track" else "beat")
                .appendPath(slug)

        return if (affiliationToken.isNullOrBlank()) {
            builder.build().toString()
       } else {
            builder.appendQueryParameter("affiliationToken", affiliationToken).build().toString()
       }
    }

    @JvmStatic
    fun buildSharePlaylistLink(playlist: Playlist?): String {
        val slug = playlist?.slug
        if (slug.isNullOrEmpty()) return DOMAIN_URL
        return playlist!!.let { playlistItem ->
            return Uri.parse(DOMAIN_URL)
                    .buildUpon()
                    .appendPath(if (playlistItem.album) "album" else "playlist")
                    .appendPath(slug)
                    .build().toString()
        }
    }

    @JvmStatic
    fun buildShareBattleLinkById(id: String?): String {
        if (id.isNullOrEmpty()) return DOMAIN_URL
        return Uri.parse(DOMAIN_URL)
                .buildUpon()
                .appendPath("battle")
                .appendPath(id)
                .build().toString()
    }

    fun buildShareTopicLink(id: String?): String {
        if (id.isNullOrEmpty()) return DOMAIN_URL
        return Uri.parse(DOMAIN_URL)
                .buildUpon()
                .appendPath("topic")
                .appendPath(id)
                .build().toString()
    }
}
