/*
 * Binds a tooltip layout holding a title, body text, an icon and a constraint layout for the text,
 * inflated straight into a container the caller supplies. inflate attaches the children to that
 * container and passes it to bind, which finds the four children by id. bind returns a binding
 * with the container as root when all four exist, and otherwise throws, naming the first absent
 * child.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class WidgetSingerBottomEndTooltipBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView tooltipContent;

  @NonNull
  public final ImageView tooltipIcon;

  @NonNull
  public final ConstraintLayout tooltipTextLayout;

  @NonNull
  public final TalrevanHeadingTextView tooltipTitle;

  private WidgetSingerBottomEndTooltipBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView tooltipContent, @NonNull ImageView tooltipIcon,
      @NonNull ConstraintLayout tooltipTextLayout, @NonNull TalrevanHeadingTextView tooltipTitle) {
    this.rootView = rootView;
    this.tooltipContent = tooltipContent;
    this.tooltipIcon = tooltipIcon;
    this.tooltipTextLayout = tooltipTextLayout;
    this.tooltipTitle = tooltipTitle;
  }

  @NonNull
  public static WidgetSingerBottomEndTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with its name, instead of failing later in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means parent becomes the view that bind searches and stores as root.
    inflater.inflate(R.layout.widget_singer_bottom_end_tooltip, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSingerBottomEndTooltipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, keeping its id for the error.
    int id;
    // Lookups run content, icon, text layout, then title, so a layout missing both the icon and
    // the title reports only tooltipIcon.
    missingId: {
      id = R.id.tooltipContent;
      TalrevanParagraphTextView tooltipContent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContent == null) {
        break missingId;
      }

      id = R.id.tooltipIcon;
      ImageView tooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIcon == null) {
        break missingId;
      }

      id = R.id.tooltipTextLayout;
      // tooltipTextLayout is found under rootView like its siblings. findChildViewById searches
      // below rootView, not only its direct children, so the content and title views need not sit
      // directly under the root.
      ConstraintLayout tooltipTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTextLayout == null) {
        break missingId;
      }

      id = R.id.tooltipTitle;
      TalrevanHeadingTextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      return new WidgetSingerBottomEndTooltipBinding(rootView, tooltipContent, tooltipIcon,
          tooltipTextLayout, tooltipTitle);
    }
    // Only reached from a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
