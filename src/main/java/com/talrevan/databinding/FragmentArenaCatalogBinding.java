/*
 * Holds the catalog list and navigation bar of the fragment_arena_catalog layout alongside its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which looks up both ids in
 * order. bind constructs the holder only if both views exist; otherwise it throws with the
 * resource name of the first id that was absent.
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
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;

public final class FragmentArenaCatalogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView catalogRecyclerView;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  private FragmentArenaCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView catalogRecyclerView,
      @NonNull TalrevanNavigationBarRightButton navigationBar) {
    this.rootView = rootView;
    this.catalogRecyclerView = catalogRecyclerView;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView rather than through the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arena_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failed lookup: if catalogRecyclerView is present but navigationBar
    // is not, the exception names navigationBar.
    missingId: {
      id = R.id.catalogRecyclerView;
      RecyclerView catalogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catalogRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it runs only after both
      // lookups succeed.
      return new FragmentArenaCatalogBinding((ConstraintLayout) rootView, catalogRecyclerView,
          navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
