/*
 * Binds the single LinearLayout of the reactions popup layout. inflate attaches the layout's views
 * to a required parent and binds over that parent; bind finds reactions_layout or throws with its
 * resource name.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

/**
 * Talrevan: databinding for keakrreactions popup component
 */
public final class TalrevanReactionsPopupBinding {
  private final View rootView;

  public final LinearLayout reactionsLayout;

  private TalrevanReactionsPopupBinding(View rootView, LinearLayout reactionsLayout) {
    this.rootView = rootView;
    this.reactionsLayout = reactionsLayout;
  }

  /**
   * parent must be non-null because it receives the inflated views and becomes the binding's root.
   */
  public static TalrevanReactionsPopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_reactions_popup, parent);
    return bind(parent);
  }

  public static TalrevanReactionsPopupBinding bind(View rootView) {
    int id;
    missingId: {
      // With only one lookup, reaching the throw below always means reactions_layout was not found
      // below rootView.
      id = R.id.reactions_layout;
      LinearLayout reactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsLayout == null) {
        break missingId;
      }

      return new TalrevanReactionsPopupBinding(rootView, reactionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
