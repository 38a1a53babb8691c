/*
 * Collects the views of the fragment_promote_creation_detail layout into sixteen public fields
 * plus the private root. They range from a TalrevanNavigationBarCoins bar, previews, a seek view
 * and a visibility bubble to launch and recharge buttons, error text and a progress bar. inflate
 * builds the tree and passes it to bind. bind checks fifteen children in field order, then casts
 * the root twice, once for rootView and once for rootLayout. Any absent child stops bind before
 * the holder is created, so a returned binding has every field non-null.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallSecondaryButton;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatMinified;
import com.talrevan.keakrcomponents.generic.TalrevanPromotionSeekView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanKeakThumbnail;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarCoins;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class FragmentPromoteCreationDetailBinding {
  /**
   * The layout root returned by getRoot(). The public rootLayout field holds the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBarCoins navigationBar;

  @NonNull
  public final LinearLayout promoteAmountTitle;

  @NonNull
  public final TalrevanCellBeatMinified promoteBeatPreview;

  @NonNull
  public final TalrevanSmallTextView promoteErrorText;

  @NonNull
  public final TalrevanKeakThumbnail promoteKeakPreview;

  @NonNull
  public final TalrevanLargePrimaryButton promoteLaunchButton;

  @NonNull
  public final ScrollView promoteLayout;

  @NonNull
  public final ProgressBar promoteLoadingProgress;

  @NonNull
  public final FrameLayout promotePreviewLayout;

  @NonNull
  public final TalrevanParagraphTextView promoteProductText;

  @NonNull
  public final TalrevanSmallSecondaryButton promoteRechargeButton;

  @NonNull
  public final TalrevanPromotionSeekView promoteSeekView;

  @NonNull
  public final ConstraintLayout promoteVisibleBubble;

  @NonNull
  public final TalrevanHeadingTextView promoteVisibleNumber;

  @NonNull
  public final LinearLayout promoteVisibleTitle;

  /**
   * Not a child view: bind fills it by casting the root, so it equals rootView and has no lookup
   * of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so instances come only from bind, which null-checks every looked-up argument first.
   * Parameters follow the field order.
   */
  private FragmentPromoteCreationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBarCoins navigationBar,
      @NonNull LinearLayout promoteAmountTitle, @NonNull TalrevanCellBeatMinified promoteBeatPreview,
      @NonNull TalrevanSmallTextView promoteErrorText,
      @NonNull TalrevanKeakThumbnail promoteKeakPreview,
      @NonNull TalrevanLargePrimaryButton promoteLaunchButton, @NonNull ScrollView promoteLayout,
      @NonNull ProgressBar promoteLoadingProgress, @NonNull FrameLayout promotePreviewLayout,
      @NonNull TalrevanParagraphTextView promoteProductText,
      @NonNull TalrevanSmallSecondaryButton promoteRechargeButton,
      @NonNull TalrevanPromotionSeekView promoteSeekView,
      @NonNull ConstraintLayout promoteVisibleBubble,
      @NonNull TalrevanHeadingTextView promoteVisibleNumber,
      @NonNull LinearLayout promoteVisibleTitle, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.promoteAmountTitle = promoteAmountTitle;
    this.promoteBeatPreview = promoteBeatPreview;
    this.promoteErrorText = promoteErrorText;
    this.promoteKeakPreview = promoteKeakPreview;
    this.promoteLaunchButton = promoteLaunchButton;
    this.promoteLayout = promoteLayout;
    this.promoteLoadingProgress = promoteLoadingProgress;
    this.promotePreviewLayout = promotePreviewLayout;
    this.promoteProductText = promoteProductText;
    this.promoteRechargeButton = promoteRechargeButton;
    this.promoteSeekView = promoteSeekView;
    this.promoteVisibleBubble = promoteVisibleBubble;
    this.promoteVisibleNumber = promoteVisibleNumber;
    this.promoteVisibleTitle = promoteVisibleTitle;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoteCreationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its return value is the layout root, which bind needs
    // for the ConstraintLayout casts. Attachment is then done explicitly, and a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_promote_creation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoteCreationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed check jump straight to the shared error code below,
    // instead of throwing in fifteen places.
    missingId: {
      id = R.id.navigationBar;
      // This layout's navigationBar is a TalrevanNavigationBarCoins; the search is limited to this
      // root, so the same id name with another type elsewhere does not interfere. A wrong type
      // here throws ClassCastException.
      TalrevanNavigationBarCoins navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Each later lookup repeats the same pattern: set id, search, break on null. Because id is
      // set before the search, a break always carries the id of the view just sought.
      id = R.id.promoteAmountTitle;
      LinearLayout promoteAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoteAmountTitle == null) {
        break missingId;
      }

      id = R.id.promoteBeatPreview;
      TalrevanCellBeatMinified promoteBeatPreview = ViewBindings.findChildViewById(rootView, id);
      if (promoteBeatPreview == null) {
        break missingId;
      }

      id = R.id.promoteErrorText;
      TalrevanSmallTextView promoteErrorText = ViewBindings.findChildViewById(rootView, id);
      if (promoteErrorText == null) {
        break missingId;
      }

      id = R.id.promoteKeakPreview;
      TalrevanKeakThumbnail promoteKeakPreview = ViewBindings.findChildViewById(rootView, id);
      if (promoteKeakPreview == null) {
        break missingId;
      }

      id = R.id.promoteLaunchButton;
      TalrevanLargePrimaryButton promoteLaunchButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteLaunchButton == null) {
        break missingId;
      }

      // Lookups follow field order. If promoteLayout and promoteSeekView were both absent, the
      // message would name promoteLayout, since its check comes first.
      id = R.id.promoteLayout;
      ScrollView promoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoteLayout == null) {
        break missingId;
      }

      id = R.id.promoteLoadingProgress;
      ProgressBar promoteLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (promoteLoadingProgress == null) {
        break missingId;
      }

      id = R.id.promotePreviewLayout;
      FrameLayout promotePreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotePreviewLayout == null) {
        break missingId;
      }

      id = R.id.promoteProductText;
      TalrevanParagraphTextView promoteProductText = ViewBindings.findChildViewById(rootView, id);
      if (promoteProductText == null) {
        break missingId;
      }

      id = R.id.promoteRechargeButton;
      TalrevanSmallSecondaryButton promoteRechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteRechargeButton == null) {
        break missingId;
      }

      id = R.id.promoteSeekView;
      TalrevanPromotionSeekView promoteSeekView = ViewBindings.findChildViewById(rootView, id);
      if (promoteSeekView == null) {
        break missingId;
      }

      id = R.id.promoteVisibleBubble;
      // promoteVisibleBubble is a ConstraintLayout nested under the root. Because
      // findChildViewById searches descendants only, it is a different object from rootView and
      // rootLayout.
      ConstraintLayout promoteVisibleBubble = ViewBindings.findChildViewById(rootView, id);
      if (promoteVisibleBubble == null) {
        break missingId;
      }

      id = R.id.promoteVisibleNumber;
      TalrevanHeadingTextView promoteVisibleNumber = ViewBindings.findChildViewById(rootView, id);
      if (promoteVisibleNumber == null) {
        break missingId;
      }

      id = R.id.promoteVisibleTitle;
      LinearLayout promoteVisibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoteVisibleTitle == null) {
        break missingId;
      }

      // Obtained by cast rather than by findChildViewById, since that search skips the root view
      // itself. The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Reached only after all fifteen lookups return non-null, so no field of the new binding is
      // null.
      return new FragmentPromoteCreationDetailBinding((ConstraintLayout) rootView, navigationBar,
          promoteAmountTitle, promoteBeatPreview, promoteErrorText, promoteKeakPreview,
          promoteLaunchButton, promoteLayout, promoteLoadingProgress, promotePreviewLayout,
          promoteProductText, promoteRechargeButton, promoteSeekView, promoteVisibleBubble,
          promoteVisibleNumber, promoteVisibleTitle, rootLayout);
    }
    // id still holds the value set just before the failing search, and getResourceName expands it
    // to package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
