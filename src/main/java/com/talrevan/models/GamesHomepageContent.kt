/*
 * Games homepage payload filled by Gson, where each section is a nullable, mostly paginated result
 * that stays null when the response omits it. Setters are private, so outside code only reads the
 * sections Gson fills in.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest

/**
 * A model used to retrieve the contents of the games homepage.
 */
class GamesHomepageContent {
    @Expose
    var supportedLocales: List<Locale>? = null
        /**
         * The private setter keeps the section read-only for callers, while Gson writes the
         * backing field directly through reflection.
         */
        private set
    
    @Expose
    var topics: PaginatedResults<Topic>?= null
        private set
    
    /**
     * Pages plain strings rather than model objects.
     */
    @Expose
    var trendingTags: PaginatedResults<String>? = null
        private set

    @Expose
    var latestSingles: PaginatedResults<Beat>? = null
        private set

    @Expose
    var topSingles: PaginatedResults<Beat>? = null
        private set

    @Expose
    var topBeats: PaginatedResults<Beat>? = null
        private set

    @Expose
    var topBeatCategories: PaginatedResults<BeatCategory>? = null
        private set

    @Expose
    var bestSellablesBeats: PaginatedResults<Beat>? = null
        private set

    @Expose
    var latestContent: PaginatedResults<IMediaItem>? = null
        private set

    @Expose
    var topContent: PaginatedResults<IMediaItem>? = null
        private set

    @Expose
    var activeLives: PaginatedResults<IMediaItem>? = null
        private set

    @Expose
    var performers: PaginatedResults<Profile>? = null
        private set

    @Expose
    var discovr: PaginatedResults<Profile>? = null
        private set

    @Expose
    var quests: PaginatedResults<Quest>? = null
        private set

    /**
     * A single object rather than a paginated list.
     */
    @Expose
    var prizeMoney: PrizeMoney? = null
        private set

    @Expose
    var gameHits: PaginatedResults<IMediaItem>? = null
        private set

    @Expose
    var liveBattles: PaginatedResults<IMediaItem>? = null
        private set

    @Expose
    var topAlbums: PaginatedResults<Playlist>? = null
        private set

    @Expose
    var gamePlaylists: PaginatedResults<Playlist>? = null
        private set

    /**
     * The JSON key is spelled carroussel, so this annotation maps it onto the carousel property.
     */
    @SerializedName("carroussel")
    @Expose
    var carousel: GameCarousel? = null
        private set
}
