/*
 * Feeds a two-page pager of beatmaker lists. Each page is a new ArenaBeatmakerListFragment with
 * its own sort order and a title taken from string resources.
 */
package com.talrevan.ui.arena.catalog.beatmakers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrevan.app.R;

public class ArenaBeatmakersPagerAdapter extends FragmentPagerAdapter {

  private Context mContext;
  public ArenaBeatmakersPagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    mContext = context;
  }

  @Override
  public Fragment getItem(int position) {
    //Page 1 is ordered by name, the others by popularity
    if (position == 1) {
      return ArenaBeatmakerListFragment.newInstance(1);
    } else {
      // Position 0, like any position other than 1, passes 0, which the presenter maps to popular
      // beatmakers. getCount limits positions to 0 and 1.
      return ArenaBeatmakerListFragment.newInstance(0);
    }
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    if (position == 0) {
      return mContext.getString(R.string.beatmakers_page_orderby_trending);
    } else {
      return mContext.getString(R.string.beatmakers_page_orderby_name);
    }
  }
}
