/*
 * Gives typed access to the beatmakers screen: a search result list, a ViewPager with its tab bar,
 * an empty-search text view, a loading progress bar, a navigation bar and a search bar. inflate
 * builds the tree and passes its root to bind. bind resolves seven children by id and stops at the
 * first missing one. The private rootView_ behind getRoot and the public rootView field are set to
 * the same root object. Either one can be used to reach the layout.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;

public final class FragmentStudioBeatmakersBinding {
  /**
   * Returned by getRoot. bind gives it the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView beatmakerSearchList;

  @NonNull
  public final ViewPager beatmakersPagePager;

  @NonNull
  public final TalrevanTabBar beatmakersTabBar;

  @NonNull
  public final EmojiAppCompatTextView emptySearchLayout;

  @NonNull
  public final ContentLoadingProgressBar loadBeatmakersSearchProgressbar;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  /**
   * Holds the same ConstraintLayout as rootView_ after bind, so changes made through either name
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  private FragmentStudioBeatmakersBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RecyclerView beatmakerSearchList, @NonNull ViewPager beatmakersPagePager,
      @NonNull TalrevanTabBar beatmakersTabBar,
      @NonNull EmojiAppCompatTextView emptySearchLayout,
      @NonNull ContentLoadingProgressBar loadBeatmakersSearchProgressbar,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull ConstraintLayout rootView, @NonNull TalrevanSearchBarActive searchBar) {
    this.rootView_ = rootView_;
    this.beatmakerSearchList = beatmakerSearchList;
    this.beatmakersPagePager = beatmakersPagePager;
    this.beatmakersTabBar = beatmakersTabBar;
    this.emptySearchLayout = emptySearchLayout;
    this.loadBeatmakersSearchProgressbar = loadBeatmakersSearchProgressbar;
    this.navigationBar = navigationBar;
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentStudioBeatmakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The flag check below attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_studio_beatmakers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioBeatmakersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: with the first four lookups passing but load_beatmakers_search_progressbar missing,
    // id holds that id at the break. The navigation bar and search bar are never looked up.
    missingId: {
      id = R.id.beatmaker_search_list;
      RecyclerView beatmakerSearchList = ViewBindings.findChildViewById(rootView, id);
      if (beatmakerSearchList == null) {
        break missingId;
      }

      id = R.id.beatmakers_page_pager;
      ViewPager beatmakersPagePager = ViewBindings.findChildViewById(rootView, id);
      if (beatmakersPagePager == null) {
        break missingId;
      }

      id = R.id.beatmakersTabBar;
      TalrevanTabBar beatmakersTabBar = ViewBindings.findChildViewById(rootView, id);
      if (beatmakersTabBar == null) {
        break missingId;
      }

      id = R.id.empty_search_layout;
      EmojiAppCompatTextView emptySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchLayout == null) {
        break missingId;
      }

      id = R.id.load_beatmakers_search_progressbar;
      // The variable's type sets what findChildViewById returns. A view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      ContentLoadingProgressBar loadBeatmakersSearchProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadBeatmakersSearchProgressbar == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Named with an underscore because the parameter already uses rootView. The cast throws
      // ClassCastException for a non-ConstraintLayout root before the search bar lookup.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The names cross over. The first cast fills the private rootView_ slot and the local
      // rootView_ fills the public rootView slot, but both are the same object, so the swap does
      // not change behavior.
      return new FragmentStudioBeatmakersBinding((ConstraintLayout) rootView, beatmakerSearchList,
          beatmakersPagePager, beatmakersTabBar, emptySearchLayout, loadBeatmakersSearchProgressbar,
          navigationBar, rootView_, searchBar);
    }
    // Only a break reaches this line, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
