/*
 * Supplies two pages for one user: position 0 is the top contributors and position 1 the recent
 * ones, each a ContributorsFragment built with the same userId.
 */
package com.talrevan.ui.profile.contributors

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrevan.app.R
import com.talrevan.ui.contributors.ContributorsFragment

/**
 * Only the visible page is moved to the resumed state.
 */
class ProfileContributorsPagerAdapter(
    private val userId: String,
    private val mContext: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {}

    /**
     * Because getCount is 2, the else branch is reached only for positions outside 0 and 1.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ContributorsFragment.topByUserId(userId)
        1 -> ContributorsFragment.recentByUserId(userId)
        else -> ContributorsFragment.topByUserId(userId)
    }

    override fun getCount() = 2

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        0 -> mContext.getString(R.string.quest_participants_top_tab)
        1 -> mContext.getString(R.string.quest_participants_recent_tab)
        else -> super.getPageTitle(position)
    }
}
