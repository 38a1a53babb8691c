/*
 * inflate attaches the talrevan_tab_bar views to the given parent and then binds against that
 * parent. bind stops with an exception naming the first of its two ids, divider first, that has no
 * view.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talrevan.keakrcomponents.R;

/**
 * Binds the divider image and the Material TabLayout of talrevan_tab_bar.
 */
public final class TalrevanTabBarBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tabDivider;

  /**
   * This field is typed as the Material TabLayout class, so the layout's view with this id must be
   * a TabLayout or a subclass of it.
   */
  @NonNull
  public final TabLayout tabLayout;

  private TalrevanTabBarBinding(@NonNull View rootView, @NonNull ImageView tabDivider,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static TalrevanTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_tab_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanTabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabDivider;
      ImageView tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      // Reached only after the divider was found; a missing tab layout leaves id at R.id.tabLayout
      // for the message below.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new TalrevanTabBarBinding(rootView, tabDivider, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
