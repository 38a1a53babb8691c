/*
 * Binds the user search-results layout, exposing its scroll view, no-result message, user section
 * with its list and title, and the ConstraintLayout root. inflate and bind share one path: inflate
 * produces the view tree and bind checks the five named children. bind returns a binding only when
 * all five are found, and otherwise throws with the missing view's resource name. All fields are
 * final and public except the root, which getRoot returns.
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

/**
 * @noinspection ALL
 */
public final class FragmentSearchUserBinding {
  /**
   * The same view as rootLayout; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noResultMessage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout userSection;

  @NonNull
  public final RecyclerView userSectionRecyclerView;

  @NonNull
  public final TalrevanSectionTitle userSectionTitle;

  /**
   * Private, with bind as its only caller, which passes it views already checked for null.
   */
  private FragmentSearchUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TalrevanBodyTextView noResultMessage,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout userSection,
      @NonNull RecyclerView userSectionRecyclerView, @NonNull TalrevanSectionTitle userSectionTitle) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.noResultMessage = noResultMessage;
    this.rootLayout = rootLayout;
    this.userSection = userSection;
    this.userSectionRecyclerView = userSectionRecyclerView;
    this.userSectionTitle = userSectionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. false keeps the return value as the layout root instead
    // of the parent.
    View root = inflater.inflate(R.layout.fragment_search_user, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw after it, so no binding is built with
    // a missing view.
    missingId: {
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

      // This cast runs after the first two lookups. A missing scroll view or message is therefore
      // reported before a wrong root type is detected.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.userSection;
      LinearLayout userSection = ViewBindings.findChildViewById(rootView, id);
      if (userSection == null) {
        break missingId;
      }

      id = R.id.userSectionRecyclerView;
      // The lookup's generic return is cast to RecyclerView here. A different view class under
      // this id throws ClassCastException rather than reaching the null check.
      RecyclerView userSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.userSectionTitle;
      TalrevanSectionTitle userSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSectionTitle == null) {
        break missingId;
      }

      return new FragmentSearchUserBinding((ConstraintLayout) rootView, nestedScrollView,
          noResultMessage, rootLayout, userSection, userSectionRecyclerView, userSectionTitle);
    }
    // For example, when only userSectionRecyclerView is absent, id keeps its value and the message
    // ends with a name shaped like package:id/userSectionRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
