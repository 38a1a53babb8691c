/*
 * Binds the fragment_my_bought_beats layout, a ConstraintLayout root with a list, an error
 * overlay, a navigation bar and a swipe-to-refresh container, each kept as a final field. inflate
 * creates the tree and hands it to bind, which finds every child by ID in a fixed order and either
 * builds the holder or throws, naming the first view it could not find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;

public final class FragmentMyBoughtBeatsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myBoughtBeatRecyclerView;

  /**
   * The field and its resource ID are both spelled myBroughtMessageError, unlike the other names
   * here; code that uses the word "Bought" will not find either one.
   */
  @NonNull
  public final TalrevanOverlayMessageError myBroughtMessageError;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so the only instances are the ones bind returns after all four lookups succeed.
   */
  private FragmentMyBoughtBeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView myBoughtBeatRecyclerView,
      @NonNull TalrevanOverlayMessageError myBroughtMessageError,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.myBoughtBeatRecyclerView = myBoughtBeatRecyclerView;
    this.myBroughtMessageError = myBroughtMessageError;
    this.navigationBar = navigationBar;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBoughtBeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached; when attachToParent is true it is
    // added by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_my_bought_beats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBoughtBeatsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in field order and stop at the first miss. A layout that lacks both the list and
    // the refresh container reports only the list, so each missing view surfaces in a separate
    // error.
    missingId: {
      id = R.id.myBoughtBeatRecyclerView;
      RecyclerView myBoughtBeatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myBoughtBeatRecyclerView == null) {
        break missingId;
      }

      id = R.id.myBroughtMessageError;
      TalrevanOverlayMessageError myBroughtMessageError = ViewBindings.findChildViewById(rootView, id);
      if (myBroughtMessageError == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyBoughtBeatsBinding((ConstraintLayout) rootView, myBoughtBeatRecyclerView,
          myBroughtMessageError, navigationBar, swipeToRefresh);
    }
    // getResourceName turns the int ID into its package-qualified name, so the exception shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
