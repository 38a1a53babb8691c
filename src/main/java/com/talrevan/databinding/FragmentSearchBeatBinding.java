/*
 * Binds the views of the fragment_search_beat layout to typed final fields, so callers can reach
 * them without repeated lookups. A caller either calls inflate, which builds the view tree from
 * the layout resource and hands it to bind, or calls bind directly on a tree it already has. bind
 * looks up each required child by id in a fixed order. It either returns a binding whose looked-up
 * fields are all non-null or throws naming the first child it could not find. The root view is
 * held twice: privately for getRoot and publicly as rootLayout.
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
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class FragmentSearchBeatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beatFilterButton;

  @NonNull
  public final TalrevanSmallTextView beatFilterButtonText;

  @NonNull
  public final ConstraintLayout beatSection;

  @NonNull
  public final TalrevanSectionTitle beatSectionTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noResultMessage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView searchBeatRecyclerView;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor only stores them.
   */
  private FragmentSearchBeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beatFilterButton, @NonNull TalrevanSmallTextView beatFilterButtonText,
      @NonNull ConstraintLayout beatSection, @NonNull TalrevanSectionTitle beatSectionTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull TalrevanBodyTextView noResultMessage,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView searchBeatRecyclerView) {
    this.rootView = rootView;
    this.beatFilterButton = beatFilterButton;
    this.beatFilterButtonText = beatFilterButtonText;
    this.beatSection = beatSection;
    this.beatSectionTitle = beatSectionTitle;
    this.nestedScrollView = nestedScrollView;
    this.noResultMessage = noResultMessage;
    this.rootLayout = rootLayout;
    this.searchBeatRecyclerView = searchBeatRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply the root's layout params
    // without adding it, and makes inflate return the layout's own root rather than parent.
    // Attaching is done by hand below, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_search_beat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBeatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // first required view that was not found. Lookups run in the order shown, so when several
    // views are missing, the earliest one in this order is the one reported.
    missingId: {
      id = R.id.beatFilterButton;
      LinearLayout beatFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (beatFilterButton == null) {
        break missingId;
      }

      id = R.id.beatFilterButtonText;
      TalrevanSmallTextView beatFilterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (beatFilterButtonText == null) {
        break missingId;
      }

      id = R.id.beatSection;
      ConstraintLayout beatSection = ViewBindings.findChildViewById(rootView, id);
      if (beatSection == null) {
        break missingId;
      }

      id = R.id.beatSectionTitle;
      TalrevanSectionTitle beatSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatSectionTitle == null) {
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

      // The root is cast rather than looked up by id. A root that is not a ConstraintLayout fails
      // here with ClassCastException instead of reaching the missing-view error below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchBeatRecyclerView;
      RecyclerView searchBeatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchBeatRecyclerView == null) {
        break missingId;
      }

      return new FragmentSearchBeatBinding((ConstraintLayout) rootView, beatFilterButton,
          beatFilterButtonText, beatSection, beatSectionTitle, nestedScrollView, noResultMessage,
          rootLayout, searchBeatRecyclerView);
    }
    // Reached only via a break. Example: if beatFilterButton is found but beatFilterButtonText is
    // not, id still holds R.id.beatFilterButtonText here, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
