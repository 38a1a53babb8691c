/*
 * Binds the switch item layout's primary icon, primary text and toggle button. inflate attaches
 * the layout's views to a required parent and binds over that parent. bind looks up the three ids
 * in order and returns a binding that exposes each as a public final field, or throws, naming the
 * first id not found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.TalrevanToggleButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Talrevan: databinding for simple switch item view component
 */
public final class TalrevanSimpleSwitchItemviewBinding {
  /**
   * Holds the view that bind searched, which after inflate is the caller's parent.
   */
  private final View rootView;

  public final TalrevanIconView primaryIcon;

  public final TalrevanBodyTextView primaryTextView;

  public final TalrevanToggleButton switchCompat;

  private TalrevanSimpleSwitchItemviewBinding(View rootView, TalrevanIconView primaryIcon,
      TalrevanBodyTextView primaryTextView, TalrevanToggleButton switchCompat) {
    this.rootView = rootView;
    this.primaryIcon = primaryIcon;
    this.primaryTextView = primaryTextView;
    this.switchCompat = switchCompat;
  }

  public static TalrevanSimpleSwitchItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      // Thrown before any inflation, so a null parent leaves nothing half-built.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_simple_switch_itemview, parent);
    return bind(parent);
  }

  public static TalrevanSimpleSwitchItemviewBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups run in declaration order; if primaryIcon is missing, neither the text nor the
      // toggle is looked up and the error names primaryIcon.
      id = R.id.primaryIcon;
      TalrevanIconView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      TalrevanBodyTextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      // switchCompat is bound as a TalrevanToggleButton; a different view type under this id throws
      // ClassCastException on the assignment below.
      id = R.id.switchCompat;
      TalrevanToggleButton switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      return new TalrevanSimpleSwitchItemviewBinding(rootView, primaryIcon, primaryTextView,
          switchCompat);
    }
    // id still holds the value set just before the failed lookup, for example R.id.switchCompat
    // when only the toggle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
