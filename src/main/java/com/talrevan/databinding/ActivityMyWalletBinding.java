/*
 * Gives typed access to the views of the wallet layout. inflate builds the tree from
 * R.layout.activity_my_wallet and hands its root to bind, which looks up thirteen child views by
 * id and fails on the first one that is absent. Otherwise bind stores those views and the root in
 * final fields. Callers use getRoot as the content view and reach each child through the public
 * fields, with no further id lookups. Only bind creates instances, so every field is set once and
 * is never null.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallSecondaryButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLink;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

public final class ActivityMyWalletBinding {
  /**
   * Root of the inflated tree. It is held privately and exposed by getRoot, and it is the same
   * object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmallSecondaryButton myWalletActionRefill;

  @NonNull
  public final TalrevanParagraphTextView myWalletBalanceDescription;

  @NonNull
  public final TalrevanIconView myWalletBalanceIcon;

  @NonNull
  public final TalrevanHeadingTextView myWalletBalanceText;

  @NonNull
  public final TalrevanHeadingTextView myWalletBalanceTitle;

  @NonNull
  public final View myWalletDivider;

  @NonNull
  public final ScrollView myWalletMainView;

  @NonNull
  public final TalrevanNavigationBarLink myWalletNavigationBar;

  @NonNull
  public final ProgressBar myWalletProgressBar;

  @NonNull
  public final TalrevanSmartParagraphTextView myWalletReceivedDescription;

  @NonNull
  public final TalrevanIconView myWalletReceivedIcon;

  @NonNull
  public final TalrevanHeadingTextView myWalletReceivedText;

  @NonNull
  public final TalrevanHeadingTextView myWalletReceivedTitle;

  /**
   * Public alias of the root view. bind fills it with the same ConstraintLayout as rootView
   * instead of finding a child by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so only bind can create a binding, and bind calls it only after every lookup has
   * returned a view.
   */
  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmallSecondaryButton myWalletActionRefill,
      @NonNull TalrevanParagraphTextView myWalletBalanceDescription,
      @NonNull TalrevanIconView myWalletBalanceIcon, @NonNull TalrevanHeadingTextView myWalletBalanceText,
      @NonNull TalrevanHeadingTextView myWalletBalanceTitle, @NonNull View myWalletDivider,
      @NonNull ScrollView myWalletMainView, @NonNull TalrevanNavigationBarLink myWalletNavigationBar,
      @NonNull ProgressBar myWalletProgressBar,
      @NonNull TalrevanSmartParagraphTextView myWalletReceivedDescription,
      @NonNull TalrevanIconView myWalletReceivedIcon,
      @NonNull TalrevanHeadingTextView myWalletReceivedText,
      @NonNull TalrevanHeadingTextView myWalletReceivedTitle,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.myWalletActionRefill = myWalletActionRefill;
    this.myWalletBalanceDescription = myWalletBalanceDescription;
    this.myWalletBalanceIcon = myWalletBalanceIcon;
    this.myWalletBalanceText = myWalletBalanceText;
    this.myWalletBalanceTitle = myWalletBalanceTitle;
    this.myWalletDivider = myWalletDivider;
    this.myWalletMainView = myWalletMainView;
    this.myWalletNavigationBar = myWalletNavigationBar;
    this.myWalletProgressBar = myWalletProgressBar;
    this.myWalletReceivedDescription = myWalletReceivedDescription;
    this.myWalletReceivedIcon = myWalletReceivedIcon;
    this.myWalletReceivedText = myWalletReceivedText;
    this.myWalletReceivedTitle = myWalletReceivedTitle;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is the layout root rather
    // than the parent. A given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout. The root must be a ConstraintLayout, or
   * the casts near the end throw ClassCastException.
   */
  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and each one overwrites id first, so after a break id names the
      // view that was not found. For example, if myWalletBalanceIcon is absent, the first two
      // lookups succeed, id stays at R.id.myWalletBalanceIcon, and the exception names that id.
      id = R.id.myWalletActionRefill;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null instead of throwing when no view has the id. A view found with the wrong type fails
      // with ClassCastException on this assignment.
      TalrevanSmallSecondaryButton myWalletActionRefill = ViewBindings.findChildViewById(rootView, id);
      if (myWalletActionRefill == null) {
        break missingId;
      }

      id = R.id.myWalletBalanceDescription;
      TalrevanParagraphTextView myWalletBalanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (myWalletBalanceDescription == null) {
        break missingId;
      }

      id = R.id.myWalletBalanceIcon;
      TalrevanIconView myWalletBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (myWalletBalanceIcon == null) {
        break missingId;
      }

      id = R.id.myWalletBalanceText;
      TalrevanHeadingTextView myWalletBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (myWalletBalanceText == null) {
        break missingId;
      }

      id = R.id.myWalletBalanceTitle;
      TalrevanHeadingTextView myWalletBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (myWalletBalanceTitle == null) {
        break missingId;
      }

      id = R.id.myWalletDivider;
      View myWalletDivider = ViewBindings.findChildViewById(rootView, id);
      if (myWalletDivider == null) {
        break missingId;
      }

      id = R.id.myWalletMainView;
      ScrollView myWalletMainView = ViewBindings.findChildViewById(rootView, id);
      if (myWalletMainView == null) {
        break missingId;
      }

      id = R.id.myWalletNavigationBar;
      TalrevanNavigationBarLink myWalletNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (myWalletNavigationBar == null) {
        break missingId;
      }

      id = R.id.myWalletProgressBar;
      ProgressBar myWalletProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myWalletProgressBar == null) {
        break missingId;
      }

      id = R.id.myWalletReceivedDescription;
      TalrevanSmartParagraphTextView myWalletReceivedDescription = ViewBindings.findChildViewById(rootView, id);
      if (myWalletReceivedDescription == null) {
        break missingId;
      }

      id = R.id.myWalletReceivedIcon;
      TalrevanIconView myWalletReceivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (myWalletReceivedIcon == null) {
        break missingId;
      }

      id = R.id.myWalletReceivedText;
      TalrevanHeadingTextView myWalletReceivedText = ViewBindings.findChildViewById(rootView, id);
      if (myWalletReceivedText == null) {
        break missingId;
      }

      id = R.id.myWalletReceivedTitle;
      TalrevanHeadingTextView myWalletReceivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (myWalletReceivedTitle == null) {
        break missingId;
      }

      // The root fills the rootLayout entry by a cast, not a search, because the lookups above
      // only cover descendants.
      ConstraintLayout rootLayout1 = (ConstraintLayout) rootView;

      return new ActivityMyWalletBinding((ConstraintLayout) rootView, myWalletActionRefill,
          myWalletBalanceDescription, myWalletBalanceIcon, myWalletBalanceText,
          myWalletBalanceTitle, myWalletDivider, myWalletMainView, myWalletNavigationBar,
          myWalletProgressBar, myWalletReceivedDescription, myWalletReceivedIcon,
          myWalletReceivedText, myWalletReceivedTitle, rootLayout1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view gets this exception, and no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
