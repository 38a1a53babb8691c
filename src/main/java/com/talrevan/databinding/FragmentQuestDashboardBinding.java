/*
 * Wraps the views of the fragment_quest_dashboard layout, whose root is a SwipeRefreshLayout
 * holding a scroll view, a list, heading and paragraph texts, an image and an empty-state text.
 * inflate creates the tree and passes its root to bind. bind resolves the seven children by id in
 * a fixed order, stops at the first absent one and otherwise builds the holder. The root doubles
 * as swipeToRefresh, so getRoot and that field return the same object.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class FragmentQuestDashboardBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noItemText;

  @NonNull
  public final TalrevanParagraphTextView questDashboardDescription;

  @NonNull
  public final RecyclerView questDashboardRecyclerView;

  @NonNull
  public final TalrevanHeadingTextView questDashboardTitle1;

  @NonNull
  public final TalrevanHeadingTextView questDashboardTitle2;

  @NonNull
  public final AppCompatImageView questLogo;

  /**
   * Not a child lookup: bind fills this with the root view itself, so refresh calls on it act on
   * the same object getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Only bind calls this, and only once all seven lookups have succeeded, so none of the arguments
   * is ever null.
   */
  private FragmentQuestDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TalrevanBodyTextView noItemText,
      @NonNull TalrevanParagraphTextView questDashboardDescription,
      @NonNull RecyclerView questDashboardRecyclerView,
      @NonNull TalrevanHeadingTextView questDashboardTitle1,
      @NonNull TalrevanHeadingTextView questDashboardTitle2, @NonNull AppCompatImageView questLogo,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.noItemText = noItemText;
    this.questDashboardDescription = questDashboardDescription;
    this.questDashboardRecyclerView = questDashboardRecyclerView;
    this.questDashboardTitle1 = questDashboardTitle1;
    this.questDashboardTitle2 = questDashboardTitle2;
    this.questLogo = questLogo;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than to the inflater; the parent is still
    // passed so the root receives layout parameters for it. With attachToParent true, parent must
    // not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_quest_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestDashboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labelled block skips the constructor and lands on the error path below
    // with id naming the failed view; for example, if questLogo is absent, the six earlier lookups
    // have succeeded and id is R.id.questLogo.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noItemText;
      TalrevanBodyTextView noItemText = ViewBindings.findChildViewById(rootView, id);
      if (noItemText == null) {
        break missingId;
      }

      id = R.id.questDashboardDescription;
      TalrevanParagraphTextView questDashboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (questDashboardDescription == null) {
        break missingId;
      }

      id = R.id.questDashboardRecyclerView;
      RecyclerView questDashboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questDashboardRecyclerView == null) {
        break missingId;
      }

      id = R.id.questDashboardTitle1;
      TalrevanHeadingTextView questDashboardTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (questDashboardTitle1 == null) {
        break missingId;
      }

      id = R.id.questDashboardTitle2;
      TalrevanHeadingTextView questDashboardTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (questDashboardTitle2 == null) {
        break missingId;
      }

      id = R.id.questLogo;
      AppCompatImageView questLogo = ViewBindings.findChildViewById(rootView, id);
      if (questLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a SwipeRefreshLayout, for
      // instance when bind is handed a view from another layout.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentQuestDashboardBinding((SwipeRefreshLayout) rootView, nestedScrollView,
          noItemText, questDashboardDescription, questDashboardRecyclerView, questDashboardTitle1,
          questDashboardTitle2, questLogo, swipeToRefresh);
    }
    // getResourceName gives the package-qualified entry name, so the message names the id as
    // written in the layout, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
