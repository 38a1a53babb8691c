/*
 * Turns the fragment_beat_content_videos layout into an object holding its RelativeLayout root, a
 * RecyclerView and a TalrevanBodyTextView as final fields. inflate builds the view tree and hands
 * it to bind. bind looks up both children by ID and calls the private constructor only once both
 * are found, so every field of a returned instance is non-null.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentBeatContentVideosBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView beatVideosRecyclerView;

  @NonNull
  public final TalrevanBodyTextView emptyListMessage;

  private FragmentBeatContentVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView beatVideosRecyclerView, @NonNull TalrevanBodyTextView emptyListMessage) {
    this.rootView = rootView;
    this.beatVideosRecyclerView = beatVideosRecyclerView;
    this.emptyListMessage = emptyListMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeatContentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from parent's
    // layout parameters without adding it. Adding happens below only on request, so a caller
    // passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_beat_content_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeatContentVideosBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.beat_videos_recyclerView;
      RecyclerView beatVideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatVideosRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TalrevanBodyTextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new FragmentBeatContentVideosBinding((RelativeLayout) rootView, beatVideosRecyclerView,
          emptyListMessage);
    }
    // This is reached only through a break, so id holds the first lookup that failed;
    // getResourceName turns it into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
