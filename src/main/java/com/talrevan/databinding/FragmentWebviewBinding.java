/*
 * Gives typed access to the web-view layout: a ConstraintLayout root with a navigation bar, a
 * progress bar and a WebView, all required. inflate creates the tree and delegates to bind. bind
 * looks up the three children in order and builds the binding or throws, naming the first missing
 * id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class FragmentWebviewBinding {
  /**
   * Private root; getRoot hands out this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final ProgressBar pageLoadProgress;

  @NonNull
  public final WebView webview;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull ProgressBar pageLoadProgress,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.pageLoadProgress = pageLoadProgress;
    this.webview = webview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it at the failed one. With both progress
    // bar and WebView absent, only pageLoadProgress is reported, since it is checked first.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pageLoadProgress;
      ProgressBar pageLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadProgress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after all three children were found; a wrongly typed root throws
      // ClassCastException instead of the exception below.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, navigationBar,
          pageLoadProgress, webview);
    }
    // Resolves the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
