/*
 * Binds the item view layout that holds a number badge, a primary text and a secondary icon.
 * inflate attaches the layout's views to a required parent and passes that parent to bind. bind
 * finds the three ids in order and returns a binding of typed references, or throws a
 * NullPointerException naming the first id not found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.badge.TalrevanTextBadge;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Talrevan: databinding for simple item view with badge component
 */
public final class TalrevanSimpleBadgeItemviewBinding {
  /**
   * After inflate this is the caller's parent rather than a view the inflater created.
   */
  private final View rootView;

  public final TalrevanTextBadge numberBadge;

  public final TalrevanBodyTextView primaryTextView;

  public final TalrevanIconView secondaryIcon;

  private TalrevanSimpleBadgeItemviewBinding(View rootView, TalrevanTextBadge numberBadge,
      TalrevanBodyTextView primaryTextView, TalrevanIconView secondaryIcon) {
    this.rootView = rootView;
    this.numberBadge = numberBadge;
    this.primaryTextView = primaryTextView;
    this.secondaryIcon = secondaryIcon;
  }

  public static TalrevanSimpleBadgeItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is ignored; with a non-null root it is parent itself, which is
    // why parent is passed to bind.
    inflater.inflate(R.layout.talrevan_simple_badge_itemview, parent);
    return bind(parent);
  }

  public static TalrevanSimpleBadgeItemviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.numberBadge;
      // Each lookup returns null rather than throwing when the id is absent, and the check below
      // turns that into a break; a view of another type throws ClassCastException instead.
      TalrevanTextBadge numberBadge = ViewBindings.findChildViewById(rootView, id);
      if (numberBadge == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      TalrevanBodyTextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryIcon;
      TalrevanIconView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      return new TalrevanSimpleBadgeItemviewBinding(rootView, numberBadge, primaryTextView,
          secondaryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
