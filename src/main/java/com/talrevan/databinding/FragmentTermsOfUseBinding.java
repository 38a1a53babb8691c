/*
 * Wraps the fragment_terms_of_use layout so callers reach its navigation bar and WebView through
 * typed fields. inflate creates the tree, attaches it only on request, and hands the root to bind,
 * which resolves both children and returns the binding or throws.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class FragmentTermsOfUseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final WebView webview;

  private FragmentTermsOfUseBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.webview = webview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is dereferenced only when attachToParent is true, so a null parent works for detached
    // inflation.
    View root = inflater.inflate(R.layout.fragment_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfUseBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    missingId: {
      id = R.id.navigationBar;
      // navigationBar is checked first, so a layout missing both views reports navigationBar
      // rather than webview.
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentTermsOfUseBinding((RelativeLayout) rootView, navigationBar, webview);
    }
    // id keeps the last value set before the break, so getResourceName returns the full
    // package:type/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
