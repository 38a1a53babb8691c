/*
 * Wraps the fragment_mood_list layout in an object holding its root ConstraintLayout and four
 * child views as final fields, so callers reach those views without their own lookups. An instance
 * comes either from inflate, which builds the view tree and passes it to bind, or from bind called
 * on a tree that already exists. bind looks up each required child by ID and either returns a
 * fully filled instance or throws, so a returned object never holds a null field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkPrimary;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class FragmentMoodListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar moodLoadProgress;

  @NonNull
  public final RecyclerView moodsRecyclerView;

  @NonNull
  public final TalrevanNavigationBarLinkPrimary navigationBar;

  @NonNull
  public final TalrevanSubtitleTextView warningTextViewMoods;

  /**
   * Private so that bind is the only way to build one; it stores the references as given and
   * checks nothing itself.
   */
  private FragmentMoodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar moodLoadProgress, @NonNull RecyclerView moodsRecyclerView,
      @NonNull TalrevanNavigationBarLinkPrimary navigationBar,
      @NonNull TalrevanSubtitleTextView warningTextViewMoods) {
    this.rootView = rootView;
    this.moodLoadProgress = moodLoadProgress;
    this.moodsRecyclerView = moodsRecyclerView;
    this.navigationBar = navigationBar;
    this.warningTextViewMoods = warningTextViewMoods;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the root to it; the manual add below runs only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_mood_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodListBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.moodLoadProgress;
      ProgressBar moodLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (moodLoadProgress == null) {
        break missingId;
      }

      id = R.id.moodsRecyclerView;
      RecyclerView moodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarLinkPrimary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.warningTextViewMoods;
      TalrevanSubtitleTextView warningTextViewMoods = ViewBindings.findChildViewById(rootView, id);
      if (warningTextViewMoods == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // after every child was found.
      return new FragmentMoodListBinding((ConstraintLayout) rootView, moodLoadProgress,
          moodsRecyclerView, navigationBar, warningTextViewMoods);
    }
    // Reached only through a break; if moodLoadProgress is found but moodsRecyclerView is not, the
    // message names moodsRecyclerView's resource, and the view already found is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
