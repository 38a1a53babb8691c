package com.talrevan.ui.studio.beatmakerlist.beatmakers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrevan.app.R;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListFragment;

/**
 * Adapter for the ViewPager used for Beatmakers ordered by trending and by name.
 */

public class BeatmakersPagerAdapter extends FragmentPagerAdapter {
    // Fields
    private Context mContext;

    /**
     * Public constructor used to initialize the adapter with the context needed to use string.
     * @param context Context to use for the getString.
     */
    public BeatmakersPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 1 gets list type 1. Every other position, including 0, gets type 0.
        switch (position) {
            case 1:
                fragment = StudioBeatmakerListFragment.newInstance(1);
                break;
            default:
                fragment = StudioBeatmakerListFragment.newInstance(0);
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        // Titles must stay paired with getItem: position 0 is trending, any other position is
        // ordered by name.
        switch (position) {
            case 0:
                title = mContext.getString(R.string.beatmakers_page_orderby_trending);
                break;
            default:
                title = mContext.getString(R.string.beatmakers_page_orderby_name);
                break;
        }

        return title;
    }

    @Override
    public int getCount() {
        // Two fixed pages. Any position above 1 would fall into the default branch of both
        // switches.
        return 2;
    }
}
