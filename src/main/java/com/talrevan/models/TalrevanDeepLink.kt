/*
 * Describes a parsed deep link as a Type tag, a list of string values and optional Query data such
 * as an affiliation token or a BeatQuery. Type is fixed at construction, while values and query
 * are var and can be replaced afterwards.
 */
package com.talrevan.models

import com.talrevan.models.beatfacet.BeatQuery

/**
 * The meaning of values depends on type, and nothing here checks how many entries a given type
 * needs.
 */
data class TalrevanDeepLink(
        val type: Type,
        var values:List<String>,
        var query : Query?=null) {

    /**
     * Both fields default to null, so an empty Query() carries no extra data.
     */
    data class Query(var affiliationToken:String?=null,
                     var beatQuery : BeatQuery?=null
                     )

    /**
     * A closed set of link destinations, so a when over Type with no else branch must list every
     * constant and stops compiling if a constant is added.
     */
    enum class Type {
        KEAK,
        BATTLE,
        STREET,
        NOTIFICATION_CENTER,
        PROFILE,
        PROFILE_EDIT,
        PROFILE_SLUG,
        PROFILE_BEATS,
        PROFILE_VIDEO_LIST,
        BEAT_PROFILE,
        PROFILE_BOUGHT_LIST,
        PRIZEMONEY_BY_SLUG,
        PRIZEMONEY_BY_ID,
        STUDIO_HOME,
        STUDIO_RECORD_BEAT,
        STUDIO_RECORD_ACAPELLA,
        STUDIO_BEATS_LOCAL,
        STUDIO_BEATS_CATEGORY,
        STUDIO_BEAT_DETAIL,
        STUDIO_BEAT_CATALOG,
        STUDIO_UPLOAD_CLIP,
        STUDIO_BEAT_UPLOAD,
        HASHTAG,
        SETTINGS,
        ZENDESK,
        ZENDESK_CONTACT_US,
        ARENA_HOME,
        ARENA_REZO,
        ARENA_SEARCH,
        ARENA_TOP_KEAKRZ,
        ARENA_TOP_CONTENT,
        ARENA_TOP_BEATS,
        ARENA_ONGOING_BATTLES,
        ARENA_LAST_CONTENT,
        ARENA_PLAYLISTS,
        ARENA_SHOP,
        ARENA_BEATMAKERS,
        ARENA_BEATS_CATEGORY,
        ARENA_BEATS_CATEGORY_BY_SLUG,
        MESSENGER_CONVERSATION,
        MESSENGER_USER,
        PLAYLIST,
        PLAYLIST_BY_SLUG,
        HELP_CENTER,
        TRACK,
        ALBUM,
        BEAT_DETAIL,
        BEAT_BUY,
        BEATMAKERS,
        COMMENT_CONTENT_KEAK,
        COMMENT_CONTENT_BATTLE,
        COMMENT_CONTENT_BEAT,
        NOTIF_PROMPT,
        NOTIF_SETTINGS,
        PURCHASES,
        BUY_BUNDLE,
        LIVE,
        QUEST,
        QUEST_DASHBOARD,
        TOPIC
    }
}
