/*
 * Binds the email-or-phone sign-up layout into an object with a non-null field for each child. The
 * layout is a ConstraintLayout root holding a ViewPager, a tab bar and a section title. inflate
 * creates the tree and hands it to bind, which resolves the three children by id and throws naming
 * the first one absent.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;

public final class FragmentSignupEmailPhoneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the pager and tab bar references are held. Nothing here connects the two or gives the
   * pager an adapter.
   */
  @NonNull
  public final ViewPager signUpEmailPhonePager;

  @NonNull
  public final TalrevanTabBar signUpEmailPhoneTab;

  @NonNull
  public final TalrevanSectionTitle signUpProfileTitle;

  private FragmentSignupEmailPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager signUpEmailPhonePager, @NonNull TalrevanTabBar signUpEmailPhoneTab,
      @NonNull TalrevanSectionTitle signUpProfileTitle) {
    this.rootView = rootView;
    this.signUpEmailPhonePager = signUpEmailPhonePager;
    this.signUpEmailPhoneTab = signUpEmailPhoneTab;
    this.signUpProfileTitle = signUpProfileTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupEmailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters. Attachment happens below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signup_email_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupEmailPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go pager, then tab bar, then title. A layout missing both the tab bar and the title
    // reports only signUpEmailPhoneTab.
    missingId: {
      id = R.id.signUpEmailPhonePager;
      ViewPager signUpEmailPhonePager = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailPhonePager == null) {
        break missingId;
      }

      id = R.id.signUpEmailPhoneTab;
      TalrevanTabBar signUpEmailPhoneTab = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailPhoneTab == null) {
        break missingId;
      }

      id = R.id.signUpProfileTitle;
      TalrevanSectionTitle signUpProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpProfileTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // only once all children exist.
      return new FragmentSignupEmailPhoneBinding((ConstraintLayout) rootView,
          signUpEmailPhonePager, signUpEmailPhoneTab, signUpProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
