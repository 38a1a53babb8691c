/*
 * Provides typed access to the marquee banner widget's ConstraintLayout container and its
 * RecyclerView. inflate places the layout's views into the supplied parent and binds that parent
 * as root. bind resolves banner_layout and then banner_recycler_view, throwing a
 * NullPointerException that names the first id not found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetMarqueeTextBannerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final RecyclerView bannerRecyclerView;

  private WidgetMarqueeTextBannerBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull RecyclerView bannerRecyclerView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerRecyclerView = bannerRecyclerView;
  }

  @NonNull
  public static WidgetMarqueeTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent and returns parent, so parent is
    // the view that bind searches.
    inflater.inflate(R.layout.widget_marquee_text_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMarqueeTextBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids are snake_case while the fields are camelCase; the error message uses the
      // resource name, so it reads banner_layout, not bannerLayout.
      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_recycler_view;
      RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerView == null) {
        break missingId;
      }

      return new WidgetMarqueeTextBannerBinding(rootView, bannerLayout, bannerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
