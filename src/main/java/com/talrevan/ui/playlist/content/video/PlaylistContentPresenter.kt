/*
 * Drives a playlist screen: it resolves a playlist by user and name, id or slug, derives the user
 * id to query with, pages the playlist's elements into the view and runs edit, cover, subscribe
 * and delete requests through PlaylistManager. mPlaylist, userId and the shared mPaginationHandler
 * are the state every request reads; the continuation token left in the handler decides whether
 * more pages are fetched and is copied into player requests. setPlaylist, directly or through a
 * load method, must run before most other calls because they dereference mPlaylist with !!.
 * generateOrigin must run before playback, which reads origin with !!; analytics calls made
 * earlier receive a null origin. Two event buses, subscribed at most once each, trigger reloads,
 * subscribing or sharing.
 */
package com.talrevan.ui.playlist.content.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.FileProvider

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.Playlist
import com.talrevan.models.PlaylistElement
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale

import javax.inject.Inject

/**
 * Presenter for PlaylistContentMvpView; request results are observed on the main thread and their
 * disposables go into the inherited compositeDisposable, and every view call goes through
 * mvpView?. so a null view skips it.
 */
class PlaylistContentPresenter @Inject
                      constructor(private val context: Context,
                                  private val mPlaylistManager: PlaylistManager,
                                  private val mAnalyticsManager: AnalyticsManager,
                                  private val mContentSingleton: ContentSingleton)
    : BasePresenter<PlaylistContentMvpView>() {

    // One handler serves both the first page and later pages; its continuationToken is read after
    // each response to decide whether a loading row is added and whether loadMoreContents fetches
    // anything.
    private val mPaginationHandler: PaginationHandler = PaginationHandler()
    // Null until setPlaylist runs; methods that use mPlaylist!! throw NullPointerException if
    // called before that.
    private var mPlaylist: Playlist? = null

    // Created lazily by subscribeToProfileBus and disposed in detachView, outside
    // compositeDisposable.
    private var mProfileBusSubscription: Disposable? = null
    private var mPendingActionBusSubscription: Disposable? = null

    // Temporary camera target from prepareTakePicture, read by uploadAndShowCover when no result
    // intent is given, then replaced by the file of the rotated thumbnail.
    private var photoFile: File? = null

    // Owner id used for content requests and player info; see setPlaylist for how it is chosen.
    private var userId: String? = null
    // Analytics origin written by generateOrigin; stays null until then.
    var origin: String? = null

    // A playlist with an owner gives the owner's id; a null playlist or one without owner falls
    // back to the stored user id from PrefsManager.
    fun setPlaylist(playlist: Playlist?) {
        mPlaylist = playlist
        userId = if (mPlaylist != null)
            if (mPlaylist!!.owner != null)
                mPlaylist!!.owner!!.id
            else
                PrefsManager.getTalrevanUserId()
        else
            PrefsManager.getTalrevanUserId()
    }

    fun isMyPlayList() : Boolean {
        return mPlaylist != null && mPlaylist!!.isMyPlayList()
    }

    // True with no playlist loaded; false for the user's own playlists and for albums, e.g.
    // someone else's non-album playlist gives true.
    fun getAllowSubscribe() : Boolean {
        return !isMyPlayList() && !(mPlaylist != null && mPlaylist!!.album)
    }

    fun isAlbum() : Boolean {
        return mPlaylist != null && mPlaylist!!.album
    }

    // The "$liked" playlist can never be deleted even when owned; throws if no playlist is set.
    fun canDelete() : Boolean {
        return mPlaylist!!.isMyPlayList() && "\$liked" != mPlaylist!!.id
    }

    // Like canDelete, but the "$beats" playlist is also excluded.
    fun canEditCover() : Boolean {
        return mPlaylist!!.isMyPlayList() && "\$liked" != mPlaylist!!.id && "\$beats" != mPlaylist!!.id
    }

    fun isSubscribed() : Boolean {
        return mPlaylist!!.subscribed
    }

    // The same call serves first and later pages; which page comes back depends only on the token
    // currently held by mPaginationHandler.
    private fun requestObservable(): Maybe<List<PlaylistElement>> {
        return mPlaylistManager.getUserPlaylistContent(userId, mPlaylist!!.id, mPaginationHandler)
    }

    fun loadContents() {
        // Clearing the token makes this request start from the first page, discarding any earlier
        // paging position.
        mPaginationHandler.resetToken()
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ keaks ->
                    if (keaks.isEmpty()) {
                        mvpView?.displayEmpty()
                    } else {
                        mvpView?.displayElements(keaks)
                        if (mPaginationHandler.continuationToken != null)
                            mvpView?.addLoadingItem()
                    }
                    // The launch button needs one playable element: any non-Beat item, or a Beat
                    // whose isPendingApproval is false; a list of only pending beats hides the
                    // button, as does an empty list.
                    val elementToLaunch: PlaylistElement? = keaks.find { (it.mediaItem !is Beat) || (it.mediaItem as? Beat)?.isPendingApproval == false }
                    mvpView?.showLaunchButton(elementToLaunch != null)
                }, { e ->
                    TalrevanLog.addLog(e)
                    // Every failure shows the load error; only an UnknownHostException also
                    // reports a missing connection.
                    mvpView?.showLoadError()
                    if (e is UnknownHostException)
                        mvpView?.internetError()
                }))
    }

    fun loadMoreContents() {
        // No token means there is no further page, so nothing is requested.
        if (mPaginationHandler.continuationToken == null)
            return
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ keaks ->
                    mvpView?.displayMoreElements(keaks)
                    if (mPaginationHandler.continuationToken != null)
                        mvpView?.addLoadingItem()
                }, { e ->
                    TalrevanLog.addLog(e)
                    // On failure the loading row is removed; the elements already shown stay.
                    mvpView?.removeLoadingItem()
                    if (e is UnknownHostException)
                        mvpView?.internetError()
                }))
    }

    // Picks the first non-empty custom URL in the order very small, small, full; only when all
    // three are empty are the generated thumbnailUrls used, and with none of them the view
    // receives an empty list.
    fun loadThumbnail() {
        if (mPlaylist == null)
            return
        val thumbnailUrls = ArrayList<String>()

        if (!TextUtils.isEmpty(mPlaylist!!.verySmallCustomThumbnailUrl))
            thumbnailUrls.add(mPlaylist!!.verySmallCustomThumbnailUrl!!)
        else if(!TextUtils.isEmpty(mPlaylist!!.smallCustomThumbnailUrl))
            thumbnailUrls.add(mPlaylist!!.smallCustomThumbnailUrl!!)
        else if (!TextUtils.isEmpty(mPlaylist!!.customThumbnailUrl))
            thumbnailUrls.add(mPlaylist!!.customThumbnailUrl!!)
        else if (mPlaylist!!.thumbnailUrls != null && !mPlaylist!!.thumbnailUrls!!.isEmpty())
            thumbnailUrls.addAll(mPlaylist!!.thumbnailUrls!!)

        mvpView?.showThumbnailAndGradientBackground(thumbnailUrls)
    }

    // The analytics event is logged before the request, whatever its outcome; the view hears of
    // the deletion only in the completion callback, where keakId!! throws if the id was null.
    fun deleteElementFromPlaylist(keakId: String?) {
        mAnalyticsManager.logPlaylistContentDelete(origin, mPlaylist!!)
        compositeDisposable.add(mPlaylistManager.deletePlaylistElement(mPlaylist!!.id, keakId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({},
                        { e ->
                            TalrevanLog.addLog(e)
                            mvpView?.internetError()
                        },
                        { mvpView?.onElementDeletedFromPlaylist(keakId!!) }))
    }

    // Sends the edited title, description, genre ids and release date as a string, with no cover;
    // after success the local playlist takes the new title, description and release date before
    // the view is refreshed.
    fun updatePlaylist(editedPlaylist : Playlist){
        compositeDisposable.add(mPlaylistManager
                .updatePlaylist(mPlaylist!!.id,
                        editedPlaylist.title,
                        editedPlaylist.description,
                        editedPlaylist.genres?.map { it.id },
                        editedPlaylist.releaseDate?.toString(),
                        cover = null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mPlaylist!!.title = editedPlaylist.title
                    mPlaylist!!.description = editedPlaylist.description
                    mPlaylist!!.releaseDate = editedPlaylist.releaseDate
                    mvpView?.initPlaylistMetaData(mPlaylist!!)
                    mvpView?.onEdited(mPlaylist!!.album)
                }, { e ->
                    TalrevanLog.addLog(e)
                    mvpView?.internetError()
                }))
    }

    // The local subscribed flag changes only in the completion callback, so isSubscribed keeps its
    // old value while the request runs or after it fails.
    fun subscribePlaylist(){
        mAnalyticsManager.logPlaylistSubscribe(origin, mPlaylist!!)
        compositeDisposable.add(mPlaylistManager
                .subscribeToPlaylist(mPlaylist!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e ->
                    TalrevanLog.addLog(e)
                    mvpView?.internetError()
                }, {
                    mPlaylist?.subscribed = true
                    mvpView?.onSubscribedPlaylist()
                }))
    }

    // Mirror of subscribePlaylist: the flag turns false only on completion.
    fun unsubscribePlaylist(){
        mAnalyticsManager.logPlaylistUnsubscribe(origin, mPlaylist!!)
        compositeDisposable.add(mPlaylistManager
                .unsubscribeToPlaylist(mPlaylist!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e ->
                    TalrevanLog.addLog(e)
                    mvpView?.internetError()
                }, {
                    mPlaylist?.subscribed = false
                    mvpView?.onUnSubscribedPlaylist()
                }))
    }

    // On completion the view receives the playlist id and album flag; id!! throws if the playlist
    // has no id.
    fun deletePlaylist(){
        mAnalyticsManager.logPlaylistDelete(origin, mPlaylist!!)
        compositeDisposable.add(mPlaylistManager
                .deletePlaylist(mPlaylist!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({},
                        { e ->
                            TalrevanLog.addLog(e)
                            mvpView?.internetError()
                        },
                        { mvpView?.onPlaylistDeleted(mPlaylist!!.id!!, mPlaylist!!.album) }))
    }

    // Bus subscriptions are disposed here because they are not part of compositeDisposable, then
    // the base class detaches the view.
    override fun detachView() {
        if (mProfileBusSubscription != null)
            mProfileBusSubscription!!.dispose()
        if(mPendingActionBusSubscription != null)
            mPendingActionBusSubscription!!.dispose()
        super.detachView()
    }

    // Subscribes only once per presenter; among the profile events only value 6 reloads the
    // contents, from the first page.
    fun subscribeToProfileBus(){
        if (mProfileBusSubscription == null)
            mProfileBusSubscription = ProfileEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if(it == 6)
                            loadContents()
                    } , TalrevanLog::addLog)
    }

    fun onEditTitle(){
        mAnalyticsManager.logPlaylistEdit(origin, mPlaylist!!)
        mvpView?.showEditPlaylist(mPlaylist!!)
    }

    fun onContentModifyOrder(){
        mvpView?.startModifyOrder(mPlaylist!!)
    }

    // Silently does nothing without a playlist or owner; otherwise the player receives its own
    // PaginationHandler holding a copy of the current token, so paging in the player does not move
    // this screen's token.
    fun onPlayPlaylist(playlistElements : List<PlaylistElement>, i: Int){
        if(mPlaylist == null || mPlaylist!!.owner == null)
            return
        mAnalyticsManager.logPlaylistPlayed(origin, mPlaylist!!)
        val newToken = PaginationHandler()
        newToken.continuationToken = mPaginationHandler.continuationToken
        mContentSingleton.init(playlistElements.map { it.mediaItem }, newToken, i, Locale.getDefault(), "playlist_contents")
        mContentSingleton.bindPlaylist(mPlaylist!!.owner!!.id, mPlaylist!!.id)
        // origin!! throws if generateOrigin has not run.
        mvpView?.startContentDetails(origin!!)
    }

    // Four cases from ownership and whether the id is "$liked": an owned "$liked" gives
    // MY_VALID_PLAYLIST, someone else's "$liked" gives OTHERS_VALID_PLAYLIST, other ids give the
    // matching REGULAR origin.
    fun generateOrigin(){
        val myValidPlaylistIds = arrayOf("\$liked")
        if(isMyPlayList()){
            origin = if(myValidPlaylistIds.contains(mPlaylist!!.id))
                AnalyticsConstants.Origin.MY_VALID_PLAYLIST
            else
                AnalyticsConstants.Origin.MY_REGULAR_PLAYLIST
        } else {
            origin = if(myValidPlaylistIds.contains(mPlaylist!!.id))
                AnalyticsConstants.Origin.OTHERS_VALID_PLAYLIST
            else
                AnalyticsConstants.Origin.OTHERS_REGULAR_PLAYLIST
        }
    }

    // If the temporary file cannot be created the IOException is only logged and photoFile keeps
    // its previous value; when that value is null no camera intent is started and the view gets no
    // error.
    fun prepareTakePicture() {
        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try{
            photoFile = FileUtils.createTmpImageFile(context, ".jpg")
        }catch (e: IOException){
            TalrevanLog.addLog(e)
        }

        if(photoFile != null) {
            // The camera app writes to a content URI from FileProvider with the authority from the
            // fileprovider string resource, not to a raw file path.
            val photoURI = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider),
                    photoFile!!)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            mvpView?.startTakePictureIntent(pictureIntent)
        }
    }

    // A non-null intent with data is a picked image; a non-null intent without data leaves
    // newImageUri null and ends in coverUploadError; a null intent uses the camera's photoFile.
    // The image is passed with 1024 by 1024 as the size arguments.
    fun uploadAndShowCover(data: Intent?) {
        var newImageUri: Uri? = null
        if (data != null) {
            if (data.data != null)
                newImageUri = GraphicUtils.createPlaylistThumbnailWithCorrectRotation(data.data!!, 1024, 1024, context)
        } else
            newImageUri = GraphicUtils.createPlaylistThumbnailWithCorrectRotation(Uri.fromFile(photoFile), 1024, 1024, context)

        if(newImageUri == null){
            mvpView?.coverUploadError()
            return
        }
        photoFile = FileUtils.getFile(context, newImageUri)
        compositeDisposable.add(mPlaylistManager
                .updatePlaylist(mPlaylist!!.id,
                        cover = photoFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // All three custom thumbnail fields get the local URI, so loadThumbnail picks
                    // it first from then on.
                    mPlaylist!!.verySmallCustomThumbnailUrl = newImageUri.toString()
                    mPlaylist!!.smallCustomThumbnailUrl = newImageUri.toString()
                    mPlaylist!!.customThumbnailUrl = newImageUri.toString()
                    mvpView?.initPlaylistMetaData(mPlaylist!!)
                    mvpView?.onEdited(mPlaylist!!.album)
                }, { e ->
                    TalrevanLog.addLog(e)
                    mvpView?.coverUploadError()
                }))
    }

    // Shows the skeleton, then on success stores the playlist through setPlaylist before
    // initialising the view; only an UnknownHostException reaches the view, other errors are just
    // logged. loadPlaylistById and loadPlaylistBySlug follow the same steps.
    fun loadPlaylist(userId: String?, playlistName: String?) {
        mvpView?.showSkeleton()
        compositeDisposable.add(mPlaylistManager
                .getUserPlaylist(userId, playlistName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setPlaylist(it)
                    mvpView?.initPlaylistMetaData(it)
                    mvpView?.initPlaylistContent(it)
                }, { e ->
                    TalrevanLog.addLog(e)
                    if (e is UnknownHostException)
                        mvpView?.onInternetError()
                }))
    }

    fun loadPlaylistById(playlistId: String?) {
        mvpView?.showSkeleton()
        compositeDisposable.add(mPlaylistManager
                .getPlaylistById(playlistId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setPlaylist(it)
                    mvpView?.initPlaylistMetaData(it)
                    mvpView?.initPlaylistContent(it)
                }, { e ->
                    TalrevanLog.addLog(e)
                    if (e is UnknownHostException)
                        mvpView?.onInternetError()
                }))
    }

    fun loadPlaylistBySlug(playlistSlug: String?) {
        mvpView?.showSkeleton()
        compositeDisposable.add(mPlaylistManager
                .getPlaylistBySlug(playlistSlug)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setPlaylist(it)
                    mvpView?.initPlaylistMetaData(it)
                    mvpView?.initPlaylistContent(it)
                }, { e ->
                    TalrevanLog.addLog(e)
                    if (e is UnknownHostException)
                        mvpView?.onInternetError()
                }))
    }

    // The player gets a separate handler carrying a copy of the current token; userId!! and id!!
    // throw when either is null.
    fun getPlayerRequestInfo(): PlayerRequestInfo = PlayerRequestInfo(
            PlayerListType.PLAYLIST_BEATS,
            PaginationHandler().also { it.continuationToken = mPaginationHandler.continuationToken },
            userId!!,
            mPlaylist!!.id!!)

    // Plain concatenation with no separator, e.g. userId "u1" and id "p9" give
    // "playlist_beatsu1p9".
    fun getPlayerContext(): String = "playlist_beats$userId${mPlaylist!!.id}"

    fun onStartPlaylist() {
        // A playlist of type "beats" starts through the beat path, any other type through the
        // content path; both start at index 0.
        if("beats" == mPlaylist!!.type) mvpView?.onStartPlaylistBeatClick(0)
        else mvpView?.onStartPlaylistContentClick(0)
    }

    fun logBeatPlay(context: Context?, beat: Beat, isDownload: Boolean) {
        // Records two events: a play with the MINI player format and the download flag, and a
        // listen with the beat id.
        mAnalyticsManager.logBeatPlayed(beat, origin, AnalyticsConstants.PlayerFormat.MINI, isDownload)
        mAnalyticsManager.logBeatListened(context, beat.id)
    }

    // Subscribes only once; "action_subscribe_playlist" repeats the subscribe request,
    // "action_share_content" resumes sharing, and any other string is ignored.
    fun subscribeToPendingActionBus(){
        if (mPendingActionBusSubscription == null)
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when (it) {
                            "action_subscribe_playlist" -> {
                                subscribePlaylist()
                            }
                            "action_share_content" -> {
                                mvpView?.continueShare()
                            }
                        }
                    } , TalrevanLog::addLog)
    }

    // Only external sharing logs a click event; the internal variant sends the same link followed
    // by one space.
    fun generateExternalSharePlaylist() {
        mAnalyticsManager.logPlaylistShareClick(mPlaylist!!.id)
        mvpView?.externalShare(ShareUtils.buildSharePlaylistLink(mPlaylist))
    }

    fun generateInternalSharePlaylist() {
        mvpView?.internalShare("${ShareUtils.buildSharePlaylistLink(mPlaylist)} ")
    }

    // Keak links are built from slug and affiliation token, Beat links from the beat itself and
    // its token; any other IMediaItem type does nothing.
    fun generateExternalShareMediaItem(mediaItem: IMediaItem) {
        when (mediaItem) {
            is Keak -> {
                mAnalyticsManager.logVideoExternalShareClicked(origin, mediaItem.contentType, mediaItem.provideId(), mediaItem.questType())
                mvpView?.externalShare(ShareUtils.buildShareKeakLink(mediaItem.provideSlug(), mediaItem.provideAffiliationToken()))
            }
            is Beat -> {
                mAnalyticsManager.logBeatExternalShareClicked(origin, mediaItem.analyticsContentType, mediaItem.provideId(), mediaItem.questType())
                mvpView?.externalShare(ShareUtils.buildShareBeatLink(mediaItem, mediaItem.provideAffiliationToken()))
            }
        }
    }

    fun generateInternalShareMediaItem(mediaItem: IMediaItem) {
        when (mediaItem) {
            is Keak -> mvpView?.internalShare(ShareUtils.buildShareKeakLink(mediaItem.provideSlug(), mediaItem.provideAffiliationToken()) + " ")
            is Beat -> mvpView?.internalShare(ShareUtils.buildShareBeatLink(mediaItem, mediaItem.provideAffiliationToken()) + " ")
        }
    }

    fun logContentEngaged() = mAnalyticsManager.logContentEngaged()

    // Copies the playlist link to the clipboard and confirms with a short toast through the
    // presenter's context.
    fun shareCopyUrl() {
        DeviceUtils.copyToClipboard(context, ShareUtils.buildSharePlaylistLink(mPlaylist))
        Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
    }

    // Keak and Beat items get their link copied and a toast; any other item type copies nothing
    // and shows no toast.
    fun shareCopyMediaItemUrl(mediaItem: IMediaItem) {
        when (mediaItem) {
            is Keak -> {
                DeviceUtils.copyToClipboard(context, ShareUtils.buildShareKeakLink(mediaItem.provideSlug(), mediaItem.provideAffiliationToken()))
                Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
            }
            is Beat -> {
                DeviceUtils.copyToClipboard(context, ShareUtils.buildShareBeatLink(mediaItem, mediaItem.provideAffiliationToken()))
                Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object
}
