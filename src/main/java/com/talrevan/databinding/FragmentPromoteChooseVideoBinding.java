/*
 * Gives typed access to the views of the fragment_promote_choose_video layout: a description text,
 * a navigation bar, an empty-state text, a video RecyclerView and the root ConstraintLayout. The
 * root is exposed both through getRoot() and as rootLayout. inflate produces the tree, and bind
 * resolves each child, throwing with the resource name of the first one it does not find. bind
 * must receive the layout's root, because the root itself is cast rather than searched.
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

public final class FragmentPromoteChooseVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView chooseVideoDescription;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanBodyTextView noVideoText;

  /**
   * Refers to the same ConstraintLayout instance that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView videoRecyclerView;

  private FragmentPromoteChooseVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView chooseVideoDescription, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanBodyTextView noVideoText, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.chooseVideoDescription = chooseVideoDescription;
    this.navigationBar = navigationBar;
    this.noVideoText = noVideoText;
    this.rootLayout = rootLayout;
    this.videoRecyclerView = videoRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoteChooseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by a manual addView afterwards, so a null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_promote_choose_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoteChooseVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chooseVideoDescription;
      TalrevanBodyTextView chooseVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideoDescription == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noVideoText;
      TalrevanBodyTextView noVideoText = ViewBindings.findChildViewById(rootView, id);
      if (noVideoText == null) {
        break missingId;
      }

      // The cast sits between lookups but sets no id. If videoRecyclerView is then absent, the
      // error still names videoRecyclerView. A root of another type fails here with
      // ClassCastException before that lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      return new FragmentPromoteChooseVideoBinding((ConstraintLayout) rootView,
          chooseVideoDescription, navigationBar, noVideoText, rootLayout, videoRecyclerView);
    }
    // Reached only through a break. The message carries the id in the package:type/name form from
    // the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
