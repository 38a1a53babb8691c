/*
 * Runs on each tick of a player-position stream and keeps the presenter's timeline in step with
 * playback. Each tick stores the player position and updates progress while playing. It releases
 * cached comments and at most one like histogram whose timestamps have passed. It asks the
 * presenter to load more comments or likes once the position passes its next request timestamps.
 * The whole tick is skipped when there is no player wrapper.
 */
package com.talrevan.ui.livestream

import com.talrevan.models.Comment
import com.talrevan.ui.widgets.KeakPlayerWrapper

internal class ObservePlayerPositionHandler(
  private val keakPlayerWrapper: KeakPlayerWrapper?,
  private val presenter: LiveItemPresenter) : (Long) -> Unit {

  override fun invoke(l: Long) {
    keakPlayerWrapper?.let {
      presenter.currentVideoTimestamp = it.currentPosition
      if (it.isPlaying) {
        // Dividing by 1,000,000 turns progressMillion into a fraction, so 250000 gives 0.25; any
        // result outside 0 to 1 is not shown.
        val progress = it.progressMillion.toFloat() / 1_000_000
        if (progress in 0.0..1.0)
          presenter.mvpView?.updateProgress(progress)
      }

      // tip comments are turned into animations instead of being shown
      val filteredList = arrayListOf<Comment>()
      // A comment without a timestamp counts as 0, so it is released on the next tick.
      while (!presenter.cachedComments.isEmpty()
        && (presenter.cachedComments.first.videoTimestamp ?: 0) < presenter.currentVideoTimestamp) {
        val comment = presenter.cachedComments.pop()
        when (comment.type) {
          "keakrcoin.tip" -> presenter.parseTipCommentAndEmitAnimation(comment)
          else -> filteredList.add(comment)
        }
      }
      presenter.mvpView?.addComments(filteredList)

      if (presenter.currentVideoTimestamp > presenter.nextCommentsRequestTimestamp)
        presenter.loadComments(presenter.currentVideoTimestamp)

      // Only one histogram is popped per tick, so a backlog drains one like batch per tick.
      if (!presenter.cachedLikeHistograms.isEmpty() &&
        presenter.cachedLikeHistograms.first.timestamp < presenter.currentVideoTimestamp) {
        val histogram = presenter.cachedLikeHistograms.pop()
        presenter.emitLike(histogram.count)
      }

      if (presenter.currentVideoTimestamp > presenter.nextLikesRequestTimestamp)
        presenter.loadLikeHistograms(presenter.currentVideoTimestamp)
    }
  }
}
