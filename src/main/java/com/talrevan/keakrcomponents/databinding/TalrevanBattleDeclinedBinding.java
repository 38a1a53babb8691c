/*
 * Binds the declined-battle layout: two people items, each with a location icon and location text,
 * plus a middle LinearLayout. inflate puts the layout's views into the caller's parent and passes
 * that parent to bind, so the parent becomes the binding root. bind looks up all seven children in
 * a fixed order and either returns a binding with every field set or throws naming the first
 * absent id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.listitems.people.TalrevanHPeopleItemView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Instances come only from bind through the private constructor, so a caller holding one can rely
 * on all seven view fields being non-null.
 */
public final class TalrevanBattleDeclinedBinding {
  /**
   * The view the lookups ran against; after inflate it is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanHPeopleItemView battleUser1;

  @NonNull
  public final TalrevanIconView battleUser1LocationIcon;

  @NonNull
  public final TalrevanParagraphTextView battleUser1LocationText;

  @NonNull
  public final TalrevanHPeopleItemView battleUser2;

  @NonNull
  public final TalrevanIconView battleUser2LocationIcon;

  @NonNull
  public final TalrevanParagraphTextView battleUser2LocationText;

  @NonNull
  public final LinearLayout middle;

  private TalrevanBattleDeclinedBinding(@NonNull View rootView,
      @NonNull TalrevanHPeopleItemView battleUser1,
      @NonNull TalrevanIconView battleUser1LocationIcon,
      @NonNull TalrevanParagraphTextView battleUser1LocationText,
      @NonNull TalrevanHPeopleItemView battleUser2, @NonNull TalrevanIconView battleUser2LocationIcon,
      @NonNull TalrevanParagraphTextView battleUser2LocationText, @NonNull LinearLayout middle) {
    this.rootView = rootView;
    this.battleUser1 = battleUser1;
    this.battleUser1LocationIcon = battleUser1LocationIcon;
    this.battleUser1LocationText = battleUser1LocationText;
    this.battleUser2 = battleUser2;
    this.battleUser2LocationIcon = battleUser2LocationIcon;
    this.battleUser2LocationText = battleUser2LocationText;
    this.middle = middle;
  }

  @NonNull
  public static TalrevanBattleDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is given parent
    // and the return value is dropped.
    inflater.inflate(R.layout.talrevan_battle_declined, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanBattleDeclinedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookup order decides the error message: with battleUser2 and middle both missing, the first
    // three lookups succeed, id holds R.id.battleUser2 at the break, and only that name is
    // reported.
    missingId: {
      id = R.id.battleUser1;
      TalrevanHPeopleItemView battleUser1 = ViewBindings.findChildViewById(rootView, id);
      if (battleUser1 == null) {
        break missingId;
      }

      id = R.id.battleUser1LocationIcon;
      TalrevanIconView battleUser1LocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (battleUser1LocationIcon == null) {
        break missingId;
      }

      id = R.id.battleUser1LocationText;
      TalrevanParagraphTextView battleUser1LocationText = ViewBindings.findChildViewById(rootView, id);
      if (battleUser1LocationText == null) {
        break missingId;
      }

      id = R.id.battleUser2;
      TalrevanHPeopleItemView battleUser2 = ViewBindings.findChildViewById(rootView, id);
      if (battleUser2 == null) {
        break missingId;
      }

      id = R.id.battleUser2LocationIcon;
      TalrevanIconView battleUser2LocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (battleUser2LocationIcon == null) {
        break missingId;
      }

      id = R.id.battleUser2LocationText;
      TalrevanParagraphTextView battleUser2LocationText = ViewBindings.findChildViewById(rootView, id);
      if (battleUser2LocationText == null) {
        break missingId;
      }

      id = R.id.middle;
      // A view with this id that is not a LinearLayout fails with ClassCastException on this
      // assignment rather than reaching the null check.
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      return new TalrevanBattleDeclinedBinding(rootView, battleUser1, battleUser1LocationIcon,
          battleUser1LocationText, battleUser2, battleUser2LocationIcon, battleUser2LocationText,
          middle);
    }
    // Reached only through a break, so id is the last value assigned before it; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
