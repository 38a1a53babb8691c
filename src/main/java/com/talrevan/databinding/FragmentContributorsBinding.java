/*
 * Wraps one inflated contributors layout and exposes its root, a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the view tree and hands its root to bind, which finds each
 * child by id and either returns a complete instance or throws, so no binding is ever built with a
 * missing view.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class FragmentContributorsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contributorsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentContributorsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contributorsRecyclerView, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.contributorsRecyclerView = contributorsRecyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs. Attaching is done separately below. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contributors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contributors_recyclerView;
      RecyclerView contributorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contributorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws a
      // ClassCastException here, after both lookups have succeeded.
      return new FragmentContributorsBinding((RelativeLayout) rootView, contributorsRecyclerView,
          swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
