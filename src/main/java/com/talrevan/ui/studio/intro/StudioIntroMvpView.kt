/*
 * Declares the studio intro screen's view contract: condition popups, uploads started from a
 * picked Uri either plainly or tied to a prize or quest id, a continue step for each studio flow,
 * and setup of the intro cards from an optional prize or quest.
 */
package com.talrevan.ui.studio.intro

import android.net.Uri
import com.talrevan.models.PrizeMoney
import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.MvpView

interface StudioIntroMvpView : MvpView {

  fun showBeatConditionsPop()

  fun showClipConditionsPop()

  fun startUploadBeat(uri: Uri)

  fun startUploadTrack(uri: Uri)

  fun startUploadBeatForPrize(uri: Uri, prizeId: String?)

  fun startUploadClip(uri: Uri)

  fun startUploadClipForQuest(uri: Uri, questId: String?)

  fun startUploadClipForPrize(uri: Uri, prizeId: String?)

  /**
   * Both may be null; StudioIntroPagerAdapter takes the same pair to choose its cards.
   */
  fun initIntroCardsView(prizeMoney: PrizeMoney?, quest: Quest?)

  fun verifyNumberDialog()

  fun continueKeakAcapella()

  fun continueUploadBeat()

  fun continueStudioCatalog()

  fun continueUploadClip()

  fun continueUploadTrack()

  fun continueStudioBattle()

  fun startUploadTrackForPrize(uri: Uri, prizeId: String?)

  fun showTrackConditionsPop()
}
