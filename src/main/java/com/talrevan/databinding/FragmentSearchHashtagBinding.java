/*
 * Binds the views of the fragment_search_hashtag layout to typed final fields: a hashtag section
 * container and its title, a RecyclerView, a scroll view, a no-result message and the root.
 * inflate creates the tree from the layout resource and passes it to bind. bind looks up each
 * child by id and either returns a complete binding or throws naming the first one not found.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentSearchHashtagBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the layout must declare hashtagSection with that type, or the
   * assignment after the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout hashtagSection;

  @NonNull
  public final TalrevanSectionTitle hashtagSectionTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noResultMessage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView searchHashtagRecyclerView;

  private FragmentSearchHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hashtagSection, @NonNull TalrevanSectionTitle hashtagSectionTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull TalrevanBodyTextView noResultMessage,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView searchHashtagRecyclerView) {
    this.rootView = rootView;
    this.hashtagSection = hashtagSection;
    this.hashtagSectionTitle = hashtagSectionTitle;
    this.nestedScrollView = nestedScrollView;
    this.noResultMessage = noResultMessage;
    this.rootLayout = rootLayout;
    this.searchHashtagRecyclerView = searchHashtagRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent. When attaching
    // is requested, it is done by addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHashtagBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view in this order.
    missingId: {
      id = R.id.hashtagSection;
      LinearLayout hashtagSection = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSection == null) {
        break missingId;
      }

      id = R.id.hashtagSectionTitle;
      TalrevanSectionTitle hashtagSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSectionTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noResultMessage;
      TalrevanBodyTextView noResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultMessage == null) {
        break missingId;
      }

      // Cast rather than looked up by id. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchHashtagRecyclerView;
      RecyclerView searchHashtagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchHashtagRecyclerView == null) {
        break missingId;
      }

      return new FragmentSearchHashtagBinding((ConstraintLayout) rootView, hashtagSection,
          hashtagSectionTitle, nestedScrollView, noResultMessage, rootLayout,
          searchHashtagRecyclerView);
    }
    // Example: a tree where hashtagSection and hashtagSectionTitle exist but nestedScrollView does
    // not breaks with id equal to R.id.nestedScrollView, and that id's resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
