/*
 * Declares what the user's own profile screen offers its presenter, on top of the shared profile
 * view operations. It covers showing the profile and its content lists (videos, tracks, beats,
 * playlists, albums, tippers, purchases, contributors), updating or removing single beats and
 * tracks, promotion prompts and dialogs, and navigation bar setup.
 */
package com.talrevan.ui.profile

import com.talrevan.models.Beat
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.financial.Tipper
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Contributor

/**
 * Extending BaseProfileMvpView means an implementer must also provide the redirects, loading,
 * error and child-fragment operations.
 */
interface MyProfileMvpView : BaseProfileMvpView {
    fun displayProfileContent(profile: Profile?, refresh: Boolean)
    fun showMyProfile()
    /**
     * Unlike the other lists, videos come with a separate total count alongside the data.
     */
    fun showVideoContentList(
        data: List<IMediaItem>?,
        total: Int,
        drillDown: Boolean
    )

    fun showTracks(data: MutableList<Beat>?, drillDown: Boolean)
    fun showBeatsList(data: MutableList<Beat>?, drillDown: Boolean)
    fun showPlaylist(data: MutableList<Playlist>?, drillDown: Boolean)
    fun showAlbums(data: MutableList<Playlist>?, drillDown: Boolean)
    /**
     * The track and beat removal methods take an id, while the update methods take the whole
     * object.
     */
    fun deleteTrack(trackId: String?)
    fun updateTrack(track: Beat?)
    fun openPromoteVideo()
    fun verifyNumberDialog()
    fun showTopTippers(data: MutableList<Tipper>?, drillDown: Boolean)
    fun showLatestPurchases(data: MutableList<PurchaseCartItem>?, drillDown: Boolean)
    fun setUpNavBar(profile: Profile?)
    fun updateBeat(beat: Beat?)
    fun deleteBeat(beatId: String?)
    fun onPlaylistCreated(playlist: Playlist?)
    fun showBeatConditionsPop()
    fun showTrackConditionsPop()
    fun showPromoteOptionsCurtain()
    fun showPromoteButton(isVisible: Boolean)
    fun updateFollowing(total: Int)
    fun openPromoteBeat()
    fun showTopContributors(data: MutableList<Contributor>?, drillDown: Boolean)
    /**
     * Quest activity is passed as two counts, with no list data.
     */
    fun showQuests(participations: Int, creations: Int)
    fun showGoToStudio()
}
