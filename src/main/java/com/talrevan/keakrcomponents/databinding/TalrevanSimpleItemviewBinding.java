/*
 * Binds the simple item view layout: a primary and a secondary icon plus a body and a paragraph
 * text view. inflate attaches the layout's views to a required parent and binds over it. bind
 * checks the four ids in a fixed order and either returns the binding or throws, naming the first
 * absent id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Talrevan: databinding for simple itemview component
 */
public final class TalrevanSimpleItemviewBinding {
  private final View rootView;

  public final TalrevanIconView primaryIcon;

  public final TalrevanBodyTextView primaryTextView;

  public final TalrevanIconView secondaryIcon;

  public final TalrevanParagraphTextView secondaryTextView;

  private TalrevanSimpleItemviewBinding(View rootView, TalrevanIconView primaryIcon,
      TalrevanBodyTextView primaryTextView, TalrevanIconView secondaryIcon,
      TalrevanParagraphTextView secondaryTextView) {
    this.rootView = rootView;
    this.primaryIcon = primaryIcon;
    this.primaryTextView = primaryTextView;
    this.secondaryIcon = secondaryIcon;
    this.secondaryTextView = secondaryTextView;
  }

  /**
   * A null parent is rejected before inflating, as the layout's views would have nowhere to attach
   * and bind would have no root to search.
   */
  public static TalrevanSimpleItemviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_simple_itemview, parent);
    return bind(parent);
  }

  public static TalrevanSimpleItemviewBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed check jump past the return in one step while id keeps the
    // failing value, so a single throw after the block serves every lookup.
    missingId: {
      id = R.id.primaryIcon;
      TalrevanIconView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      // The two text fields differ in declared class, so if the layout swaps them the assignment
      // throws ClassCastException rather than returning null.
      TalrevanBodyTextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryIcon;
      TalrevanIconView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TalrevanParagraphTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      return new TalrevanSimpleItemviewBinding(rootView, primaryIcon, primaryTextView, secondaryIcon,
          secondaryTextView);
    }
    // For a missing secondaryTextView, three lookups pass first and the message ends in
    // id/secondaryTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
