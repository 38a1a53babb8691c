/*
 * Gives typed access to the talrevan_tooltip layout's BubbleView, its LinearLayout of texts, and
 * the heading and paragraph inside it. inflate attaches the layout to a parent and passes that
 * parent to bind. bind looks up the four views by ID and builds the instance only if all are
 * found. Each field is then fixed for the life of the binding.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.shapeofview.shapes.BubbleView;
import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for talrevan_tooltip: the bubble, the title, the content, and the layout holding the texts.
 * None of these fields is ever null.
 */
public final class TalrevanTooltipBinding {
  /**
   * The view given to bind; after inflate it is the parent that received the tooltip's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BubbleView tooltipBubbleView;

  @NonNull
  public final TalrevanParagraphTextView tooltipContent;

  @NonNull
  public final LinearLayout tooltipTextLayout;

  @NonNull
  public final TalrevanHeadingTextView tooltipTitle;

  private TalrevanTooltipBinding(@NonNull View rootView, @NonNull BubbleView tooltipBubbleView,
      @NonNull TalrevanParagraphTextView tooltipContent, @NonNull LinearLayout tooltipTextLayout,
      @NonNull TalrevanHeadingTextView tooltipTitle) {
    this.rootView = rootView;
    this.tooltipBubbleView = tooltipBubbleView;
    this.tooltipContent = tooltipContent;
    this.tooltipTextLayout = tooltipTextLayout;
    this.tooltipTitle = tooltipTitle;
  }

  @NonNull
  public static TalrevanTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not stop a null argument at run time; the inflater
    // is not called in that case.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_tooltip, parent);
    return TalrevanTooltipBinding.bind(parent);
  }

  @NonNull
  public static TalrevanTooltipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bubble, content, text layout, title, and the first null breaks out
    // with id holding that view's ID. For a layout missing only tooltipTitle, the message names
    // tooltipTitle after the other three were found.
    missingId: {
      id = R.id.tooltipBubbleView;
      BubbleView tooltipBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipBubbleView == null) {
        break missingId;
      }

      id = R.id.tooltipContent;
      TalrevanParagraphTextView tooltipContent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContent == null) {
        break missingId;
      }

      id = R.id.tooltipTextLayout;
      LinearLayout tooltipTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTextLayout == null) {
        break missingId;
      }

      id = R.id.tooltipTitle;
      TalrevanHeadingTextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      return new TalrevanTooltipBinding(rootView, tooltipBubbleView, tooltipContent, tooltipTextLayout,
          tooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
