/*
 * Builds the quest event grid cell binding from a layout inflated here or supplied by the caller.
 * inflate produces the view without attaching it, adds it to parent when asked, and passes it to
 * bind. bind requires the child with id questTalrevanEvent below the root and throws naming it if
 * it is absent. getRoot hands back the FrameLayout that was cast during bind.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestTalrevanEvent;

/**
 * Binding for a grid cell in which a FrameLayout root wraps a single TalrevanHQuestTalrevanEvent child.
 */
public final class ListitemQuestTalrevanEventGridviewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TalrevanHQuestTalrevanEvent questTalrevanEvent;

  private ListitemQuestTalrevanEventGridviewBinding(@NonNull FrameLayout rootView,
      @NonNull TalrevanHQuestTalrevanEvent questTalrevanEvent) {
    this.rootView = rootView;
    this.questTalrevanEvent = questTalrevanEvent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQuestTalrevanEventGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root itself. Only when attachToParent is true
    // is it added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.listitem_quest_talrevan_event_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQuestTalrevanEventGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view if it is missing.
    int id;
    // With one required child, the block has a single exit: a null lookup breaks out to the error,
    // and otherwise the binding is returned.
    missingId: {
      id = R.id.questTalrevanEvent;
      TalrevanHQuestTalrevanEvent questTalrevanEvent = ViewBindings.findChildViewById(rootView, id);
      if (questTalrevanEvent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // already found.
      return new ListitemQuestTalrevanEventGridviewBinding((FrameLayout) rootView, questTalrevanEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
