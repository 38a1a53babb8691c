/*
 * Gives typed access to the beat list screen: a filter button, a RecyclerView, an empty-list text
 * view, a navigation bar and a search bar, all inside a ConstraintLayout root. inflate builds the
 * tree and passes the root to bind. bind resolves the five children by id in order and fails on
 * the first one that is absent. rootLayout and getRoot both return the root view bind was given,
 * so the two are interchangeable.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentStudioBeatlistBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargeIconSecondaryButton beatFilterButton;

  @NonNull
  public final RecyclerView beatList;

  @NonNull
  public final TalrevanBodyTextView emptyBeatList;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  /**
   * Set by bind to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  private FragmentStudioBeatlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargeIconSecondaryButton beatFilterButton, @NonNull RecyclerView beatList,
      @NonNull TalrevanBodyTextView emptyBeatList,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull ConstraintLayout rootLayout, @NonNull TalrevanSearchBarActive searchBar) {
    this.rootView = rootView;
    this.beatFilterButton = beatFilterButton;
    this.beatList = beatList;
    this.emptyBeatList = emptyBeatList;
    this.navigationBar = navigationBar;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioBeatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the flag check below,
    // which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_studio_beatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioBeatlistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: with the filter button and list present but empty_beat_list absent, id equals
    // R.id.empty_beat_list at the break. The navigation bar and search bar are then never looked
    // up.
    missingId: {
      id = R.id.beatFilterButton;
      // The typed variable fixes the class findChildViewById returns. An id bound to a different
      // view class throws ClassCastException instead of reaching the missing-view error.
      TalrevanLargeIconSecondaryButton beatFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (beatFilterButton == null) {
        break missingId;
      }

      id = R.id.beat_list;
      RecyclerView beatList = ViewBindings.findChildViewById(rootView, id);
      if (beatList == null) {
        break missingId;
      }

      id = R.id.empty_beat_list;
      TalrevanBodyTextView emptyBeatList = ViewBindings.findChildViewById(rootView, id);
      if (emptyBeatList == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Cast before the search bar lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the search bar is absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new FragmentStudioBeatlistBinding((ConstraintLayout) rootView, beatFilterButton,
          beatList, emptyBeatList, navigationBar, rootLayout, searchBar);
    }
    // Only a break gets here, so id names the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
