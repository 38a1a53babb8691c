/*
 * Maps an intro card's type string to what the card shows and what its two buttons do. bindType
 * stores the type and listener and picks the background drawable. Only when a view is attached
 * does it also push the image, title, description and action labels; prize and quest variants
 * mostly reuse their base type with a few different texts. The two click handlers switch on the
 * stored type again and call the matching listener callback. The presenter pushes no content to a
 * view attached after bindType until bindType runs again.
 */
package com.talrevan.ui.studionew.intro;

import com.talrevan.app.R;
import com.talrevan.ui.base.BasePresenter;

import javax.inject.Inject;

public class StudioIntroItemPresenter extends BasePresenter<StudioIntroItemMvpView> {

  /**
   * Set by bindType and cleared by detachView; the click handlers call it without a check.
   */
  private StudioIntroItemView.StudioIntroItemListener mListener;
  /**
   * Stays 0 until a known type is bound, and keeps its previous value if an unknown type is bound
   * later.
   */
  private int mBackgroundResource;
  /**
   * The click handlers do nothing while this is null, that is, before the first bindType.
   */
  private String mIntroType;

  @Inject StudioIntroItemPresenter() {
  }

  public void bindType(String type, StudioIntroItemView.StudioIntroItemListener listener) {
    mIntroType = type;
    mListener = listener;

    // A switch on a null String throws NullPointerException. An unknown type matches no case and
    // leaves the background and the view unchanged.
    switch (type) {
      case "studio_intro_type_clip":
      case "studio_intro_type_clip_for_prize":
      case "studio_intro_type_clip_for_quest":
        // The background is set even with no view attached, so getBackgroundResource is right
        // before attachment; only the view calls are skipped.
        mBackgroundResource = R.drawable.background_studio_clip;
        if (isViewAttached()) {
          getMvpView().showIntroImage(R.drawable.studio_clip);
          getMvpView().showIntroTitle(R.string.studio_intro_title_clip);
          // Only the prize variant has its own description; the quest variant uses the plain clip
          // text.
          getMvpView().showIntroDescription("studio_intro_type_clip_for_prize".equals(type) ? R.string.studio_intro_description_clip_prize : R.string.studio_intro_description_clip);
          getMvpView().showPrimaryActionText(R.string.studio_intro_action_clip);
          getMvpView().hasSecondaryAction(false);
        }
        break;
      case "studio_intro_type_dance":
        mBackgroundResource = R.drawable.background_studio_freestyle;
        if (isViewAttached()) {
          getMvpView().showIntroImage(R.drawable.studio_freestyle);
          getMvpView().showIntroTitle(R.string.studio_intro_title_dance);
          getMvpView().showIntroDescription(R.string.studio_intro_description_dance);
          getMvpView().showPrimaryActionText(R.string.studio_intro_action_choose_beat);
          getMvpView().hasSecondaryAction(false);
        }
        break;
      case "studio_intro_type_freestyle":
      case "studio_intro_type_freestyle_for_prize":
      case "studio_intro_type_freestyle_for_quest":
        mBackgroundResource = R.drawable.background_studio_freestyle;
        if (isViewAttached()) {
          getMvpView().showIntroImage(R.drawable.studio_freestyle);
          getMvpView().showIntroTitle(R.string.studio_intro_title_freestyle);
          getMvpView().showIntroDescription("studio_intro_type_freestyle_for_prize".equals(type) ? R.string.studio_intro_description_freestyle_prize : R.string.studio_intro_description_freestyle);
          getMvpView().showPrimaryActionText(R.string.studio_intro_action_choose_beat);
          getMvpView().hasSecondaryAction(true);
          // The prize and quest variants read keak_a_capella, and only plain freestyle reads
          // go_livestream. For example, freestyle_for_quest fails both equality tests and falls
          // through to keak_a_capella.
          getMvpView().showSecondaryActionText("studio_intro_type_freestyle_for_prize".equals(type) ? R.string.studio_intro_action_keak_a_capella : ("studio_intro_type_freestyle".equals(type) ? R.string.studio_intro_action_go_livestream : R.string.studio_intro_action_keak_a_capella));
          // No other type calls showSecondaryActionIcon.
          if ("studio_intro_type_freestyle".equals(type)) {
            getMvpView().showSecondaryActionIcon(R.drawable.styleguide_icon_24_px_misc_live);
          }
        }
        break;
      case "studio_intro_type_battle":
        mBackgroundResource = R.drawable.background_studio_battle;
        if (isViewAttached()) {
          getMvpView().showIntroImage(R.drawable.studio_battle);
          getMvpView().showIntroTitle(R.string.studio_intro_title_battle);
          getMvpView().showIntroDescription(R.string.studio_intro_description_battle);
          getMvpView().showPrimaryActionText(R.string.studio_intro_action_choose_opponent);
          getMvpView().hasSecondaryAction(true);
          getMvpView().showSecondaryActionText(R.string.studio_intro_action_rule_of_battle);
        }
        break;
      case "studio_intro_type_beatmaker":
      case "studio_intro_type_beatmaker_for_prize":
        mBackgroundResource = R.drawable.background_studio_beatmaker;
        if (isViewAttached()) {
          getMvpView().showIntroImage(R.drawable.studio_producer);
          getMvpView().showIntroTitle(R.string.studio_intro_title_beatmaker);
          getMvpView().showIntroDescription("studio_intro_type_beatmaker_for_prize".equals(type) ? R.string.studio_intro_description_beatmaker_prize : R.string.studio_intro_description_beatmaker);
          getMvpView().showPrimaryActionText(R.string.studio_intro_action_beatmaker_upload_beat);
          // The prize variant hides the secondary action, yet its text is still set on the next
          // line.
          getMvpView().hasSecondaryAction("studio_intro_type_beatmaker_for_prize".equals(type) ? false : true);
          getMvpView().showSecondaryActionText(R.string.studio_intro_secondary_action_collection);
        }
        break;
      case "studio_intro_type_project":
        // Project reuses the clip background and image. Its secondary label is the clip upload
        // text, which matches the onUploadClip call in onClickSecondaryAction.
        mBackgroundResource = R.drawable.background_studio_clip;
        if (isViewAttached()) {
          getMvpView().showIntroImage(R.drawable.studio_clip);
          getMvpView().showIntroTitle(R.string.studio_intro_title_project);
          getMvpView().showIntroDescription(R.string.studio_intro_description_project);
          getMvpView().showPrimaryActionText(R.string.studio_intro_action_track);
          getMvpView().hasSecondaryAction(true);
          getMvpView().showSecondaryActionText(R.string.studio_intro_action_clip);
        }
        break;
    }
  }

  /**
   * Each prize and quest variant goes to the same callback as its base type; a type with no case
   * does nothing.
   */
  public void onClickPrimaryAction() {
    if (mIntroType != null) {
      switch (mIntroType) {
        case "studio_intro_type_battle":
          mListener.onChooseOpponent();
          break;
        case "studio_intro_type_dance":
          mListener.onDanceChooseBeat();
          break;
        case "studio_intro_type_freestyle":
        case "studio_intro_type_freestyle_for_prize":
        case "studio_intro_type_freestyle_for_quest":
          mListener.onFreeStyleChooseBeat();
          break;
        case "studio_intro_type_clip":
        case "studio_intro_type_clip_for_prize":
        case "studio_intro_type_clip_for_quest":
          mListener.onUploadClip();
          break;
        case "studio_intro_type_beatmaker":
        case "studio_intro_type_beatmaker_for_prize":
          mListener.onBeatmakerUploadBeat();
          break;
        case "studio_intro_type_project":
          mListener.onUploadTrack();
          break;
      }
    }
  }

  /**
   * Here the freestyle variants split: plain freestyle goes to the live stream, while prize and
   * quest go to a capella. The clip types and beatmaker_for_prize have no case, so a tap does
   * nothing for them.
   */
  public void onClickSecondaryAction() {
    if (mIntroType != null) {
      switch (mIntroType) {
        case "studio_intro_type_battle":
          mListener.onBattleRules();
          break;
        case "studio_intro_type_dance":
          mListener.onDanceBattle();
          break;
        case "studio_intro_type_freestyle":
          mListener.onLiveStream();
          break;
        case "studio_intro_type_freestyle_for_prize":
        case "studio_intro_type_freestyle_for_quest":
          mListener.onFreeStyleACapella();
          break;
        case "studio_intro_type_beatmaker":
          mListener.onShowBeatmakerSecondaryAction();
          break;
        case "studio_intro_type_project":
          mListener.onUploadClip();
          break;
      }
    }
  }

  /**
   * Works with no view attached; 0 means no known type has been bound.
   */
  public int getBackgroundResource() {
    return mBackgroundResource;
  }

  /**
   * After this, bindType must run again with a listener before the click handlers are used.
   */
  @Override public void detachView() {
    super.detachView();
    mListener = null;
  }
}
