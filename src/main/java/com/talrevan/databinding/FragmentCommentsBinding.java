/*
 * Binds the comments layout, whose root is a PullBackLayout. bind looks up eight children by id:
 * the comment input, the comment list, a divider, the navigation bar, an inner ConstraintLayout, a
 * skeleton placeholder, the suggestions results view and an empty-state text. It then stores them
 * with the root. puller is the root itself, while rootLayoutCommentsActivity is a child found by
 * id. inflate and bind fail the same way: the first missing child ends in a NullPointerException
 * that names its id.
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
import com.talrevan.ui.widgets.TalrevanSkeletonView;
import com.talrevan.ui.widgets.PullBackLayout;
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionCommentInput;
import com.talrevan.ui.widgets.suggestions.SuggestionsResultView;

public final class FragmentCommentsBinding {
  @NonNull
  private final PullBackLayout rootView;

  @NonNull
  public final SuggestionCommentInput commentsInput;

  @NonNull
  public final RecyclerView commentsRecyclerview;

  /**
   * Typed as a plain View, so the lookup accepts any view class the layout uses for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final PullBackLayout puller;

  /**
   * A descendant ConstraintLayout, distinct from the PullBackLayout root.
   */
  @NonNull
  public final ConstraintLayout rootLayoutCommentsActivity;

  @NonNull
  public final TalrevanSkeletonView skeletonCommentsInput;

  @NonNull
  public final SuggestionsResultView suggestionsResultView;

  @NonNull
  public final TalrevanBodyTextView tvEmptyComments;

  private FragmentCommentsBinding(@NonNull PullBackLayout rootView,
      @NonNull SuggestionCommentInput commentsInput,
      @NonNull RecyclerView commentsRecyclerview, @NonNull View divider,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull PullBackLayout puller,
      @NonNull ConstraintLayout rootLayoutCommentsActivity,
      @NonNull TalrevanSkeletonView skeletonCommentsInput,
      @NonNull SuggestionsResultView suggestionsResultView,
      @NonNull TalrevanBodyTextView tvEmptyComments) {
    this.rootView = rootView;
    this.commentsInput = commentsInput;
    this.commentsRecyclerview = commentsRecyclerview;
    this.divider = divider;
    this.navigationBar = navigationBar;
    this.puller = puller;
    this.rootLayoutCommentsActivity = rootLayoutCommentsActivity;
    this.skeletonCommentsInput = skeletonCommentsInput;
    this.suggestionsResultView = suggestionsResultView;
    this.tvEmptyComments = tvEmptyComments;
  }

  @NonNull
  public PullBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the PullBackLayout root that bind casts. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in this order. If both commentsInput and divider are absent, only commentsInput
    // is reported.
    missingId: {
      id = R.id.commentsInput;
      SuggestionCommentInput commentsInput = ViewBindings.findChildViewById(rootView, id);
      if (commentsInput == null) {
        break missingId;
      }

      id = R.id.comments_recyclerview;
      RecyclerView commentsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerview == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root cast sits midway through the lookups. If commentsInput through navigationBar are
      // present but the root is not a PullBackLayout, this throws ClassCastException before
      // root_layout_comments_activity is searched.
      PullBackLayout puller = (PullBackLayout) rootView;

      id = R.id.root_layout_comments_activity;
      // Unlike puller, this view must be a descendant carrying root_layout_comments_activity; the
      // root's own id would not satisfy findChildViewById.
      ConstraintLayout rootLayoutCommentsActivity = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutCommentsActivity == null) {
        break missingId;
      }

      id = R.id.skeleton_comments_input;
      TalrevanSkeletonView skeletonCommentsInput = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCommentsInput == null) {
        break missingId;
      }

      id = R.id.suggestions_result_view;
      SuggestionsResultView suggestionsResultView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsResultView == null) {
        break missingId;
      }

      id = R.id.tv_empty_comments;
      TalrevanBodyTextView tvEmptyComments = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyComments == null) {
        break missingId;
      }

      // The first argument casts the same root that puller already holds, so both end up as one
      // view.
      return new FragmentCommentsBinding((PullBackLayout) rootView, commentsInput,
          commentsRecyclerview, divider, navigationBar, puller, rootLayoutCommentsActivity,
          skeletonCommentsInput, suggestionsResultView, tvEmptyComments);
    }
    // Reached only through a break, with id left at the lookup that returned null, for example
    // R.id.tv_empty_comments when only the empty-state text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
