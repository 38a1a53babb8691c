/*
 * Holds typed references to the views of the playlist search-results layout, so callers do not
 * look them up by id themselves. A caller either uses inflate, which builds the layout and passes
 * its root to bind, or calls bind on a view it already has. bind finds all five required children
 * and throws, naming the first missing one, before any instance exists. Every field is final and
 * set once in the private constructor, so an instance keeps the one view tree it was bound to.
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
public final class FragmentSearchPlaylistBinding {
  /**
   * Private and reached through getRoot; bind passes the same root view for this field and for
   * rootLayout, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noResultMessage;

  @NonNull
  public final LinearLayout playlistSection;

  @NonNull
  public final TalrevanSectionTitle playlistSectionTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView searchPlaylistRecyclerView;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private FragmentSearchPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TalrevanBodyTextView noResultMessage,
      @NonNull LinearLayout playlistSection, @NonNull TalrevanSectionTitle playlistSectionTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView searchPlaylistRecyclerView) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.noResultMessage = noResultMessage;
    this.playlistSection = playlistSection;
    this.playlistSectionTitle = playlistSectionTitle;
    this.rootLayout = rootLayout;
    this.searchPlaylistRecyclerView = searchPlaylistRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind needs. A non-null parent still supplies the layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_search_playlist, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPlaylistBinding bind(@NonNull View rootView) {
    // Every break below follows an assignment here, so at the throw, id holds the id of the lookup
    // that failed.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw after it.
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

      id = R.id.playlistSection;
      LinearLayout playlistSection = ViewBindings.findChildViewById(rootView, id);
      if (playlistSection == null) {
        break missingId;
      }

      id = R.id.playlistSectionTitle;
      TalrevanSectionTitle playlistSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistSectionTitle == null) {
        break missingId;
      }

      // The root itself doubles as rootLayout, with no lookup. The cast throws ClassCastException
      // if the root is not a ConstraintLayout, but only once the four lookups above have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchPlaylistRecyclerView;
      RecyclerView searchPlaylistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaylistRecyclerView == null) {
        break missingId;
      }

      return new FragmentSearchPlaylistBinding((ConstraintLayout) rootView, nestedScrollView,
          noResultMessage, playlistSection, playlistSectionTitle, rootLayout,
          searchPlaylistRecyclerView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if only playlistSectionTitle is absent, the message ends with a name whose entry is
    // playlistSectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
