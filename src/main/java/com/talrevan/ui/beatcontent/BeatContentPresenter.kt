/*
 * Loads one beat by id or by slug and pushes its data to the bound view, then carries out the
 * screen's actions on it: like, delete, share, report, add to playlist, buy and download purchase
 * files. The bind and setter methods must run before loadBeat, since requestBeat and the
 * comment-opening logic read those fields. mBeat is the shared state: loadBeat, reloadBeatData and
 * bindBeat set it, and most actions do nothing while it is null. Two event-bus subscriptions
 * replay actions and reload beat data. A download can be held in pendingUrl until storage
 * permission is granted, then replayed through startDownload().
 */
package com.talrevan.ui.beatcontent

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.datamanagers.AnalyticsConstants.AuthenTrigger
import com.talrevan.datamanagers.AnalyticsConstants.ContentType
import com.talrevan.datamanagers.AnalyticsConstants.Origin
import com.talrevan.datamanagers.AnalyticsConstants.SharePlatform
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini
import com.talrevan.models.Beat
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.quest.Quest
import com.talrevan.models.report.data.ReportBeat
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.report.ReportActivity

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * All collaborators come from constructor injection, and mvpView is null whenever no view is
 * attached, so every view call is null-safe.
 */
class BeatContentPresenter @Inject constructor(
	private val mContext: Context,
	private val mBeatsDataManager: BeatsDataManager,
	private val downloadManager: DownloadManager,
	private val mAnalyticsManager: AnalyticsManager,
	private val cacheManager: CacheManager
) : BasePresenter<BeatContentMvpView>() {

	//region props
	private var goToComments: Boolean? = null
	/**
	 * Only read by loadBeat, and only when goToComments is not true.
	 */
	private var commentIdToLaunch: String? = null
	/**
	 * When non-empty, this wins over beatSlug in requestBeat.
	 */
	private var beatId: String? = null
	private var mBeat: Beat? = null
	private var beatSlug: String? = null
	private var origin: String? = null
	/**
	 * Both subscriptions stay non-null once created, which is how the subscribe methods avoid
	 * registering twice.
	 */
	private var pendingActionBusSubscription: Disposable? = null
	private var beatBusSubscription: Disposable? = null
	private var affiliationToken: String? = null
	/**
	 * Holds the URL of a download waiting on storage permission, for the no-argument startDownload
	 * to replay.
	 */
	private var pendingUrl: String? = null
	//endregion

	//region bind
	fun bindBeat(beat: Beat) {
		mBeat = beat
		beatId = beat.id
	}

	fun bindBeatId(beatId: String) {
		this.beatId = beatId
	}

	fun bindBeatSlug(slug: String) {
		beatSlug = slug
	}

	fun setOrigin(origin: String) {
		this.origin = origin
	}

	fun setCommentIdToLaunch(commentId: String) {
		commentIdToLaunch = commentId
	}

	fun setGoToComments() {
		goToComments = true
	}

	fun bindAffiliationToken(affiliationToken: String?) {
		this.affiliationToken = affiliationToken
	}
	//endregion

	//region request and load data
	private fun requestBeat(): Maybe<Beat> {
		// An empty id counts as missing. For example, beatId "" with slug "abc" loads by slug,
		// while beatId "42" ignores the slug.
		return if (!beatId.isNullOrEmpty()) {
			mBeatsDataManager.getBeat(beatId, true)
		} else
			mBeatsDataManager.getBeatBySlug(beatSlug, true)
	}

	fun loadBeat() {
		// Main layouts stay hidden while loading, and this method never shows them again itself.
		mvpView?.showMainLayouts(false)
		mvpView?.showProgress(true)

		requestBeat().observeOn(AndroidSchedulers.mainThread()).let {
			compositeDisposable.add(it.subscribe({beat -> 
				
				mBeat = beat

				// The order matters: an owned beat with a purchase record shows purchase actions
				// even if it is also single. Only a beat that is neither gets the content adapter,
				// and only when its id is non-null.
				if (beat.owned && beat.lastPurchase != null) {
					mvpView?.showBoughtBeatActions(beat)
				} else if (beat.single) {
					mvpView?.showAsTrack(beat)
				} else {
					beat.id?.let {id ->
						mvpView?.initContentAdapter(id)
					}
				}

				// An explicit request to open comments takes precedence over a specific comment
				// id.
				if (goToComments == true) {
					mvpView?.openComments(beat)
				} else if (!commentIdToLaunch.isNullOrBlank()) {
					mvpView?.openCommentsWithCommentId(beat, commentIdToLaunch)
				}

				// The view is filled before the progress indicator is hidden.
				reloadBeatData(beat)

				mvpView?.showProgress(false)
				mvpView?.showRetry(false)

			}, { throwable -> 
				TalrevanLog.addLog(throwable)
				// On failure mBeat keeps its previous value and the view offers a retry.
				mvpView?.showProgress(false)
				mvpView?.showRetry(true)
			}))
		}
	}

	fun reloadBeatData(beat: Beat) {
		mBeat = beat

		mvpView?.updateBeatInfo(beat)

		beat.stats?.let { stats ->
			mvpView?.updateBeatStats(
				stats.listeningCount,
				stats.keakCount,
				stats.likeCount
			)
		}

		// Without a dominant color, Glide loads the cover as a 500x500 bitmap and passes it to the
		// view once ready. Otherwise the view receives the beat object directly.
		val colorEmpty = TextUtils.isEmpty(beat.dominantColor)
		if(colorEmpty) {
			Glide.with(mContext)
				.asBitmap()
				.load(beat.getCoverUrl(false, true))
				.into(object: SimpleTarget<Bitmap?>(500, 500) {
					override fun onResourceReady(
						resource: Bitmap, transition: Transition<in Bitmap?>?
					) {
						mvpView?.showCoverImage(resource)
					}
				})
		} else
			mvpView?.showCoverImage(beat)

		// Null entries are dropped from the genre list before it reaches the view.
		if (!beat.genres.isNullOrEmpty()) {
			mvpView?.showGenres(beat.genres.filterNotNull())
		}

		beat.beatMaker?.let { user ->
			mvpView?.showBeatMakerInfo(user)
		}

		// Only the first quest is used. A beat with no quests hides the mini view.
		val currentQuest =  beat.quests?.firstOrNull()
		if (currentQuest != null) {
			mvpView?.showQuestMiniView(
				TalrevanQuestMini.QuestMiniData(currentQuest.currentCount, currentQuest.targetCount)
			)
			// The curtain shows once per quest id. It is marked in the cache right after showing,
			// so later reloads of an unfinished quest skip it.
			if (!currentQuest.isCompleted &&
				!cacheManager.hasQuestCurtainShown(currentQuest.id)) {
				mvpView?.showQuestCurtain()
				cacheManager.markQuestCurtainShown(currentQuest.id)
			}
		} else
			mvpView?.hideQuestMiniView()
	}

	fun goToStudioIfNotYetIn() {
		mBeat?.let {
			mvpView?.goToStudioIfNotYetIn(it)
		}
		// Logging also depends on mBeat, so nothing happens at all when no beat is loaded.
		logBeatKeakIt()
	}
	//endregion

	//region beat actions
	fun deleteBeat() {
		// Analytics is recorded before the request, so a failed delete is still logged.
		logBeatDeleted()
		// Requires a loaded beat; a null mBeat throws here.
		compositeDisposable.add(mBeatsDataManager.deleteBeat(mBeat!!.id)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				mBeat?.let { beat -> 
					mvpView?.beatDeleted(beat) 
				}
			}, { throwable ->
						  if (throwable is TalrevanApiHelper.RXHttpException) {
							  // An API error with code 401 shows the denial popup instead of being
							  // logged.
							  if (throwable.talrevanApiError.code == 401) {
								  mvpView?.showDenyBeatDeletePop()
							  } else {
								  TalrevanLog.addLog(throwable)
							  }
						  } else
							  TalrevanLog.addLog(throwable)
					  }))
	}

	fun beatLike() {
		mBeat?.let { beat ->
			if (beat.liked) {
				compositeDisposable.add(mBeatsDataManager.unlikeBeat(beat.id)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({
						beat.assignLiked(false)
						mvpView?.updateBeatLikeBtn(beat.liked)
						
						ProfileEventBus.sendEvent(6)
					}, { throwable ->
						mvpView?.enableBeatLikeBtn(true)
						TalrevanLog.addLog(throwable)
					}))
			} else {
				compositeDisposable.add(mBeatsDataManager.likeBeat(beat.id)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({
						beat.assignLiked(true)
						mvpView?.updateBeatLikeBtn(beat.liked)
						
						ProfileEventBus.sendEvent(6)
					}, { throwable ->
						mvpView?.enableBeatLikeBtn(true)
						TalrevanLog.addLog(throwable)
					}))
			}
		}
	}
	//endregion

	//region log
	private fun logBeatDeleted() {
		mBeat?.let {
			mAnalyticsManager.logBeatDelete(it.id, Origin.BEAT_DETAILS)
		}
	}

	fun logBeatEditClick() {
		mBeat?.let { beat ->
			if (beat.single)
				mAnalyticsManager.logTrackEditClick(beat.id)
			else
				mAnalyticsManager.logBeatEditClick(beat.id)
		}
	}

	private fun logBeatKeakIt() {
		mBeat?.let {
			mAnalyticsManager.logBeatKeakIt(it.id, Origin.BEAT_DETAILS)
		}
	}

	fun logBeatListened(context: Context, source: String?) {
		mAnalyticsManager.logBeatListened(context, source, affiliationToken)
	}

	fun logOpenStudio() {
		mAnalyticsManager.logOpenStudio(Origin.BEAT_DETAILS)
	}
	//endregion

	fun report(context: Context) {
		val currentBeat = mBeat
		// Nothing happens for a non-Activity context or when no beat is loaded. A null id or
		// artist profile id throws, while a null title becomes an empty name.
		if (context is Activity && currentBeat != null) {

			val id = currentBeat.id!!
			val userId = currentBeat.artistProfile?.id!!
			val name = currentBeat.title ?: ""
			val reportBeat = ReportBeat(id, userId, name)

			mAnalyticsManager.logContentReportClick(
				reportBeat.analyticId,
				reportBeat.analyticType
			)
			ReportActivity.startReport(context, ReportActivity.ReportType.BEAT, reportBeat)
		}
	}

	fun addBeatToPlaylist() {
		mBeat?.let { beat ->
			beat.id?.let {
				// The playlist picker opens only for a non-null id, but the click is logged either
				// way.
				mvpView?.showAddBeatToPlaylist(it)
			}
			
			mAnalyticsManager.logAddBeatToPlaylistClicked(
				beat.id,
				beat.analyticsContentType,
				"beats",
				Origin.BEAT_DETAILS
			)
		}
	}

	fun shareCopyUrl() {
		mBeat?.let { beat -> 
			mAnalyticsManager.logBeatExternalShareDestinationClicked(
				SharePlatform.COPY_LINK, beat.questType()
			)
			DeviceUtils.copyToClipboard(
				mContext, ShareUtils.buildShareBeatLink(beat, beat.affiliationToken)
			)
		}
	}

	fun externalShareBeat() {
		// The local copy allows smart casts. Analytics is logged even with no beat, with null
		// fields.
		val mBeat = this.mBeat

		mAnalyticsManager.logBeatExternalShareClicked(
			Origin.BEAT_DETAILS,
			mBeat?.analyticsContentType,
			mBeat?.id,
			mBeat?.questType()
		)

		if (mBeat != null) {
			val shareLink = ShareUtils.buildShareBeatLink(mBeat, mBeat.affiliationToken)
			mvpView?.actionExternalShare(shareLink)
		}

	}

	override fun detachView() {
		// Bus subscriptions are owned here, not by compositeDisposable, so they are disposed
		// explicitly before the base teardown.
		pendingActionBusSubscription?.dispose()
		beatBusSubscription?.dispose()
		super.detachView()
	}

	fun subscribeToPendingActionBus() {
		if (pendingActionBusSubscription == null) {
			pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ actionEvent ->
					actionEvent?.let {
						// Each action string maps to the same handler as a direct tap. Unknown
						// strings are ignored.
						when (actionEvent) {
							"action_like_content" -> {
								beatLike()
							}
							"action_keak_beat" -> {
								mvpView?.continueChooseBeat()
							}
							"action_share_content" -> {
								mvpView?.continueShare()
							}
							"action_add_content_to_playlist" -> {
								addBeatToPlaylist()
							}
						}
					}
				}, { throwable ->
					TalrevanLog.addLog(throwable)
				})
		}
	}

	fun onBuyButtonClick() {
		mBeat?.let { beat ->
			mvpView?.startToBuyBeat(beat)
		}
	}

	fun subscribeToBeatBus() {
		if (beatBusSubscription == null) {
			beatBusSubscription = BeatsEventBus.listenOnEvents()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ event ->
					event?.let {
						val beatEvent = it
						val beat = beatEvent.beat
						// event 0: beat data was reloaded
						when(beatEvent.event) {
							// Events without a beat, and any other event code, are ignored.
							0 -> {
								beat?.let { reloadBeatData(it) }
							}
						}
					}
				}, { throwable ->
					TalrevanLog.addLog(throwable)
				})
		}
	}

	fun downloadInvoice() {
		mBeat?.let { beat ->
			beat.lastPurchase?.let {purchaseItem ->
				logMarketplaceDownload("Bill", purchaseItem)
				downloadFile(purchaseItem.invoiceUrl)
			}
		}
	}

	fun downloadContract() {
		mBeat?.let { beat ->
			beat.lastPurchase?.let {purchaseItem ->
				logMarketplaceDownload("Contract", purchaseItem)
				downloadFile(purchaseItem.contractUrl)
			}
		}
	}

	fun downloadFile(url: String) {
		// From Android Q on, no permission check is made. Below that, a missing write permission
		// stores the URL and asks the view to request it.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ||
			PermissionsUtils.hasWriteExternalStoragePermission(mContext)) {
			startDownload(url)
		} else {
			pendingUrl = url
			mvpView?.askWriteExternalStoragePermission()
		}
	}

	/**
	 * Call this after the permission is granted. It does nothing if no download is pending, and
	 * pendingUrl is not cleared afterwards.
	 */
	fun startDownload() {
		pendingUrl?.let { startDownload(it) }
	}

	private fun startDownload(url: String) {
		TalrevanLog.addLog("startDownload $url")
		downloadManager.queueFileDownload(url, true)
		mvpView?.showDownloadingMessage()
	}

	/**
	 * Only logged when the cart item's content is a Beat.
	 */
	fun logMarketplaceDownload(fileType: String, item: PurchaseCartItem?) {
		(item?.content as? Beat)?.let {beat ->
			mAnalyticsManager.logMarketplaceDownload(
				Origin.BEAT_DETAILS,
				fileType,
				beat.id,
				beat.beatMaker?.id,
				item.toAnalyticsCartItemType()
			)
		}
	}

	fun logContentEngaged() {
		mAnalyticsManager.logContentEngaged()
	}

	fun logContentPromoteClicked() {
		// Uses the beatId field, not mBeat.id, and reports the content as the user's own when no
		// beat is loaded.
		val mBeat = this.mBeat
		
		mAnalyticsManager.logContentPromoteClicked(
			ContentType.BEAT,
			beatId,
			Origin.BEAT_DETAILS,
			mBeat?.isMine ?: true
		)
	}

	fun generateInternalShareBeat() {
		mBeat?.let {
			// A trailing space is appended to the link before it is handed to the view.
			val content = ShareUtils.buildShareBeatLink(it, it.affiliationToken) + " "
			mvpView?.internalShare(content)
		}
		
	}

	/**
	 * Returns the first quest, filling in its user from the beat maker when missing. This changes
	 * the quest object stored in the beat.
	 */
	fun getCurrentQuest(): Quest? {
		return mBeat?.quests?.let { quests ->
			quests.firstOrNull()?.apply {
				if (this.user == null)  {
					this.user = mBeat?.beatMaker
				}
			}
		}
	}
	
	fun getBeat() = mBeat

	fun onShareClick() {
		mBeat?.id?.let { beatId ->
			mvpView?.shareMedia(AuthenTrigger.BEAT_INFO_PAGE_MORE_SHARE, beatId)
		}
	}

	fun onCommentClick() {
		mBeat?.let {
			mvpView?.openComments(it)
		}
	}

	fun logAudioShareConfirm() {
		// origin stays null unless setOrigin was called.
		mAnalyticsManager.logAudioShareConfirm(origin, mBeat?.analyticsContentType, mBeat?.id)
	}

	fun instantShareBeat() {
		mBeat?.let { beat -> 
			mBeatsDataManager.instantShareBeat(beat.id)
				.observeOn(AndroidSchedulers.mainThread())
				.let { 
					compositeDisposable.add(it.subscribe({
														 // On success the local share count goes up by one.
														 // For example, 3 becomes 4 without a reload. stats
														 // must be non-null here.
														 beat.stats!!.apply { 
															 shareCount = shareCount + 1
														 }
														 mvpView?.sharedSuccessFull()
													 }, { t ->

														 if (t is TalrevanApiHelper.RXHttpException && t.talrevanApiError.code == 10) {
															 // Error code 10 gets an extra debug line, but is
															 // still logged like any other failure.
															 Timber.d("content recently shared")
														 }

														 TalrevanLog.addLog(t)
													 }))
				}
		}
	}

	/**
	 * Both values are null when no beat is loaded.
	 */
	fun logCertifInfoClicked() {
		mAnalyticsManager.logCertifInfoClicked(mBeat?.analyticsContentType, mBeat?.id)
	}
}
