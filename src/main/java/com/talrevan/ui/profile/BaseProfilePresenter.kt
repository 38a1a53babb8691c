/*
 * Shared presenter logic for profile screens: it works out which profile to load from screen
 * arguments, keeps the loaded ProfileContent, answers the view's questions about section emptiness
 * and "see more" links, opens social links, and builds player requests. Subclasses supply the real
 * loading (initProfile by id, initSlugProfile by slug), the view refresh and every analytics hook.
 * profileContent is public and settable, and every query here reads it, treating null as "nothing
 * loaded". refreshProfileInfo fetches only the Profile on the io scheduler and swaps it into the
 * existing content on the main thread. Intents are handed to mvpView.launchIntent, so nothing
 * opens while no view is attached.
 */
package com.talrevan.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Beat
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Generic over the view type so subclasses get a typed mvpView; the four dependencies are public
 * vals, so subclasses can use them directly.
 */
abstract class BaseProfilePresenter<T : BaseProfileMvpView>(val mUserManager: UserManager,
                                                            val mCacheManager: CacheManager,
                                                            val mAnalyticsManager: AnalyticsManager,
                                                            val mContext: Context) : BasePresenter<T>() {

    /**
     * Analytics origin forwarded to the AnalyticsManager calls below; isFromMyProfile compares it
     * with WAM_PREVIEW.
     */
    var origin: String? = null
    /**
     * Only read by isVideoListEmpty: any nonzero count keeps the video section from being reported
     * as empty.
     */
    var pendingVideoCount = 0
    /**
     * Written only by initProfile(Bundle); a missing key reads as false because Bundle.getBoolean
     * defaults to false.
     */
    var mRedirectToProfileBeatList: Boolean = false
    private set

    var mRedirectToProfileVideoList: Boolean = false
    private set
    /**
     * Null until something assigns it; all the has-more and empty checks treat null as zero items.
     */
    var profileContent: ProfileContent? = null

    open val profile: Profile?
        get() = profileContent?.profile

    val isFromMyProfile: Boolean
        get() = AnalyticsConstants.Origin.WAM_PREVIEW == origin

    abstract fun initProfile(profileId: String?): Boolean

    abstract fun initSlugProfile(slug: String): Boolean

    /**
     * Picks one source in order (a Profile parcel, then a userId key, then a userSlug) and shows
     * the load error whenever the chosen loader returns false.
     */
    fun initProfile(arguments: Bundle) {
        mRedirectToProfileBeatList = arguments.getBoolean("redirect_to_beat_list")
        mRedirectToProfileVideoList = arguments.getBoolean("redirect_to_video_list")

        // a profile passed in the arguments takes precedence over a user id or slug
        if (arguments.getParcelable<Parcelable>("profile") != null) {
            // Only the id of the parcelled profile is used, so the content is loaded again rather
            // than shown from the parcel.
            val profile = arguments.getParcelable<Profile>("profile")
            if (profile == null || !initProfile(profile.id)) {
                mvpView?.showLoadError()
            }
        } else if (arguments.containsKey("userId")) {
            if (!initProfile(arguments.getString("userId", null))) {
                mvpView?.showLoadError()
            }
        } else {
            val slug = arguments.getString("userSlug", null)
            if (!initSlugProfile(slug)) {
                mvpView?.showLoadError()
            }
        }
    }

    /**
     * With content already loaded, the bundle is ignored and the loaded profile id is reused; this
     * requires that the content has a profile. Without content, the bundle is parsed again.
     */
    fun refreshAllProfile(bundle: Bundle) {
        profileContent?.let {
            initProfile(it.profile!!.id)
        } ?: run {
            initProfile(bundle)
        }
    }

    abstract fun refreshProfileInfoViews(profile: Profile?)

    /**
     * False when nothing is loaded or the profile carries no relationships.
     */
    fun hasBlockedMe(): Boolean {
        val relationship = profileContent?.profile?.relationships
        return relationship != null && relationship.hasBlockedMe
    }

    /**
     * Both the server relationship flag and the local cache BLOCKED state must agree; either one
     * alone gives false.
     */
    fun isBlocked(): Boolean {
        val content = profileContent
        val profile = content?.profile
        val relationship = profile?.relationships
        return content != null && profile != null && relationship != null
                && relationship.isBlocked && mCacheManager.hasState(profile.id!!, CacheManager.State.BLOCKED)
    }

    /**
     * Does nothing unless content with a profile id is already loaded; only the Profile is fetched
     * again, not the content lists.
     */
    fun refreshProfileInfo() {
        val content = profileContent
        content?.let {
            val id = it.profile?.id
            id?.let { profileId ->
                val getCache = mUserManager.getUserProfile(profileId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                // Kept in compositeDisposable so BasePresenter can dispose it; errors are only
                // logged and the views stay as they were.
                compositeDisposable.add(getCache
                        .subscribe({ profile ->
                            profileContent?.profile = profile
                            refreshProfileInfoViews(profile)
                        }, { TalrevanLog.addLog(it) })
                )
            }
        }
    }

    /**
     * Null content or null items give false because of the == true check; the section counts as
     * empty only when its list is known to be empty and no videos are pending.
     */
    fun isVideoListEmpty(): Boolean {
        return profileContent?.latestContent?.items?.isEmpty() == true
                && pendingVideoCount == 0
    }

    /**
     * Same threshold as the other has-more checks: 2 items gives false, 3 or more gives true, and
     * missing lists count as 0.
     */
    fun isVideoListHasMore(): Boolean {
        val size = profileContent?.latestContent?.items?.size ?: 0
        return size >= 3
    }

    fun isBeatListEmpty(): Boolean {
        return profileContent?.latestBeats?.items?.isEmpty() == true
    }

    fun isBeatListHasMore(): Boolean {
        val size = profileContent?.latestBeats?.items?.size ?: 0
        return size >= 3
    }

    fun isPlaylistHasMore(): Boolean {
        val size = profileContent?.latestPlaylists?.items?.size ?: 0
        return size >= 3
    }

    fun isQuestsHasMore(): Boolean {
        val size = profileContent?.quests?.items?.size ?: 0
        return size >= 3
    }

    fun isTopContributorsHasMore(): Boolean {
        val size = profileContent?.topContributors?.items?.size ?: 0
        return size >= 3
    }

    fun isTopTippersHasMore(): Boolean {
        val size = profileContent?.topTippers?.items?.size ?: 0
        return size >= 3
    }

    fun isTracksHasMore(): Boolean {
        val size = profileContent?.latestSingles?.items?.size ?: 0
        return size >= 3
    }

    fun isAlbumsHasMore(): Boolean {
        val size = profileContent?.latestAlbums?.items?.size ?: 0
        return size >= 3
    }

    fun createFacebookIntent() {
        var uri = profile!!.socialLinks!!.facebook
        val facebookPackage = "com.facebook.katana"

        if (uri!!.contains("http").not()) {
            uri = "http://m.facebook.com/$uri"
        }

        var intent: Intent
        // getApplicationInfo throws when the package is not installed; the catch then falls back
        // to the plain web URL.
        try {
            val applicationInformation = mContext.packageManager.getApplicationInfo(facebookPackage, 0)
            if (applicationInformation.enabled) {
                val facebookPackageInfo = mContext.packageManager.getPackageInfo(facebookPackage, 0)
                val versionCode = facebookPackageInfo.versionCode
                // At or above this versionCode, the web URL is wrapped in the app's facewebmodal
                // deep link; older versions get the plain URL.
                intent = if (versionCode >= 3002850) {
                    Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$uri"))
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                }
            } else {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            }
        } catch (e: Exception) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }
        mvpView?.launchIntent(intent)
    }

    fun createInstagramIntent() {
        var uri = profile?.socialLinks?.instagram
        val instagramPackage = "com.instagram.android"

        if (uri != null && uri.startsWith("@")) {
            uri = uri.substring(1)
        }

        var intent: Intent
        try {
            val applicationInformation = mContext.packageManager.getApplicationInfo(instagramPackage, 0)
            val userUrl = "http://instagram.com/_u/$uri"
            val webUrl = "http://instagram.com/$uri"
            intent = if (applicationInformation.enabled) {
                Intent(Intent.ACTION_VIEW, Uri.parse(userUrl))
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            }
        } catch (e: Exception) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/$uri"))
        }
        mvpView?.launchIntent(intent)
    }

    fun createYoutubeIntent() {
        var uri = profile?.socialLinks?.youtube
        if (uri != null && uri.contains("http").not()) {
            uri = "http://$uri"
        }
        mvpView?.launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    fun createTwitterIntent() {
        var uri = profile?.socialLinks?.twitter
        val twitterPackage = "com.twitter.android"

        if (uri != null && uri.startsWith("@")) {
            uri = uri.substring(1)
        }

        var intent: Intent
        try {
            val applicationInformation = mContext.packageManager.getApplicationInfo(twitterPackage, 0)
            val userUrl = "twitter://user?screen_name=$uri"
            val webUrl = "http://twitter.com/$uri"
            intent = if (applicationInformation.enabled) {
                Intent(Intent.ACTION_VIEW, Uri.parse(userUrl))
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            }
        } catch (e: Exception) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/$uri"))
        }
        mvpView?.launchIntent(intent)
    }

    fun createTiktokIntent() {
        var uri = profile?.socialLinks?.tikTok

        if (uri != null && uri.startsWith("@")) {
            uri = uri.substring(1)
        }

        mvpView?.launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@$uri")))
    }

    /**
     * The same web URL opens when the app is enabled or when the lookup throws; if the app is
     * installed but disabled, nothing is launched.
     */
    fun createSpotifyIntent() {
        val profileId = profile?.socialLinks?.spotify
        val spotifyPackage = "com.spotify.mobile.android.ui"
        try {
            val applicationInformation = mContext.packageManager.getApplicationInfo(spotifyPackage, 0)
            if (applicationInformation.enabled) {
                mvpView?.launchIntent(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://open.spotify.com/user/$profileId")))
            }
        } catch (e: Exception) {
            mvpView?.launchIntent(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://open.spotify.com/user/$profileId")))
        }
    }

    fun createSoundCloudIntent() {
        // check for any existing urls first. if a custom soundcloud URL is used, use that first.
        var uri = profile?.socialLinks?.soundcloud
        if (uri == null || uri.contains("soundcloud.com").not()) {
            uri = "https://soundcloud.com/$uri"
        }

        if (uri == null || uri.startsWith("http").not()) {
            uri = "https://${uri}"
        }

        mvpView?.launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    fun createWebsiteIntent() {
        var uri = profile?.socialLinks?.website
        if (uri == null || uri.contains("http").not()) {
            uri = "http://$uri"
        }
        mvpView?.launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * Built again on every read; the continuation token from latestBeats lets the player page on
     * after the items the profile already holds, filtered to this profile's beats.
     */
    val beatPlayerRequestInfo: PlayerRequestInfo
        get() {
            val paginationHandler = PaginationHandler().apply {
                continuationToken = profileContent?.latestBeats?.next
            }
            val beatQuery = BeatQuery().apply { beatmakerId = profile?.id }
            return PlayerRequestInfo(PlayerListType.SEARCH_BEATS, paginationHandler, beatQuery)
        }

    /**
     * Same list type as beats, but the query sets singles and the token comes from latestSingles.
     */
    val trackPlayerRequestInfo: PlayerRequestInfo
        get() {
            val paginationHandler = PaginationHandler().apply {
                continuationToken = profileContent?.latestSingles?.next
            }
            val beatQuery = BeatQuery().apply {
                beatmakerId = profile?.id
                singles = true
            }
            return PlayerRequestInfo(PlayerListType.SEARCH_BEATS, paginationHandler, beatQuery)
        }

    /**
     * The share destination is logged before the slug is checked, so it is recorded even when
     * nothing is copied.
     */
    fun shareCopyUrl() {
        logProfileShareDestinationClicked(AnalyticsConstants.SharePlatform.COPY_LINK)
        val link = profile?.slug
        if (link != null) {
            DeviceUtils.copyToClipboard(mContext, ShareUtils.buildShareProfileLink(link))
        }
    }

    /**
     * Tag plus profile id, e.g. id "42" gives "profile_beats42"; trackPlayerContext follows the
     * same pattern with its own tag.
     */
    val beatPlayerContext: String
        get() = BEAT_PLAYER_CONTEXT_TAG + profile?.id

    val trackPlayerContext: String
        get() = TRACK_PLAYER_CONTEXT_TAG + profile?.id

    /**
     * Analytics and click hooks left to subclasses; shareCopyUrl here calls
     * logProfileShareDestinationClicked.
     */
    abstract fun logNavigationBeats()
    abstract fun logNavigationTracks()
    abstract fun logNavigationAlbums()
    abstract fun logNavigationPlaylists()
    abstract fun logNavigationProfileQuests()
    abstract fun logNavigationVideos()
    abstract fun logNavigationTopTippers()
    abstract fun logProfileShareClicked()
    abstract fun logProfileShareDestinationClicked(destination: String?)
    abstract fun logProfileTimeSpentStop()
    abstract fun logProfileVideoOpen(video: IMediaItem?)
    abstract fun logProfileBeatOpen(beat: Beat?)
    abstract fun logPlaylistOpened(playlist: Playlist)
    abstract fun logProfileInstagramLinkClicked()
    abstract fun logProfileYoutubeLinkClicked()
    abstract fun logProfileFacebookLinkClicked()
    abstract fun logProfileItunesLinkClicked()
    abstract fun logProfileTiktokLinkClicked()
    abstract fun logProfileSnapchatLinkClicked()
    abstract fun logProfileTwitterLinkClicked()
    abstract fun logProfileSpotifyLinkClicked()
    abstract fun logProfileSoundcloudLinkClicked()
    abstract fun logProfileWebsiteLinkClicked()
    abstract fun onClickFollowing()
    abstract fun onClickFollower()

    /**
     * Skipped when no profile id is loaded.
     */
    fun logProfileInbox() {
        val id = profileContent?.profile?.id
        id?.let {
            mAnalyticsManager.logProfileInbox(id)
        }
    }

    fun logBeatValid(beat: Beat?) {
        mAnalyticsManager.logBeatValid(origin, beat)
    }

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(origin)
    }

    /**
     * Sends two events, a play in MINI player format with the like state and a listen keyed by
     * beat id, passing the given context through.
     */
    fun logBeatPlay(context: Context?, beat: Beat, isLiked: Boolean) {
        mAnalyticsManager.logBeatPlayed(beat, origin, AnalyticsConstants.PlayerFormat.MINI, isLiked)
        mAnalyticsManager.logBeatListened(context, beat.id)
    }

    companion object {

        /**
         * Readable from outside with a private setter, while the track tag is fully private; both
         * prefix the player context strings.
         */
        var BEAT_PLAYER_CONTEXT_TAG = "profile_beats"
            private set
        private var TRACK_PLAYER_CONTEXT_TAG = "profile_tracks"
    }
}
