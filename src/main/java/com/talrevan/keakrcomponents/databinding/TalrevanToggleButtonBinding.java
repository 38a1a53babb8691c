/*
 * Gives typed access to the text and SwitchCompat of the talrevan_toggle_button layout. inflate
 * attaches the layout to a parent and calls bind on that parent, which returns an instance only
 * when both views are found.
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
 * Binding for talrevan_toggle_button. Both the text and the switch must exist under the root, or bind
 * throws.
 */
public final class TalrevanToggleButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView switchTextView;

  @NonNull
  public final SwitchCompat switchToggle;

  private TalrevanToggleButtonBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView switchTextView, @NonNull SwitchCompat switchToggle) {
    this.rootView = rootView;
    this.switchTextView = switchTextView;
    this.switchToggle = switchToggle;
  }

  @NonNull
  public static TalrevanToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, since @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_toggle_button, parent);
    return TalrevanToggleButtonBinding.bind(parent);
  }

  @NonNull
  public static TalrevanToggleButtonBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name whichever of the two views was missing.
    // switchTextView is checked first, so if both are absent it is the one reported.
    int id;
    missingId: {
      id = R.id.switchTextView;
      TalrevanParagraphTextView switchTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchTextView == null) {
        break missingId;
      }

      id = R.id.switchToggle;
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      return new TalrevanToggleButtonBinding(rootView, switchTextView, switchToggle);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
