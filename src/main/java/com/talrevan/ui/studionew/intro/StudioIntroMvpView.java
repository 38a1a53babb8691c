/*
 * Lists the screen-level operations the studio intro host view offers: a number verification
 * dialog, building intro cards from a prize and a quest, and going on to the catalog or a battle.
 * For tracks, clips and beats it also shows conditions, starts an upload from a Uri and continues
 * it.
 */
package com.talrevan.ui.studionew.intro;

import android.net.Uri;

import com.talrevan.models.PrizeMoney;
import com.talrevan.models.quest.Quest;
import com.talrevan.ui.base.MvpView;

public interface StudioIntroMvpView extends MvpView {
  void verifyNumberDialog();

  void initIntroCardsView(PrizeMoney prize, Quest quest);

  void continueStudioCatalog();

  void continueStudioBattle();

  void showTrackConditionsPop();

  void startUploadTrack(Uri uri);

  void continueUploadTrack();

  void showClipConditionsPop();

  void startUploadClip(Uri uri);

  /**
   * The prize and quest variants take a type string along with the Uri.
   */
  void startUploadClipForPrize(Uri uri, String actualPrizeType);

  void startUploadClipForQuest(Uri uri, String actualQuestType);

  void continueUploadClip();

  void showBeatConditionsPop();

  void startUploadBeat(Uri uri);

  void startUploadBeatForPrize(Uri uri, String actualPrizeType);

  void continueUploadBeat();

  void continueKeakAcapella();
}
