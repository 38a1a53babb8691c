/*
 * Callbacks from rows to their host. Implementers must supply profile clicks and item style, and
 * the other methods default to doing nothing.
 */
package com.talrevan.ui.arena.discover

import com.talrevan.keakrcomponents.dialog.BasePopup

interface DiscoverItemListener {
    fun onProfileClickListener(id: String?)
    fun onFollow(id: String?) {}
    fun onUnfollow(id: String?) {}
    fun refreshButNotReloadUserList() {}
    fun showPopup(popup: BasePopup) {}
    fun getDiscoverItemStyle(): String
}
