/*
 * Binds the complete-profile layout. inflate builds the view without attaching it, adds it to
 * parent only on request, and passes the new root to bind. bind finds twelve children by id and
 * takes the root itself as mainLayout; a NullPointerException names the first child it cannot
 * find. The same ConstraintLayout ends up in both the private root field and mainLayout, so the
 * two are interchangeable.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.navigation.buttonbar.TalrevanButtonBar;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class TalrevanCompleteProfileViewBinding {
  /**
   * Holds the same object as mainLayout, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseArrow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final ImageView imageView;

  /**
   * Comes from the root view, not from a child lookup. It can never be missing, but a root that is
   * not a ConstraintLayout throws ClassCastException, and only after the first five lookups have
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TalrevanHeadingTextView purcentageDisplay;

  @NonNull
  public final TalrevanHeadingTextView purcentageTextView;

  @NonNull
  public final TalrevanHeadingTextView purcentageTextView2;

  @NonNull
  public final TalrevanButtonBar tasklist;

  @NonNull
  public final TalrevanParagraphTextView textView3;

  @NonNull
  public final TalrevanParagraphTextView textView4;

  private TalrevanCompleteProfileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseArrow, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout container2, @NonNull ImageView expandArrow,
      @NonNull ImageView imageView, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull TalrevanHeadingTextView purcentageDisplay,
      @NonNull TalrevanHeadingTextView purcentageTextView,
      @NonNull TalrevanHeadingTextView purcentageTextView2, @NonNull TalrevanButtonBar tasklist,
      @NonNull TalrevanParagraphTextView textView3, @NonNull TalrevanParagraphTextView textView4) {
    this.rootView = rootView;
    this.collapseArrow = collapseArrow;
    this.container = container;
    this.container2 = container2;
    this.expandArrow = expandArrow;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.purcentageDisplay = purcentageDisplay;
    this.purcentageTextView = purcentageTextView;
    this.purcentageTextView2 = purcentageTextView2;
    this.tasklist = tasklist;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @NonNull
  public static TalrevanCompleteProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the layout's root get layout params from
    // parent without being added to it yet.
    View root = inflater.inflate(R.layout.talrevan_complete_profile_view, parent, false);
    if (attachToParent) {
      // On this path parent must be a real ViewGroup. Otherwise it serves only as the inflation
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanCompleteProfileViewBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so the failure path below the block can report which
    // view was absent.
    int id;
    missingId: {
      // findChildViewById searches only the root's children, which is why mainLayout is taken from
      // rootView directly rather than looked up. Its generic return is cast on assignment, so a
      // child with this id but another class throws ClassCastException.
      id = R.id.collapseArrow;
      ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root view itself is the main layout
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purcentageDisplay;
      TalrevanHeadingTextView purcentageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (purcentageDisplay == null) {
        break missingId;
      }

      id = R.id.purcentageTextView;
      TalrevanHeadingTextView purcentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (purcentageTextView == null) {
        break missingId;
      }

      id = R.id.purcentageTextView2;
      TalrevanHeadingTextView purcentageTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (purcentageTextView2 == null) {
        break missingId;
      }

      id = R.id.tasklist;
      TalrevanButtonBar tasklist = ViewBindings.findChildViewById(rootView, id);
      if (tasklist == null) {
        break missingId;
      }

      id = R.id.textView3;
      TalrevanParagraphTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TalrevanParagraphTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // mainLayout appears twice here, once as the root and once as the public field.
      return new TalrevanCompleteProfileViewBinding(mainLayout, collapseArrow,
          container, container2, expandArrow, imageView, mainLayout, progressBar,
          purcentageDisplay, purcentageTextView, purcentageTextView2, tasklist, textView3,
          textView4);
    }
    // This is reached only via a break. For a layout that lacks both progressBar and tasklist, the
    // message names progressBar, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
