/*
 * Binds the fragment_studio_opponent_list layout's six required child views, under a
 * ConstraintLayout root, to typed final fields. inflate creates the tree unattached, optionally
 * adds it to the parent, and passes it to bind. bind checks each ID in order and either builds the
 * instance through the private constructor or throws a NullPointerException naming the first ID
 * not found. The fields are final, so a binding stays tied to the tree it was created from.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentStudioOpponentListBinding {
  /**
   * The root passed to bind, held privately and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadOpponentlistProgressbar;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final TalrevanBodyTextView opponentEmpty;

  @NonNull
  public final RecyclerView opponentList;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  @NonNull
  public final LinearLayout skeletonLayout;

  /**
   * Parameter order must match bind's call; each view here has a distinct type, so a swap would
   * not compile.
   */
  private FragmentStudioOpponentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar loadOpponentlistProgressbar,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull TalrevanBodyTextView opponentEmpty, @NonNull RecyclerView opponentList,
      @NonNull TalrevanSearchBarActive searchBar, @NonNull LinearLayout skeletonLayout) {
    this.rootView = rootView;
    this.loadOpponentlistProgressbar = loadOpponentlistProgressbar;
    this.navigationBar = navigationBar;
    this.opponentEmpty = opponentEmpty;
    this.opponentList = opponentList;
    this.searchBar = searchBar;
    this.skeletonLayout = skeletonLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioOpponentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it by hand below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_studio_opponent_list, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioOpponentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; if it fails, id already names load_opponentlist_progressbar and no other
      // ID is checked.
      id = R.id.load_opponentlist_progressbar;
      ContentLoadingProgressBar loadOpponentlistProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadOpponentlistProgressbar == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      // The edit-video layout reads this same ID as TalrevanNavigationBar. Here the view must be a
      // TalrevanNavigationBarRightButton, or the assignment throws ClassCastException.
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // A view of another class under this ID fails at the assignment with ClassCastException,
      // before the null check.
      id = R.id.opponent_empty;
      TalrevanBodyTextView opponentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (opponentEmpty == null) {
        break missingId;
      }

      id = R.id.opponent_list;
      RecyclerView opponentList = ViewBindings.findChildViewById(rootView, id);
      if (opponentList == null) {
        break missingId;
      }

      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the ConstraintLayout cast of rootView can still
      // throw if the root has another class.
      return new FragmentStudioOpponentListBinding((ConstraintLayout) rootView,
          loadOpponentlistProgressbar, navigationBar, opponentEmpty, opponentList, searchBar,
          skeletonLayout);
    }
    // id holds the ID of the first failed lookup, turned into its qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
