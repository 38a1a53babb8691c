/*
 * Gives typed access to the views of the activity_fragment_holder layout. Either inflate overload
 * builds the layout's view tree and passes its root to bind, which finds each required child by id
 * and returns the finished holder. bind also accepts a root created some other way. If any
 * required child is absent, no holder is built and an exception names the missing id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class ActivityFragmentHolderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout extPlayerLayout;

  @NonNull
  public final FrameLayout mainContent;

  /**
   * This is not looked up by id but taken from the cast root, so it and getRoot return the same
   * view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ActivityFragmentHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout extPlayerLayout, @NonNull FrameLayout mainContent,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.extPlayerLayout = extPlayerLayout;
    this.mainContent = mainContent;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with the parent only supplying layout params, and is
   * added afterwards; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentHolderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ext_player_layout;
      FrameLayout extPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (extPlayerLayout == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException after both
      // children were already found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ActivityFragmentHolderBinding((FrameLayout) rootView, extPlayerLayout, mainContent,
          rootLayout);
    }
    // Example: if main_content is absent, id still holds R.id.main_content, and the message ends
    // with that resource's "package:id/main_content" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
