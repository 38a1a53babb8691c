/*
 * Binds the edit text and two-state icon of talrevan_linktext_forme_field under a root view.
 * inflate adds the layout's views to the given parent and binds that parent, so the parent is the
 * root that gets searched. bind checks the edit text first, then the icon, and throws at the first
 * one that is missing.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;

/**
 * Binds the edit text and two-state icon of talrevan_linktext_forme_field. Both are required.
 */
public final class TalrevanLinktextFormeFieldBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanEditText talrevanEditTextLinkTextFormField;

  @NonNull
  public final TalrevanIconTwoStateView talrevanIconViewTalrevanLinkTextFormField;

  private TalrevanLinktextFormeFieldBinding(@NonNull View rootView,
      @NonNull TalrevanEditText talrevanEditTextLinkTextFormField,
      @NonNull TalrevanIconTwoStateView talrevanIconViewTalrevanLinkTextFormField) {
    this.rootView = rootView;
    this.talrevanEditTextLinkTextFormField = talrevanEditTextLinkTextFormField;
    this.talrevanIconViewTalrevanLinkTextFormField = talrevanIconViewTalrevanLinkTextFormField;
  }

  @NonNull
  public static TalrevanLinktextFormeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", since the @NonNull annotation is not
    // enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_linktext_forme_field, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLinktextFormeFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, with id still set to the view just
    // looked up. If both views are absent, the edit text id is the one reported.
    missingId: {
      id = R.id.talrevanEditTextLinkTextFormField;
      TalrevanEditText talrevanEditTextLinkTextFormField = ViewBindings.findChildViewById(rootView, id);
      if (talrevanEditTextLinkTextFormField == null) {
        break missingId;
      }

      id = R.id.talrevanIconViewTalrevanLinkTextFormField;
      // Assigning to TalrevanIconTwoStateView casts the found view, so a view with this id but
      // another type throws ClassCastException instead.
      TalrevanIconTwoStateView talrevanIconViewTalrevanLinkTextFormField =
          ViewBindings.findChildViewById(rootView, id);
      if (talrevanIconViewTalrevanLinkTextFormField == null) {
        break missingId;
      }

      return new TalrevanLinktextFormeFieldBinding(rootView, talrevanEditTextLinkTextFormField,
          talrevanIconViewTalrevanLinkTextFormField);
    }
    // For a missing icon the message reads "Missing required view with ID:
    // <package>:id/talrevanIconViewTalrevanLinkTextFormField".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
