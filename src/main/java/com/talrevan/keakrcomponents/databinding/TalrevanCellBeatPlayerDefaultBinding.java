/*
 * Wraps talrevan_cell_beat_player_default, whose three required children are a default beat cell,
 * a large primary button and a player progress bar. inflate attaches the layout to a parent and
 * delegates to bind, which resolves the IDs in declaration order and throws on the first that is
 * missing.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault;
import com.talrevan.keakrcomponents.generic.player.TalrevanPlayerProgressBarDefault;

/**
 * Binds talrevan_cell_beat_player_default. All three public views are non-null once an instance
 * exists.
 */
public final class TalrevanCellBeatPlayerDefaultBinding {
  /**
   * Holds whatever view bind searched; with inflate that is the parent argument.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanCellBeatDefault beatCellDefault;

  @NonNull
  public final TalrevanLargePrimaryButton beatKeakIt;

  @NonNull
  public final TalrevanPlayerProgressBarDefault beatProgressBar;

  private TalrevanCellBeatPlayerDefaultBinding(@NonNull View rootView,
      @NonNull TalrevanCellBeatDefault beatCellDefault, @NonNull TalrevanLargePrimaryButton beatKeakIt,
      @NonNull TalrevanPlayerProgressBarDefault beatProgressBar) {
    this.rootView = rootView;
    this.beatCellDefault = beatCellDefault;
    this.beatKeakIt = beatKeakIt;
    this.beatProgressBar = beatProgressBar;
  }

  @NonNull
  public static TalrevanCellBeatPlayerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because @NonNull is only an annotation; a null parent stops here before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so repeated calls on one parent add the views again.
    inflater.inflate(R.layout.talrevan_cell_beat_player_default, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCellBeatPlayerDefaultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: beatCellDefault is found but beatKeakIt is not, so id still equals R.id.beatKeakIt
    // at the break and beatProgressBar is never looked up.
    missingId: {
      id = R.id.beatCellDefault;
      TalrevanCellBeatDefault beatCellDefault = ViewBindings.findChildViewById(rootView, id);
      if (beatCellDefault == null) {
        break missingId;
      }

      id = R.id.beatKeakIt;
      TalrevanLargePrimaryButton beatKeakIt = ViewBindings.findChildViewById(rootView, id);
      if (beatKeakIt == null) {
        break missingId;
      }

      id = R.id.beatProgressBar;
      TalrevanPlayerProgressBarDefault beatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (beatProgressBar == null) {
        break missingId;
      }

      return new TalrevanCellBeatPlayerDefaultBinding(rootView, beatCellDefault, beatKeakIt,
          beatProgressBar);
    }
    // Turns the failed ID into its full resource name for the message; an unknown ID makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
