/*
 * Binds a ranking-user skeleton row, keeping the LinearLayout root and one skeleton child under
 * the name rankingMetal. inflate builds the view and passes it to bind, which throws with the id's
 * name if that child is not in the tree.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

public final class ListitemSkeletonRankingUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TalrevanSkeletonView rankingMetal;

  private ListitemSkeletonRankingUserBinding(@NonNull LinearLayout rootView,
      @NonNull TalrevanSkeletonView rankingMetal) {
    this.rootView = rootView;
    this.rankingMetal = rankingMetal;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSkeletonRankingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without adding the view; attachment waits for addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_skeleton_ranking_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSkeletonRankingUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The child is searched only below rootView; null here means the layout does not contain
      // rankingMetal.
      TalrevanSkeletonView rankingMetal = ViewBindings.findChildViewById(rootView, R.id.rankingMetal);
      if (rankingMetal == null) {
        id = R.id.rankingMetal;
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ListitemSkeletonRankingUserBinding((LinearLayout) rootView, rankingMetal);
    }
    // The resource name replaces the bare integer so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
