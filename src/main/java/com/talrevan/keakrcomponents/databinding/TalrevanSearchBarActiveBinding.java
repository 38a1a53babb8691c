/*
 * Binds the active search bar layout: a link button, a search view and a status bar spacer, under
 * a ConstraintLayout root. Unlike the parent-attaching bindings, inflate creates a standalone root
 * view and attaches it only on request. bind then checks the three ids in order and throws, naming
 * the first missing one.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.link.TalrevanLinkButton;
import com.talrevan.keakrcomponents.inputs.TalrevanSearchView;

/**
 * Talrevan: databinding for search bar component
 */
public final class TalrevanSearchBarActiveBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given view to it.
   */
  private final ConstraintLayout rootView;

  public final TalrevanLinkButton link;

  public final TalrevanSearchView searchView;

  public final View spaceStatusBar;

  private TalrevanSearchBarActiveBinding(ConstraintLayout rootView,
      TalrevanLinkButton link, TalrevanSearchView searchView,
      View spaceStatusBar) {
    this.rootView = rootView;
    this.link = link;
    this.searchView = searchView;
    this.spaceStatusBar = spaceStatusBar;
  }

  public static TalrevanSearchBarActiveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent's layout params for the root
    // without adding it. parent may be null only when attachToParent is false, since addView is
    // then skipped.
    View root = inflater.inflate(R.layout.talrevan_search_bar_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TalrevanSearchBarActiveBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.link;
      TalrevanLinkButton link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.searchView;
      TalrevanSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three ids were found.
      return new TalrevanSearchBarActiveBinding((ConstraintLayout) rootView, link, searchView,
          spaceStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
