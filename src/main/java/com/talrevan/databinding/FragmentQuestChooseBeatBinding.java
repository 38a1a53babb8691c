/*
 * Holds the views of the fragment_quest_choose_beat layout: a beat RecyclerView, a navigation bar
 * and a no-beat text inside a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * resolves the children in field order and returns a holder whose fields are all non-null, or
 * throws with the name of the first missing id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentQuestChooseBeatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView beatRecyclerView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanBodyTextView noBeatText;

  private FragmentQuestChooseBeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView beatRecyclerView, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanBodyTextView noBeatText) {
    this.rootView = rootView;
    this.beatRecyclerView = beatRecyclerView;
    this.navigationBar = navigationBar;
    this.noBeatText = noBeatText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestChooseBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind gets the layout root. The optional attach is done by hand
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quest_choose_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestChooseBeatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so these ids must belong to descendants, not
      // to the root itself.
      id = R.id.beatRecyclerView;
      RecyclerView beatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noBeatText;
      TalrevanBodyTextView noBeatText = ViewBindings.findChildViewById(rootView, id);
      if (noBeatText == null) {
        break missingId;
      }

      return new FragmentQuestChooseBeatBinding((ConstraintLayout) rootView, beatRecyclerView,
          navigationBar, noBeatText);
    }
    // Built from the last id assigned before the break. For example, it is the resource name of
    // noBeatText when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
