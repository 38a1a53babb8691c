/*
 * Gives typed access to the studio catalog screen, a ConstraintLayout containing two image
 * buttons, two RecyclerViews, a transcode progress view, a navigation bar, a nested scroll view, a
 * LinearLayout and a section title. inflate builds the tree and hands its root to bind. bind
 * resolves nine children by id in a fixed order and fails on the first one absent. rootLayout and
 * getRoot both yield the root view bind received.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.TalrevanImageButton;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;

public final class FragmentStudioCatalogBinding {
  /**
   * Backs getRoot. It is the same object as the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanImageButton catalogAcapella;

  @NonNull
  public final TalrevanImageButton catalogCustomBeat;

  /**
   * Filled from R.id.catalog_recycler_view. The id is the only thing that separates it from the
   * other RecyclerView field.
   */
  @NonNull
  public final RecyclerView catalogRecyclerView;

  @NonNull
  public final TalrevanProgressView custombeatTranscodeProgress;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Set by bind to the root itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout studioCatalogCustomOrAcapella;

  /**
   * Filled from R.id.studio_catalog_new_beats_recycler_view. Sharing a type with
   * catalogRecyclerView means a mix-up between the two would still compile.
   */
  @NonNull
  public final RecyclerView studioCatalogNewBeatsRecyclerView;

  @NonNull
  public final TalrevanSectionTitle studioCatalogNewBeatsTitle;

  private FragmentStudioCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanImageButton catalogAcapella, @NonNull TalrevanImageButton catalogCustomBeat,
      @NonNull RecyclerView catalogRecyclerView,
      @NonNull TalrevanProgressView custombeatTranscodeProgress,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout studioCatalogCustomOrAcapella,
      @NonNull RecyclerView studioCatalogNewBeatsRecyclerView,
      @NonNull TalrevanSectionTitle studioCatalogNewBeatsTitle) {
    this.rootView = rootView;
    this.catalogAcapella = catalogAcapella;
    this.catalogCustomBeat = catalogCustomBeat;
    this.catalogRecyclerView = catalogRecyclerView;
    this.custombeatTranscodeProgress = custombeatTranscodeProgress;
    this.navigationBar = navigationBar;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.studioCatalogCustomOrAcapella = studioCatalogCustomOrAcapella;
    this.studioCatalogNewBeatsRecyclerView = studioCatalogNewBeatsRecyclerView;
    this.studioCatalogNewBeatsTitle = studioCatalogNewBeatsTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false uses the parent for layout params only. Adding the root
    // is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_studio_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioCatalogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: if catalog_acapella and catalog_custom_beat resolve but catalog_recycler_view does
    // not, id is R.id.catalog_recycler_view at the break. The remaining six lookups are skipped.
    missingId: {
      id = R.id.catalog_acapella;
      // findChildViewById searches the whole subtree under the root, so these buttons are found at
      // any nesting depth. The variable's type sets the returned class, and a view of another
      // class throws ClassCastException.
      TalrevanImageButton catalogAcapella = ViewBindings.findChildViewById(rootView, id);
      if (catalogAcapella == null) {
        break missingId;
      }

      id = R.id.catalog_custom_beat;
      TalrevanImageButton catalogCustomBeat = ViewBindings.findChildViewById(rootView, id);
      if (catalogCustomBeat == null) {
        break missingId;
      }

      id = R.id.catalog_recycler_view;
      RecyclerView catalogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catalogRecyclerView == null) {
        break missingId;
      }

      id = R.id.custombeat_transcode_progress;
      TalrevanProgressView custombeatTranscodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (custombeatTranscodeProgress == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // No lookup is needed because this is the root. The cast throws ClassCastException for a
      // non-ConstraintLayout root before the last three children are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // A missing view here, after the cast has passed, still reports through the shared error
      // path.
      id = R.id.studio_catalog_custom_or_acapella;
      LinearLayout studioCatalogCustomOrAcapella = ViewBindings.findChildViewById(rootView, id);
      if (studioCatalogCustomOrAcapella == null) {
        break missingId;
      }

      id = R.id.studio_catalog_new_beats_recycler_view;
      RecyclerView studioCatalogNewBeatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (studioCatalogNewBeatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.studio_catalog_new_beats_title;
      TalrevanSectionTitle studioCatalogNewBeatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (studioCatalogNewBeatsTitle == null) {
        break missingId;
      }

      // Several parameters share a type: two TalrevanImageButtons and two RecyclerViews. A swap
      // between them would still compile, so keep these arguments in the constructor's order.
      return new FragmentStudioCatalogBinding((ConstraintLayout) rootView, catalogAcapella,
          catalogCustomBeat, catalogRecyclerView, custombeatTranscodeProgress, navigationBar,
          nestedScrollView, rootLayout, studioCatalogCustomOrAcapella,
          studioCatalogNewBeatsRecyclerView, studioCatalogNewBeatsTitle);
    }
    // Every path here comes from a break, so id names the lookup that returned null.
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
