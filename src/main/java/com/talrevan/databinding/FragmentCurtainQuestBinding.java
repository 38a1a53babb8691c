/*
 * Binds the four child views of the quest curtain layout to typed fields. Only bind is offered:
 * the caller passes an already inflated root, which bind looks through in a fixed order, throwing
 * on the first id it cannot find. The root is cast to ConstraintLayout only after every lookup has
 * succeeded.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestUser;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * All fields are final and set once in the private constructor, so each reference stays valid for
 * the life of the binding.
 */
public final class FragmentCurtainQuestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargePrimaryButton curtainQuestButton;

  @NonNull
  public final TalrevanParagraphTextView curtainQuestDescription;

  @NonNull
  public final TalrevanHeadingTextView curtainQuestTitle;

  @NonNull
  public final TalrevanHQuestUser curtainQuestUserItem;

  /**
   * Private; bind calls it only after all four lookups have returned a view.
   */
  private FragmentCurtainQuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargePrimaryButton curtainQuestButton,
      @NonNull TalrevanParagraphTextView curtainQuestDescription,
      @NonNull TalrevanHeadingTextView curtainQuestTitle,
      @NonNull TalrevanHQuestUser curtainQuestUserItem) {
    this.rootView = rootView;
    this.curtainQuestButton = curtainQuestButton;
    this.curtainQuestDescription = curtainQuestDescription;
    this.curtainQuestTitle = curtainQuestTitle;
    this.curtainQuestUserItem = curtainQuestUserItem;
  }

  @NonNull
  public static FragmentCurtainQuestBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the exception can name the view that stopped the
    // search.
    int id;
    missingId: {
      // Lookups run in declaration order, so if several views are absent only the first, starting
      // with curtainQuestButton, is reported.
      id = R.id.curtainQuestButton;
      TalrevanLargePrimaryButton curtainQuestButton = ViewBindings.findChildViewById(rootView, id);
      if (curtainQuestButton == null) {
        break missingId;
      }

      id = R.id.curtainQuestDescription;
      TalrevanParagraphTextView curtainQuestDescription = ViewBindings.findChildViewById(rootView, id);
      if (curtainQuestDescription == null) {
        break missingId;
      }

      id = R.id.curtainQuestTitle;
      TalrevanHeadingTextView curtainQuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (curtainQuestTitle == null) {
        break missingId;
      }

      id = R.id.curtainQuestUserItem;
      TalrevanHQuestUser curtainQuestUserItem = ViewBindings.findChildViewById(rootView, id);
      if (curtainQuestUserItem == null) {
        break missingId;
      }

      // The cast happens only here, so a root that is not a ConstraintLayout still passes all four
      // lookups first and then throws ClassCastException.
      return new FragmentCurtainQuestBinding((ConstraintLayout) rootView, curtainQuestButton,
          curtainQuestDescription, curtainQuestTitle, curtainQuestUserItem);
    }
    // A break from the labelled block lands here; getResourceName turns the remembered id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
