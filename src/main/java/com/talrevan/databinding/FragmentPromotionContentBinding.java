/*
 * Binds the fragment_promotion_content layout: a navigation bar, an empty-state text and a
 * RecyclerView under a ConstraintLayout root. inflate creates the tree and defers to bind. bind
 * searches for the three children in turn, then either wraps them with the cast root or throws,
 * naming the first id it could not find.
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
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentPromotionContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanBodyTextView noItemText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPromotionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanBodyTextView noItemText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.noItemText = noItemText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view. A true
    // attachToParent then calls addView on parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_promotion_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If navigationBar is absent, control leaves the block here. The message then names
      // navigationBar even when noItemText and recyclerView are absent too.
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noItemText;
      TalrevanBodyTextView noItemText = ViewBindings.findChildViewById(rootView, id);
      if (noItemText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentPromotionContentBinding((ConstraintLayout) rootView, navigationBar,
          noItemText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
