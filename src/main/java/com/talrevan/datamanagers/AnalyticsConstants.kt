/*
 * Holds fixed strings, grouped into nested objects, that other code reads by name as analytics
 * parameter names and values. Nothing here runs logic or calls anything. `const val` members are
 * inlined by the compiler at each use site, so changing one needs its callers recompiled, while
 * plain `val` members are read from the object at run time. Several strings appear in more than
 * one group, so code that gets only the string cannot tell which group it came from. The two
 * `@JvmField var` members in ContentType are the only mutable state, and any write changes the
 * value for every reader in the process.
 */
package com.talrevan.datamanagers

/**
 * FACEBOOK and PHONE here have the same text as AuthenPlatform.FACEBOOK and
 * AudioOutputType.PHONE_SPEAKER, so a plain string comparison treats them as equal.
 */
object AnalyticsConstants {
    //filters
    const val WIFI = "wifi"
    const val DATA = "data"

    //logins
    const val TRUE = "true"
    /**
     * Together with TRUE, this carries a boolean outcome as text; Kotlin's Boolean.toString()
     * gives these same lowercase strings, so either form compares equal.
     */
    const val FALSE = "false"
    const val FACEBOOK = "facebook"
    const val EMAIL = "email"
    const val PHONE = "phone"

    //verification
    const val VERIFICATION_FAILED = "verificationFailed"

    //camera
    const val FRONT = "front"
    const val BACK = "back"

    //import
    const val FILE_BROWSER = "fileBrowser"

    object RotateMethod {
        val TURN = "turn"
        val ICON = "icon"
    }

    /**
     * LANDSCAPE is a plain val and PORTRAIT is a const. Both compare the same by value, but only
     * PORTRAIT can be used where a compile-time constant is required, such as an annotation
     * argument.
     */
    object RotateFormat {
        val LANDSCAPE = "landscape"
        const val PORTRAIT = "portrait"
    }

    object ShareFormat {
        val URL = "url"
        val FULL_VIDEO = "full_video"
    }

    /**
     * These are parameter names rather than values. Their casing is not uniform ("playlistID",
     * "contentId", "mycomment"), so any side that matches names exactly must use these strings as
     * written.
     */
    object Key {
        const val PLAYLIST_TYPE = "playlistType"
        const val ORIGIN = "origin"
        const val CONTENT_ID = "contentId"
        const val CONTENT_TYPE = "contentType"
        const val SELECTED_USER_ID = "selectedUserId"
        const val TARGET_USER_ID = "targetUserId"
        const val PLAYLIST_ID = "playlistID"
        const val FLAG_NAME = "flagName"
        const val SOCIALMEDIA_NAME = "socialMedia"
        const val UNKNOWN = "unknown"
        const val VIDEO_ID = "videoID"
        const val BEAT_ID = "beatID"
        const val MY_COMMENT = "mycomment"
        const val NOTIFICATION_TYPE = "notifType"
        const val CONNECTION_TYPE = "connection"
        const val PLATFORM = "platform"
        const val FORMAT = "format"
        const val USER_ID = "userID"
        const val REPORTING_REASON = "reportingReason"
        const val TIME = "time"
        const val STATUS = "status"
        const val FILE_SIZE = "fileSize"

        const val TYPE = "type"
        const val TEXT = "text"
        const val AUDIO_OUTPUT = "audioOutput"
        const val TRIGGER = "trigger"
        const val SUCCESS = "success"
        const val VALUE = "value"
        const val ERROR_MESSAGE = "errorMessage"
        const val METHOD = "method"
        const val TAG_NAME = "tagName"

        const val PLAYER_FORMAT = "playerFormat"
        const val PROFILECOMPLETION = "profileCompletion"
        const val ITEMCLICKED = "itemClicked"
    }

    /**
     * KEAK, BATTLE, LIVE and TRACK start with the same text as the matching ContentType members,
     * so values from either group compare equal.
     */
    object StudioContentType {
        const val KEAK = "keak"
        const val BATTLE = "battle"
        const val DANCE = "dance"
        const val BEATMAKER = "beatmaker"
        const val COLLECTION = "collection"
        const val MUSICVIDEO = "musicVideo"
        const val LIVE = "live"
        const val TRACK = "track"
    }

    object PopUpType {
        const val STREET = "street"
        const val GAME = "game"
        const val BELL = "bell"
        const val SHARE = "share"
        const val STUDIO = "studio"
    }

    //share platform
    object SharePlatform {
        val INSTAGRAM = "instagram"
        private const val INSTAGRAM_STORY = "instagramStory"
        private const val FACEBOOK = "facebook"
        val MESSENGER = "messenger"
        val WHATSAPP = "whatsapp"
        val YOUTUBE = "youtube"
        val TWITTER = "twitter"
        private const val SNAPTCHAT = "snapchat"
        /**
         * The member name and its value differ ("textMessage"); only the value is compared or
         * sent, so renaming the member changes nothing at run time.
         */
        val MMS = "textMessage"
        const val COPY_LINK = "copyLink"
        val DOWNLOAD = "download"
        val MORE_BUTTON = "moreButton"
    }

    /**
     * SUCCESS has the same text as Key.SUCCESS; one fills a value slot and the other names a
     * parameter, so they cannot be told apart from the string alone.
     */
    object UploadStatus {
        const val SUCCESS = "success"
        const val FAILURE = "failure"
    }

    /**
     * Many values are dot-separated paths, and each ARENA_*_PAGE entry is its shorter sibling plus
     * ".page". For example, ARENA_BEATS "arena.beats" becomes "arena.beats.page". Other entries
     * use camelCase or underscores, such as "myValidPlaylist" and "deep_link".
     */
    object Origin {
        const val NOTIFICATION = "notification"
        const val STREET = "street"
        const val ARENA = "arena"
        const val ARENA_FEATURED = "arena.featured"
        const val ARENA_PLAYLISTS = "arena.playlists"
        const val ARENA_PLAYLISTS_PAGE = "arena.playlists.page"
        const val ARENA_TOP_VIDEOS = "arena.topvideos"
        const val ARENA_TOP_VIDEOS_PAGE = "arena.topvideos.page"
        const val ARENA_LAST_VIDEOS = "arena.lastvideos"
        const val ARENA_LAST_VIDEOS_PAGE = "arena.lastvideos.page"
        const val ARENA_BATTLES = "arena.battles"
        const val ARENA_BATTLES_PAGE = "arena.battles.page"
        const val ARENA_BEATS = "arena.beats"
        const val ARENA_BEATS_PAGE = "arena.beats.page"
        const val ARENA_ACTIVE_LIVES = "arena.activelives"
        const val ARENA_ACTIVE_LIVES_PAGE = "arena.activelives.page"
        val ARENA_DEAL = "arena.deal"
        val ARENA_DEAL_PAGE = "arena.deal.page"
        const val MY_PROFILE_PAGE = "myProfile.page"
        const val PROFILE_PREVIEW = "profile.preview"
        const val PROFILE_PAGE = "profile.page"
        const val MY_VALID_PLAYLIST = "myValidPlaylist"
        const val OTHERS_VALID_PLAYLIST = "validPlaylist"
        const val MY_BEATS_PLAYLIST = "myBeatsPlaylist"
        const val OTHERS_BEATS_PLAYLIST = "beatsPlaylist"
        const val MY_REGULAR_PLAYLIST = "myPlaylist"
        const val OTHERS_REGULAR_PLAYLIST = "playlist"
        const val DEEP_LINK = "deep_link"
        const val BEAT_DETAILS = "beat_details"
        const val TAG_DETAILS = "tag_details"
        const val PRIZE = "prize_money"
        const val STUDIO = "studio"
        val UNKNOWN = "unknown"
        const val WAM_PREVIEW = "wam.preview"
        const val PLAYER_MINI = "miniPlayer"
        /**
         * PLAYER_EXPANDED and BACKGROUND have exactly the same text as PlayerFormat.EXPANDED and
         * PlayerFormat.BACKGROUND, so an origin and a player format with these values carry
         * identical strings.
         */
        const val PLAYER_EXPANDED = "expandedPlayer"
        val BACKGROUND = "background"
        val SEARCH_PREVIEW = "search.preview"
        val SEARCH_PAGE = "search.page"
        const val PROFILE_SETTINGS = "profile.settings"
        val STUDIO_LIVE = "studio.live"
        const val STREET_DETAIL = "street.detail"
        val TOPIC = "topic"

    }

    /**
     * MINI is "mini" while Origin.PLAYER_MINI is "miniPlayer", yet EXPANDED matches
     * Origin.PLAYER_EXPANDED. Code that maps one group onto the other cannot rely on a shared
     * pattern.
     */
    object PlayerFormat {
        const val MINI = "mini"
        const val IN_CELL = "inCell"
        val EXPANDED = "expandedPlayer"
        val BACKGROUND = "background"
    }

    object AuthenPlatform {
        val INSTAGRAM = "instagram"
        val FACEBOOK = "facebook"
        val APPLE = "apple"
        val TWITTER = "twitter"
        val GOOGLE = "google"
    }

    /**
     * Values are lowercase dot-separated paths, and each MORE variant inserts ".more" before the
     * last segment. For example, PLAYLIST_SHARE "playlist.share" pairs with PLAYLIST_MORE_SHARE
     * "playlist.more.share".
     */
    object AuthenTrigger {
        const val NOTIFICATIONS = "notifications"
        const val STUDIO_BATTLE = "studio.battle"
        const val STUDIO_VIDEO = "studio.video"
        const val STUDIO_ACAPELLA = "studio.video.acappella"
        const val STUDIO_LIVESTREAM = "studio.livestream"
        const val STUDIO_CLIP = "studio.clip"
        const val STUDIO_TRACK = "studio.track"
        const val STUDIO_BEAT = "studio.beat"
        const val TAB_BAR_PROFILE = "tabbar.profile"
        const val COMMENTS_LIKE = "comments.like"
        const val COMMENTS_TEXT_BOX = "comments.textbox"
        const val KEAK_SHARE = "keak.share"
        const val KEAK_PLAYLIST_ADD = "keak.playlist.add"
        const val KEAK_MORE = "keak.more"
        const val BEAT_CELL_VALID = "beat.cell.valid"
        const val BEAT_CELL_SHARE = "beat.cell.share"
        val BEAT_EXPANDED_PLAYER_VALID = "beat.expandedplayer.valid"
        val BEAT_EXPANDED_PLAYER_SHARE = "beat.expandedplayer.share"
        val BEAT_EXPANDED_PLAYER_KEAK_IT = "beat.expandedplayer.keakit"
        val BEAT_EXPANDED_PLAYER_ADD_TO_PLAYLIST = "beat.expandedplayer.addtoplaylist"
        val BEAT_INFO_PAGE_VALID = "beat.infopage.valid"
        private const val BEAT_INFO_PAGE_MORE_VALID = "beat.infopage.more.valid"
        private const val BEAT_INFO_PAGE_SHARE = "beat.infopage.share"
        val BEAT_INFO_PAGE_MORE_SHARE = "beat.infopage.more.share"
        val BEAT_INFO_PAGE_KEAK_IT = "beat.infopage.keakit"
        val BEAT_INFO_PAGE_MORE_KEAK_IT = "beat.infopage.more.keakit"
        val BEAT_INFO_PAGE_ADD_TO_PLAYLIST = "beat.infopage.addtoplaylist"
        val BEAT_INFO_PAGE_MORE_ADD_TO_PLAYLIST = "beat.infopage.more.addtoplaylist"
        val BEAT_PLAYLIST_ADD_TO_PLAYLIST = "beat.playlists.addtoplaylist"
        val PLAYLIST_SUBSCRIBE = "playlist.subscribe"
        val PLAYLIST_SHARE = "playlist.share"
        val PLAYLIST_MORE_SHARE = "playlist.more.share"
        const val USER_SUBSCRIBE = "user.subscribe"
        const val ARENA_BATTLE = "arena.battle"
        const val BEAT_CELL_LONG_CLICK_KEAK_IT = "beat.cell.longclick.keakit"
        val SEARCH_RESULT_MORE_KEAK_IT = "searchresult.more.keakit"
        val SEARCH_RESULT_MORE_ADD_TO_PLAYLIST = "searchresult.more.addtoplaylist"
        private const val SEARCH_RESULT_BUY_BEAT = "searchresult.beat.buy"
        const val KEAK_VALID = "keak.valid"
        const val PRIZE_VOTE = "prize.vote"
        const val PRIZE_PARTICIPATE = "prize.participate"
        const val USER_MORE = "user.more"
        const val TAG_INFO_PAGE_KEAK_IT = "tag.infopage.keakit"

        /**
         * These follow the same ".more" insertion, so "beat.expandedplayer.valid" becomes
         * "beat.expandedplayer.more.valid".
         */
        val BEAT_EXPANDED_PLAYER_MORE_VALID = "beat.expandedplayer.more.valid"
        val BEAT_EXPANDED_PLAYER_MORE_SHARE = "beat.expandedplayer.more.share"
        val BEAT_EXPANDED_PLAYER_MORE_KEAK_IT = "beat.expandedplayer.more.keakit"
        val BEAT_EXPANDED_PLAYER_MORE_ADD_TO_PLAYLIST =
            "beat.expandedplayer.more.addtoplaylist"

        val LIVE_VALID = "live.valid"
        val LIVE_SUBSCRIBE = "live.subscribe"
        val LIVE_COMMENT = "live.comment"
        val LIVE_SHARE = "live.share"
        val LIVE_MORE = "live.more"
        const val KEAK_SUBSCRIBE = "keak.subscribe"

        val LIVE_TIP = "live.tip"
        const val KEAK_TIP = "keak.tip"
        val DEAL_PARTICIPATE = "deal.participate"
        const val USER_TIP = "user.tip"
        const val BATTLE_VOTE = "battle.vote"
        const val BEAT_VALID = "beat.valid"
        val TOPIC_SHARE = "topic.share"
        val TOPIC_MORE = "topic.more"
    }


    /**
     * These values start with a capital letter, unlike ContentType, so "Beat" and ContentType.BEAT
     * "beat" differ under Kotlin's default case-sensitive String equality.
     */
    object ReportContentType {
        val VIDEO = "Video"
        val BATTLE = "Battle"
        val BEAT = "Beat"
        val PROFILE = "Profile"
        val COMMENT = "Comment"
    }

    object ContentType {
        @JvmField
        var PROFILE = "profile"
        const val KEAK = "keak"
        const val BATTLE = "battle"
        const val BEAT = "beat"
        const val LIVE = "live"
        /**
         * TRACK is mutable and shared process-wide like PROFILE, unlike StudioContentType.TRACK,
         * which is a const with the same starting text and is inlined where it is used.
         */
        @JvmField
        var TRACK = "track"
        val TOPIC = "topic"
    }

    object ProfileCompletionState {
        const val PHOTO = "photo"
        const val CITY = "city"
        const val BIO = "bio"
        const val SKILLS = "skills"
        const val NUMERO = "numero"
        const val SOCIALNETWORKS = "socialnetworks"
    }


    /**
     * These values are short codes. PHONE_SPEAKER's "phone" equals the top-level PHONE, so the
     * string alone does not show which group produced it.
     */
    object AudioOutputType {
        const val PHONE_SPEAKER = "phone"
        const val WIRED_HEADSET = "aux"
        const val BLUETOOTH = "bt"
    }

    /**
     * BEAT has the same text as ContentType.BEAT ("beat"), and CUSTOM_BEAT uses an underscore
     * where several other groups use camelCase.
     */
    object SelectBeatType {
        const val ACAPELLA = "acapella"
        const val BEAT = "beat"
        const val CUSTOM_BEAT = "custom_beat"
    }

    /**
     * This id placeholder is the text "-1", not a number, so checks against it compare strings. An
     * integer -1 turned into text with toString() matches it, but a value such as "-01" does not.
     */
    const val NO_KEAK_ID = "-1"
}
