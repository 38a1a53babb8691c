/*
 * Declares the callbacks a profile presenter uses to drive a profile screen. They cover the
 * profile itself, the two blocking states, follow, unblock, notification and tip actions, donation
 * animations, and a series of content sections. Each section method takes its items plus a
 * showSeeAllArrow flag.
 */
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

interface ProfileMvpView : BaseProfileMvpView {

    fun showTopContributors(contributors: MutableList<Contributor>, showSeeAllArrow: Boolean)

    fun showTopTippers(tippers: MutableList<Tipper>, showSeeAllArrow: Boolean)

    /**
     * relationships may be null.
     */
    fun showOtherProfile(relationships: Relationships?, canBattle: Boolean)

    fun displayProfileContent(profile: Profile?, refresh: Boolean)

    /**
     * Used when this profile is blocked; displayHasBlockedMe covers the opposite direction. Both
     * receive the ProfileContent.
     */
    fun displayIsBlockedProfile(profileContent: ProfileContent)

    fun displayHasBlockedMe(profileContent: ProfileContent)

    fun showConfirmUnfollow(userName: String?)

    fun showConfirmUnblock(userName: String?)

    fun continueTip(profileId: String?, username: String?)

    fun showTipButton(showTip: Boolean)

    fun displayMiniDonationAnimation(animationData: BaseDonation.AnimationData)

    fun displayLargeDonationAnimation(animationData: BaseDonation.AnimationData)

    fun updateNotificationIcon(subscribeNotification: Boolean)

    fun onNotificationSubscribeChange(subscribed: Boolean, userName: String?)

    fun setUpNavBar(profile: Profile?)

    fun createActionMenu(profile: Profile?)

    /**
     * beatItems may be null. Implementations must handle null as well as an empty list.
     */
    fun showBeatsList(beatItems: List<Beat>?, showSeeAllArrow: Boolean)

    fun showFirstFollowingAlert()

    /**
     * Receives the notification state that was being set when the error occurred.
     */
    fun onSubscribeNotificationError(subscribeNotification: Boolean)

    fun redirectToBattle(profile: Profile?)

    fun displayBlockedSuccessMessage(messageRes: Int)

    fun showAlbums(albums: List<Playlist>, showSeeAllArrow: Boolean)

    fun showPlaylist(playLists: List<Playlist>, showSeeAllArrow: Boolean)

    /**
     * Unlike the other section lists, tracks and contributors are passed as MutableList, so an
     * implementation may change them.
     */
    fun showTracks(trackItems: MutableList<Beat>, showSeeAllArrow: Boolean)

    fun showVideoContentList(videoList: List<IMediaItem>, showSeeAllArrow: Boolean)

    /**
     * questList may be null, as in showBeatsList.
     */
    fun showQuests(questList: List<Quest>?, showSeeAllArrow: Boolean)
}
