/*
 * Binds fragment_my_profile, whose RelativeLayout root holds two FrameLayouts kept as final
 * fields. inflate builds the tree and calls bind, which checks both IDs and throws on the first
 * one it cannot find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class FragmentMyProfileBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomMenuOverlay;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomMenuOverlay, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bottomMenuOverlay;
      FrameLayout bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      // The resource ID is fragment_container while the field is fragmentContainer, so a text
      // search for one name misses the other.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting to RelativeLayout makes a layout with any other root type fail with
      // ClassCastException after both children were found.
      return new FragmentMyProfileBinding((RelativeLayout) rootView, bottomMenuOverlay,
          fragmentContainer);
    }
    // With bottomMenuOverlay present and the container missing, id still holds the container's ID
    // from the step above, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
