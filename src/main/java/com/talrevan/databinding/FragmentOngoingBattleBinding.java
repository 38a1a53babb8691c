/*
 * Builds an object holding typed references to the ongoing-battle layout's root and five child
 * views, so callers use fields instead of their own lookups. inflate creates the view tree from
 * the layout resource and passes it to bind; bind can also be called on a tree inflated elsewhere.
 * bind looks up each child by ID and either builds the holder or throws, naming the first ID it
 * could not find. The fields are final, so the references stay fixed for the life of an instance.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class FragmentOngoingBattleBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView beatVideosRecyclerView;

  @NonNull
  public final TalrevanLargeSecondaryButton createBattleBtn;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final LinearLayout noBattleLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentOngoingBattleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView beatVideosRecyclerView,
      @NonNull TalrevanLargeSecondaryButton createBattleBtn,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull LinearLayout noBattleLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.beatVideosRecyclerView = beatVideosRecyclerView;
    this.createBattleBtn = createBattleBtn;
    this.navigationBar = navigationBar;
    this.noBattleLayout = noBattleLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOngoingBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive the root's layout params
    // from parent without adding it; the addView below attaches it instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ongoing_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOngoingBattleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labeled block leaves
    // id holding the view that was not found, and no later lookups run.
    missingId: {
      id = R.id.beat_videos_recyclerView;
      RecyclerView beatVideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatVideosRecyclerView == null) {
        break missingId;
      }

      id = R.id.create_battle_btn;
      TalrevanLargeSecondaryButton createBattleBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBattleBtn == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_battle_layout;
      LinearLayout noBattleLayout = ViewBindings.findChildViewById(rootView, id);
      if (noBattleLayout == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the tree's root is not a RelativeLayout.
      return new FragmentOngoingBattleBinding((RelativeLayout) rootView, beatVideosRecyclerView,
          createBattleBtn, navigationBar, noBattleLayout, swipeToRefresh);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, a tree lacking swipe_to_refresh passes four checks and reaches here with id set to
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
