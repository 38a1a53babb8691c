/*
 * Binds the barrier, body, close icon and icon of talrevan_pop_toaster. inflate puts the layout's
 * views directly into parent and binds parent itself, so the binding's root is the caller's
 * container. bind requires all four IDs, the Barrier included, and throws for the first one
 * absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class TalrevanPopToasterBinding {
  /**
   * Root as passed to bind, kept as a plain View; when built through inflate, this is parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierPopupToaster;

  @NonNull
  public final TalrevanBodyTextView bodyPopupToaster;

  @NonNull
  public final TalrevanIconView closePopupToaster;

  @NonNull
  public final TalrevanIconView iconPopupToaster;

  private TalrevanPopToasterBinding(@NonNull View rootView, @NonNull Barrier barrierPopupToaster,
      @NonNull TalrevanBodyTextView bodyPopupToaster, @NonNull TalrevanIconView closePopupToaster,
      @NonNull TalrevanIconView iconPopupToaster) {
    this.rootView = rootView;
    this.barrierPopupToaster = barrierPopupToaster;
    this.bodyPopupToaster = bodyPopupToaster;
    this.closePopupToaster = closePopupToaster;
    this.iconPopupToaster = iconPopupToaster;
  }

  @NonNull
  public static TalrevanPopToasterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null first, giving the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the views to parent and returns
    // parent, which is why parent is what gets bound.
    inflater.inflate(R.layout.talrevan_pop_toaster, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanPopToasterBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.barrierPopupToaster;
      // The Barrier is required like the visible views; if it is absent, binding stops with its ID
      // in the message.
      Barrier barrierPopupToaster = ViewBindings.findChildViewById(rootView, id);
      if (barrierPopupToaster == null) {
        break missingId;
      }

      id = R.id.bodyPopupToaster;
      TalrevanBodyTextView bodyPopupToaster = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupToaster == null) {
        break missingId;
      }

      id = R.id.closePopupToaster;
      TalrevanIconView closePopupToaster = ViewBindings.findChildViewById(rootView, id);
      if (closePopupToaster == null) {
        break missingId;
      }

      id = R.id.iconPopupToaster;
      TalrevanIconView iconPopupToaster = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupToaster == null) {
        break missingId;
      }

      // No cast is applied, so this works for any root type that holds the four children.
      return new TalrevanPopToasterBinding(rootView, barrierPopupToaster, bodyPopupToaster,
          closePopupToaster, iconPopupToaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
