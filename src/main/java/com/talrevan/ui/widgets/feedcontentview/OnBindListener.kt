/*
 * Collects the requests an item view raises toward its host: sharing, editing, playlists,
 * promotion, stats, comments, popups, curtains, authentication and detail navigation. Members with
 * bodies are optional for implementers: skipToNextItem returns false, reload, onBindError,
 * askStudioPermissionForLive and openContentDetail do nothing, and the one-argument
 * displaySuccessMessage forwards. Every other member must be implemented.
 */
package com.talrevan.ui.widgets.feedcontentview

import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem

/**
 * This interface is to allow child to communicate with parent that observe it
 */
interface OnBindListener {

    fun skipToNextItem(): Boolean = false

    fun onOpenShare(keak: Keak, origin: String?)

    fun internalShare(shareText: String)

    fun onEditVideo(keak: Keak?)

    fun onOpenAddToPlaylist(contentType: String, contentId: String?, presetPlaylistTitle: String?, origin: String?, videoWasPlaying: Boolean)

    fun onPromoteVideo(content : IMediaItem)

    fun onShowStats(content : IMediaItem)

    fun onPrizeMoneyClicked(prizeMoneyId: String)

    fun onProfilePictureClicked(userId: String)

    fun displaySuccessMessage(message: String, dismissListener: PopupDismissListener?)

    /**
     * Forwards with a null dismiss listener, so implementers only need to handle the two-argument
     * form.
     */
    fun displaySuccessMessage(message: String) {
        displaySuccessMessage(message, null)
    }

    fun dismissQuestCurtain()

    fun onOpenComments(item: IMediaItem, commentId: String?, origin: String?, videoWasPlaying: Boolean)

    fun reload() { }

    fun onBindError() {}

    fun onVerificationStart(popup: PopupTwoButton)

    fun showPopup(popup: BasePopup)

    fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?)

    fun openCommentInput(keakId: String?)

    fun onBeatDetailOpen(mBeat: Beat,source : String?)

    fun askStudioPermissionForLive(keakId : String) {}

    fun openContentDetail(keak: Keak) {}

    fun showDonationCurtain(targetId: String?, targetType: String?, contentType: String?, username: String?, userId: String?)

    fun showQuestCurtain(preventAutoNext: Boolean)
}
