/*
 * Gives typed access to the views of the talrevan_title_form_field layout, which centres on a
 * titled edit field with supporting icon, counter, error and progress views. inflate attaches the
 * layout to the given parent and binds against it. bind looks up every id in a fixed order,
 * alphabetic by id name, and passes them all to the private constructor only after every lookup
 * succeeds. The first absent id ends the search with a NullPointerException naming it.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView;
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binds the ten views of talrevan_title_form_field. All are required, including the error, counter,
 * coin and progress views, so the layout must always declare them even where they are not shown.
 */
public final class TalrevanTitleFormFieldBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView coinIcon;

  @NonNull
  public final TalrevanQuestContentView contentView;

  @NonNull
  public final TalrevanParagraphTextView counterTextView;

  /**
   * dividerLine and errorLine are typed as plain View, so any view class in the layout satisfies
   * them; only their presence is checked.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View errorLine;

  @NonNull
  public final TalrevanSmallTextView errorTextView;

  @NonNull
  public final TalrevanEditText fieldEditText;

  @NonNull
  public final TalrevanSubtitleTextView fieldTitle;

  @NonNull
  public final ProgressBar progressCircularView;

  @NonNull
  public final TalrevanIconTwoStateView rightIcon;

  /**
   * The parameter order matches the field order, and because dividerLine and errorLine are both
   * View, swapping them in a call would still compile.
   */
  private TalrevanTitleFormFieldBinding(@NonNull View rootView, @NonNull TalrevanIconView coinIcon,
      @NonNull TalrevanQuestContentView contentView,
      @NonNull TalrevanParagraphTextView counterTextView, @NonNull View dividerLine,
      @NonNull View errorLine, @NonNull TalrevanSmallTextView errorTextView,
      @NonNull TalrevanEditText fieldEditText, @NonNull TalrevanSubtitleTextView fieldTitle,
      @NonNull ProgressBar progressCircularView, @NonNull TalrevanIconTwoStateView rightIcon) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.contentView = contentView;
    this.counterTextView = counterTextView;
    this.dividerLine = dividerLine;
    this.errorLine = errorLine;
    this.errorTextView = errorTextView;
    this.fieldEditText = fieldEditText;
    this.fieldTitle = fieldTitle;
    this.progressCircularView = progressCircularView;
    this.rightIcon = rightIcon;
  }

  @NonNull
  public static TalrevanTitleFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_title_form_field, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanTitleFormFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in id-name order starting with coinIcon, so a layout that lacks several of
      // these views reports only the first one in this order.
      id = R.id.coinIcon;
      TalrevanIconView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.contentView;
      TalrevanQuestContentView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.counterTextView;
      TalrevanParagraphTextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // For example, if the layout declares the divider but not the error line, the block is left
      // here with id equal to R.id.errorLine, and the message carries that id's resource name.
      id = R.id.errorLine;
      View errorLine = ViewBindings.findChildViewById(rootView, id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TalrevanSmallTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.fieldEditText;
      // A view with this id that is not a TalrevanEditText throws a ClassCastException here instead
      // of the missing-view exception.
      TalrevanEditText fieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.fieldTitle;
      TalrevanSubtitleTextView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = R.id.progressCircularView;
      ProgressBar progressCircularView = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularView == null) {
        break missingId;
      }

      // rightIcon is the last check, so reaching the return below means all ten lookups returned
      // views.
      id = R.id.rightIcon;
      TalrevanIconTwoStateView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new TalrevanTitleFormFieldBinding(rootView, coinIcon, contentView, counterTextView,
          dividerLine, errorLine, errorTextView, fieldEditText, fieldTitle, progressCircularView,
          rightIcon);
    }
    // The message is built only on failure, from whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
