/*
 * Turns the fragment_buy_beat_choose_license layout into an object exposing nine child views
 * alongside its ConstraintLayout root. Among them are a playlist item, a licences RecyclerView,
 * two purchase buttons, a tooltip and its layout, and a navigation bar with coins. inflate creates
 * the tree and hands it to bind. bind searches for each ID in a fixed order and calls the private
 * constructor only once all nine are found; otherwise it throws, naming the first missing ID.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallNoBackgroundButton;
import com.talrevan.keakrcomponents.listitems.TalrevanVPlaylistItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarCoins;
import com.talrevan.keakrcomponents.overlays.TalrevanSingerBottomEndTooltip;

public final class FragmentBuyBeatChooseLicenseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanVPlaylistItemView buyBeatBeatItem;

  @NonNull
  public final ImageView buyBeatBeatItemDivider;

  @NonNull
  public final TalrevanSingerBottomEndTooltip buyBeatFirstPurchaseTooltip;

  @NonNull
  public final RecyclerView buyBeatLicencesRecyclerView;

  @NonNull
  public final FrameLayout buyBeatPaymentLayout;

  @NonNull
  public final TalrevanSmallNoBackgroundButton buyBeatPurchaseWithCoins;

  @NonNull
  public final TalrevanLargePrimaryButton buyBeatPurchaseWithPaypal;

  /**
   * This view has the same class as the root but is a separate view. bind finds it by ID below the
   * root, so it is never the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout buyBeatTooltipLayout;

  @NonNull
  public final TalrevanNavigationBarCoins navigationBar;

  /**
   * Stores the nine views exactly as bind found them. Because bind constructs only after every
   * lookup passes, the NonNull annotations hold for each field.
   */
  private FragmentBuyBeatChooseLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanVPlaylistItemView buyBeatBeatItem,
      @NonNull ImageView buyBeatBeatItemDivider,
      @NonNull TalrevanSingerBottomEndTooltip buyBeatFirstPurchaseTooltip,
      @NonNull RecyclerView buyBeatLicencesRecyclerView,
      @NonNull FrameLayout buyBeatPaymentLayout,
      @NonNull TalrevanSmallNoBackgroundButton buyBeatPurchaseWithCoins,
      @NonNull TalrevanLargePrimaryButton buyBeatPurchaseWithPaypal,
      @NonNull ConstraintLayout buyBeatTooltipLayout,
      @NonNull TalrevanNavigationBarCoins navigationBar) {
    this.rootView = rootView;
    this.buyBeatBeatItem = buyBeatBeatItem;
    this.buyBeatBeatItemDivider = buyBeatBeatItemDivider;
    this.buyBeatFirstPurchaseTooltip = buyBeatFirstPurchaseTooltip;
    this.buyBeatLicencesRecyclerView = buyBeatLicencesRecyclerView;
    this.buyBeatPaymentLayout = buyBeatPaymentLayout;
    this.buyBeatPurchaseWithCoins = buyBeatPurchaseWithCoins;
    this.buyBeatPurchaseWithPaypal = buyBeatPurchaseWithPaypal;
    this.buyBeatTooltipLayout = buyBeatTooltipLayout;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyBeatChooseLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but not attached. Attachment
    // happens below only when asked, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy_beat_choose_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyBeatChooseLicenseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Worked case: with a layout lacking buy_beat_purchase_with_paypal, the six lookups before it
    // succeed. The break leaves id at R.id.buy_beat_purchase_with_paypal, and the two later
    // lookups are never tried.
    missingId: {
      id = R.id.buyBeatBeatItem;
      TalrevanVPlaylistItemView buyBeatBeatItem = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatBeatItem == null) {
        break missingId;
      }

      id = R.id.buyBeatBeatItemDivider;
      ImageView buyBeatBeatItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatBeatItemDivider == null) {
        break missingId;
      }

      id = R.id.buyBeatFirstPurchaseTooltip;
      TalrevanSingerBottomEndTooltip buyBeatFirstPurchaseTooltip = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatFirstPurchaseTooltip == null) {
        break missingId;
      }

      id = R.id.buyBeatLicencesRecyclerView;
      RecyclerView buyBeatLicencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatLicencesRecyclerView == null) {
        break missingId;
      }

      id = R.id.buyBeatPaymentLayout;
      FrameLayout buyBeatPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatPaymentLayout == null) {
        break missingId;
      }

      // IDs here mix snake_case and camelCase, and each field name is the camelCase form of its
      // ID. So buy_beat_purchase_with_coins maps to buyBeatPurchaseWithCoins, while camelCase IDs
      // such as buyBeatPaymentLayout keep their spelling.
      id = R.id.buy_beat_purchase_with_coins;
      TalrevanSmallNoBackgroundButton buyBeatPurchaseWithCoins = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatPurchaseWithCoins == null) {
        break missingId;
      }

      id = R.id.buy_beat_purchase_with_paypal;
      TalrevanLargePrimaryButton buyBeatPurchaseWithPaypal = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatPurchaseWithPaypal == null) {
        break missingId;
      }

      id = R.id.buyBeatTooltipLayout;
      ConstraintLayout buyBeatTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyBeatTooltipLayout == null) {
        break missingId;
      }

      // R.id.navigationBar is bound as TalrevanNavigationBar in FragmentBeatsProfileBinding. Here the
      // layout must hold a TalrevanNavigationBarCoins, or the assignment throws ClassCastException.
      id = R.id.navigationBar;
      TalrevanNavigationBarCoins navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout,
      // independent of the ConstraintLayout found as buyBeatTooltipLayout.
      return new FragmentBuyBeatChooseLicenseBinding((ConstraintLayout) rootView, buyBeatBeatItem,
          buyBeatBeatItemDivider, buyBeatFirstPurchaseTooltip, buyBeatLicencesRecyclerView,
          buyBeatPaymentLayout, buyBeatPurchaseWithCoins, buyBeatPurchaseWithPaypal,
          buyBeatTooltipLayout, navigationBar);
    }
    // Only a break reaches this point, so id is the first ID that was not found; getResourceName
    // renders it as "package:type/name" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
