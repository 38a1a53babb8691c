/*
 * Supplies exactly two tabs, each a TagVideosFragment for the same hashtag. Tab 0 is ordered by
 * "popularity" and tab 1 by "publicationDate", and both titles come from string resources.
 */
package com.talrevan.ui.tagdetail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrevan.app.R

class TagDetailPagerAdapter(
    private val mContext: Context?,
    fm: FragmentManager,
    private val mHashtag: String?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        // Any position other than 0 gets the publicationDate list.
        return if (position == 0) TagVideosFragment.newInstance(mHashtag, "popularity")
        else TagVideosFragment.newInstance(mHashtag, "publicationDate")
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // Needs a non-null context; a null one throws here.
            0 -> mContext!!.getString(R.string.beat_detail_top_tab)
            1 -> mContext!!.getString(R.string.beat_detail_recent_tab)
            else -> super.getPageTitle(position)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
