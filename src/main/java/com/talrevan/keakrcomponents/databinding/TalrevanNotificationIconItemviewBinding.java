/*
 * Binds the notification row that has a leading icon, a subtitle-style title, a paragraph body and
 * an arrow icon. inflate attaches the layout's views to the caller's parent and binds that parent.
 * bind finds four children by id and returns a binding only when all four are present; otherwise
 * it throws naming the first one missing.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binding for talrevan_notification_icon_itemview. The views are placed in the caller's parent, which
 * then serves as rootView.
 */
public final class TalrevanNotificationIconItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView arrowIcon;

  @NonNull
  public final TalrevanParagraphTextView bodyTextView;

  /**
   * Distinct from arrowIcon, although both are TalrevanIconView; each is resolved by its own id.
   */
  @NonNull
  public final TalrevanIconView talrevanIcon;

  @NonNull
  public final TalrevanSubtitleTextView titleTextView;

  private TalrevanNotificationIconItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView arrowIcon, @NonNull TalrevanParagraphTextView bodyTextView,
      @NonNull TalrevanIconView talrevanIcon, @NonNull TalrevanSubtitleTextView titleTextView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bodyTextView = bodyTextView;
    this.talrevanIcon = talrevanIcon;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static TalrevanNotificationIconItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is stopped here with the message "parent"; the non-null annotation is not
    // enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_notification_icon_itemview, parent);
    // The lookups in bind run under parent, where inflate just placed the views.
    return bind(parent);
  }

  @NonNull
  public static TalrevanNotificationIconItemviewBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Order of checks: arrowIcon, bodyTextView, talrevanIcon, titleTextView. If only titleTextView
    // is absent, the three earlier lookups succeed, id ends as R.id.titleTextView, and that name
    // goes into the exception.
    missingId: {
      id = R.id.arrowIcon;
      TalrevanIconView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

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

      id = R.id.titleTextView;
      TalrevanSubtitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TalrevanNotificationIconItemviewBinding(rootView, arrowIcon, bodyTextView, talrevanIcon,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
