/*
 * Gives typed access to the avatar, title and subtitle of talrevan_profile_dialog_completed_view,
 * and to the root ConstraintLayout. inflate builds the tree, either with no parent or with a
 * parent the caller can choose to attach to, and then calls bind on the layout root. bind fills
 * the three children by id and takes the container from the root itself.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

/**
 * Binds talrevan_profile_dialog_completed_view. The root must be a ConstraintLayout, and avatarView,
 * subtitleView and titleView must all be present.
 */
public final class TalrevanProfileDialogCompletedViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  /**
   * This is the same object as rootView: bind assigns it from the root, not from a lookup by id.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TalrevanSubtitleTextView subtitleView;

  @NonNull
  public final TalrevanTitleTextView titleView;

  private TalrevanProfileDialogCompletedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull ConstraintLayout containerView,
      @NonNull TalrevanSubtitleTextView subtitleView, @NonNull TalrevanTitleTextView titleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.containerView = containerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrevanProfileDialogCompletedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attach, so the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalrevanProfileDialogCompletedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.talrevan_profile_dialog_completed_view, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanProfileDialogCompletedViewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The container is the root, so no lookup is needed. The cast runs after avatarView is found
      // and before subtitleView is checked. A root of another type therefore throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.subtitleView;
      TalrevanSubtitleTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TalrevanTitleTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TalrevanProfileDialogCompletedViewBinding((ConstraintLayout) rootView, avatarView,
          containerView, subtitleView, titleView);
    }
    // For example, if avatarView and subtitleView exist but titleView does not, id still holds
    // R.id.titleView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
