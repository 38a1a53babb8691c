/*
 * Binds the search-result screen layout: a button bar, a back-style search bar and a FrameLayout
 * container, under a ConstraintLayout root. inflate creates the view tree and hands it to bind.
 * bind resolves the three children by id and either builds the binding or throws, naming the first
 * child it could not find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.buttonbar.TalrevanButtonBar;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarBack;

/**
 * @noinspection ALL
 */
public final class FragmentSearchResultBinding {
  /**
   * Returned by getRoot. rootLayout points at this same instance, because bind supplies the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanButtonBar arenaSearchTab;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TalrevanSearchBarBack searchBar;

  @NonNull
  public final FrameLayout searchResultContainer;

  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanButtonBar arenaSearchTab, @NonNull ConstraintLayout rootLayout,
      @NonNull TalrevanSearchBarBack searchBar, @NonNull FrameLayout searchResultContainer) {
    this.rootView = rootView;
    this.arenaSearchTab = arenaSearchTab;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
    this.searchResultContainer = searchResultContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done through addView, so the
    // returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    // Calls addView only on request, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order. If both arenaSearchTab and searchBar are absent, the error
      // names arenaSearchTab, the first one tried.
      id = R.id.arenaSearchTab;
      TalrevanButtonBar arenaSearchTab = ViewBindings.findChildViewById(rootView, id);
      if (arenaSearchTab == null) {
        break missingId;
      }

      // The root needs no search and is cast directly. A root of any other type raises
      // ClassCastException at this point.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchBar;
      TalrevanSearchBarBack searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchResultContainer;
      FrameLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      return new FragmentSearchResultBinding((ConstraintLayout) rootView, arenaSearchTab,
          rootLayout, searchBar, searchResultContainer);
    }
    // Reached only through a break. id still holds the failed lookup, for example
    // R.id.searchResultContainer when only the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
