/*
 * Gives typed access to the paragraph text and SwitchCompat of the talrevan_toggle_right_text
 * layout. inflate attaches the layout's views to the given parent and then binds against that
 * parent. bind constructs the instance only after both IDs resolve to views.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for talrevan_toggle_right_text. Holds the paragraph text and its switch, and both are
 * required.
 */
public final class TalrevanToggleRightTextBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView paragraphToggleRightText;

  @NonNull
  public final SwitchCompat switchToggleRightText;

  /**
   * Only bind calls this, after confirming both views exist, so neither field can hold null.
   */
  private TalrevanToggleRightTextBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView paragraphToggleRightText,
      @NonNull SwitchCompat switchToggleRightText) {
    this.rootView = rootView;
    this.paragraphToggleRightText = paragraphToggleRightText;
    this.switchToggleRightText = switchToggleRightText;
  }

  @NonNull
  public static TalrevanToggleRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the views are added to it, and the lookups in bind then search
    // parent.
    inflater.inflate(R.layout.talrevan_toggle_right_text, parent);
    return TalrevanToggleRightTextBinding.bind(parent);
  }

  @NonNull
  public static TalrevanToggleRightTextBinding bind(@NonNull View rootView) {
    int id;
    // If paragraphToggleRightText is absent, the block is left with id still set to its ID and the
    // switch is never looked up. The throw below then names that ID.
    missingId: {
      id = R.id.paragraphToggleRightText;
      TalrevanParagraphTextView paragraphToggleRightText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphToggleRightText == null) {
        break missingId;
      }

      id = R.id.switchToggleRightText;
      SwitchCompat switchToggleRightText = ViewBindings.findChildViewById(rootView, id);
      if (switchToggleRightText == null) {
        break missingId;
      }

      return new TalrevanToggleRightTextBinding(rootView, paragraphToggleRightText,
          switchToggleRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
