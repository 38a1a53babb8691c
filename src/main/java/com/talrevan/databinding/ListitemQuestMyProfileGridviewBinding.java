/*
 * Inflates or binds the grid cell for a user's own quest profile, a ConstraintLayout root holding
 * an expired-mark image and a TalrevanHQuestMyProfile view. inflate builds the layout detached,
 * adds it to the parent only on request, and delegates to bind. bind looks up the two children and
 * throws if either is missing. getRoot then returns the ConstraintLayout.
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
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestMyProfile;

public final class ListitemQuestMyProfileGridviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView questExpiredMark;

  @NonNull
  public final TalrevanHQuestMyProfile questUserMyProfile;

  private ListitemQuestMyProfileGridviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView questExpiredMark,
      @NonNull TalrevanHQuestMyProfile questUserMyProfile) {
    this.rootView = rootView;
    this.questExpiredMark = questExpiredMark;
    this.questUserMyProfile = questUserMyProfile;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQuestMyProfileGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root itself, with the parent used only to build
    // its layout params.
    View root = inflater.inflate(R.layout.listitem_quest_my_profile_gridview, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQuestMyProfileGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The mark is searched before the profile view, the reverse of the dashboard user binding, so
    // with both absent the message names questExpiredMark.
    missingId: {
      id = R.id.questExpiredMark;
      AppCompatImageView questExpiredMark = ViewBindings.findChildViewById(rootView, id);
      if (questExpiredMark == null) {
        break missingId;
      }

      id = R.id.questUserMyProfile;
      TalrevanHQuestMyProfile questUserMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (questUserMyProfile == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ListitemQuestMyProfileGridviewBinding((ConstraintLayout) rootView,
          questExpiredMark, questUserMyProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
