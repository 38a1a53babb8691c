/*
 * Binds the content details layout. bind finds a background image, a RecyclerViewPager and a
 * PullBackLayout by id under a RelativeLayout root and stores them together.
 * rootLayoutContentDetails is the root itself, while puller is a child found by id. A missing
 * child ends in a NullPointerException that names its id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.ui.RecyclerViewPager;
import com.talrevan.ui.widgets.PullBackLayout;

public final class FragmentContentDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentDetailsBackground;

  @NonNull
  public final RecyclerViewPager contentDetailsRecyclerView;

  @NonNull
  public final PullBackLayout puller;

  @NonNull
  public final RelativeLayout rootLayoutContentDetails;

  private FragmentContentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentDetailsBackground,
      @NonNull RecyclerViewPager contentDetailsRecyclerView, @NonNull PullBackLayout puller,
      @NonNull RelativeLayout rootLayoutContentDetails) {
    this.rootView = rootView;
    this.contentDetailsBackground = contentDetailsBackground;
    this.contentDetailsRecyclerView = contentDetailsRecyclerView;
    this.puller = puller;
    this.rootLayoutContentDetails = rootLayoutContentDetails;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root that bind casts. A
    // true attachToParent calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_content_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_details_background;
      ImageView contentDetailsBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailsBackground == null) {
        break missingId;
      }

      id = R.id.content_details_recyclerView;
      RecyclerViewPager contentDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailsRecyclerView == null) {
        break missingId;
      }

      // puller must be a descendant here. findChildViewById searches only below the root, so a
      // layout whose root carried this id would still fail this lookup.
      id = R.id.puller;
      PullBackLayout puller = ViewBindings.findChildViewById(rootView, id);
      if (puller == null) {
        break missingId;
      }

      // Same object as the root. Because the cast comes after all three lookups, a wrong root type
      // throws ClassCastException only when every child exists.
      RelativeLayout rootLayoutContentDetails = (RelativeLayout) rootView;

      return new FragmentContentDetailsBinding((RelativeLayout) rootView, contentDetailsBackground,
          contentDetailsRecyclerView, puller, rootLayoutContentDetails);
    }
    // For example, with the background image present but the pager absent, id holds
    // content_details_recyclerView and puller is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
