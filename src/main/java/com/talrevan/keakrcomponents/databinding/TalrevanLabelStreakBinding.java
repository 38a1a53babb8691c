/*
 * Binds the streak label layout's two text views, labelIcon and labelText. inflate puts the
 * layout's views directly into parent and then binds parent as the root.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class TalrevanLabelStreakBinding {
  @NonNull
  private final View rootView;

  /**
   * Despite its name, this is a heading text view, and the lookup accepts only a view of that
   * class.
   */
  @NonNull
  public final TalrevanHeadingTextView labelIcon;

  @NonNull
  public final TalrevanHeadingTextView labelText;

  private TalrevanLabelStreakBinding(@NonNull View rootView, @NonNull TalrevanHeadingTextView labelIcon,
      @NonNull TalrevanHeadingTextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
  }

  @NonNull
  public static TalrevanLabelStreakBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views bind needs are found under parent
    // rather than in a returned root.
    inflater.inflate(R.layout.talrevan_label_streak, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLabelStreakBinding bind(@NonNull View rootView) {
    int id;
    // Fails on the first null lookup, labelIcon before labelText, with id left at that view for
    // the error message.
    missingId: {
      id = R.id.labelIcon;
      TalrevanHeadingTextView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.labelText;
      TalrevanHeadingTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new TalrevanLabelStreakBinding(rootView, labelIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
