/*
 * Lists the callbacks a main screen implements so a presenter can drive it. These cover redirects
 * to tabs and sections, opening items by id or by slug, update and Play Services prompts, and load
 * notifications. Every parameter except `status` is nullable, so implementations must accept null
 * ids, slugs, queries and beats.
 */
package com.talrevan.ui.main

import com.google.android.gms.common.GoogleApiAvailability
import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.ui.base.MvpView

interface MainMvpView : MvpView {
    fun redirectToStreet()
    fun redirectToStreetAsFirstPage()
    fun redirectToArenaHome()
    fun redirectToArenaHomeAsFirstPage()
    fun redirectToArenaDiscover()
    fun redirectToArenaTopBeats()
    fun redirectToArenaLastContent()
    fun redirectToArenaPlaylists()
    /**
     * `categoryId` is nullable here, but the pager adapter's `toArenaBeatsCategory` requires a
     * non-null id, so a forwarding implementation has to handle null first.
     */
    fun redirectToArenaBeatsCategory(categoryId: String?, query: BeatQuery?)
    /**
     * Same as above: the slug is nullable here but non-null in `toArenaBeatsCategoryBySlug`.
     */
    fun redirectToArenaBeatsCategoryBySlug(categorySlug: String?, query: BeatQuery?)
    fun redirectToNotificationCenter()
    /**
     * `status` is the only non-null parameter in this interface. The availability object that
     * comes with it may be null.
     */
    fun promptGooglePlayServicesUpdate(googleApiAvailability: GoogleApiAvailability?, status: Int)
    fun showOptionalUpdateAppPopup()
    fun showMandatoryUpdateAppPopup()
    fun onDataLoaded()
    fun startPunchlineLoader()
    fun expandPlayer()
    fun openConversation(appointmentId: String?)
    fun redirectToArenaRezo()
    fun redirectToArenaSearch()
    fun redirectToArenaShop()
    fun redirectToArenaBeatmakers()

    fun redirectMyVideoListProfile()
    /**
     * Each target that has both an id form and a slug form receives only one identifier per call.
     */
    fun openUserProfile(userId: String?)
    fun openUserProfileBySlug(userSlug: String?)
    /**
     * `commentId` may be null, so the target is opened without a specific comment.
     */
    fun openKeakComment(keakId: String?, commentId: String?)
    fun openKeakShare(id: String?, caption: String?)
    fun openHashtag(value: String?)
    fun openKeak(keakId: String?, commentId: String?)
    fun openKeakBySlug(keakSlug: String?, commentId: String?)

    fun redirectToRecordBeat(beat : Beat?)
    fun redirectToRecordACappela()
    fun redirectToUploadClip()
    fun redirectToMyProfile()
    fun redirectToArenaOnGoingBattle()
    fun profileLoaded()
    fun redirectToSettings()
    fun openQuestDetails(quest: String?)
    fun redirectToMyProfileBoughtList()
    fun redirectToDeviceNotificationSettings()
    fun redirectToBuyBeatConfirmed(offerId: String?)
    fun openBuyCoins()
    fun showNotificationPrompt()
    fun redirectToZendesk()
    fun redirectToZendeskContactUs()
    fun redirectToHelpCenter()
    fun openPrizeMoneyById(prizeMoneyId: String?)
    fun openPrizeMoneyBySlug(prizeMoneySlug: String?)
    fun showOnboardingReadyLayout()
    fun redirectToBeatmakers()
    fun openProfileBeats(ownerId: String?)
    fun redirectToEditProfile()
    fun redirectToPendingVideos()
    fun openBattle(battleId: String?)
    fun openBattleComment(battleId: String?, commentId: String?)
    fun hideTooltips()
    fun openBeatBuyById(beatId: String?)
    fun openBeatBuyBySlug(beatSlug: String?)
    fun redirectToQuestDashboard()
    fun redirectToHomeStudio()
    fun redirectToArenaTopContent()
    fun redirectToStudioBeatCatalog()
    fun redirectToStudioBeatsCategory(categoryName: String?)
    fun openConversationByUserId(userId: String?, origin: String?)
    fun openBeatDetail(beatId: String?, origin: String?)
    fun openBeatDetailBySlug(beatSlug: String?, origin: String?)
    fun openBeatComment(beat: String?, commentId: String?)
    fun redirectToStudioLocalBeats()
    fun redirectToBeatUpload()
    fun openLive(liveId: String?)
    /**
     * `username` may be null as well as the live id.
     */
    fun openLiveChatById(liveId: String?, username: String?)
    fun openLiveBySlug(liveSlug: String?)
    fun openLiveChatBySlug(liveSlug: String?, username: String?)
    fun openPlaylistContent(id: String?, caption: String?)
    fun openPlaylistContentById(playlistId: String?)
    fun openPlaylistContentBySlug(playlistSlug: String?)
}
