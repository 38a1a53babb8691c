/*
 * Holds typed references to the views of the playlist contents layout, so callers get them once
 * instead of looking each one up by id. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or by calling bind directly on a root that is already
 * inflated. bind looks up the required views in a fixed order. It either returns a binding whose
 * public fields are all set, or it throws an exception that names the first id it could not find.
 * An instance only holds these references and keeps no other state.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconSecondaryButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanCombinedThumbnail;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightTwoButtons;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

/**
 * The constructor is private, so bind is the only place an instance is created, and bind reaches
 * it only after every lookup has found its view.
 */
public final class FragmentPlaylistContentsBinding {
  /**
   * The layout's root, returned by getRoot; bind passes the same cast root for this field and for
   * rootLayout, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanParagraphTextView albumReleaseDate;

  @NonNull
  public final View backgroundPlaylistContents;

  @NonNull
  public final ConstraintLayout contentInfoLayout;

  @NonNull
  public final LinearLayout genresLayout;

  @NonNull
  public final TalrevanNavigationBarRightTwoButtons navigationBar;

  @NonNull
  public final TalrevanLargePrimaryButton playlistAddContent;

  @NonNull
  public final TalrevanSubtitleTextView playlistAuthor;

  @NonNull
  public final TalrevanParagraphTextView playlistAuthorTitle;

  @NonNull
  public final TalrevanBodyTextView playlistContentEmpty;

  @NonNull
  public final RecyclerView playlistContentRecyclerView;

  @NonNull
  public final TalrevanBodyTextView playlistDescription;

  @NonNull
  public final TalrevanParagraphTextView playlistInfoDivider;

  @NonNull
  public final Barrier playlistInfoLayoutBarrier;

  @NonNull
  public final TalrevanParagraphTextView playlistInfos;

  @NonNull
  public final TalrevanParagraphTextView playlistNotPublicText;

  @NonNull
  public final TalrevanLargeIconButton playlistStart;

  @NonNull
  public final TalrevanLargeIconSecondaryButton playlistSubscribe;

  @NonNull
  public final TalrevanCombinedThumbnail playlistThumbnail;

  @NonNull
  public final FrameLayout playlistThumbnailContainer;

  @NonNull
  public final TalrevanTitleTextView playlistTitle;

  @NonNull
  public final TalrevanParagraphTextView releaseDateDivider;

  /**
   * Not found by id: bind fills it with the root view itself, because the child lookup searches
   * only below the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout skeletonLayout;

  @NonNull
  public final TalrevanSkeletonView skeletonSubscribe;

  /**
   * Parameters follow the field order. Adding or removing a view means changing a field, a
   * parameter, an assignment, a lookup in bind and the constructor call at the end of bind
   * together, or that call no longer compiles.
   */
  private FragmentPlaylistContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanParagraphTextView albumReleaseDate,
      @NonNull View backgroundPlaylistContents, @NonNull ConstraintLayout contentInfoLayout,
      @NonNull LinearLayout genresLayout, @NonNull TalrevanNavigationBarRightTwoButtons navigationBar,
      @NonNull TalrevanLargePrimaryButton playlistAddContent,
      @NonNull TalrevanSubtitleTextView playlistAuthor,
      @NonNull TalrevanParagraphTextView playlistAuthorTitle,
      @NonNull TalrevanBodyTextView playlistContentEmpty,
      @NonNull RecyclerView playlistContentRecyclerView,
      @NonNull TalrevanBodyTextView playlistDescription,
      @NonNull TalrevanParagraphTextView playlistInfoDivider,
      @NonNull Barrier playlistInfoLayoutBarrier, @NonNull TalrevanParagraphTextView playlistInfos,
      @NonNull TalrevanParagraphTextView playlistNotPublicText,
      @NonNull TalrevanLargeIconButton playlistStart,
      @NonNull TalrevanLargeIconSecondaryButton playlistSubscribe,
      @NonNull TalrevanCombinedThumbnail playlistThumbnail,
      @NonNull FrameLayout playlistThumbnailContainer, @NonNull TalrevanTitleTextView playlistTitle,
      @NonNull TalrevanParagraphTextView releaseDateDivider,
      @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout skeletonLayout,
      @NonNull TalrevanSkeletonView skeletonSubscribe) {
    this.rootView = rootView;
    this.albumReleaseDate = albumReleaseDate;
    this.backgroundPlaylistContents = backgroundPlaylistContents;
    this.contentInfoLayout = contentInfoLayout;
    this.genresLayout = genresLayout;
    this.navigationBar = navigationBar;
    this.playlistAddContent = playlistAddContent;
    this.playlistAuthor = playlistAuthor;
    this.playlistAuthorTitle = playlistAuthorTitle;
    this.playlistContentEmpty = playlistContentEmpty;
    this.playlistContentRecyclerView = playlistContentRecyclerView;
    this.playlistDescription = playlistDescription;
    this.playlistInfoDivider = playlistInfoDivider;
    this.playlistInfoLayoutBarrier = playlistInfoLayoutBarrier;
    this.playlistInfos = playlistInfos;
    this.playlistNotPublicText = playlistNotPublicText;
    this.playlistStart = playlistStart;
    this.playlistSubscribe = playlistSubscribe;
    this.playlistThumbnail = playlistThumbnail;
    this.playlistThumbnailContainer = playlistThumbnailContainer;
    this.playlistTitle = playlistTitle;
    this.releaseDateDivider = releaseDateDivider;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.skeletonLayout = skeletonLayout;
    this.skeletonSubscribe = skeletonSubscribe;
  }

  /**
   * Returns the root view that bind received, the same object as rootLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The layout is inflated with attachToRoot false even when the caller asks to attach, so the
    // inflater returns the layout's own root and not the parent, and bind needs that root; passing
    // parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.fragment_playlist_contents, parent, false);
    // When attachToRoot is true, parent must be non-null because it is dereferenced here; a null
    // parent is accepted only when attachToRoot is false.
    if (attachToRoot) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after addView has already run, so the parent may
    // keep a child for which no binding was returned.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistContentsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that was not found; the code after the block turns it into a resource name for the
    // message.
    int id;
    // Each failed lookup breaks out of this block and skips the return; falling out of the block
    // is the only path to the exception. Lookups run in the order below, so only the first missing
    // id is reported; for example, with both playlistTitle and skeletonSubscribe absent, the
    // message names playlistTitle.
    missingId: {
      id = R.id.albumReleaseDate;
      // findChildViewById returns null when no view below the root has the id; its result type is
      // inferred from the variable, so a view of another class under this id fails with
      // ClassCastException rather than a null.
      TalrevanParagraphTextView albumReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (albumReleaseDate == null) {
        break missingId;
      }

      id = R.id.background_playlist_contents;
      View backgroundPlaylistContents = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlaylistContents == null) {
        break missingId;
      }

      id = R.id.contentInfoLayout;
      ConstraintLayout contentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoLayout == null) {
        break missingId;
      }

      id = R.id.genresLayout;
      LinearLayout genresLayout = ViewBindings.findChildViewById(rootView, id);
      if (genresLayout == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightTwoButtons navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playlistAddContent;
      TalrevanLargePrimaryButton playlistAddContent = ViewBindings.findChildViewById(rootView, id);
      if (playlistAddContent == null) {
        break missingId;
      }

      id = R.id.playlistAuthor;
      TalrevanSubtitleTextView playlistAuthor = ViewBindings.findChildViewById(rootView, id);
      if (playlistAuthor == null) {
        break missingId;
      }

      id = R.id.playlistAuthorTitle;
      TalrevanParagraphTextView playlistAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistAuthorTitle == null) {
        break missingId;
      }

      id = R.id.playlistContentEmpty;
      TalrevanBodyTextView playlistContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (playlistContentEmpty == null) {
        break missingId;
      }

      id = R.id.playlistContentRecyclerView;
      RecyclerView playlistContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.playlistDescription;
      TalrevanBodyTextView playlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (playlistDescription == null) {
        break missingId;
      }

      id = R.id.playlistInfoDivider;
      TalrevanParagraphTextView playlistInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfoDivider == null) {
        break missingId;
      }

      id = R.id.playlistInfoLayoutBarrier;
      Barrier playlistInfoLayoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfoLayoutBarrier == null) {
        break missingId;
      }

      id = R.id.playlistInfos;
      TalrevanParagraphTextView playlistInfos = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfos == null) {
        break missingId;
      }

      id = R.id.playlistNotPublicText;
      TalrevanParagraphTextView playlistNotPublicText = ViewBindings.findChildViewById(rootView, id);
      if (playlistNotPublicText == null) {
        break missingId;
      }

      id = R.id.playlistStart;
      TalrevanLargeIconButton playlistStart = ViewBindings.findChildViewById(rootView, id);
      if (playlistStart == null) {
        break missingId;
      }

      id = R.id.playlistSubscribe;
      TalrevanLargeIconSecondaryButton playlistSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (playlistSubscribe == null) {
        break missingId;
      }

      id = R.id.playlistThumbnail;
      TalrevanCombinedThumbnail playlistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (playlistThumbnail == null) {
        break missingId;
      }

      id = R.id.playlistThumbnailContainer;
      FrameLayout playlistThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.playlistTitle;
      TalrevanTitleTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.releaseDateDivider;
      TalrevanParagraphTextView releaseDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search does not consider the root
      // itself; a root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.appsflyer.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.skeletonSubscribe;
      TalrevanSkeletonView skeletonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSubscribe == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, which is why rootView and
      // rootLayout end up as the same object.
      return new FragmentPlaylistContentsBinding((ConstraintLayout) rootView, albumReleaseDate,
          backgroundPlaylistContents, contentInfoLayout, genresLayout, navigationBar,
          playlistAddContent, playlistAuthor, playlistAuthorTitle, playlistContentEmpty,
          playlistContentRecyclerView, playlistDescription, playlistInfoDivider,
          playlistInfoLayoutBarrier, playlistInfos, playlistNotPublicText, playlistStart,
          playlistSubscribe, playlistThumbnail, playlistThumbnailContainer, playlistTitle,
          releaseDateDivider, rootLayout, scrollView, skeletonLayout, skeletonSubscribe);
    }
    // Converts the int id left by the failed lookup into its full resource name, in the form
    // package:type/entry; getResourceName throws Resources.NotFoundException if the id does not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, consistent with the @NonNull fields: a
    // binding is either complete or not returned at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
