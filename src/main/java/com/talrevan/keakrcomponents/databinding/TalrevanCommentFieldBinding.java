/*
 * Binds the comment input row: inflate attaches the layout to a parent, and bind finds the edit
 * text and the send icon by ID, throwing if either is missing.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;

/**
 * Binding for talrevan_comment_field, holding the text input and the send icon. Both are required.
 */
public final class TalrevanCommentFieldBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanEditText commentEditText;

  @NonNull
  public final TalrevanIconTwoStateView sendCommentIcon;

  /**
   * Reached only from bind, after both views have been found.
   */
  private TalrevanCommentFieldBinding(@NonNull View rootView,
      @NonNull TalrevanEditText commentEditText,
      @NonNull TalrevanIconTwoStateView sendCommentIcon) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.sendCommentIcon = sendCommentIcon;
  }

  @NonNull
  public static TalrevanCommentFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since @NonNull does not check anything at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, then binds the parent itself, so any earlier child with the
    // same IDs can be found in place of the new views.
    inflater.inflate(R.layout.talrevan_comment_field, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentFieldBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The edit text is checked before the send icon; if both are absent, only commentEditText is
    // named.
    missingId: {
      id = R.id.commentEditText;
      TalrevanEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.sendCommentIcon;
      TalrevanIconTwoStateView sendCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentIcon == null) {
        break missingId;
      }

      return new TalrevanCommentFieldBinding(rootView, commentEditText, sendCommentIcon);
    }
    // id is the ID whose lookup returned null, reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
