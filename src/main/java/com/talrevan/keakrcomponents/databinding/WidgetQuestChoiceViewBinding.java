/*
 * Gives typed access to a quest choice widget's coin icon and choice heading text. inflate adds
 * the layout's views into the parent and binds the parent itself. bind resolves choiceCoinIcon and
 * then choiceText, throwing a NullPointerException that names the first id it cannot find, so a
 * returned binding always has both views.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetQuestChoiceViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView choiceCoinIcon;

  @NonNull
  public final TalrevanHeadingTextView choiceText;

  private WidgetQuestChoiceViewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView choiceCoinIcon, @NonNull TalrevanHeadingTextView choiceText) {
    this.rootView = rootView;
    this.choiceCoinIcon = choiceCoinIcon;
    this.choiceText = choiceText;
  }

  @NonNull
  public static WidgetQuestChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, because the parent is both
    // the inflation target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_quest_choice_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetQuestChoiceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choiceCoinIcon;
      TalrevanIconView choiceCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceCoinIcon == null) {
        break missingId;
      }

      // Reached only after the coin icon is found; id is updated first, so a missing text view is
      // reported as choiceText.
      id = R.id.choiceText;
      TalrevanHeadingTextView choiceText = ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      return new WidgetQuestChoiceViewBinding(rootView, choiceCoinIcon, choiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
