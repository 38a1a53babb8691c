/*
 * Binds the fragment_studio_intro layout's six required child views, under a FrameLayout root, to
 * typed final fields. inflate builds the tree unattached, optionally adds it to the parent, and
 * passes it to bind. bind looks up each ID in order and throws a NullPointerException naming the
 * first one not found, so only a complete set reaches the private constructor.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.navigation.pagerbar.TalrevanPagerBar;

public final class FragmentStudioIntroBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView introBackground;

  @NonNull
  public final ImageView introBackgroundNext;

  @NonNull
  public final ViewPager introPager;

  @NonNull
  public final TalrevanPagerBar introPagerBar;

  @NonNull
  public final TalrevanProgressView introProgressView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * introBackground and introBackgroundNext share the ImageView type, so their order must match
   * bind's call or the two fields swap without any compile error.
   */
  private FragmentStudioIntroBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView introBackground, @NonNull ImageView introBackgroundNext,
      @NonNull ViewPager introPager, @NonNull TalrevanPagerBar introPagerBar,
      @NonNull TalrevanProgressView introProgressView, @NonNull TalrevanNavigationBar navigationBar) {
    this.rootView = rootView;
    this.introBackground = introBackground;
    this.introBackgroundNext = introBackgroundNext;
    this.introPager = introPager;
    this.introPagerBar = introPagerBar;
    this.introProgressView = introProgressView;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_studio_intro, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioIntroBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup: if intro_pager is missing, both background lookups
    // succeed and the message names intro_pager.
    missingId: {
      id = R.id.intro_background;
      ImageView introBackground = ViewBindings.findChildViewById(rootView, id);
      if (introBackground == null) {
        break missingId;
      }

      id = R.id.intro_background_next;
      ImageView introBackgroundNext = ViewBindings.findChildViewById(rootView, id);
      if (introBackgroundNext == null) {
        break missingId;
      }

      id = R.id.intro_pager;
      ViewPager introPager = ViewBindings.findChildViewById(rootView, id);
      if (introPager == null) {
        break missingId;
      }

      id = R.id.introPagerBar;
      TalrevanPagerBar introPagerBar = ViewBindings.findChildViewById(rootView, id);
      if (introPagerBar == null) {
        break missingId;
      }

      id = R.id.introProgressView;
      TalrevanProgressView introProgressView = ViewBindings.findChildViewById(rootView, id);
      if (introProgressView == null) {
        break missingId;
      }

      // Read with the same TalrevanNavigationBar type as in the edit-video binding; a different
      // class under this ID throws ClassCastException here.
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six children are found, so a root of another
      // class fails last, with ClassCastException.
      return new FragmentStudioIntroBinding((FrameLayout) rootView, introBackground,
          introBackgroundNext, introPager, introPagerBar, introProgressView, navigationBar);
    }
    // Converts the failed ID into its qualified package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
