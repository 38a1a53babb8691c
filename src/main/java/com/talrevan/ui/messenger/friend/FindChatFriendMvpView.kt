/*
 * Callbacks the friend-search presenter uses to push list pages, loading rows, skeletons and the
 * empty, not-found and offline states to its screen.
 */
package com.talrevan.ui.messenger.friend

import com.talrevan.models.Profile
import com.talrevan.ui.base.MvpView

interface FindChatFriendMvpView : MvpView {

    fun displayFriends(
        friends: List<Profile>,
        addToCurrentList: Boolean
    )

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()

    fun showList(visible: Boolean)

    fun showFriendsEmpty()

    fun showSearchResultEmpty()

    fun showInternetError()
}
