/*
 * Binds the two child views of the fragment_user_data layout, a secondary-link navigation bar and
 * a large secondary button, to final fields under a ConstraintLayout root. inflate produces the
 * tree detached, attaches it only on request, and passes it to bind. bind resolves navigationBar
 * and then send_copy_button and throws on the first ID that is absent.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkSecondary;

public final class FragmentUserDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same navigationBar ID as other layouts but a different view class,
   * TalrevanNavigationBarLinkSecondary.
   */
  @NonNull
  public final TalrevanNavigationBarLinkSecondary navigationBar;

  @NonNull
  public final TalrevanLargeSecondaryButton sendCopyButton;

  private FragmentUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBarLinkSecondary navigationBar,
      @NonNull TalrevanLargeSecondaryButton sendCopyButton) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.sendCopyButton = sendCopyButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so a null parent is fine unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDataBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    missingId: {
      id = R.id.navigationBar;
      // The navigation bar here is typed TalrevanNavigationBarLinkSecondary. A view of another type
      // under this ID would fail the lookup.
      TalrevanNavigationBarLinkSecondary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Reached only once navigationBar has been found, so a missing button is reported only when
      // the navigation bar is present.
      id = R.id.send_copy_button;
      TalrevanLargeSecondaryButton sendCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCopyButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentUserDataBinding((ConstraintLayout) rootView, navigationBar, sendCopyButton);
    }
    // id holds whichever of the two IDs failed, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
