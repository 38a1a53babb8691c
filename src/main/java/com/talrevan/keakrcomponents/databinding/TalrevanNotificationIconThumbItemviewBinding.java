/*
 * Binds the notification row that has an icon, a title, a body text and a rectangle thumbnail.
 * inflate attaches the layout's views to the caller's parent and runs bind on that parent. bind
 * resolves the four children by id and only then creates the binding. When a child is missing,
 * bind throws with the resource name of the first one not found.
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
 * Binding for talrevan_notification_icon_thumb_itemview. Its views are added under the caller's
 * parent, which becomes rootView. A returned binding has every field non-null.
 */
public final class TalrevanNotificationIconThumbItemviewBinding {
  /**
   * Holds whatever view bind was given, which inflate passes as the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView bodyTextView;

  @NonNull
  public final TalrevanIconView talrevanIcon;

  @NonNull
  public final TalrevanRectangleThumbnail talrevanThumbnailView;

  @NonNull
  public final TalrevanSubtitleTextView titleTextView;

  /**
   * Reachable only from bind, so no instance exists with an unresolved view.
   */
  private TalrevanNotificationIconThumbItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView bodyTextView, @NonNull TalrevanIconView talrevanIcon,
      @NonNull TalrevanRectangleThumbnail talrevanThumbnailView,
      @NonNull TalrevanSubtitleTextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.talrevanIcon = talrevanIcon;
    this.talrevanThumbnailView = talrevanThumbnailView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static TalrevanNotificationIconThumbItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" on null despite the annotation, before inflate would attach
    // views to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_notification_icon_thumb_itemview, parent);
    // The root returned by inflate is ignored; parent is the tree that bind searches.
    return bind(parent);
  }

  @NonNull
  public static TalrevanNotificationIconThumbItemviewBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Checks run bodyTextView, talrevanIcon, talrevanThumbnailView, titleTextView. A break leaves
    // id at the failed lookup, so if talrevanIcon is missing the exception names R.id.talrevanIcon
    // and the thumbnail and title are never looked up.
    missingId: {
      id = R.id.bodyTextView;
      TalrevanParagraphTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.talrevanIcon;
      TalrevanIconView talrevanIcon = ViewBindings.findChildViewById(rootView, id);
      if (talrevanIcon == null) {
        break missingId;
      }

      id = R.id.talrevanThumbnailView;
      TalrevanRectangleThumbnail talrevanThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (talrevanThumbnailView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TalrevanSubtitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TalrevanNotificationIconThumbItemviewBinding(rootView, bodyTextView, talrevanIcon,
          talrevanThumbnailView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
