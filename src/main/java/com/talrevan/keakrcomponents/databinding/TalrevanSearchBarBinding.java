/*
 * Binds the search bar layout that shows two flag icons beside a search view and a status bar
 * spacer, all under a ConstraintLayout root. inflate creates the root detached and optionally adds
 * it to parent. bind looks up four ids in a fixed order and returns the binding only when all are
 * present.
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
public final class TalrevanSearchBarBinding {
  /**
   * The same object as the view given to bind, held with its narrower type.
   */
  private final ConstraintLayout rootView;

  public final TalrevanIconView flagFr;

  public final TalrevanIconView flagUsa;

  public final TalrevanSearchView searchView;

  public final View spaceStatusBar;

  private TalrevanSearchBarBinding(ConstraintLayout rootView,
      TalrevanIconView flagFr, TalrevanIconView flagUsa,
      TalrevanSearchView searchView, View spaceStatusBar) {
    this.rootView = rootView;
    this.flagFr = flagFr;
    this.flagUsa = flagUsa;
    this.searchView = searchView;
    this.spaceStatusBar = spaceStatusBar;
  }

  public static TalrevanSearchBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflater from adding the root, so the addView below is
    // the only place it can join parent.
    View root = inflater.inflate(R.layout.talrevan_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TalrevanSearchBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of checks sets which id the error names: with both flags missing, the lookup
      // stops at flagFr and never reaches flagUsa.
      id = R.id.flagFr;
      TalrevanIconView flagFr = ViewBindings.findChildViewById(rootView, id);
      if (flagFr == null) {
        break missingId;
      }

      id = R.id.flagUsa;
      TalrevanIconView flagUsa = ViewBindings.findChildViewById(rootView, id);
      if (flagUsa == null) {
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

      // Reached only when all four lookups returned views; the cast of rootView can still fail for
      // a root that is not a ConstraintLayout.
      return new TalrevanSearchBarBinding((ConstraintLayout) rootView, flagFr, flagUsa, searchView,
          spaceStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
