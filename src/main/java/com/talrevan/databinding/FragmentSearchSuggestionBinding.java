/*
 * Gives typed access to the views of the search-suggestion layout: an active search bar, a history
 * list, a suggested-user list with its titles and a skeleton view, and two ConstraintLayout groups
 * in a nested scroll view. inflate builds the tree and passes its root to bind. bind resolves nine
 * children in a fixed order and builds the binding only when every one is present. A caller
 * holding an inflated view can call bind directly, but the root must be a ConstraintLayout. An
 * instance keeps the views it received for its whole life.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

/**
 * @noinspection ALL
 */
public final class FragmentSearchSuggestionBinding {
  /**
   * The same object as rootLayout. It is kept private so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  @NonNull
  public final RecyclerView searchHistoryRecyclerView;

  @NonNull
  public final ConstraintLayout searchSuggestionLastSearched;

  @NonNull
  public final ConstraintLayout searchSuggestionSuggested;

  @NonNull
  public final NestedScrollView searchSuggestionsNestedScrollView;

  @NonNull
  public final TalrevanSectionTitle sectionTitle;

  @NonNull
  public final RecyclerView suggestedUserRecyclerView;

  @NonNull
  public final TalrevanSkeletonView suggestedUserSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle suggestedUserTitle;

  /**
   * Only bind calls this, and it passes the root view twice, once as rootView and once as
   * rootLayout.
   */
  private FragmentSearchSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TalrevanSearchBarActive searchBar,
      @NonNull RecyclerView searchHistoryRecyclerView,
      @NonNull ConstraintLayout searchSuggestionLastSearched,
      @NonNull ConstraintLayout searchSuggestionSuggested,
      @NonNull NestedScrollView searchSuggestionsNestedScrollView,
      @NonNull TalrevanSectionTitle sectionTitle, @NonNull RecyclerView suggestedUserRecyclerView,
      @NonNull TalrevanSkeletonView suggestedUserSkeletonTitle,
      @NonNull TalrevanSectionTitle suggestedUserTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
    this.searchHistoryRecyclerView = searchHistoryRecyclerView;
    this.searchSuggestionLastSearched = searchSuggestionLastSearched;
    this.searchSuggestionSuggested = searchSuggestionSuggested;
    this.searchSuggestionsNestedScrollView = searchSuggestionsNestedScrollView;
    this.sectionTitle = sectionTitle;
    this.suggestedUserRecyclerView = suggestedUserRecyclerView;
    this.suggestedUserSkeletonTitle = suggestedUserSkeletonTitle;
    this.suggestedUserTitle = suggestedUserTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, which is what bind
    // expects. If true, it would return the parent.
    View root = inflater.inflate(R.layout.fragment_search_suggestion, parent, false);
    // Attaching is optional and separate from inflation. A caller asking for it must supply a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSuggestionBinding bind(@NonNull View rootView) {
    // Every break follows an assignment to id, so the throw below sees the id that was just looked
    // up.
    int id;
    missingId: {
      // Unlike the other bindings' order, this cast runs before any lookup. A root of another type
      // fails with ClassCastException before any child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Nine lookups follow the same pattern. The first null ends the block, so views after it are
      // never searched.
      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchHistoryRecyclerView;
      RecyclerView searchHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchSuggestionLastSearched;
      // The generic lookup is typed by this variable. A view found with this id but of another
      // class fails with ClassCastException instead of yielding null.
      ConstraintLayout searchSuggestionLastSearched = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionLastSearched == null) {
        break missingId;
      }

      id = R.id.searchSuggestionSuggested;
      ConstraintLayout searchSuggestionSuggested = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionSuggested == null) {
        break missingId;
      }

      id = R.id.searchSuggestionsNestedScrollView;
      NestedScrollView searchSuggestionsNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionsNestedScrollView == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TalrevanSectionTitle sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.suggestedUserRecyclerView;
      RecyclerView suggestedUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.suggestedUserSkeletonTitle;
      TalrevanSkeletonView suggestedUserSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUserSkeletonTitle == null) {
        break missingId;
      }

      id = R.id.suggestedUserTitle;
      TalrevanSectionTitle suggestedUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUserTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentSearchSuggestionBinding((ConstraintLayout) rootView, rootLayout, searchBar,
          searchHistoryRecyclerView, searchSuggestionLastSearched, searchSuggestionSuggested,
          searchSuggestionsNestedScrollView, sectionTitle, suggestedUserRecyclerView,
          suggestedUserSkeletonTitle, suggestedUserTitle);
    }
    // For example, if suggestedUserTitle alone is missing, id still equals R.id.suggestedUserTitle
    // and the message ends with a name of the form package:id/suggestedUserTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
