/*
 * Lists the callbacks the catalog presenter uses to drive the studio catalog screen: filling and
 * paging the category grid with its loading row, setting the new beats list, placeholder and error
 * states, custom beat file errors and transcoding progress, and navigation to recording or closing
 * the studio.
 */
package com.talrevan.ui.studionew.catalog;

import android.net.Uri;

import com.talrevan.models.Beat;
import com.talrevan.models.BeatCategory;
import com.talrevan.ui.base.MvpView;

import java.util.List;

public interface StudioCatalogMvpView extends MvpView {

    void displayCategories(List<BeatCategory> records);
    void displayMoreCategories(List<BeatCategory> records);
    void addLoadingItem();
    void removeLoadingItem();

    void noConnectionError();
    void showInvalidFileError();
    void showCustomBeatFormatError();
    void showInvalidSampleRateError();
    void showCatalog(boolean hasAcappella, boolean hasCustomInstru);
    void showCustombeatTranscodeProgress(boolean show);
    /**
     * Carries the uri so the view can offer to retry validating the same file.
     */
    void onCustomBeatTranscodeFFmpegAlreadyRunningError(Uri customBeatUri);

    void goRecordingScreen();
    void closeStudio();

    void setBeats(List<Beat> beats);
    void deleteBeat(String talrevanId);
    void updateBeat (Beat beat);
    void showLoadError();
    void showSkeleton();
}
