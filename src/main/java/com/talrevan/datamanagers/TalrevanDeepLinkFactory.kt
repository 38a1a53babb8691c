/*
 * Turns an incoming Android Uri into a TalrevanDeepLink by looking at its scheme, host and path.
 * parseDeepLink is the entry point. It sends the custom talrevan scheme to
 * parseTalrevanSchemeDeepLink, which switches on host plus path and takes identifiers from query
 * parameters. It sends http and https to parseUniversalSchemeDeepLink, which accepts a fixed set
 * of hosts and takes identifiers from path segments after an optional en or fr prefix. Each
 * accepted route yields a Type, an ordered list of string arguments whose meaning depends on that
 * Type, and sometimes a Query holding an affiliation token or beat filters.
 */
package com.talrevan.datamanagers

import android.net.Uri
import android.text.TextUtils
import com.talrevan.models.TalrevanDeepLink
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.toolbox.logging.TalrevanLog
import java.util.Locale
import timber.log.Timber

/**
 * Stateless parser exposed through its companion. It turns a Uri into a TalrevanDeepLink. Rejected
 * links are logged through TalrevanLog and returned as null rather than thrown.
 */
class TalrevanDeepLinkFactory {
    /**
     * Holds only immutable values, so the parsers need no setup and no particular call order.
     */
    companion object {
        /**
         * Escapes each dot as \\. so that, inside a regex, the host text matches literally rather
         * than any character; the scheme, the www host and the trailing slash are kept as written.
         */
        private val PATTERN_HOST = "https://www.app.example/".replace(".", "\\.")
        val PATTERN_KEAK = "$PATTERN_HOST(?i:fr/|en/)?keak/\\S+"
        /**
         * Built the same way as PATTERN_KEAK; only the section word differs from one pattern to
         * the next.
         */
        val PATTERN_BATTLE = "$PATTERN_HOST(?i:fr/|en/)?battle/\\S+"
        val PATTERN_PROFILE = "$PATTERN_HOST(?i:fr/|en/)?profile/\\S+"
        val PATTERN_BEAT = "$PATTERN_HOST(?i:fr/|en/)?beat/\\S+"
        val PATTERN_TRACK = "$PATTERN_HOST(?i:fr/|en/)?track/\\S+"

        /**
         * Compares the scheme string exactly as the Uri reports it. A null scheme, as with a
         * relative Uri, also lands in the else branch.
         */
        fun parseDeepLink(uri: Uri): TalrevanDeepLink? {
            // Writes the parsed parts to the debug log before any validation, so a rejected link
            // can be compared with what the Uri parser saw.
            Timber.d("uri: $uri scheme: ${uri.scheme} host: ${uri.host} path: ${uri.path} query: ${uri.query}")
            // http and https share one parser, so both schemes accept exactly the same hosts and
            // paths.
            return when (uri.scheme) {
                "talrevan" -> parseTalrevanSchemeDeepLink(uri)
                "https" -> parseUniversalSchemeDeepLink(uri)
                "http" -> parseUniversalSchemeDeepLink(uri)
                else -> {
                    // An unsupported scheme is recorded as an Exception object but not thrown, and
                    // the caller receives null.
                    TalrevanLog.addLog(java.lang.Exception("deep link scheme unsupported $uri"))
                    null
                }
            }
        }

        /**
         * Public, so http(s) links can also be passed in directly, skipping the scheme check. The
         * host must equal one of eight exact strings, and anything else is logged and yields null.
         */
        fun parseUniversalSchemeDeepLink(uri: Uri): TalrevanDeepLink? {
            when (uri.host) {
                "app.example",
                "www.app.example",
                "deeplink.app.example",
                "staging.app.example",
                "www.staging.app.example",
                "deeplink.staging.app.example",
                "preprod.app.example",
                "www.preprod.app.example" -> {
                    // Copies the segments into a new mutable list because the first one may be
                    // removed below.
                    var pathSegments = uri.pathSegments.toMutableList()
                    // drop the optional language prefix
                    if (pathSegments.isNotEmpty() && (pathSegments[0] == "en" || pathSegments[0] == "fr")) {
                        // Only an exact lower-case en or fr in the first position is dropped, so
                        // /fr/battle/x and /battle/x resolve alike. /FR/battle/x keeps FR as its
                        // section and ends in the unsupported-path branch.
                        pathSegments.removeAt(0)
                    }
                    if (pathSegments.isNotEmpty()) {
                        // The first remaining segment selects the section, and matching is exact
                        // and case-sensitive. Sections that take an identifier read it from the
                        // second segment and ignore any later segments, except beat, which
                        // inspects a third.
                        when (pathSegments[0]) {
                            "battle" -> {
                                // A missing second segment becomes an empty string, so the
                                // emptiness check below rejects both the absent case and the empty
                                // case.
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    // The affiliation token comes from the query string. A missing
                                    // or blank value produces a link with no Query at all, rather
                                    // than one carrying an empty token. For example,
                                    // /battle/b42?affiliationToken=xyz gives BATTLE with [b42] and
                                    // Query(xyz), while ?affiliationToken=%20 decodes to a blank
                                    // and gives BATTLE with [b42] only.
                                    val affiliationToken = uri.getQueryParameter("affiliationToken")
                                    if (affiliationToken.isNullOrBlank()) {
                                        TalrevanDeepLink(TalrevanDeepLink.Type.BATTLE, listOf(content))
                                    } else {
                                        TalrevanDeepLink(TalrevanDeepLink.Type.BATTLE, listOf(content), TalrevanDeepLink.Query(affiliationToken))
                                    }
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("parse failed: battle id null $uri"))
                                    null
                                }
                            }
                            "keak" -> {
                                // Same shape as the battle branch: the second segment is the
                                // single argument, and a non-blank affiliation token becomes the
                                // Query.
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    val affiliationToken = uri.getQueryParameter("affiliationToken")
                                    if (affiliationToken.isNullOrBlank()) {
                                        TalrevanDeepLink(TalrevanDeepLink.Type.KEAK, listOf(content))
                                    } else {
                                        TalrevanDeepLink(TalrevanDeepLink.Type.KEAK, listOf(content), TalrevanDeepLink.Query(affiliationToken))
                                    }
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("parse failed: keak id null $uri"))
                                    null
                                }
                            }
                            "user" -> {
                                // The user section maps to PROFILE, while the profile section
                                // below maps to PROFILE_SLUG. The same second segment is therefore
                                // passed under different Types depending on the word before it.
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    TalrevanDeepLink(TalrevanDeepLink.Type.PROFILE, listOf(content))
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("parse failed: profile id null $uri"))
                                    null
                                }
                            }
                            "profile" -> {
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    TalrevanDeepLink(TalrevanDeepLink.Type.PROFILE_SLUG, listOf(content))
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("parse failed: profile id null $uri"))
                                    null
                                }
                            }
                            "artist" -> {
                                // Returns STUDIO_BEAT_UPLOAD with no arguments, whatever follows
                                // the artist segment.
                                return TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_BEAT_UPLOAD, emptyList())
                            }
                            "beats" -> {
                                // beats needs a second segment. With beats as the only segment,
                                // the final else logs the request, and its second segment is
                                // necessarily null.
                                if (pathSegments.size > 1) {
                                    when (pathSegments[1]) {
                                        "catalog" -> {
                                            return TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_BEAT_CATALOG, emptyList())
                                        }
                                        "category" -> {
                                            // A third segment is required. producers is checked
                                            // before the slug handling and routes to
                                            // ARENA_BEATMAKERS, so this path cannot reach a
                                            // category slug named producers.
                                            if (pathSegments.size > 2) {
                                                if (pathSegments[2] == "producers") {
                                                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_BEATMAKERS, emptyList())
                                                }
                                                // The filters come from repeated query parameters,
                                                // and each list keeps the order in which the values
                                                // appear; an absent parameter gives an empty list.
                                                // For example,
                                                // /beats/category/trap?genres=a&genres=b&licenceTypes=BASIC
                                                // yields slug trap, genres [a, b], moods [] and
                                                // licenceTypes [basic].
                                                val beatQuery = BeatQuery()
                                                beatQuery.moods = ArrayList(uri.getQueryParameters("moods"))
                                                beatQuery.genres = ArrayList(uri.getQueryParameters("genres"))
                                                // Licence types are lower-cased with the device's
                                                // default locale, so the result follows that
                                                // locale's casing rules. Moods and genres keep their
                                                // original case.
                                                beatQuery.licenceTypes = ArrayList(uri.getQueryParameters("licenceTypes").map { value -> value.lowercase(Locale.getDefault()) })
                                                val query = TalrevanDeepLink.Query(beatQuery = beatQuery)
                                                // The slug is the segment after category. The
                                                // filters travel in the Query, not in the argument
                                                // list.
                                                return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_BEATS_CATEGORY_BY_SLUG, listOf(pathSegments[2]), query)
                                            } else {
                                                TalrevanLog.addLog(java.lang.Exception("universal deep link host $uri beats/category/ null unsupported "))
                                                return null
                                            }
                                        }
                                        else -> {
                                            TalrevanLog.addLog(java.lang.Exception("universal deep link host $uri beats/?? unsupported "))
                                            return null
                                        }
                                    }
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("universal deep link host $uri beats/${pathSegments.getOrNull(1)} unsupported "))
                                    return null
                                }
                            }
                            "track" -> {
                                // Same shape as the battle branch: the second segment is the only
                                // argument, and a non-blank affiliationToken becomes the Query.
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    val affiliationToken = uri.getQueryParameter("affiliationToken")
                                    if (affiliationToken.isNullOrBlank()) {
                                        TalrevanDeepLink(TalrevanDeepLink.Type.TRACK, listOf(content))
                                    } else {
                                        TalrevanDeepLink(TalrevanDeepLink.Type.TRACK, listOf(content), TalrevanDeepLink.Query(affiliationToken))
                                    }
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("parse failed: track id $uri"))
                                    null
                                }
                            }
                            "beat" -> {
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    // A third segment changes the meaning. Only buy is accepted,
                                    // and it yields BEAT_BUY without reading the affiliation
                                    // token. Any other third segment rejects the whole link
                                    // instead of falling back to BEAT_DETAIL. For example,
                                    // /beat/x/buy gives BEAT_BUY [x], /beat/x/edit gives null, and
                                    // /beat/x?affiliationToken=t gives BEAT_DETAIL [x] with
                                    // Query(t).
                                    if (pathSegments.size > 2) {
                                        if (pathSegments[2] == "buy") {
                                            TalrevanDeepLink(TalrevanDeepLink.Type.BEAT_BUY, listOf(content))
                                        } else {
                                            TalrevanLog.addLog(java.lang.Exception("universal deep link path unsupported  $uri pathSegments: $pathSegments"))
                                            null
                                        }
                                    } else {
                                        val affiliationToken = uri.getQueryParameter("affiliationToken")
                                        if (affiliationToken.isNullOrBlank()) {
                                            TalrevanDeepLink(TalrevanDeepLink.Type.BEAT_DETAIL, listOf(content))
                                        } else {
                                            TalrevanDeepLink(TalrevanDeepLink.Type.BEAT_DETAIL, listOf(content), TalrevanDeepLink.Query(affiliationToken))
                                        }
                                    }
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("parse failed: beat id null $uri"))
                                    null
                                }
                            }
                            "buy" -> {
                                // Only buy/bundle is recognised, and it carries no arguments. A
                                // missing second segment and an unknown one are logged with the
                                // same message.
                                if (pathSegments.size > 1) {
                                    when (pathSegments[1]) {
                                        "bundle" -> {
                                            return TalrevanDeepLink(TalrevanDeepLink.Type.BUY_BUNDLE, emptyList())
                                        }
                                        else -> {
                                            TalrevanLog.addLog(java.lang.Exception("universal deep link host $uri buy/?? unsupported "))
                                            return null
                                        }
                                    }
                                } else {
                                    TalrevanLog.addLog(java.lang.Exception("universal deep link host $uri buy/?? unsupported "))
                                    return null
                                }
                            }
                            "album" -> {
                                // album, playlist, topic, purchases and contest each take the
                                // second segment as their one argument and reject a missing one.
                                // Only the Type differs, with contest mapping to
                                // PRIZEMONEY_BY_SLUG.
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    TalrevanDeepLink(TalrevanDeepLink.Type.ALBUM, listOf(content))
                                } else {
                                    TalrevanLog.addLog(Exception("parse failed: album slug null $uri"))
                                    null
                                }
                            }
                            "playlist" -> {
                                val slug = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(slug)) {
                                    TalrevanDeepLink(TalrevanDeepLink.Type.PLAYLIST_BY_SLUG, listOf(slug))
                                } else {
                                    TalrevanLog.addLog(Exception("parse failed: playlist slug null $uri"))
                                    null
                                }
                            }
                            "topic" -> {
                                val content = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(content)) {
                                    TalrevanDeepLink(TalrevanDeepLink.Type.TOPIC, listOf(content))
                                } else {
                                    TalrevanLog.addLog(Exception("parse failed: topic slug null $uri"))
                                    null
                                }
                            }
                            "purchases" -> {
                                // The argument is the raw text of the second segment, which the
                                // failure message calls an encoded cart token; it is not checked
                                // or changed here.
                                val slug = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(slug)) {
                                    TalrevanDeepLink(TalrevanDeepLink.Type.PURCHASES, listOf(slug))
                                } else {
                                    TalrevanLog.addLog(Exception("parse failed: purchases encodedCartToken null $uri"))
                                    null
                                }
                            }
                            "contest" -> {
                                val slug = pathSegments.getOrNull(1) ?: ""
                                return if (!TextUtils.isEmpty(slug)) {
                                    TalrevanDeepLink(TalrevanDeepLink.Type.PRIZEMONEY_BY_SLUG, listOf(slug))
                                } else {
                                    TalrevanLog.addLog(Exception("parse failed: prize money slug null $uri"))
                                    null
                                }
                            }
                            "street" -> {
                                // street and discover take no arguments. discover yields
                                // ARENA_HOME, the same Type the custom scheme produces for
                                // arena/home.
                                return TalrevanDeepLink(TalrevanDeepLink.Type.STREET, emptyList())
                            }
                            "discover" -> {
                                return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_HOME, emptyList())
                            }
                            else -> {
                                // Unknown sections log the segment list after prefix removal, so
                                // the logged list no longer shows a language prefix that was
                                // dropped.
                                TalrevanLog.addLog(Exception("universal deep link path unsupported  $uri pathSegments: $pathSegments"))
                                return null
                            }
                        }
                    } else {
                        TalrevanLog.addLog(Exception("universal deep link path null or empty $uri"))
                        return null
                    }
                }
                else -> {
                    // The only rejection here logged as a plain string rather than an Exception.
                    // It covers every host outside the list, including a null host, which no
                    // string case can match.
                    TalrevanLog.addLog("universal deep link host unsupported $uri")
                    return null
                }
            }
        }

        private fun parseTalrevanSchemeDeepLink(uri: Uri): TalrevanDeepLink? {
            // Read once up front because most branches take their single identifier from the id
            // parameter. Branches that need other parameters read those themselves.
            val id = uri.getQueryParameter("id")
            // Keys are compared exactly and case-sensitively, so prizeMoney must keep its capital
            // M, and a key that differs only in case is rejected.
            when (uri.host + uri.path) {
                "notification_center" -> {
                    // Screen-only routes like this one return an empty argument list and ignore
                    // every query parameter, id included.
                    return TalrevanDeepLink(TalrevanDeepLink.Type.NOTIFICATION_CENTER, emptyList())
                }
                "apn-prompt" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.NOTIF_PROMPT, emptyList())
                }
                "device-notification-settings" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.NOTIF_SETTINGS, emptyList())
                }
                "help_center" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.HELP_CENTER, emptyList())
                }
                "zendesk_contact_us" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ZENDESK_CONTACT_US, emptyList())
                }
                "zendesk" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ZENDESK, emptyList())
                }
                "settings" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.SETTINGS, emptyList())
                }
                "beats/category" -> {
                    val beatQuery = BeatQuery()
                    beatQuery.moods = ArrayList(uri.getQueryParameters("moods"))
                    beatQuery.genres = ArrayList(uri.getQueryParameters("genres"))
                    beatQuery.licenceTypes = ArrayList(uri.getQueryParameters("licenceTypes").map { value -> value.lowercase(Locale.getDefault()) })
                    val query = TalrevanDeepLink.Query(beatQuery = beatQuery)
                    val slug = uri.getQueryParameter("slug")
                    if (!id.isNullOrBlank()) {
                        return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_BEATS_CATEGORY, listOf(id), query)
                    } else if (!slug.isNullOrBlank()) {
                        return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_BEATS_CATEGORY_BY_SLUG, listOf(slug), query)
                    } else {
                        // Rejected only when both id and slug are missing or blank; the filters
                        // read above are then dropped along with the link.
                        TalrevanLog.addLog(java.lang.Exception("parse failed: beats category id and slug null $uri"))
                        return null
                    }
                }
                "arena/ongoing_battles" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_ONGOING_BATTLES, emptyList())
                }
                "arena/playlists" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_PLAYLISTS, emptyList())
                }
                "street" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.STREET, emptyList())
                }
                "arena/shop" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_SHOP, emptyList())
                }
                "arena/rezo" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_REZO, emptyList())
                }
                "arena/top_keakrz" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_TOP_KEAKRZ, emptyList())
                }
                "arena/top_content" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_TOP_CONTENT, emptyList())
                }
                "arena/top_beats" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_TOP_BEATS, emptyList())
                }
                "arena/latest_content" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_LAST_CONTENT, emptyList())
                }
                "arena/search" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_SEARCH, emptyList())
                }
                "arena/home" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.ARENA_HOME, emptyList())
                }
                "profile/bought_list" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.PROFILE_BOUGHT_LIST, emptyList())
                }
                "profile/edit" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.PROFILE_EDIT, emptyList())
                }
                "profile/video_list" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.PROFILE_VIDEO_LIST, emptyList())
                }
                "studio/record/beat" -> {
                    // Routes that need an identifier accept any non-blank id text as it is,
                    // without format checks, and reject a missing or blank id with a
                    // route-specific message.
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_RECORD_BEAT, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: studio record beat id null $uri"))
                        null
                    }
                }
                "studio/record/acappela" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_RECORD_ACAPELLA, emptyList())
                }
                "studio/home" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_HOME, emptyList())
                }
                "studio/beats/category" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_BEATS_CATEGORY, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: studio beats category id null $uri"))
                        null
                    }
                }
                "studio/beats/local" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_BEATS_LOCAL, emptyList())
                }
                "studio/beat/detail" -> {
                    return if (!id.isNullOrBlank()) {
                        // Produces BEAT_DETAIL, the same Type as a universal /beat/<id> link, but
                        // never with an affiliation Query.
                        TalrevanDeepLink(TalrevanDeepLink.Type.BEAT_DETAIL, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: studio beat detail beat id null $uri"))
                        null
                    }
                }
                "studio/beat/catalog" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_BEAT_CATALOG, emptyList())
                }
                "profile" -> {
                    // Produces PROFILE, the same Type as the universal /user/<id> path.
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.PROFILE, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: profile id null $uri"))
                        null
                    }
                }
                "profile/beats" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.PROFILE_BEATS, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: beat profile id null $uri"))
                        null
                    }
                }
                "beatmakers" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.BEATMAKERS, emptyList())
                }
                "hashtag" -> {
                    // hashtag takes its argument from the tag parameter, and an id parameter on
                    // this route is ignored.
                    val tag = uri.getQueryParameter("tag")
                    return if (!tag.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.HASHTAG, listOf(tag))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: hashtag tag null $uri"))
                        null
                    }
                }
                "track" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.TRACK, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: track id null $uri"))
                        null
                    }
                }
                "album" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.ALBUM, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: album id null $uri"))
                        null
                    }
                }
                "prizeMoney" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.PRIZEMONEY_BY_ID, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: prize money id null $uri"))
                        null
                    }
                }
                "quest/dashboard" -> {
                    return TalrevanDeepLink(TalrevanDeepLink.Type.QUEST_DASHBOARD, emptyList())
                }
                "quest" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.QUEST, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: quest id null $uri"))
                        null
                    }
                }
                "comment/content/battle" -> {
                    // Both identifiers are required. contentId is checked first, so a link missing
                    // both logs only the contentId message. The argument order is [contentId,
                    // commentId], the reverse of the order in which the parameters are read.
                    val commentId = uri.getQueryParameter("commentId")
                    val contentId = uri.getQueryParameter("contentId")
                    return when {
                        contentId.isNullOrBlank() -> {
                            TalrevanLog.addLog(java.lang.Exception("Redirect BattleComment mentioned contentId null $uri"))
                            null
                        }
                        commentId.isNullOrBlank() -> {
                            TalrevanLog.addLog(java.lang.Exception("Redirect BattleComment mentioned commentId null $uri"))
                            null
                        }
                        else -> TalrevanDeepLink(TalrevanDeepLink.Type.COMMENT_CONTENT_BATTLE, listOf(contentId, commentId))
                    }
                }
                "comment/content/beat" -> {
                    // Same checks and argument order as the battle comment route; only the Type
                    // and the log text differ.
                    val commentId = uri.getQueryParameter("commentId")
                    val contentId = uri.getQueryParameter("contentId")
                    return when {
                        contentId.isNullOrBlank() -> {
                            TalrevanLog.addLog(java.lang.Exception("Redirect BeatComment mentioned contentId null $uri"))
                            null
                        }
                        commentId.isNullOrBlank() -> {
                            TalrevanLog.addLog(java.lang.Exception("Redirect BeatComment mentioned commentId null $uri"))
                            null
                        }
                        else -> TalrevanDeepLink(TalrevanDeepLink.Type.COMMENT_CONTENT_BEAT, listOf(contentId, commentId))
                    }
                }
                "comment/content/keak" -> {
                    // Same checks and argument order as the other comment routes: contentId first,
                    // then commentId.
                    val commentId = uri.getQueryParameter("commentId")
                    val contentId = uri.getQueryParameter("contentId")
                    return when {
                        contentId.isNullOrBlank() -> {
                            TalrevanLog.addLog(java.lang.Exception("Redirect KeakComment mentioned contentId null $uri"))
                            null
                        }
                        commentId.isNullOrBlank() -> {
                            TalrevanLog.addLog(java.lang.Exception("Redirect KeakComment mentioned commentId null $uri"))
                            null
                        }
                        else -> TalrevanDeepLink(TalrevanDeepLink.Type.COMMENT_CONTENT_KEAK, listOf(contentId, commentId))
                    }
                }
                "content/keak" -> {
                    return if (!id.isNullOrBlank()) {
                        // activateShare goes through Uri.getBooleanQueryParameter, so false or 0
                        // in any case, or an absent parameter, means off, and any other value
                        // means on. When on, the list gains a second element: the shareText
                        // parameter, or an empty string. For example,
                        // ?id=k1&activateShare=1&shareText=hi gives [k1, hi], while ?id=k1 gives
                        // [k1].
                        if (uri.getBooleanQueryParameter("activateShare", false)) {
                            TalrevanDeepLink(TalrevanDeepLink.Type.KEAK, listOf(id, uri.getQueryParameter("shareText") ?: ""))
                        } else {
                            TalrevanDeepLink(TalrevanDeepLink.Type.KEAK, listOf(id))
                        }
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: keak id null $uri"))
                        null
                    }
                }
                "content/live" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.LIVE, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: live id null $uri"))
                        null
                    }
                }
                "content/battle" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.BATTLE, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: battle id null $uri"))
                        null
                    }
                }
                "messenger/user" -> {
                    return if (!id.isNullOrBlank()) {
                        // Always returns two arguments, the user id and messageText, with
                        // messageText defaulting to an empty string when absent.
                        TalrevanDeepLink(TalrevanDeepLink.Type.MESSENGER_USER, listOf(id, uri.getQueryParameter("messageText") ?: ""))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: messenger user id null $uri"))
                        null
                    }
                }
                "messenger/conversation" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.MESSENGER_CONVERSATION, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: messenger conversation id null $uri"))
                        null
                    }
                }
                "topic" -> {
                    return if (!id.isNullOrBlank()) {
                        TalrevanDeepLink(TalrevanDeepLink.Type.TOPIC, listOf(id))
                    } else {
                        TalrevanLog.addLog(java.lang.Exception("parse failed: topic id null $uri"))
                        null
                    }
                }
                "studio/clip_upload" -> {
                    // Takes no arguments and ignores any query parameters.
                    return TalrevanDeepLink(TalrevanDeepLink.Type.STUDIO_UPLOAD_CLIP, emptyList())
                }
                "playlist" -> {
                    val ownerId = uri.getQueryParameter("ownerId")
                    // Reads the same id parameter again under a clearer name. The shape of the
                    // list depends on ownerId: with it, the playlist id is the second element;
                    // without it, the first. For example, ?id=p1&ownerId=u1 gives [u1, p1], while
                    // ?id=p1 gives [p1].
                    val playlistId = uri.getQueryParameter("id")
                    return when {
                        playlistId.isNullOrBlank() -> {
                            TalrevanLog.addLog(java.lang.Exception("Redirect Playlist content playlistId null $uri"))
                            null
                        }
                        ownerId.isNullOrBlank() -> {
                            TalrevanDeepLink(TalrevanDeepLink.Type.PLAYLIST, listOf(playlistId))
                        }
                        else -> TalrevanDeepLink(TalrevanDeepLink.Type.PLAYLIST, listOf(ownerId, playlistId))
                    }
                }
                else -> {
                    // Unmatched keys are logged with the full Uri, which shows the host and path
                    // that formed the key.
                    TalrevanLog.addLog(Exception("talrevan deep link type unsupported $uri"))
                    return null
                }
            }
        }
    }
}
