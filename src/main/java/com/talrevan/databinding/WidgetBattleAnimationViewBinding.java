/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate adds the layout's views to parent and then calls bind on
 * parent. bind finds six children by id and throws a NullPointerException naming the first one it
 * cannot find. rootView is typed as a plain View and is never cast, so any container can serve as
 * the root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanHPeopleItemView;

public final class WidgetBattleAnimationViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanHPeopleItemView animCreatorPeopleItemView;

  @NonNull
  public final TalrevanHPeopleItemView animOpponentPeopleItemView;

  @NonNull
  public final ConstraintLayout animVSLayout;

  @NonNull
  public final AppCompatImageView animationBattle;

  @NonNull
  public final View animationFilter;

  @NonNull
  public final AppCompatImageView animationVersus;

  private WidgetBattleAnimationViewBinding(@NonNull View rootView,
      @NonNull TalrevanHPeopleItemView animCreatorPeopleItemView,
      @NonNull TalrevanHPeopleItemView animOpponentPeopleItemView,
      @NonNull ConstraintLayout animVSLayout, @NonNull AppCompatImageView animationBattle,
      @NonNull View animationFilter, @NonNull AppCompatImageView animationVersus) {
    this.rootView = rootView;
    this.animCreatorPeopleItemView = animCreatorPeopleItemView;
    this.animOpponentPeopleItemView = animOpponentPeopleItemView;
    this.animVSLayout = animVSLayout;
    this.animationBattle = animationBattle;
    this.animationFilter = animationFilter;
    this.animationVersus = animationVersus;
  }

  @NonNull
  public static WidgetBattleAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with the message "parent" before inflation, because parent is both
    // the attach target and the view that bind searches afterward.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. Its
    // return value is ignored because parent is what gets bound.
    inflater.inflate(R.layout.widget_battle_animation_view, parent);
    // Binding parent means the lookups search all of parent's children, including views it held
    // before this inflation, so an earlier child with one of these ids could be found first.
    return WidgetBattleAnimationViewBinding.bind(parent);
  }

  @NonNull
  public static WidgetBattleAnimationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Uses the same scheme as the other bindings: a failed lookup breaks to the throw with id set
    // to the view that was not found.
    missingId: {
      id = R.id.animCreatorPeopleItemView;
      TalrevanHPeopleItemView animCreatorPeopleItemView = ViewBindings.findChildViewById(rootView, id);
      if (animCreatorPeopleItemView == null) {
        break missingId;
      }

      id = R.id.animOpponentPeopleItemView;
      TalrevanHPeopleItemView animOpponentPeopleItemView = ViewBindings.findChildViewById(rootView, id);
      if (animOpponentPeopleItemView == null) {
        break missingId;
      }

      id = R.id.animVSLayout;
      ConstraintLayout animVSLayout = ViewBindings.findChildViewById(rootView, id);
      if (animVSLayout == null) {
        break missingId;
      }

      id = R.id.animationBattle;
      AppCompatImageView animationBattle = ViewBindings.findChildViewById(rootView, id);
      if (animationBattle == null) {
        break missingId;
      }

      id = R.id.animationFilter;
      View animationFilter = ViewBindings.findChildViewById(rootView, id);
      if (animationFilter == null) {
        break missingId;
      }

      id = R.id.animationVersus;
      AppCompatImageView animationVersus = ViewBindings.findChildViewById(rootView, id);
      if (animationVersus == null) {
        break missingId;
      }

      // rootView is stored as given, so the binding's root is the parent passed to inflate, or
      // whatever view was passed to bind directly.
      return new WidgetBattleAnimationViewBinding(rootView, animCreatorPeopleItemView,
          animOpponentPeopleItemView, animVSLayout, animationBattle, animationFilter,
          animationVersus);
    }
    // The message names only the first missing id in lookup order; views later in the order are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
