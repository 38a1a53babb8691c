/*
 * Inflates talrevan_v_keak_itemview straight into a caller's parent, then looks up its four
 * required children beneath that parent. inflate attaches the views first and only then calls
 * bind, so bind can find them. bind also works alone on a parent that already holds them. The
 * children are checked one at a time, and the binding is built only when all four are found, so a
 * returned binding never has a null field.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Typed handles to the children of talrevan_v_keak_itemview after its views are added into a parent;
 * rootView is that parent, not a view the layout creates.
 */
public final class TalrevanVKeakItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView bodyTextView;

  @NonNull
  public final TalrevanRectangleThumbnail keakThumbnail;

  @NonNull
  public final TalrevanIconView moreIcon;

  @NonNull
  public final TalrevanSubtitleTextView titleTextView;

  /**
   * Only bind calls this, after every child has been found, so it just stores what it is given.
   */
  private TalrevanVKeakItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView bodyTextView, @NonNull TalrevanRectangleThumbnail keakThumbnail,
      @NonNull TalrevanIconView moreIcon, @NonNull TalrevanSubtitleTextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.keakThumbnail = keakThumbnail;
    this.moreIcon = moreIcon;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static TalrevanVKeakItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. This check throws before anything is inflated, so a
    // null parent leaves no views half-attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views into parent.
    // Inflating twice into one parent adds a second set, and bind then picks the match in the
    // earliest child.
    inflater.inflate(R.layout.talrevan_v_keak_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVKeakItemviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // The labeled block gives every check one shared exit: only the return inside it avoids the
    // throw below.
    missingId: {
      id = R.id.bodyTextView;
      TalrevanParagraphTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.keakThumbnail;
      TalrevanRectangleThumbnail keakThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (keakThumbnail == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      TalrevanIconView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TalrevanSubtitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TalrevanVKeakItemviewBinding(rootView, bodyTextView, keakThumbnail, moreIcon,
          titleTextView);
    }
    // Example: if bodyTextView is found but keakThumbnail is not, id still holds
    // R.id.keakThumbnail, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
