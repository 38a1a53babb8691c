/*
 * Gives typed access to the views of the fragment_expand_network layout through one final field
 * per required child. Callers either use inflate, which builds the tree and hands its root to
 * bind, or call bind on a root they already have. bind looks up each child in a fixed order and
 * either returns a binding holding all of them or throws at the first one it cannot find. As a
 * result, a binding that bind returns never holds a null view.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLink;

public final class FragmentExpandNetworkBinding {
  /**
   * The root given to bind and returned by getRoot; it is the same object as
   * rootLayoutArenaExpand.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSimpleItemView ambassadorLayout;

  @NonNull
  public final TalrevanLargePrimaryButton inviteFriend;

  @NonNull
  public final TalrevanNavigationBarLink navigationBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * One of four network_*_contacts rows; each is a separate required lookup in bind, so removing
   * any of them from the layout makes bind throw.
   */
  @NonNull
  public final TalrevanSimpleItemView networkFacebookContacts;

  @NonNull
  public final TalrevanSimpleItemView networkGmailContacts;

  @NonNull
  public final TalrevanSimpleItemView networkPhoneContacts;

  @NonNull
  public final TalrevanSimpleItemView networkTwitterContacts;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayoutArenaExpand;

  @NonNull
  public final TalrevanSectionTitle suggestionsLabel;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentExpandNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSimpleItemView ambassadorLayout,
      @NonNull TalrevanLargePrimaryButton inviteFriend, @NonNull TalrevanNavigationBarLink navigationBar,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull TalrevanSimpleItemView networkFacebookContacts,
      @NonNull TalrevanSimpleItemView networkGmailContacts,
      @NonNull TalrevanSimpleItemView networkPhoneContacts,
      @NonNull TalrevanSimpleItemView networkTwitterContacts,
      @NonNull ConstraintLayout rootLayoutArenaExpand, @NonNull TalrevanSectionTitle suggestionsLabel,
      @NonNull RecyclerView suggestionsRecyclerView) {
    this.rootView = rootView;
    this.ambassadorLayout = ambassadorLayout;
    this.inviteFriend = inviteFriend;
    this.navigationBar = navigationBar;
    this.nestedScrollView = nestedScrollView;
    this.networkFacebookContacts = networkFacebookContacts;
    this.networkGmailContacts = networkGmailContacts;
    this.networkPhoneContacts = networkPhoneContacts;
    this.networkTwitterContacts = networkTwitterContacts;
    this.rootLayoutArenaExpand = rootLayoutArenaExpand;
    this.suggestionsLabel = suggestionsLabel;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpandNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the
    // parent's type without attaching the view; the next lines attach it only if the caller asked.
    View root = inflater.inflate(R.layout.fragment_expand_network, parent, false);
    // A non-null parent is needed whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpandNetworkBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each break leaves this labeled block and skips the return, so control reaches the throw with
    // id still set to the id whose lookup failed.
    missingId: {
      id = R.id.ambassador_layout;
      // findChildViewById yields null when no view under rootView carries the id. A view that has
      // the id but a different class fails here with a ClassCastException instead of a break.
      TalrevanSimpleItemView ambassadorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorLayout == null) {
        break missingId;
      }

      id = R.id.invite_friend;
      TalrevanLargePrimaryButton inviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriend == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarLink navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.network_facebook_contacts;
      TalrevanSimpleItemView networkFacebookContacts = ViewBindings.findChildViewById(rootView, id);
      if (networkFacebookContacts == null) {
        break missingId;
      }

      id = R.id.network_gmail_contacts;
      TalrevanSimpleItemView networkGmailContacts = ViewBindings.findChildViewById(rootView, id);
      if (networkGmailContacts == null) {
        break missingId;
      }

      id = R.id.network_phone_contacts;
      TalrevanSimpleItemView networkPhoneContacts = ViewBindings.findChildViewById(rootView, id);
      if (networkPhoneContacts == null) {
        break missingId;
      }

      id = R.id.network_twitter_contacts;
      TalrevanSimpleItemView networkTwitterContacts = ViewBindings.findChildViewById(rootView, id);
      if (networkTwitterContacts == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so id is not updated. A root that is not a
      // ConstraintLayout throws a ClassCastException at this cast, before the last two lookups
      // run.
      ConstraintLayout rootLayoutArenaExpand = (ConstraintLayout) rootView;

      id = R.id.suggestions_label;
      TalrevanSectionTitle suggestionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLabel == null) {
        break missingId;
      }

      id = R.id.suggestions_recycler_view;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new FragmentExpandNetworkBinding((ConstraintLayout) rootView, ambassadorLayout,
          inviteFriend, navigationBar, nestedScrollView, networkFacebookContacts,
          networkGmailContacts, networkPhoneContacts, networkTwitterContacts, rootLayoutArenaExpand,
          suggestionsLabel, suggestionsRecyclerView);
    }
    // getResourceName turns the integer id into its full name. For example, if ambassador_layout
    // is found but invite_friend is not, the name has the form package:id/invite_friend.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
