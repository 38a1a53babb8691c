/*
 * Inflates talrevan_v_people_ranking_itemview into the caller's parent and finds its eight
 * required children. These are an amount heading, an avatar, a badge, two image views, a bare
 * view, a small text and a username. inflate must attach before bind searches, so it inflates
 * first and then passes the parent to bind. bind can also be called directly on a parent that
 * already holds these views. Lookups run in field order and stop at the first absent id, so a
 * binding is built only with all eight views found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binding for talrevan_v_people_ranking_itemview; eight children, all required, found under the
 * parent the layout was added to.
 */
public final class TalrevanVPeopleRankingItemviewBinding {
  /**
   * The parent handed to bind. When created through inflate, it is the caller's own parent view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanHeadingTextView amountTextView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  /**
   * rankingCoins and rankingMetal are looked up as AppCompatImageView. A view with their id of
   * another class fails the cast in bind with ClassCastException, not a missing-view error.
   */
  @NonNull
  public final AppCompatImageView rankingCoins;

  @NonNull
  public final AppCompatImageView rankingMetal;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View rankingRectangle;

  @NonNull
  public final TalrevanSmallTextView rankingText;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  /**
   * Called only once bind has found all eight children, so nothing passed in is null.
   */
  private TalrevanVPeopleRankingItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanHeadingTextView amountTextView, @NonNull TalrevanAvatarView avatarView,
      @NonNull BadgeView badgeView, @NonNull AppCompatImageView rankingCoins,
      @NonNull AppCompatImageView rankingMetal, @NonNull View rankingRectangle,
      @NonNull TalrevanSmallTextView rankingText, @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.rankingCoins = rankingCoins;
    this.rankingMetal = rankingMetal;
    this.rankingRectangle = rankingRectangle;
    this.rankingText = rankingText;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanVPeopleRankingItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime null check, since @NonNull is only an annotation; it throws before the layout is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. Inflating twice into the same parent duplicates the
    // ids, and bind then resolves each to the first copy in child order.
    inflater.inflate(R.layout.talrevan_v_people_ranking_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVPeopleRankingItemviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // A failed lookup leaves this labeled block with id still set to the id that failed; only the
    // return inside the block skips the throw.
    missingId: {
      id = R.id.amountTextView;
      TalrevanHeadingTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.rankingCoins;
      AppCompatImageView rankingCoins = ViewBindings.findChildViewById(rootView, id);
      if (rankingCoins == null) {
        break missingId;
      }

      id = R.id.rankingMetal;
      AppCompatImageView rankingMetal = ViewBindings.findChildViewById(rootView, id);
      if (rankingMetal == null) {
        break missingId;
      }

      id = R.id.rankingRectangle;
      // Even with a plain View type, this still throws if no view with the id exists under
      // rootView.
      View rankingRectangle = ViewBindings.findChildViewById(rootView, id);
      if (rankingRectangle == null) {
        break missingId;
      }

      id = R.id.rankingText;
      TalrevanSmallTextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Since rankingCoins and
      // rankingMetal share a type, swapping them would still compile.
      return new TalrevanVPeopleRankingItemviewBinding(rootView, amountTextView, avatarView, badgeView,
          rankingCoins, rankingMetal, rankingRectangle, rankingText, usernameTextView);
    }
    // Example: if rankingCoins is found but rankingMetal is not, id is R.id.rankingMetal when the
    // block exits, and the message names it; the three later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
