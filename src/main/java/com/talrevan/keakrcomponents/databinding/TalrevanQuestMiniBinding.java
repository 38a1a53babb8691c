/*
 * Gives typed access to the five child views of the quest mini layout through public final fields.
 * inflate attaches the layout's views to a required parent and passes that parent to bind. bind
 * looks each id up in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

/**
 * Talrevan: databinding for quest component
 */
public final class TalrevanQuestMiniBinding {
  /**
   * The view that bind searched; after inflate this is the parent passed in, not a new view from
   * the layout.
   */
  private final View rootView;

  public final TalrevanHeadingTextView questMiniCurrent;

  public final ProgressBar questMiniHorizontalProgressBar;

  public final AppCompatImageView questMiniIconBackground;

  public final TalrevanIconView questMiniIconView;

  public final TalrevanHeadingTextView questMiniMax;

  private TalrevanQuestMiniBinding(View rootView, TalrevanHeadingTextView questMiniCurrent,
      ProgressBar questMiniHorizontalProgressBar, AppCompatImageView questMiniIconBackground,
      TalrevanIconView questMiniIconView, TalrevanHeadingTextView questMiniMax) {
    this.rootView = rootView;
    this.questMiniCurrent = questMiniCurrent;
    this.questMiniHorizontalProgressBar = questMiniHorizontalProgressBar;
    this.questMiniIconBackground = questMiniIconBackground;
    this.questMiniIconView = questMiniIconView;
    this.questMiniMax = questMiniMax;
  }

  public static TalrevanQuestMiniBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches the layout's views straight to parent and returns it, so
    // parent is both the container and the root that bind searches; a null parent is refused
    // before any of that.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_quest_mini, parent);
    return bind(parent);
  }

  public static TalrevanQuestMiniBinding bind(View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.questMiniCurrent;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view matches; a view of another class under this id throws ClassCastException here.
      TalrevanHeadingTextView questMiniCurrent = ViewBindings.findChildViewById(rootView, id);
      if (questMiniCurrent == null) {
        break missingId;
      }

      id = R.id.questMiniHorizontalProgressBar;
      ProgressBar questMiniHorizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questMiniHorizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.questMiniIconBackground;
      AppCompatImageView questMiniIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (questMiniIconBackground == null) {
        break missingId;
      }

      id = R.id.questMiniIconView;
      TalrevanIconView questMiniIconView = ViewBindings.findChildViewById(rootView, id);
      if (questMiniIconView == null) {
        break missingId;
      }

      id = R.id.questMiniMax;
      TalrevanHeadingTextView questMiniMax = ViewBindings.findChildViewById(rootView, id);
      if (questMiniMax == null) {
        break missingId;
      }

      return new TalrevanQuestMiniBinding(rootView, questMiniCurrent, questMiniHorizontalProgressBar,
          questMiniIconBackground, questMiniIconView, questMiniMax);
    }
    // Only reached through a break; if questMiniIconView is absent, the first three lookups pass,
    // id holds R.id.questMiniIconView and the message ends with id/questMiniIconView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
