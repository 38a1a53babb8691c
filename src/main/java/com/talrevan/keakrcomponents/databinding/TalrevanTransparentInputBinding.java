/*
 * Gives typed access to the single inputText view of the talrevan_transparent_input layout.
 * inflate attaches the layout to a parent and binds against it, and bind builds the instance only
 * if that view is found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Binding for talrevan_transparent_input with a single required view, inputText.
 */
public final class TalrevanTransparentInputBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanBodyTextView inputText;

  private TalrevanTransparentInputBinding(@NonNull View rootView,
      @NonNull TalrevanBodyTextView inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @NonNull
  public static TalrevanTransparentInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because @NonNull is only an annotation and is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_transparent_input, parent);
    return TalrevanTransparentInputBinding.bind(parent);
  }

  @NonNull
  public static TalrevanTransparentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputText;
      TalrevanBodyTextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new TalrevanTransparentInputBinding(rootView, inputText);
    }
    // Reached only when inputText was not found, so id is always R.id.inputText and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
