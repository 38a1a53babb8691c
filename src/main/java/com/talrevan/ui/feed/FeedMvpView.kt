/*
 * Declares what a feed view must support: replacing or appending feed items, progress and error
 * display, video play and pause, feed-switch state and tooltip, and the comment count.
 */
package com.talrevan.ui.feed

import com.talrevan.models.FeedItem
import com.talrevan.ui.base.MvpView

interface FeedMvpView : MvpView {
    fun onFeedLoaded()
    fun setFeedData(items: List<FeedItem>?)
    fun addFeedData(items: List<FeedItem>?)
    fun showProgress(show: Boolean)
    fun showFeedErrorView()
    fun playVideo()
    fun pauseVideo()
    fun showFeedSwitch(isAuthenticated: Boolean)
    fun updateSwitchSmartFeed()
    fun updateSwitchBestOf()
    fun showTooltipFeedSwitch()
    fun updateCommentCount(commentCount: Int)
}
