/*
 * Collects the three child views of the fragment_tag_videos layout into final fields so callers
 * use typed references instead of repeated ID searches. inflate builds the view tree detached,
 * adds it to the parent only when asked, and passes the root to bind. bind resolves each child in
 * a fixed order and either builds the binding or throws, naming the first ID it could not find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentTagVideosBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanBodyTextView noVideoText;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RecyclerView tagVideosRecyclerView;

  private FragmentTagVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanBodyTextView noVideoText, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull RecyclerView tagVideosRecyclerView) {
    this.rootView = rootView;
    this.noVideoText = noVideoText;
    this.swipeToRefresh = swipeToRefresh;
    this.tagVideosRecyclerView = tagVideosRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters but leaves the
    // add to the next step. A true attachToParent therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_tag_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagVideosBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // The lookups run in a fixed order, so if both swipe_to_refresh and tag_videos_recyclerView
    // are absent, id still holds swipe_to_refresh and the exception names that one.
    missingId: {
      id = R.id.no_video_text;
      TalrevanBodyTextView noVideoText = ViewBindings.findChildViewById(rootView, id);
      if (noVideoText == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tag_videos_recyclerView;
      RecyclerView tagVideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagVideosRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if all
      // three children were found.
      return new FragmentTagVideosBinding((RelativeLayout) rootView, noVideoText, swipeToRefresh,
          tagVideosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
