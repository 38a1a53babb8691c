/*
 * Supplies the quest dashboard pager with its pages and tab titles. Position 0 builds the
 * Talrevan-type dashboard and position 1 the users-type one. getCount fixes the pager at two
 * pages, so the position-based branches in getItem and getPageTitle must stay in step with it.
 */
package com.talrevan.ui.quest.dashboard

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrevan.app.R

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; off-screen pages
 * stay no further than started.
 */
class QuestDashboardPagerAdapter(private val mContext: Context,
                                 fm: FragmentManager)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> QuestDashboardFragment.newInstanceTypeTalrevan()
            // Any position past 1 also falls back to the users type.
            1 -> QuestDashboardFragment.newInstanceTypeUsers()
            else -> QuestDashboardFragment.newInstanceTypeUsers()
        }
    }

    // This determines the title for each tab
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> mContext.getString(R.string.quest_dashboard_talrevan_tab)
            // Other positions defer to the base PagerAdapter, which gives no title.
            1 -> mContext.getString(R.string.quest_dashboard_users_tab)
            else -> super.getPageTitle(position)
        }
    }

    override fun getCount(): Int {
        return 2
    }

    companion object

}
