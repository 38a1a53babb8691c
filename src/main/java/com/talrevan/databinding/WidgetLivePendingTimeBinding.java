/*
 * Gives typed access to ten text views of the widget_live_pending_time layout: three heading views
 * named for days, hours and minutes, a paragraph label for each, and four separator heading views.
 * Unlike the other two bindings, inflate adds the layout straight into a required parent and then
 * binds the parent itself. The root this object keeps is therefore the caller's ViewGroup, not a
 * newly inflated view. bind looks up the ten ids in order, throws on the first one missing, and
 * builds the object only when all are found.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class WidgetLivePendingTimeBinding {
  /**
   * Held as a plain View with no cast, so bind accepts any root, including the parent passed in
   * from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanHeadingTextView timeLeftDays;

  @NonNull
  public final TalrevanHeadingTextView timeLeftHours;

  @NonNull
  public final TalrevanParagraphTextView timeLeftLabelDays;

  @NonNull
  public final TalrevanParagraphTextView timeLeftLabelHours;

  @NonNull
  public final TalrevanParagraphTextView timeLeftLabelMinutes;

  @NonNull
  public final TalrevanHeadingTextView timeLeftMinutes;

  /**
   * The four separator fields share TalrevanHeadingTextView with the three time fields. That makes
   * seven constructor arguments of one type, and a swap among them would still compile.
   */
  @NonNull
  public final TalrevanHeadingTextView timeLeftSeparatorHour1;

  @NonNull
  public final TalrevanHeadingTextView timeLeftSeparatorHour2;

  @NonNull
  public final TalrevanHeadingTextView timeLeftSeparatorMinute1;

  @NonNull
  public final TalrevanHeadingTextView timeLeftSeparatorMinute2;

  private WidgetLivePendingTimeBinding(@NonNull View rootView,
      @NonNull TalrevanHeadingTextView timeLeftDays, @NonNull TalrevanHeadingTextView timeLeftHours,
      @NonNull TalrevanParagraphTextView timeLeftLabelDays,
      @NonNull TalrevanParagraphTextView timeLeftLabelHours,
      @NonNull TalrevanParagraphTextView timeLeftLabelMinutes,
      @NonNull TalrevanHeadingTextView timeLeftMinutes,
      @NonNull TalrevanHeadingTextView timeLeftSeparatorHour1,
      @NonNull TalrevanHeadingTextView timeLeftSeparatorHour2,
      @NonNull TalrevanHeadingTextView timeLeftSeparatorMinute1,
      @NonNull TalrevanHeadingTextView timeLeftSeparatorMinute2) {
    this.rootView = rootView;
    this.timeLeftDays = timeLeftDays;
    this.timeLeftHours = timeLeftHours;
    this.timeLeftLabelDays = timeLeftLabelDays;
    this.timeLeftLabelHours = timeLeftLabelHours;
    this.timeLeftLabelMinutes = timeLeftLabelMinutes;
    this.timeLeftMinutes = timeLeftMinutes;
    this.timeLeftSeparatorHour1 = timeLeftSeparatorHour1;
    this.timeLeftSeparatorHour2 = timeLeftSeparatorHour2;
    this.timeLeftSeparatorMinute1 = timeLeftSeparatorMinute1;
    this.timeLeftSeparatorMinute2 = timeLeftSeparatorMinute2;
  }

  @NonNull
  public static WidgetLivePendingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This check makes a null parent fail at
    // once with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is not null.
    // Calling inflate twice on the same parent adds a second set of views.
    inflater.inflate(R.layout.widget_live_pending_time, parent);
    // bind searches under parent, so the lookups cover all of parent's children, not only the ones
    // this call added.
    return bind(parent);
  }

  @NonNull
  public static WidgetLivePendingTimeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.timeLeftDays;
      TalrevanHeadingTextView timeLeftDays = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftDays == null) {
        break missingId;
      }

      id = R.id.timeLeftHours;
      TalrevanHeadingTextView timeLeftHours = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftHours == null) {
        break missingId;
      }

      id = R.id.timeLeftLabelDays;
      TalrevanParagraphTextView timeLeftLabelDays = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftLabelDays == null) {
        break missingId;
      }

      id = R.id.timeLeftLabelHours;
      TalrevanParagraphTextView timeLeftLabelHours = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftLabelHours == null) {
        break missingId;
      }

      id = R.id.timeLeftLabelMinutes;
      TalrevanParagraphTextView timeLeftLabelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftLabelMinutes == null) {
        break missingId;
      }

      id = R.id.timeLeftMinutes;
      TalrevanHeadingTextView timeLeftMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftMinutes == null) {
        break missingId;
      }

      id = R.id.timeLeftSeparatorHour1;
      TalrevanHeadingTextView timeLeftSeparatorHour1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftSeparatorHour1 == null) {
        break missingId;
      }

      id = R.id.timeLeftSeparatorHour2;
      TalrevanHeadingTextView timeLeftSeparatorHour2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftSeparatorHour2 == null) {
        break missingId;
      }

      id = R.id.timeLeftSeparatorMinute1;
      TalrevanHeadingTextView timeLeftSeparatorMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftSeparatorMinute1 == null) {
        break missingId;
      }

      id = R.id.timeLeftSeparatorMinute2;
      TalrevanHeadingTextView timeLeftSeparatorMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftSeparatorMinute2 == null) {
        break missingId;
      }

      return new WidgetLivePendingTimeBinding(rootView, timeLeftDays, timeLeftHours,
          timeLeftLabelDays, timeLeftLabelHours, timeLeftLabelMinutes, timeLeftMinutes,
          timeLeftSeparatorHour1, timeLeftSeparatorHour2, timeLeftSeparatorMinute1,
          timeLeftSeparatorMinute2);
    }
    // Reached only through a break. The message carries the full resource name of the missing id;
    // for example, a missing timeLeftMinutes gives a name ending in id/timeLeftMinutes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
