/*
 * Gives typed access to the promotion seek widget's platform SeekBar and its value heading.
 * inflate puts the layout's views into the parent and binds the parent as root. bind finds the
 * seek bar and then the value text, throwing a NullPointerException with the resource name of the
 * first one missing.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetPromotionSeekViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar promoSeekBar;

  @NonNull
  public final TalrevanHeadingTextView promoSeekValueText;

  private WidgetPromotionSeekViewBinding(@NonNull View rootView, @NonNull SeekBar promoSeekBar,
      @NonNull TalrevanHeadingTextView promoSeekValueText) {
    this.rootView = rootView;
    this.promoSeekBar = promoSeekBar;
    this.promoSeekValueText = promoSeekValueText;
  }

  @NonNull
  public static WidgetPromotionSeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns it, so bind searches
    // parent's subtree for both views.
    inflater.inflate(R.layout.widget_promotion_seek_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetPromotionSeekViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both views are absent the error names promoSeekBar.
      id = R.id.promoSeekBar;
      SeekBar promoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (promoSeekBar == null) {
        break missingId;
      }

      id = R.id.promoSeekValueText;
      TalrevanHeadingTextView promoSeekValueText = ViewBindings.findChildViewById(rootView, id);
      if (promoSeekValueText == null) {
        break missingId;
      }

      return new WidgetPromotionSeekViewBinding(rootView, promoSeekBar, promoSeekValueText);
    }
    // id still holds the lookup that failed, for example id/promoSeekValueText when only the text
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
