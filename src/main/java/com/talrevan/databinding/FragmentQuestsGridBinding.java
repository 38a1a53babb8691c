/*
 * Wraps the views of the fragment_quests_grid layout: a ConstraintLayout root holding a
 * swipe-to-refresh container, a scroll view, a quest list, a header block with logo, titles and
 * description, a navigation bar and an empty-state text. inflate creates the tree from that layout
 * and passes its root to bind. bind resolves ten children by id in a fixed order and throws on the
 * first one absent; otherwise the private constructor stores them. Unlike the dashboard binding,
 * the SwipeRefreshLayout here is a child found by id, not the root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class FragmentQuestsGridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allQuestsRecyclerView;

  /**
   * Typed as ConstraintLayout, like the root, but it is a separate child view found by id; it is
   * not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout myCreationsHeaderLayout;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noItemText;

  @NonNull
  public final AppCompatImageView questLogo;

  @NonNull
  public final TalrevanParagraphTextView questMyCreationsDescription;

  @NonNull
  public final TalrevanHeadingTextView questMyCreationsTitle1;

  @NonNull
  public final TalrevanHeadingTextView questMyCreationsTitle2;

  /**
   * Found among the root's children by the id swipe_to_refresh; it is a different object from
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Reached only from bind after every lookup has returned a view, which is what the NonNull
   * markings on all eleven fields rely on.
   */
  private FragmentQuestsGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allQuestsRecyclerView,
      @NonNull ConstraintLayout myCreationsHeaderLayout,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull TalrevanBodyTextView noItemText, @NonNull AppCompatImageView questLogo,
      @NonNull TalrevanParagraphTextView questMyCreationsDescription,
      @NonNull TalrevanHeadingTextView questMyCreationsTitle1,
      @NonNull TalrevanHeadingTextView questMyCreationsTitle2,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.allQuestsRecyclerView = allQuestsRecyclerView;
    this.myCreationsHeaderLayout = myCreationsHeaderLayout;
    this.navigationBar = navigationBar;
    this.nestedScrollView = nestedScrollView;
    this.noItemText = noItemText;
    this.questLogo = questLogo;
    this.questMyCreationsDescription = questMyCreationsDescription;
    this.questMyCreationsTitle1 = questMyCreationsTitle1;
    this.questMyCreationsTitle2 = questMyCreationsTitle2;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens through the addView
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quests_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestsGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Two ids use underscores while their fields are camel case: all_quests_recyclerView feeds
      // allQuestsRecyclerView and swipe_to_refresh feeds swipeToRefresh, so a failure message
      // shows the underscore form.
      id = R.id.all_quests_recyclerView;
      RecyclerView allQuestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allQuestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.myCreationsHeaderLayout;
      ConstraintLayout myCreationsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCreationsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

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

      id = R.id.questLogo;
      AppCompatImageView questLogo = ViewBindings.findChildViewById(rootView, id);
      if (questLogo == null) {
        break missingId;
      }

      id = R.id.questMyCreationsDescription;
      TalrevanParagraphTextView questMyCreationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (questMyCreationsDescription == null) {
        break missingId;
      }

      id = R.id.questMyCreationsTitle1;
      TalrevanHeadingTextView questMyCreationsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (questMyCreationsTitle1 == null) {
        break missingId;
      }

      id = R.id.questMyCreationsTitle2;
      TalrevanHeadingTextView questMyCreationsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (questMyCreationsTitle2 == null) {
        break missingId;
      }

      // This is the last of the ten checks; if only this view is absent, the other nine are found
      // first and the thrown message names swipe_to_refresh.
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, so a root that is not a ConstraintLayout
      // throws ClassCastException only after all ten lookups passed.
      return new FragmentQuestsGridBinding((ConstraintLayout) rootView, allQuestsRecyclerView,
          myCreationsHeaderLayout, navigationBar, nestedScrollView, noItemText, questLogo,
          questMyCreationsDescription, questMyCreationsTitle1, questMyCreationsTitle2,
          swipeToRefresh);
    }
    // Reached only through a break, with id still set to the identifier of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
