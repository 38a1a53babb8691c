/*
 * Binds the account-deletion screen: a navigation bar, a divider, two titled text sections, and
 * two secondary buttons. There are two entry points. inflate builds the layout from resources and
 * passes the new root to bind, while bind alone works on a view tree that already exists. bind
 * requires eight ids and throws an error naming the first one absent. getRoot gives the caller the
 * root ConstraintLayout to install.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class FragmentDeleteAccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class at that id satisfies the lookup.
   */
  @NonNull
  public final View deleteAccountDivider;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanLargeSecondaryButton settingsDeleteAccountBtn;

  @NonNull
  public final TalrevanBodyTextView settingsDeleteAccountSectionBeforeDisableContent;

  @NonNull
  public final TalrevanHeadingTextView settingsDeleteAccountSectionBeforeDisableTitle;

  @NonNull
  public final TalrevanBodyTextView settingsDeleteAccountSectionDisableContent;

  @NonNull
  public final TalrevanHeadingTextView settingsDeleteAccountSectionDisableTitle;

  @NonNull
  public final TalrevanLargeSecondaryButton settingsDeleteAccountSendMessage;

  private FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View deleteAccountDivider, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanLargeSecondaryButton settingsDeleteAccountBtn,
      @NonNull TalrevanBodyTextView settingsDeleteAccountSectionBeforeDisableContent,
      @NonNull TalrevanHeadingTextView settingsDeleteAccountSectionBeforeDisableTitle,
      @NonNull TalrevanBodyTextView settingsDeleteAccountSectionDisableContent,
      @NonNull TalrevanHeadingTextView settingsDeleteAccountSectionDisableTitle,
      @NonNull TalrevanLargeSecondaryButton settingsDeleteAccountSendMessage) {
    this.rootView = rootView;
    this.deleteAccountDivider = deleteAccountDivider;
    this.navigationBar = navigationBar;
    this.settingsDeleteAccountBtn = settingsDeleteAccountBtn;
    this.settingsDeleteAccountSectionBeforeDisableContent = settingsDeleteAccountSectionBeforeDisableContent;
    this.settingsDeleteAccountSectionBeforeDisableTitle = settingsDeleteAccountSectionBeforeDisableTitle;
    this.settingsDeleteAccountSectionDisableContent = settingsDeleteAccountSectionDisableContent;
    this.settingsDeleteAccountSectionDisableTitle = settingsDeleteAccountSectionDisableTitle;
    this.settingsDeleteAccountSendMessage = settingsDeleteAccountSendMessage;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument; when inflate was used, this is
   * the view it created.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while inflating with attachToRoot false lets LayoutInflater build layout params
   * for that parent without adding the view. The binding then adds the view itself only when
   * attachToParent is true. A null parent works only with attachToParent false, because otherwise
   * addView is called on it.
   */
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.fragment_delete_account must contain every id that bind requires, or the newly
    // inflated view fails inside bind.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in order and breaks out at the first null. Each lookup is made by
   * R.id constant, so renaming a field does not change which view it receives; the snake_case ids
   * simply map to camelCase field names.
   */
  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteAccountDivider;
      View deleteAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDivider == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_btn;
      TalrevanLargeSecondaryButton settingsDeleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountBtn == null) {
        break missingId;
      }

      // The content view is looked up before its title, so when both are absent the error names
      // the content id.
      id = R.id.settings_delete_account_section_before_disable_content;
      TalrevanBodyTextView settingsDeleteAccountSectionBeforeDisableContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountSectionBeforeDisableContent == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_section_before_disable_title;
      TalrevanHeadingTextView settingsDeleteAccountSectionBeforeDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountSectionBeforeDisableTitle == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_section_disable_content;
      TalrevanBodyTextView settingsDeleteAccountSectionDisableContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountSectionDisableContent == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_section_disable_title;
      TalrevanHeadingTextView settingsDeleteAccountSectionDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountSectionDisableTitle == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_send_message;
      TalrevanLargeSecondaryButton settingsDeleteAccountSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountSendMessage == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all eight children have been found.
      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, deleteAccountDivider,
          navigationBar, settingsDeleteAccountBtn, settingsDeleteAccountSectionBeforeDisableContent,
          settingsDeleteAccountSectionBeforeDisableTitle, settingsDeleteAccountSectionDisableContent,
          settingsDeleteAccountSectionDisableTitle, settingsDeleteAccountSendMessage);
    }
    // For example, if only the send-message button is missing, the message ends in
    // id/settings_delete_account_send_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
