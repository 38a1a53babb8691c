/*
 * Binds the album-creation layout to typed references for its cover area, title, year and genre
 * form fields, navigation bar and publish button. The root itself is also exposed as the public
 * field root. Both inflate overloads build R.layout.activity_create_album and defer to bind, which
 * looks children up in a fixed order and throws on the first absent one. No getRoot is declared
 * here, so root is the public way to reach the top view.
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
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.forms.titled.TitledCounterFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledSelectFormField;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class ActivityCreateAlbumBinding {
  /**
   * Holds the same object as root, since both come from rootView in bind. It is private and has no
   * getter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under cover_background satisfies the lookup.
   */
  @NonNull
  public final View coverBackground;

  @NonNull
  public final TalrevanLargeCircleButton coverBackgroundShadowIcon;

  @NonNull
  public final TalrevanLargeCircleButton coverTalrevanShadowIconEdit;

  @NonNull
  public final TalrevanSquareThumbnail coverTalrevanSquareThumbnail;

  @NonNull
  public final TitledSelectFormField genresEditText;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanLargePrimaryButton publishButton;

  /**
   * Public handle on the top ConstraintLayout, identical to rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TitledCounterFormField titleEditText;

  @NonNull
  public final TitledFormField yearEditText;

  /**
   * Arguments arrive in field order. root and rootView receive the same instance.
   */
  private ActivityCreateAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverBackground, @NonNull TalrevanLargeCircleButton coverBackgroundShadowIcon,
      @NonNull TalrevanLargeCircleButton coverTalrevanShadowIconEdit,
      @NonNull TalrevanSquareThumbnail coverTalrevanSquareThumbnail,
      @NonNull TitledSelectFormField genresEditText, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanLargePrimaryButton publishButton, @NonNull ConstraintLayout root,
      @NonNull TitledCounterFormField titleEditText, @NonNull TitledFormField yearEditText) {
    this.rootView = rootView;
    this.coverBackground = coverBackground;
    this.coverBackgroundShadowIcon = coverBackgroundShadowIcon;
    this.coverTalrevanShadowIconEdit = coverTalrevanShadowIconEdit;
    this.coverTalrevanSquareThumbnail = coverTalrevanSquareThumbnail;
    this.genresEditText = genresEditText;
    this.navigationBar = navigationBar;
    this.publishButton = publishButton;
    this.root = root;
    this.titleEditText = titleEditText;
    this.yearEditText = yearEditText;
  }

  @NonNull
  public static ActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, while
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_create_album, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAlbumBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.cover_background;
      View coverBackground = ViewBindings.findChildViewById(rootView, id);
      if (coverBackground == null) {
        break missingId;
      }

      id = R.id.cover_background_shadow_icon;
      // coverBackgroundShadowIcon and coverTalrevanShadowIconEdit share a type, so a swapped id in
      // the layout would bind without error.
      TalrevanLargeCircleButton coverBackgroundShadowIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverBackgroundShadowIcon == null) {
        break missingId;
      }

      id = R.id.cover_talrevan_shadow_icon_edit;
      TalrevanLargeCircleButton coverTalrevanShadowIconEdit = ViewBindings.findChildViewById(rootView, id);
      if (coverTalrevanShadowIconEdit == null) {
        break missingId;
      }

      id = R.id.cover_talrevan_square_thumbnail;
      TalrevanSquareThumbnail coverTalrevanSquareThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (coverTalrevanSquareThumbnail == null) {
        break missingId;
      }

      id = R.id.genres_edit_text;
      TitledSelectFormField genresEditText = ViewBindings.findChildViewById(rootView, id);
      if (genresEditText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.publish_button;
      TalrevanLargePrimaryButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // The cast sits between lookups and uses no id. A root that is not a ConstraintLayout fails
      // here with ClassCastException before title_edit_text and year_edit_text are checked, and id
      // still holds publish_button's.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_edit_text;
      TitledCounterFormField titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.year_edit_text;
      TitledFormField yearEditText = ViewBindings.findChildViewById(rootView, id);
      if (yearEditText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object already held in
      // root.
      return new ActivityCreateAlbumBinding((ConstraintLayout) rootView, coverBackground,
          coverBackgroundShadowIcon, coverTalrevanShadowIconEdit, coverTalrevanSquareThumbnail,
          genresEditText, navigationBar, publishButton, root, titleEditText, yearEditText);
    }
    // Reached only by a break, with id naming the first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
