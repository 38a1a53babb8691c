/*
 * Gives typed access to the parts of a month-style calendar in talrevan_quest_calendar: a header
 * with text and previous and next icons, a row of weekday labels, and a GridView for the days.
 * inflate builds the tree, optionally attaches it to a parent, and passes the layout root to bind.
 * bind checks all thirteen children in a fixed order: grid, header layout, header text, next,
 * previous, weekday labels 1 to 7, then the weekday row. It stops at the first one that is
 * missing. The shown code only exposes these views; it fills no header text and sets no grid
 * adapter.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

/**
 * Binds talrevan_quest_calendar: the header layout and text, the previous and next icons, seven
 * weekday labels, the calendarWeekdays LinearLayout and a GridView. The root must be a
 * ConstraintLayout, and all thirteen children are required.
 */
public final class TalrevanQuestCalendarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a plain GridView. Its cells come from whatever adapter a caller sets, since nothing
   * here supplies one.
   */
  @NonNull
  public final GridView calendarGrid;

  @NonNull
  public final ConstraintLayout calendarHeaderLayout;

  @NonNull
  public final TalrevanHeadingTextView calendarHeaderText;

  /**
   * calendarNext and calendarPrevious share the TalrevanIconTwoStateView type, so only their ids
   * tell them apart.
   */
  @NonNull
  public final TalrevanIconTwoStateView calendarNext;

  @NonNull
  public final TalrevanIconTwoStateView calendarPrevious;

  /**
   * The seven weekday labels are separate fields, each looked up by its own numbered id. Nothing
   * here ties a number to a particular day.
   */
  @NonNull
  public final TalrevanBodyTextView calendarWeekday1;

  @NonNull
  public final TalrevanBodyTextView calendarWeekday2;

  @NonNull
  public final TalrevanBodyTextView calendarWeekday3;

  @NonNull
  public final TalrevanBodyTextView calendarWeekday4;

  @NonNull
  public final TalrevanBodyTextView calendarWeekday5;

  @NonNull
  public final TalrevanBodyTextView calendarWeekday6;

  @NonNull
  public final TalrevanBodyTextView calendarWeekday7;

  /**
   * The LinearLayout that holds the weekday row is looked up by id like the other children, after
   * the seven labels.
   */
  @NonNull
  public final LinearLayout calendarWeekdays;

  private TalrevanQuestCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView calendarGrid, @NonNull ConstraintLayout calendarHeaderLayout,
      @NonNull TalrevanHeadingTextView calendarHeaderText,
      @NonNull TalrevanIconTwoStateView calendarNext,
      @NonNull TalrevanIconTwoStateView calendarPrevious,
      @NonNull TalrevanBodyTextView calendarWeekday1, @NonNull TalrevanBodyTextView calendarWeekday2,
      @NonNull TalrevanBodyTextView calendarWeekday3, @NonNull TalrevanBodyTextView calendarWeekday4,
      @NonNull TalrevanBodyTextView calendarWeekday5, @NonNull TalrevanBodyTextView calendarWeekday6,
      @NonNull TalrevanBodyTextView calendarWeekday7, @NonNull LinearLayout calendarWeekdays) {
    this.rootView = rootView;
    this.calendarGrid = calendarGrid;
    this.calendarHeaderLayout = calendarHeaderLayout;
    this.calendarHeaderText = calendarHeaderText;
    this.calendarNext = calendarNext;
    this.calendarPrevious = calendarPrevious;
    this.calendarWeekday1 = calendarWeekday1;
    this.calendarWeekday2 = calendarWeekday2;
    this.calendarWeekday3 = calendarWeekday3;
    this.calendarWeekday4 = calendarWeekday4;
    this.calendarWeekday5 = calendarWeekday5;
    this.calendarWeekday6 = calendarWeekday6;
    this.calendarWeekday7 = calendarWeekday7;
    this.calendarWeekdays = calendarWeekdays;
  }

  @NonNull
  public static TalrevanQuestCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if any, only supplies layout params, and root is the
    // layout's top view.
    View root = inflater.inflate(R.layout.talrevan_quest_calendar, parent, false);
    // Attaching happens by hand, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanQuestCalendarBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The resource ids in this layout are snake_case while the fields are camelCase. An error
      // message therefore shows the resource name: a missing grid reports an entry named
      // calendar_grid, not calendarGrid.
      id = R.id.calendar_grid;
      GridView calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.calendar_header_layout;
      ConstraintLayout calendarHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeaderLayout == null) {
        break missingId;
      }

      id = R.id.calendar_header_text;
      TalrevanHeadingTextView calendarHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeaderText == null) {
        break missingId;
      }

      id = R.id.calendar_next;
      TalrevanIconTwoStateView calendarNext = ViewBindings.findChildViewById(rootView, id);
      if (calendarNext == null) {
        break missingId;
      }

      id = R.id.calendar_previous;
      TalrevanIconTwoStateView calendarPrevious = ViewBindings.findChildViewById(rootView, id);
      if (calendarPrevious == null) {
        break missingId;
      }

      // Each weekday label is checked one at a time. If labels 4 and 6 are both missing, the
      // message names only calendar_weekday_4, because the block exits at the first null.
      id = R.id.calendar_weekday_1;
      TalrevanBodyTextView calendarWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekday1 == null) {
        break missingId;
      }

      id = R.id.calendar_weekday_2;
      TalrevanBodyTextView calendarWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekday2 == null) {
        break missingId;
      }

      id = R.id.calendar_weekday_3;
      TalrevanBodyTextView calendarWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekday3 == null) {
        break missingId;
      }

      id = R.id.calendar_weekday_4;
      TalrevanBodyTextView calendarWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekday4 == null) {
        break missingId;
      }

      id = R.id.calendar_weekday_5;
      TalrevanBodyTextView calendarWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekday5 == null) {
        break missingId;
      }

      id = R.id.calendar_weekday_6;
      TalrevanBodyTextView calendarWeekday6 = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekday6 == null) {
        break missingId;
      }

      id = R.id.calendar_weekday_7;
      TalrevanBodyTextView calendarWeekday7 = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekday7 == null) {
        break missingId;
      }

      id = R.id.calendar_weekdays;
      LinearLayout calendarWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekdays == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded. The root cast then throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new TalrevanQuestCalendarBinding((ConstraintLayout) rootView, calendarGrid,
          calendarHeaderLayout, calendarHeaderText, calendarNext, calendarPrevious,
          calendarWeekday1, calendarWeekday2, calendarWeekday3, calendarWeekday4, calendarWeekday5,
          calendarWeekday6, calendarWeekday7, calendarWeekdays);
    }
    // id holds the last id assigned before the break, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
