package com.talrevan.ui.profile

import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Beat
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.Relationships
import com.talrevan.models.financial.Tipper
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Contributor
import com.talrevan.models.quest.Quest

/**
 * View side of the profile MVP contract, extending BaseProfileMvpView.
 */
interface ProfileMvpView : BaseProfileMvpView {

    fun showTopContributors(topContributors: MutableList<Contributor>, refresh: Boolean)

    fun showTopTippers(topTippers: MutableList<Tipper>, refresh: Boolean)

    fun showOtherProfile(relationships: Relationships?, refresh: Boolean)

    fun displayProfileContent(profileContent: Profile?, displayTips: Boolean)

    fun displayIsBlockedProfile(profileContent: ProfileContent)

    fun displayHasBlockedMe(profileContent: ProfileContent)

    fun showConfirmUnfollow(userId: String?)

    fun showConfirmUnblock(userId: String?)

    fun continueTip(username: String?, userId: String?)

    fun showTipButton(showTip: Boolean)

    fun displayMiniDonationAnimation(animationData: BaseDonation.AnimationData)

    fun displayLargeDonationAnimation(animationData: BaseDonation.AnimationData)

    fun updateNotificationIcon(subscribeNotification: Boolean)

    fun onNotificationSubscribeChange(subscribeNotification: Boolean, subscribeMessage: String?)

    fun setUpNavBar(me: Profile?)

    fun createActionMenu(me: Profile?)

    /**
     * tracks may be null. Implementations must handle null as well as an empty list.
     */
    fun showBeatsList(tracks: List<Beat>?, isReload: Boolean)

    fun showFirstFollowingAlert()

    fun onSubscribeNotificationError(subscribeNotification: Boolean)

    fun redirectToBattle(profile: Profile?)

    /**
     * messageRes is a string resource id, not the message text.
     */
    fun displayBlockedSuccessMessage(messageRes: Int)

    fun showAlbums(albums: List<Playlist>, isReload: Boolean)

    fun showPlaylist(albums: List<Playlist>, isReload: Boolean)

    fun showTracks(albums: MutableList<Beat>, isReload: Boolean)

    fun showVideoContentList(videos: List<IMediaItem>, isReload: Boolean)

    /**
     * quests may be null, as in showBeatsList.
     */
    fun showQuests(quests: List<Quest>?, isReload: Boolean)
}
