/*
 * The calls the presenter makes on the row: wire clicks, set the follow icon, confirm unfollow.
 */
package com.talrevan.ui.notification.avataraction

import com.talrevan.ui.base.MvpView

interface NotificationAvatarActionVHMvp: MvpView {

    fun setOnActionItemClickFollow(followed: Boolean)

    fun updateFollowViewState(followed: Boolean)

    fun setOnItemClickGoProfileDetails(userId: String?)

    fun showConfirmUnFollow(username: String)

}
