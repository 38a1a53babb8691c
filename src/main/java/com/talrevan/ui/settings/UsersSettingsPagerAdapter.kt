/*
 * Supplies the two pages of the users settings pager: blocked users at position 0 and masked users
 * at position 1, each a UserListFragment, with tab titles taken from string resources.
 */
package com.talrevan.ui.settings

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.talrevan.app.R
import com.talrevan.ui.friends.UserListFragment

class UsersSettingsPagerAdapter(private val mContext: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    companion object {
        /**
         * Must match the positions handled in getItem and getPageTitle.
         */
        private const val PAGE_COUNT = 2
    }

    override fun getItem(position: Int): Fragment {
        // Positions outside 0 and 1 fall back to the blocked users list.
        return when (position) {
            0 -> UserListFragment.showMyBlockedUsers()
            1 -> UserListFragment.showMaskedUsers()
            else -> UserListFragment.showMyBlockedUsers()
        }

    }

    override fun getCount() = PAGE_COUNT

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions outside 0 and 1 get the PagerAdapter default title, which is null.
        return when (position) {
            0 -> mContext.getString(R.string.settings_blocked_user_tab)
            1 -> mContext.getString(R.string.settings_opt_out_user_tab)
            else -> super.getPageTitle(position)
        }
    }

}
