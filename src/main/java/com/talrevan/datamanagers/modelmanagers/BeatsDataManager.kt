/*
 * Wraps the beat endpoints of TalrevanService for the rest of the app. Most methods build a
 * request and pass it through TalrevanApiHelper.call to get a Maybe. Paged methods read the
 * caller's PaginationHandler token when the request is built. On success they write the response's
 * next token back into it, so the following call continues from there. Searches also record mood
 * and genre labels in two process-wide maps, and creating a beat chains two uploads before
 * registering the beat.
 */
package com.talrevan.datamanagers.modelmanagers

import android.net.Uri
import android.webkit.MimeTypeMap
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.models.Beat
import com.talrevan.models.BeatCategory
import com.talrevan.models.BeatFacetedResults
import com.talrevan.models.BeatGenre
import com.talrevan.models.BeatMood
import com.talrevan.models.BeatUpdate
import com.talrevan.models.BeatUploadResponse
import com.talrevan.models.BeatUploadV3
import com.talrevan.models.IProfileBase
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.UploadFileToAzure
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.toolbox.ListenableInputStream
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class BeatsDataManager @Inject constructor(
        private val mTalrevanService: TalrevanService,
        private val mTalrevanApiHelper: TalrevanApiHelper
) {

    fun downloadBeat(beat: Beat): Single<Response<ResponseBody>> {
        // Goes straight to the service without TalrevanApiHelper.call, so the caller gets the raw
        // Response and must check its status and read the body itself.
        return mTalrevanService.downloadFile(beat.mediaUrl)
    }

    /**
     * The query map and the three list filters come from beatQuery. The continuation token is read
     * now, when searchBeats is invoked, not when the Maybe is subscribed, so two calls made before
     * the first succeeds send the same token.
     */
    fun searchBeats(beatQuery: BeatQuery, pageSize: Int, paginationHandler: PaginationHandler): Maybe<BeatFacetedResults> {
        return mTalrevanApiHelper.call(mTalrevanService.searchBeat(
                beatQuery.toMapQuery(),
                beatQuery.licenceTypes,
                beatQuery.moods,
                beatQuery.genres,
                pageSize,
                paginationHandler.continuationToken)).doOnSuccess {
            // Overwritten with whatever next the response holds, including null, and only when the
            // call succeeds; an error leaves the old token in place for a retry.
            paginationHandler.continuationToken = it.next
        }.doOnSuccess {
            // Remember the facet labels returned by the search
            it.facets?.faces?.moods?.forEach {
                // A key seen again in a later search replaces its label; nothing here clears these
                // maps, so they keep every key seen by any search.
                moodKeyLabelMap.put(it.key, it.label)
            }
            it.facets?.faces?.genres?.forEach {
                genreKeyLabelMap.put(it.key, it.label)
            }
        }
    }

    fun searchBeats(beatQuery: BeatQuery, paginationHandler: PaginationHandler): Maybe<BeatFacetedResults> {
        // Default page size of 25 results.
        return searchBeats(beatQuery, 25, paginationHandler)
    }

    fun getBeatCatalog(catalogType: String?, paginationHandler: PaginationHandler, sort: String?): Maybe<List<BeatCategory>> {
        // Requests 51 categories per page; catalogType and sort are passed through unchanged,
        // nulls included.
        return mTalrevanApiHelper.call(mTalrevanService.getBeatsCatalogCategories(
                51,
                catalogType,
                sort,
                paginationHandler.continuationToken)).doOnSuccess {
            paginationHandler.continuationToken = it.next
        }.map { it.items }
    }

    fun getBeatVideos(beatId: String?, contentType: String?, paginationHandler: PaginationHandler): Maybe<List<IMediaItem>> {
        // Requests 24 media items per page of the beat's content.
        return mTalrevanApiHelper.call(mTalrevanService.getBeatContent(
                beatId,
                contentType,
                24,
                paginationHandler.continuationToken
        )).doOnSuccess { paginationHandler.continuationToken = it.next }.map { it.items }
    }

    fun getBeat(beatId: String?): Maybe<Beat> {
        // This overload always asks for details, while the single-argument getBeatBySlug below
        // asks for none.
        return mTalrevanApiHelper.call(mTalrevanService.getBeat(beatId, true))
    }

    fun getBeat(beatId: String?, includeDetails: Boolean): Maybe<Beat> {
        return mTalrevanApiHelper.call(mTalrevanService.getBeat(beatId, includeDetails))
    }

    fun getBeatBySlug(slug: String?): Maybe<Beat> {
        return mTalrevanApiHelper.call(mTalrevanService.getBeatBySlug(slug, false))
    }

    fun getBeatBySlug(slug: String?, includeDetails: Boolean): Maybe<Beat> {
        return mTalrevanApiHelper.call(mTalrevanService.getBeatBySlug(slug, includeDetails))
    }

    fun likeBeat(beatId: String?): Completable {
        // fromMaybe completes on either a value or an empty result and discards the value; only an
        // error reaches the subscriber.
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.likeBeat(beatId)))
    }

    fun unlikeBeat(beatId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.unlikeBeat(beatId)))
    }

    fun getBeatUsedByUsers(beatId: String?, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        // Unlike getUsersLikedBeat, no page size is sent. The flatten, map and toList steps widen
        // each item to IProfileBase. If the call completes empty, toList still emits an empty
        // list, so the caller gets an empty list rather than an empty Maybe.
        return mTalrevanApiHelper.call(mTalrevanService.getUsersKeakedBeat(beatId, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
                .flattenAsObservable { it }
                .map<IProfileBase> { it }
                .toList().toMaybe()
    }

    fun getBeatGenres(type: String, paginationHandler: PaginationHandler): Maybe<List<BeatGenre>> {
        return mTalrevanApiHelper.call(mTalrevanService.getBeatGenres(type, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
    }

    fun getUsersLikedBeat(beatId: String?, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(mTalrevanService.getUsersLikeBeat(beatId, 25, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
                .flattenAsObservable { it }
                .map<IProfileBase> { it }
                .toList().toMaybe()
    }

    fun updateBeat(beatId: String?, update: BeatUpdate?, posterFile: File?): Maybe<Void> {
        // The poster goes as a multipart part named poster, always labelled image/jpeg whatever
        // the file's real format.
        return if (posterFile != null) {
            mTalrevanApiHelper.call(mTalrevanService.updateBeat(
                    beatId,
                    update,
                    MultipartBody.Part.createFormData("poster",
                            posterFile.name,
                            posterFile.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            ))
        } else {
            mTalrevanApiHelper.call(mTalrevanService.updateBeat(beatId, update, null))
        }

    }

    fun updateBeatAsPendingApproval(beatId: String?): Maybe<Void> {
        // Only the third field is set, to pending; the other three are null, and no poster part is
        // sent.
        val update = BeatUpdate(null, null, "pending", null)
        return mTalrevanApiHelper.call(mTalrevanService.updateBeat(beatId, update, null))
    }

    fun deleteBeat(beatId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.deleteBeat(beatId)))
    }

    fun getBeatMoods(paginationHandler: PaginationHandler): Maybe<List<BeatMood>> {
        return mTalrevanApiHelper.call(mTalrevanService.getBeatMoods(paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
    }

    fun getBeatCategory(categoryId: String?): Maybe<BeatCategory> {
        return mTalrevanApiHelper.call(mTalrevanService.getBeatCategory(categoryId))
    }

    fun getBeatCategoryBySlug(slug: String?): Maybe<BeatCategory> {
        return mTalrevanApiHelper.call(mTalrevanService.getBeatCategoryBySlug(slug))
    }

    fun createBeatV3(
            beatFile: File, beatUpload: BeatUploadV3, posterFile: File, listener: ListenableInputStream.ReadListener?
    ): Maybe<BeatUploadResponse> = mTalrevanApiHelper.call(mTalrevanService.getMediaUpload("beat"))
            .map {
                // Mutates the caller's beatUpload; the id must be set before createBeatV3 is sent
                // at the end of the chain.
                beatUpload.mediaIdForMp3 = it.mediaId
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(beatFile).toString())
                // The type is looked up from the lower-cased extension of the file URI, so
                // song.MP3 is looked up as mp3; if MimeTypeMap knows no type for it, audio/mp3 is
                // used.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT)) ?: "audio/mp3"

                // A missing upload URL is passed on as an empty string. The upload result is not
                // used by the next flatMap, which only needs this step to finish before asking for
                // the poster's upload slot. The progress listener is attached only to this audio
                // upload.
                return@map UploadFileToAzure.uploadFile(it.uploadUrl ?: "", beatFile, mimeType, listener)
            }.flatMap { mTalrevanApiHelper.call(mTalrevanService.getMediaUpload("beat")) }
            .map {
                // Second media id, from a separate upload request of the same beat kind.
                beatUpload.mediaIdForPoster = it.mediaId
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(posterFile).toString())
                val mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT)) ?: "image/jpeg"
                // Uploaded with no progress listener, so a caller's listener reports only the
                // audio file.
                return@map UploadFileToAzure.uploadFile(it.uploadUrl ?: "", posterFile, mimeType, null)
            }.flatMap { mTalrevanApiHelper.call(mTalrevanService.createBeatV3(beatUpload)) }


    fun instantShareBeat(beatId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.instantShareBeat(beatId)))
    }

    fun getBestTracks(locale: Locale?, paginationHandler: PaginationHandler): Maybe<List<Beat>> {
        // Query for the featured list: from is the saved token, or an empty string on the first
        // page; take is 15, singles is true, and locale is the Locale's string form or
        // ContentManager.LOCAL_ALL when null.
        val map = HashMap<String, String>()
        map["from"] = paginationHandler.continuationToken.orEmpty()
        map["take"] = 15.toString()
        map["singles"] = true.toString()
        map["locale"] = locale?.toString() ?: ContentManager.LOCAL_ALL
        return mTalrevanApiHelper.call(mTalrevanService.getFeaturedBeats(map)).doOnSuccess { paginationHandler.continuationToken = it.next }.map { it.items }
    }

    fun getLatestTracks(locale: Locale?, paginationHandler: PaginationHandler): Maybe<List<Beat>> {
        // Same parameters as getBestTracks, sent to the latest-beats endpoint; the two methods
        // share nothing else, so passing one PaginationHandler to both would mix their tokens.
        val map = HashMap<String, String>()
        map["from"] = paginationHandler.continuationToken.orEmpty()
        map["take"] = 15.toString()
        map["singles"] = true.toString()
        map["locale"] = locale?.toString() ?: ContentManager.LOCAL_ALL
        return mTalrevanApiHelper.call(mTalrevanService.getLatestBeats(map)).doOnSuccess { paginationHandler.continuationToken = it.next }.map { it.items }
    }


    companion object {
        /**
         * Companion fields, so every BeatsDataManager instance shares one pair of maps;
         * LinkedHashMap keeps keys in the order searches first returned them.
         */
        val moodKeyLabelMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
        val genreKeyLabelMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()

    }
}
