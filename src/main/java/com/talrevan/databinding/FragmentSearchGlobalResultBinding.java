/*
 * Binds the views of the fragment_search_global_result layout to typed final fields. It covers
 * seven section groups (album, beat, hashtag, playlist, track, user, video), each made of a
 * container, a RecyclerView, a skeleton title and a section title, plus a scroll view, a no-result
 * message and the root. inflate builds the tree from the layout resource and passes it to bind;
 * bind can also be called on an existing tree. bind checks every required child by id in a fixed
 * order and either returns a binding with all fields set or throws naming the first one missing.
 * The root is stored twice, privately for getRoot and publicly as rootLayout.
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
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

public final class FragmentSearchGlobalResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in groups of four per section, named by prefix: the section container, its
   * RecyclerView, its skeleton title and its section title. The album group sets the pattern that
   * the beat, hashtag, playlist, track, user and video groups follow.
   */
  @NonNull
  public final ConstraintLayout albumSection;

  @NonNull
  public final RecyclerView albumSectionRecyclerView;

  @NonNull
  public final TalrevanSkeletonView albumSectionSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle albumSectionTitle;

  @NonNull
  public final ConstraintLayout beatSection;

  @NonNull
  public final RecyclerView beatSectionRecyclerView;

  @NonNull
  public final TalrevanSkeletonView beatSectionSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle beatSectionTitle;

  @NonNull
  public final ConstraintLayout hashtagSection;

  @NonNull
  public final RecyclerView hashtagSectionRecyclerView;

  @NonNull
  public final TalrevanSkeletonView hashtagSectionSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle hashtagSectionTitle;

  /**
   * Like noResultMessage below, this view belongs to no section group and is looked up once for
   * the whole layout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TalrevanBodyTextView noResultMessage;

  @NonNull
  public final ConstraintLayout playlistSection;

  @NonNull
  public final RecyclerView playlistSectionRecyclerView;

  @NonNull
  public final TalrevanSkeletonView playlistSectionSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle playlistSectionTitle;

  /**
   * Not found by id but cast from the root passed to bind, so it always refers to the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout trackSection;

  @NonNull
  public final RecyclerView trackSectionRecyclerView;

  @NonNull
  public final TalrevanSkeletonView trackSectionSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle trackSectionTitle;

  @NonNull
  public final ConstraintLayout userSection;

  @NonNull
  public final RecyclerView userSectionRecyclerView;

  @NonNull
  public final TalrevanSkeletonView userSectionSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle userSectionTitle;

  @NonNull
  public final ConstraintLayout videoSection;

  @NonNull
  public final RecyclerView videoSectionRecyclerView;

  @NonNull
  public final TalrevanSkeletonView videoSectionSkeletonTitle;

  @NonNull
  public final TalrevanSectionTitle videoSectionTitle;

  /**
   * Takes 32 views: rootView first, then the public fields in alphabetical order. bind passes them
   * positionally, and many parameters share a type (ConstraintLayout, RecyclerView, the title
   * types). Reordering parameters here without updating that call would still compile but would
   * put views into the wrong fields.
   */
  private FragmentSearchGlobalResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumSection, @NonNull RecyclerView albumSectionRecyclerView,
      @NonNull TalrevanSkeletonView albumSectionSkeletonTitle,
      @NonNull TalrevanSectionTitle albumSectionTitle, @NonNull ConstraintLayout beatSection,
      @NonNull RecyclerView beatSectionRecyclerView,
      @NonNull TalrevanSkeletonView beatSectionSkeletonTitle,
      @NonNull TalrevanSectionTitle beatSectionTitle, @NonNull ConstraintLayout hashtagSection,
      @NonNull RecyclerView hashtagSectionRecyclerView,
      @NonNull TalrevanSkeletonView hashtagSectionSkeletonTitle,
      @NonNull TalrevanSectionTitle hashtagSectionTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull TalrevanBodyTextView noResultMessage, @NonNull ConstraintLayout playlistSection,
      @NonNull RecyclerView playlistSectionRecyclerView,
      @NonNull TalrevanSkeletonView playlistSectionSkeletonTitle,
      @NonNull TalrevanSectionTitle playlistSectionTitle, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout trackSection, @NonNull RecyclerView trackSectionRecyclerView,
      @NonNull TalrevanSkeletonView trackSectionSkeletonTitle,
      @NonNull TalrevanSectionTitle trackSectionTitle, @NonNull ConstraintLayout userSection,
      @NonNull RecyclerView userSectionRecyclerView,
      @NonNull TalrevanSkeletonView userSectionSkeletonTitle,
      @NonNull TalrevanSectionTitle userSectionTitle, @NonNull ConstraintLayout videoSection,
      @NonNull RecyclerView videoSectionRecyclerView,
      @NonNull TalrevanSkeletonView videoSectionSkeletonTitle,
      @NonNull TalrevanSectionTitle videoSectionTitle) {
    this.rootView = rootView;
    this.albumSection = albumSection;
    this.albumSectionRecyclerView = albumSectionRecyclerView;
    this.albumSectionSkeletonTitle = albumSectionSkeletonTitle;
    this.albumSectionTitle = albumSectionTitle;
    this.beatSection = beatSection;
    this.beatSectionRecyclerView = beatSectionRecyclerView;
    this.beatSectionSkeletonTitle = beatSectionSkeletonTitle;
    this.beatSectionTitle = beatSectionTitle;
    this.hashtagSection = hashtagSection;
    this.hashtagSectionRecyclerView = hashtagSectionRecyclerView;
    this.hashtagSectionSkeletonTitle = hashtagSectionSkeletonTitle;
    this.hashtagSectionTitle = hashtagSectionTitle;
    this.nestedScrollView = nestedScrollView;
    this.noResultMessage = noResultMessage;
    this.playlistSection = playlistSection;
    this.playlistSectionRecyclerView = playlistSectionRecyclerView;
    this.playlistSectionSkeletonTitle = playlistSectionSkeletonTitle;
    this.playlistSectionTitle = playlistSectionTitle;
    this.rootLayout = rootLayout;
    this.trackSection = trackSection;
    this.trackSectionRecyclerView = trackSectionRecyclerView;
    this.trackSectionSkeletonTitle = trackSectionSkeletonTitle;
    this.trackSectionTitle = trackSectionTitle;
    this.userSection = userSection;
    this.userSectionRecyclerView = userSectionRecyclerView;
    this.userSectionSkeletonTitle = userSectionSkeletonTitle;
    this.userSectionTitle = userSectionTitle;
    this.videoSection = videoSection;
    this.videoSectionRecyclerView = videoSectionRecyclerView;
    this.videoSectionSkeletonTitle = videoSectionSkeletonTitle;
    this.videoSectionTitle = videoSectionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSearchGlobalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while parent still supplies layout params. The addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_search_global_result, parent, false);
    // Calling with attachToParent true and a null parent fails on addView, so that combination
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGlobalResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures. Every null lookup breaks out to the
    // throw, and only the path on which all lookups succeed reaches the return inside it.
    missingId: {
      // id is assigned before each lookup, so on a break it names the view that was just not
      // found.
      id = R.id.albumSection;
      ConstraintLayout albumSection = ViewBindings.findChildViewById(rootView, id);
      if (albumSection == null) {
        break missingId;
      }

      id = R.id.albumSectionRecyclerView;
      RecyclerView albumSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.albumSectionSkeletonTitle;
      TalrevanSkeletonView albumSectionSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumSectionSkeletonTitle == null) {
        break missingId;
      }

      id = R.id.albumSectionTitle;
      TalrevanSectionTitle albumSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumSectionTitle == null) {
        break missingId;
      }

      // The beat group repeats the album pattern (container, list, skeleton title, title), and
      // each view is checked before moving on.
      id = R.id.beatSection;
      ConstraintLayout beatSection = ViewBindings.findChildViewById(rootView, id);
      if (beatSection == null) {
        break missingId;
      }

      id = R.id.beatSectionRecyclerView;
      RecyclerView beatSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.beatSectionSkeletonTitle;
      TalrevanSkeletonView beatSectionSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatSectionSkeletonTitle == null) {
        break missingId;
      }

      id = R.id.beatSectionTitle;
      TalrevanSectionTitle beatSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatSectionTitle == null) {
        break missingId;
      }

      id = R.id.hashtagSection;
      ConstraintLayout hashtagSection = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSection == null) {
        break missingId;
      }

      id = R.id.hashtagSectionRecyclerView;
      RecyclerView hashtagSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.hashtagSectionSkeletonTitle;
      TalrevanSkeletonView hashtagSectionSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSectionSkeletonTitle == null) {
        break missingId;
      }

      id = R.id.hashtagSectionTitle;
      TalrevanSectionTitle hashtagSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSectionTitle == null) {
        break missingId;
      }

      // These two lookups sit between the hashtag and playlist groups because the checks follow
      // alphabetical order. That order also decides which missing view is reported first when
      // several are absent.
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
      ConstraintLayout playlistSection = ViewBindings.findChildViewById(rootView, id);
      if (playlistSection == null) {
        break missingId;
      }

      id = R.id.playlistSectionRecyclerView;
      RecyclerView playlistSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.playlistSectionSkeletonTitle;
      TalrevanSkeletonView playlistSectionSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistSectionSkeletonTitle == null) {
        break missingId;
      }

      id = R.id.playlistSectionTitle;
      TalrevanSectionTitle playlistSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistSectionTitle == null) {
        break missingId;
      }

      // This cast is outside the missing-view path. A root of any other type throws
      // ClassCastException here, after all earlier lookups have passed, instead of the
      // NullPointerException below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The track, user and video groups follow, still with one lookup and one null check per
      // view.
      id = R.id.trackSection;
      ConstraintLayout trackSection = ViewBindings.findChildViewById(rootView, id);
      if (trackSection == null) {
        break missingId;
      }

      id = R.id.trackSectionRecyclerView;
      RecyclerView trackSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trackSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.trackSectionSkeletonTitle;
      TalrevanSkeletonView trackSectionSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackSectionSkeletonTitle == null) {
        break missingId;
      }

      id = R.id.trackSectionTitle;
      TalrevanSectionTitle trackSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackSectionTitle == null) {
        break missingId;
      }

      id = R.id.userSection;
      ConstraintLayout userSection = ViewBindings.findChildViewById(rootView, id);
      if (userSection == null) {
        break missingId;
      }

      id = R.id.userSectionRecyclerView;
      RecyclerView userSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.userSectionSkeletonTitle;
      TalrevanSkeletonView userSectionSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSectionSkeletonTitle == null) {
        break missingId;
      }

      id = R.id.userSectionTitle;
      TalrevanSectionTitle userSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSectionTitle == null) {
        break missingId;
      }

      id = R.id.videoSection;
      ConstraintLayout videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.videoSectionRecyclerView;
      RecyclerView videoSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoSectionSkeletonTitle;
      TalrevanSkeletonView videoSectionSkeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSectionSkeletonTitle == null) {
        break missingId;
      }

      // This is the last check. Getting past it means every view looked up by id was found.
      id = R.id.videoSectionTitle;
      TalrevanSectionTitle videoSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSectionTitle == null) {
        break missingId;
      }

      // rootView is cast again here for the private field, so both it and rootLayout refer to the
      // root passed in.
      return new FragmentSearchGlobalResultBinding((ConstraintLayout) rootView, albumSection,
          albumSectionRecyclerView, albumSectionSkeletonTitle, albumSectionTitle, beatSection,
          beatSectionRecyclerView, beatSectionSkeletonTitle, beatSectionTitle, hashtagSection,
          hashtagSectionRecyclerView, hashtagSectionSkeletonTitle, hashtagSectionTitle,
          nestedScrollView, noResultMessage, playlistSection, playlistSectionRecyclerView,
          playlistSectionSkeletonTitle, playlistSectionTitle, rootLayout, trackSection,
          trackSectionRecyclerView, trackSectionSkeletonTitle, trackSectionTitle, userSection,
          userSectionRecyclerView, userSectionSkeletonTitle, userSectionTitle, videoSection,
          videoSectionRecyclerView, videoSectionSkeletonTitle, videoSectionTitle);
    }
    // Reached only via a break. getResourceName turns the numeric id into its package:type/entry
    // name. For example, a layout lacking videoSectionTitle yields a message ending in
    // id/videoSectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
