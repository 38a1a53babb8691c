/*
 * Binds a layout holding an icon and two heading text views, inflated straight into a container
 * the caller supplies. inflate adds the layout's children to that container and passes the
 * container to bind. bind looks up each required child by id and either builds a binding holding
 * all of them or throws, naming the first child it could not find. The container itself is kept as
 * the root, so the fields point at views inside the caller's own view group.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetQuestDashboardEntranceBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView primaryIcon;

  @NonNull
  public final TalrevanHeadingTextView primaryTextView;

  @NonNull
  public final TalrevanHeadingTextView secondaryTextView;

  private WidgetQuestDashboardEntranceBinding(@NonNull View rootView,
      @NonNull TalrevanIconView primaryIcon, @NonNull TalrevanHeadingTextView primaryTextView,
      @NonNull TalrevanHeadingTextView secondaryTextView) {
    this.rootView = rootView;
    this.primaryIcon = primaryIcon;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @NonNull
  public static WidgetQuestDashboardEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though the parameter is marked non-null, so a null parent fails here
    // with a message naming it rather than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent
    // itself and not a newly created view.
    inflater.inflate(R.layout.widget_quest_dashboard_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetQuestDashboardEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, keeping its id for the error.
    int id;
    // Lookups go in a fixed order: icon, then primary text, then secondary text. If both text
    // views are absent, the error names only primaryTextView.
    missingId: {
      id = R.id.primaryIcon;
      TalrevanIconView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      TalrevanHeadingTextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TalrevanHeadingTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      return new WidgetQuestDashboardEntranceBinding(rootView, primaryIcon, primaryTextView,
          secondaryTextView);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message ends
    // with something like ":id/secondaryTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
