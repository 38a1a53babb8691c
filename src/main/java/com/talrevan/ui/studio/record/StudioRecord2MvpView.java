/*
 * Lists what a recording studio view must handle: setting up a battle between a challenger and a
 * defender profile, beat download progress and failure, a delay countdown and a recording
 * countdown, storage, battery and RAM warnings, recording errors, and closing the studio.
 */
package com.talrevan.ui.studio.record;

import com.talrevan.models.ProfileBase;
import com.talrevan.ui.base.MvpView;

interface StudioRecord2MvpView extends MvpView {
    void createHeadphoneReceiver();

    void setupBattleRecording(ProfileBase challenger, ProfileBase defender);

    void displayBeatDownloading(boolean isDownloading);

    void displayDelayCountdown(long count);

    void delayCountdownComplete();

    void beatDownloadFailed();

    void displayRecordingError();

    void closeStudio();

    void audioFilePrepared();

    /**
     * Separate from the delay countdown, with its own completion call, countdownComplete.
     */
    void displayCountdown(long count);

    void countdownComplete();

    void displayInsufficientSpaceWarning();

    void displayBatteryWarning();

    void displayRecordingLayout();

    void displayRAMWarning();
}
