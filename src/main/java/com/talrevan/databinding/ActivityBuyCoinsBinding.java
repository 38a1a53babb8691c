/*
 * Inflates or binds the buy coins layout and exposes twelve public views: the balance icon, title,
 * text and progress bar, the packages progress bar and recycler view, the filter and payment
 * frames, a divider, the navigation bar, the nested scroll view and the root. All inflation passes
 * through bind. bind resolves each child by id in a fixed order and throws with the resource name
 * of the first one that is absent, so callers get either every field set or an exception.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class ActivityBuyCoinsBinding {
  /**
   * Backs getRoot and is the same object as the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView buyCoinsBalanceIcon;

  @NonNull
  public final ProgressBar buyCoinsBalanceProgressBar;

  @NonNull
  public final TalrevanHeadingTextView buyCoinsBalanceText;

  @NonNull
  public final TalrevanHeadingTextView buyCoinsBalanceTitle;

  @NonNull
  public final View buyCoinsDivider;

  @NonNull
  public final FrameLayout buyCoinsFilterLayout;

  @NonNull
  public final TalrevanNavigationBar buyCoinsNavigationBar;

  @NonNull
  public final ProgressBar buyCoinsPackagesProgressBar;

  @NonNull
  public final FrameLayout buyCoinsPaymentLayout;

  @NonNull
  public final RecyclerView buyCoinsRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so bind is the only way to build one. The views are stored unchecked because bind has
   * already rejected every null lookup.
   */
  private ActivityBuyCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView buyCoinsBalanceIcon,
      @NonNull ProgressBar buyCoinsBalanceProgressBar,
      @NonNull TalrevanHeadingTextView buyCoinsBalanceText,
      @NonNull TalrevanHeadingTextView buyCoinsBalanceTitle, @NonNull View buyCoinsDivider,
      @NonNull FrameLayout buyCoinsFilterLayout, @NonNull TalrevanNavigationBar buyCoinsNavigationBar,
      @NonNull ProgressBar buyCoinsPackagesProgressBar, @NonNull FrameLayout buyCoinsPaymentLayout,
      @NonNull RecyclerView buyCoinsRecyclerView, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.buyCoinsBalanceIcon = buyCoinsBalanceIcon;
    this.buyCoinsBalanceProgressBar = buyCoinsBalanceProgressBar;
    this.buyCoinsBalanceText = buyCoinsBalanceText;
    this.buyCoinsBalanceTitle = buyCoinsBalanceTitle;
    this.buyCoinsDivider = buyCoinsDivider;
    this.buyCoinsFilterLayout = buyCoinsFilterLayout;
    this.buyCoinsNavigationBar = buyCoinsNavigationBar;
    this.buyCoinsPackagesProgressBar = buyCoinsPackagesProgressBar;
    this.buyCoinsPaymentLayout = buyCoinsPaymentLayout;
    this.buyCoinsRecyclerView = buyCoinsRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for detached inflation: no parent and no attach, so the root gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build the root's layout params; attaching is done by hand
    // afterwards. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated and externally supplied roots pass the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order. If buyCoinsDivider and buyCoinsRecyclerView are both
      // absent, id still holds buyCoinsDivider's value when the block is left, so only that name
      // reaches the message.
      id = R.id.buyCoinsBalanceIcon;
      TalrevanIconView buyCoinsBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsBalanceIcon == null) {
        break missingId;
      }

      id = R.id.buyCoinsBalanceProgressBar;
      ProgressBar buyCoinsBalanceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsBalanceProgressBar == null) {
        break missingId;
      }

      id = R.id.buyCoinsBalanceText;
      TalrevanHeadingTextView buyCoinsBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsBalanceText == null) {
        break missingId;
      }

      id = R.id.buyCoinsBalanceTitle;
      TalrevanHeadingTextView buyCoinsBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsBalanceTitle == null) {
        break missingId;
      }

      id = R.id.buyCoinsDivider;
      View buyCoinsDivider = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsDivider == null) {
        break missingId;
      }

      id = R.id.buyCoinsFilterLayout;
      FrameLayout buyCoinsFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsFilterLayout == null) {
        break missingId;
      }

      id = R.id.buyCoinsNavigationBar;
      TalrevanNavigationBar buyCoinsNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsNavigationBar == null) {
        break missingId;
      }

      id = R.id.buyCoinsPackagesProgressBar;
      ProgressBar buyCoinsPackagesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsPackagesProgressBar == null) {
        break missingId;
      }

      id = R.id.buyCoinsPaymentLayout;
      FrameLayout buyCoinsPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsPaymentLayout == null) {
        break missingId;
      }

      id = R.id.buyCoinsRecyclerView;
      RecyclerView buyCoinsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsRecyclerView == null) {
        break missingId;
      }

      // This id is written with underscores, while the field name is camel case, so a failure here
      // reports nested_scroll_view in the message.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Here the root cast comes after every lookup, so a missing child is reported before a wrong
      // root type would throw ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityBuyCoinsBinding((ConstraintLayout) rootView, buyCoinsBalanceIcon,
          buyCoinsBalanceProgressBar, buyCoinsBalanceText, buyCoinsBalanceTitle, buyCoinsDivider,
          buyCoinsFilterLayout, buyCoinsNavigationBar, buyCoinsPackagesProgressBar,
          buyCoinsPaymentLayout, buyCoinsRecyclerView, nestedScrollView, rootLayout);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
