/*
 * Gives typed access to the fragment_intro_light layout, whose root is a RelativeLayout, and to
 * four required children. inflate builds the tree and hands its root to bind. bind finds each
 * child by id in a fixed order and throws at the first one that is missing, so every field of a
 * returned binding is non-null.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class FragmentIntroLightBinding {
  /**
   * A RelativeLayout, unlike the ConstraintLayout roots of the other bindings, so getRoot returns
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView introBackground;

  @NonNull
  public final ImageView introBackgroundNext;

  @NonNull
  public final RecyclerView introList;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * Reached only from bind, once every view has been found.
   */
  private FragmentIntroLightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView introBackground, @NonNull ImageView introBackgroundNext,
      @NonNull RecyclerView introList, @NonNull TalrevanNavigationBar navigationBar) {
    this.rootView = rootView;
    this.introBackground = introBackground;
    this.introBackgroundNext = introBackgroundNext;
    this.introList = introList;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroLightBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each break exits this labeled block without returning, so control falls to the throw with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.introBackground;
      // null means no view under rootView has this id. A view with the id but a different class
      // throws a ClassCastException instead.
      ImageView introBackground = ViewBindings.findChildViewById(rootView, id);
      if (introBackground == null) {
        break missingId;
      }

      id = R.id.introBackgroundNext;
      ImageView introBackgroundNext = ViewBindings.findChildViewById(rootView, id);
      if (introBackgroundNext == null) {
        break missingId;
      }

      id = R.id.introList;
      RecyclerView introList = ViewBindings.findChildViewById(rootView, id);
      if (introList == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new FragmentIntroLightBinding((RelativeLayout) rootView, introBackground,
          introBackgroundNext, introList, navigationBar);
    }
    // For example, if introBackground is found but introBackgroundNext is not, the reported name
    // has the form package:id/introBackgroundNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
