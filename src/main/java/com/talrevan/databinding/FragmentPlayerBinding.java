/*
 * Binds the player layout: a CoordinatorLayout root with two included sub-layouts, collapsed and
 * expanded, each wrapped in its own binding, plus a FrameLayout scene root. inflate builds the
 * tree and passes it to bind. bind finds each part by ID, converting the included views into
 * nested bindings as it goes. It throws a NullPointerException naming the first of the three IDs
 * that is absent.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class FragmentPlayerBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutPlayerCollapsedBinding layoutPlayerCollapsed;

  @NonNull
  public final LayoutPlayerExpandedBinding layoutPlayerExpanded;

  @NonNull
  public final FrameLayout sceneRoot;

  private FragmentPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutPlayerCollapsedBinding layoutPlayerCollapsed,
      @NonNull LayoutPlayerExpandedBinding layoutPlayerExpanded, @NonNull FrameLayout sceneRoot) {
    this.rootView = rootView;
    this.layoutPlayerCollapsed = layoutPlayerCollapsed;
    this.layoutPlayerExpanded = layoutPlayerExpanded;
    this.sceneRoot = sceneRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_player_collapsed;
      View layoutPlayerCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerCollapsed == null) {
        break missingId;
      }
      // The nested bind runs immediately, so if a view is missing inside the collapsed sub-layout,
      // its own exception is thrown before the expanded layout or sceneRoot is looked up.
      LayoutPlayerCollapsedBinding binding_layoutPlayerCollapsed = LayoutPlayerCollapsedBinding.bind(layoutPlayerCollapsed);

      id = R.id.layout_player_expanded;
      View layoutPlayerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerExpanded == null) {
        break missingId;
      }
      // Same as above for the expanded sub-layout; any failure inside it happens after the
      // collapsed binding has already been built.
      LayoutPlayerExpandedBinding binding_layoutPlayerExpanded = LayoutPlayerExpandedBinding.bind(layoutPlayerExpanded);

      id = R.id.sceneRoot;
      FrameLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout.
      return new FragmentPlayerBinding((CoordinatorLayout) rootView, binding_layoutPlayerCollapsed,
          binding_layoutPlayerExpanded, sceneRoot);
    }
    // The message reports only a missing outer ID (collapsed, expanded or sceneRoot); failures
    // inside the sub-layouts are reported by their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
