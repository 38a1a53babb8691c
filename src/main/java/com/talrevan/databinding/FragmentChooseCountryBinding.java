/*
 * Binds the country picker layout. inflate builds fragment_choose_country, and bind fetches the
 * indicator-scroll list and the navigation bar by id and pairs them with the RelativeLayout root.
 * fragmentRootLayout is the root itself, not a child. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dhruvvaishnav.sectionindexrecyclerviewlib.IndicatorScrollRecyclerView;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class FragmentChooseCountryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorScrollRecyclerView chooseCountryRecyclerView;

  @NonNull
  public final RelativeLayout fragmentRootLayout;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  private FragmentChooseCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorScrollRecyclerView chooseCountryRecyclerView,
      @NonNull RelativeLayout fragmentRootLayout, @NonNull TalrevanNavigationBar navigationBar) {
    this.rootView = rootView;
    this.chooseCountryRecyclerView = chooseCountryRecyclerView;
    this.fragmentRootLayout = fragmentRootLayout;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. A true
    // attachToParent then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCountryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chooseCountryRecyclerView;
      IndicatorScrollRecyclerView chooseCountryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryRecyclerView == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing chooseCountryRecyclerView is
      // reported before a wrong root type is, but a wrong root type throws ClassCastException
      // before navigationBar is checked.
      RelativeLayout fragmentRootLayout = (RelativeLayout) rootView;

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      return new FragmentChooseCountryBinding((RelativeLayout) rootView, chooseCountryRecyclerView,
          fragmentRootLayout, navigationBar);
    }
    // id names the lookup that returned null, for example R.id.navigationBar when only the bar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
