/*
 * Builds a two-page pager for one beat: page 0 lists the beat's videos sorted by "popularity" and
 * page 1 sorted by "date", each in its own BeatContentVideosFragment. Tab titles for those two
 * positions come from string resources, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
 * visible page resumed.
 */
package com.talrevan.ui.beatcontent

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrevan.app.R

class BeatContentPagerAdapter(
    private val mContext: Context, fm: FragmentManager,
    private val mBeatId: String
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * getCount returns this, so the pager only asks for positions 0 and 1 and never reaches
         * the else branches.
         */
        private const val COUNT = 2
    }

    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> BeatContentVideosFragment.newInstance(
                mBeatId,
                "popularity"
            )
            1 -> BeatContentVideosFragment.newInstance(
                mBeatId,
                "date"
            )
            else -> BeatContentVideosFragment.newInstance(
                mBeatId,
                "date"
            )
        }
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return when (i) {
            0 -> mContext.getString(R.string.beat_detail_top_tab)
            1 -> mContext.getString(R.string.beat_detail_recent_tab)
            else -> super.getPageTitle(i)
        }
    }

    override fun getCount(): Int {
        return COUNT
    }
}
