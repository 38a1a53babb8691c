/*
 * Binds the search view layout's close icon, text field and search icon. inflate adds the layout's
 * views into a required parent and binds over that parent, so the parent doubles as root. bind
 * checks closeIcon, searchEditText and searchIcon in that order and throws on the first missing
 * one.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;

/**
 * Talrevan: databinding for searchview component
 */
public final class TalrevanSearchViewBinding {
  /**
   * A plain View: unlike the search bar bindings, bind applies no cast here, so any view type can
   * serve as the root.
   */
  private final View rootView;

  public final TalrevanIconView closeIcon;

  public final TalrevanEditText searchEditText;

  public final TalrevanIconView searchIcon;

  private TalrevanSearchViewBinding(View rootView, TalrevanIconView closeIcon,
      TalrevanEditText searchEditText, TalrevanIconView searchIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  public static TalrevanSearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating because the views are added into parent and bind then searches
    // parent for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_search_view, parent);
    return bind(parent);
  }

  public static TalrevanSearchViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeIcon;
      TalrevanIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TalrevanEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      TalrevanIconView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new TalrevanSearchViewBinding(rootView, closeIcon, searchEditText, searchIcon);
    }
    // The labeled block exits here with id still set; a missing searchIcon, for example, yields a
    // message ending in id/searchIcon after the two earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
