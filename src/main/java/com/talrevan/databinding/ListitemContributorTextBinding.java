/*
 * Binds the listitem_contributor_text layout, whose root is a TalrevanVPeopleTextItemView, to a
 * holder with typed access. inflate creates the view and then delegates to bind, so both entry
 * points share one null check and one cast.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleTextItemView;

public final class ListitemContributorTextBinding {
  @NonNull
  private final TalrevanVPeopleTextItemView rootView;

  @NonNull
  public final TalrevanVPeopleTextItemView contributorTextItemView;

  private ListitemContributorTextBinding(@NonNull TalrevanVPeopleTextItemView rootView,
      @NonNull TalrevanVPeopleTextItemView contributorTextItemView) {
    this.rootView = rootView;
    this.contributorTextItemView = contributorTextItemView;
  }

  @NonNull
  public TalrevanVPeopleTextItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemContributorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params; attaching happens
    // on the next step when asked.
    View root = inflater.inflate(R.layout.listitem_contributor_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemContributorTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; the same object becomes both rootView
    // and contributorTextItemView.
    TalrevanVPeopleTextItemView contributorTextItemView = (TalrevanVPeopleTextItemView) rootView;

    return new ListitemContributorTextBinding((TalrevanVPeopleTextItemView) rootView,
        contributorTextItemView);
  }
}
