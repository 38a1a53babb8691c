/*
 * Exposes the fifteen views of the fragment_track_upload layout as final typed fields: form fields
 * for title, album, genres and moods, an album switch, cover image controls, two paragraph texts,
 * a publish button, a progress view and the navigation bar. inflate builds the tree detached,
 * optionally attaches it, and passes the root to bind. bind resolves fourteen children one at a
 * time in a fixed order and throws on the first absent ID. The root ConstraintLayout is published
 * through the root field.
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
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.forms.titled.TitledCounterFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledSelectFormField;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleSwitchItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class FragmentTrackUploadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitledSelectFormField albumEditText;

  @NonNull
  public final TalrevanSimpleSwitchItemView albumToggleItem;

  @NonNull
  public final TalrevanParagraphTextView conditionTextView;

  /**
   * Declared as a plain View, so any view type under cover_background satisfies the lookup.
   */
  @NonNull
  public final View coverBackground;

  /**
   * The cover uses two circle buttons of the same type, told apart only by their IDs
   * cover_background_shadow_icon and cover_talrevan_shadow_icon_edit.
   */
  @NonNull
  public final TalrevanLargeCircleButton coverBackgroundShadowIcon;

  @NonNull
  public final TalrevanLargeCircleButton coverTalrevanShadowIconEdit;

  @NonNull
  public final TalrevanSquareThumbnail coverTalrevanSquareThumbnail;

  @NonNull
  public final TitledSelectFormField genresEditText;

  @NonNull
  public final TitledSelectFormField moodsEditText;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanLargePrimaryButton publishButton;

  @NonNull
  public final TalrevanParagraphTextView rightsTextView;

  /**
   * Holds the same object as the private rootView. No getRoot accessor is declared in this class,
   * so this field is how callers reach the top layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TitledCounterFormField titleEditText;

  @NonNull
  public final TalrevanProgressView uploadingProgress;

  /**
   * Parameter order here must match the argument order at the return in bind; the three
   * TitledSelectFormField arguments and the two TalrevanLargeCircleButton arguments share a type,
   * so a swap would still compile and would silently bind the wrong views.
   */
  private FragmentTrackUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledSelectFormField albumEditText,
      @NonNull TalrevanSimpleSwitchItemView albumToggleItem,
      @NonNull TalrevanParagraphTextView conditionTextView, @NonNull View coverBackground,
      @NonNull TalrevanLargeCircleButton coverBackgroundShadowIcon,
      @NonNull TalrevanLargeCircleButton coverTalrevanShadowIconEdit,
      @NonNull TalrevanSquareThumbnail coverTalrevanSquareThumbnail,
      @NonNull TitledSelectFormField genresEditText,
      @NonNull TitledSelectFormField moodsEditText, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanLargePrimaryButton publishButton,
      @NonNull TalrevanParagraphTextView rightsTextView, @NonNull ConstraintLayout root,
      @NonNull TitledCounterFormField titleEditText, @NonNull TalrevanProgressView uploadingProgress) {
    this.rootView = rootView;
    this.albumEditText = albumEditText;
    this.albumToggleItem = albumToggleItem;
    this.conditionTextView = conditionTextView;
    this.coverBackground = coverBackground;
    this.coverBackgroundShadowIcon = coverBackgroundShadowIcon;
    this.coverTalrevanShadowIconEdit = coverTalrevanShadowIconEdit;
    this.coverTalrevanSquareThumbnail = coverTalrevanSquareThumbnail;
    this.genresEditText = genresEditText;
    this.moodsEditText = moodsEditText;
    this.navigationBar = navigationBar;
    this.publishButton = publishButton;
    this.rightsTextView = rightsTextView;
    this.root = root;
    this.titleEditText = titleEditText;
    this.uploadingProgress = uploadingProgress;
  }

  @NonNull
  public static FragmentTrackUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_track_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackUploadBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Example: if condition_text_view and publish_button are both absent, the break happens at the
    // third lookup with id set to condition_text_view, and the exception names only that view.
    missingId: {
      id = R.id.album_edit_text;
      TitledSelectFormField albumEditText = ViewBindings.findChildViewById(rootView, id);
      if (albumEditText == null) {
        break missingId;
      }

      id = R.id.album_toggle_item;
      TalrevanSimpleSwitchItemView albumToggleItem = ViewBindings.findChildViewById(rootView, id);
      if (albumToggleItem == null) {
        break missingId;
      }

      id = R.id.condition_text_view;
      TalrevanParagraphTextView conditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionTextView == null) {
        break missingId;
      }

      id = R.id.cover_background;
      View coverBackground = ViewBindings.findChildViewById(rootView, id);
      if (coverBackground == null) {
        break missingId;
      }

      id = R.id.cover_background_shadow_icon;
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

      id = R.id.moods_edit_text;
      TitledSelectFormField moodsEditText = ViewBindings.findChildViewById(rootView, id);
      if (moodsEditText == null) {
        break missingId;
      }

      // This layout uses the ID navigation_bar, while the other layouts here use navigationBar;
      // renaming either in the XML breaks this lookup.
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

      id = R.id.rights_text_view;
      TalrevanParagraphTextView rightsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightsTextView == null) {
        break missingId;
      }

      // The root is not a child lookup and cannot be missing. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout, before the last two children are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_edit_text;
      TitledCounterFormField titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.uploading_progress;
      TalrevanProgressView uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      // rootView is cast again here for the private field, so rootView and root refer to the same
      // object.
      return new FragmentTrackUploadBinding((ConstraintLayout) rootView, albumEditText,
          albumToggleItem, conditionTextView, coverBackground, coverBackgroundShadowIcon,
          coverTalrevanShadowIconEdit, coverTalrevanSquareThumbnail, genresEditText, moodsEditText,
          navigationBar, publishButton, rightsTextView, root, titleEditText, uploadingProgress);
    }
    // Reached only through a break, so id always names a view from the fourteen lookups above,
    // never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
