/*
 * Binds R.layout.activity_photo_detail, which holds a navigation bar, a PhotoView and a
 * ProgressBar under a RelativeLayout root. inflate creates the tree and calls bind. bind looks up
 * the three children by id in order and throws on the first one absent. Otherwise it returns a
 * binding whose fields are all non-null. The root is held twice: as the private rootView behind
 * getRoot and as the public rootLayout.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;

public final class ActivityPhotoDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityPhotoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBarRightButton navigationBar, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from that parent. The
    // root is added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Field names differ from the ids here: photoView is found by photo_view and progressBar by
      // progress_bar. Renaming either id in the layout means changing this lookup, not the field.
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root serves as rootLayout by a cast, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rootLayout1 = (RelativeLayout) rootView;

      return new ActivityPhotoDetailBinding((RelativeLayout) rootView, navigationBar, photoView,
          progressBar, rootLayout1);
    }
    // For example, a layout without progress_bar passes the first two checks, leaves id at
    // R.id.progress_bar, and throws with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
