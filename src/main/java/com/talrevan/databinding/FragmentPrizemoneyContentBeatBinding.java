/*
 * Gives typed access to the single RecyclerView of the fragment_prizemoney_content_beat layout.
 * inflate builds the tree, and bind finds the view by id, returning a binding or throwing
 * NullPointerException that names the id.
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

public final class FragmentPrizemoneyContentBeatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPrizemoneyContentBeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrizemoneyContentBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prizemoney_content_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrizemoneyContentBeatBinding bind(@NonNull View rootView) {
    int id;
    // No break is needed: when the lookup returns null, control falls out of the block to the
    // throw.
    missingId: {
      // id is set only so the message after the block can name the view; the lookup below reads
      // R.id.recyclerView directly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView != null) {
        // The root is cast only once the view is found, so a root that is not a ConstraintLayout
        // throws ClassCastException here.
        return new FragmentPrizemoneyContentBeatBinding((ConstraintLayout) rootView, recyclerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
