/*
 * Gives typed access to the views of the user-list layout so callers don't repeat lookups. inflate
 * builds the view tree from the layout resource and passes it to bind. bind resolves each required
 * child by id and either builds the binding or throws, naming the first child it could not find.
 * The object holds only view references, all set once in the constructor.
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
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentUserListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final ConstraintLayout rootLayoutUserList;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  @NonNull
  public final TalrevanBodyTextView userListEmpty;

  @NonNull
  public final TalrevanBodyTextView userListNointernet;

  @NonNull
  public final RecyclerView userlistRecyclerView;

  private FragmentUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull ConstraintLayout rootLayoutUserList, @NonNull TalrevanSearchBarActive searchBar,
      @NonNull TalrevanBodyTextView userListEmpty, @NonNull TalrevanBodyTextView userListNointernet,
      @NonNull RecyclerView userlistRecyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.rootLayoutUserList = rootLayoutUserList;
    this.searchBar = searchBar;
    this.userListEmpty = userListEmpty;
    this.userListNointernet = userListNointernet;
    this.userlistRecyclerView = userlistRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching; the parent here only supplies layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching. A break out of this block
    // therefore leaves id set to the view that was absent. The checks run in a fixed order, so if
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException once
      // navigationBar has been found and before the remaining lookups run.
      ConstraintLayout rootLayoutUserList = (ConstraintLayout) rootView;

      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.user_list_empty;
      TalrevanBodyTextView userListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (userListEmpty == null) {
        break missingId;
      }

      id = R.id.user_list_nointernet;
      TalrevanBodyTextView userListNointernet = ViewBindings.findChildViewById(rootView, id);
      if (userListNointernet == null) {
        break missingId;
      }

      id = R.id.userlist_recyclerView;
      RecyclerView userlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userlistRecyclerView == null) {
        break missingId;
      }

      return new FragmentUserListBinding((ConstraintLayout) rootView, navigationBar,
          rootLayoutUserList, searchBar, userListEmpty, userListNointernet, userlistRecyclerView);
    }
    // Reached only through a break, so id names the missing view. Resolving it to its resource
    // name makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
