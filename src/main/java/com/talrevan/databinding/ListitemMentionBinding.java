package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleSimpleItemView;

/**
 * A ViewBinding class for the `listitem_mention.xml` layout file.
 * <p>
 * This class is responsible for binding the views defined in the
 * `listitem_mention.xml` layout to fields within the ListitemMentionBinding instance.
 * The root view of this binding is a {@link TalrevanVPeopleSimpleItemView},
 * and it is also bound to {@link #talrevanVPeopleEmptyItemViewMention}.
 */
public final class ListitemMentionBinding {
  @NonNull
  private final TalrevanVPeopleSimpleItemView rootView;

  /**
   * The TalrevanVPeopleSimpleItemView instance that forms the root of the layout.
   */
  @NonNull
  public final TalrevanVPeopleSimpleItemView talrevanVPeopleEmptyItemViewMention;

  private ListitemMentionBinding(@NonNull TalrevanVPeopleSimpleItemView rootView,
      @NonNull TalrevanVPeopleSimpleItemView talrevanVPeopleEmptyItemViewMention) {
    this.rootView = rootView;
    this.talrevanVPeopleEmptyItemViewMention = talrevanVPeopleEmptyItemViewMention;
  }

  /**
   * Binds the views in the provided {@link View} to the corresponding fields in
   * the {@link ListitemMentionBinding}.
   *
   * @param rootView the root {@link View} of the layout defined in
   *                 {@code listitem_mention.xml}.
   * @return an instance of {@link ListitemMentionBinding} containing the bound views.
   * @throws NullPointerException if the provided {@code rootView} is null.
   */
  @NonNull
  public static ListitemMentionBinding bind(@NonNull View rootView) {
    // This is checked explicitly because @NonNull does not reject a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the layout root is the only bound view. rootView and
    // talrevanVPeopleEmptyItemViewMention therefore hold the same object. A root of another type
    // throws ClassCastException here, not NullPointerException.
    TalrevanVPeopleSimpleItemView talrevanVPeopleEmptyItemViewMention = (TalrevanVPeopleSimpleItemView) rootView;

    return new ListitemMentionBinding((TalrevanVPeopleSimpleItemView) rootView, talrevanVPeopleEmptyItemViewMention);
  }
}
