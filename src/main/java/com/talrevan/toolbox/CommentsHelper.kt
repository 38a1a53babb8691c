/*
 * Turns the first Talrevan deep link found in a comment's text into preview data stored on that
 * same Comment. findAndLoadCommentAppLink scans the text with each deep-link pattern, keeps the
 * links the factory can parse, and hands the first one to a loader for its type. Each loader
 * fetches the linked keak, battle, beat or profile through its injected manager and writes the
 * applink fields. If that link was the only one found, the loader also strips its URL from the
 * text through removeUrlInComment. Fetch errors are caught by onErrorReturn, which emits the
 * comment with applinkType set and applinkId null.
 */
package com.talrevan.toolbox

import android.net.Uri
import com.talrevan.datamanagers.TalrevanDeepLinkFactory
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.Comment
import com.talrevan.models.Keak
import com.talrevan.models.TalrevanDeepLink
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Maybe
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Holds only the injected data managers and no mutable state of its own; each call reads and
 * changes the Comment passed to it.
 */
class CommentsHelper @Inject constructor(private val keaksManager: KeaksManager,
                                         private val battleManager: BattleManager,
                                         private val beatsDataManager: BeatsDataManager,
                                         private val userManager: UserManager) {

    /**
     * Looks for Talrevan deep links in the comment text and fills the applink preview fields from the
     * first one. It always emits the same Comment instance, changed in place. Null or blank text,
     * no parseable link, or an unsupported link type leaves the comment as it was.
     */
    fun findAndLoadCommentAppLink(comment: Comment): Maybe<Comment> {
        // Returning early here is what keeps the later content!! calls in this method from
        // throwing.
        if(comment.content == null || comment.content?.isBlank() != false){
            return Maybe.just(comment)
        }

        val links: MutableList<TalrevanDeepLink> = ArrayList()
        val foundUrls: MutableList<String> = ArrayList()

        // Patterns are scanned in this fixed order, so links are grouped by type rather than by
        // their position in the text: if a keak link is written before a beat link, links[0] is
        // the beat.
        for (pattern in arrayOf(TalrevanDeepLinkFactory.PATTERN_BEAT, TalrevanDeepLinkFactory.PATTERN_KEAK, TalrevanDeepLinkFactory.PATTERN_BATTLE, TalrevanDeepLinkFactory.PATTERN_PROFILE, TalrevanDeepLinkFactory.PATTERN_TRACK)) {
            // Each pattern is compiled again on every call.
            val m: Matcher = Pattern.compile(pattern).matcher(comment.content!!)
            while (m.find()) {
                val url: String = m.group()
                val uri = Uri.parse(url)

                // links and foundUrls only grow together here, so index 0 of both lists refers to
                // the same match.
                val deepLink: TalrevanDeepLink? = com.talrevan.datamanagers.TalrevanDeepLinkFactory.parseUniversalSchemeDeepLink(uri)
                if (deepLink == null) {
                    // A URL that matches a pattern but cannot be parsed is logged and skipped, and
                    // the scan goes on.
                    TalrevanLog.addLog(Exception("applink parse failed: $uri"))
                } else {
                    links.add(deepLink)
                    foundUrls.add(url)
                }
            }
        }

        if(links.isEmpty()){
            return Maybe.just(comment)
        }

        // Only the first value of the first parsed link is used; the loaders treat it as an id or
        // a slug.
        val value : String = links[0].values[0]
        // The URL is only stripped from the text when it is the sole link found
        val shouldRemoveUrl = links.size == 1
        // The raw matched text of that same link, which removeUrlInComment deletes from the
        // content.
        val foundUrl : String = foundUrls[0]



        // Beat detail and track links share the beat loader, and both profile link kinds share the
        // profile loader; any other type emits the comment unchanged.
        return when (links[0].type) {
            TalrevanDeepLink.Type.KEAK -> {
                loadApplinkKeak(comment, value, shouldRemoveUrl, foundUrl) }
            TalrevanDeepLink.Type.BATTLE -> {
                loadApplinkBattle(comment, value, shouldRemoveUrl, foundUrl) }
            TalrevanDeepLink.Type.BEAT_DETAIL, TalrevanDeepLink.Type.TRACK -> {
                loadApplinkBeat(comment, value, shouldRemoveUrl, foundUrl) }
            TalrevanDeepLink.Type.PROFILE, TalrevanDeepLink.Type.PROFILE_SLUG -> {
                loadApplinkProfile(comment, value, shouldRemoveUrl, foundUrl) }
            else -> {
                Maybe.just(comment)
            }
        }
    }


    private fun loadApplinkKeak(comment: Comment, value: String, shouldRemoveUrl: Boolean, foundUrl: String): Maybe<Comment> {

        // A digits-only value such as 12345 is looked up as an id; a value such as my-keak goes to
        // the slug lookup.
        val source = if (value.matches("^[0-9]*$".toRegex())) {
            keaksManager.getKeak(value)
        } else {
            keaksManager.getKeakBySlug(value)
        }
        return source.map { m: IMediaItem? ->
            val k = m as? Keak
            // The small thumbnail is preferred; a null or blank one falls back to the full-size
            // thumbnail.
            var thumUrl = k?.smallThumbnailUrl
            if(thumUrl == null || thumUrl.isBlank()){
                thumUrl = k?.thumbnailUrl
            }

            comment.applinkType = "applink_keak"
            // If the fetched item is not a Keak, the cast gives null and every field below is set
            // to null.
            comment.applinkId = k?.id
            comment.applinkThumbnailUrl1 = thumUrl
            comment.applinkText1 = k?.author?.username
            comment.applinkText2 = k?.title
            var viewCount = k?.stats?.viewCount
            // Views appear only above 100: a count of 100 leaves applinkText3 null, while 1500 is
            // formatted by FormatUtils.
            if(viewCount != null && viewCount > 100){
                comment.applinkText3 = FormatUtils.getFormattedNumericalValue(viewCount.toLong())
            } else {
                comment.applinkText3 = null
            }
            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }.onErrorReturn { e: Throwable ->
            comment.applinkType = "applink_keak"
            // On failure only the type and id are written, so any other applink fields keep the
            // values the comment already held.
            comment.applinkId = null
            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }
    }

    private fun loadApplinkBattle(comment: Comment, value: String, shouldRemoveUrl: Boolean, foundUrl: String): Maybe<Comment> {
        // Battles are fetched by numeric id only; a slug value emits the comment with no preview
        // fields set and its URL left in the text.
        if (!value.matches("^[0-9]*$".toRegex())) {
            return Maybe.just(comment)
        }

        val source = battleManager.getBattle(value)
        return source.map { m: IMediaItem? ->
            val k = m as? Battle

            // Participant 0 fills the first thumbnail and name and participant 1 the second, each
            // read by direct index from the participants list.
            var thumUrl1 = k?.participants?.get(0)?.keak?.smallThumbnailUrl
            if(thumUrl1 == null || thumUrl1.isBlank()){
                thumUrl1 = k?.participants?.get(0)?.keak?.thumbnailUrl
            }
            var thumUrl2 = k?.participants?.get(1)?.keak?.smallThumbnailUrl
            if(thumUrl2 == null || thumUrl2.isBlank()){
                thumUrl2 = k?.participants?.get(1)?.keak?.thumbnailUrl
            }

            comment.applinkType = "applink_battle"
            // Unlike the other loaders, this one takes the id from the link value, not from the
            // fetched battle.
            comment.applinkId = value
            comment.applinkThumbnailUrl1 = thumUrl1
            comment.applinkThumbnailUrl2 = thumUrl2
            comment.applinkText1 = k?.participants?.get(0)?.profile?.username
            comment.applinkText2 = k?.participants?.get(1)?.profile?.username

            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }.onErrorReturn { e: Throwable ->
            comment.applinkType = "applink_battle"
            comment.applinkId = null
            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }
    }

    private fun loadApplinkBeat(comment: Comment, value: String, shouldRemoveUrl: Boolean, foundUrl: String): Maybe<Comment> {

        val source = if (value.matches("^[0-9]*$".toRegex())) {
            beatsDataManager.getBeat(value)
        } else {
            beatsDataManager.getBeatBySlug(value)
        }

        return source.map { l: Beat ->
            comment.applinkType = "applink_beat"
            comment.applinkId = l.id
            comment.applinkThumbnailUrl1 = l.getCoverUrl(true, false)
            comment.applinkText1 = l.title
            comment.applinkText2 = l.beatMaker?.username
            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }.onErrorReturn { e: Throwable ->
            comment.applinkType = "applink_beat"
            comment.applinkId = null
            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }
    }

    private fun loadApplinkProfile(comment: Comment, value: String, shouldRemoveUrl: Boolean, foundUrl: String): Maybe<Comment> {
        // The same default query parameters are used for both the id lookup and the slug lookup.
        val query = UserManager.ProfileQueryParams()

        val source: Maybe<ProfileContent> = if (value.matches("^[0-9]*$".toRegex())) {
            userManager.getProfileContent(value, query)
        } else {
            userManager.getProfileContentBySlug(value, query)
        }

        return source.map { profileContent ->
            comment.applinkType = "applink_profile"
            // The id is cleared first, so content without a profile leaves the comment with the
            // type set and a null id, as on the error path.
            comment.applinkId = null

            val profile: Profile? = profileContent.profile
            if (profile != null) {
                // A blank small picture URL falls back to the full pictureUrl.
                var thumbUrl = if (profile.smallPictureUrl.isNotBlank()) profile.smallPictureUrl else profile.pictureUrl
                comment.applinkType = "applink_profile"
                comment.applinkId = profile.id
                comment.applinkThumbnailUrl1 = thumbUrl
                comment.applinkText1 = profile.username
            }
            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }.onErrorReturn { e: Throwable ->
            comment.applinkType = "applink_profile"
            comment.applinkId = null

            if (shouldRemoveUrl) {
                removeUrlInComment(comment, foundUrl)
            }
            comment
        }
    }


    private fun removeUrlInComment(comment: Comment, url: String){
        // replace removes every occurrence of the URL, not only the first, and trim drops the
        // whitespace left at either end; for example, content "nice LINK" with url "LINK" becomes
        // "nice".
        comment.content = comment.content!!.replace(url, "").trim()
    }
}
