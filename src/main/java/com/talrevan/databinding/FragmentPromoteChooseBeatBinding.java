/*
 * Binds the fragment_promote_choose_beat layout into one object that exposes a beat RecyclerView,
 * a description text, a navigation bar and a no-beat text under a ConstraintLayout root. inflate
 * creates the views and delegates to bind. bind searches the root for the four children in field
 * order. It then either returns the filled holder or throws, naming the first absent id. The
 * fields are final, so a binding always reflects the tree it was built from.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentPromoteChooseBeatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView beatRecyclerView;

  @NonNull
  public final TalrevanBodyTextView chooseBeatDescription;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanBodyTextView noBeatText;

  private FragmentPromoteChooseBeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView beatRecyclerView,
      @NonNull TalrevanBodyTextView chooseBeatDescription, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanBodyTextView noBeatText) {
    this.rootView = rootView;
    this.beatRecyclerView = beatRecyclerView;
    this.chooseBeatDescription = chooseBeatDescription;
    this.navigationBar = navigationBar;
    this.noBeatText = noBeatText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoteChooseBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the view returned here is the layout root. Attachment, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promote_choose_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoteChooseBeatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds the id that failed.
      // For example, if chooseBeatDescription and noBeatText were both absent, id would still be
      // R.id.chooseBeatDescription when control leaves the block.
      id = R.id.beatRecyclerView;
      RecyclerView beatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatRecyclerView == null) {
        break missingId;
      }

      id = R.id.chooseBeatDescription;
      TalrevanBodyTextView chooseBeatDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseBeatDescription == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noBeatText;
      TalrevanBodyTextView noBeatText = ViewBindings.findChildViewById(rootView, id);
      if (noBeatText == null) {
        break missingId;
      }

      return new FragmentPromoteChooseBeatBinding((ConstraintLayout) rootView, beatRecyclerView,
          chooseBeatDescription, navigationBar, noBeatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
