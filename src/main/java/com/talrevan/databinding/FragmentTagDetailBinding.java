/*
 * Holds direct references to six views of the fragment_tag_detail layout and to its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind resolves each
 * id in turn and constructs the object only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class FragmentTagDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager beatContentPager;

  @NonNull
  public final TalrevanLargePrimaryButton chooseTag;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanSubtitleTextView tagSubtitleTextView;

  @NonNull
  public final TalrevanTabBar tagcontentTabLayout;

  /**
   * Only assigns; bind has already checked every argument, and the argument order must match the
   * declared fields.
   */
  private FragmentTagDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager beatContentPager, @NonNull TalrevanLargePrimaryButton chooseTag,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanSubtitleTextView tagSubtitleTextView,
      @NonNull TalrevanTabBar tagcontentTabLayout) {
    this.rootView = rootView;
    this.beatContentPager = beatContentPager;
    this.chooseTag = chooseTag;
    this.collapsingToolbar = collapsingToolbar;
    this.navigationBar = navigationBar;
    this.tagSubtitleTextView = tagSubtitleTextView;
    this.tagcontentTabLayout = tagcontentTabLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching calls parent.addView
   * before bind runs.
   */
  @NonNull
  public static FragmentTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all six ids; ViewBindings.findChildViewById
   * returns null for any it cannot find.
   */
  @NonNull
  public static FragmentTagDetailBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, and any null breaks to the throw below. Example: if choose_tag
    // is absent, the lookup of beat_content_pager succeeds, the block stops at choose_tag, and the
    // message names choose_tag.
    missingId: {
      id = R.id.beat_content_pager;
      ViewPager beatContentPager = ViewBindings.findChildViewById(rootView, id);
      if (beatContentPager == null) {
        break missingId;
      }

      id = R.id.choose_tag;
      TalrevanLargePrimaryButton chooseTag = ViewBindings.findChildViewById(rootView, id);
      if (chooseTag == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // navigationBar and tagSubtitleTextView use camelCase ids while the other four use
      // snake_case; field names are camelCase in every case.
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tagSubtitleTextView;
      TalrevanSubtitleTextView tagSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.tagcontent_tab_layout;
      TalrevanTabBar tagcontentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagcontentTabLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentTagDetailBinding((ConstraintLayout) rootView, beatContentPager, chooseTag,
          collapsingToolbar, navigationBar, tagSubtitleTextView, tagcontentTabLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, or throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
