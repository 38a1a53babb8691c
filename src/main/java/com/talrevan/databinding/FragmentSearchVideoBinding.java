/*
 * Binds the video search-results layout, exposing the scroll view, no-result message, video
 * section with list and title, and the ConstraintLayout root. inflate builds the tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind verifies five children in
 * a fixed order and constructs the binding only when all exist. Otherwise it throws a
 * NullPointerException carrying the first missing view's resource name.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * @noinspection ALL
 */
public final class FragmentSearchVideoBinding {
  /**
   * Exposed by getRoot. It is the very object stored in rootLayout, since bind passes the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noResultMessage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView searchVideoRecyclerView;

  @NonNull
  public final LinearLayout videoSection;

  @NonNull
  public final TalrevanSectionTitle videoSectionTitle;

  /**
   * Only bind creates instances, and it does so after all five lookups succeed.
   */
  private FragmentSearchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TalrevanBodyTextView noResultMessage,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView searchVideoRecyclerView,
      @NonNull LinearLayout videoSection, @NonNull TalrevanSectionTitle videoSectionTitle) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.noResultMessage = noResultMessage;
    this.rootLayout = rootLayout;
    this.searchVideoRecyclerView = searchVideoRecyclerView;
    this.videoSection = videoSection;
    this.videoSectionTitle = videoSectionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the new layout root rather than the parent, while still
    // using a non-null parent for layout params.
    View root = inflater.inflate(R.layout.fragment_search_video, parent, false);
    // Attaching is up to the caller. If it is requested, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break, id identifies the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noResultMessage;
      TalrevanBodyTextView noResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultMessage == null) {
        break missingId;
      }

      // The root is used as rootLayout without a search. The cast throws ClassCastException for a
      // root of another type, but only once the two lookups above have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchVideoRecyclerView;
      RecyclerView searchVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoSection;
      LinearLayout videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.videoSectionTitle;
      TalrevanSectionTitle videoSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSectionTitle == null) {
        break missingId;
      }

      return new FragmentSearchVideoBinding((ConstraintLayout) rootView, nestedScrollView,
          noResultMessage, rootLayout, searchVideoRecyclerView, videoSection, videoSectionTitle);
    }
    // For example, with videoSection absent but the views before it present, id equals
    // R.id.videoSection and the message ends with a name of the form package:id/videoSection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
