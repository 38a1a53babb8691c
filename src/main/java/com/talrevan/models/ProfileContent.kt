/*
 * Gson-mapped data for one profile page: the user's Profile, read from the JSON key "user", and
 * one PaginatedResults per content list, such as latest singles, purchases, tippers and quests.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.financial.Tipper
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Contributor
import com.talrevan.models.quest.Quest

class ProfileContent {
    /**
     * The Kotlin name differs from the JSON key, so this annotation maps it; without it Gson would
     * look for "profile" instead.
     */
    @SerializedName("user")
    @Expose
    var profile: Profile? = null

    @Expose
    var latestContent = PaginatedResults<IMediaItem>()

    @Expose
    var latestSingles = PaginatedResults<Beat>()

    @Expose
    var latestAlbums = PaginatedResults<Playlist>()

    @Expose
    var latestBeats = PaginatedResults<Beat>()

    @Expose
    var latestPlaylists = PaginatedResults<Playlist>()

    @Expose
    var latestPurchases = PaginatedResults<PurchaseCartItem>()

    @Expose
    var topTippers = PaginatedResults<Tipper>()

    @Expose
    var quests = PaginatedResults<Quest>()

    @Expose
    var topContributors = PaginatedResults<Contributor>()

    // Not in API
    var pendingVideo: Int = 0
}
