/*
 * Inflates or binds the quest dashboard user list item, whose ConstraintLayout root holds a
 * TalrevanQuestDashboardUser card and an image marking an expired quest. inflate creates the
 * layout without attaching it, optionally adds it to the parent, then hands the root to bind. bind
 * finds both children and throws with the name of the first missing one. getRoot returns the
 * stored root for use as the item view.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardUser;

public final class ListitemQuestDashboardUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanQuestDashboardUser questDashboardUser;

  @NonNull
  public final AppCompatImageView questExpiredMark;

  private ListitemQuestDashboardUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanQuestDashboardUser questDashboardUser,
      @NonNull AppCompatImageView questExpiredMark) {
    this.rootView = rootView;
    this.questDashboardUser = questDashboardUser;
    this.questExpiredMark = questExpiredMark;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQuestDashboardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind expects to be the
    // ConstraintLayout; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.listitem_quest_dashboard_user, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQuestDashboardUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The card is searched before the expired mark, so when both are absent the error names
    // questDashboardUser.
    missingId: {
      id = R.id.questDashboardUser;
      TalrevanQuestDashboardUser questDashboardUser = ViewBindings.findChildViewById(rootView, id);
      if (questDashboardUser == null) {
        break missingId;
      }

      id = R.id.questExpiredMark;
      AppCompatImageView questExpiredMark = ViewBindings.findChildViewById(rootView, id);
      if (questExpiredMark == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once both children exist.
      return new ListitemQuestDashboardUserBinding((ConstraintLayout) rootView, questDashboardUser,
          questExpiredMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
