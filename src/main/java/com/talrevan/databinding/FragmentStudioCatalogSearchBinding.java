/*
 * Gives typed access to the catalog search layout: a filter button, a result RecyclerView, an
 * empty-result text view and a search bar inside a ConstraintLayout root. inflate creates the tree
 * and passes its root to bind. bind checks the four children in order and builds the object only
 * when all of them exist. rootLayout and getRoot refer to the same root view.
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
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentStudioCatalogSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargeIconSecondaryButton beatFilterButton;

  @NonNull
  public final RecyclerView catalogSearchBeatList;

  @NonNull
  public final TalrevanBodyTextView catalogSearchListEmpty;

  /**
   * Set to the root itself by bind, so it matches what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  private FragmentStudioCatalogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargeIconSecondaryButton beatFilterButton,
      @NonNull RecyclerView catalogSearchBeatList,
      @NonNull TalrevanBodyTextView catalogSearchListEmpty, @NonNull ConstraintLayout rootLayout,
      @NonNull TalrevanSearchBarActive searchBar) {
    this.rootView = rootView;
    this.beatFilterButton = beatFilterButton;
    this.catalogSearchBeatList = catalogSearchBeatList;
    this.catalogSearchListEmpty = catalogSearchListEmpty;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioCatalogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only here. The flag check below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_studio_catalog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioCatalogSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: if beatFilterButton resolves but catalog_search_beat_list does not, id holds
    // R.id.catalog_search_beat_list at the break. The error names it, and the empty view and
    // search bar are not looked up.
    missingId: {
      id = R.id.beatFilterButton;
      // The typed variable sets the class findChildViewById returns. A different view class under
      // this id throws ClassCastException.
      TalrevanLargeIconSecondaryButton beatFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (beatFilterButton == null) {
        break missingId;
      }

      id = R.id.catalog_search_beat_list;
      RecyclerView catalogSearchBeatList = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchBeatList == null) {
        break missingId;
      }

      id = R.id.catalog_search_list_empty;
      TalrevanBodyTextView catalogSearchListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchListEmpty == null) {
        break missingId;
      }

      // Cast before the search bar lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if the search bar is missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new FragmentStudioCatalogSearchBinding((ConstraintLayout) rootView, beatFilterButton,
          catalogSearchBeatList, catalogSearchListEmpty, rootLayout, searchBar);
    }
    // Only a break reaches here, so id is always the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
