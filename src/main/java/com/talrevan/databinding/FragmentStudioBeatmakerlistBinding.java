/*
 * Gives typed access to the beatmaker list layout, a ConstraintLayout holding a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree and passes its root to bind. bind checks both
 * children exist before building the object that getRoot and the two public fields expose.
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

public final class FragmentStudioBeatmakerlistBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView beatmakerList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentStudioBeatmakerlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView beatmakerList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.beatmakerList = beatmakerList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioBeatmakerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Whether the root is added to it depends on
    // attachToParent, and adding needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_studio_beatmakerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioBeatmakerlistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: if beatmaker_list resolves but refresh_layout does not, id holds
    // R.id.refresh_layout at the break, and the error names it.
    missingId: {
      id = R.id.beatmaker_list;
      RecyclerView beatmakerList = ViewBindings.findChildViewById(rootView, id);
      if (beatmakerList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This check comes
      // only after both lookups pass.
      return new FragmentStudioBeatmakerlistBinding((ConstraintLayout) rootView, beatmakerList,
          refreshLayout);
    }
    // Always reached through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
