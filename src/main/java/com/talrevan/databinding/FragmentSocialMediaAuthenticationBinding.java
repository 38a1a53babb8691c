/*
 * Gives typed access to the social sign-in layout, whose root is a LinearLayout holding five
 * ImageViews. inflate creates the tree and hands its root to bind. bind looks up each image by id
 * in a fixed order and stops at the first one that is missing. curtainSignUpSocialLayout and
 * getRoot refer to the same root object, because bind takes both from its single argument.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

/**
 * Instances exist only through bind, so every public field refers to a view that was present when
 * binding ran.
 */
public final class FragmentSocialMediaAuthenticationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView curtainSignUpApple;

  @NonNull
  public final ImageView curtainSignUpFacebook;

  @NonNull
  public final ImageView curtainSignUpGoogle;

  @NonNull
  public final ImageView curtainSignUpInstagram;

  @NonNull
  public final LinearLayout curtainSignUpSocialLayout;

  @NonNull
  public final ImageView curtainSignUpTwitter;

  private FragmentSocialMediaAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView curtainSignUpApple, @NonNull ImageView curtainSignUpFacebook,
      @NonNull ImageView curtainSignUpGoogle, @NonNull ImageView curtainSignUpInstagram,
      @NonNull LinearLayout curtainSignUpSocialLayout, @NonNull ImageView curtainSignUpTwitter) {
    this.rootView = rootView;
    this.curtainSignUpApple = curtainSignUpApple;
    this.curtainSignUpFacebook = curtainSignUpFacebook;
    this.curtainSignUpGoogle = curtainSignUpGoogle;
    this.curtainSignUpInstagram = curtainSignUpInstagram;
    this.curtainSignUpSocialLayout = curtainSignUpSocialLayout;
    this.curtainSignUpTwitter = curtainSignUpTwitter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialMediaAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is left to the flag check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_social_media_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialMediaAuthenticationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: if Apple and Facebook are found but Google is not, the break leaves id at
    // R.id.curtainSignUpGoogle. The error then names that view, and the Instagram and Twitter
    // lookups never run.
    missingId: {
      id = R.id.curtainSignUpApple;
      // findChildViewById infers its return type from the variable. An id that resolves to a view
      // of another class fails with ClassCastException, not with the missing-view error.
      ImageView curtainSignUpApple = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignUpApple == null) {
        break missingId;
      }

      id = R.id.curtainSignUpFacebook;
      ImageView curtainSignUpFacebook = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignUpFacebook == null) {
        break missingId;
      }

      id = R.id.curtainSignUpGoogle;
      ImageView curtainSignUpGoogle = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignUpGoogle == null) {
        break missingId;
      }

      id = R.id.curtainSignUpInstagram;
      ImageView curtainSignUpInstagram = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignUpInstagram == null) {
        break missingId;
      }

      // The social layout is the root itself, not a child found by id, so it needs no null check.
      // The checked cast throws ClassCastException for a non-LinearLayout root before the Twitter
      // lookup runs.
      LinearLayout curtainSignUpSocialLayout = (LinearLayout) rootView;

      id = R.id.curtainSignUpTwitter;
      ImageView curtainSignUpTwitter = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignUpTwitter == null) {
        break missingId;
      }

      return new FragmentSocialMediaAuthenticationBinding((LinearLayout) rootView,
          curtainSignUpApple, curtainSignUpFacebook, curtainSignUpGoogle, curtainSignUpInstagram,
          curtainSignUpSocialLayout, curtainSignUpTwitter);
    }
    // Only a break reaches this point, so id is always the last id assigned before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
