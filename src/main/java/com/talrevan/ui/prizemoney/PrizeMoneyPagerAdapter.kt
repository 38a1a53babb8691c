/*
 * Builds the two tabs of a prize page from one PrizeMoney. The init block turns the prize's allow
 * flags into one of four modes, and getItem and getPageTitle both branch on that mode. getItem
 * picks a video or beat list fragment and the sort key it receives. The count is fixed at two, so
 * only positions 0 and 1 are requested in normal paging.
 */
package com.talrevan.ui.prizemoney

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrevan.app.R
import com.talrevan.models.PrizeMoney
import com.talrevan.ui.prizemoney.contentbeat.PrizeMoneyContentBeatFragment
import com.talrevan.ui.prizemoney.contentvideo.PrizeMoneyContentVideoFragment

class PrizeMoneyPagerAdapter(private val context: Context, fragmentManager: FragmentManager, private val prizeMoney: PrizeMoney)
    : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Holds one of the four companion constants, is set once in init, and decides both the
     * fragment type and the tab titles.
     */
    private var mode: Int

    companion object {
        private const val VIDEOS_ONLY = 0
        private const val BEATS_ONLY = 1
        private const val BEATS_AND_VIDEOS = 2
        private const val TRACKS_ONLY = 3
    }

    /**
     * The checks run in order and the first true flag wins. If allowVideoOnly is false and
     * allowBeatOnly is true, the mode is BEATS_ONLY even if allowTrackOnly is also true. If no
     * flag is true, the mode stays VIDEOS_ONLY.
     */
    init {
        mode = VIDEOS_ONLY
        if (prizeMoney.allowVideoOnly()) {
            mode = VIDEOS_ONLY
        } else if (prizeMoney.allowBeatOnly()) {
            mode = BEATS_ONLY
        } else if (prizeMoney.allowTrackOnly()) {
            mode = TRACKS_ONLY
        } else if (prizeMoney.allowVideoAndBeat()) {
            mode = BEATS_AND_VIDEOS
        }
    }

    /**
     * In the single-type modes, page 0 is the ranked list and page 1 is sorted by "date". In
     * BEATS_AND_VIDEOS, the pages split by content type instead, and both use "date".
     */
    override fun getItem(position: Int): Fragment {
        when (mode) {
            VIDEOS_ONLY -> {
                return when (position) {
                    // Page 0 sorts by "votes" only when contestType is "both" or "public". Any
                    // other value, including null, gives "popularity".
                    0 -> if (prizeMoney.contestType == "both" || prizeMoney.contestType == "public") {
                        PrizeMoneyContentVideoFragment.newInstance(prizeMoney.id, "votes")
                    } else {
                        PrizeMoneyContentVideoFragment.newInstance(prizeMoney.id, "popularity")
                    }
                    1 -> PrizeMoneyContentVideoFragment.newInstance(prizeMoney.id, "date")
                    else -> PrizeMoneyContentVideoFragment.newInstance(prizeMoney.id, "votes")
                }
            }
            BEATS_ONLY -> {
                return when (position) {
                    0 -> if (prizeMoney.contestType == "both" || prizeMoney.contestType == "public") {
                        PrizeMoneyContentBeatFragment.newInstance(prizeMoney.id, "votes")
                    } else {
                        PrizeMoneyContentBeatFragment.newInstance(prizeMoney.id, "popularity")
                    }
                    1 -> PrizeMoneyContentBeatFragment.newInstance(prizeMoney.id, "date")
                    else -> PrizeMoneyContentBeatFragment.newInstance(prizeMoney.id, "votes")
                }
            }
            BEATS_AND_VIDEOS -> {
                return when (position) {
                    0 -> PrizeMoneyContentVideoFragment.newInstance(prizeMoney.id, "date")
                    1 -> PrizeMoneyContentBeatFragment.newInstance(prizeMoney.id, "date")
                    else -> PrizeMoneyContentVideoFragment.newInstance(prizeMoney.id, "date")
                }
            }
            TRACKS_ONLY -> {
                return when (position) {
                    // Works like the beat branch but uses newInstanceTracks, which flags the list
                    // as tracks.
                    0 -> if (prizeMoney.contestType == "both" || prizeMoney.contestType == "public") {
                        PrizeMoneyContentBeatFragment.newInstanceTracks(prizeMoney.id, "votes")
                    } else {
                        PrizeMoneyContentBeatFragment.newInstanceTracks(prizeMoney.id, "popularity")
                    }
                    1 -> PrizeMoneyContentBeatFragment.newInstanceTracks(prizeMoney.id, "date")
                    else -> PrizeMoneyContentBeatFragment.newInstanceTracks(prizeMoney.id, "votes")
                }
            }
        }
        // Returned only when mode matches none of the four branches above.
        return PrizeMoneyContentVideoFragment.newInstance(prizeMoney.id, "votes")
    }

    /**
     * Always two pages, whatever the mode.
     */
    override fun getCount(): Int {
        return 2
    }

    /**
     * Three modes share the top and recent titles. Only BEATS_AND_VIDEOS labels the tabs videos
     * and beats, to match getItem.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        if (mode == VIDEOS_ONLY || mode == BEATS_ONLY) {
            return when (position) {
                0 -> context.getString(R.string.beat_detail_top_tab)
                1 -> context.getString(R.string.beat_detail_recent_tab)
                else -> super.getPageTitle(position)
            }
        } else if (mode == BEATS_AND_VIDEOS) {
            return when (position) {
                0 -> context.getString(R.string.prize_details_videos_tab)
                1 -> context.getString(R.string.prize_details_beats_tab)
                else -> super.getPageTitle(position)
            }
        } else if (mode == TRACKS_ONLY) {
            return when (position) {
                0 -> context.getString(R.string.beat_detail_top_tab)
                1 -> context.getString(R.string.beat_detail_recent_tab)
                else -> super.getPageTitle(position)
            }
        }
        return super.getPageTitle(position)
    }
}
