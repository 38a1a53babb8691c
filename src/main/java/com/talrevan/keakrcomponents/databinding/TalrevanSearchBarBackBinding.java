/*
 * Binds the back-variant search bar layout, which pairs a left icon with a search view and a
 * status bar spacer under a ConstraintLayout root. inflate builds the root separately and adds it
 * to parent only when asked. bind resolves the ids in order and fails on the first absent one.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.inputs.TalrevanSearchView;

/**
 * Talrevan: databinding for search bar component
 */
public final class TalrevanSearchBarBackBinding {
  private final ConstraintLayout rootView;

  public final TalrevanIconView leftIcon;

  public final TalrevanSearchView searchView;

  public final View spaceStatusBar;

  private TalrevanSearchBarBackBinding(ConstraintLayout rootView,
      TalrevanIconView leftIcon, TalrevanSearchView searchView,
      View spaceStatusBar) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.searchView = searchView;
    this.spaceStatusBar = spaceStatusBar;
  }

  public static TalrevanSearchBarBackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root comes back detached; with attachToParent true, the addView below adds it as
    // parent's last child, so a null parent fails there.
    View root = inflater.inflate(R.layout.talrevan_search_bar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TalrevanSearchBarBackBinding bind(View rootView) {
    // Holds the id being looked up, so a break leaves it on the failed id; if searchView is
    // missing, leftIcon has already passed and id is R.id.searchView.
    int id;
    missingId: {
      id = R.id.leftIcon;
      TalrevanIconView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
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

      return new TalrevanSearchBarBackBinding((ConstraintLayout) rootView, leftIcon, searchView,
          spaceStatusBar);
    }
    // getResourceName turns the id into a package:type/entry string for the message, such as one
    // ending in id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
