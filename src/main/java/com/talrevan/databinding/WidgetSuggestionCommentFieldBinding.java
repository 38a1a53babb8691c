/*
 * Binds the suggestion comment field layout, which has no root of its own and is inflated into a
 * parent. inflate adds it to parent and then binds parent, so rootView is the caller's container
 * and commentField is looked up beneath it.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.forms.comment.CommentField;

public final class WidgetSuggestionCommentFieldBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommentField commentField;

  private WidgetSuggestionCommentFieldBinding(@NonNull View rootView,
      @NonNull CommentField commentField) {
    this.rootView = rootView;
    this.commentField = commentField;
  }

  @NonNull
  public static WidgetSuggestionCommentFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attachToRoot argument attaches the views, so bind must search
    // parent, where the layout's views now live.
    inflater.inflate(R.layout.widget_suggestion_comment_field, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSuggestionCommentFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentField;
      CommentField commentField = ViewBindings.findChildViewById(rootView, id);
      if (commentField == null) {
        break missingId;
      }

      return new WidgetSuggestionCommentFieldBinding(rootView, commentField);
    }
    // With a single lookup, a failure here always names commentField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
