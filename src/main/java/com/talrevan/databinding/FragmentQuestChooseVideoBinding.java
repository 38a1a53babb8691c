/*
 * Wraps the views of the fragment_quest_choose_video layout so callers reach its navigation bar,
 * empty-state text and video list through typed fields instead of repeated lookups. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind finds each required
 * child, casts the root to ConstraintLayout and constructs the holder. bind can also be called
 * directly on a view tree inflated elsewhere.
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

public final class FragmentQuestChooseVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanBodyTextView noVideoText;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * that is what backs the NonNull markings on the fields.
   */
  private FragmentQuestChooseVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanBodyTextView noVideoText,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.noVideoText = noVideoText;
    this.videoRecyclerView = videoRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestChooseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but the inflater never
    // attaches here and addView below does it instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quest_choose_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestChooseVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noVideoText;
      TalrevanBodyTextView noVideoText = ViewBindings.findChildViewById(rootView, id);
      if (noVideoText == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      return new FragmentQuestChooseVideoBinding((ConstraintLayout) rootView, navigationBar,
          noVideoText, videoRecyclerView);
    }
    // id still holds the identifier of the lookup that failed; for example, a missing noVideoText
    // leaves R.id.noVideoText, which getResourceName turns into a name ending in id/noVideoText
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
