/*
 * inflate attaches talrevan_overlay_keak_landscape_info to the caller's parent and binds that
 * parent. bind resolves beatIcon, beatNameTextView and usernameVideoNameTextView in that order and
 * throws a NullPointerException naming the first one missing, so a returned binding always has all
 * three. The two text fields use the vertical text view types, so a layout with other text views
 * under these IDs fails with ClassCastException at binding.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingVerticalTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphVerticalTextView;

/**
 * Holds the three views of talrevan_overlay_keak_landscape_info: the beat icon and two vertical text
 * views.
 */
public final class TalrevanOverlayKeakLandscapeInfoBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView beatIcon;

  @NonNull
  public final TalrevanParagraphVerticalTextView beatNameTextView;

  @NonNull
  public final TalrevanHeadingVerticalTextView usernameVideoNameTextView;

  private TalrevanOverlayKeakLandscapeInfoBinding(@NonNull View rootView,
      @NonNull AppCompatImageView beatIcon,
      @NonNull TalrevanParagraphVerticalTextView beatNameTextView,
      @NonNull TalrevanHeadingVerticalTextView usernameVideoNameTextView) {
    this.rootView = rootView;
    this.beatIcon = beatIcon;
    this.beatNameTextView = beatNameTextView;
    this.usernameVideoNameTextView = usernameVideoNameTextView;
  }

  @NonNull
  public static TalrevanOverlayKeakLandscapeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, since it is also the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_overlay_keak_landscape_info, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanOverlayKeakLandscapeInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its ID can be reported.
    int id;
    missingId: {
      // Example: if beatIcon is found but beatNameTextView is not, the break leaves id at
      // R.id.beatNameTextView and usernameVideoNameTextView is never looked up.
      id = R.id.beatIcon;
      AppCompatImageView beatIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatIcon == null) {
        break missingId;
      }

      id = R.id.beatNameTextView;
      TalrevanParagraphVerticalTextView beatNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (beatNameTextView == null) {
        break missingId;
      }

      id = R.id.usernameVideoNameTextView;
      TalrevanHeadingVerticalTextView usernameVideoNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameVideoNameTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new TalrevanOverlayKeakLandscapeInfoBinding(rootView, beatIcon, beatNameTextView,
          usernameVideoNameTextView);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
