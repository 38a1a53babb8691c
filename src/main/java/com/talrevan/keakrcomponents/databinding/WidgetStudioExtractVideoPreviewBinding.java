/*
 * Binds a video preview layout holding a scrolling list, a play cursor, a progress bar, a seek
 * container with start and end time texts, and a debug text, inflated straight into a container
 * the caller supplies. inflate attaches those children to the container and hands the container to
 * bind. bind looks up all seven children by id in a fixed order. It returns a binding rooted at
 * the container when every child exists, and throws with the first absent child's resource name
 * when one does not.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanXSmallTextView;

public final class WidgetStudioExtractVideoPreviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanXSmallTextView debugText;

  @NonNull
  public final RecyclerView extractScroller;

  @NonNull
  public final ImageView playCursor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout seekContainer;

  @NonNull
  public final TalrevanSmallTextView seekEndTimeText;

  @NonNull
  public final TalrevanSmallTextView seekStartTimeText;

  private WidgetStudioExtractVideoPreviewBinding(@NonNull View rootView,
      @NonNull TalrevanXSmallTextView debugText, @NonNull RecyclerView extractScroller,
      @NonNull ImageView playCursor, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout seekContainer, @NonNull TalrevanSmallTextView seekEndTimeText,
      @NonNull TalrevanSmallTextView seekStartTimeText) {
    this.rootView = rootView;
    this.debugText = debugText;
    this.extractScroller = extractScroller;
    this.playCursor = playCursor;
    this.progressBar = progressBar;
    this.seekContainer = seekContainer;
    this.seekEndTimeText = seekEndTimeText;
    this.seekStartTimeText = seekStartTimeText;
  }

  @NonNull
  public static WidgetStudioExtractVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, with the argument named, rather than failing inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached to parent, parent is the view that bind searches and keeps as
    // root. Calling inflate again on the same parent would add a second set of these children.
    inflater.inflate(R.layout.widget_studio_extract_video_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetStudioExtractVideoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, keeping its id for the error.
    int id;
    // The debug text is checked first, so a layout that lacks it fails before any other child is
    // examined, even if the rest are present.
    missingId: {
      id = R.id.debugText;
      TalrevanXSmallTextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.extractScroller;
      // The scroller is bound as a RecyclerView. The view under this id must be one, since the
      // typed assignment casts the lookup result.
      RecyclerView extractScroller = ViewBindings.findChildViewById(rootView, id);
      if (extractScroller == null) {
        break missingId;
      }

      id = R.id.playCursor;
      ImageView playCursor = ViewBindings.findChildViewById(rootView, id);
      if (playCursor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekContainer;
      ConstraintLayout seekContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekContainer == null) {
        break missingId;
      }

      id = R.id.seekEndTimeText;
      TalrevanSmallTextView seekEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (seekEndTimeText == null) {
        break missingId;
      }

      // The start time is looked up after the end time, so with both missing the message names
      // seekEndTimeText.
      id = R.id.seekStartTimeText;
      TalrevanSmallTextView seekStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (seekStartTimeText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so no field of the binding is null.
      return new WidgetStudioExtractVideoPreviewBinding(rootView, debugText, extractScroller,
          playCursor, progressBar, seekContainer, seekEndTimeText, seekStartTimeText);
    }
    // id keeps the value set just before the failing lookup; getResourceName maps it to a name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
