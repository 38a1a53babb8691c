/*
 * Contract the user list screen fulfils for its presenter: skeleton, loading and error states,
 * showing a page of profiles, and per-list-type setup of titles, empty text and search.
 */
package com.talrevan.ui.friends

import com.talrevan.models.IProfileBase
import com.talrevan.ui.base.MvpView

interface UserListMvpView : MvpView {
    fun showSkeleton()

    fun displayUserList(profiles: List<IProfileBase>, isPagination: Boolean)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showLoadError()

    fun showNoInternetError()

    fun hideNavigationBarForBlocked()

    fun hideNavigationBarForMasked()

    fun setupFacebookContact()

    fun setupPhoneContact()

    fun setupAmbassadors()

    fun setupFollower(followerCount: Int)

    fun setupFollowing(followingCount: Int)

    fun setupSearchNavigationBar()
}
