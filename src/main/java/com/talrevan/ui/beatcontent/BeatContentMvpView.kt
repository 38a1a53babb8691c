/*
 * Declares what the beat content screen must render and do for its presenter: show the beat, its
 * genres, maker, stats and cover, toggle the progress, retry and main layouts, run the share,
 * download, purchase and playlist flows, and show or hide the quest views.
 */
package com.talrevan.ui.beatcontent

import android.graphics.Bitmap

import com.talrevan.keakrcomponents.generic.TalrevanQuestMini
import com.talrevan.models.Beat
import com.talrevan.models.Profile
import com.talrevan.ui.base.MvpView

interface BeatContentMvpView : MvpView {
    fun showAsTrack(beat: Beat)

    fun showGenres(genres: List<String>)

    fun showBeatMakerInfo(beatMaker: Profile)

    fun actionExternalShare(userMessage: String)

    fun updateBeatStats(likeCount: Int, playCount: Int, commentCount: Int)

    fun openComments(beat: Beat)

    /**
     * Same as openComments, but can target one comment; the id may be null.
     */
    fun openCommentsWithCommentId(beat: Beat, commentId: String?)

    fun showBoughtBeatActions(beat: Beat)

    fun showDownloadingMessage()

    fun shareMedia(prefixMotto: String, url: String)

    fun sharedSuccessFull()

    fun continueChooseBeat()

    fun continueShare()

    fun askWriteExternalStoragePermission()

    fun updateBeatLikeBtn(liked: Boolean)

    fun enableBeatLikeBtn(enable: Boolean)

    fun showRetry(show: Boolean)

    fun showProgress(show: Boolean)

    fun showMainLayouts(show: Boolean)

    fun beatDeleted(beat: Beat)

    fun showDenyBeatDeletePop()

    fun showAddBeatToPlaylist(beatId: String)

    fun updateBeatInfo(beat: Beat)

    fun internalShare(link: String)

    fun goToStudioIfNotYetIn(beat: Beat)

    /**
     * The cover can be shown from an already decoded bitmap or from the beat itself.
     */
    fun showCoverImage(bitmap: Bitmap)

    fun showCoverImage(beat: Beat)

    fun initContentAdapter(beatId: String)

    fun showQuestCurtain()

    fun showQuestMiniView(questInfo: TalrevanQuestMini.QuestMiniData)

    fun hideQuestMiniView()

    fun startToBuyBeat(beat: Beat)
}
