/*
 * Wraps the playlist endpoints of TalrevanService, passing every request through
 * TalrevanApiHelper.call and exposing the results as RxJava Maybe or Completable. Listing methods
 * build a query map with PlaylistQueryParams and read the page cursor from a PaginationHandler.
 * Most of them write the response's next cursor back into that handler and unwrap the page to its
 * items. Create and update calls build a Gson JsonObject body, with an optional JPEG cover part.
 * Because the cursor is advanced only when a page succeeds, pages of one list must be requested in
 * order through the same handler.
 */
package com.talrevan.datamanagers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.talrevan.models.Beat
import com.talrevan.models.IProfileBase
import com.talrevan.models.PaginatedResults
import com.talrevan.models.Playlist
import com.talrevan.models.PlaylistCreationResponse
import com.talrevan.models.PlaylistElement
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import java.io.File
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state of its own beyond the injected service and helper, so one instance can serve any
 * number of lists; paging state lives in the PaginationHandler each caller passes in.
 */
class PlaylistManager @Inject constructor(
        private val mTalrevanService: TalrevanService,
        private val mTalrevanApiHelper: TalrevanApiHelper
) {

    data class UpdateOrderRequest(
            @Expose private val orderedElementIds: List<String>
    )

    /**
     * Lists the current user's playlists including subscribed ones, 24 per page. On the first call
     * the handler's token is normally null, so no "from" key is sent; a null isAlbums likewise
     * leaves out "albums" and the server's default applies.
     */
    fun getMyPlaylists(type: String,
                       isAlbums: Boolean?,
                       paginationHandler: PaginationHandler): Maybe<List<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getMyPlaylists(
                            PlaylistQueryParams(
                                    type = type,
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    includeSubscriptions = true,
                                    albums = isAlbums
                            ).toMapQuery()
                    )
            )
                    .doOnSuccess {
                        /**
                         * Runs before map, so the cursor moves only on a successful page; after an
                         * error or an empty result the token is unchanged and a retry asks for the
                         * same page again.
                         */
                        paginationHandler.continuationToken = it.next
                    }.map { it.items }

    /**
     * Same listing as getMyPlaylists but without subscriptions, since content can only be added to
     * owned playlists. Because filtering happens after paging, a page may hold fewer than 24
     * playlists, or none. An empty upstream result still becomes a success with an empty list,
     * through toList().toMaybe().
     */
    fun getPlaylistsForAddingContent(
            type: String,
            paginationHandler: PaginationHandler
    ): Maybe<List<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getMyPlaylists(
                            PlaylistQueryParams(
                                    type = type,
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    includeSubscriptions = false
                            ).toMapQuery()
                    )
            )
                    .doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { it.items }
                    .flattenAsObservable { it }
                    // Skip the built-in liked and beats playlists
                    .filter { playlist -> "\$liked" != playlist.id && "\$beats" != playlist.id }
                    .toList()
                    .toMaybe()

    /**
     * Sends albums=true with no "type" key, so albums of any media type come back; paging works as
     * in getMyPlaylists.
     */
    fun getAlbumForAddingTrack(
            paginationHandler: PaginationHandler
    ): Maybe<List<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getMyPlaylists(
                            PlaylistQueryParams(
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    includeSubscriptions = false,
                                    albums = true
                            ).toMapQuery()
                    )
            )
                    .doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { it.items }

    /**
     * Lists another user's playlists. includeSubscriptions is null, so that key is omitted from
     * the query entirely rather than sent as false.
     */
    fun getPlaylistByUserId(
            userId: String?, type: String?, isAlbums: Boolean?,
            paginationHandler: PaginationHandler
    ): Maybe<List<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getUserPlaylists(
                            userId,
                            PlaylistQueryParams(
                                    type = type,
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    includeSubscriptions = null,
                                    albums = isAlbums
                            ).toMapQuery()
                    )
            )
                    .doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { it.items }

    /**
     * Returns the whole PaginatedResults and, unlike the list variants, never writes next back, so
     * the handler's token stays where it was. Callers read the cursor from the returned results
     * themselves. The offset argument is not read here.
     */
    fun getPaginatedPlaylists(
            userId: String?,
            type: String?,
            paginationHandler: PaginationHandler,
            offset: Int
    ): Maybe<PaginatedResults<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getUserPlaylists(
                            userId,
                            PlaylistQueryParams(
                                    type = type,
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    includeSubscriptions = null,
                                    albums = null
                            ).toMapQuery()
                    )
            )

    /**
     * Album counterpart of getPaginatedPlaylists: albums=true and no type, with the same handling
     * of the cursor.
     */
    fun getPaginatedAlbums(
            userId: String?,
            paginationHandler: PaginationHandler,
            offset: Int
    ): Maybe<PaginatedResults<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getUserPlaylists(
                            userId,
                            PlaylistQueryParams(
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    includeSubscriptions = null,
                                    albums = true
                            ).toMapQuery()
                    )
            )

    /**
     * Posts a JSON body with Content-Type application/json. For example, title "Road" and type
     * "audio" send {"title":"Road","public":true,"type":"audio"}.
     */
    fun createPlaylist(playlistTitle: String, mediaType: String): Maybe<PlaylistCreationResponse> {
        val json = JsonObject().apply {
            addProperty("title", playlistTitle)
            // Playlists created here are always public; changing that needs updatePlaylist.
            addProperty("public", true)
            addProperty("type", mediaType)
        }

        return mTalrevanApiHelper.call(
                mTalrevanService.createPlaylist(
                        json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                )
        )
    }


    /**
     * Creates an album: the body carries album=true and no "type" key, and the cover, if any, is
     * sent as a separate multipart part next to the JSON.
     */
    fun createAlbum(playlistTitle: String,
                    genres: List<String>,
                    releaseDate: String,
                    cover: File?)
            : Maybe<PlaylistCreationResponse> {
        val json = JsonObject().apply {
            addProperty("title", playlistTitle)
            addProperty("public", true)
            addProperty("releaseDate", releaseDate)
            addProperty("album", true)
            // Each genre becomes an array entry: ["rock","jazz"] gives "genres":["rock","jazz"],
            // and an empty list still sends "genres":[].
            add("genres", JsonArray().apply { genres.forEach { add(it) } })
        }

        // The part is named customThumbnail, takes its file name from the File, and is always
        // labelled image/jpeg whatever the file holds; a null cover passes a null part to the
        // service.
        val file = cover?.let { MultipartBody.Part.createFormData(
            "customThumbnail",
            it.name,
            it.asRequestBody("image/jpeg".toMediaTypeOrNull())
        ) }

        return mTalrevanApiHelper.call(
                mTalrevanService.createPlaylist(
                        json.toString().toRequestBody("application/json".toMediaTypeOrNull()),
                        file
                )
        )
    }

    /**
     * Partial update: each argument left null is simply absent from the JSON, so the server sees
     * only the fields being changed. For example, title "X" and isPublic false send
     * {"title":"X","public":false}; with every field null the body is {}.
     */
    fun updatePlaylist(
            playlistId: String?,
            title: String? = null,
            description: String? = null,
            genres: List<String>? = null,
            releaseDate: String? = null,
            isPublic: Boolean? = null,
            cover: File?
    ): Completable {

        val json = JsonObject().apply {
            title?.let { addProperty("title", it) }
            description?.let { addProperty("description", it) }
            releaseDate?.let { addProperty("releaseDate", it) }
            isPublic?.let { addProperty("public", it) }
            // The lambda parameter shadows the outer genres only to use the non-null value; an
            // empty list still sends an empty array, which differs from omitting the key.
            genres?.let { genres -> add("genres", JsonArray().apply { genres.forEach { add(it) } }) }
        }

        val file = cover?.let {
            MultipartBody.Part.createFormData(
                "customThumbnail",
                it.name,
                it.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }

        // ignoreElement turns the Maybe into a Completable, dropping any response body; an empty
        // result completes just like a success.
        return mTalrevanApiHelper.call(
                mTalrevanService.updatePlaylist(
                        playlistId,
                        json.toString().toRequestBody("application/json".toMediaTypeOrNull()),
                        file
                )
        )
                .ignoreElement()
    }

    /**
     * This call and the next few forward their ids unchanged to the service; null ids are not
     * checked here.
     */
    fun subscribeToPlaylist(playlistId: String?): Maybe<Void> {
        return mTalrevanApiHelper.call(mTalrevanService.subscribeToPlaylist(playlistId))
    }

    fun unsubscribeToPlaylist(playlistId: String?): Maybe<Void> {
        return mTalrevanApiHelper.call(mTalrevanService.unsubscribeToPlaylist(playlistId))
    }

    fun getUserPlaylist(userId: String?, slug: String?): Maybe<Playlist> {
        return mTalrevanApiHelper.call(mTalrevanService.getUserPlaylist(userId, slug))
    }

    fun getPlaylistById(playlistId: String?): Maybe<Playlist> {
        return mTalrevanApiHelper.call(mTalrevanService.getPlaylistById(playlistId))
    }

    fun getPlaylistBySlug(slug: String?): Maybe<Playlist> {
        return mTalrevanApiHelper.call(mTalrevanService.getPlaylistBySlug(slug))
    }

    fun deletePlaylist(playlistId: String?): Maybe<Void> {
        return mTalrevanApiHelper.call(mTalrevanService.deletePlaylist(playlistId))
    }

    /**
     * Unlike create and update, the JsonObject goes to the service as is, so its serialization is
     * left to the service's converter rather than built as a RequestBody here.
     */
    fun addContentToPlaylist(playlistId: String?, contentType: String?, contentId: String?): Completable {
        val json = JsonObject().apply {
            addProperty("contentType", contentType)
            addProperty("contentId", contentId)
        }

        return mTalrevanApiHelper.call(mTalrevanService.addContentToPlaylist(playlistId, json))
                .ignoreElement()
    }

    /**
     * Takes the id of the playlist element, which is distinct from the id of the content it refers
     * to.
     */
    fun deletePlaylistElement(
            playlistId: String?, playlistElementId: String?
    ): Maybe<Void> = mTalrevanApiHelper.call(
            mTalrevanService.deletePlaylistElement(playlistId, playlistElementId)
    )

    /**
     * forceCacheList is passed straight to the service; the cursor is handled as in the other list
     * methods.
     */
    fun getPlaylistContent(
            playlistId: String?,
            forceCacheList: Int,
            paginationHandler: PaginationHandler
    ): Maybe<List<PlaylistElement>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getPlaylistContent(
                            playlistId, forceCacheList, paginationHandler.continuationToken
                    )
            ).doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { it.items }

    fun getUserPlaylistContent(
            userId: String?,
            playlistId: String?,
            paginationHandler: PaginationHandler
    ): Maybe<List<PlaylistElement>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getUserPlaylistContent(
                            userId, playlistId, paginationHandler.continuationToken
                    )
            ).doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { it.items }

    /**
     * Built on getUserPlaylistContent, so it advances the same handler. It keeps only elements
     * whose mediaItem is a Beat: a page of 10 elements holding 3 beats yields a list of 3, and a
     * page with none yields an empty list.
     */
    fun getBeatPlaylistContent(
            userId: String?,
            playlistId: String?,
            paginationHandler: PaginationHandler
    ): Maybe<List<Beat>> =
            getUserPlaylistContent(userId, playlistId, paginationHandler)
                    .flattenAsObservable { it }
                    .map { it.mediaItem }
                    .filter { it is Beat }
                    .map { it as Beat }
                    .toList()
                    .toMaybe()

    /**
     * Each subscriber is cast to IProfileBase; an item that is not one makes the whole Maybe fail
     * with ClassCastException.
     */
    fun getPlaylistSubscribers(
            playlistId: String?,
            paginationHandler: PaginationHandler
    ): Maybe<List<IProfileBase>> = mTalrevanApiHelper.call(
            mTalrevanService.getPlaylistSubscribers(
                    playlistId, paginationHandler.continuationToken
            )
    ).doOnSuccess { paginationHandler.continuationToken = it.next }
            .map { it.items }
            .flattenAsObservable { it }
            .map { it as IProfileBase }
            .toList()
            .toMaybe()

    /**
     * A null locale falls back to ContentManager.LOCAL_ALL; otherwise Locale.toString is sent, so
     * Locale("en", "US") gives "en_US".
     */
    fun getFeaturedPlaylists(
            currentLocal: Locale?,
            isAlbums: Boolean?,
            paginationHandler: PaginationHandler
    ): Maybe<List<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.getFeaturedPlaylists(
                            PlaylistQueryParams(
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    albums = isAlbums,
                                    locale = currentLocal?.toString() ?: ContentManager.LOCAL_ALL
                            ).toMapQuery()
                    )
            )
                    .doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { it.items }

    /**
     * Searches with includeSubscriptions=true; a null queryString leaves out the "q" key rather
     * than sending an empty query.
     */
    fun searchPlaylist(
            queryString: String?,
            isAlbums: Boolean?,
            paginationHandler: PaginationHandler
    ): Maybe<List<Playlist>> =
            mTalrevanApiHelper.call(
                    mTalrevanService.searchPlaylist(
                            PlaylistQueryParams(
                                    q = queryString,
                                    from = paginationHandler.continuationToken,
                                    take = 24,
                                    includeSubscriptions = true,
                                    albums = isAlbums,
                            ).toMapQuery()
                    )
            )
                    .doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { it.items }

    /**
     * Sends the full list of element ids in the desired order, wrapped in UpdateOrderRequest; the
     * list's order is the new order.
     */
    fun orderPlaylistElements(playlistId: String?, orderedElementIds: List<String>): Completable {
        return mTalrevanApiHelper.call(
                mTalrevanService.orderPlaylistElement(
                        playlistId,
                        UpdateOrderRequest(orderedElementIds = orderedElementIds)
                )
        ).ignoreElement()
    }

    /**
     * Collects optional query values; only non-null ones reach the map, so null means "not sent"
     * rather than "false" or "empty".
     */
    class PlaylistQueryParams(
            private var q: String? = null,
            private var type: String? = null,
            private var from: String? = null,
            private var take: Int? = null,
            private var includeSubscriptions: Boolean? = null,
            private var albums: Boolean? = null,
            private var locale: String? = null
    ) {

        /**
         * Builds the map in a HashMap, so key order is not kept. For example, take=24, albums=true
         * and everything else null give {"take":"24","albums":"true"}. Booleans become "true" or
         * "false".
         */
        fun toMapQuery(): Map<String, String> {
            val map = HashMap<String, String>()
            // The !! after the null check is needed because Kotlin cannot smart-cast a mutable var
            // property.
            if (q != null) {
                map["q"] = q!!
            }
            if (type != null)
                map["type"] = type!!
            if (includeSubscriptions != null)
                map["includeSubscriptions"] = includeSubscriptions.toString()
            if (from != null)
                map["from"] = from!!
            if (take != null)
                map["take"] = take.toString()
            if (albums != null)
                map["albums"] = albums.toString()
            if (locale != null)
                map["locale"] = locale!!
            return map
        }
    }
}
