/*
 * Callbacks from search result rows to their host for playback, profile and content navigation,
 * studio, playlists, purchase and sign-in prompts.
 */
package com.talrevan.ui.arena.search.beat

import com.talrevan.models.Beat

interface ArenaSearchBeatItemListener {
  fun onBeatClicked(beat: Beat, position: Int)
  fun onSeeProfile(userId: String)
  fun onBeatChosen(beat: Beat)
  fun onOpenBeatContent(beat: Beat)
  fun onAddToPlaylist(contentType: String, contentId: String, presetNewPlaylistTitle: String)
  fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?)
  fun goToBuyBeat(beat: Beat)
}
