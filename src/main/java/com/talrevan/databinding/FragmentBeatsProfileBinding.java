/*
 * Turns the fragment_beats_profile layout into an object holding its ConstraintLayout root and
 * five child views: a filter button, a RecyclerView, an empty-list text view, a navigation bar and
 * a SwipeRefreshLayout. inflate builds the tree and passes it to bind. bind finds each child by ID
 * in order and constructs the binding only when all five exist, so no field of a returned instance
 * is null.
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
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentBeatsProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargeIconSecondaryButton beatFilterButton;

  @NonNull
  public final RecyclerView beatsProfileRecyclerView;

  @NonNull
  public final TalrevanBodyTextView listEmptyView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentBeatsProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargeIconSecondaryButton beatFilterButton,
      @NonNull RecyclerView beatsProfileRecyclerView, @NonNull TalrevanBodyTextView listEmptyView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.beatFilterButton = beatFilterButton;
    this.beatsProfileRecyclerView = beatsProfileRecyclerView;
    this.listEmptyView = listEmptyView;
    this.navigationBar = navigationBar;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeatsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent's layout parameters but leaves the
    // root detached. It is added below only on request, which then needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_beats_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeatsProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to the error path below with id set to that
    // lookup's ID. For example, a layout without listEmptyView reports R.id.listEmptyView after
    // the first two lookups succeed, and the last two are skipped.
    missingId: {
      id = R.id.beatFilterButton;
      TalrevanLargeIconSecondaryButton beatFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (beatFilterButton == null) {
        break missingId;
      }

      id = R.id.beats_profile_recyclerView;
      RecyclerView beatsProfileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatsProfileRecyclerView == null) {
        break missingId;
      }

      id = R.id.listEmptyView;
      TalrevanBodyTextView listEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyView == null) {
        break missingId;
      }

      // The same ID is bound as TalrevanNavigationBarCoins in FragmentBuyBeatChooseLicenseBinding.
      // Here the layout must hold a TalrevanNavigationBar, or this assignment throws
      // ClassCastException.
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      // The view under this ID must be a SwipeRefreshLayout or a subclass, otherwise the
      // assignment throws ClassCastException instead of breaking out.
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new FragmentBeatsProfileBinding((ConstraintLayout) rootView, beatFilterButton,
          beatsProfileRecyclerView, listEmptyView, navigationBar, swipeToRefresh);
    }
    // id still names the lookup that broke out; getResourceName turns it into a readable
    // "package:type/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
